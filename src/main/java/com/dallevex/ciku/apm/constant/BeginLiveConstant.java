package com.dallevex.ciku.apm.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Result codes of starting a stream (the "rect_code" of the anchor.beginlive metric), each with
 * whether it means success, its message, and messages of its second codes.
 */
public enum BeginLiveConstant {
    SUCCESS(0, true, "begin live success"),
    VP_CONNECT_FAIL(1, false, "connect to video proxy failed"),
    HUYA_CONNECT_FAIL(2, false, "connect to stream server failed"),
    HUYA_PUSH_FAIL(3, false, "stream push failed"),
    AUDIO_PUBLISH_FAIL(4, false, "audio publish failed"),
    VIDEO_PUBLISH_FAIL(5, false, "video publish failed"),
    AUDIO_CAPTURE_FAIL(6, false, "audio capture failed"),
    VIDEO_CAPTURE_FAIL(7, false, "video capture failed", secondCodes(0, "camera open failed", 1, "camera open failed on retry")),
    VIDEO_CODEC_FAIL(8, false, "video encoder create failed"),
    VIDEO_SEND_FAIL(9, false, "video send failed");

    private final int mCode;
    private final boolean mSuccess;
    private final String mMsg;
    private final Map<Integer, String> mData;

    BeginLiveConstant(int code, boolean success, String msg) {
        this(code, success, msg, null);
    }

    BeginLiveConstant(int code, boolean success, String msg, Map<Integer, String> data) {
        mCode = code;
        mSuccess = success;
        mMsg = msg;
        mData = data;
    }

    /** The constant of a result code, null for an unknown one. */
    public static BeginLiveConstant get(int code) {
        for (BeginLiveConstant constant : values()) {
            if (constant.mCode == code) {
                return constant;
            }
        }
        return null;
    }

    public int code() {
        return mCode;
    }

    public boolean success() {
        return mSuccess;
    }

    public String msg() {
        return mMsg;
    }

    /** Messages by second code, or null when the code has none. */
    public Map<Integer, String> data() {
        return mData;
    }

    private static Map<Integer, String> secondCodes(Object... pairs) {
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
