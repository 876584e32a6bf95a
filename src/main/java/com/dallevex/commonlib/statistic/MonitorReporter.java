/*
 * Builds MetricDetail samples and sends each through MonitorSDK.request. A sample has string
 * dimensions, numeric fields, and a receive or event timestamp taken from the current clock. The
 * two login methods share one metric name and a sessionId dimension. They differ by dataEvent,
 * which is 0.0 for the room-login sample and 1.0 for the status sample that carries the result.
 * Only the login methods return early in a test environment. The group and private message-arrival
 * reports are always sent, and they differ only in their identifying dimensions.
 */
package com.dallevex.commonlib.statistic;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;

public class MonitorReporter {
    private static String TAG = "MonitorReporter";
    private static String METRIC_NAME = "yotok_adr.voiceroom.login";
    private static String METRIC_GROUP_MSG = "yotok.apm.groupmsg";
    private static String METRIC_PRIVATE_MSG = "yotok.apm.privatemsg";

    /**
     * In a test environment it returns before any sample is built or sent.
     */
    public static void reportLoginRoom(long sessionId) {
        if (EnvironmentUtils.isTest()) {
            return;
        }
        MetricDetail statSample = new MetricDetail();
        statSample.setSMetricName(METRIC_NAME);

        ArrayList<Dimension> vDim = new ArrayList<>();
        vDim.add(new Dimension("sessionId", String.valueOf(sessionId)));
        ArrayList<Field> vField = new ArrayList<>();
        vField.add(new Field("dataEvent", 0.0));
        // The current time in epoch milliseconds, stored as a field value.
        vField.add(new Field("eventIts", System.currentTimeMillis()));

        // This field is only given its name, loginStatus; its value is set only in
        // reportLoginStatus.
        Field loginStatusField = new Field();
        loginStatusField.setSName("loginStatus");
        vField.add(loginStatusField);

        // vFiled is the field name exactly as the MetricDetail class declares it.
        statSample.vFiled = vField;
        statSample.vDimension = vDim;
        MonitorSDK.request(statSample);
        // The clock is read again after the request, so the logged time can be later than
        // eventIts.
        KLog.info(TAG, "MonitorReporter reportLoginRoom time:%d", System.currentTimeMillis());
    }

    /**
     * Sends the same metric and session dimension as reportLoginRoom, with the caller's result as
     * the loginStatus value.
     */
    public static void reportLoginStatus(long sessionId, int result) {
        if (EnvironmentUtils.isTest()) {
            return;
        }
        MetricDetail statSample = new MetricDetail();
        statSample.setSMetricName(METRIC_NAME);

        ArrayList<Dimension> vDim = new ArrayList<>();
        vDim.add(new Dimension("sessionId", String.valueOf(sessionId)));
        ArrayList<Field> vField = new ArrayList<>();
        vField.add(new Field("loginStatus", result));
        vField.add(new Field("dataEvent", 1.0));
        vField.add(new Field("eventIts", System.currentTimeMillis()));
        statSample.vFiled = vField;
        statSample.vDimension = vDim;
        MonitorSDK.request(statSample);
        KLog.info(TAG, "MonitorReporter reportLoginStatus sessionId:%d status:%d time:%d", sessionId, result, System.currentTimeMillis());
    }

    /**
     * Has no test-environment check, unlike the login methods. The message time from the caller
     * and the local receive time go in as separate fields.
     */
    public static void reportGroupMsgArrive(long uid, long msgId, long chnId, long liveId, long msgTime, int terminal, String sUA) {
        MetricDetail statSample = new MetricDetail();
        statSample.setSMetricName(METRIC_GROUP_MSG);

        ArrayList<Dimension> vDim = new ArrayList<>();
        vDim.add(new Dimension("lUid", String.valueOf(uid)));
        vDim.add(new Dimension("lMsgID", String.valueOf(msgId)));
        vDim.add(new Dimension("lChannelId", String.valueOf(chnId)));
        vDim.add(new Dimension("lRoomId", String.valueOf(liveId)));
        vDim.add(new Dimension("iETerminal", String.valueOf(terminal)));
        // sUA is used as given, with no conversion.
        vDim.add(new Dimension("sUA", sUA));

        ArrayList<Field> vField = new ArrayList<>();
        vField.add(new Field("iMsgTime", msgTime));
        vField.add(new Field("receivetime", System.currentTimeMillis()));
        // Each call counts exactly one message.
        vField.add(new Field("msgnum", 1.0));

        statSample.vFiled = vField;
        statSample.vDimension = vDim;
        MonitorSDK.request(statSample);
    }

    /**
     * Has the same shape as reportGroupMsgArrive, but the sender and receiver uids take the place
     * of the channel and room ids.
     */
    public static void reportPrivMsgArrive(long uid, long msgId, long fromId, long toId, long msgTime, int terminal, String sUA) {
        MetricDetail statSample = new MetricDetail();
        statSample.setSMetricName(METRIC_PRIVATE_MSG);

        ArrayList<Dimension> vDim = new ArrayList<>();
        vDim.add(new Dimension("lUid", String.valueOf(uid)));
        vDim.add(new Dimension("lMsgID", String.valueOf(msgId)));
        vDim.add(new Dimension("lMsgFromUid", String.valueOf(fromId)));
        vDim.add(new Dimension("lMsgToUid", String.valueOf(toId)));
        vDim.add(new Dimension("iETerminal", String.valueOf(terminal)));
        vDim.add(new Dimension("sUA", sUA));

        ArrayList<Field> vField = new ArrayList<>();
        vField.add(new Field("iMsgTime", msgTime));
        vField.add(new Field("receivetime", System.currentTimeMillis()));
        vField.add(new Field("msgnum", 1.0));

        statSample.vFiled = vField;
        statSample.vDimension = vDim;
        MonitorSDK.request(statSample);
    }
}
