package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushReportEvent;

import java.util.ArrayList;

/**
 * Builds the request that reports push events (arrived, shown, clicked) for the user.
 */
public class AddPushReport {

    public static AddPushReportEventReq getAddPushReportEventReq(ArrayList<PushReportEvent> events, BizUserId userId) {
        return new AddPushReportEventReq(userId, events);
    }
}
