// Stand-in for the vendor push service SDK: keeps the app's receivers and token callback that it is
// given, makes this device's token once (kept in preferences), and delivers what it is handed
// (deliverPush, deliverNotificationClicked: the receive path a test or a tool calls) to each
// receiver as a broadcast Intent, on the main thread. The receiver is created from the class the
// ComponentName names and called directly, so no manifest entry is needed. There is no vendor
// server and no channel process: pushes reach the app only through these calls.
package com.dallevex.mtp.pushsvc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushMgr {

    /** A push message; extras EXTRA_MSG_ID, EXTRA_MSG_BODY, EXTRA_CHANNEL_TYPE. */
    public static final String ACTION_MESSAGE = "com.dallevex.mtp.pushsvc.action.MESSAGE";
    /** The user tapped the notification of a push; same extras as ACTION_MESSAGE. */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.dallevex.mtp.pushsvc.action.NOTIFICATION_CLICKED";
    /** The device's token; extras EXTRA_TOKEN, EXTRA_CHANNEL_TYPE, EXTRA_THIRD_PARTY_TOKEN. */
    public static final String ACTION_TOKEN = "com.dallevex.mtp.pushsvc.action.TOKEN";

    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_MSG_BODY = "msg_body";
    /** The channel the push or token came from, e.g. "Yypush". */
    public static final String EXTRA_CHANNEL_TYPE = "channel_type";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_THIRD_PARTY_TOKEN = "third_party_token";

    /** The SDK's own channel: the only one this stand-in has. */
    public static final String CHANNEL_YY = "Yypush";

    private static final String SP_NAME = "pushsvc";
    private static final String SP_KEY_TOKEN = "token";

    private static final PushMgr sInstance = new PushMgr();

    private final List<ComponentName> mReceivers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile Context mContext;
    private volatile String mToken;
    private volatile String mAppVersion;
    private long mJobInterval = -1;
    private long mJobDelay = -1;

    public static PushMgr getInstace() {
        return sInstance;
    }

    /** True in the push channel process ("pkg:channel"), which this stand-in never starts. */
    public static boolean isChannelServiceProcess(Context context) {
        String name = AppPackageUtil.getCurrentProcessName(context);
        return context != null && name != null && name.equals(context.getPackageName() + ":channel");
    }

    public void addAppReceiver(ComponentName receiver) {
        if (receiver != null && !mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    /** Kept only; the stand-in runs no keep-alive job. -1 means the SDK's default. */
    public void setJobSchedulerTime(long interval, long delay) {
        mJobInterval = interval;
        mJobDelay = delay;
    }

    public void setPushLogDir(String dir) {
        PushLog.inst().setLogDir(dir);
    }

    /**
     * Reads (or makes, the first time) this device's token, tells callback, then hands the token to
     * the receivers.
     */
    public void init(Context context, YYPushToken.IYYPushTokenCallback callback, String appVersion) {
        if (context == null) {
            if (callback != null) {
                callback.onFailed(YYPushKitErrorCodes.CONTEXT_NULL);
            }
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAppVersion = appVersion;
        PushLog.inst().log("init, appVersion:" + appVersion + ", receivers:" + mReceivers);
        String token = loadToken(mContext);
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onFailed(YYPushKitErrorCodes.TOKEN_EMPTY);
            }
            return;
        }
        mToken = token;
        if (callback != null) {
            callback.onSuccess(token);
        }
        Intent intent = new Intent(ACTION_TOKEN);
        intent.putExtra(EXTRA_TOKEN, token.getBytes());
        intent.putExtra(EXTRA_CHANNEL_TYPE, CHANNEL_YY);
        intent.putExtra(EXTRA_THIRD_PARTY_TOKEN, false);
        deliver(intent);
    }

    /** This device's token, null before init. */
    public String getToken() {
        return mToken;
    }

    /** Hands one push (its body is the JSON of the app's push entity) to the receivers. */
    public void deliverPush(long msgId, byte[] body) {
        PushLog.inst().log("deliverPush, msgId:" + msgId);
        deliver(messageIntent(ACTION_MESSAGE, msgId, body));
    }

    /** Tells the receivers that the user tapped the notification of a push. */
    public void deliverNotificationClicked(long msgId, byte[] body) {
        PushLog.inst().log("deliverNotificationClicked, msgId:" + msgId);
        deliver(messageIntent(ACTION_NOTIFICATION_CLICKED, msgId, body));
    }

    private static Intent messageIntent(String action, long msgId, byte[] body) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_MSG_BODY, body);
        intent.putExtra(EXTRA_CHANNEL_TYPE, CHANNEL_YY);
        return intent;
    }

    private void deliver(final Intent intent) {
        final Context context = mContext;
        if (context == null) {
            PushLog.inst().log("deliver before init, dropped: " + intent.getAction());
            return;
        }
        for (final ComponentName component : mReceivers) {
            final Intent copy = new Intent(intent).setComponent(component);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(component.getClassName())
                                .getDeclaredConstructor().newInstance();
                        receiver.onReceive(context, copy);
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        PushLog.inst().log("cannot deliver to " + component + ": " + e);
                    }
                }
            });
        }
    }

    private static synchronized String loadToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(SP_KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(SP_KEY_TOKEN, token).apply();
        }
        return token;
    }
}
