/*
 * Keeps the latest token for each push channel in memory and binds tokens to the current user on
 * the server. Each sync call first copies the caller's uid, guid and UA into HuyaPushHelper, where
 * setMobilePushTokenInfo and the reporting code read them back to build a BizUserId. Channels are
 * translated to server type codes through a fixed table. unbindAllToken sends one delete request
 * for all cached tokens under the previous uid and then leaves uid 0 behind.
 */
package com.dallevex.mtp.push;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.AuthToken;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.duowan.HYMP.PushToken;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.push.wup.AddPushToken;
import com.dallevex.mtp.push.wup.DelPushToken;
import com.dallevex.mtp.push.wup.PushWupUi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TokenSyncHelper {

    private static final String TAG = "TokenSyncHelper";

    /**
     * Server type codes per channel; HUYA has no entry and falls to the default in getTokenType.
     */
    private static final HashMap<PushEnum, Integer> mTokenSdkToServerMap = new HashMap<>();

    static {
        mTokenSdkToServerMap.put(PushEnum.YY,           0x01);
        mTokenSdkToServerMap.put(PushEnum.HUAWEI,       0x02);
        mTokenSdkToServerMap.put(PushEnum.UMENG,        0x03);
        mTokenSdkToServerMap.put(PushEnum.MIX,          0x04);
        mTokenSdkToServerMap.put(PushEnum.GETUI,        0x05);
        mTokenSdkToServerMap.put(PushEnum.OPPO,         0x06);
        mTokenSdkToServerMap.put(PushEnum.MEIZU,        0x07);
        mTokenSdkToServerMap.put(PushEnum.XIAOMI,       0x08);
        mTokenSdkToServerMap.put(PushEnum.JIGUANG,      0x09);
        mTokenSdkToServerMap.put(PushEnum.VIVO,         0x0c);
    }

    /**
     * Holds one token per channel, so saving a new token for the same channel replaces the old
     * one. Entries are never removed, not even by unbindAllToken.
     */
    private static HashMap<PushEnum, byte[]> mTokenMap = new HashMap<>();

    public static void saveAndSyncToken(Context context, PushEnum pt, byte[] token, UserIdBean userIdBean) {
        HuyaPushHelper.setUid(userIdBean.lUid);
        HuyaPushHelper.setGuid(userIdBean.sGuid);
        HuyaPushHelper.setHuYaUA(userIdBean.sHuyaUa);

        mTokenMap.put(pt, token);

        // The token is cached even when this check skips the request. Example: uid 0 with guid
        // "g1" returns here, but uid 0 with a null or empty guid still sends a binding.
        if (0 == userIdBean.lUid && !TextUtils.isEmpty(userIdBean.sGuid)) {
            // uid为0且有guid时，不请求服务
            return;
        }

        setMobilePushTokenInfo(context, getTokenType(pt), token);
    }

    /**
     * Resends every cached token, so tokens saved while the skip rule applied are bound once a
     * nonzero uid arrives.
     */
    public static void syncAllToken(Context context, UserIdBean userIdBean) {
        HuyaPushHelper.setUid(userIdBean.lUid);
        HuyaPushHelper.setGuid(userIdBean.sGuid);
        HuyaPushHelper.setHuYaUA(userIdBean.sHuyaUa);
        if (0 == userIdBean.lUid && !TextUtils.isEmpty(userIdBean.sGuid)) {
            // uid为0且有guid时，不请求服务
            return;
        }

        Set<PushEnum> keys = mTokenMap.keySet();
        for (PushEnum type : keys ) {
            byte[] token = mTokenMap.get(type);

            setMobilePushTokenInfo(context, getTokenType(type), token);
        }
    }

    private static void setMobilePushTokenInfo(Context context, final int type, byte[] token) {
        // Identity is read from the shared fields at call time, so the setters must run first, as
        // both callers do.
        BizUserId userId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), HuyaPushHelper.getUid(), HuyaPushHelper.getHuyaUa(), HuyaPushHelper.getGuid(), new AuthToken());
        NS.get(PushWupUi.class).addPushTokenBinding(AddPushToken.getAddPushTokenBindingReq(context, type, token, userId)).enqueue(new NSCallback<AddPushTokenBindingRsp>() {
            @Override
            public void onResponse(NSResponse<AddPushTokenBindingRsp> nsResponse) {
                MTPApi.LOGGER.info(TAG, "setMobilePushTokenInfo success,token type:%s,token:%s,message:%s", type, getTokenString(token),nsResponse.getData().getSMessage());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "setMobilePushTokenInfo error,token type:" + type + ",token:" + getTokenString(token), e);
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.error(TAG, "setMobilePushTokenInfo cancelled,token type:%s,token:%s", type, getTokenString(token));
            }
        });
    }

    /**
     * US-ASCII is a standard charset that every Java platform supports, so the catch is not
     * expected to run; bytes outside ASCII decode to replacement characters.
     */
    private static String getTokenString(byte[] token) {
        String tokenString = "";
        try {
            tokenString = new String(token, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            MTPApi.LOGGER.error(TAG, e);
        }

        return tokenString;
    }


    /**
     * Example: VIVO gives 0x0c, while HUYA, which is absent from the table, gives 0x01, the same
     * code as YY.
     */
    private static int getTokenType(PushEnum pt) {
        if (mTokenSdkToServerMap.containsKey(pt)) {
            return mTokenSdkToServerMap.get(pt);
        }

        return 0x01; //默认值
    }

    public static void printTokenInfo(String tokenType, byte[] yyToken){
        String tokenString = getTokenString(yyToken);
        MTPApi.LOGGER.info(TAG, "token received,syncTokenInfo,token type:" + tokenType + ", token = " + tokenString);
    }

    public static void unbindAllToken(){
        MTPApi.LOGGER.info(TAG,"unbindAllToken");
        long uid = HuyaPushHelper.getUid();
        // The old uid is kept in a local first, so the delete request below still names it while
        // later requests see 0. The reset happens even when no tokens are cached.
        HuyaPushHelper.setUid(0);
        if (mTokenMap.isEmpty()){
            MTPApi.LOGGER.info(TAG,"unbindAllToken,but token map is empty");
            return;
        }
        ArrayList<PushToken> list = new ArrayList<>();
        // All cached tokens go out in one request.
        for (PushEnum type:mTokenMap.keySet()) {
            PushToken pushToken = new PushToken();
            pushToken.setIType(getTokenType(type));
            pushToken.setSToken(getTokenString(mTokenMap.get(type)));
            list.add(pushToken);
        }
        BizUserId userId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), uid, HuyaPushHelper.getHuyaUa(), HuyaPushHelper.getGuid(), new AuthToken());

        NS.get(PushWupUi.class).delPushTokenBinding(DelPushToken.getDelPushTokenBindingReq(list, userId)).enqueue(new NSCallback<DelPushTokenBindingRsp>() {
            @Override
            public void onResponse(NSResponse<DelPushTokenBindingRsp> nsResponse) {
                MTPApi.LOGGER.info(TAG, "unbindMobilePushToken success,message:%s",nsResponse.getData().getSMessage());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "unbindMobilePushToken failed", e);
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.info("unbindMobilePushToken canceled");
            }
        });
    }
}
