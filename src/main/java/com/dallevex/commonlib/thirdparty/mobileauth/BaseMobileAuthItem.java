/*
 * Abstract base for one carrier's phone-number authentication: a subclass reports its carrier code
 * (1, 2 or 3 from the constants below) and runs auth or phone-info requests whose outcome goes to
 * a MobileAuthCallback instead of being returned.
 */
package com.dallevex.commonlib.thirdparty.mobileauth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseMobileAuthItem {


    /**
     * 电信
     */
    public static final int TYPE_CHINA_TELECOM = 3;

    /**
     * 联通
     */
    public static final int TYPE_CHINA_UNION = 2;

    /**
     * 移动
     */
    public static final int TYPE_CHINA_MOBILE = 1;

    /**
     * Source-retained only, and it lists no allowed values, so it documents the expected codes
     * without enforcing them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthType {

    }

    public interface MobileAuthCallback {

        public void onSuccess(String token);

        public void onFail(int errorCode, String messag);
    }

    public abstract @AuthType
    int getOperaterType();

    public abstract void auth(MobileAuthCallback callback);

    public abstract void getPhoneInfo(MobileAuthCallback callback);


}
