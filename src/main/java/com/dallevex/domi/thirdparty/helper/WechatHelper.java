/*
 * Creates and registers one IWXAPI handle from the app id in the constructor. Both public share
 * methods go through send, differing only in the scene. send checks the handle, the message and
 * that WeChat is installed, and shows a toast when the app is missing or the request is refused.
 * Otherwise it returns quietly. detach releases the handle, after which sends do nothing.
 */
package com.dallevex.domi.thirdparty.helper;

import android.app.Activity;

import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a prepared WXMediaMessage to WeChat, to a chat (wechatShare) or to Moments
 * (timelineShare). WeChat reports the outcome to its own entry activity, not to this helper.
 */
public class WechatHelper {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI mWxApi;

    public WechatHelper(Activity activity) {
        mWxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    public void wechatShare(WXMediaMessage message) {
        send(message, SendMessageToWX.Req.WXSceneSession);
    }

    public void timelineShare(WXMediaMessage message) {
        send(message, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void send(WXMediaMessage message, int scene) {
        if (mWxApi == null || message == null) {
            return;
        }
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(R.string.share_wecaht_not_install);
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current millisecond time gives each request its own transaction string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // false means WeChat did not take the request; true says nothing about whether the share
        // was posted.
        if (!mWxApi.sendReq(req)) {
            ToastUtil.showShort(R.string.share_fail);
        }
    }

    public void detach() {
        if (mWxApi != null) {
            mWxApi.detach();
            mWxApi = null;
        }
    }
}
