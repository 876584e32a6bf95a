package com.dallevex.mtp.hyns.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining and leaving push groups: pushes sent to a group reach every link that joined it.
 */
public interface NSRegisterApi {

    void registerGroup(ArrayList<String> groupIds, RegisterPushMsgListener listener);

    void unRegisterGroup(ArrayList<String> groupIds, UnRegisterPushMsgListener listener);

    interface RegisterPushMsgListener {
        void onRegisterSucceed(RegistResultInfo registResultInfo);

        void onRegisterFailed(RegistResultInfo registResultInfo);
    }

    interface UnRegisterPushMsgListener {
        void onUnRegisterSucceed(RegistResultInfo registResultInfo);

        void onUnRegisterFailed(RegistResultInfo registResultInfo);
    }

    /** The server's answer to one join or leave. */
    class RegistResultInfo {
        private final int mResCode;
        private final String mMsg;
        private final List<String> mGroupIds;

        public RegistResultInfo(int resCode, String msg, List<String> groupIds) {
            mResCode = resCode;
            mMsg = msg;
            mGroupIds = groupIds;
        }

        @Override
        public String toString() {
            return "RegistResultInfo{resCode=" + mResCode + ", msg=" + mMsg + ", groupIds=" + mGroupIds + "}";
        }
    }
}
