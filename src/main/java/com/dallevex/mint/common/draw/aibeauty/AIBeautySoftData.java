package com.dallevex.mint.common.draw.aibeauty;

/**
 * One I420 frame of the AI beauty layer, in memory. The holder is reused: assign overwrites it
 * with the next frame.
 */
public class AIBeautySoftData {
    public byte[] data;
    public int width;
    public int height;
    public int type;
    /** number of planes */
    public int arraySize;
    /** byte offset of each plane in data */
    public int[] offsets;
    /** row stride of each plane */
    public int[] strides;

    /**
     * @param laySizes the byte offset of each plane in laySoft
     * @param laySteps the row stride of each plane
     */
    public AIBeautySoftData(byte[] laySoft, int width, int height, int type, int[] laySizes, int[] laySteps) {
        assign(laySoft, width, height, type, laySizes, laySteps);
    }

    public void assign(byte[] laySoft, int width, int height, int type, int[] laySizes, int[] laySteps) {
        this.data = laySoft;
        this.width = width;
        this.height = height;
        this.type = type;
        this.offsets = laySizes;
        this.strides = laySteps;
        this.arraySize = laySizes == null || laySteps == null ? 0 : Math.min(laySizes.length, laySteps.length);
    }
}
