/*
 * Scaling modes; UserRenderInfo.scaleType uses these numbers, so its default of 0 means FIT_RECT.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScaleType {
    public static final int FIT_RECT = 0;
    public static final int CENTER_CROP = 1;
    public static final int CENTER_INSIDE = 2;

}
