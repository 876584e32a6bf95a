/*
 * View kinds numbered 0 and 1; the source-only annotation only groups the constants.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
    public static final int SurfaceView = 0;
    public static final int TextureView = 1;

}
