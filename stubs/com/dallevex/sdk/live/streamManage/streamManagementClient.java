// Stand-in for the vendor media SDK (com.dallevex.sdk): the stream-management client; rooms and their published streams are kept in memory for the process, and answers and pushes arrive on the main thread.
package com.dallevex.sdk.live.streamManage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class streamManagementClient {
    private static final String TAG = "streamManagementClient";
    /**
     * Push message codes understood by the handlers.
     */
    private static final int STREAM_CHANGE_NOTIFY = 10000;
    private static final int STREAM_STOP_NOTIFY = 10002;
    private static final int ORIGIN_PROPERTY = 1;
    /**
     * The line every published stream is offered on.
     */
    private static final int PUBLISH_LINE = 4;
    /**
     * Stream type answered for a publish: the vendor's own low-latency path.
     */
    private static final int HY_STREAM_TYPE = 5;

    /**
     * Shared by every client: room id to stream name to stream.
     */
    private static final Map<String, Map<String, SMObject.SingleStreamInfo>> sRooms = new HashMap<>();
    private static final Map<String, String> sStreamRoom = new HashMap<>();
    private static final List<streamManagementClient> sClients = new ArrayList<>();
    private static long sSequence;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Handler> mPushHandlers = new ArrayList<>();
    private final List<String> mGroups = new ArrayList<>();

    private streamManagementClient() {
    }

    public static streamManagementClient create() {
        streamManagementClient client = new streamManagementClient();
        synchronized (sRooms) {
            sClients.add(client);
        }
        return client;
    }

    public void addPushMsgHandler(Handler handler) {
        synchronized (sRooms) {
            if (handler != null && !mPushHandlers.contains(handler)) {
                mPushHandlers.add(handler);
            }
        }
    }

    /**
     * Answers 0 with a copy of the room's current streams; an unknown room has none.
     */
    public void getStreamInfoByRoom(String roomId, ISMCallback callback) {
        SMObject.StreamInfoList list;
        synchronized (sRooms) {
            list = snapshot(roomId);
        }
        answer(callback, 0, list);
    }

    /**
     * Pushes about the rooms of the joined groups reach this client's handlers.
     */
    public void joinGroup(Vector<String> groupIds, ISMCallback callback) {
        synchronized (sRooms) {
            for (String id : groupIds) {
                if (!mGroups.contains(id)) {
                    mGroups.add(id);
                }
            }
        }
        answer(callback, 0, null);
    }

    public void quitGroup(Vector<String> groupIds, ISMCallback callback) {
        synchronized (sRooms) {
            mGroups.removeAll(groupIds);
        }
        answer(callback, 0, null);
    }

    /**
     * The play address of a stream on a line; null when the stream is not published.
     */
    public SMObject.PlayBackInfo getLocalPlayInfo(String streamName, int lineId, int bitRate, int arg1, int arg2) {
        synchronized (sRooms) {
            if (!sStreamRoom.containsKey(streamName)) {
                return null;
            }
        }
        return playBackInfo(streamName, lineId);
    }

    /**
     * The first origin stream of the uid in the room; null when it has none. The property argument
     * says which kind the caller prefers; origin streams are the only kind kept here.
     */
    public SMObject.PlayBackInfo getPreferPlaybackInfo(String roomId, int property, long uid, int arg1, int arg2) {
        synchronized (sRooms) {
            Map<String, SMObject.SingleStreamInfo> streams = sRooms.get(roomId);
            if (streams == null) {
                return null;
            }
            for (Map.Entry<String, SMObject.SingleStreamInfo> entry : streams.entrySet()) {
                if (entry.getValue().uid == uid) {
                    return playBackInfo(entry.getKey(), PUBLISH_LINE);
                }
            }
        }
        return null;
    }

    /**
     * Stream info handed over by the app as bytes is the room id in UTF-8; the answer lists what is
     * published in that room.
     */
    public SMObject.StreamInfoList parseLiveStreamInfo(byte[] data) {
        String roomId = data == null ? "" : new String(data, StandardCharsets.UTF_8).trim();
        synchronized (sRooms) {
            return snapshot(roomId);
        }
    }

    /**
     * Answers the publish settings for a stream: the given name, or a new one made from the room
     * and user, a new sequence number and the stream type. An anchor (mobileType 1) publishing in
     * its own room (no target room) gets its stream listed in the room, and clients in the room's
     * group are told.
     */
    public void getPushConf(int appId, String streamName, String streamSign, int arg1, String roomId, int codeRate, int width,
                            int height, int mobileType, String targetRoomId, long targetUid, int arg2, int arg3, ISMCallback callback) {
        long uid = HYSDK.getInstance().getUid();
        SMObject.PushConfInfoRsp rsp = new SMObject.PushConfInfoRsp();
        synchronized (sRooms) {
            rsp.sequence = ++sSequence;
        }
        rsp.streamName = TextUtils.isEmpty(streamName) ? roomId + "-" + uid : streamName;
        rsp.streamType = HY_STREAM_TYPE;
        rsp.upUrl = "";
        rsp.additionalParam = "seq=" + rsp.sequence;
        if (mobileType == 1 && TextUtils.isEmpty(targetRoomId)) {
            addStream(roomId, rsp.streamName, uid, codeRate);
        }
        YCLog.info(TAG, "getPushConf roomId:%s streamName:%s seq:%d", roomId, rsp.streamName, rsp.sequence);
        answer(callback, 0, rsp);
    }

    /**
     * Takes the stream out of its room and tells the clients in the room's group.
     */
    public void removeMediaStream(String streamName, long sequence, int streamType, ISMCallback callback) {
        String roomId;
        synchronized (sRooms) {
            roomId = sStreamRoom.remove(streamName);
            if (roomId != null) {
                Map<String, SMObject.SingleStreamInfo> streams = sRooms.get(roomId);
                if (streams != null) {
                    streams.remove(streamName);
                }
            }
        }
        if (roomId != null) {
            SMObject.MediaStopStream stop = new SMObject.MediaStopStream();
            stop.sStreamName = streamName;
            broadcast(roomId, STREAM_STOP_NOTIFY, stop);
        }
        answer(callback, streamName == null ? -1 : 0, null);
    }

    /**
     * Answers the publish settings already given for a published stream, or -1 when it is not
     * published.
     */
    public void getUpConfirmByRoomId(String roomId, String streamName, ISMCallback callback) {
        boolean published;
        synchronized (sRooms) {
            published = roomId != null && roomId.equals(sStreamRoom.get(streamName));
        }
        if (!published) {
            answer(callback, -1, null);
            return;
        }
        SMObject.PushConfInfoRsp rsp = new SMObject.PushConfInfoRsp();
        rsp.streamName = streamName;
        rsp.streamType = HY_STREAM_TYPE;
        rsp.upUrl = "";
        rsp.additionalParam = "";
        answer(callback, 0, rsp);
    }

    private void addStream(String roomId, String streamName, long uid, int bitrate) {
        SMObject.SingleStreamInfo stream = new SMObject.SingleStreamInfo();
        stream.uid = uid;
        stream.uProperty = ORIGIN_PROPERTY;
        stream.streamID = HYMedia.getInstance().generateStreamId(streamName, 0);
        SMObject.LineInfo line = new SMObject.LineInfo();
        SMObject.BitRateInfo rate = new SMObject.BitRateInfo();
        rate.H264BitRate = bitrate;
        line.bitRateInfoList.add(rate);
        stream.singleInfo.put(PUBLISH_LINE, line);
        synchronized (sRooms) {
            Map<String, SMObject.SingleStreamInfo> streams = sRooms.get(roomId);
            if (streams == null) {
                streams = new HashMap<>();
                sRooms.put(roomId, streams);
            }
            streams.put(streamName, stream);
            sStreamRoom.put(streamName, roomId);
        }
        SMObject.StreamInfoList change = new SMObject.StreamInfoList();
        change.roomID = roomId;
        change.roomGroupID = groupOf(roomId);
        change.streamInfoList.put(streamName, stream);
        broadcast(roomId, STREAM_CHANGE_NOTIFY, change);
    }

    private static void broadcast(String roomId, int what, Object obj) {
        String group = groupOf(roomId);
        List<Handler> handlers = new ArrayList<>();
        synchronized (sRooms) {
            for (streamManagementClient client : sClients) {
                if (client.mGroups.contains(group)) {
                    handlers.addAll(client.mPushHandlers);
                }
            }
        }
        for (Handler handler : handlers) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    private static String groupOf(String roomId) {
        return "room-" + roomId;
    }

    private static SMObject.StreamInfoList snapshot(String roomId) {
        SMObject.StreamInfoList list = new SMObject.StreamInfoList();
        list.roomID = roomId == null ? "" : roomId;
        list.roomGroupID = groupOf(list.roomID);
        Map<String, SMObject.SingleStreamInfo> streams = sRooms.get(list.roomID);
        if (streams != null) {
            list.streamInfoList.putAll(streams);
        }
        return list;
    }

    private static SMObject.PlayBackInfo playBackInfo(String streamName, int lineId) {
        SMObject.PlayBackInfo info = new SMObject.PlayBackInfo();
        info.url = "hy://" + streamName;
        info.lineId = lineId;
        return info;
    }

    private void answer(final ISMCallback callback, final int resCode, final Object ackObject) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(resCode, ackObject);
            }
        });
    }
}
