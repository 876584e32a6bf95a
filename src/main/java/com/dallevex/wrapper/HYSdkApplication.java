/*
 * Wraps the HYSDK setup for the host app: init takes a Builder, checks it, fills in defaults,
 * picks a run environment from the oversea and test flags, and passes the result to HYSDK. It also
 * registers a MediaHandler on the main looper with HYMedia. That handler forwards video link
 * status messages to every AppHandler added through addHandler. Two feature flags are read from
 * private SharedPreferences when init runs, and onNotifyDynConfig writes SDK config values back to
 * the same keys.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HYSdkApplication {

    private final static String TAG = HYSdkApplication.class.getCanonicalName();

    private Context mContext;

    /**
     * Set only at the end of init, so a second init call with a valid builder returns without
     * touching the SDK again.
     */
    private boolean inited = false;
    /**
     * Holds true until init copies builder.isTestEnv, whose own default is false.
     */
    private boolean isTestEnv = true;
    private boolean isUseHysdk = true;
    private boolean isUseHyRtmpPublisher = false;
    private String logPath;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HYSdkApplication mInstance = null;

    /**
     * Guards mHandlerList, which can be changed from any thread while notifications run on the
     * main thread.
     */
    private final Object mHandlerLock = new Object();
    private List<AppHandler> mHandlerList = new ArrayList<>();

    private static String Key_Wrapper = "hysdkWrapper";//保存一些SDK进程的配置
    private static String Key_IsUseHysdk = "isUseHysdk";//保存当前进程的hysdk是否启用
    private static String Key_IsUseHyRtmpPublisher = "IsUseHyRtmpPublisher";//保存当前进程的hysdk rtmp publisher是否启用

    public static HYSdkApplication getInstance() {
        if (mInstance == null) {
            synchronized (HYSdkApplication.class) {
                if (mInstance == null) {
                    mInstance = new HYSdkApplication();
                }
            }
        }

        return mInstance;
    }

    /**
     * An empty or null token is replaced with a placeholder before the call to HYSDK. Only the uid
     * is logged.
     */
    public synchronized void setUserInfo(long uid, String token) {
        if (TextUtils.isEmpty(token)) {
            token = "testToken";
        }

        HYSDK.getInstance().setUserInfo(uid, token);
        YCLog.info(TAG, "setUserInfo, userUid:%s", uid);
    }

    public synchronized boolean isTestEnv() {
        return this.isTestEnv;
    }

    /**
     * The builder is checked before the inited flag, so an invalid builder throws even after a
     * successful init. appID keeps its default of -1 unless set, so it must be set, and appUa must
     * be non-empty.
     */
    public void init(Builder builder) {
        if (builder == null || builder.context == null || builder.appID < 0 || TextUtils.isEmpty(builder.appUa)) {
            throw new RuntimeException("HYSdkApplication builder param is null or invalid params!");
        }

        if (inited) {
            return;
        }

        mContext = builder.context;
        // These flags come from values stored by an earlier onNotifyDynConfig, with true and false
        // as the defaults on first run.
        isUseHysdk = mContext.getSharedPreferences(Key_Wrapper, Context.MODE_PRIVATE).getBoolean(Key_IsUseHysdk, true);
        isUseHyRtmpPublisher = mContext.getSharedPreferences(Key_Wrapper, Context.MODE_PRIVATE).getBoolean(Key_IsUseHyRtmpPublisher, false);
        YCLog.info(TAG, "HYSdkApplication init, isUseHysdkPlayer:%b, isUseHyRtmpPublisher:%b", isUseHysdk, isUseHyRtmpPublisher);

        isTestEnv = builder.isTestEnv;

        // For example, oversea=true with isTestEnv=false gives overseasOfficial, and oversea=false
        // with isTestEnv=true gives domesticDebug.
        HYConstant.RunEnvType runEnvType;
        if (builder.oversea) {
            runEnvType = HYConstant.RunEnvType.overseasOfficial;
            if(builder.isTestEnv) {
                runEnvType = HYConstant.RunEnvType.overseasDebug;
            }
        } else {
            runEnvType = HYConstant.RunEnvType.domesticOfficial;
            if(builder.isTestEnv) {
                runEnvType = HYConstant.RunEnvType.domesticDebug;
            }
        }

        // The defaults are written back into the caller's Builder, so the same object shows them
        // after init.
        if (TextUtils.isEmpty(builder.appName)) {
            builder.appName = "huya";
        }

        if (TextUtils.isEmpty(builder.reportUrl)) {
            builder.reportUrl = "https://stats.example";
        }

        if (TextUtils.isEmpty(builder.configUrl)) {
            builder.configUrl = "https://config.example";
        }

        logPath = builder.logPath;

        HYConstant.MonitorReportInfo monitor = new HYConstant.MonitorReportInfo(builder.appName, builder.reportUrl, builder.configUrl);
        HYConstant.SignalClientInfo signalClientInfo = new HYConstant.SignalClientInfo(builder.appUa, builder.appSrc, runEnvType, true);
        HYSDK.getInstance().init(builder.context, builder.appID, builder.logPath, signalClientInfo, monitor);

        HYSDK.getInstance().setGlobalConfig(406, 1);

        //set global listener
        if (builder.globalListener != null) {
            HYSDK.getInstance().setGlobalListener(builder.globalListener);
        }

        //add Media Handler
        HYMedia.getInstance().addMsgHandler(new MediaHandler(this, Looper.getMainLooper()));

        // Set last, so an exception thrown by the SDK calls above leaves inited false and a later
        // init call tries again.
        inited = true;
    }

    public boolean isUseHysdk() {
        return isUseHysdk;
    }

    public boolean isUseHyRtmpPublisher() {
        return isUseHyRtmpPublisher;
    }

    public String getLogPath() {
        return logPath;
    }

    public void addHandler(AppHandler handler) {
        YCLog.info(TAG, "addHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.add(handler);
        }
    }

    public void removeHandler(AppHandler handler) {
        YCLog.info(TAG, "removeHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.remove(handler);
        }
    }

    private void onNotifyVideoLinkInfo(int status) {
        // Handlers are copied under the lock and called outside it. A handler can then add or
        // remove handlers during its callback without changing the list being looped over, and no
        // callback runs while the lock is held.
        final List<AppHandler> handlers = new ArrayList<>();
        synchronized (mHandlerLock) {
            handlers.addAll(mHandlerList);
        }

        for (AppHandler handler : handlers) {
            handler.onVideoLinkInfoNotity(status);
        }
    }

    /**
     * Stores the SDK's current dynamic values under the same keys init reads. The isUseHysdk and
     * isUseHyRtmpPublisher fields are not changed here, so stored values take effect only when
     * init next reads them.
     */
    private void onNotifyDynConfig() {
        mContext.getSharedPreferences(
                Key_Wrapper, Context.MODE_PRIVATE).edit().putBoolean(Key_IsUseHysdk, getDynIsUseHysdk()).apply();
        mContext.getSharedPreferences(
                Key_Wrapper, Context.MODE_PRIVATE).edit().putBoolean(Key_IsUseHyRtmpPublisher, getDynIsUseHyRtmp()).apply();
        YCLog.info(TAG, "onNotifyDynConfig, isUseHysdkPlayer:%b, isUseHyRtmpPublisher:%b", getDynIsUseHysdk(), getDynIsUseHyRtmp());
    }

    /**
     * A missing value or "0" gives false, and any other value, such as "1", gives true.
     */
    private boolean getDynIsUseHysdk() {
        String value = HYMedia.getInstance().getSdkConfig("useHysdkPlayer");
        if (value == null)
            return false;

        if (value.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same mapping as getDynIsUseHysdk, applied to the "useHyRtmpPublisher" key.
     */
    private boolean getDynIsUseHyRtmp() {
        String value = HYMedia.getInstance().getSdkConfig("useHyRtmpPublisher");
        if (value == null)
            return false;

        if (value.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Public fields and chained setters. init reads the fields directly, so setting a field and
     * calling the matching setter have the same effect.
     */
    public static class Builder {
        @Nullable
        public String appName;
        @Nullable
        public String reportUrl;
        @Nullable
        public String configUrl;
        public Context context;
        public int appID = -1;
        public String appUa;
        public String appSrc;
        /**
         * Defaults to the overseas environments unless oversea(false) is set.
         */
        public boolean oversea = true;
        public boolean isTestEnv = false;
        @Nullable
        public HYLiveGlobalListenerAdapter globalListener;
        @Nullable
        public String logPath;

        public Builder() {
        }

        public Builder context(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder appID(@NonNull int appID) {
            this.appID = appID;
            return this;
        }

        public Builder appUa(@NonNull String appUa) {
            this.appUa = appUa;
            return this;
        }

        public Builder appSrc(@NonNull String appSrc) {
            this.appSrc = appSrc;
            return this;
        }

        public Builder oversea(@NonNull boolean oversea) {
            this.oversea = oversea;
            return this;
        }

        public Builder isTestEnv(@NonNull boolean isTestEnv) {
            this.isTestEnv = isTestEnv;
            return this;
        }

        public Builder globalListener(HYLiveGlobalListenerAdapter listener) {
            this.globalListener = listener;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder reportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public Builder configUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }
    }

    /**
     * The method has an empty body, so a subclass overrides only the callbacks it needs.
     */
    public static abstract class AppHandler {
        public void onVideoLinkInfoNotity(int status){};
    }

    private static class MediaHandler extends Handler {
        /**
         * A weak reference, so this handler, which HYMedia holds, does not keep the wrapper alive.
         */
        WeakReference<HYSdkApplication> mApplicaition;

        public MediaHandler(HYSdkApplication application, Looper looper) {
            // Built on the main looper by init, so handleMessage and each AppHandler callback run
            // on the main thread.
            super(looper);
            mApplicaition = new WeakReference<>(application);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // video link info event
                case 101: {
                    // msg.obj is cast to VideoLinkInfo, so any message with this code must carry
                    // that type.
                    YCMessage.VideoLinkInfo info = (YCMessage.VideoLinkInfo) msg.obj;
                    mApplicaition.get().onNotifyVideoLinkInfo(info.state);
                    YCLog.info(TAG, "onVideoLinkInfo status################now:" + info.state);
                    break;
                }
                default:
                    break;
            }
        }

    }

}
