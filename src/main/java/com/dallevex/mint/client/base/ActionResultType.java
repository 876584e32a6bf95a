/*
 * Result codes for action callbacks, where SUCCESS is 0 and FAIL is -1, checked only at compile
 * time through IntDef.
 */
package com.dallevex.mint.client.base;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ActionResultType.SUCCESS,
        ActionResultType.FAIL
})
@Retention(RetentionPolicy.SOURCE)
public @interface ActionResultType {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
}
