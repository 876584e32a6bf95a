/*
 * Connects the app to the push SDK and relays its callbacks. initPushSdk configures the SDK and
 * starts it with this object as the callback, and the SDK then reports messages, tokens, bind
 * results and notification events through the IHuyaPushCallback methods. Each received token is
 * cached in mToken and mType, and bindOneToken saves and syncs it with the current user's ids.
 * bindToken resyncs all tokens for a logged-in user, and unBindToken clears the cache and unbinds
 * everything. Received messages and notification clicks go to MessageHandler, and clicks are also
 * reported to DataReporter on the main thread.
 */
package com.dallevex.domi.push;

import android.content.Context;
import android.os.Build;
import android.support.annotation.MainThread;
import android.util.Log;

import com.duowan.ark.ArkValue;
import com.duowan.ark.util.Utils;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.Singleton;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.push.HuyaPushSdk;
import com.dallevex.mtp.push.IHuyaPushCallback;
import com.dallevex.mtp.push.PushEntity;
import com.dallevex.mtp.push.PushEnum;
import com.dallevex.mtp.push.PushSdkBuilder;
import com.dallevex.mtp.push.TokenSyncHelper;
import com.dallevex.mtp.push.UserIdBean;

import java.io.File;

public class DomiPushManager implements IHuyaPushCallback {
    private static final String TAG = "DomiPushManager";
    private static final String APP_ID = "domi";

    private static Singleton<DomiPushManager, Void> singleton = new Singleton<DomiPushManager, Void>() {
        @Override
        protected DomiPushManager newInstance(Void arg) {
            return new DomiPushManager();
        }
    };

    /**
     * Last token and channel from onTokenReceived. Both stay null until a token arrives and again
     * after unBindToken, and bindOneToken does nothing while either is null.
     */
    private byte[] mToken;
    private PushEnum mType;

    public static DomiPushManager getInstance() {
        return singleton.getInstance(null);
    }

    private DomiPushManager() {
    }

    @MainThread
    public void initPushSdk(Context context) {
        // Below Lollipop, a NoClassDefFoundError from init is caught and only logged, so the SDK
        // is left uninitialised. From Lollipop up, such an error propagates to the caller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                init(context);
            } catch (NoClassDefFoundError e) {
                KLog.info(TAG, "initPushSdk error ", e);
            }
        } else {
            init(context);
        }
    }

    private void init(Context context) {
        KLog.info(TAG, "initPushSdk");
        long start = System.currentTimeMillis();
        // Reuse the logger's path when it is set and non-empty; otherwise fall back to a fixed
        // subfolder of the app's external files directory.
        String logPath = (KLog.getLogPath() != null && !KLog.getLogPath().isEmpty()) ? KLog.getLogPath() :
                context.getExternalFilesDir("") + File.separator + "domilog";
        PushSdkBuilder builder = new PushSdkBuilder();
        builder.setBizId(APP_ID);
        builder.setLogPath(logPath);
        builder.setVersionCode(ArkValue.versionCode());

        // The callback is registered and the builder applied before init is called, so the SDK is
        // configured by the time it starts.
        HuyaPushSdk.getInstace().setCallback(this);
        HuyaPushSdk.getInstace().build(builder);
        HuyaPushSdk.getInstace().init(context);
        KLog.info(TAG, "initPushSdk end,takes time:%s", (System.currentTimeMillis() - start));
    }

    @Override
    public void onPushMessageReceived(PushEntity pushEntity, PushEnum pushEnum, long l) {
        Log.v(TAG, "onPushMessageReceived: " + pushEntity.getTitle());
        // The long debug string is only built when the logger level admits DEBUG messages; the
        // verbose title line above is logged regardless.
        if (Log.DEBUG >= KLog.getLogLevel()) {
            KLog.debug(TAG, "onPushMessageReceived: "
                    + " channel:" + pushEnum
                    + " title: " + pushEntity.getTitle()
                    + " action: " + pushEntity.getAction()
                    + "alert: " + pushEntity.getAlert()
                    + " type: " + pushEntity.getType()
                    + " imageurl: " + pushEntity.getImageUrl()
                    + " pushId: " + l);
        }
        MessageHandler.handleMessageReceived(pushEntity);
    }

    @Override
    public void onTokenReceived(PushEnum pushEnum, byte[] bytes, boolean b, Context context) {
        KLog.debug(TAG, "onTokenReceived " + Utils.getProcessName(context)
                + ", type: " + pushEnum + ", token: " + new String(bytes) + ", isThirdPartyToken: " + b);
        // Cache the token so later bindOneToken calls can resend it, then bind it right away.
        mToken = bytes;
        mType = pushEnum;
        bindOneToken();
    }

    @Override
    public void onSetTagRes(int i, Context context) {
    }

    @Override
    public void onDelTagRes(int i, Context context) {

    }

    @Override
    public void onAppBindRes(int code, String text, Context context) {
        KLog.info(TAG, "onAppBindRes res code:%s,account:%s", code, text);
    }

    @Override
    public void onAppUnbindRes(int code, String text, Context context) {
        KLog.info(TAG, "onAppUnbindRes res code:%s,account:%s", code, text);
    }

    @Override
    public void onNotificationArrived(long msgid, long pushId, PushEntity notificationView, Context context, PushEnum channelType) {
        Log.v(TAG, "onNotificationArrived: "+ notificationView.getTitle());
        KLog.debug(TAG, "onNotificationArrived " + Utils.getProcessName(context) + " pushtype: " + channelType);
        KLog.info(TAG, "onNotificationArrived, msg id:%d,title:%s,content:%s,action:%s",
                msgid,
                notificationView.getTitle(),
                notificationView.getAlert(),
                notificationView.getAction());
        // parsed values are not used yet
        String action = notificationView.getAction();
        PushHelper.PushParamParser.getValue("catalog", action);
        PushHelper.PushParamParser.getValue("traceid", action);
    }

    @Override
    public void onNotificationClicked(final long msgid, final long pushId, final PushEntity notificationView, Context context, PushEnum channelType) {
        KLog.debug(TAG, "onNotificationClicked " + Utils.getProcessName(context));
        KLog.info(TAG, "onNotificationClicked, msg id:%d,title:%s,content:%s,action:%s,channelType:%s",
                msgid,
                notificationView.getTitle(),
                notificationView.getAlert(),
                notificationView.getAction(),
                channelType);
        // Click handling and reporting run on the main thread; the parameters are final so the
        // Runnable can capture them. The push id is reported as its decimal string, so 42 becomes
        // "42".
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MessageHandler.handlerNotificationClick(notificationView);
                DataReporter.reportDataMap("usr/click/push", "pushid", String.valueOf(pushId));
            }
        });
    }

    /**
     * Resyncs every saved token for the current user, and only when logged in; unlike bindOneToken
     * it needs no cached token. A uId that does not parse as a long makes Long.parseLong throw
     * NumberFormatException.
     */
    public void bindToken() {
        if (UserManager.getInstance().isLogined()) {
            UserIdBean userIdBean = new UserIdBean();
            KLog.debug(TAG, "GUID: " + NS.get(NSLaunchApi.class).getGuid());
            userIdBean.sGuid = NS.get(NSLaunchApi.class).getGuid();
            if (UserManager.getInstance().getLocalLoginData() != null) {
                userIdBean.lUid = Long.parseLong(UserManager.getInstance().getLocalLoginData().uId);
            }
            // Platform, version name, channel and SDK level joined by '&'; version 1.2.0, channel
            // web and API 28 give "adr&1.2.0&web&28".
            userIdBean.sHuyaUa = "adr&" + ArkValue.versionName() + "&" + ArkValue.channelName() + "&" + Build.VERSION.SDK_INT;
            TokenSyncHelper.syncAllToken(CommonApplication.getContext(), userIdBean);
        }
    }

    /**
     * Saves and syncs only the cached token. It does not check login, so with no local login data
     * lUid is left unset.
     */
    public void bindOneToken() {
        if (mToken != null && mType != null) {
            UserIdBean userIdBean = new UserIdBean();
            KLog.debug(TAG, "GUID: " + NS.get(NSLaunchApi.class).getGuid());
            userIdBean.sGuid = NS.get(NSLaunchApi.class).getGuid();
            if (UserManager.getInstance().getLocalLoginData() != null) {
                userIdBean.lUid = Long.parseLong(UserManager.getInstance().getLocalLoginData().uId);
            }
            userIdBean.sHuyaUa = "adr&" + ArkValue.versionName() + "&" + ArkValue.channelName() + "&" + Build.VERSION.SDK_INT;
            TokenSyncHelper.saveAndSyncToken(CommonApplication.getContext(), mType, mToken, userIdBean);
        }
    }

    /**
     * The cache is cleared first, so a bindOneToken call before the next onTokenReceived does
     * nothing.
     */
    public void unBindToken() {
        mToken = null;
        mType = null;
        TokenSyncHelper.unbindAllToken();
    }


}
