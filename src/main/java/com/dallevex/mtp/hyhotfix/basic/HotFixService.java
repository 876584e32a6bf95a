/*
 * Runs as a started service that looks for patches, downloads and installs them, and reports the
 * outcome of each step. onStartCommand reads a user id and settings from extras that the static
 * start methods put there, and installs a HotFixSdk instance from them. It then installs any local
 * patch file, queries the server for patch config, reports the last Tinker load result and resends
 * a saved report event. The server reply is handled in OnDynamicConfigHotFixUpdate, which either
 * marks a rollback or passes a URL and MD5 to downloadHotfix. Outcomes are reported by starting
 * HotFixReportService with a rule id and an event type.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoRsp;
import com.dallevex.mtp.hyhotfix.download.DownLoader;
import com.dallevex.mtp.hyhotfix.jce.UserId;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.utils.StringUtils;
import com.dallevex.mtp.utils.ThreadUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class HotFixService extends Service {

    /**
     * Intent extra keys written by start() and read back in onStartCommand, so both sides must use
     * the same constants.
     */
    public static final String EXTRA_USERID = "userid";
    public static final String EXTRA_IMEI = "imei";
    public static final String EXTRA_TESTENV = "testenv";
    public static final String EXTRA_DEBUGGABLE = "debuggable";
    public static final String EXTRA_PLATFORM = "platform";

    public static final String EXTRA_DOWNLOAD_PATH = "download_path";
    public static final String EXTRA_VERSIONCODE = "versionCode";
    public static final String EXTRA_HOTFIX_VERSIONCODE = "hotfix_versionCode";

    public static final String EXTRA_HUYAUA = "huyaua";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_GUID = "guid";
    public static final String EXTRA_COOKIE = "cookie";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TOKENTYPE = "tokentype";

    private static final String TAG = "HotFixService";
    /**
     * Set again on every start from the intent. A missing version code becomes "" and a null or
     * empty hotfix version becomes "0", so the request never carries null for either.
     */
    private String mVersionCode;
    private String mHotfixVersionCode;

    /**
     * Fixed patch location at the root of external storage, computed once at class load.
     * queryNewHotfix installs a file found here before it asks the server.
     */
    private static final String LOCAL_PATCH_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "tinker-patch.apk"; //本地补丁文件位置

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            boolean isTestEnv = false;
            boolean isDebuggable = false;
            String platform = "";
            String imei = "";
            String downloadPath = "";
            UserId userId = null;
            // A missing extra, or one of the wrong type, leaves userId null.
            try {
                userId = (UserId) intent.getSerializableExtra(EXTRA_USERID);
            } catch (Exception e) {

            }
            // Without a user id nothing is set up, queried or reported, but START_STICKY is still
            // returned.
            if (userId != null) {
                isTestEnv = intent.getBooleanExtra(EXTRA_TESTENV, false);
                boolean isXposed = HotFixManager.checkXposed();
                isDebuggable = intent.getBooleanExtra(EXTRA_DEBUGGABLE, false);
                MTPApi.LOGGER.debug(TAG, "HotFixService started, testenv=" + isTestEnv + " debuggable=" + isDebuggable);
                // 需要设置以下几个必要的参数
                platform = intent.getStringExtra(EXTRA_PLATFORM);
                mVersionCode = intent.getStringExtra(EXTRA_VERSIONCODE);
                if (null == mVersionCode) {
                    mVersionCode = "";
                }
                mHotfixVersionCode = intent.getStringExtra(EXTRA_HOTFIX_VERSIONCODE);
                if (StringUtils.isNullOrEmpty(mHotfixVersionCode)) {
                    mHotfixVersionCode = "0";
                }
                imei = intent.getStringExtra(EXTRA_IMEI);
                // 补丁安装(下载)路径
                downloadPath = intent.getStringExtra(EXTRA_DOWNLOAD_PATH);
                // The SDK instance must be installed before queryNewHotfix runs, because the
                // request builder and downloadHotfix read imei, platform and debuggable from
                // HotFixSdk.getInstance().
                HotFixSdk.installInstance(new HotFixSdkBuilder()
                        .setPlatform(platform)
                        .setImei(imei)
                        .setVersionCode(mVersionCode)
                        .setDebuggable(isDebuggable)
                        .setIsTestEnv(isTestEnv)
                        .setDownloadPath(downloadPath)
                        .setCallback(new HotFixSdk.Callback() {
                            @Override
                            public void onPatchResult(int method) {

                            }

                            @Override
                            public boolean isAppBackground() {
                                return false;
                            }
                        }));
                MTPApi.LOGGER.info(TAG, "HotFixService started, isTestEnv=" + isTestEnv + " platform=" + platform
                        + " ua=" + userId.sHuYaUA + " uid=" + userId.lUid + " guid=" + userId.sGuid
                        + " mVersionCode=" + mVersionCode + " mHotfixVersionCode=" + mHotfixVersionCode + " imei=" + imei +
                        " downloadPath=" + downloadPath);
                queryNewHotfix(userId, isTestEnv, isXposed);
                // reportPatchResult reads the Tinker return code that start() copied into this
                // intent from the previous one.
                reportPatchResult(this, intent);
                reportSavedEvent();
            }
        }
        // 指定服务中断后，服务会重新启动，参数为空
        return START_STICKY;
    }

    /**
     * A patch file at LOCAL_PATCH_FILE_PATH is installed unless its MD5 is already recorded as
     * installed, and the server is queried in either case. The request carries the user id, the
     * SDK imei, the checkXposed result and both version codes.
     */
    private void queryNewHotfix(UserId userId, boolean isTestEnv, boolean isXposed) {
        Log.v(TAG, "check new patch");
        File file = new File(LOCAL_PATCH_FILE_PATH);
        if (file.exists()) { //如果有本地补丁,仍然继续请求网络配置
            MTPApi.LOGGER.debug(TAG, "local patch exists");
            String md5 = SharePatchFileUtil.getMD5(file);
            if (HotFixManager.isInstalled(getApplicationContext(), md5)) {
                MTPApi.LOGGER.debug(TAG, "local path has been installed");
            } else {
                MTPApi.LOGGER.debug(TAG, "install hotfix from local");
                HotFixManager.install(getApplicationContext(), LOCAL_PATCH_FILE_PATH);
            }
        }
        MTPApi.LOGGER.debug(TAG, "getDynamicConfigHotFixUpdateInfo begin, uid=" + userId.lUid);
        NS.get(HotFixWupApi.class)
                .getDynamicConfigHotFixUpdateInfo(HotFixWupHelper.makeGetDynamicConfigHotFixUpdateInfoReq(userId, HotFixSdk.getInstance().imei
                        , isXposed, mVersionCode, mHotfixVersionCode))
                .enqueue(new NSCallback<GetDynamicConfigHotFixUpdateInfoRsp>() {
                    @Override
                    public void onResponse(final NSResponse<GetDynamicConfigHotFixUpdateInfoRsp> response) {
                        MTPApi.LOGGER.debug(TAG, "GetDynamicConfigHotFixUpdateInfo response");
                        // The reply is processed through ThreadUtils.runAsync, so the MD5 hashing,
                        // download start and installs that follow do not run in the network
                        // callback.
                        ThreadUtils.runAsync(new Runnable() {
                            @Override
                            public void run() {
                                OnDynamicConfigHotFixUpdate(response.getData());
                            }
                        });
                    }

                    @Override
                    public void onError(NSException exception) {
                        MTPApi.LOGGER.debug(TAG, "onError");
                        if (exception != null) {
                            MTPApi.LOGGER.debug(TAG, "GetDynamicConfigHotFixUpdateInfo error" + exception);
                            for (StackTraceElement stackTraceElement : exception.getStackTrace()) {
                                MTPApi.LOGGER.debug(TAG, "onError: "
                                        + stackTraceElement.getClassName() + " "
                                        + stackTraceElement.getMethodName() + " "
                                        + stackTraceElement.getLineNumber());
                            }
                            exception.printStackTrace();
                            MTPApi.LOGGER.error(TAG, "GetDynamicConfigHotFixUpdateInfo error", exception);
                        } else {
                            MTPApi.LOGGER.error(TAG, "GetDynamicConfigHotFixUpdateInfo error");
                        }
                    }

                    @Override
                    public void onCancelled() {
                        MTPApi.LOGGER.debug(TAG, "GetDynamicConfigHotFixUpdateInfo cancel");
                    }
                });
    }

    /**
     * 处理下发的补丁配置：
     * 要求回滚且MD5与已安装补丁一致时标记回滚，
     * 有更新时下载补丁文件至指定目录并调用Tinker接口加载补丁
     */
    private void OnDynamicConfigHotFixUpdate(GetDynamicConfigHotFixUpdateInfoRsp getDynamicConfigHotFixUpdateInfoRsp) {
        // A null or empty MD5 ends processing before any flag is read, so a rollback or an update
        // without an MD5 is ignored.
        if (!StringUtils.isNullOrEmpty(getDynamicConfigHotFixUpdateInfoRsp.getSFileMd5())) {
            // Rollback wins over update: when iRollBack is 1, iIsUpdate is not checked, and the
            // rollback is marked only if the patch with this MD5 is the one installed.
            if (getDynamicConfigHotFixUpdateInfoRsp.getIRollBack() == 1) {
                MTPApi.LOGGER.debug(TAG, "cloud cfg request to rollback patch");
                if (HotFixManager.isInstalled(getApplicationContext(), getDynamicConfigHotFixUpdateInfoRsp.getSFileMd5())) {
                    MTPApi.LOGGER.debug(TAG, "md5 matches:" + getDynamicConfigHotFixUpdateInfoRsp.getSFileMd5()
                            + ", ready to rollback!");
                    HotFixManager.markRollback(getApplicationContext());
                }
            } else if (getDynamicConfigHotFixUpdateInfoRsp.getIIsUpdate() == 1) {
                String downUrl = getDynamicConfigHotFixUpdateInfoRsp.getSAppUrl();
                String fileMd5 = getDynamicConfigHotFixUpdateInfoRsp.getSFileMd5();
                int ruleId = getDynamicConfigHotFixUpdateInfoRsp.getIRuleId();
                MTPApi.LOGGER.debug(TAG, "newest patch rule id=" + ruleId);
                if (StringUtils.isNullOrEmpty(downUrl) || StringUtils.isNullOrEmpty(fileMd5)) {
                    MTPApi.LOGGER.debug(TAG, "patch url is not available");
                } else {
                    // The rule id is recorded through HotFixManager before the download starts,
                    // and the same id is passed on for the report events.
                    HotFixManager.recordNewPatch(getApplicationContext(), ruleId);
                    downloadHotfix(getApplicationContext(), downUrl, fileMd5, ruleId);
                }
            } else MTPApi.LOGGER.debug(TAG, "no new patch available");
        } else MTPApi.LOGGER.debug(TAG, "no patch file md5 matches");

    }

    /**
     * Returns true only when the file exists, both hashes are non-empty and they are equal
     * ignoring case. A missing file or an empty hash gives false.
     */
    private boolean checkMd5(String md5, File file) {
        if (file.exists()) {
            String md5InFile = SharePatchFileUtil.getMD5(file);
            if (!StringUtils.isNullOrEmpty(md5) && !StringUtils.isNullOrEmpty(md5InFile)) {
                if (md5.equalsIgnoreCase(md5InFile)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skips an MD5 that Tinker rejects as malformed and a patch that is already installed. It
     * reuses a cached file whose hash matches, and otherwise downloads to the download path,
     * verifies the file and installs it.
     */
    private void downloadHotfix(final Context context, final String downUrl, final String md5, final int ruleid) {
        MTPApi.LOGGER.debug(TAG, "try to download hotfix");
        if (!SharePatchFileUtil.checkIfMd5Valid(md5)) {
            MTPApi.LOGGER.debug(TAG, "md5 is invalid:" + md5);
            return;
        }
        MTPApi.LOGGER.debug(TAG, "newest patch, md5=" + md5);
        if (HotFixManager.isInstalled(context, md5)) {
            MTPApi.LOGGER.debug(TAG, "patch has already installed md5=" + md5);
            if (HotFixSdk.getInstance().debuggable) {
                MTPApi.LOGGER.debug(TAG, "hotfix installed, version=" + mVersionCode);
            }
            return;
        }
        // 开始新的补丁下载
        String patchFilePath = HotFixManager.downloadPath(this) + File.separator + md5;
        MTPApi.LOGGER.debug(TAG, "download patch file=" + patchFilePath);
        final File cacheFile = new File(patchFilePath);
        File parentFile = cacheFile.getParentFile();
        // Creates the download directory so the downloader has somewhere to write the file.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // A cached file that already matches is installed directly, and no report event is sent
        // for it.
        if (checkMd5(md5, cacheFile)) {
            MTPApi.LOGGER.debug(TAG, "temp file already exists");
            HotFixManager.install(context, cacheFile.getAbsolutePath());
            return;
        }
        DownLoader.downLoad(downUrl, cacheFile, new DownLoader.DownLoaderListener() {
            @Override
            public void onSuccess(File file) {
                // The hash is checked on the bytes on disk. Event 0 follows the install of a
                // verified file; event 1 follows a hash mismatch, and nothing is installed then.
                if (checkMd5(md5, cacheFile)) {
                    HotFixManager.install(context, file.getAbsolutePath());
                    report(HotFixService.this, ruleid, 0);
                } else {
                    MTPApi.LOGGER.debug(TAG, "md5 mismatch expected=" + md5);
                    report(HotFixService.this, ruleid, 1);
                }
            }

            @Override
            public void onFailed(int errorCode, File file) {
                MTPApi.LOGGER.debug(TAG, "Download file failed! url =" + downUrl + "md5 = " + md5);
                // Download failures also report event 1, so a failed download and a mismatch look
                // the same to the report service.
                report(HotFixService.this, ruleid, 1);
            }

            @Override
            public void onProgress(int curpos, int totalsize) {
            }
        });
    }

    /**
     * Resends an event that HotFixManager stored for the current rule id. Only a non-negative
     * stored value is sent.
     */
    private void reportSavedEvent() {
        int ruleId = HotFixManager.readCurRuleId(this);
        int eventType = HotFixManager.readReportEvent(this, ruleId);
        if (eventType >= 0) {
            MTPApi.LOGGER.debug(TAG, "report saved event:" + eventType);
            report(this, ruleId, eventType);
        }
    }

    /**
     * Rebuilds the user id and every setting from the installed HotFixSdk instance, so HotFixSdk
     * must be installed before this is called. It then forwards to the full start.
     */
    public static void start(Context context, Intent prevIntent) {
        UserId userId = new UserId();
        userId.lUid = HotFixSdk.getInstance().uid;
        userId.sGuid = HotFixSdk.getInstance().guid;
        userId.sHuYaUA = HotFixSdk.getInstance().ua;
        start(context, prevIntent, userId, HotFixSdk.getInstance().platform, HotFixSdk.getInstance().imei,
                HotFixSdk.getInstance().isTestEnv, HotFixSdk.getInstance().debuggable,
                HotFixSdk.getInstance().downloadPath, HotFixSdk.getInstance().versionCode,
                HotFixSdk.getInstance().hotfixVersionCode);
    }

    /**
     * Packs every setting into extras for onStartCommand. When prevIntent is given, its Tinker
     * return code is copied across, defaulting to -1 if it has none.
     */
    public static void start(Context context, Intent prevIntent, UserId userId, String platform, String imei,
                             boolean isTestEnv, boolean isDebuggable, String path, String versionCode,
                             String hotfixVersionCode) {
        Intent intent = new Intent(context, HotFixService.class);
        intent.putExtra(EXTRA_USERID, userId);
        intent.putExtra(EXTRA_IMEI, imei);
        intent.putExtra(EXTRA_TESTENV, isTestEnv);
        intent.putExtra(EXTRA_DEBUGGABLE, isDebuggable);
        intent.putExtra(EXTRA_PLATFORM, platform);
        // 补丁安装(下载)路径
        intent.putExtra(EXTRA_DOWNLOAD_PATH, path);
        intent.putExtra(EXTRA_VERSIONCODE, versionCode);
        intent.putExtra(EXTRA_HOTFIX_VERSIONCODE, hotfixVersionCode);
        if (prevIntent != null) {
            intent.putExtra(ShareIntentUtil.INTENT_RETURN_CODE, prevIntent.getIntExtra(ShareIntentUtil.INTENT_RETURN_CODE, -1));
        }
        context.startService(intent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no binder.
        return null;
    }

    /**
     * Passes the rule id and event type as extras to HotFixReportService. This class sends types
     * 0, 1 and 2.
     */
    private static void report(Context context, int ruleId, int type) {
        Intent intent = new Intent(context, HotFixReportService.class);
        intent.putExtra("extra_ruleid", ruleId);
        intent.putExtra("extra_event", type);
        context.startService(intent);
    }

    /**
     * Sends event 2 for the current rule only when Tinker is loaded, the carried return code is 0
     * and HotFixManager has no report recorded for the current rule.
     */
    private static void reportPatchResult(Context context, Intent prevIntent) {
        if (Tinker.with(context).isTinkerLoaded()) {
            MTPApi.LOGGER.debug(TAG, "tinker load code " + ShareIntentUtil.getIntentReturnCode(prevIntent));
            if (ShareIntentUtil.getIntentReturnCode(prevIntent) == 0) {
                if (!HotFixManager.isCurRuleReported(context)) {
                    MTPApi.LOGGER.debug(TAG, "report patch result last time rule=" + HotFixManager.readCurRuleId(context));
                    report(context, HotFixManager.readCurRuleId(context), 2);
                }
            }
        }
    }

}
