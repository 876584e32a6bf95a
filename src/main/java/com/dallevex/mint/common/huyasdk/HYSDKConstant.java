package com.dallevex.mint.common.huyasdk;

public class HYSDKConstant {
    /** The app id the media SDK is initialised with; the maker's own id is not in the code. */
    public static final int HUYA_SDK_APP_KEY = 0;
}
