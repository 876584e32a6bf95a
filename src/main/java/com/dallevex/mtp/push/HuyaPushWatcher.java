/*
 * Receives PhonePushNotice messages from the signal channel, sends a delivery report for each one,
 * and then forwards it to the receiver given in init, converted to a PushEntity and tagged HUYA.
 */
package com.dallevex.mtp.push;

import com.duowan.HUYA.PhonePushNotice;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.push.hychannellistener.HySignalListener;
import com.dallevex.mtp.push.hychannellistener.IPushWatcher;

class HuyaPushWatcher implements IPushWatcher {
    private static final String TAG = "HuyaPushWatcher";

    private IPushReceiver mPushReceiver = null;

    private HuyaPushWatcher() {
    }

    public interface IPushReceiver {
        void onPushMessageReceived(PushEntity entity, PushEnum type, long lPushID);
    }

    public static HuyaPushWatcher getInstance() {
        return InstanceHolder.instance;
    }

    public void init(IPushReceiver receiver) {
        mPushReceiver = receiver;
        // message type of PhonePushNotice on the signal channel
        HySignalListener.getInstance().regCastProto(this, 1025501, PhonePushNotice.class);
    }

    @Override
    public void onCastPush(int msgType, Object message) {
        // Anything other than a PhonePushNotice of the registered type is only logged.
        if (msgType == 1025501 && message instanceof PhonePushNotice) {
            PhonePushNotice pushnotice = (PhonePushNotice) message;
            MTPApi.LOGGER.info(TAG,"onCastPush,msg type:%s,PhonePushNotice:%s",msgType,pushnotice);
            // Without a receiver the notice is logged but neither reported nor delivered.
            if (mPushReceiver != null) {
                // Reports with type 0 before handing the notice on.
                HuyaPushHelper.addPushReport(0,pushnotice.getLPushId());
                mPushReceiver.onPushMessageReceived(HuyaPushHelper.getPushEntity(pushnotice), PushEnum.HUYA,pushnotice.getLPushId());
            }
        } else {
            MTPApi.LOGGER.error(TAG, "onCastPush error, msg type:" + msgType);
        }

    }

    /**
     * Holder class: the instance is created once, when getInstance first touches this class.
     */
    private static final class InstanceHolder {
        private static final HuyaPushWatcher instance = new HuyaPushWatcher();
    }


}
