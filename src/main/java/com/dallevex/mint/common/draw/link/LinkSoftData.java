package com.dallevex.mint.common.draw.link;

/**
 * One decoded I420 frame of a linked user, in memory. The holder is reused: assign overwrites it
 * with the next frame.
 */
public class LinkSoftData {
    public byte[] data;
    public int hostFlag;
    public int width;
    public int height;
    /** number of planes */
    public int arraySize;
    /** byte offset of each plane in data */
    public int[] offsets;
    /** row stride of each plane */
    public int[] strides;
    public String ext;

    /**
     * @param laySizes the byte offset of each plane in laySoft
     * @param laySteps the row stride of each plane
     */
    public LinkSoftData(byte[] laySoft, int hostFlag, int width, int height, int[] laySizes, int[] laySteps, String ext) {
        assign(laySoft, hostFlag, width, height, laySizes, laySteps, ext);
    }

    public void assign(byte[] laySoft, int hostFlag, int width, int height, int[] laySizes, int[] laySteps, String ext) {
        this.data = laySoft;
        this.hostFlag = hostFlag;
        this.width = width;
        this.height = height;
        this.offsets = laySizes;
        this.strides = laySteps;
        this.arraySize = laySizes == null || laySteps == null ? 0 : Math.min(laySizes.length, laySteps.length);
        this.ext = ext;
    }
}
