package com.dallevex.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.streamManage.ISMCallback;
import com.dallevex.sdk.live.streamManage.SMObject;
import com.dallevex.sdk.live.streamManage.streamManagementClient;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Obtained only through getInstance, since the constructor is private; every caller shares one
 * client, one room map and one PublishConfig.
 */
public class HYStreamManager {

    public static int SignalClientNotConnected = -999;
    public static volatile HYStreamManager mInstance = null;

    /**
     * IGNORE acts as a wildcard in StreamInfoFilter; the two property constants are compared
     * against SingleStreamInfo.uProperty to tell origin streams from mix streams.
     */
    static final int IGNORE = -1;
    static final int ORIGIN_PROPERTY = 1;
    static final int MIX_PROPERTY = 2;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two racing first calls from each building a client.
     */
    public static HYStreamManager getInstance()
    {
        if (mInstance == null)
        {
            synchronized (HYStreamManager.class){
                if (mInstance == null)
                {
                    mInstance = new HYStreamManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Guards reference-count changes and the insertions and removals of mRoomInfoMap entries made
     * by join, leave, findStreamInfo and parseStreamInfo.
     */
    private final Object mRefCountLock = new Object();

    /**
     * Listener callbacks run while this lock is held, so setStreamListener from another thread
     * waits until any callback in progress returns.
     */
    private final Object mListenerLock = new Object();
    private StreamListener mStreamListener = null;
    private String TAG = "HYStreamManager";
    private streamManagementClient mStreamManage = null;
    /**
     * One shared instance; each successful getPublishInfo response overwrites its fields.
     */
    private PublishConfig mPublishConfig = null;
    /**
     * Java runs field initializers before the constructor body, so mMainHandler is already built
     * when it is registered here as the push-message handler.
     */
    private HYStreamManager()
    {
        mStreamManage = streamManagementClient.create();
        mPublishConfig = new PublishConfig();
        mStreamManage.addPushMsgHandler(mMainHandler);
    }

    /**
     * Per-room cache entry. mStreamInfoList stays null until a join response or parseStreamInfo
     * stores a list, and while it is null the room is skipped by every search.
     */
    class RoomInfo {
        /**
         * Keyed by uid, so a second waiting lookup for the same uid in a room replaces the first,
         * whose callback is then never called.
         */
        Map<Long, StreamInfoFilter> mStreamInfoFilters =
            new HashMap<>();
        SMObject.StreamInfoList mStreamInfoList;
        /**
         * Number of outstanding join calls. Entries created by findStreamInfo or parseStreamInfo
         * start at 0.
         */
        long mRefCount;

        RoomInfo(SMObject.StreamInfoList streamInfoList, long refCount) {
            this.mStreamInfoList = streamInfoList;
            this.mRefCount = refCount;
        }
    }

    private Map<String, RoomInfo> mRoomInfoMap = new HashMap<>();

    /**
     * The listener may be set to null to stop arrive and leave notifications.
     */
    public void setStreamListener(StreamListener streamListener)
    {
        synchronized (mListenerLock) {
            mStreamListener = streamListener;
        }
    }

    /**
     * Undoes one join. For example, two joins give a count of 2; the first leave lowers it to 1
     * and keeps the entry, and the second lowers it to 0, quits the group and drops the entry. A
     * room id with no entry is ignored.
     */
    public void leave(String roomId) {
        synchronized (mRefCountLock) {
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                roomInfo.mRefCount--;
                // leaveGroup looks the entry up in the map to find the group id, so it must run
                // before the remove; in the other order it would return without quitting.
                if (roomInfo.mRefCount <= 0) {
                    // 退出pushMsg通道
                    leaveGroup(roomId);

                    // 移除
                    mRoomInfoMap.remove(roomId);
                }
                YCLog.info(TAG,"leave roomId:" + roomId + " refCount:" + roomInfo.mRefCount);
            }
        }
    }

    /**
     * Registers interest under the lock and sends a fresh stream-list request on every call,
     * including repeat joins. The response is handled asynchronously by the callback built here,
     * which captures roomId.
     */
    public void join(String roomId) {
        // 回调
        ISMCallback getStreamCallback = new ISMCallback() {
            @Override
            public void onResponse(int i, Object ackObject) {
                // A non-zero result code is only logged; the entry keeps its count and its
                // previous list, and no listener or filter is notified.
                if (i != 0) {
                    YCLog.info(TAG,"join onResponse roomId:" + roomId + " resCode:" + i);
                    return;
                }
                // On success the ack object is expected to be a StreamInfoList.
                final SMObject.StreamInfoList streamInfo = (SMObject.StreamInfoList) ackObject;
                // 房间号不相同,返回
                if (!streamInfo.roomID.equals(roomId)) {
                    YCLog.info(TAG,"join onResponse roomId:" + roomId +" resRoomId:" + streamInfo.roomID);
                    return;
                }
                // If leave already removed the entry before the response arrived, the response is
                // dropped and no group is joined.
                synchronized (mRefCountLock) {
                    // 查询房间信息
                    RoomInfo roomInfo = mRoomInfoMap.get(roomId);
                    if (roomInfo == null) {
                        YCLog.info(TAG,"join onResponse roomId:" + roomId + " can not find RoomInfo");
                        return;
                    }
                    // 设置
                    roomInfo.mStreamInfoList = streamInfo;
                }

                // 开启pushMsg通道
                joinGroup(streamInfo.roomID);

                // With no streams the group is still joined, but no arrivals are reported and
                // pending filters are not retried until a push update arrives.
                if (streamInfo.streamInfoList.isEmpty()) {
                    YCLog.info(TAG,"join onResponse roomId:" + roomId + " streamInfo.streamInfoList.isEmpty()");
                    return;
                }

                YCLog.info(TAG,"join onResponse:" + streamInfo.display() );
                // Stream keys are unique and each line key appears once, so onStreamArrive fires
                // at most once per origin stream in this response.
                for (Map.Entry<String, SMObject.SingleStreamInfo> m : streamInfo.streamInfoList.entrySet()) {
                    Iterator iterator = m.getValue().singleInfo.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry lineInfo = (Map.Entry) iterator.next();
                        int lineId = (int) lineInfo.getKey();
                        if (lineId == 4 && m.getValue().uProperty == ORIGIN_PROPERTY) {
                            YCLog.info(TAG,"join uid:" + m.getValue().uid);
                            synchronized (mListenerLock) {
                                if (mStreamListener!=null) {
                                    mStreamListener.onStreamArrive(roomId, m.getValue().uid);
                                }
                            }
                        }
                    }
                }

                // 推流更新,完善等待中的订阅流
                onUpdateLine(streamInfo.roomID);

            }
        };
        // The request is sent inside the lock, after the entry exists, so the response always
        // finds the entry unless a leave removes it first.
        synchronized (mRefCountLock) {
            // 查询房间信息
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                // On a rejoin, the old list is kept until the new response stores a fresh one,
                // so a leave before then can still quit the group.
                roomInfo.mRefCount++;
            } else {
                // 新建房间信息
                roomInfo = new RoomInfo(null, 1);
                // New entries start with a count of 1 and no list; the list is filled by the
                // response.
                mRoomInfoMap.put(roomId, roomInfo);
            }
            // 发起获取流信息请求
            mStreamManage.getStreamInfoByRoom(roomId, getStreamCallback);
            YCLog.info(TAG,"join roomId:" + roomId + " refCount:" + roomInfo.mRefCount);
        }
    }

    /**
     * Sends a one-element group list holding the cached roomGroupID. It does nothing when the
     * entry or its list is missing, and the result is only logged.
     */
    private void joinGroup(String roomId) {
        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            return;
        }
        SMObject.StreamInfoList streamInfoList = roomInfo.mStreamInfoList;
        if (streamInfoList == null) {
            return;
        }

        YCLog.info(TAG, "joinGroup:" + streamInfoList.roomGroupID);
        Vector<String> groupIDVector = new Vector<>();
        groupIDVector.add(streamInfoList.roomGroupID);
        mStreamManage.joinGroup(groupIDVector, new ISMCallback() {
            @Override
            public void onResponse(int i, Object o) {
                YCLog.info(TAG, "joinGroup callback resCode:" + i);
            }
        });
    }

    /**
     * Mirrors joinGroup but quits the group. It is called from leave while mRefCountLock is held.
     */
    private void leaveGroup(String roomId) {
        YCLog.info(TAG, "leaveGroup:" + roomId);
        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            return;
        }
        SMObject.StreamInfoList streamInfoList = roomInfo.mStreamInfoList;
        if (streamInfoList == null) {
            return;
        }
        Vector<String> groupIDVector = new Vector<>();
        groupIDVector.add(streamInfoList.roomGroupID);
        mStreamManage.quitGroup(groupIDVector, new ISMCallback() {
            @Override
            public void onResponse(int i, Object o) {
                YCLog.info(TAG, "quitGroup callback resCode:" + i);
            }
        });
    }

    private boolean iterateLocalStreamInfo(IterateCallBack callback) {
        if (mRoomInfoMap.isEmpty()) {
            YCLog.info(TAG,"iterateLocalStreamInfo streamInfoMap isEmpty");
            return false;
        }
        for (RoomInfo roomInfo : mRoomInfoMap.values()) {
            SMObject.StreamInfoList streamInfoList = roomInfo.mStreamInfoList;
            if (streamInfoList == null) {
                continue;
            }

            YCLog.info(TAG, "iterateLocalStreamInfo info:" + streamInfoList.display());
            for (Map.Entry<String, SMObject.SingleStreamInfo> m : streamInfoList.streamInfoList.entrySet()) {
                SMObject.SingleStreamInfo stream = m.getValue();
                for (Map.Entry<Integer, SMObject.LineInfo> n : stream.singleInfo.entrySet()) {
                    for (SMObject.BitRateInfo i: n.getValue().bitRateInfoList) {
                        PlayConfig config = new PlayConfig();
                        // Only the H264 bitrate is copied, and codec and hard-decode are fixed,
                        // whatever the stream carries.
                        config.bitRate = i.H264BitRate;
                        config.codecType = "264";
                        config.hardDecode = 0;
                        config.lindId = n.getKey();
                        config.roomId = streamInfoList.roomID;
                        config.streamName = m.getKey();
                        config.streamID = stream.getStreamID();
                        config.uid = stream.uid;
                        config.property = stream.uProperty;
                        // When the client has no local play info, playUrl stays null and the
                        // config is still offered to the callback.
                        SMObject.PlayBackInfo playBackInfo = mStreamManage.getLocalPlayInfo(config.streamName, config.lindId, config.bitRate, 1, 0);
                        if (playBackInfo != null) {
                            config.playUrl = playBackInfo.url;
                        }
                        // With a null callback every config is built and the result is false.
                        if (callback != null && callback.onItem(config)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    void findStreamInfo(String roomId, long uid, int property, int lineId, int bitRate, boolean waitForUpdate, IGetStreamInfoCallBack callback) {
        StreamInfoFilter filter = new StreamInfoFilter(uid, property, lineId, bitRate, callback);
        YCLog.info(TAG, "findStreamInfo roomId:" + roomId + " isWait:" + waitForUpdate + " filter:" + filter);

        boolean find = iterateLocalStreamInfo(new IterateCallBack() {
            @Override
            public boolean onItem(PlayConfig config) {
                // The class monitor serializes this with the filter changes below and in
                // onUpdateLine and cancelFindStreamInfo, and onSuccess runs while it is held.
                synchronized (HYStreamManager.class) {
                    if (filter.isMatch(config.uid, config.property, config.lindId, config.bitRate)) {
                        YCLog.info(TAG, "findStreamInfo success config:" + config + " filter:" + filter);
                        if (filter.mCallback != null) {
                            filter.mCallback.onSuccess(config);
                        }
                        return true;
                    }
                    return false;
                }
            }
        });
        if (waitForUpdate && !find) {
            // 等待stream更新推送
            synchronized (HYStreamManager.class) {
                // 获取房间信息
                RoomInfo roomInfo;
                // The lock order here is the class monitor and then mRefCountLock; any other place
                // that nests both must use the same order.
                synchronized (mRefCountLock) {
                    roomInfo = mRoomInfoMap.get(roomId);
                    if (roomInfo == null) {
                        // An entry created only to hold a filter has a count of 0, so a later join
                        // raises it to 1.
                        roomInfo = new RoomInfo(null, 0);
                        mRoomInfoMap.put(roomId, roomInfo);
                    }
                }
                // 放入filter
                roomInfo.mStreamInfoFilters.put(uid, filter);
                YCLog.info(TAG,"findStreamInfo wait for update roomId:" + roomId + " filters:" + roomInfo.mStreamInfoFilters);
            }
        }
    }

    /**
     * Drops the parked filter for this uid, so its callback will not fire. The room entry stays
     * even if its count is 0.
     */
    void cancelFindStreamInfo(String roomId, long uid) {
        YCLog.info(TAG, "cancelFindStreamInfo roomId:"+ roomId + " uid:" + uid);
        synchronized (HYStreamManager.class) {
            // 获取房间信息
            RoomInfo roomInfo = mRoomInfoMap.get(roomId);
            if (roomInfo != null) {
                // 删除该filter
                roomInfo.mStreamInfoFilters.remove(uid);
            }
        }
    }

    /**
     * Parses externally supplied stream-list bytes for one room. A list for a different room is
     * rejected with false.
     */
    boolean parseStreamInfo(String roomId, byte[] data)
    {
        if (data == null) {
            YCLog.info(TAG, "parseStreamInfo roomId:" + roomId + " data is null");
            return false;
        }
        SMObject.StreamInfoList streamInfo = mStreamManage.parseLiveStreamInfo(data);
        if (!streamInfo.roomID.equals(roomId)) {
            YCLog.info(TAG,"parseStreamInfo roomId:" + roomId + " info {" + streamInfo.display() + "}");
            return false;
        }
        YCLog.info(TAG,"parseStreamInfo roomId:" + roomId + " info:" + streamInfo.display());
        synchronized (mRefCountLock) {
            // Storing a new RoomInfo replaces any existing entry for the room, so its pending
            // filters are discarded and its count restarts at 0.
            mRoomInfoMap.put(streamInfo.roomID, new RoomInfo(streamInfo, 0));
        }
        return true;
    }

    /**
     * Delegates the choice to the client. The listener is called synchronously, and true is
     * returned only when both the info and the listener are non-null.
     */
    boolean findPreferPlayBackInfo(String roomId, long uid, int property, PlayBackInfoListener listener) {
        SMObject.PlayBackInfo playBackInfo = mStreamManage.getPreferPlaybackInfo(roomId, property, uid, 1, 0);
        YCLog.info(TAG,"findPreferPlayBackInfo roomId:" + roomId + " anchorId:" + uid +" property:" + property + " info:" + playBackInfo);
        if (playBackInfo != null && listener != null) {
            listener.onPlayBackInfo(playBackInfo);
            return true;
        }
        return false;
    }

    String getStreamName(long uid) {
        String streamName = "";
        if (mRoomInfoMap.isEmpty()) {
            YCLog.info(TAG, "getStreamName uid:" + uid + " streamInfoMap isEmpty");
            return streamName;
        }
        for (RoomInfo roomInfo : mRoomInfoMap.values()) {
            final SMObject.StreamInfoList streamInfoList = roomInfo.mStreamInfoList;
            if (streamInfoList == null) {
                continue;
            }
            for (Map.Entry<String, SMObject.SingleStreamInfo> m : streamInfoList.streamInfoList.entrySet()) {
                YCLog.info(TAG, "getStreamName uid:" + m.getValue().uid + " uProperty:" + m.getValue().uProperty +" entry.getKey():" + m.getKey());
                if (m.getValue().uid == uid && m.getValue().uProperty == ORIGIN_PROPERTY) {
                    Iterator iterator = m.getValue().singleInfo.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry lineInfo = (Map.Entry) iterator.next();
                        int lineId = (int) lineInfo.getKey();
                        boolean haveFourLine = false;
                        YCLog.info(TAG, "getStreamName entry1.getKey():" + lineInfo.getKey());
                        if (lineId == 4) {
                            haveFourLine = true;
                        }
                        if (haveFourLine) {
                            streamName = m.getKey();
                            return streamName;
                        }
                    }
                }
            }
        }
        return streamName;
    }

    /**
     * Collects, per line id, the bitrates of the room's mix streams only. If two mix streams share
     * a line id, the later one in iteration order replaces the earlier set. An unknown room, or
     * one without a list, gives an empty map.
     */
    Map<Integer, Set<Integer>> getAllLineAndBitrates(String roomId) {
        Map<Integer, Set<Integer>> lineBitrates = new HashMap<Integer, Set<Integer>>();
        RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null || roomInfo.mStreamInfoList == null) {
            return lineBitrates;
        }

        Iterator iter = roomInfo.mStreamInfoList.streamInfoList.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry lineEntry = (Map.Entry)iter.next();
            SMObject.SingleStreamInfo stream =
                (SMObject.SingleStreamInfo)lineEntry.getValue();
            if (stream.uProperty != MIX_PROPERTY) {
                continue;
            }
            for (Map.Entry<Integer, SMObject.LineInfo> l: stream.singleInfo.entrySet()) {
                int lineId = l.getKey();
                SMObject.LineInfo linfo = l.getValue();
                Set<Integer> bitrates = new HashSet<>();
                for (SMObject.BitRateInfo i: linfo.getBitRateList()) {
                    bitrates.add(i.H264BitRate != -1 ? i.H264BitRate : i.H265BitRate);
                }
                lineBitrates.put(lineId, bitrates);
            }
        }
        return lineBitrates;
    }

    /**
     * Retries the room's parked filters against all cached configs. Because returning true ends
     * the walk, each call resolves at most one filter, and the others wait for the next update.
     */
    private void onUpdateLine(String roomId) {
        // 获取房间信息
        final RoomInfo roomInfo = mRoomInfoMap.get(roomId);
        if (roomInfo == null) {
            YCLog.info(TAG, "onUpdateLine roomId:" + roomId + " RoomInfo is null");
            return;
        }
        YCLog.info(TAG, "onUpdateLine filters:" + roomInfo.mStreamInfoFilters);
        iterateLocalStreamInfo(new IterateCallBack() {
            @Override
            public boolean onItem(PlayConfig config) {
                synchronized (HYStreamManager.class) {
                    // Only the filter parked under the config's uid is tested, so a filter whose
                    // uid is IGNORE is stored under -1 and is reached only by a config with uid
                    // -1.
                    StreamInfoFilter filter = roomInfo.mStreamInfoFilters.get(config.uid);
                    if (filter == null) {
                        return false;
                    }

                    if (!filter.isMatch(config.uid, config.property, config.lindId, config.bitRate)) {
                        return false;
                    }

                    if (filter.mCallback != null) {
                        filter.mCallback.onSuccess(config);
                    }

                    // Removed after its callback so each parked filter fires at most once.
                    roomInfo.mStreamInfoFilters.remove(config.uid);
                    return true;
                }
            }
        });
    }

    /**
     * Match criteria for a stream lookup. Each field equal to IGNORE matches any value, and a
     * config matches only when all four fields agree.
     */
    class StreamInfoFilter {
        long mUid = IGNORE;
        int mProperty = IGNORE;
        int mLineId = IGNORE;
        int  mBitrate = IGNORE;
        IGetStreamInfoCallBack mCallback = null;

        StreamInfoFilter(long uid, int property, int lineId, int bitrate, IGetStreamInfoCallBack callback) {
            mUid = uid;
            mProperty = property;
            mLineId = lineId;
            mBitrate = bitrate;
            mCallback = callback;
        }

        @Override
        public String toString() {
            return "StreamInfoFilter{" +
                "mUid=" + mUid +
                ", mProperty=" + mProperty +
                ", mLineId=" + mLineId +
                ", mBitrate=" + mBitrate +
                ", mCallback=" + mCallback +
                '}';
        }

        /**
         * Requires all four checks to pass; the first one that fails ends the evaluation.
         */
        boolean isMatch(long uid, int property, int lineId, int bitrate) {
            return isUidMatch(uid) && isPropertyMatch(property) && isLineIdMatch(lineId) && isBitrateMatch(bitrate);
        }

        private boolean isUidMatch(long uid) {
            return (mUid == IGNORE) || (mUid == uid);
        }

        private boolean isPropertyMatch(long property) {
            return (mProperty == IGNORE) || (mProperty == property);
        }

        private boolean isLineIdMatch(long lineId) {
            return (mLineId == IGNORE) || (mLineId == lineId);
        }

        private boolean isBitrateMatch(int bitrate) {
            return (mBitrate == IGNORE) || (mBitrate == bitrate);
        }
    }

    /**
     * Requests a push configuration from the client. The callback is called unconditionally, so it
     * must not be null. A non-zero code or a null ack calls onError with that code, which can be 0
     * when the ack is missing.
     */
    public void  getPublishInfo(String roomId, String streamName, String streamSign, int urlOption, int width, int hight, int mobileType, final String roomName, long reserved, int option, final IGetPublishInfoCallBack callback)
    {
        YCLog.info(TAG,"getPublishInfo roomId:"+roomId+" streamName:"+streamName+" w:"+width+" h:"+hight+" role:"+mobileType+" peerRoomId:"+roomName+" peerUid:"+reserved);
        ISMCallback getPubInfoCallback = new ISMCallback() {
            @Override
            public void onResponse(int i, Object ackObject) {
                YCLog.info(TAG,"getPublishInfo callback resCode:" + i);
                if (i != 0 || ackObject == null) {
                    YCLog.info(TAG,"getPublishInfo callback error");
                    callback.onError(i);
                   return;
                }

                SMObject.PushConfInfoRsp rsp = (SMObject.PushConfInfoRsp) ackObject;
                YCLog.info(HYStreamManager.this.TAG, "getPublishInfo onResponse, streamName:" + rsp.streamName
                    + " sequence: " + rsp.sequence
                    + " streamType " + rsp.streamType
                    + " upUrl " + rsp.upUrl
                    + " additionalParam " + rsp.additionalParam);
                // Stored before onSuccess so removePublishStream can refer to this publish while
                // the success callback runs and afterwards.
                mPublishConfig.roomId = roomId;
                mPublishConfig.streamName = rsp.streamName;
                mPublishConfig.sequence = rsp.sequence;
                mPublishConfig.streamType = rsp.streamType;
                callback.onSuccess(rsp.streamName, rsp.sequence, rsp.additionalParam, rsp.streamType, rsp.upUrl);
            }
        };
        mStreamManage.getPushConf(0,
                streamName,
                streamSign,
                0,
                ""+roomId,
                urlOption,
                width,
                hight,
                mobileType,
                roomName,
                reserved,
                0,
                -1,
                getPubInfoCallback);
    }

    /**
     * Uses the stream name and sequence from the last successful getPublishInfo; before any
     * success they are null and 0. The result is only logged.
     */
    public void removePublishStream(int streamType) {
        mStreamManage.removeMediaStream(mPublishConfig.streamName, mPublishConfig.sequence, streamType, new ISMCallback() {
            @Override
            public void onResponse(int i, Object o) {
                YCLog.info(TAG,"removePublishStream callback resCode:" + i);
            }
        });
    }

    /**
     * Pass-through; cb receives the client's response directly.
     */
    public void getUpStreamType(String roomId, String streamName, ISMCallback cb) {
        mStreamManage.getUpConfirmByRoomId(roomId, streamName, cb);
    }

    /**
     * Runs on the main looper. It handles stream-change and stream-stop pushes and ignores every
     * other message code.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000: // STREAM_CHANGE_NOTIFY
                    SMObject.StreamInfoList tmpInfoList = (SMObject.StreamInfoList) msg.obj;
                    RoomInfo roomInfo = mRoomInfoMap.get(tmpInfoList.roomID);
                    if (roomInfo == null) {
                        return;
                    }
                    if (roomInfo.mStreamInfoList == null) {
                        return;
                    }

                    final SMObject.StreamInfoList streamInfoList = roomInfo.mStreamInfoList;
                    Iterator iter = tmpInfoList.streamInfoList.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry)iter.next();
                        // A stream that arrives with an empty line map marks a removal.
                        if (((SMObject.SingleStreamInfo)entry.getValue()).singleInfo.isEmpty()) {
                            // remove

                            synchronized (mListenerLock) {
                                if (mStreamListener != null) {
                                    mStreamListener.onStreamLeave(tmpInfoList.roomID,
                                        ((SMObject.SingleStreamInfo) entry.getValue()).uid);
                                }
                            }

                            // onStreamLeave has already fired, even if the stream was never in the
                            // cache.
                            streamInfoList.streamInfoList.remove(entry.getKey());
                            YCLog.info(TAG,"handleMessage "
                                + "STREAM_CHANGE_NOTIFY onBroadcast "
                                + "remove stream:" + tmpInfoList.display()
                                + "all info:" + streamInfoList.display());
                            continue;
                        }

                        Iterator iterator = ((SMObject.SingleStreamInfo)entry.getValue()).singleInfo.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry lineInfo = (Map.Entry) iterator.next();
                            int lineId = (int) lineInfo.getKey();
                            if (lineId == 4 &&
                                ((SMObject.SingleStreamInfo)entry.getValue()).uProperty == ORIGIN_PROPERTY) {
                                YCLog.info(TAG,"on line4 stream arrive, uid:" + ((SMObject.SingleStreamInfo)entry.getValue()).uid);

                                synchronized (mListenerLock) {
                                    if (mStreamListener != null) {
                                        mStreamListener.onStreamArrive(tmpInfoList.roomID,
                                            ((SMObject.SingleStreamInfo) entry.getValue()).uid);
                                    }
                                }
                            }
                        }

                        // add
                        streamInfoList.streamInfoList.put((String) entry.getKey(), (SMObject.SingleStreamInfo) entry.getValue());
                        YCLog.info(TAG,"handleMessage "
                            + "STREAM_CHANGE_NOTIFY onBroadcast "
                            + "add stream:" + tmpInfoList.display()
                            + "all info:" + streamInfoList.display());
                    }

                    // Runs once after all entries are merged, so new streams can satisfy parked
                    // filters.
                    onUpdateLine(tmpInfoList.roomID);
                    break;
                // Removes the stopped stream by name from every cached room, without notifying the
                // listener or retrying filters.
                case 10002: // stream stopped
                    SMObject.MediaStopStream mediaStop = (SMObject.MediaStopStream) msg.obj;
                    YCLog.info(TAG,"onBroadcast streamInfo remove:" + mediaStop.sStreamName);
                    for (RoomInfo eachRoomInfo : mRoomInfoMap.values()) {
                        if (eachRoomInfo.mStreamInfoList != null) {
                            eachRoomInfo.mStreamInfoList.streamInfoList.remove(mediaStop.sStreamName);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called while the class monitor is held, either right away from findStreamInfo or later from
     * onUpdateLine.
     */
    public interface IGetStreamInfoCallBack {
        public void onSuccess(PlayConfig config);
    }

    /**
     * Both methods are called while mListenerLock is held. onStreamLeave comes only from the
     * main-looper handler, while onStreamArrive also comes from join responses.
     */
    public interface StreamListener {
        public void onStreamArrive(String roomId, long uid);
        public void onStreamLeave(String roomId, long uid);
    }

    /**
     * Exactly one of these is called for each push-configuration response.
     */
    public interface IGetPublishInfoCallBack {
        public void onSuccess(String streamName, long sequence, String additionalParam, int streamType, String upUrl);
        public void onError(int errCode);
    }

    /**
     * Return true to stop the walk in iterateLocalStreamInfo.
     */
    public interface IterateCallBack {
        public boolean onItem(PlayConfig info);
    }

    /**
     * Used by findPreferPlayBackInfo only when the client returns info.
     */
    interface PlayBackInfoListener {
        public void onPlayBackInfo(SMObject.PlayBackInfo info);
    }

    /**
     * A new instance is built for each item offered by iterateLocalStreamInfo, and lindId holds
     * the line id key.
     */
    public class PlayConfig {
        public String roomId;
        public String streamName;
        public String codecType;
        public long streamID;
        public int lindId;
        public int bitRate;
        public int hardDecode;
        public String playUrl;
        public long uid;
        public int property;

        @Override
        public String toString() {
            return "PlayConfig{" +
                    "roomId='" + roomId + '\'' +
                    ", streamName='" + streamName + '\'' +
                    ", codecType='" + codecType + '\'' +
                    ", streamID=" + streamID +
                    ", lindId=" + lindId +
                    ", bitRate=" + bitRate +
                    ", hardDecode=" + hardDecode +
                    ", playUrl='" + playUrl + '\'' +
                    ", uid=" + uid +
                    ", property=" + property +
                    '}';
        }
    }

    /**
     * Holds only the fields copied from the last successful push-configuration response.
     */
    public class PublishConfig {
        public String roomId;
        public String streamName;
        public long sequence;
        public int streamType;
    }
}
