/*
 * Source-checked int choices for MixInputItem.coverScaleMode; NONE equals the field's default 0,
 * so unset items send no cover fields.
 */
package com.dallevex.mint.common.cloudmix.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MixScaleType.NONE, MixScaleType.CENTER_CROP, MixScaleType.CENTER_INSIDE})
@Retention(RetentionPolicy.SOURCE)
public @interface MixScaleType {
    int NONE = 0;
    int CENTER_CROP = 1;
    int CENTER_INSIDE = 2;
}
