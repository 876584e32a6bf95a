/*
 * Plain holders for video frame data and video size parameters.
 */
package huya.com.nimoplayer.utils;

public class NiMoVideoEntities {
    public static final int DEFAULT_VIDEO_WIDTH = 64;
    public static final int DEFAULT_VIDEO_HEIGHT = 64;

    public static class VideoData {
        /**
         * Frame bytes paired with the frame's pts value.
         */
        public byte[] data;
        public long pts;
    }

    public static class VideoParams {
        /**
         * Width, height and the max and min bounds all start at 64; the src fields start at 0.
         */
        public int width = DEFAULT_VIDEO_WIDTH;
        public int height = DEFAULT_VIDEO_HEIGHT;
        public int maxWidth = DEFAULT_VIDEO_WIDTH;
        public int maxHeight = DEFAULT_VIDEO_HEIGHT;
        public int minWidth = DEFAULT_VIDEO_WIDTH;
        public int minHeight = DEFAULT_VIDEO_HEIGHT;
        public int srcWidth;
        public int srcHeight;
        public int srcX;
        public int srcY;
    }
}
