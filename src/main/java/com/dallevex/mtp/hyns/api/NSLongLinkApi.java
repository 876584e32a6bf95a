package com.dallevex.mtp.hyns.api;

/**
 * Pushes that arrive over the long link.
 */
public interface NSLongLinkApi {

    /** Link states: connecting, connected, disconnected, and logged in as a user. */
    int LINK_STATE_CONNECTING = 1;
    int LINK_STATE_CONNECTED = 2;
    int LINK_STATE_DISCONNECTED = 3;
    int LINK_STATE_LOGGED_IN = 4;

    void addPushListener(PushListener listener);

    /** Called on the long link's thread. */
    interface PushListener {
        void onLinkStateChange(int state);

        void onPush(HySignalMessage message);
    }

    /** One push: the notice uri, the JCE bytes of the notice, the group it was sent to. */
    class HySignalMessage {
        private final int iUri;
        private final byte[] sMsg;
        private final String sGroupId;

        public HySignalMessage(int iUri, byte[] sMsg, String sGroupId) {
            this.iUri = iUri;
            this.sMsg = sMsg;
            this.sGroupId = sGroupId;
        }

        public int getIUri() {
            return iUri;
        }

        public byte[] getSMsg() {
            return sMsg;
        }

        public String getSGroupId() {
            return sGroupId;
        }
    }
}
