package com.dallevex.mint.capture.api.video.surface;

/**
 * Makes the surface a camera draws into, by type.
 */
public class SurfaceFactory {

    /** Frames are copied into a 2D texture and handed on. */
    public static final int TYPE_SURFACE_TEXTURE = 0;

    /** Frames are taken but not handed on. */
    public static final int TYPE_EMPTY = 1;

    /**
     * An unknown type gives TYPE_SURFACE_TEXTURE.
     */
    public static ISurface createSurface(int type) {
        switch (type) {
            case TYPE_EMPTY:
                return new EmptySurfaceTexture();
            case TYPE_SURFACE_TEXTURE:
            default:
                return new SurfaceTextureImpl();
        }
    }
}
