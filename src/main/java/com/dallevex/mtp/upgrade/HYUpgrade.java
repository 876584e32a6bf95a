/*
 * Runs an in-app APK upgrade: it asks a remote service for update info, decides whether the
 * offered version is newer, downloads the package through HYDownLoader, verifies its MD5, installs
 * it, and reports download and install outcomes back to the service. One shared instance holds the
 * last response, the set of upgrades still downloading, and a flag that keeps Wi-Fi receiver
 * registration paired with that set. The response MD5 is saved to preferences so the next request
 * can send it back. The new version, build number and rule id are saved just before install, so
 * checkToReportInstall, called on a later start, can compare them with the running app. While
 * downloads are pending, a Wi-Fi receiver restarts tasks that exist but are not running once the
 * network reconnects.
 */
package com.dallevex.mtp.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.upgrade.api.AppUpdate;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategy;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialog;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceWrapperListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.upgrade.util.Md5Utils;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.Ver;
import com.dallevex.mtp.utils.VersionUtil;

import java.io.File;
import java.util.HashSet;

public class HYUpgrade {

    public static final int ALLOW_SILENCE_DOWN = 1;

    /**
     * Last response from requestUpgradeInfo; its sMd5 is preferred over the stored one when the
     * next request is built.
     */
    private GetAppUpdateInfoRsp mGetAppUpdateInfoRsp;
    private UpgradeDialogStrategy mUpgradeStrategy;
    /**
     * Set while an install report is in flight so checkToReportInstall does not send a second one;
     * cleared by any callback outcome or by an exception while sending.
     */
    private boolean isReporting = false;
    /**
     * True while the Wi-Fi receiver is not registered. It flips to false on the first tracked
     * download and back to true when the last one completes and the set empties, so register and
     * unregister calls stay paired.
     */
    private boolean isUpgradeRelease = true;
    /**
     * Upgrades whose download was started and has not completed; the Wi-Fi receiver walks it on
     * reconnect. Membership depends on AppUpgradeInfo equality and hashing, and adding an entry
     * already present does nothing.
     */
    private HashSet<AppUpgradeInfo> mUpgradeList = new HashSet<>();
    private WifiChangeReceiver mWifiChangeReceiver = new WifiChangeReceiver();

    public static final String TAG = "HYUpgrade";

    /**
     * One preferences file backs the MD5, version, build number and rule id keys; a successful
     * install report clears the whole file, the saved MD5 included.
     */
    public static final String SP_UPGRADE_SDK = "upgrade_sdk";
    public static final String SP_KEY_UPGRADE_VERSION = "upgrade_version";
    public static final String SP_KEY_UPGRADE_BUILD_NUMBER = "upgrade_build_number";
    public static final String SP_KEY_UPGRADE_RULE_ID = "upgrade_rule_id";

    public static final String SP_KEY_UPGRADE_MD5 = "upgrade_md5";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class HYUpgradeHolder {
        private static final HYUpgrade instance = new HYUpgrade();
    }

    public static HYUpgrade getInstance() {
        return HYUpgradeHolder.instance;
    }

    public void setUpgradeDialogStrategy(final UpgradeDialogStrategy upgradeStrategy) {
        mUpgradeStrategy = upgradeStrategy;
    }

    public UpgradeDialogStrategy getUpgradeStrategy() {
        return mUpgradeStrategy;
    }

    /**
     * Enqueues the report asynchronously and returns at once; the outcome arrives only through the
     * callback. Both download and install reports go through here.
     */
    public void reportUpgradeState(final ReportAppUpdateResultReq req, final NSCallback<Void> callback) {
        NS.get(AppUpdate.class).reportAppUpdateResult(req).enqueue(callback);
    }

    /**
     * Before sending, the request is given the last known package MD5. On response the data is
     * cached and a non-null sMd5 is committed synchronously before the caller's callback runs.
     * Errors and cancellation pass through unchanged, and a null caller callback is allowed.
     */
    public void requestUpgradeInfo(final GetAppUpdateInfoReq req, final NSCallback<GetAppUpdateInfoRsp> nsCallback) {
        injectReqMD5(req);
        NS.get(AppUpdate.class).getAppUpdateInfo(req).enqueue(new NSCallback<GetAppUpdateInfoRsp>() {

            @Override
            public void onResponse(final NSResponse<GetAppUpdateInfoRsp> response) {
                // Overwritten even when getData is null, which makes injectReqMD5 fall back to
                // preferences on the next request.
                HYUpgrade.this.mGetAppUpdateInfoRsp = response.getData();
                if ((HYUpgrade.this.mGetAppUpdateInfoRsp != null)
                        && (HYUpgrade.this.mGetAppUpdateInfoRsp.sMd5 != null)) {
                    SharedPreferences.Editor editor =
                            MTPApi.CONTEXT.getApplication().
                                    getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE).edit();
                    editor.putString(SP_KEY_UPGRADE_MD5, HYUpgrade.this.mGetAppUpdateInfoRsp.sMd5);
                    editor.commit();
                }
                if (nsCallback != null) {
                    nsCallback.onResponse(response);
                }
            }

            @Override
            public void onError(final NSException e) {
                if (nsCallback != null) {
                    nsCallback.onError(e);
                }
            }

            @Override
            public void onCancelled() {
                if (nsCallback != null) {
                    nsCallback.onCancelled();
                }
            }
        });
    }

    /**
     * Overload that always runs the version check first.
     */
    public void upgradeApp(final AppUpgradeInfo upgradeInfo, final DownloadServiceListener serviceCallbackListener) {
        upgradeApp(upgradeInfo, serviceCallbackListener, true);
    }

    /**
     * Shows the upgrade dialog only when checkIfNeedUpdate passes; otherwise it returns without
     * any feedback.
     */
    public void upgradeAppWithDialog(AppUpgradeInfo upgradeInfo, Activity activity) {
        if (!checkIfNeedUpdate(upgradeInfo)) {
            return;
        }
        NewUpgradeDialog.showInstance(activity, upgradeInfo);
    }

    /**
     * Order matters: optional version check, skip if the URL is already downloading, convert to
     * download info, handle an already finished file, otherwise track the upgrade and start the
     * download. Passing false for needCheckVersionFirst restarts a download without repeating the
     * version check.
     */
    public void upgradeApp(final AppUpgradeInfo upgradeInfo,
                           final DownloadServiceListener serviceCallbackListener,
                           final boolean needCheckVersionFirst) {
        if (needCheckVersionFirst && !checkIfNeedUpdate(upgradeInfo)) {
            return;
        }
        //已经在下载中，只做提示
        if (HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(upgradeInfo.getUrl())) {
            Toast.makeText(MTPApi.CONTEXT.getApplication(), R.string.upgrade_start_download, Toast.LENGTH_SHORT).show();
            return;
        }
        // The notification flag is read from the upgrade info; a null conversion result abandons
        // the upgrade after logging.
        final AppDownloadInfo downloadInfo = DownloadUtils.transfomerRspToInfo(upgradeInfo);
        final boolean notiveficationShow = upgradeInfo.isNotiveficationShow();
        if (downloadInfo == null) {
            MTPApi.LOGGER.error(TAG, "upgradeApp but downloadInfo info null");
            return;
        }
        // A fully downloaded file is never fetched again here: a matching MD5 installs it, a
        // mismatch deletes it and returns, so the next call downloads afresh.
        if (DownloadUtils.isFinishedDownloadFile(MTPApi.CONTEXT.getApplication(), downloadInfo)) {
            if (md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                installUpgrade(upgradeInfo, downloadInfo);
            } else {
                deleteDeprecatedApkFile(downloadInfo);
            }
            return;
        }


        // Tracked before the download starts so a reconnect can resume it; the receiver is
        // registered only for the first tracked upgrade.
        mUpgradeList.add(upgradeInfo);
        if (isUpgradeRelease) {
            isUpgradeRelease = false;
            registeWifiChangeReceiver(mWifiChangeReceiver);
        }


        // A listener equal to the one the downloader already holds for this URL, as the Wi-Fi
        // receiver passes on resume, is used as is, so it is not wrapped a second time; any other
        // listener, or null, gets wrapped.
        DownloadServiceListener callbackListener = null;
        if (serviceCallbackListener == null
                || !serviceCallbackListener.equals(HYDownLoader.getInstance().
                getDownloaderCallback(downloadInfo != null ? downloadInfo.getUrl() : ""))) {
            callbackListener =
                    new DownloadServiceWrapperListener(serviceCallbackListener) {
                        // Calls the wrapped listener first, then untracks the upgrade and drops
                        // the receiver when none remain. A matching MD5 reports download success
                        // and installs only if auto-install is set; a mismatch reports failure and
                        // deletes the file.
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            mUpgradeList.remove(upgradeInfo);
                            if (mUpgradeList.isEmpty()) {
                                isUpgradeRelease = true;
                                unregisteWifiChangeReceiver(mWifiChangeReceiver);
                            }
                            if (md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                                reportDownloadResult(upgradeInfo, true);
                                if (upgradeInfo.isAutoInstall()) {
                                    installUpgrade(upgradeInfo, downloadInfo);
                                }
                            } else {
                                reportDownloadResult(upgradeInfo, false);
                                deleteDeprecatedApkFile(downloadInfo);
                            }
                        }
                    };
        } else {
            callbackListener = serviceCallbackListener;
        }
        HYDownLoader.getInstance().intentDownloadApk(downloadInfo, notiveficationShow, false, callbackListener);
    }

    /**
     * Reads what markToReport saved and reports INSTALL_SUCCESS when the running version equals
     * the saved one and the version code equals the saved build number, otherwise INSTALL_FAIL. It
     * returns quietly when a report is in flight, req is null, no version is saved, or the rule id
     * is 0, the default when the key is missing. Example: saved build 120 with a running version
     * code of 119 reports INSTALL_FAIL.
     */
    public void checkToReportInstall(ReportAppUpdateResultReq req) {
        if (isReporting || req == null) {
            return;
        }
        final SharedPreferences sharedPreferences = MTPApi.CONTEXT.getApplication().
                getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE);
        String versionStr = sharedPreferences.getString(SP_KEY_UPGRADE_VERSION, "");
        int versionCode = sharedPreferences.getInt(SP_KEY_UPGRADE_BUILD_NUMBER, 0);
        int ruleId = sharedPreferences.getInt(SP_KEY_UPGRADE_RULE_ID, 0);

        MTPApi.LOGGER.debug(TAG, "checkToReportInstall VERSION: %s", versionStr + "." + versionCode);

        if ((versionStr == null)
                || TextUtils.isEmpty(versionStr)) {
            return;
        }
        if (ruleId == 0) {
            return;
        }
        // The saved rule id replaces whatever the caller put in req.
        req.iRuleId = ruleId;

        NSCallback<Void> callback = new NSCallback<Void>() {

            @Override
            public void onResponse(final NSResponse<Void> response) {
                // Only a successful report clears the file; after an error or cancellation the
                // saved values stay, so a later call reports again.
                sharedPreferences.edit().clear().commit();
                isReporting = false;
                MTPApi.LOGGER.info(TAG, "Install Result: 上报成功 - " + req.iType);
            }

            @Override
            public void onError(final NSException e) {
                MTPApi.LOGGER.error(TAG, "Install Result: 上报失败 - " + req.iType);
                isReporting = false;
            }

            @Override
            public void onCancelled() {
                isReporting = false;
            }
        };

        // Set before sending; the catch resets it if version lookup or sending throws, and the
        // callbacks reset it otherwise.
        isReporting = true;

        // 上报安装结果
        try {
            Ver localVer = VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication());
            Ver upgradeVer = VersionUtil.getVerFromStr(versionStr);

            if (upgradeVer != null
                    && upgradeVer.equals(localVer)
                    && DeviceUtils.getVersionCode(MTPApi.CONTEXT.getApplicationContext()) == versionCode) {
                // iType carries the ReportType ordinal, so reordering that enum changes the codes
                // sent to the service.
                req.iType = HYDownLoader.ReportType.INSTALL_SUCCESS.ordinal();
                reportUpgradeState(req, callback);
            } else {
                req.iType = HYDownLoader.ReportType.INSTALL_FAIL.ordinal();
                reportUpgradeState(req, callback);
            }
        } catch (Throwable e) {
            MTPApi.LOGGER.error(TAG, e);
            isReporting = false;
        }
        MTPApi.LOGGER.info(TAG, " Install Request: 请求上报 - " + req.iType);
    }

    /**
     * Builds the report from the identity fields of the original request plus the rule id of the
     * response. It is sent once with no retry; the outcome is only logged and cancellation is
     * ignored.
     */
    private void reportDownloadResult(final AppUpgradeInfo upgradeInfo, final boolean isDownloadOK) {
        final ReportAppUpdateResultReq req = new ReportAppUpdateResultReq();
        req.sToken = upgradeInfo.getRequestInfo().sToken;
        req.sGuid = upgradeInfo.getRequestInfo().sGuid;
        req.sSystemInfo = upgradeInfo.getRequestInfo().sSystemInfo;
        req.sAppId = upgradeInfo.getRequestInfo().sAppId;
        req.sUA = upgradeInfo.getRequestInfo().sUA;
        req.lUid = upgradeInfo.getRequestInfo().lUid;
        req.iTokenType = upgradeInfo.getRequestInfo().iTokenType;
        req.iRuleId = upgradeInfo.getResponseInfo().iRuleId;

        if (isDownloadOK) {
            req.iType = HYDownLoader.ReportType.DOWNLOAD_SUCCESS.ordinal();
        } else {
            req.iType = HYDownLoader.ReportType.DOWNLOAD_FAIL.ordinal();
        }
        MTPApi.LOGGER.info(TAG, "Download Request: 请求上报 - " + req.iType);

        reportUpgradeState(req, new NSCallback<Void>() {
            @Override
            public void onResponse(final NSResponse<Void> response) {
                MTPApi.LOGGER.info(TAG, "Download Result: 上报成功 - " + req.iType);
            }

            @Override
            public void onError(final NSException e) {
                MTPApi.LOGGER.error(TAG, "Download Result: 上报失败 - " + req.iType);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Returns true only when the info, its response and its request are all present, the server
     * flag iIsUpdate is 1, and the local version is not bigThan the offered sNewVersion. Any
     * exception while reading or parsing versions yields false, so an unparsable version blocks
     * the upgrade.
     */
    public boolean checkIfNeedUpdate(final AppUpgradeInfo upgradeInfo) {
        if (upgradeInfo == null) {
            return false;
        }

        MTPApi.LOGGER.info(TAG, "升级设置：" + upgradeInfo.toString());

        if (upgradeInfo.getResponseInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoRsp为null。");
            return false;
        }

        if (upgradeInfo.getRequestInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoReq为null。");
            return false;
        }

        if (upgradeInfo.getResponseInfo().iIsUpdate != 1) {
            MTPApi.LOGGER.verbose(TAG, "iIsUpdate != AppUpgradeInfo.NEED_UPDATE。");
            return false;
        }

        if (upgradeInfo.getResponseInfo() != null) {
            try {
                Ver localVer = VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication());
                Ver upgradeVer = VersionUtil.getVerFromStr(upgradeInfo.getResponseInfo().sNewVersion);
                if (localVer.bigThan(upgradeVer)) {
                    return false;
                }
            } catch (Throwable e) {
                MTPApi.LOGGER.error(TAG, e);
                return false;
            }
        }


        return true;
    }

    /**
     * An in-memory response wins even when its sMd5 is null. Preferences are read only when no
     * response has been cached in this process, and an empty stored value leaves req.sMd5 as the
     * caller set it.
     */
    private void injectReqMD5(final GetAppUpdateInfoReq req) {
        if (mGetAppUpdateInfoRsp != null) {
            req.sMd5 = mGetAppUpdateInfoRsp.sMd5;
        } else {
            String prevMD5 =
                    MTPApi.CONTEXT.getApplication()
                            .getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE)
                            .getString(SP_KEY_UPGRADE_MD5, "");
            if (!TextUtils.isEmpty(prevMD5)) {
                req.sMd5 = prevMD5;
            }
        }
    }


    /**
     * Saves the target version before launching the installer so checkToReportInstall can compare
     * after the app restarts. The APK path is folder plus name plus suffix, the same file md5Check
     * and deleteDeprecatedApkFile use.
     */
    private void installUpgrade(final AppUpgradeInfo upgradeInfo, final AppDownloadInfo downloadInfo) {
        markToReport(upgradeInfo);
        DownloadUtils.installApp(
                MTPApi.CONTEXT.getApplication(),
                new File(downloadInfo.getDownloadFolderDir(),
                        downloadInfo.getName() + downloadInfo.getFileSuffix()));
    }

    /**
     * Skips saving when there is no new version name, because checkToReportInstall treats an empty
     * version as nothing to report. A missing response also saves nothing.
     */
    private void markToReport(final AppUpgradeInfo upgradeInfo) {
        if (upgradeInfo.getResponseInfo() != null) {
            if (TextUtils.isEmpty(upgradeInfo.getResponseInfo().sNewVersion)) {
                return;
            }
            SharedPreferences.Editor editor =
                    MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE).edit();
            editor.putString(SP_KEY_UPGRADE_VERSION, upgradeInfo.getResponseInfo().sNewVersion);
            editor.putInt(SP_KEY_UPGRADE_BUILD_NUMBER, upgradeInfo.getResponseInfo().iBuildNo);
            editor.putInt(SP_KEY_UPGRADE_RULE_ID, upgradeInfo.getResponseInfo().iRuleId);
            editor.commit();

            MTPApi.LOGGER.debug(TAG, "markToReport VERSION: %s", upgradeInfo.getResponseInfo().sNewVersion + "." + upgradeInfo.getResponseInfo().iBuildNo);
        }
    }

    /**
     * An empty expected MD5 in the response counts as a pass. Otherwise the file's hash is
     * compared without regard to case, so an upper-case server value still matches a lower-case
     * computed one.
     */
    private boolean md5Check(final GetAppUpdateInfoRsp rsp, final AppDownloadInfo downloadInfo) {
        if (!FP.empty(rsp.getSFileMd5())) {
            String fileMd5 = Md5Utils.encryptFileMD5(downloadInfo.getDownloadFolderDir() + "/"
                    + downloadInfo.getName() + downloadInfo.getFileSuffix());
            return (rsp.getSFileMd5().equalsIgnoreCase(fileMd5));
        }
        return true;
    }


    /**
     * Logs an error both when the file is already missing and when deletion fails; either way it
     * returns normally.
     */
    private void deleteDeprecatedApkFile(final AppDownloadInfo downloadInfo) {
        File deprecatedFile =
                new File(downloadInfo.getDownloadFolderDir(),
                        downloadInfo.getName() + downloadInfo.getFileSuffix());
        if (!deprecatedFile.exists() || !deprecatedFile.delete()) {
            MTPApi.LOGGER.error(TAG, "download failed and clean failed");
        }
    }

    /**
     * Listens for both Wi-Fi enable state and network connection state; any failure is logged and
     * swallowed, so callers carry on.
     */
    protected void registeWifiChangeReceiver(final BroadcastReceiver wifiChangeReceiver) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);// "android.net.wifi.WIFI_STATE_CHANGED"
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);// "android.net.wifi.STATE_CHANGE"
            MTPApi.CONTEXT.getApplication().registerReceiver(wifiChangeReceiver, filter);
        } catch (final Throwable tr) {
            MTPApi.LOGGER.error(TAG, tr);
        }
    }

    /**
     * Errors such as unregistering a receiver that is not registered are logged rather than
     * thrown.
     */
    protected void unregisteWifiChangeReceiver(final BroadcastReceiver wifiChangeReceiver) {
        try {
            MTPApi.CONTEXT.getApplication().unregisterReceiver(wifiChangeReceiver);
        } catch (final Throwable tr) {
            MTPApi.LOGGER.error(TAG, tr);
        }
    }

    /**
     * Acts only on NETWORK_STATE_CHANGED_ACTION; WIFI_STATE_CHANGED broadcasts reach it and are
     * just logged.
     */
    private class WifiChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            MTPApi.LOGGER.debug(TAG, "wifi change onReceive,action:" + intent.getAction());

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {  // "android.net.wifi.STATE_CHANGE"
                Parcelable infoParcelable = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (infoParcelable instanceof NetworkInfo) {
                    final NetworkInfo info = (NetworkInfo) infoParcelable;
                    MTPApi.LOGGER.debug(TAG, "wifi change onReceive,state:" + info.getState());
                    switch (info.getState()) {
                        case CONNECTED:
                            // 重连后继续未在运行的下载任务
                            if (!mUpgradeList.isEmpty()) {
                                // Each tracked upgrade whose task exists but is not running is
                                // restarted through upgradeApp with the downloader's own callback
                                // for its URL. That call repeats the version check and reuses the
                                // existing listener.
                                for (AppUpgradeInfo upgradeInfo : mUpgradeList) {
                                    if (HYDownLoader.getInstance().getMultiThreadDownloader().isTaskExist(upgradeInfo.getUrl())) {
                                        if (!HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(upgradeInfo.getUrl())) {
                                            HYUpgrade.getInstance().upgradeApp(upgradeInfo, HYDownLoader.getInstance().getDownloaderCallback(upgradeInfo.getUrl()));
                                        }
                                    }

                                }
                            }
                            break;
                        case CONNECTING:
                        case DISCONNECTING:
                        case DISCONNECTED:
                        case SUSPENDED:
                        case UNKNOWN:
                            // These states are only logged; this receiver does not pause or stop
                            // any task.
                            MTPApi.LOGGER.debug(TAG, "wifi change onReceive pause all");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}
