/*
 * Builds a monitoring metric from the shared heartbeat held by WrapperHeartbeatReport and sends it
 * with MonitorSDK.request, then posts itself back onto ReportWorker to run again 20 seconds later.
 * The chain continues until stop() is seen after a send, or until no heartbeat is set. A stop()
 * call made while a run is queued still lets that run send once before the chain ends. start()
 * only clears the flag, so the task must be posted again to restart.
 */
package com.dallevex.wrapper;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MonitorReport;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;

public class ReportTask implements Runnable{
    private static final String TAG = "ReportTask";
    /**
     * Starts as the constructor value and is replaced by the send time before each reschedule; it
     * only feeds the log line.
     */
    private long mCreateTS = 0;

    /**
     * Volatile because run() reads it on the worker thread without the lock that stop() and
     * start() take.
     */
    private volatile boolean mStop = false;

    public ReportTask(long createTS) {
        mCreateTS = createTS;
    }

    public synchronized void stop() {
        mStop = true;
    }

    public synchronized void start() {
        mStop = false;
    }

    @Override
    public void run() {
        WrapperHeartbeatReport.Heartbeat heartbeat = WrapperHeartbeatReport.getInstance().getHeartbeat();
        // With no heartbeat set, the run neither sends nor reschedules, so the chain stops here.
        if(heartbeat == null) {
            return;
        }

        MonitorSDK.request(trans2MetricDetail(WrapperHeartbeatReport.getInstance().getHeartbeat()));

        long now = System.currentTimeMillis();

        YCLog.info(TAG, "Wrapper Report, MonitorSDK.request success, createts=" + mCreateTS + ", now= " + now);

        if(mStop) {
            return;
        }

        mCreateTS = now;

        // 1000 * 20 = 20000 ms; the same instance is reposted, so each task object drives one
        // chain.
        ReportWorker.getInstance().post(this, 1000 * 20);
    }

    private MetricDetail trans2MetricDetail(WrapperHeartbeatReport.Heartbeat heartBeat) {

        YCLog.info(TAG, "trans2MetricDetail, heartBeat=" + heartBeat.toString());

        MetricDetail metricDetail = new MetricDetail();
        metricDetail.sMetricName = "yspwl.bu.live.user.heart20";
        metricDetail.vDimension = new ArrayList<>();
        metricDetail.vFiled = new ArrayList<>();

        // Timestamp is taken at build time in milliseconds, independent of mCreateTS.
        metricDetail.iTS = System.currentTimeMillis();

        Dimension dimension = new Dimension(WrapperHeartbeatReport.Heartbeat.ROOMID, heartBeat.getRoomId());
        metricDetail.vDimension.add(dimension);

        // Peer uids arrive joined with "-", for example "101-202", or as "" when there are none.
        Dimension peer_uid = new Dimension(WrapperHeartbeatReport.Heartbeat.PEER_UID, heartBeat.getPeerUids());
        metricDetail.vDimension.add(peer_uid);

        Dimension peer_roomid = new Dimension(WrapperHeartbeatReport.Heartbeat.PEER_ROOMID, heartBeat.getPeerRoomId());
        metricDetail.vDimension.add(peer_roomid);

        // Numeric values are passed as text, so stream type 3 becomes "3".
        Dimension stream_type = new Dimension(WrapperHeartbeatReport.Heartbeat.STREAM_TYPE, String.valueOf(heartBeat.getStreamType()));
        metricDetail.vDimension.add(stream_type);

        // Network type comes from MonitorReport at send time, not from the heartbeat's stored
        // value.
        Dimension ntt = new Dimension(WrapperHeartbeatReport.Heartbeat.NETTYPE, MonitorReport.getNetWorkType());
        metricDetail.vDimension.add(ntt);

        Dimension rolet = new Dimension(WrapperHeartbeatReport.Heartbeat.ROLETYPE, String.valueOf(heartBeat.getRoleType()));
        metricDetail.vDimension.add(rolet);

        Dimension appid = new Dimension("appid", String.valueOf(HYMedia.getInstance().getAppId()));
        metricDetail.vDimension.add(appid);

        // Every report carries the same single field value of 1.0; the dimensions above carry the
        // varying data.
        Field field = new Field("temp", 1.0);
        metricDetail.vFiled.add(field);

        return metricDetail;
    }
}
