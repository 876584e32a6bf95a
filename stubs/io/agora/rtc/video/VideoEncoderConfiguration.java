// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): the video encoder settings.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {

    public enum FRAME_RATE {
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only fixed portrait exists in this stub; the SDK's enum also has adaptive and
     * fixed-landscape modes.
     */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public int width;
    public int height;
    public int frameRate;
    public int bitrate;
    public int minBitrate = -1;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(int width, int height, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
