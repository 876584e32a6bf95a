/*
 * Upload quality levels ordered by value, from LOW as 0 to HIGH as 2.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UploadQuality {
    public static final int LOW = 0;
    public static final int MIDDLE = 1;
    public static final int HIGH = 2;
}
