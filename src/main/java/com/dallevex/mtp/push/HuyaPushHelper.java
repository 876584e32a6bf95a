/*
 * Converts incoming push payloads, either JSON bytes or a PhonePushNotice from the signal channel,
 * into PushEntity objects, and reports received pushes to the server. It also holds the uid, guid
 * and UA string that TokenSyncHelper writes on each sync. addPushReport here and the token
 * requests there read these back to build a BizUserId, so a report sent before any sync carries
 * uid 0 and empty strings. Network calls are enqueued asynchronously, and their outcome is only
 * logged.
 */
package com.dallevex.mtp.push;

import android.content.Context;

import com.duowan.HUYA.PhonePushNotice;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AuthToken;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushReportEvent;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.push.wup.AddPushReport;
import com.dallevex.mtp.push.wup.PushWupUi;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.utils.json.JsonUtils;

import java.util.ArrayList;

public class HuyaPushHelper {

    public static final String TAG = "HuyaPushHelper";
    /**
     * The identity fields are volatile so a write by one thread is visible to the next read on
     * another; they start as empty strings and zero.
     */
    private static volatile String sGuid = "";
    private static volatile String sHuYaUA = "";
    private static volatile long sUid = 0;

    public static PushEntity getPushEntity(byte[] currentPushContent) {
        // Decodes the bytes with the platform default charset before parsing.
        return getPushEntity(new String(currentPushContent));
    }

    private static PushEntity getPushEntity(String json){
        PushEntity entity = JsonUtils.parseJson(json, PushEntity.class);
        // A parse failure yields an empty PushEntity instead of null, so callers of the byte
        // overload never receive null.
        if(entity == null){
            MTPApi.LOGGER.error(TAG,"getPushEntity error");
            return new PushEntity();
        }
        return entity;
    }

    public static PushEntity getPushEntity(PhonePushNotice model) {
        PushEntity entity = new PushEntity();
        entity.setAction(model.sAction);
        entity.setAlert(model.getSAlert());
        entity.setImageUrl(model.getSImageUrl());
        entity.setTitle(model.getSTitle());
        entity.setTraceid(model.getSTraceId());
        entity.setType(model.getINoticeType());
        return entity;
    }

    /**
     * @deprecated use {@link #isChannelProcess(Context)} instead
     */
    @Deprecated
    public static boolean isChannelProcess(Context context, String procName) {
        // procName is ignored; the result depends only on the context.
        return isChannelProcess(context);
    }

    public static boolean isChannelProcess(Context context) {
        return PushMgr.isChannelServiceProcess(context);
    }

    static String getGuid() {

        return sGuid;
    }
    static void setGuid(String guid) {
        sGuid = guid;
    }

    static String getHuyaUa() {
        return sHuYaUA;
    }

    static void setHuYaUA(String huyaUa) {
        sHuYaUA = huyaUa;
    }

    static long getUid() {
        return sUid;
    }
    static void setUid(long uid) {
        sUid = uid;
    }

    /**
     * Sends a report holding a single event for one push. The caller supplies the type (the
     * watcher passes 0) and the push id, and nothing is retried after an error or cancellation.
     */
    public static void addPushReport(int iPushType,long lPushID){
        ArrayList<PushReportEvent> eventList = new ArrayList<>();
        PushReportEvent pushReportEvent = new PushReportEvent();
        pushReportEvent.setIType(iPushType);
        pushReportEvent.setLPushId(lPushID);
        eventList.add(pushReportEvent);
        BizUserId userId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), HuyaPushHelper.getUid(), HuyaPushHelper.getHuyaUa(), HuyaPushHelper.getGuid(), new AuthToken());
        NS.get(PushWupUi.class).addPushReportEvent(AddPushReport.getAddPushReportEventReq(eventList, userId)).enqueue(new NSCallback<AddPushReportEventRsp>() {
            @Override
            public void onResponse(NSResponse<AddPushReportEventRsp> nsResponse) {
                MTPApi.LOGGER.info(TAG, "addPushReportEventAction success,token type:%s,token:%s,message:%s",iPushType,lPushID,nsResponse.getData().getSMessage());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "addPushReportEventAction error,token type:" + iPushType + ",token:" + lPushID, e);
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.error(TAG, "addPushReportEventAction cancelled,token type:%s,token:%s",iPushType,lPushID);
            }
        });
    }

}
