// Stand-in for Tinker's ShareIntentUtil: reads the loader's return code from its result intent.
package com.tencent.tinker.loader.shareutil;

import android.content.Intent;

public class ShareIntentUtil {

    public static final String INTENT_RETURN_CODE = "intent_return_code";

    /** The code the stand-in loader writes: no patch was found, so nothing was loaded. */
    public static final int RETURN_CODE_NO_PATCH = -2;

    /** -1 when there is no intent or it carries no code. */
    public static int getIntentReturnCode(Intent intent) {
        if (intent == null) {
            return -1;
        }
        return intent.getIntExtra(INTENT_RETURN_CODE, -1);
    }
}
