package com.dallevex.mtp.hyns.api;

/**
 * Verification of the user's token by the long link's login.
 */
public interface NSVerifyApi {

    /**
     * Answers at once when the current user is already verified, else when the login that is under
     * way (or the next one) is answered.
     */
    void verifyTokenIfNeed(VerifyBizListener listener);

    interface VerifyBizListener {
        void onResult(boolean success, String msg);
    }
}
