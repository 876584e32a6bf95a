package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

/**
 * The push server's functions: binding and unbinding a device's push tokens to a user, and
 * reporting what happened to a push.
 */
@NSApi(WupProtocol.class)
@WupServant("pushui")
public interface PushWupUi {

    @WupFunc("addPushTokenBinding")
    NSCall<AddPushTokenBindingRsp> addPushTokenBinding(AddPushTokenBindingReq req);

    @WupFunc("delPushTokenBinding")
    NSCall<DelPushTokenBindingRsp> delPushTokenBinding(DelPushTokenBindingReq req);

    @WupFunc("addPushReportEvent")
    NSCall<AddPushReportEventRsp> addPushReportEvent(AddPushReportEventReq req);
}
