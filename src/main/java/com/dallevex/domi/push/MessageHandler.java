/*
 * Turns push payloads and in-app events such as group messages, friend requests, invites and
 * notices into Android status-bar notifications. Each entry point fills a PushEntity with a title,
 * alert text and a jump action. It then reaches sendNotify either directly or through
 * sendBigImagePush, which first loads a remote image for the large icon and posts a plain
 * notification if loading fails. createIntent turns the action into a bundle for
 * JumpTransferActivity, which is used both as the notification's tap target and by
 * handlerNotificationClick. The shared counter mCount supplies every notification id and
 * PendingIntent request code.
 */
package com.dallevex.domi.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostAtNotice;
import com.duowan.DOMI.SystemNotice;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.push.entity.PushEntityExtend;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.push.PushEntity;

/** 处理推送消息并显示通知
 *
 */
public class MessageHandler {

    private static final String TAG = "MessageHandler";
    /**
     * Read only through getNotifyId. It starts at 0 and is never reset, so ids run 0, 1, 2 and so
     * on for the life of the process, and the int wraps to negative values after
     * Integer.MAX_VALUE.
     */
    private static int mCount = 0;

    /**
     * All members are static, so the class is used without instances.
     */
    private MessageHandler() {
    }

    /**
     * Entry point for incoming pushes. An entity whose action or alert is null is rejected, but an
     * empty action passes, and createIntent then opens the app home.
     */
    public static void handleMessageReceived(PushEntity pushEntity) {
        if (pushEntity == null || pushEntity.getAction() == null || pushEntity.getAlert() == null) {
            KLog.error(TAG, "handleMessageReceived error because push entity is empty");
            return;
        }

        // realHandler runs on an AsyncTask worker thread, so the caller returns at once.
        new AsyncTask<PushEntity, Void, Void>() {
            protected Void doInBackground(PushEntity... pushEntity) {
                try {
                    // Any exception from building or posting is printed and swallowed, so a bad
                    // push cannot kill the worker; no notification appears in that case.
                    realHandler(pushEntity[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute(pushEntity);
    }

    /**
     * Opens a push's jump target without posting anything. It uses the same null guard as
     * handleMessageReceived, then launches createIntent's intent directly.
     */
    public static void handlerNotificationClick(PushEntity pushEntity) {
        if (pushEntity == null || pushEntity.getAction() == null || pushEntity.getAlert() == null) {
            // PushEntity 为空, 不处理
            KLog.error(TAG, "handlerNotificationClick error because push entity is null");
            return;
        }
        KLog.info(TAG, "handlerNotificationClick");
        // This start comes from the application context and works only because createIntent adds
        // FLAG_ACTIVITY_NEW_TASK.
        CommonApplication.getContext().startActivity(createIntent(pushEntity));
    }

    /**
     * A non-empty image URL goes through the image loader. A null or empty URL posts a plain text
     * notification at once.
     */
    private static void realHandler(final PushEntity pushEntity) {
        if (!TextUtils.isEmpty(pushEntity.getImageUrl())) {
            sendBigImagePush(pushEntity);
        } else {
            sendNotifyNormal(pushEntity, createIntent(pushEntity));
        }
    }

    private static void sendBigImagePush(final PushEntity pushEntity) {
        // Both sizes use the same dimen, so the loader is asked for a square 64dp bitmap converted
        // to pixels, and the int cast truncates any fraction.
        int width = (int) CommonApplication.getContext().getResources().getDimension(R.dimen.dp_64);
        int height = (int) CommonApplication.getContext().getResources().getDimension(R.dimen.dp_64);

        // Each callback below builds its own intent from the same entity.
        ApplicationController.getImageLoader().loadImage(pushEntity.getImageUrl(), null, width, height, 0, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String url, View view) {
            }

            @Override
            public void onLoadingFailed(String url, View view, String message) {
                // A failed image load still posts the notification, only without a large icon.
                sendNotifyNormal(pushEntity, createIntent(pushEntity));
            }

            @Override
            public void onLoadingComplete(final String url, View view, final Object bitmap) {
                // The loader delivers an Object, which is cast to Bitmap and used as the large
                // icon.
                sendNotificationBitmap((Bitmap) bitmap, createIntent(pushEntity), pushEntity);
            }

            // A cancelled load posts nothing, so the push ends here on this path.
            @Override
            public void onLoadingCancelled(final String url, final View view) {

            }
        });
    }

    /**
     * synchronized keeps ids unique when the worker thread and loader callbacks post at the same
     * time. Post-increment returns the old value, so the first id is 0.
     */
    private static synchronized int getNotifyId() {
        return mCount++;
    }

    /**
     * Passes a null bitmap, which leaves the notification without a large icon.
     */
    private static void sendNotifyNormal(PushEntity pushEntity, Intent msgIntent) {
        sendNotify(pushEntity, null, msgIntent);
    }

    private static void sendNotificationBitmap(Bitmap pic, Intent msgIntent, PushEntity pushEntity) {
        sendNotify(pushEntity, pic, msgIntent);
    }


    private static void sendNotify(PushEntity pushEntity, Bitmap pic, Intent msgIntent) {
        KLog.debug(TAG, "sendNotifyNormal, message: " + pushEntity.toString());
        if (pushEntity == null) {
            return;
        }

        try {
            Context context = CommonApplication.getContext();
            // The package name serves as the single channel id, so every notification here shares
            // one channel.
            final String CHANNEL_ID = context.getPackageName();
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fresh id per post makes successive notifications stack instead of replacing each
            // other. It is also the PendingIntent request code: intents that differ only in extras
            // would otherwise match, and FLAG_UPDATE_CURRENT would overwrite older notifications'
            // extras with the newest.
            int nofityId = getNotifyId();
            String title = pushEntity.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = context.getText(R.string.app_name).toString();
            }
            CharSequence content = pushEntity.getAlert();
            // Example: a group message with @all sets only extra content, so that spannable
            // becomes the body; an entity with empty extra content keeps the plain alert.
            if (pushEntity instanceof PushEntityExtend) {
                PushEntityExtend pushEntityExtend = (PushEntityExtend) pushEntity;
                CharSequence extraContent = pushEntityExtend.getExtraContent();
                if (!TextUtils.isEmpty(extraContent)) {
                    content = extraContent;
                }
            }
            NotificationCompat.Builder mBuilder;
            // From Android 8.0 on, a notification needs a channel, so the channel is created
            // first. Creating an existing channel again does not reset an importance the user has
            // changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "消息通知",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(context);
            }

            if (pic == null) {
                BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_yotok_launcher);
            }
            // Priority, defaults and public visibility govern heads-up display, sound and
            // vibration, and lock-screen content on versions without channels. Auto-cancel removes
            // the notification once it is tapped.
            mBuilder.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.ic_yotok_launcher) //设置小图标
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                    .setTicker(context.getText(R.string.app_name)).setAutoCancel(true)
                    .setLargeIcon(pic)
                    .setContentIntent(PendingIntent.getActivity(context, nofityId, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContentTitle(title)
                    .setContentText(content);
            notificationManager.notify(nofityId, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a push's action into an intent for JumpTransferActivity, carrying the bundle under
     * extra_datas. A non-empty action is parsed as a jump URI, and a null or empty one falls back
     * to the bundle that opens the app home.
     */
    private static Intent createIntent(PushEntity pushEntity) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(pushEntity.getAction())) {
            bundle = JumpManager.parseJumpUri(Uri.parse(pushEntity.getAction()));
        } else {
            // 未填action，默认启动app首页
            bundle = JumpFilter.getOpenAppBundle();
        }
        // Only a non-null bundle is tagged with the push-notify source; a null one leaves the
        // intent without extras.
        if (bundle != null) {
            bundle.putInt("EXTRA_FROM", JumpFilter.FROM_PUSH_NOTIFY);
        }

        Intent intent = new Intent(CommonApplication.getContext(), JumpTransferActivity.class);
        if (bundle != null) {
            intent.putExtra("extra_datas", bundle);
        }

        // Needed because the intent is started from the application context or through a
        // PendingIntent, outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;

    }

    /**
     * Notification for a group chat message. The title joins the channel name and room name with a
     * dash, so channel "Games" and room "Lobby" give "Games-Lobby"; with no channel info or an
     * empty name, only the room name is used.
     */
    public static void showGroupMsgNotice(MsgInfo msgInfo, boolean atAll) {
        PushEntityExtend pushEntity = new PushEntityExtend();
        StringBuilder builder = new StringBuilder();
        ChannelInfoVx info = ArkValue.getModule(ChatModule.class).getTargetChannelInfo(msgInfo.getLChannelId());
        if (info != null && !TextUtils.isEmpty(info.getSName())) {
            builder.append(info.getSName());
            builder.append("-");
        }
        builder.append(msgInfo.getSRoomName());
        pushEntity.setTitle(builder.toString());


        // Body example: nick "Ann" and text "hi" give "Ann:hi". An empty nick drops both the
        // prefix and the colon.
        StringBuilder contentBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(msgInfo.getSSenderNick())) {
            contentBuilder.append(msgInfo.getSSenderNick());
            contentBuilder.append(":");
        }
        // 转换消息内容为，字符串
        String msgStr = MentionTextHelper.getMsgContentStr(msgInfo, true);
        contentBuilder.append(msgStr);
        // For @all the body goes into extra content, which sendNotify prefers over the alert, so
        // the colored prefix reaches the notification.
        if (atAll) {
            String hightlightStr = ResourceUtils.getString(R.string.at_msg_display);
            String allMsgStr = hightlightStr + contentBuilder.toString();
            // The span covers index 0 up to the prefix length, exactly the prefix. Because
            // allMsgStr starts with that prefix, the range always fits.
            SpannableString spannableString = new SpannableString(allMsgStr);
            //注意spannableString长度 不能小于指定的长度！
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFF4760)), 0, hightlightStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pushEntity.setExtraContent(spannableString);
        } else {
            // Without @all, the sender prefix and message text become the notification body.
            pushEntity.setAlert(contentBuilder.toString());
        }

        // The room URI makes a tap open this channel's room through createIntent.
        pushEntity.setAction(JumpManager.generateRoomUri(msgInfo.getLChannelId(), msgInfo.getLRoomId()));

        // Posted on the caller's thread, without handleMessageReceived's guard or background task.
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }


    /**
     * Friend-request notice with a fixed title, the sender's name placed before the request text,
     * and the friend URI as action.
     */
    public static void showFriendApplyNotice(String sender) {
        PushEntity pushEntity = new PushEntity();

        pushEntity.setTitle("好友请求");
        pushEntity.setAlert(sender + "请求添加您为好友");
        pushEntity.setAction(JumpManager.generateFriendUri());
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }


    /**
     * With no title, sendNotify shows the app name. With no action, createIntent falls back to
     * opening the app.
     */
    public static void showKickLoginNotice() {
        PushEntity pushEntity = new PushEntity();
        pushEntity.setAlert("你的账号在其它设备上登录，本地账号下线");
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }

    /**
     * Goes through sendBigImagePush, so the channel avatar, requested at 100x100 by the parameter
     * string, becomes the large icon; a failed load falls back to text only.
     */
    public static void showChannelNoticeUpdate(ModifyPostTopNotice notice) {
        PushEntity pushEntity = new PushEntity();

        pushEntity.setTitle(notice.getSChannelName());
        pushEntity.setAlert(notice.getSOperName() + "更新了房间公告");
        pushEntity.setAction(JumpManager.generatePostDetailUri(notice.getLChannelId(), notice.getLRoomId(), notice.getLPostId()));
        String imageUrl = CloudImageHelper.getChannelCoverUrl(notice.getSChannelAvatar(), "h_100,w_100");
        pushEntity.setImageUrl(imageUrl);
        sendBigImagePush(pushEntity);
    }

    /**
     * Uses the same image path as showChannelNoticeUpdate, with the action pointing at the
     * mentions URI.
     */
    public static void showPostAtNotice(PostAtNotice pushMessage) {
        PushEntity pushEntity = new PushEntity();

        pushEntity.setTitle(pushMessage.getSChannelName());
        AccountInfo accountInfo = pushMessage.getTPostInfo().getTAccountInfo();
        // With no account info, the alert is left unset.
        if (accountInfo != null) {
            pushEntity.setAlert(accountInfo.getSNick() + "在发布的动态中@了我");
        }
        pushEntity.setAction(JumpManager.generateAtMsgUri());
        String imageUrl = CloudImageHelper.getChannelCoverUrl(pushMessage.getSChannelAvatar(), "h_100,w_100");

        pushEntity.setImageUrl(imageUrl);
        sendBigImagePush(pushEntity);
    }

    /**
     * There is no title, so the app name shows. The channel, room and room type go into the invite
     * URI.
     */
    public static void showVideoInviteNotice(String sender, long channelId, long roomId, int roomType) {
        PushEntity pushEntity = new PushEntity();
        pushEntity.setAlert(sender + "邀请你一起加入房间");
        pushEntity.setAction(JumpManager.generateVideoRoomInviteUri(channelId, roomId, roomType));
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }

    /**
     * Same shape as the room invite, with the video-game invite URI and text.
     */
    public static void showVideoGameInviteNotice(String sender, long channelId, long roomId, int roomType) {
        PushEntity pushEntity = new PushEntity();
        pushEntity.setAlert(sender + "邀请你一起视频游戏");
        pushEntity.setAction(JumpManager.generateVideoGameInviteUri(channelId, roomId, roomType));
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }

    public static void showSystemNotice(SystemNotice notice) {
        PushEntity pushEntity = new PushEntity();
        // A null or empty title falls back to a fixed system-notice title, and the content is used
        // as is.
        pushEntity.setTitle(TextUtils.isEmpty(notice.sTitle) ? "系统通知" : notice.sTitle);
        pushEntity.setAlert(notice.sContent);
        pushEntity.setAction(JumpManager.generateSystemNoticeUri());
        sendNotifyNormal(pushEntity, createIntent(pushEntity));
    }
}
