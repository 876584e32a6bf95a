// Stand-in for the vendor media SDK (com.dallevex.sdk): the requests handed to HYMedia.requestMethod.
package com.dallevex.sdk.live;

import java.util.HashMap;
import java.util.Map;

public class YCMediaRequest {

    public static class YCStartHuyaStream extends YCMediaRequest {
        public long uid;
        public Map<String, Long> streamIds;
        public int remixMode;
        public int coderate;
        public int clientType;
        public String appSysName;
        public int codec;

        public YCStartHuyaStream(long uid, Map<String, Long> streamIds, int remixMode, int coderate, int clientType, String appSysName, int codec) {
            this.uid = uid;
            this.streamIds = streamIds == null ? new HashMap<String, Long>() : new HashMap<>(streamIds);
            this.remixMode = remixMode;
            this.coderate = coderate;
            this.clientType = clientType;
            this.appSysName = appSysName;
            this.codec = codec;
        }
    }

    public static class YCStopHuyaStream extends YCMediaRequest {
        public YCStopHuyaStream() {
        }
    }
}
