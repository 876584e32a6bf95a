/*
 * Int keys for beauty settings, grouped under a source-only annotation that the compiler discards.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BeautyParamKey {

    int SkinWhite = 0;

    int SkinGrind = 1;


}
