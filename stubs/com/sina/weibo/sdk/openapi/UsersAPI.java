// Stand-in for the Weibo SDK's UsersAPI: the Weibo open API cannot be reached from here, so requests fail through the listener.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
    private static final String TAG = "UsersAPI";

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void show(long uid, RequestListener listener) {
        Log.i(TAG, "show uid=" + uid + ": Weibo open API not reachable");
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo open API not reachable"));
        }
    }
}
