/*
 * Holds the integer codes used around the player: message and info codes, a count, a level and log
 * levels. The groups overlap in value, for example MEDIA_INFO_VIDEO_RENDERING_START and
 * MEDIA_BUFFERING_UPDATE are both 3, so a code only has meaning together with the callback or
 * field it arrives in.
 */
package huya.com.nimoplayer.utils;

public class IjkPlayerConstant {

    public static final int MEDIA_INFO = 200;
    public static final int MEDIA_JITTER = 300;
    public static final int MEDIA_START_OPEN_INPUT = 400;
    public static final int MEDIA_VIDEO_INFO = 600;
    public static final int MEDIA_BAD_VIDEO_QUALITY = 1000;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_TIMED_TEXT = 99;
    public static final int MEDIA_CARTON_COUNT = 5;
    public static final int MEDIA_RECORDER_LEVEL = 1;
    public static final int MEDIA_RESET_RECORDER = -4;
    //logLevel
    public static final int MEDIA_LOG_DEBUG = 3;
    public static final int MEDIA_LOG_INFO = 4;
    public static final int MEDIA_LOG_WARN = 5;
}
