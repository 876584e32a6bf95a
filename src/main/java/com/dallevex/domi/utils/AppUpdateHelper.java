/*
 * Connects the app's upgrade flow to the shared upgrade library. getUpdateInfo first styles the
 * upgrade dialog and the download notification. It then sends a request built from the device
 * guid, a user agent string, device info and the stored login token when one exists. The result
 * reaches the caller on the main thread: success carries an AppUpgradeInfo, while both error and
 * cancellation arrive as a plain failure. checkForUpdate hands a success straight to the library's
 * dialog, and reportUpdate sends an install report with the same identity fields.
 */
package com.dallevex.domi.utils;

import android.app.Activity;
import android.content.Context;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.hal.Hal;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.HYUpgrade;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategyAdapter;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;
import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;
import com.dallevex.mtp.upgrade.factory.DefaultNotificationDloadViews;
import com.dallevex.mtp.upgrade.factory.DefaultRemoteViewFactory;

public class AppUpdateHelper {

    private static final String TAG = "AppUpdateHelper";

    /**
     * Keeps the library's default download notification views and puts the app launcher icon in
     * both icon slots.
     */
    public static class DomiViewFactory extends DefaultRemoteViewFactory {
        @Override
        public DefaultNotificationDloadViews getRemoteView() {
            DefaultNotificationDloadViews remoteView = super.getRemoteView();
            remoteView.setSmallIconImageID(R.mipmap.ic_yotok_launcher);
            remoteView.setNotificationIconResId(R.mipmap.ic_yotok_launcher);
            return remoteView;
        }
    }

    public interface AppUpdateInfoCallback {
        void onGetUpdateInfoSuccess(AppUpgradeInfo appDownload);

        void onGetUpdateInfoFail();
    }

    /**
     * Opens the dialog for any successful response without calling isUpgradeAvailable; a failed
     * lookup shows nothing.
     */
    public static void checkForUpdate(final Activity context) {
        getUpdateInfo(context, new AppUpdateInfoCallback() {
            @Override
            public void onGetUpdateInfoSuccess(AppUpgradeInfo appDownload) {
                HYUpgrade.getInstance().upgradeAppWithDialog(appDownload, context);
            }

            @Override
            public void onGetUpdateInfoFail() {

            }
        });
    }

    /**
     * For callers that already hold a result, for example from getUpdateInfo, and want the dialog
     * without a new request.
     */
    public static void showUpdateDialog(Activity activity, AppUpgradeInfo appDownload) {
        HYUpgrade.getInstance().upgradeAppWithDialog(appDownload, activity);
    }

    /**
     * 安装状态上报
     */
    public static void reportUpdate() {
        // Fills the same identity fields as getUpdateInfo, but takes device info from the
        // application context, so no Activity is needed.
        ReportAppUpdateResultReq req = new ReportAppUpdateResultReq();
        req.setSGuid(Hal.getLiveLaunchBiz().getGuid());
        req.setSUA(getUA());
        req.setSSystemInfo(getSystemInfo(DomiApplication.getContext()));
        // Without stored login data the token and uid fields stay unset; the uid string goes
        // through StringUtils.toLong with a default of 0.
        if(UserManager.getInstance().getLocalLoginData() != null) {
            req.setSToken(UserManager.getInstance().getLocalLoginData().token);
            req.setITokenType(UserManager.getInstance().getLocalLoginData().tokenType);
            req.setLUid(StringUtils.toLong(UserManager.getInstance().getLocalLoginData().uId, 0));
        }
        HYUpgrade.getInstance().checkToReportInstall(req);
    }


    /**
     * Sets dialog style and notification factory on shared singletons, replacing earlier ones on
     * each call. The strategy keeps the application context of the given context and reads its
     * resources every time a config is built.
     */
    public static void initUpdate(final Context context) {
        final Context appContext = context.getApplicationContext();
        HYUpgrade.getInstance().setUpgradeDialogStrategy(new UpgradeDialogStrategyAdapter() {
            @Override
            public UpgradeDialogConfig getDialogConfig() {
                return new UpgradeDialogConfig()
                        .setBanner(R.drawable.upgrade_banner)
                        .setUpgradeBtnBg(
                                appContext.getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp))
                        .setContentBgColor(appContext.getResources().getColor(R.color.color_FF232932))
                        .setCloseBtnBg(appContext.getResources().getDrawable(R.drawable.upgrade_close))
                        .setContextTextColor(appContext.getResources().getColor(R.color.white_transparency_50_percent))
                        .setVersionTextColor(appContext.getResources().getColor(R.color.common_main_text_color))
                        .setUpgrageBtnTextColor(appContext.getResources().getColor(R.color.common_text_black))
                        ;
            }
        });
        HYDownLoader.getInstance().setRemoteViewFactory(new DomiViewFactory());
    }

    public static void getUpdateInfo(final Activity context, final AppUpdateInfoCallback callback) {

        // Runs on every request, so the dialog strategy and notification factory are reset to
        // these values each time.
        initUpdate(context);
        final GetAppUpdateInfoReq tReq = new GetAppUpdateInfoReq();
        tReq.setSGuid(Hal.getLiveLaunchBiz().getGuid());
        tReq.setSUA(getUA());
        tReq.setSSystemInfo(getSystemInfo(context));
        if(UserManager.getInstance().getLocalLoginData() != null) {
            tReq.setSToken(UserManager.getInstance().getLocalLoginData().token);
            tReq.setITokenType(UserManager.getInstance().getLocalLoginData().tokenType);
            tReq.setLUid(StringUtils.toLong(UserManager.getInstance().getLocalLoginData().uId, 0));
        }

        // Each branch posts through ThreadUtils.runOnMainThread, so callers receive results on the
        // main thread whatever thread the library calls back on. A null callback simply ignores
        // the outcome.
        HYUpgrade.getInstance().requestUpgradeInfo(tReq, new NSCallback<GetAppUpdateInfoRsp>() {
            @Override
            public void onCancelled() {
                if (callback != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetUpdateInfoFail();
                        }
                    });
                }
            }

            @Override
            public void onResponse(NSResponse<GetAppUpdateInfoRsp> response) {
                // Bundles the response data, the request that produced it and a fixed name into
                // one object, for the dialog and for isUpgradeAvailable.
                final AppUpgradeInfo appDownload = new AppUpgradeInfo().setResponseInfo(response.getData()).setRequestInfo(tReq).setName("yotok");
                KLog.debug(TAG, "Thread : " + Thread.currentThread().getName() + "response: " + response.getData().toString());
                if (callback != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetUpdateInfoSuccess(appDownload);
                        }
                    });
                }
            }

            @Override
            public void onError(NSException e) {
                KLog.error(e.getMessage());
                if (callback != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetUpdateInfoFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Leaves the decision entirely to the upgrade library; checkForUpdate does not call this.
     */
    public static boolean isUpgradeAvailable(AppUpgradeInfo appDownload) {
        return HYUpgrade.getInstance().checkIfNeedUpdate(appDownload);
    }
    /**
     * Three fields joined by '&', in the order model, OS version, device id.
     */
    private static String getSystemInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(SystemUtils.getSysModel()).append("&");
        stringBuilder.append(SystemUtils.getSysVersion()).append("&");
        stringBuilder.append(SystemUtils.getDeviceId(context));
        return stringBuilder.toString();
    }

    /**
     * Four fields joined by '&', giving adr_domi&<version name>&<channel name>&<OS version>.
     */
    private static String getUA() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("adr_domi").append("&");
        stringBuilder.append(ArkValue.versionName()).append("&");
        stringBuilder.append(ArkValue.channelName()).append("&");
        stringBuilder.append(SystemUtils.getSysVersion());
        return stringBuilder.toString();
    }
}
