package com.dallevex.mtp.push;

import android.content.Context;

/**
 * What the app is told by the push SDK: pushes from the vendor channel (through YYPushReceiver)
 * and from the long link (through HuyaPushWatcher), tokens, and the results of tag and account
 * binding.
 */
public interface IHuyaPushCallback extends HuyaPushWatcher.IPushReceiver {

    @Override
    void onPushMessageReceived(PushEntity entity, PushEnum type, long lPushID);

    /**
     * isThirdPartyToken is true for a token of a phone maker's channel, false for the SDK's own.
     */
    void onTokenReceived(PushEnum type, byte[] token, boolean isThirdPartyToken, Context context);

    void onSetTagRes(int resCode, Context context);

    void onDelTagRes(int resCode, Context context);

    void onAppBindRes(int resCode, String account, Context context);

    void onAppUnbindRes(int resCode, String account, Context context);

    void onNotificationArrived(long msgId, long pushId, PushEntity entity, Context context, PushEnum channelType);

    void onNotificationClicked(long msgId, long pushId, PushEntity entity, Context context, PushEnum channelType);
}
