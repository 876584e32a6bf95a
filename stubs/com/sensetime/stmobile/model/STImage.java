// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): an image such as a segmentation mask.
package com.sensetime.stmobile.model;

public class STImage {
    public byte[] imageData;
    public int pixelFormat;
    public int width;
    public int height;
    public int stride;
}
