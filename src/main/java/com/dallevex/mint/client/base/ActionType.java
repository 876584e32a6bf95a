/*
 * Integer action codes reported through the action callbacks, limited to the listed values by
 * IntDef at compile time only.
 */
package com.dallevex.mint.client.base;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes are grouped by range: the 1000s are camera actions, the 2000s are mute and microphone
 * actions, and 3001 is the push start; new codes must also be added to this IntDef list.
 */
@IntDef({
        ActionType.OPEN_CAMERA,
        ActionType.CLOSE_CAMERA,
        ActionType.SWITCH_CAMERA,
        ActionType.CLOSE_MUTE,
        ActionType.MUTE,
        ActionType.OPEN_MIC,
        ActionType.CLOSE_MIC,
        ActionType.START_PUSH
})
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    /**
     * 打开摄像头
     */
    public static final int OPEN_CAMERA = 1001;
    /**
     * 关闭摄像头
     */
    public static final int CLOSE_CAMERA = 1002;
    /**
     * 切换哪个摄像头
     */
    public static final int SWITCH_CAMERA = 1003;
    /**
     * 关闭静音
     */
    public static final int CLOSE_MUTE = 2001;
    /**
     * 打开静音
     */
    public static final int MUTE = 2002;
    /**
     * 开麦
     */
    public static final int OPEN_MIC = 2003;
    /**
     * 关麦
     */
    public static final int CLOSE_MIC = 2004;
    /**
     * push
     */
    public static final int START_PUSH = 3001;
}
