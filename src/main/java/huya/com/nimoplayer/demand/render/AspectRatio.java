package huya.com.nimoplayer.demand.render;

/**
 * How a render fits the video into its view.
 */
public enum AspectRatio {
    /** The whole video is shown at its own aspect ratio, as large as the view allows. */
    AspectRatio_FIT_PARENT
}
