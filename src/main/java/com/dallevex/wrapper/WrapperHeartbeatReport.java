/*
 * Process-wide singleton holding a single Heartbeat, the snapshot of the current session that
 * ReportTask reads for each report. setHeartbeat and getHeartbeat synchronize on the singleton.
 * That lock covers only the swap of the reference, since Heartbeat's own setters take no lock.
 * Heartbeat stores the session values, keeps an ordered list of distinct peer uids and renders
 * them as a "-"-joined string. Its key constants name the dimensions used in the report.
 */
package com.dallevex.wrapper;

import java.util.ArrayList;

public class WrapperHeartbeatReport {
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed
     * instance.
     */
    private volatile static WrapperHeartbeatReport sInstance;
    private Heartbeat mHeartbeat;

    public static final int SDK_TYPE_UNKNOW     = 0;
    public static final int SDK_TYPE_HY         = 1;
    public static final int SDK_TYPE_SW         = 2;
    public static final int SDK_TYPE_ZG         = 3;

    public static WrapperHeartbeatReport getInstance() {
        if(sInstance == null) {
            synchronized (WrapperHeartbeatReport.class) {
                if(sInstance == null) {
                    sInstance = new WrapperHeartbeatReport();
                }
            }
        }
        return sInstance;
    }

    private WrapperHeartbeatReport() {}

    public synchronized void setHeartbeat(Heartbeat hb) {
        mHeartbeat = hb;
    }

    /**
     * Returns null until setHeartbeat is called; ReportTask treats null as the signal to stop
     * reporting.
     */
    public synchronized Heartbeat getHeartbeat() {return mHeartbeat;}

    public static class Heartbeat{
        private long   mUid;
        private String mRoomId;
        private int    mStreamType;
        /**
         * Kept in insertion order, with no duplicates as long as uids are added through
         * addPeerUid.
         */
        private ArrayList<Long> mPeerUids = new ArrayList<>();
        private String mPeerRoomId;

        /**
         * Stored and shown in toString, while ReportTask sends network type from MonitorReport
         * instead.
         */
        private int               mNetType;
        private int               mRoleType;

        /**
         * ReportTask uses these keys as dimension names; UID is not among the dimensions it sends.
         */
        public static final String UID          = "uid";
        public static final String ROOMID       = "roomid";
        public static final String STREAM_TYPE  = "stream_type";
        public static final String PEER_UID     = "peer_uid";
        public static final String PEER_ROOMID  = "peer_roomid";
        public static final String NETTYPE      = "networktype";
        public static final String ROLETYPE     = "roletype";

        public void setUid(long uid) {
            mUid = uid;
        }

        public long getUid() {
            return mUid;
        }

        public void setRoomId(String roomId) {
            mRoomId = roomId;
        }

        public String getRoomId() {
            return mRoomId;
        }

        public void setStreamType(int streamType) {
            mStreamType = streamType;
        }

        public int getStreamType() {
            return mStreamType;
        }

        public void setPeerRoomId(String peerRoomId) {
            mPeerRoomId = peerRoomId;
        }

        public String getPeerRoomId() {
            return mPeerRoomId;
        }

        public void setNetType(int netType) {
            mNetType = netType;
        }

        public int getNetType() {
            return mNetType;
        }

        public void setRoleType(int roleType) {
            mRoleType = roleType;
        }

        public int getRoleType() {
            return mRoleType;
        }

        /**
         * Uses a linear scan with an unboxed comparison, so adding 7 twice keeps a single entry.
         */
        public void addPeerUid(long uid) {
            for (Long peerUid :  mPeerUids) {
                if(uid == peerUid) {
                    return;
                }
            }
            mPeerUids.add(uid);
        }

        public void delPeerUid(long uid) {
            // Long.valueOf selects remove(Object) rather than remove(int index); removing a uid
            // that is not present changes nothing.
            mPeerUids.remove(Long.valueOf(uid));
        }

        public String getPeerUids() {
            // An empty list gives "", which ReportTask sends as the peer uid dimension.
            if(mPeerUids.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<mPeerUids.size(); i++) {
                sb.append(mPeerUids.get(i));
                // The separator goes only between entries, so [7, 9] gives "7-9" with no trailing
                // dash.
                if(i<mPeerUids.size()-1) {
                    sb.append("-");
                }
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            // ReportTask logs this text each time it builds a metric.
            return "Heartbeat to String , uid:"             + String.valueOf(mUid)
                    + ", roomid:"                           + mRoomId
                    + ", stream_type:"                      + mStreamType
                    + ", peer_uid:"                         + getPeerUids()
                    + ", peer_roomid:"                      + mPeerRoomId
                    + ", networktype:"                      + mNetType
                    + ", roletype:"                         + mRoleType;
        }
    }
}
