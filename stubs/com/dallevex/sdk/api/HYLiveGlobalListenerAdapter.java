// Stand-in for the vendor media SDK (com.dallevex.sdk): the global listener, with empty callbacks to override.
package com.dallevex.sdk.api;

public class HYLiveGlobalListenerAdapter {

    public void onSdkInitResult(boolean result) {
    }

    /**
     * 0 means the user was verified.
     */
    public void onLoginVerify(int result) {
    }

    public void onHYStreamServerTimeSync(long curTime, long delta) {
    }
}
