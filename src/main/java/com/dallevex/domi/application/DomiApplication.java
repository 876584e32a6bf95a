/*
 * Acts as a delegate that does the app's startup work on behalf of the real Android Application,
 * which it gets in its constructor and uses for every context-dependent call. onCreate sets up
 * ApplicationController first. In the main process only, it then runs the long SDK chain in
 * initHuyaCommonLib, activity lifecycle tracking, login init and an update report. Push starts in
 * the main or push channel process, and the database and network receiver start in every process.
 * The link, monitor, statistics and feedback callbacks read the login state from UserManager each
 * time they are called, so they report whoever is logged in at that moment, or uid 0.
 */
package com.dallevex.domi.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.duowan.DOMI.AccountInfo;
import com.duowan.ark.Ark;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.Config;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.ILog;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.UserId;
import com.duowan.monitor.utility.MonitorThread;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.crash.InitCrashGet;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.mtp.ark.InitArk;
import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.commonlib.mtp.hyns.NsConstants;
import com.dallevex.commonlib.mtp.log.HalLogApi;
import com.dallevex.commonlib.mtp.log.InitLog;
import com.dallevex.commonlib.network.NetStateReceiver;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.LanguageUtil;
import com.dallevex.commonlib.utils.ProcessUtil;
import com.dallevex.data.MonitorReqData;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.hyflutter.HyFlutter;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.browser.jsmodule.CommonModule;
import com.dallevex.domi.module.browser.jsmodule.H5GameModule;
import com.dallevex.domi.module.browser.jsmodule.ShareModule;
import com.dallevex.domi.module.channel.voiceRoom.floating.manager.FloatingViewManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.MediaServerManager;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.channel.voiceRoom.keepalive.LivingBackgroundManager;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.module.setting.ui.FeedbackManager;
import com.dallevex.domi.module.video.manager.linksdk.LinkSdkWrapper;
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.manager.VideoCallMemberManager;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.manager.VideoGameMemberManager;
import com.dallevex.domi.push.DomiPushManager;
import com.dallevex.domi.push.PushHelper;
import com.dallevex.domi.tube.TubeModule;
import com.dallevex.domi.utils.AppUpdateHelper;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.hybrid.webview.core.OAKWebConfig;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hysignal.listener.HySignalGuidListener;
import com.dallevex.live.LinkSDK;
import com.dallevex.live.multilink.module.LinkUserId;
import com.dallevex.mtp.api.ContextApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.api.IGetLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.statistics.core.StatisticsUidProvider;
import com.huyaudbunify.HuyaAuth;
import com.hysdkproxy.LoginProxy;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DomiApplication extends CommonApplication implements HySignalGuidListener {
    private static final String TAG = "DomiApplication";
    /**
     * The host application, used for every context, file-dir and registration call below. It stays
     * null if the constructor was given null.
     */
    private Application mApplication;

    /**
     * Called from DomiApplicationLike's constructor, before any base context is attached, so it
     * only stores the reference and does no other work.
     */
    public DomiApplication(Application application) {
        if (application == null) {
            return;
        }
        mApplication = application;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        // MultiDex.install runs at attach time, ahead of onCreate, so classes from secondary dex
        // files can be loaded before any SDK init touches them.
        MultiDex.install(mApplication);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any process check, so the controller is set up in every process, not only
        // the main one.
        ApplicationController.init(mApplication);
        // The main-process block runs Ark, logging, MTP and NS setup inside initHuyaCommonLib
        // before the Ark modules start, then registers lifecycle tracking, then login.
        if (ProcessUtil.isMainProcess(mApplication)) {
            initHuyaCommonLib();
            registerActivityLifecycleLog();
            initUdb();
            AppUpdateHelper.reportUpdate();
        }
        // Push is the only SDK here that is also set up in the push channel process; the other
        // non-main processes skip it.
        if (ProcessUtil.isMainProcess(mApplication) || PushHelper.isChannelProcess(mApplication)){
            DomiPushManager.getInstance().initPushSdk(mApplication);
        }


        // Runs in every process after the process-specific setup; getInstance is called only for
        // its side effect of creating the database singleton, and its return value is discarded.
        DomiRoomDatabase.getInstance(mApplication);
        NetStateReceiver.registerNetworkStateReceiver(mApplication);
    }

    private void initUdb(){
        // Both proxy flags are set before LoginProxy.init, which is the last step of login setup.
        LoginProxy.getInstance().setHome(true);
        HuyaAuth.getInstance().setUserMars(true);
        // udb 统一帐号登录初始化
        LoginProxy.getInstance().init(mApplication, "");
    }

    /**
     * Order matters here: core setup (Ark config, log, MTP bridges, NS, monitor) runs first, then
     * the Ark modules, then reporting, crash capture, X5 web core and feedback.
     * setCustomFeedBackLogPath comes after initFeedBack because it configures the same feedback
     * manager instance that initFeedBack has just initialized.
     */
    private void initHuyaCommonLib() {
        initArk();
        initLog();
        initMtp();
        initNs();
        initMonitorSdk();

        // Starts 14 Ark modules, one per call, in this fixed sequence.
        Ark.startModule(TubeModule.class);
        Ark.startModule(ChatModule.class);
        Ark.startModule(FriendsModule.class);
        Ark.startModule(MediaServerManager.class);
        Ark.startModule(VoiceRoomManager.class);
        Ark.startModule(FloatingViewManager.class);
        Ark.startModule(LivingBackgroundManager.class);
        Ark.startModule(FeedbackManager.class);
        Ark.startModule(PostSendModule.class);
        Ark.startModule(VideoGameManager.class);
        Ark.startModule(VideoCallManager.class);
        Ark.startModule(VideoCallMemberManager.class);
        Ark.startModule(VideoGameMemberManager.class);
        Ark.startModule(VideoCallFloatWindowManager.class);

        initDataReporter();
        initCrashGet();
        initTbs();
        initFeedBack();
        setCustomFeedBackLogPath();
        HyFlutter.init(mApplication);
        EasyFloat.init(mApplication);

        initLinkSdk();
        initWebConfig();
    }

    private void initLinkSdk(){
        // Version tag joined with '&': a platform prefix, app version name, channel name and SDK
        // level. For example, version 1.2.0 on channel store at API 29 gives adr&1.2.0&store&29.
        // initMonitorSdk builds the same format.
        String tverion = "adr&" + ArkValue.versionName() + "&" + ArkValue.channelName() + "&" + Build.VERSION.SDK_INT;
        // The provider is called back by the link SDK rather than read once, so uid, token and
        // guid reflect the login state at the time of each call.
        LinkSdkWrapper.init(mApplication, EnvironmentUtils.isTest(), tverion, new LinkSDK.ILinkUserIdProvider() {
            @Override
            public LinkUserId getLinkUserId() {
                // With nobody logged in this yields uid 0 and an empty token. With a login but no
                // local login data, the uid is set and the token stays empty. The guid comes from
                // NS in every case.
                long uid = 0;
                String token = "";
                if(UserManager.getInstance().isLogined()) {
                    uid = UserManager.getInstance().getCurrentLoginUser().lUDBId;
                    UdbLoginEntity udbLoginEntity = UserManager.getInstance().getLocalLoginData();
                    if(udbLoginEntity != null)
                        token = udbLoginEntity.token;
                }
                String guid = NS.get(NSLaunchApi.class).getGuid();
                return new LinkUserId(uid, guid, token);
            }
        });
    }

    private void initFeedBack() {
        // Uses the fully qualified mtp FeedbackManager, which is a different class from the
        // FeedbackManager Ark module started above with the same simple name.
        com.dallevex.mtp.feedback.FeedbackManager.getInstance().init(new FeedbackInitCallback() {
            @Override
            public FeedbackInitInfo getInitInfo() {
                // When KLog reports no log path, it falls back to a domilog folder under the app's
                // external files dir. For example, <external files>/domilog.
                String logPath = KLog.getLogPath();
                if (TextUtils.isEmpty(KLog.getLogPath())) {
                    logPath = mApplication.getExternalFilesDir("") + File.separator + "domilog";
                }
                // PID is the static constant declared further down. Being static, its position
                // after this method does not matter.
                return new FeedbackInitInfo(PID, logPath, "logs", ".xlog");
            }

            @Override
            public String getDeviceId() {
                return SystemUtils.getDeviceId(mApplication);
            }

            @Override
            public long getUid() {
                // Returns 0 when getCurrentLoginUser gives null, i.e. nobody is logged in.
                long uid = 0;
                AccountInfo accountInfo = UserManager.getInstance().getCurrentLoginUser();
                if (accountInfo != null) {
                    uid = accountInfo.lUDBId;
                }
                return uid;
            }

            @Override
            public boolean isInter() {
                return false;
            }
        });
    }

    /**
     * Builds the web SDK config from three parts (the JS module registry, a download handler and a
     * log bridge to KLog), then installs it with OAKWebSdk.setup.
     */
    private void initWebConfig() {
        OAKWebConfig config = OAKWebConfig.newBuilder()
                .setModuleRegistry(createModuleRegistry())
                .setDownloadHandler(new IWebDownloadHandler() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        KLog.debug(TAG, "onDownloadStart");
                        // Downloads are not handled in-app; the URL is handed to any browsable
                        // activity through ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on an
                        // Application context, not an Activity; without it Android refuses the
                        // launch.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mApplication.startActivity(intent);
                    }
                }).setLogHandler(new WebLog.ILogHandler() {
                    @Override
                    public void debug(String tag, String msg, Object... args) {
                        KLog.debug(tag, msg);
                    }

                    @Override
                    public void info(String tag, String msg, Object... args) {
                        KLog.info(tag, msg);
                    }

                    @Override
                    public void error(String tag, String msg, Object... args) {
                        KLog.error(tag, msg);
                    }

                    @Override
                    public void print(int level, String tag, String msg, Object... args) {
                        // Every level passed to print is logged at verbose. None of these four
                        // methods forwards args to KLog, so msg is logged as given.
                        KLog.verbose(tag, msg);
                    }
                }).build();
        OAKWebSdk.setup(mApplication, config);
    }

    private IWebModuleRegistry createModuleRegistry() {
        return new IWebModuleRegistry() {
            @Override
            public List<BaseJsModule> getModules(String s) {
                return Arrays.asList(
                        new CommonModule(),
                        new ShareModule(),
                        new H5GameModule()
                );
            }
        };
    }

    /**
     * Tells feedback which extra files to attach: the full paths of InitLog's normal log files,
     * resolved with the same log directory fallback that initFeedBack uses.
     */
    private void setCustomFeedBackLogPath() {
        IGetLog getLog = new IGetLog() {
            @Override
            public List<String> getCustomFiles() {
                List<String> list = new ArrayList<>();
                String logPath = KLog.getLogPath();
                if (TextUtils.isEmpty(KLog.getLogPath())) {
                    logPath = mApplication.getExternalFilesDir("") + File.separator + "domilog";
                }
                // For example, with log path /x/domilog and file name a.log, this adds
                // /x/domilog/a.log; one entry is added per configured file name.
                for (String filename : InitLog.NORMAL_LOG_FILENAMES) {
                    list.add(logPath + File.separator + filename);
                }
                return list;
            }
        };
        com.dallevex.mtp.feedback.FeedbackManager.getInstance().setCustomLogs(getLog);
    }

    private final static String PID = "1000";

    private void initArk() {
        // Gives Config a SharedPreferences factory that ignores the multiProcess flag and always
        // opens private preferences by name. It is set before InitArk.init runs.
        Config.init(mApplication, new Config.IConfig() {
            @Override
            public SharedPreferences getSpImpl(Context context, String name, boolean multiProcess) {
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        });

        new InitArk().init(mApplication);
    }

    private void initLog() {
        InitLog.init(mApplication);
    }

    private void initMtp() {
        // Wires MTP's logger, context and monitor hooks to this app. In patch processes this
        // method does not run, and DomiApplicationLike sets the logger and context itself.
        MTPApi.setLogger(new HalLogApi());
        ContextApi contextApi = new ContextApi() {
            @Override
            public Application getApplication() {
                return mApplication;
            }

            @Override
            public Context getApplicationContext() {
                return mApplication.getApplicationContext();
            }
        };
        MTPApi.setContextApi(contextApi);

        MTPApi.setMonitorApi(new MonitorApi() {
            @Override
            public void execute(Runnable runnable) {
                // Monitor work goes to MonitorThread, either right away or after delayTime through
                // postDelayed.
                MonitorThread.execute(runnable);
            }

            @Override
            public void executeDelayed(Runnable runnable, long delayTime) {
                MonitorThread.postDelayed(runnable, delayTime);
            }

            @Override
            public void request(MonitorReqData metricInfo) {
                // Copies MTP's wrapper entries into the monitor SDK's own Dimension and Field
                // types one by one, keeping their order. The extra log list reuses Dimension. The
                // assembled MetricDetail is then sent with MonitorSDK.request.
                ArrayList<Dimension> dimensions = new ArrayList<>();
                ArrayList<Field> fields = new ArrayList<>();
                ArrayList<Dimension> pExtLog = new ArrayList<>();
                for (MonitorReqData.DimensionWrapper dimensionWrapper : metricInfo.vDimension) {
                    Dimension dimension = new Dimension(dimensionWrapper.sName, dimensionWrapper.sValue);
                    dimensions.add(dimension);
                }
                for (MonitorReqData.FieldWrapper fieldWrapper : metricInfo.vField) {
                    Field field = new Field(fieldWrapper.sName, fieldWrapper.fValue);
                    fields.add(field);
                }
                for (MonitorReqData.DimensionWrapper dimensionWrapper : metricInfo.vExLog) {
                    Dimension dimension = new Dimension(dimensionWrapper.sName, dimensionWrapper.sValue);
                    pExtLog.add(dimension);
                }

                MetricDetail metricDetail = new MetricDetail(metricInfo.sMetricName, metricInfo.iTS, dimensions, fields, pExtLog);
                MonitorSDK.request(metricDetail);
            }
        });
    }

    private void initNs() {
        String ua = NsConstants.GetUA();
        KLog.info("DomiApplication", "domiUA : %s", ua);
        String imei = SystemUtils.getDeviceId(mApplication);
        // The device id is passed for both identifier arguments, and this object is registered as
        // the HySignalGuidListener.
        HuyaNs.Init(EnvironmentUtils.isTest(), ua, "DOMI&ZH&2052", 0, imei, imei, mApplication.getApplicationContext(), this);
    }

    private void initDataReporter(){
        DataReporter.init(mApplication, new StatisticsUidProvider() {
            @Override
            public long getUid() {
                // Unlike the link and monitor providers, this one parses the uid from the stored
                // entity's uId string with a default of 0. It also returns 0 when nobody is logged
                // in or no local login data exists.
                if(UserManager.getInstance().isLogined()) {
                    UdbLoginEntity udbLoginEntity = UserManager.getInstance().getLocalLoginData();
                    if(udbLoginEntity != null)
                        return StringUtils.toLong(udbLoginEntity.uId, 0);
                }
                return 0;
            }
        });
    }

    private void initMonitorSdk() {
        UserInfoProvider userInfoProvider = new UserInfoProvider() {
            @Override
            public UserId getUserId() {
                long uid = 0;
                String token = "";
                // The tag is rebuilt on each call, in the same adr&version&channel&sdk format that
                // initLinkSdk uses.
                String tverion = "adr&" + ArkValue.versionName() + "&" + ArkValue.channelName() + "&" + Build.VERSION.SDK_INT;
                if(UserManager.getInstance().isLogined()) {
                    uid = UserManager.getInstance().getCurrentLoginUser().lUDBId;
                    UdbLoginEntity udbLoginEntity = UserManager.getInstance().getLocalLoginData();
                    if(udbLoginEntity != null)
                        token = udbLoginEntity.token;
                }
                String guid = NS.get(NSLaunchApi.class).getGuid();
                return new UserId(uid, guid, token, tverion);
            }
        };

        // Registers the monitor under the app name domi with two service endpoints and the user
        // provider above, then init is called with this config.
        MonitorSDK.MonitorConfig monitorConfig = new MonitorSDK.MonitorConfig(
                mApplication.getApplicationContext(),
                "domi",
                "https://configapi.example",
                "https://statwup.example",
                userInfoProvider
        );

        MonitorSDK.init(monitorConfig);
        MonitorSDK.setLog(new ILog() {
            @Override
            public void d(String tag, String msg, Throwable tr) {
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
            }
        });
    }

    private void initCrashGet(){
        InitCrashGet.init(mApplication);
    }

    private void initTbs(){
        // Allows the X5 core download on mobile data as well as Wi-Fi. The two callbacks only log
        // when each init stage finishes.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                KLog.info(TAG, "x5 onViewInitFinished");
            }

            @Override
            public void onCoreInitFinished() {
                KLog.info(TAG, "x5 onCoreInitFinished");
            }
        };
        QbSdk.initX5Environment(mApplication.getApplicationContext(), callback);
    }

    private void registerActivityLifecycleLog() {
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // number of started activities; 0 means the app is in background
            private int count = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The first start while none are started (count going 0 to 1) posts a foreground
                // event that carries the starting activity's simple class name.
                if (count == 0) {
                    onAppForeground();
                    EventBusManager.post(new AppForeGroundEvent(true, activity.getClass().getSimpleName()));
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                KLog.debug("DomiApplication","resumed: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                KLog.debug("DomiApplication","paused: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrements first, so only the stop that takes the count from 1 to 0 posts the
                // background event. For example, switching from A to B starts B (count 2) before
                // stopping A (count 1), so no event fires.
                count--;
                if (count == 0) {
                    EventBusManager.post(new AppForeGroundEvent(false, activity.getClass().getSimpleName()));
                }


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a system configuration change, re-applies the language chosen in app settings, in
        // the main process only.
        if (ProcessUtil.isMainProcess(mApplication)) {
            LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
        }
    }

    public static boolean isForeGround(){
        // Reads ApplicationController's background flag, not the activity counter above.
        // DomiApplicationLike's hotfix callback uses this result as its background check.
        return !ApplicationController.mIsAppBackground;
    }

    @Override
    public void onClearMemory() {
        // Only the image loader's memory cache is cleared here.
        ApplicationController.getImageLoader().clearMemoryCache();
    }

    private void onAppForeground() {
    }

    @Override
    public void onGuid(String s) {

    }

}
