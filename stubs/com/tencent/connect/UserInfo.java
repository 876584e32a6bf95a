// Stand-in for the QQ open SDK's UserInfo: the QQ open API cannot be reached from here, so requests
// fail through the listener.
package com.tencent.connect;

import android.content.Context;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private static final String TAG = "UserInfo";

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Log.i(TAG, "getUserInfo: QQ open API not reachable");
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ open API not reachable", null));
        }
    }
}
