/*
 * Decoder choice constants; MultiLinkInitParam uses SOFT as its default decode type.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DecodeType {
    public static final int SOFT = 0;
    public static final int HARD = 1;
}
