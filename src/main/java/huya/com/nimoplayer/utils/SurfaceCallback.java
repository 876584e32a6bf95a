package huya.com.nimoplayer.utils;

/**
 * How the off-screen renderer places the video on the window surface.
 */
public enum SurfaceCallback {
    /** The whole video at its own aspect ratio, centred with bars. */
    AspectFit,
    /** The video at its own aspect ratio covering the whole surface; the overhang is cut. */
    ClipToBounds,
    /** The video stretched to the whole surface. */
    FillParent
}
