/*
 * Int codes for camera, microphone and mute actions, numbered 0 to 6; the source-only annotation
 * groups them and is dropped at compile time.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MultiLinkActionType {
    public static final int SWITCH_CAMERA = 0;
    public static final int OPEN_CAMERA = 1;
    public static final int CLOSE_CAMERA = 2;
    public static final int CLOSE_MUTE = 3;
    public static final int MUTE = 4;
    public static final int OPEN_MIC = 5;
    public static final int CLOSE_MIC = 6;

}
