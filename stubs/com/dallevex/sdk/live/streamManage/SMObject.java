// Stand-in for the vendor media SDK (com.dallevex.sdk): the stream-management data objects (rooms, streams, lines, bitrates, publish answers).
package com.dallevex.sdk.live.streamManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMObject {

    public static class BitRateInfo {
        public int H264BitRate = -1;
        public int H265BitRate = -1;

        @Override
        public String toString() {
            return "{h264:" + H264BitRate + ",h265:" + H265BitRate + "}";
        }
    }

    public static class LineInfo {
        public List<BitRateInfo> bitRateInfoList = new ArrayList<>();

        public List<BitRateInfo> getBitRateList() {
            return bitRateInfoList;
        }
    }

    public static class SingleStreamInfo {
        public long uid;
        public int uProperty;
        public long streamID;
        /**
         * Keyed by line id; empty for a stream that has left.
         */
        public Map<Integer, LineInfo> singleInfo = new HashMap<>();

        public long getStreamID() {
            return streamID;
        }
    }

    public static class StreamInfoList {
        public String roomID = "";
        public String roomGroupID = "";
        /**
         * Keyed by stream name.
         */
        public Map<String, SingleStreamInfo> streamInfoList = new HashMap<>();

        public String display() {
            StringBuilder sb = new StringBuilder("roomID:").append(roomID).append(" group:").append(roomGroupID).append(" streams:[");
            for (Map.Entry<String, SingleStreamInfo> entry : streamInfoList.entrySet()) {
                sb.append(entry.getKey()).append("{uid:").append(entry.getValue().uid)
                        .append(",property:").append(entry.getValue().uProperty)
                        .append(",lines:").append(entry.getValue().singleInfo.keySet()).append("}");
            }
            return sb.append("]").toString();
        }
    }

    public static class PlayBackInfo {
        public String url;
        public int lineId;

        @Override
        public String toString() {
            return "PlayBackInfo{url=" + url + ", lineId=" + lineId + '}';
        }
    }

    public static class PushConfInfoRsp {
        public String streamName;
        public long sequence;
        public int streamType;
        public String upUrl;
        public String additionalParam;
    }

    public static class MediaStopStream {
        public String sStreamName;
    }
}
