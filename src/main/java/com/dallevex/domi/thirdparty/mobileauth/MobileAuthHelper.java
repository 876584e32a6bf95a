/*
 * Process-wide entry point for carrier phone authentication, created lazily through a Singleton
 * and backed by a ChinaMobileAuthItem built on the application context. Callers use getOperater,
 * getPhoneNum and auth, which forward to that item and pass results to an optional callback. A
 * successful getPhoneNum also caches the phone value for getCurPhone.
 */
package com.dallevex.domi.thirdparty.mobileauth;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.thirdparty.mobileauth.BaseMobileAuthItem;
import com.dallevex.commonlib.utils.Singleton;

public class MobileAuthHelper {
    private static Singleton<MobileAuthHelper, Void> singleton = new Singleton<MobileAuthHelper, Void>() {
        @Override
        protected MobileAuthHelper newInstance(Void param) {
            return new MobileAuthHelper();
        }
    };
    public static MobileAuthHelper getInstance() {
        // The Singleton's parameter type is Void, so null is passed and newInstance ignores it.
        return singleton.getInstance(null);
    }

    private BaseMobileAuthItem mAuthItem;
    private MobileAuthHelper() {
        if (mAuthItem == null) {
            mAuthItem = new ChinaMobileAuthItem(CommonApplication.getContext());
        }
    }

    /**
     * Stays null until a getPhoneNum call succeeds, and a later failed call does not clear it.
     */
    private String mCurPhone;
    public String getCurPhone() {
        return mCurPhone;
    }

    public int getOperater() {
        if (mAuthItem != null) {
            return mAuthItem.getOperaterType();
        }
        return 0;
    }

    public void getPhoneNum(final BaseMobileAuthItem.MobileAuthCallback callback) {
        if (mAuthItem != null) {
            mAuthItem.getPhoneInfo(new BaseMobileAuthItem.MobileAuthCallback() {
                @Override
                public void onSuccess(String token) {
                    // The value passed to onSuccess here is the phone number. The cache is written
                    // before the caller's callback runs, so getCurPhone already returns the new
                    // value inside onSuccess.
                    mCurPhone = token;
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                }

                @Override
                public void onFail(int resultCode, String errorMessage) {
                    if (callback != null) {
                        callback.onFail(resultCode, errorMessage);
                    }
                }
            });
        }
    }

    public void auth(final BaseMobileAuthItem.MobileAuthCallback callback) {
        if (mAuthItem != null) {
            // Unlike getPhoneNum, auth passes its token through without caching it.
            mAuthItem.auth(new BaseMobileAuthItem.MobileAuthCallback() {
                @Override
                public void onSuccess(String token) {
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                }

                @Override
                public void onFail(int resultCode, String errorMessage) {
                    if (callback != null) {
                        callback.onFail(resultCode, errorMessage);
                    }
                }
            });
        }
    }

}
