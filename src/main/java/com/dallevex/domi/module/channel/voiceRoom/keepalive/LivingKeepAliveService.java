/*
 * Keeps a live voice room or video session visible as a foreground notification while the app is
 * in the background, and sends taps on that notification back into the app. Callers start the
 * service with an integer action in the intent extra: the play actions build and show the
 * notification, and the return actions broadcast a bring-to-front event and open the matching room
 * screen. The notification's tap intent targets this same service with the matching return action,
 * so a tap comes back through onStartCommand. When an avatar URL exists, going foreground waits
 * for the asynchronous image load.
 */
package com.dallevex.domi.module.channel.voiceRoom.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.RomUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;

public class LivingKeepAliveService extends Service {
    private static final String TAG = "LivingKeepAliveService";
    /**
     * One id is shared by every startForeground call here, so each new build replaces the
     * notification already shown instead of adding a second one.
     */
    public static final int NOTIFICATION_SERVICE_ID = 1001;

    /**
     * Intent extra key holding one of the ACTION_ constants, read in onStartCommand and written
     * into the notification's own tap intent.
     */
    public static final String KEY_ACTION_TYPE = "ACTION_TYPE";

    /**
     * 从service 返回
     */
    public static final int ACTION_BACKGROUND_RETURN = 1002;
    /**
     * 后台语音通知
     */
    public static final int ACTION_BACKGROUND_PLAY = 1003;
    /**
     * 从service 返回
     */
    public static final int ACTION_BACKGROUND_RETURN_VIDEO = 1004;
    /**
     * 后台视频通知
     */
    public static final int ACTION_BACKGROUND_PLAY_VIDEO = 1005;

    /**
     * 界面拉到前台事件
     */
    public static final String KEY_BRING_TO_FRONT = "BRING_TO_FRONT";

    /**
     * Matches no switch case, so an intent without the extra does nothing.
     */
    private static final int DEFAULT_ACTION_TYPE = -1;
    /**
     * The image callbacks read this field when they fire, not when the load began, so they post
     * whichever builder the latest build left here.
     */
    private NotificationCompat.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no action to dispatch, so only the default start result is
        // returned.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        int actionType = intent.getIntExtra(KEY_ACTION_TYPE, DEFAULT_ACTION_TYPE);
        KLog.info(TAG, "onStartCommand actionType: %d", actionType);
        switch (actionType) {
            case ACTION_BACKGROUND_RETURN:
                returnToApp();
                break;
            case ACTION_BACKGROUND_RETURN_VIDEO:
                returnToAppOfVideo();
                break;
            case ACTION_BACKGROUND_PLAY:
                buildRemoteNotification(ACTION_BACKGROUND_PLAY);
                break;
            case ACTION_BACKGROUND_PLAY_VIDEO:
                buildRemoteNotification(ACTION_BACKGROUND_PLAY_VIDEO);
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void buildRemoteNotification(int actionType) {
        String roomAudioFile = "";
        String roomName;
        //1.构造语音后台通知栏
        RemoteViews remoteViews;
        String contentText;
        String mainTitle;
        String pushContentText;
        int returnAction;
        int requestCode;


        // The video path checks the manager and its room info for null and falls back to an empty
        // room name; the voice path reads the current room and channel directly.
        if (actionType == ACTION_BACKGROUND_PLAY_VIDEO) {
            VideoCallManager videoMgr = ArkValue.getModule(VideoCallManager.class);
            roomName = "";
            if (videoMgr != null && videoMgr.getDomiRoomInfo() != null) {
                roomName = videoMgr.getDomiRoomInfo().sRoomName;
            }
            contentText = getString(R.string.in_speech_vdeo);
            mainTitle = ResourceUtils.getString(R.string.in_video);
            pushContentText = ResourceUtils.getString(R.string.room_in_video);
            // The return action doubles as the request code, so voice and video get separate
            // PendingIntents and FLAG_CANCEL_CURRENT on one does not cancel the other.
            returnAction = ACTION_BACKGROUND_RETURN_VIDEO;
            requestCode = ACTION_BACKGROUND_RETURN_VIDEO;
        } else {
            VoiceRoomManager manager = ArkValue.getModule(VoiceRoomManager.class);
            RoomEntity currentRoomActivity = manager.getCurrentRoomInfo();
            // Only the voice path sets an avatar URL; the video path leaves it empty, which later
            // decides whether the notification is shown at once or after the image load.
            roomAudioFile = manager.getCurrentChannelInfo().sAvatar;
            roomName = currentRoomActivity.name;
            contentText = getString(R.string.in_speech);
            mainTitle = ResourceUtils.getString(R.string.in_voice);
            pushContentText = ResourceUtils.getString(R.string.room_in_voice);
            returnAction = ACTION_BACKGROUND_RETURN;
            requestCode = ACTION_BACKGROUND_RETURN;
        }


        KLog.info(TAG, "buildRemoteNotification");
        //点击 natification 启动应用的 intent
        Intent serviceIntent = new Intent(this, LivingKeepAliveService.class);
        serviceIntent.putExtra(KEY_ACTION_TYPE, returnAction);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so
        // only the newest extras stay live.
        PendingIntent pendingIntent = PendingIntent.getService(
                LivingKeepAliveService.this,
                requestCode,
                serviceIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        remoteViews = new RemoteViews(CommonApplication.getContext().getPackageName(),
                R.layout.background_notify_layout);
        remoteViews.setTextViewText(R.id.push_title_text, roomName);
        remoteViews.setTextViewText(R.id.push_message_text, contentText);

        String CHANNEL_ID = getString(R.string.notification_channel_id);
        String channel_name = getString(R.string.notification_channel_name);
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);

        // Channels are needed from Android O on; creating a channel whose ID already exists does
        // not add a second one, so repeat builds can call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    channel_name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        int notificationColor = NotificationColorUtil.getNotificationTitleColor(DomiApplication.getContext());
        KLog.info(TAG, "notificationColor:%d", notificationColor);
        // A colour of 0 means none was found, and the layout then keeps its own text and
        // background colours.
        if (notificationColor != 0) {
            remoteViews.setInt(R.id.push_title_text, "setTextColor", notificationColor);

            // The message text uses a separately recorded content colour when there is one,
            // otherwise the title colour.
            int contentColor = NotificationColorUtil.notificationContentColor != 0 ?
                    NotificationColorUtil.notificationContentColor : notificationColor;
            remoteViews.setInt(R.id.push_message_text, "setTextColor", contentColor);

            // Dark title text gets a white background so it stays readable, except on MIUI; all
            // other cases use a transparent background.
            if (NotificationColorUtil.isSimilarColor(Color.BLACK, notificationColor) && !RomUtil.checkIsMiUiRom()) {
                KLog.info(TAG, "setBackgroundColorWHITE");
                remoteViews.setInt(R.id.push_layout, "setBackgroundColor", Color.WHITE);
            } else {
                KLog.info(TAG, "setBackgroundColor TRANSPARENT");
                remoteViews.setInt(R.id.push_layout, "setBackgroundColor", Color.TRANSPARENT);
            }
        }

        // The rest of the method and the image callbacks configure and post this builder.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // From Android N the custom layout is set with setCustomContentView; older versions use
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setCustomContentView(remoteViews);
        } else {
            mBuilder.setContent(remoteViews);
        }

        String finalRoomName = roomName;
        // Room names longer than 8 characters are cut to 8 plus an ellipsis, e.g. "Morning Lounge"
        // (14 chars) becomes "Morning ...". The result is the argument given to String.format with
        // pushContentText.
        if (roomName.length() > 8) {
            finalRoomName = roomName.substring(0, 8) + "...";
        }
        mBuilder.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_yotok_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setTicker(getApplicationContext().getText(R.string.app_name))
                .setContentTitle(mainTitle)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.ic_yotok_launcher))
                .setContentText(String.format(pushContentText,
                        finalRoomName))
                .setContentIntent(pendingIntent);


        // The load runs asynchronously; the failure and completion callbacks each set the head
        // image first and then call startForeground, so the notification appears with its image in
        // place.
        ApplicationController.getImageLoader().loadImage(roomAudioFile, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, String reason) {
                // On failure the launcher icon stands in for the avatar.
                KLog.error(TAG, "onFail reason=%s", reason);
                remoteViews.setImageViewResource(R.id.push_head_img, R.mipmap.ic_yotok_launcher);
                startForeground(NOTIFICATION_SERVICE_ID, mBuilder.build());
            }

            @Override
            public void onLoadingComplete(String s, View view, Object o) {
                // Fallback order: the square crop, then the original bitmap if it is still usable,
                // then the launcher icon.
                Bitmap source = (Bitmap) o;
                if (source == null || source.isRecycled()) {
                    remoteViews.setImageViewResource(R.id.push_head_img, R.mipmap.ic_yotok_launcher);
                } else {
                    Bitmap bitmap = scaleBitmap(source);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        remoteViews.setImageViewBitmap(R.id.push_head_img, bitmap);
                    } else {
                        // Reached when scaleBitmap returned null after an exception; in that case
                        // the source was not recycled, so it can still be shown.
                        if (source != null && !source.isRecycled()) {
                            remoteViews.setImageViewBitmap(R.id.push_head_img, source);
                        } else {
                            remoteViews.setImageViewResource(R.id.push_head_img, R.mipmap.ic_yotok_launcher);
                        }
                    }
                }
                //3.展示到界面
                startForeground(NOTIFICATION_SERVICE_ID, mBuilder.build());
            }

            // A cancelled load posts nothing.
            @Override
            public void onLoadingCancelled(String s, View view) {

            }


        });

        // With no avatar URL the notification is shown right away; the video path always ends up
        // here because it never sets the URL.
        if (roomAudioFile.isEmpty()) {
            //3.展示到界面
            startForeground(NOTIFICATION_SERVICE_ID, mBuilder.build());
        }
    }

    /**
     * Centre-crops to a square whose side is the shorter edge. For 200x120, max is 120, startX is
     * (200-120)/2 = 40 and startY is 0. A square bitmap is returned unchanged. After a successful
     * crop the source is recycled, so callers must not use it again; on an exception the source is
     * left untouched and null is returned.
     */
    private Bitmap scaleBitmap(Bitmap source) {
        int height = source.getHeight();
        int width = source.getWidth();
        if (width == height) {
            return source;
        }
        int max = width >= height ? height : width;
        int startX = (width - max) / 2;
        int startY = (height - max) / 2;
        try {
            Bitmap bitmap = Bitmap.createBitmap(source, startX, startY, max, max);
            if (!source.isRecycled()) {
                source.recycle();
            }
            return bitmap;
        } catch (Exception e) {
            KLog.error(TAG, "scaleBitmap error %s", e.getMessage());
        }
        return null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 从通知栏返回应用
     */
    private void returnToApp() {
        KLog.info(TAG, "returnToApp");
        // Broadcast with the KEY_BRING_TO_FRONT action so any receiver for it can bring the app's
        // screen forward before the room screen opens.
        Intent bringToFrontIntent = new Intent(KEY_BRING_TO_FRONT);
        sendBroadcast(bringToFrontIntent);

        VoiceRoomManager module = ArkValue.getModule(VoiceRoomManager.class);

        // Opens the current voice room screen using the room info VoiceRoomManager holds.
        JumpManager.gotoTargetRoom(DomiApplication.getContext(), module.getCurrentRoomInfo(), 104);
    }


    private void returnToAppOfVideo() {
        KLog.info(TAG, "returnToAppOfVideo");
        Intent bringToFrontIntent = new Intent(KEY_BRING_TO_FRONT);
        sendBroadcast(bringToFrontIntent);

        VideoCallManager videoMgr = ArkValue.getModule(VideoCallManager.class);
        // The video screen only opens when a video room is recorded; the broadcast above is sent
        // either way.
        if (null != videoMgr && videoMgr.getDomiRoomInfo() != null) {
            JumpManager.gotoVideoRoomActivity(DomiApplication.getContext(), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
