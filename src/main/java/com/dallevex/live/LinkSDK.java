/*
 * Process-wide singleton that connects the link module to its host app. init stores the config and
 * the user-id provider, then registers a user-info source with MonitorCenter and a user-id
 * callback with BaseApi; both read the provider lazily, on each request, rather than at startup.
 * If the config asks for it, it also starts HYSdkModule and verifies it with the id BaseApi now
 * produces. Both kinds of user id carry LINK_UA, and setCloudMixMaxSize and setCloudMixBitrate
 * only take effect once init has stored a config.
 */
package com.dallevex.live;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.ILogger;
import com.duowan.auk.util.L;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.UserId;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.live.common.api.BaseApi;
import com.dallevex.live.multilink.module.LinkUserId;
import com.dallevex.mint.common.base.MintConfig;
import com.dallevex.mint.common.huyasdk.verify.HYSdkModule;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;

import org.jetbrains.annotations.NotNull;

public class LinkSDK {
    /**
     * Set as the UA on every user id built here and passed to initHuYaSdk; the version inside it
     * is repeated by hand in setLogDelegate's log line.
     */
    public static final String LINK_UA = "adr&" + "1.1.8-link" + "&official";
    private LinkSDKConfig mLinkSDKConfig;
    private ILinkUserIdProvider mLinkerUserListener;
    private LinkUserId mLinkUserId;
    private UserId mUserId;

    public static LinkSDK getInstance() {
        return LinkSDKHolder.sInstance;
    }

    /**
     * The config and provider must be stored before initApmModule and initBaseApi, because their
     * callbacks read mLinkerUserListener; verifyHYSDK must run after initBaseApi so that
     * BaseApi.getUserId can reach the provider. Calling init again replaces the config and
     * provider and registers new callbacks.
     */
    public void init(Application app, @NotNull LinkSDKConfig sdkConfig, @NotNull ILinkUserIdProvider linkUserListener) {
        ArkValue.init(app);
        ArkValue.setDebuggable(sdkConfig.isDebug());
        MintConfig.getInstance().setDebugEnvironment(sdkConfig.isDebug());
        mLinkSDKConfig = sdkConfig;
        mLinkerUserListener = linkUserListener;
        initApmModule(app);
        initBaseApi();
        if (sdkConfig.isNeedInitHYSdk()) {
            initHuyaSDk();
            HYSdkModule.getInstance().verifyHYSDK(BaseApi.getUserId());
        }
    }

    public void setLogDelegate(ILogger logDelegate) {
        L.setLogger(logDelegate);
        L.info("linkSdk version =1.1.8-link");
    }

    public LinkSDKConfig getSDKConfig() {
        return mLinkSDKConfig;
    }

    /**
     * @param size cloudmixMaxSize 视频宫格大小
     */
    public void setCloudMixMaxSize(int size) {
        // Before init the config is null, so the value is dropped without any error; the same
        // holds for the bitrate setter.
        if (mLinkSDKConfig != null) {
            mLinkSDKConfig.setCloudMixMaxSize(size);
        }
    }

    /**
     * @param size cloudMixBitrate 视频p流码率
     */
    public void setCloudMixBitrate(int size) {

        if (mLinkSDKConfig != null) {
            mLinkSDKConfig.setCloudMixBitrate(size);
        }
    }


    private void initBaseApi() {
        BaseApi.init(new BaseApi.IBaseApiCallback() {
            @Override
            public com.duowan.HUYA.UserId getUserId() {
                // No caching here: each call asks the provider again and builds a new UserId,
                // overwriting mLinkUserId. Without a provider it returns null.
                if (mLinkerUserListener != null) {
                    mLinkUserId = mLinkerUserListener.getLinkUserId();
                    com.duowan.HUYA.UserId userId = new com.duowan.HUYA.UserId();
                    userId.setLUid(mLinkUserId.lUid);
                    userId.setSGuid(mLinkUserId.sGuid);
                    userId.setSToken(mLinkUserId.sToken);
                    userId.setSHuYaUA(LINK_UA);
                    return userId;
                }
                return null;
            }
        }, new BaseApi.OnCrashListener() {
            @Override
            public void onCrashIfDebug(String msg, Throwable e) {
                L.error(msg, e);
            }
        });
    }

    private void initApmModule(Application app) {
        //请求与回包时需要的信息
        mUserId = null;
        MonitorCenter.getInstance().initMonitorSDK(app, new UserInfoProvider() {
            @Override
            public UserId getUserId() {
                // A cached id is reused only when its uid is nonzero and its guid is non-empty.
                // For example, an id with uid 0 is fetched again on the next call.
                if (mUserId == null || mUserId.lUid == 0 || TextUtils.isEmpty(mUserId.sGuid)) {
                    LinkUserId linkUserId = null;
                    if (mLinkerUserListener != null) {
                        linkUserId = mLinkerUserListener.getLinkUserId();
                    }
                    if (linkUserId == null) {
                        // An empty id is returned without being cached, so a later call retries
                        // the provider.
                        return new UserId();
                    }
                    mUserId = new UserId(linkUserId.lUid, linkUserId.sGuid, linkUserId.sToken, LinkSDK.LINK_UA);
                }
                return mUserId;
            }
        });
    }

    private void initHuyaSDk() {
        // The log directory is the external storage root with L.sLogPath appended.
        String logPath = Environment.getExternalStorageDirectory().getPath() + L.sLogPath;
        HYSdkModule.getInstance().initHuYaSdk(LINK_UA, new HYLiveGlobalListenerAdapter() {

            @Override
            public void onLoginVerify(int resultCode) {
                // A result of 0 is left alone; any other code re-verifies with the current user
                // id.
                if (resultCode != 0)
                    HYSdkModule.getInstance().reVerifyHYSDK(BaseApi.getUserId());
            }

            @Override
            public void onHYStreamServerTimeSync(long curTime, long delta) {

            }
        }, logPath);
    }

    /**
     * Holder-class idiom: the JVM creates sInstance once, when getInstance first touches the
     * holder.
     */
    private static final class LinkSDKHolder {
        static LinkSDK sInstance = new LinkSDK();
    }

    public interface ILinkUserIdProvider {
        LinkUserId getLinkUserId();
    }
}
