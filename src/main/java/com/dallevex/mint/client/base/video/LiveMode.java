/*
 * Names the live-streaming source modes as plain int constants, with -1 meaning no mode and 0
 * through 6 the selectable sources, and offers one static predicate per constant that compares a
 * mode value for exact equality.
 */
package com.dallevex.mint.client.base.video;

public class LiveMode {
    /**
     * -1 sits outside the 0 to 6 range of real sources, so isEmptyMode is the only predicate that
     * matches it.
     */
    public static final int Empty = -1;
    public static final int CAMERA = 0;
    public static final int VIRTUAL_2D = 1;
    public static final int VIRTUAL_3D = 2;
    public static final int SCREEN_RECORD = 3;
    public static final int VOICE_CHAT = 4;
    public static final int VIDEO_FILE = 5;
    public static final int PIC_LIVE = 6;

    public static boolean isEmptyMode(int mode) {
        return mode == Empty;
    }

    public static boolean isCamera(int mode) {
        return mode == CAMERA;
    }

    public static boolean isVirtual2D(int mode) {
        return mode == VIRTUAL_2D;
    }

    public static boolean isVirtual3D(int mode) {
        return mode == VIRTUAL_3D;
    }

    public static boolean isScreenRecord(int mode) {
        return mode == SCREEN_RECORD;
    }

    public static boolean isVoiceChat(int mode) {
        return mode == VOICE_CHAT;
    }

    public static boolean isVideoFile(int mode) {
        return (mode == VIDEO_FILE);
    }
    
    public static boolean isPicLive(int mode) {
        return (mode == PIC_LIVE);
    }
}
