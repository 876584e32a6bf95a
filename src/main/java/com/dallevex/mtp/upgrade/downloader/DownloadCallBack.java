/*
 * Turns the download engine's lifecycle callbacks for one task into app-visible effects. Each
 * callback updates the shared AppDownloadInfo, sends it as a local broadcast, may redraw a custom
 * notification, and then forwards the event to a listener, which the static factory looks up by
 * the task's URL. onStarted puts the DownloadService into the foreground, and the pause, complete
 * and cancel paths drop it once the manager reports no running tasks. A failure on WiFi may
 * restart the service instead of being reported, and completion can launch the installer for the
 * downloaded file.
 */
package com.dallevex.mtp.upgrade.downloader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadException;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.multithreaddownload.speedlimit.SpeedLimitManager;
import com.dallevex.mtp.upgrade.DownloadService;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.factory.DefaultRemoteViewFactory;
import com.dallevex.mtp.upgrade.factory.NotificationDLViews;
import com.dallevex.mtp.upgrade.notification.NotificationID;
import com.dallevex.mtp.upgrade.notification.OppoNotifyUtils;
import com.dallevex.mtp.upgrade.notification.VivoNotifyUtils;
import com.dallevex.mtp.upgrade.util.DownloadErrorHelper;
import com.dallevex.mtp.upgrade.util.DownloadReporter;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.utils.NetworkUtils;

import java.io.File;

/**
 * An instance holds per-task state (notification builder, speed samples, info object), so it is
 * meant to serve one task's callbacks.
 */
public class DownloadCallBack implements CallBack{
    private static final String TAG = "DownloadCallBack";


    /**
     * When false, mBuilder stays null, and every method that touches it is reached only inside an
     * if (mIsNotification) block.
     */
    private boolean mIsNotification;

    private Context                               mContext;
    private LocalBroadcastManager                 mLocalBroadcastManager;
    private DownloadManager                       mDownloadManager;
    private DownloadService                       mDownloadService;
    private CallBack                mListener;
    private NotificationCompat.Builder            mBuilder;
    private boolean                               mIsInstall;
    private AppDownloadInfo                       mAppInfo;
    /**
     * Main-looper handler, used to delay notification posts on vivo devices and cleared on cancel.
     */
    private Handler                               mHandler;
    private NotificationManager                   mNotificationManager;
    private int mNotifiId;
    private String                                mAction;

    //用于计算下载速度
    private long mLastTime;
    /**
     * Together with mLastTime, this is the byte count and timestamp of the previous sampled
     * progress call, from which the measured speed is derived.
     */
    private long mLastFinished;


    /**
     * The service reference passed here is what later starts and stops the foreground state, and
     * appInfo must be non-null because its URL is read at once.
     */
    public static DownloadCallBack buildDownloadCallBack(DownloadService service, AppDownloadInfo appInfo, String action, boolean isNotification,boolean isInstall){
        return new Builder()
                .setAction(action)
                .setAppInfo(appInfo)
                .setAction(action)
                .setNotification(isNotification)
                .setInstall(isInstall)
                .setListener(HYDownLoader.getInstance().getDownloaderCallback(appInfo.getUrl()))
                .setDownloadService(service)
                .build();
    }

    /**
     * Collects the constructor arguments; unset fields stay null or false, and a null listener
     * only disables forwarding, because every callback checks it.
     */
    public static class Builder{
        private AppDownloadInfo appInfo;
        private String action;
        private boolean notification;
        private boolean install;
        private CallBack listener;
        private DownloadService downloadService;

        public Builder setAppInfo(AppDownloadInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setNotification(boolean notification) {
            this.notification = notification;
            return this;
        }

        public Builder setInstall(boolean install) {
            this.install = install;
            return this;
        }

        public Builder setDownloadService(DownloadService downloadService) {
            this.downloadService = downloadService;
            return this;
        }

        public Builder setListener(CallBack listener) {
            this.listener = listener;
            return this;
        }

        public DownloadCallBack build(){
            return new DownloadCallBack(appInfo,action,listener,notification,install,downloadService);
        }

    }

    /**
     * Package-private, so instances come from the Builder or the static factory. The notification
     * ID is set on the info object before any notification is built, and all later posts and the
     * cancel use that same ID.
     */
    DownloadCallBack(AppDownloadInfo appInfo,String action,CallBack callBack,boolean isNotification,boolean isInstall,DownloadService service) {
        this.mContext = MTPApi.CONTEXT.getApplication();
        this.mAppInfo = appInfo;
        this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        this.mDownloadManager = DownloadManager.getInstance();
        this.mDownloadService = service;
        this.mListener = callBack;
        this.mAction = action;
        this.mIsNotification = isNotification;
        this.mIsInstall = isInstall;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if(mIsNotification){
            this.mAppInfo.setNotifiId(NotificationID.getHashId(mAppInfo.getUrl()));
            // Android 8.0 后要设置通知渠道接下来的通知才能显示
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                NotificationChannel channel = new NotificationChannel("upgrade_channel_id", "升级通知",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                // Sound and vibration are turned off so frequent progress updates stay silent.
                channel.setSound(null,null);
                channel.setVibrationPattern(new long[]{0});
                mNotificationManager.createNotificationChannel(channel);
            }
            mBuilder  = new NotificationCompat.Builder(mContext, "upgrade_channel_id");
            mBuilder.setTicker(this.mAppInfo.getName());
            // Defaults of 0 also drop the builder's default sound, vibration and lights.
            mBuilder.setDefaults(0);
        }
    }


    @Override
    public void onStarted() {
        MTPApi.LOGGER.info(TAG,"onStart()");
        // Runs on every start, so each started task posts the foreground notification again under
        // the same ID 1.
        startForeground();
        // Clears stale size text left from an earlier run of the same info object.
        this.mAppInfo.setDownloadPerSize("");
        if(mIsNotification){
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onStart(mAppInfo);
            setNotificationBuilderOngoing(true);
            updateNotification(remoteViews);
        }

        if(mListener != null){
            mListener.onStarted();
        }
    }

    @Override
    public void onConnecting() {
        MTPApi.LOGGER.info(TAG,"onConnecting()");
        this.mAppInfo.setDownloadPerSize("");
        // Status 1 is the value this class sets while connecting.
        this.mAppInfo.setStatus(1);
        sendBroadCast(mAppInfo);
        if(mIsNotification){
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onConnecting(mAppInfo);
            setNotificationBuilderOngoing(true);
            updateNotification(remoteViews);
        }
        if(mListener != null){
            mListener.onConnecting();
        }
    }



    @Override
    public void onConnected(long total, boolean isRangeSupport) {
        MTPApi.LOGGER.info(TAG,"onConnected()");
        // Zeroing mLastTime makes the next onProgress call take a sample at once, since any
        // current time minus 0 exceeds 1000 ms.
        mLastTime = 0;
        mAppInfo.setDownloadPerSize("");
        // 这里不设置状态回调,状态的回调,用进度的num判断
        if(mIsNotification){
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onConnected(mAppInfo);
            setNotificationBuilderOngoing(true);
            updateNotification(remoteViews);
        }
        if(mListener != null){
            mListener.onConnected(total, isRangeSupport);
        }
    }

    @Override
    public void onProgress(long finished, long total, float progress) {
        long currentTime = System.currentTimeMillis();
        // Status, broadcast, notification and speed work run at most about once per second: after
        // a sample at t=5000, a call at 5400 is skipped (400 ≤ 1000) and one at 6100 is taken
        // (1100 ms later).
        if (currentTime - mLastTime > 1000) {
            // For the first sample after onConnected, the previous point is set equal to the
            // current one, so that speed figure spans no elapsed time.
            if(mLastTime == 0){
                mLastTime = currentTime;
            }
            if(mLastFinished == 0){
                mLastFinished = finished;
            }
            // Read before setProgress below, so the change check compares against the value from
            // the previous sample.
            float lastProgress = mAppInfo.getProgress();
            String speed;
            // A speed-limited task shows the limiter's configured rate rather than the measured
            // one.
            if(SpeedLimitManager.getInstance().isTaskSpeedLimit(mAppInfo.getUrl())){
                speed = DownloadUtils.tranformDownloadSpeedUnit(SpeedLimitManager.getInstance().getTaskSpeed(mAppInfo.getUrl()));
            }else{
                speed = DownloadUtils.getDownloadSpeed(mLastFinished, finished, mLastTime, currentTime);
            }

            this.mAppInfo.setStatus(2);
            this.mAppInfo.setProgress(progress);
            this.mAppInfo.setDownloadSpeed(speed);
            this.mAppInfo.setDownloadPerSize(DownloadUtils.getDownloadPerSize(finished,total));
            this.mAppInfo.setFinished(finished);
            this.mAppInfo.setTotal(total);

            if (lastProgress != progress) { // 在进度变化时广播
                sendBroadCast(mAppInfo);
            }

            if(mIsNotification){
                NotificationDLViews remoteViews = getNotificationView();
                remoteViews.onProgress(progress, mAppInfo);
                setNotificationBuilderOngoing(true);
                updateNotification(remoteViews);
            }
            // This sample becomes the base for the next speed calculation.
            mLastTime = currentTime;
            mLastFinished = finished;
        }

        if(mListener != null){
            mListener.onProgress(finished, total, progress);
        }
        // The listener and the reporter get every call, outside the throttle.
        DownloadReporter.getInstance().onStart(mAppInfo.getUrl(),finished);
    }

    @Override
    public void onDownloadPaused() {
        MTPApi.LOGGER.info(TAG,"onDownloadPaused()");
        // The retry record for this URL is cleared on pause, completion and cancel, so a later
        // failure starts from a fresh record.
        DownloadErrorHelper.removeRecord(mAppInfo.getUrl());
        this.mAppInfo.setStatus(3);
        sendBroadCast(mAppInfo);
        if(mIsNotification) {
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onDownLoadPause(mAppInfo, mAction);
            setNotificationBuilderOngoing(false);
            updateNotification(remoteViews);
        }
        if(mListener != null){
            mListener.onDownloadPaused();
        }
        // Foreground is dropped only when no task is still downloading.
        stopForegroundIfNeed();
        DownloadReporter.getInstance().onPauseOrComplete(mAppInfo.getUrl(),mAppInfo.getFinished());
    }

    @Override
    public void onCompleted() {
        MTPApi.LOGGER.info(TAG,"onCompleted()");
        DownloadErrorHelper.removeRecord(mAppInfo.getUrl());
        // Passing total for both values yields the full-size text even if the last sample lagged.
        this.mAppInfo.setDownloadPerSize(DownloadUtils.getDownloadPerSize(mAppInfo.getTotal(),mAppInfo.getTotal()));
        this.mAppInfo.setStatus(5);
        this.mAppInfo.setProgress(100f);
        sendBroadCast(mAppInfo);
        if(mIsNotification){
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onCompleted(mAppInfo);
            String suffix = mAppInfo.getFileSuffix();
            // 点击通知完成后的操作
            if(suffix != null && suffix.contains(".apk")){
                mBuilder.setContentIntent(DownloadUtils.getInstallPendingIntent(mAppInfo));
            }
            setNotificationBuilderOngoing(false);
            setNotificationBuilderAutoCancel(true);
            updateNotification(remoteViews);
        }
        if(mIsInstall){
            // Installation starts after the notification update and before the listener hears of
            // completion.
            installApp();
        }
        if(mListener != null){
            mListener.onCompleted();
        }
        stopForegroundIfNeed();
        // Total is reported rather than getFinished(), which is only refreshed at throttled
        // samples and may lag.
        DownloadReporter.getInstance().onPauseOrComplete(mAppInfo.getUrl(),mAppInfo.getTotal());
    }

    @Override
    public void onDownloadCanceled() {
        MTPApi.LOGGER.info(TAG,"onDownloadCanceled()");
        DownloadErrorHelper.removeRecord(mAppInfo.getUrl());
        // Status 0 with progress and size text reset; unlike pause and completion, cancel sends
        // nothing to DownloadReporter.
        this.mAppInfo.setStatus(0);
        this.mAppInfo.setProgress(0f);
        this.mAppInfo.setDownloadPerSize("");
        sendBroadCast(mAppInfo);
        if(mIsNotification){
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.onDownloadCanceled(mAppInfo);
            updateNotification(remoteViews);
            // The final view is posted first, any delayed update is dropped and the notification
            // is then removed, so nothing stays on screen after a cancel.
            mHandler.removeCallbacksAndMessages(null);
            mNotificationManager.cancel(mAppInfo.getNotifiId());
        }
        if(mListener != null){
            mListener.onDownloadCanceled();
        }
        stopForegroundIfNeed();
    }

    @Override
    public void onFailed(DownloadException e) {
        MTPApi.LOGGER.info(TAG,"onFailed():"+e.getErrorMessage());
        e.printStackTrace();
        // A retry happens only when a network exists, it is WiFi and DownloadErrorHelper still
        // allows it for this URL; every other case goes to downloadFailed. On the retry path
        // neither status nor listener is updated, so observers see no failure.
        if(NetworkUtils.isNetworkAvailable()){
            if(NetworkUtils.isWifiActive()){
                if(DownloadErrorHelper.isRetry(mAppInfo.getUrl())){
                    // 可以重试，重新启动下载
                    download();
                }else{
                    downloadFailed(e);
                }
            }else{ // 非WiFi网络
                downloadFailed(e);
            }

        }else{ // 无网络
            downloadFailed(e);
        }
    }

    // 设置通知是否常驻
    private void setNotificationBuilderOngoing(boolean isFixed){
        // On Oppo the argument is ignored: the notification is always both ongoing and
        // auto-cancel.
        if(OppoNotifyUtils.isOppo()){
            this.mBuilder.setOngoing(true).setAutoCancel(true);
        }else{
            this.mBuilder.setOngoing(isFixed);
        }
    }

    // 设置可自动取消
    private void setNotificationBuilderAutoCancel(boolean isAutoCancel){
        // Same Oppo override as setNotificationBuilderOngoing, so both setters leave the same
        // state there.
        if(OppoNotifyUtils.isOppo()){
            this.mBuilder.setOngoing(true).setAutoCancel(true);
        }else{
            this.mBuilder.setAutoCancel(isAutoCancel);
        }
    }

    private void downloadFailed(DownloadException e){
        String errorMessage = "";
        // Status 4 is set and broadcast even when notifications are off.
        this.mAppInfo.setStatus(4);
        sendBroadCast(mAppInfo);
        if(mIsNotification){
            // Message choice: an MD5 mismatch first, then no network (shown with the pause
            // string), else the generic failure text.
            if(e.getErrorMessage().equals("file md5 failed")){
                errorMessage = mContext.getString(R.string.download_md5_failed);
            }else if(!NetworkUtils.isNetworkAvailable()){ // 无网络提示
                errorMessage = mContext.getString(R.string.download_pause);
            }else{
                errorMessage = mContext.getString(R.string.download_failed);
            }
            NotificationDLViews remoteViews = getNotificationView();
            remoteViews.downloadFailed(errorMessage, mAppInfo, mAction);
            setNotificationBuilderOngoing(false);
            setNotificationBuilderAutoCancel(true);
            updateNotification(remoteViews);
        }
        if(e.getErrorMessage().equals("file md5 failed")){
            // The file that failed its MD5 check is deleted from the same path installApp uses, so
            // it is not left for install.
            File file = new File(mAppInfo.getDownloadFolderDir(), mAppInfo.getName() + mAppInfo.getFileSuffix());
            if(file.exists()){
                file.delete();
            }
        }
        if(mListener != null){
            mListener.onFailed(e);
        }
    }

    private void updateNotification(final NotificationDLViews remoteViews) {
        // On vivo, when VivoNotifyUtils reports updates for this URL as too fast, the post is
        // delayed 500 ms on the main looper instead of being sent now.
        if(VivoNotifyUtils.isVivo() && VivoNotifyUtils.isOverSpeedNotify(mAppInfo.getUrl())){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendNotification(remoteViews);
                }
            }, 500);

            // Statuses 5, 4 and 0 are the ones set by onCompleted, downloadFailed and
            // onDownloadCanceled, so the URL's vivo entry is removed once the task ends.
            int status = mAppInfo.getStatus();
            if(status == 5
                    || status == 4
                    || status == 0){
                VivoNotifyUtils.removeItem(mAppInfo.getUrl());
            }
        }else{
            sendNotification(remoteViews);
        }
    }

    private void sendNotification(NotificationDLViews remoteViews){
        // Icon and content view come from the view object, and the ID is the per-URL one, so each
        // update replaces the same notification.
        mBuilder.setSmallIcon(remoteViews.getSmallIconImageResId()).setCustomContentView(remoteViews);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(mAppInfo.getNotifiId(), notification);
    }


    protected void installApp() {
        // The path is the download folder plus name plus suffix, matching the file deleted on MD5
        // failure.
        File file = new File(mAppInfo.getDownloadFolderDir(), mAppInfo.getName() + mAppInfo.getFileSuffix());
        DownloadUtils.installApp(mContext, file);
    }


    /**
     * Retries by restarting DownloadService with the original action and the current info under
     * extra_app_info; a start error is only logged.
     */
    private void download() {
        try {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.setAction(mAction);
            intent.putExtra("extra_app_info", mAppInfo);
            mContext.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG,"download start service error");
        }

    }

    // 以空白通知开启前台服务
    private void startForeground() {
        // Posted under ID 1, separate from the per-URL progress notification; on Android 8.0+ it
        // uses channel "0", which is created here on each call.
        Notification foregroundNF;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Notification.Builder builder = new Notification.Builder(MTPApi.CONTEXT.getApplication(), "0");
            NotificationChannel channelFg = new NotificationChannel("0", "升级通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channelFg.enableVibration(false);
            channelFg.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(channelFg);
            foregroundNF = builder.build();
        }else{
            foregroundNF = new Notification(0, null, System.currentTimeMillis());
        }

        // FLAG_NO_CLEAR keeps the user from swiping it away while the service is in the
        // foreground.
        foregroundNF.flags |= Notification.FLAG_NO_CLEAR;
        mDownloadService.startForeground(1, foregroundNF);
    }

    private void stopForegroundIfNeed(){
        Log.i(TAG,"stopForegroundIfNeed getDownloadingTaskNumber:"+mDownloadManager.getDownloadingTaskNumber());
        if(mDownloadManager.getDownloadingTaskNumber() == 0){
            // The true argument also removes the foreground notification.
            mDownloadService.stopForeground(true);
        }
    }

    private void sendBroadCast(AppDownloadInfo appInfo) {
        Intent intent = new Intent();
        // Receivers must register for this action on the LocalBroadcastManager; the info travels
        // under the same extra key as the service intent.
        intent.setAction("com.dallevex.mtp.downloader:action_download_broad_cast");
        intent.putExtra("extra_app_info", appInfo);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    private NotificationDLViews getNotificationView(){
        NotificationDLViews remoteViews;
        // A custom factory set on HYDownLoader takes precedence; otherwise the default factory
        // supplies the views.
        if(HYDownLoader.getInstance().getRemoteViewFactory() != null){
            remoteViews = HYDownLoader.getInstance().getRemoteViewFactory().getRemoteView();
        }else{
            remoteViews = DefaultRemoteViewFactory.obtainRemoteViews();
        }
        return remoteViews;
    }
}
