/*
 * Singleton that initialises HYSDK and gives it the current user's id together with a media auth
 * token. verifyHYSDK fetches the token through IHYSDKWupVerify when none is cached and then hands
 * uid and token to HYSDK.setUserInfo. verifyHYSDKIfNeed reuses a cached token, and reVerifyHYSDK
 * drops it so that a fresh one is fetched. The token lives in a static field shared by all these
 * calls.
 */
package com.dallevex.mint.common.huyasdk.verify;

import android.text.TextUtils;

import com.duowan.HUYA.UserId;
import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.dallevex.mint.common.huyasdk.HYSDKConstant;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;

public class HYSdkModule {
    public static final String TAG = "HYSdkModule";

    public static HYSdkModule getInstance(){
        return HYSdkModuleHolder.sInstance;
    }

    /**
     * HYSDK.init runs first, and the listener, signal guid and global configs are set on the
     * initialised instance afterwards. Debuggable builds pick the domesticDebug run environment
     * and other builds pick domesticOfficial.
     */
    public void initHuYaSdk(String streamUrl, HYLiveGlobalListenerAdapter adapter, String appId) {
        HYConstant.MonitorReportInfo monitorInfo = new HYConstant.MonitorReportInfo();
        monitorInfo.appName = "show";
        monitorInfo.configUrl = "https://configapi.example";
        monitorInfo.reportUrl = "https://statwup.example";

        HYConstant.SignalClientInfo signalClientInfo = new HYConstant.SignalClientInfo(streamUrl, "huya&CN&2052",
                ArkValue.debuggable()? HYConstant.RunEnvType.domesticDebug: HYConstant.RunEnvType.domesticOfficial, true);
        // app appKey
        HYSDK.getInstance().init(ArkValue.gContext, HYSDKConstant.HUYA_SDK_APP_KEY, appId, signalClientInfo, monitorInfo);
        // 设置 监听
        HYSDK.getInstance().setGlobalListener(adapter);

        // 设置signal guid
        HYSDK.getInstance().setSignalGuid(NS.get(NSLaunchApi.class).getGuid());
        HYSDK.getInstance().setGlobalConfig(403, 1);
        HYSDK.getInstance().setGlobalConfig(405, 1);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class HYSdkModuleHolder {
        public final static HYSdkModule sInstance = new HYSdkModule();
    }
    private boolean isFailed = false;
    private static String mHyVerifyToken;

    public void reVerifyHYSDK(UserId tid) {
        // Clearing the token forces verifyHYSDK into the network branch.
        mHyVerifyToken = null;
        L.info(TAG, "reVerifyHYSDK");
        verifyHYSDK(tid);
    }
    /**
     * SDK 认证
     */
    public void verifyHYSDKIfNeed(UserId userId){
        // Three cases: with no token a full verify runs; with a token and isFailed set, only
        // setUserInfo is repeated; otherwise nothing is done.
        if (TextUtils.isEmpty(mHyVerifyToken)) {
            L.info(TAG, "verifyHYSDKIfNeed: mHyVerifyToken empty");
            verifyHYSDK(userId);
        } else if (isFailed) {
            //上次调用setUerInfo 返回失败，所以本次化干掉重设
            L.info(TAG, "verifyHYSDKIfNeed: has token, but failed once ");
            isFailed = false;
            setUerInfo(userId.lUid);
        } else {
            L.info(TAG, "verifyHYSDKIfNeed: has token, do nothing");
        }
    }

    public void verifyHYSDK(UserId userId){
        // With a cached token the request is skipped and only setUserInfo runs.
        if (!TextUtils.isEmpty(mHyVerifyToken)){
            setUerInfo(userId.lUid);
        }else{
            GetMediaAuthInfoReq getMediaAuthInfoReq = new GetMediaAuthInfoReq();
            getMediaAuthInfoReq.setTId(userId);
            L.info(TAG, "getMediaAuthInfoRsp req=" + getMediaAuthInfoReq);
            NS.get(IHYSDKWupVerify.class).getMediaAuthInfo(getMediaAuthInfoReq).enqueue(new NSCallback<GetMediaAuthInfoRsp>() {
                @Override
                public void onResponse(NSResponse<GetMediaAuthInfoRsp> response) {
                    // The token is stored before setUerInfo, which reads it from the field and not
                    // from the response.
                    if (response != null){
                        mHyVerifyToken = response.getData().sToken;
                        L.info(TAG, "getMediaAuthInfoRsp SUCCESS" + mHyVerifyToken);
                        setUerInfo(userId.lUid);
                    }
                }

                @Override
                public void onError(NSException e) {
                    // Failures are only logged and the token stays empty, so a later
                    // verifyHYSDKIfNeed tries the request again.
                    L.info(TAG, "getMediaAuthInfoRsp ERROR");
                }

                @Override
                public void onCancelled() {
                    L.info(TAG, "getMediaAuthInfoRsp ERROR");
                }
            });
        }
    }

    private void setUerInfo(long uid) {
        L.info(TAG, "setUerInfo");
        HYSDK.getInstance().setUserInfo(uid, mHyVerifyToken);
    }
}
