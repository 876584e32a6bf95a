/*
 * Shared keys and factories for jump requests. Each builder returns a Bundle whose EXTRA_ACTOIN
 * entry names the target with a KEY_ACTION_ constant or KEY_OPEN_APP, plus the ids that target
 * needs under the KEY_ argument keys. JumpTransferActivity reads such a bundle from the
 * EXTRA_DATAS intent extra and finishes at once for KEY_OPEN_APP. Otherwise it forwards the bundle
 * to JumpManager or to the launch activity, and EXTRA_FROM records where the jump came from.
 */
package com.dallevex.domi.push;

import android.os.Bundle;

public class JumpFilter {
    /**
     * Int entry holding one of the FROM_ codes below; JumpTransferActivity sets FROM_OUT_LINK on
     * bundles parsed from a URI.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";

    public static final int FROM_PUSH_NOTIFY = 1000;
    public static final int FROM_OUT_LINK = 1001;
    public static final int FROM_SPLASH = 1010;
    public static final int FROM_ENTER_DIALOG = 1011;

    /**
     * Action values stored under EXTRA_ACTOIN, each selecting one jump target.
     */
    public static final String KEY_ACTION_OPEN_ROOM = "KEY_ACTION_OPEN_ROOM";
    public static final String KEY_ACTION_PRIV_CHAT = "KEY_ACTION_PRIV_CHAT";
    public static final String KEY_ACTION_FRI_APPLY = "KEY_ACTION_FRI_APPLY";
    public static final String KEY_ACTION_POST_DETAIL = "KEY_ACTION_POST_DETAIL";
    public static final String KEY_ACTION_MSG_AT = "KEY_ACTION_MSG_AT";
    public static final String KEY_ACTION_MSG_LIKE = "KEY_ACTION_MSG_LIKE";
    public static final String KEY_ACTION_MSG_VIDEO_INVITE = "KEY_ACTION_MSG_VIDEO_INVITE";
    public static final String KEY_ACTION_MSG_VIDEO_CALL = "KEY_ACTION_MSG_VIDEO_CALL";
    public static final String KEY_ACTION_MSG_VIDEO_GAME_INVITE = "KEY_ACTION_MSG_VIDEO_GAME_INVITE";
    public static final String KEY_ACTION_VIDEO_GAME = "KEY_ACTION_VIDEO_GAME";
    public static final String KEY_ACTION_SYS_NOTICE = "KEY_ACTION_SYS_NOTICE";
    public static final String KEY_OPEN_APP = "KEY_OPEN_APP";

    /**
     * Argument keys; which ones a bundle holds depends on its action, as the builders below show.
     */
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    public static final String KEY_TARGET_UID = "KEY_TARGET_UID";
    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_INVITE_ID = "KEY_INVITE_ID";
    public static final String KEY_INVITE_CODE = "KEY_INVITE_CODE";
    public static final String KEY_CHECK_VALID = "KEY_CHECK_VALID";

    /**
     * EXTRA_DATAS is the intent extra under which a whole bundle travels. EXTRA_CLEAN_TASK is set
     * to false by every builder except the four video ones.
     */
    public static final String EXTRA_ACTOIN = "extra_action";
    public static final String EXTRA_DATAS = "extra_datas";
    public static final String EXTRA_CLEAN_TASK = "extra_clean_task";

    /**
     * Room and channel ids go under separate keys, and the caller passes roomId first.
     */
    public static Bundle getRoomBundle(long roomId, long channelId) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_OPEN_ROOM);
        data.putLong(KEY_ROOM_ID, roomId);
        data.putLong(KEY_CHANNEL_ID, channelId);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    public static Bundle getPrivChatBundle(long targetUid) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_PRIV_CHAT);
        data.putLong(KEY_TARGET_UID, targetUid);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    public static Bundle getFriendApplyBundle() {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_FRI_APPLY);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    public static Bundle getOpenAppBundle() {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_OPEN_APP);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    /**
     * The argument order is channelId, roomId, postId, which reverses the first two of
     * getRoomBundle. All three are long, so a swap compiles without warning.
     */
    public static Bundle getPostDetailBundle(long channelId, long roomId, long postId) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_POST_DETAIL);
        data.putLong(KEY_POST_ID, postId);
        data.putLong(KEY_ROOM_ID, roomId);
        data.putLong(KEY_CHANNEL_ID, channelId);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    public static Bundle getAtMsgBundle() {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_MSG_AT);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }

    /**
     * The int otherUid is stored under KEY_CHECK_VALID with putInt, while uid goes under
     * KEY_INVITE_ID as a long. Unlike the builders above, no EXTRA_CLEAN_TASK entry is added.
     */
    public static Bundle getVideoRoomInviteMsgBundle(long roomId, long uid, int otherUid) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_MSG_VIDEO_INVITE);
        data.putLong(KEY_ROOM_ID, roomId);
        data.putLong(KEY_INVITE_ID, uid);
        data.putInt(KEY_CHECK_VALID,otherUid);
        return data;
    }

    /**
     * Same layout as the video room invite bundle, differing only in the action value.
     */
    public static Bundle getVideoGameInviteMsgBundle(long roomId, long uid,int otherUid) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_MSG_VIDEO_GAME_INVITE);
        data.putLong(KEY_ROOM_ID, roomId);
        data.putLong(KEY_INVITE_ID, uid);
        data.putInt(KEY_CHECK_VALID, otherUid);
        return data;
    }




    /**
     * The channelUrl string is stored under KEY_INVITE_CODE. This builder and getVideoGameBundle
     * also omit EXTRA_CLEAN_TASK.
     */
    public static Bundle getVideoCallMsgBundle(String channelUrl, long uid) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_MSG_VIDEO_CALL);
        data.putString(KEY_INVITE_CODE, channelUrl);
        data.putLong(KEY_INVITE_ID, uid);
        return data;
    }

    public static Bundle getVideoGameBundle(String channelUrl, long uid) {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_VIDEO_GAME);
        data.putString(KEY_INVITE_CODE, channelUrl);
        data.putLong(KEY_INVITE_ID, uid);
        return data;
    }

    public static Bundle getSysMsgBundle() {
        Bundle data = new Bundle();
        data.putString(EXTRA_ACTOIN, KEY_ACTION_SYS_NOTICE);
        data.putBoolean(EXTRA_CLEAN_TASK, false);
        return data;
    }
}
