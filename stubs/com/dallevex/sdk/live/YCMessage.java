// Stand-in for the vendor media SDK (com.dallevex.sdk): the message payloads sent to handlers added with HYMedia.addMsgHandler.
package com.dallevex.sdk.live;

public class YCMessage {

    /**
     * Sent with message code 101. state 1 means the video link is up, 0 that it is down.
     */
    public static class VideoLinkInfo {
        public int state;

        public VideoLinkInfo(int state) {
            this.state = state;
        }
    }
}
