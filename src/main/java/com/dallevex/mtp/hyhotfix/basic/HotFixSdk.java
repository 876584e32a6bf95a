/*
 * Process-wide configuration singleton, filled once by installInstance from a HotFixSdkBuilder and
 * read by the other hotfix classes. initNs registers the WUP protocol with a URL getter that picks
 * the test or release address on each request. init installs Tinker in patch processes and in the
 * main process, and loads native libraries only in the main process. startCloudQuery starts
 * HotFixService from the main process with Tinker's result intent. installInstance must run before
 * anything calls getInstance, which returns null until then.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.hyhotfix.tinker.util.TinkerManager;
import com.dallevex.mtp.hyhotfix.utils.HotFixUtils;
import com.dallevex.mtp.hyhotfix.utils.TinkerIniter;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSDefaultCallAdapterFactory;
import com.dallevex.mtp.hyns.NSTransporter;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;

public class HotFixSdk {

    public boolean debuggable;

    /**
     * volatile makes an instance installed on one thread visible to callers of getInstance on
     * other threads.
     */
    private static volatile HotFixSdk sInstance = null;

    /**
     * These fields are package-private so HotFixSdkBuilder.build can set them directly.
     */
    String imei     = "0";
    String guid     = "0";
    String ua;
    String platform;

    long   uid;

    boolean      isTestEnv;

    public interface Callback {
        void    onPatchResult(int result);
        boolean isAppBackground();
    }

    Callback callback;
    // 编译时候的versionCode
    String versionCode;
    String hotfixVersionCode;
    String downloadPath;
    EabiArch eabi;
    // 需要重启的进程由sdk管理还是由业务管理
    boolean        needRestartProcBySdk;

    public static void installInstance(HotFixSdkBuilder builder){
        sInstance = builder.build();
    }

    public static HotFixSdk getInstance(){

        return sInstance;
    }
    /**
     * Defaults that build keeps only where the builder leaves imei or guid null.
     */
    public HotFixSdk(){
        imei = "0";
        guid = "0";
        eabi = EabiArch.ARMEABI_V7A;
        needRestartProcBySdk = true;
    }
    public final long getUid(){
        return uid;
    }
    public final String getGuid(){
        return guid;
    }
    public final String getUa(){
        return ua;
    }

    public final boolean needRestartProcBySdk(){
        return needRestartProcBySdk;
    }




    private static final String DEFAULT_URL_RELEASE = "https://wup.hotfix.example";
    private static final String DEFAULT_URL_DEBUG   = "http://test.hotfix.example:8084";

    public static void initNs(final NSTransporter transporter) {
        //初始化热更新服务
        NS.initProtocol(HotFixWupProtocol.class, new HotFixWupProtocol() {{
            setTransporter(transporter);
        }});
        NS.getProtocolImpl(HotFixWupProtocol.class).addCallAdapterFactory(new NSDefaultCallAdapterFactory());
        NS.getProtocolImpl(HotFixWupProtocol.class).setUrlGetter(new WupProtocol.UrlGetter() {
            @Override
            public String getUrl(String appId, String method) {
                // isTestEnv is read on every request, so this needs an installed instance at
                // request time.
                return getInstance().isTestEnv ? DEFAULT_URL_DEBUG : DEFAULT_URL_RELEASE;
            }
        });
    }
    public static void init(ApplicationLike tinkerApplicationLike) {

        // Both Tinker's patch process and the cloud patch process need Tinker installed to apply
        // patches.
        boolean isPatchProcess = HotFixUtils.isPatchProcess(tinkerApplicationLike.getApplication()) ||
                HotFixUtils.isCloudPatchProcess(tinkerApplicationLike.getApplication());

        // Processes that are neither patch nor main get no Tinker setup at all.
        if (isPatchProcess) {
            installTinker(tinkerApplicationLike);

        } else if (HotFixUtils.isMainProcess(tinkerApplicationLike.getApplication())) {

                installTinker(tinkerApplicationLike);
                loadTinkerLibrary(tinkerApplicationLike.getApplication());
        }
    }

    public static void startCloudQuery() {

        Application application = TinkerManager.getTinkerApplicationLike().getApplication();
        if (!HotFixUtils.isMainProcess(application)) {
            return;
        }
        Intent tinkerResultIntent = TinkerManager.getTinkerApplicationLike().getTinkerResultIntent();
        HotFixService.start(application, tinkerResultIntent == null ? null : tinkerResultIntent);
    }

    private static void installTinker(ApplicationLike tinkerApplicationLike) {
        TinkerIniter.init(tinkerApplicationLike);
        TinkerManager.installTinker(tinkerApplicationLike);
    }

    /**
     * Takes the 12 characters ending just before the last character of the class loader's text and
     * looks for "64". Example: text ending "/system/lib64]]" yields "ystem/lib64]", which gives
     * true. Text of 13 characters or fewer always gives false.
     */
    static boolean currentIs64bitProcess(Context context) {
        String loaderText = context.getClassLoader().toString();
        if (loaderText.length() <= 13) {
            loaderText = "";
        } else {
            loaderText = loaderText.substring(loaderText.length() - 13, loaderText.length() - 1);
        }
        return loaderText.contains("64");
    }

    private static void loadTinkerLibrary(Application application) {
        // Only an ARM64_V8A configuration chooses by process bitness. A null instance or
        // ARMEABI_V7A always loads armeabi-v7a.
        if (HotFixSdk.getInstance() != null && EabiArch.ARM64_V8A.equals(HotFixSdk.getInstance().eabi)) {
            TinkerLoadLibrary.installNavitveLibraryABI(application, currentIs64bitProcess(application) ? "arm64-v8a" : "armeabi-v7a");
        } else {
            TinkerLoadLibrary.installNavitveLibraryABI(application, "armeabi-v7a");
        }
    }

    public Callback getCallback() {
        return callback;
    }
}
