/*
 * Reads each vendor broadcast's action and channel extra, maps the channel to a PushEnum, and
 * dispatches token, message and notification-click broadcasts to the current callback; any other
 * action is only logged. The callback is fetched once per broadcast and may be null, in which case
 * logging and reporting still happen but nothing is delivered.
 */
package com.dallevex.mtp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.HYMP.EPushReportEventType;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.pushsvc.PushMgr;

/**
 * The app's receiver of the vendor push service (registered with PushMgr.addAppReceiver in
 * HuyaPushSdk.init). Turns each broadcast into a call on the callback set with
 * HuyaPushSdk.setCallback; message and click events are reported to the push server first, with
 * the vendor message id as push id.
 */
public class YYPushReceiver extends BroadcastReceiver {
    private static final String TAG = "YYPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action can't be matched to any case, so it is dropped before any
        // extra is read.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String channel = intent.getStringExtra(PushMgr.EXTRA_CHANNEL_TYPE);
        // A missing channel extra is converted as the empty string, never as null.
        PushEnum type = PushEnum.pushTypeConvert(channel == null ? "" : channel);
        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        switch (intent.getAction()) {
            case PushMgr.ACTION_TOKEN: {
                byte[] token = intent.getByteArrayExtra(PushMgr.EXTRA_TOKEN);
                // A token broadcast without the token extra stops here, so neither printTokenInfo
                // nor the callback ever sees a null array.
                if (token == null) {
                    MTPApi.LOGGER.error(TAG, "token broadcast without token");
                    return;
                }
                TokenSyncHelper.printTokenInfo(channel, token);
                if (callback != null) {
                    callback.onTokenReceived(type, token, intent.getBooleanExtra(PushMgr.EXTRA_THIRD_PARTY_TOKEN, false), context);
                }
                break;
            }
            case PushMgr.ACTION_MESSAGE: {
                // msgId defaults to 0 when the extra is absent, and that 0 is still reported and
                // passed on.
                long msgId = intent.getLongExtra(PushMgr.EXTRA_MSG_ID, 0);
                PushEntity entity = entityOf(intent);
                MTPApi.LOGGER.info(TAG, "onPushMessageReceived, msg id:%s, channel:%s", msgId, type);
                // The received report is made before the callback check, so it goes out even when
                // no callback is set.
                HuyaPushHelper.addPushReport(EPushReportEventType._EPushReportEventTypeReceived, msgId);
                if (callback != null) {
                    callback.onPushMessageReceived(entity, type, msgId);
                }
                break;
            }
            case PushMgr.ACTION_NOTIFICATION_CLICKED: {
                long msgId = intent.getLongExtra(PushMgr.EXTRA_MSG_ID, 0);
                PushEntity entity = entityOf(intent);
                MTPApi.LOGGER.info(TAG, "onNotificationClicked, msg id:%s, channel:%s", msgId, type);
                HuyaPushHelper.addPushReport(EPushReportEventType._EPushReportEventTypeClicked, msgId);
                if (callback != null) {
                    // Only one id is read from the broadcast, so the vendor message id fills both
                    // the msgId and the pushId parameter.
                    callback.onNotificationClicked(msgId, msgId, entity, context, type);
                }
                break;
            }
            default:
                MTPApi.LOGGER.info(TAG, "ignored action:%s", intent.getAction());
                break;
        }
    }

    private static PushEntity entityOf(Intent intent) {
        byte[] body = intent.getByteArrayExtra(PushMgr.EXTRA_MSG_BODY);
        // An absent body yields a new empty PushEntity instead of null.
        return body == null ? new PushEntity() : HuyaPushHelper.getPushEntity(body);
    }
}
