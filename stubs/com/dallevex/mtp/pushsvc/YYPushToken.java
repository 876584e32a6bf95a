// Stand-in for the vendor push service SDK: the push token of this device.
package com.dallevex.mtp.pushsvc;

public class YYPushToken {

    /** Told once by PushMgr.init whether this device got its token. */
    public interface IYYPushTokenCallback {
        void onSuccess(String token);

        void onFailed(YYPushKitErrorCodes errorCodes);
    }
}
