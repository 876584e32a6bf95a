package com.dallevex.live.multilink.module.bean;

import android.graphics.Bitmap;

/**
 * Video settings of a link: the preview and encode size, bit rate in kbps and frame rate, whether
 * the camera is used, and the picture sent when it is not.
 */
public class VideoParam {

    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private boolean openCamera;
    private Bitmap defaultBitmap;

    public VideoParam(int width, int height, int bitRate, int frameRate, boolean openCamera, Bitmap defaultBitmap) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.openCamera = openCamera;
        this.defaultBitmap = defaultBitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public static final class Builder {
        /**
         * Defaults apply when a setter is not called; the setters do not check ranges.
         */
        private int width = 540;
        private int height = 960;
        private int bitRate = 800;
        private int frameRate = 24;
        private boolean openCamera = true;
        private Bitmap defaultBitmap;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setOpenCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public VideoParam build() {
            return new VideoParam(width, height, bitRate, frameRate, openCamera, defaultBitmap);
        }
    }
}
