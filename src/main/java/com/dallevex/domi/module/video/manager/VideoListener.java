/*
 * Callback contract for a video room and its games. It covers network connect and disconnect,
 * preview and room setup, face-match results, game ticks and clip playback, and member join,
 * accept, reject, kickout, timeout and exit. It also covers game-info updates, multi-link start
 * and stop, and hang-up. An implementer must supply all of them, or extend SimpleVideoCallListener
 * for empty defaults.
 */
package com.dallevex.domi.module.video.manager;

import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.UserGameInfo;

public interface VideoListener {

    void onNetConnect(int code);

    void onNetDisConnect();

    void onStartPreview(DomiRoomInfo roomInfo);

    void onRoomInited(DomiRoomInfo roomInfo);

    void onFaceResult(int scores, boolean isSame);

    /**
     * Network quality arrives as a MemberInfo, the same type used for member join and exit events.
     */
    void onNetStatusChanged(MemberInfo info);

    void onVideoGameTick(int times, DomiRoomInfo roomInfo);

    void changeMaxScore();

    /**
     * The parameter names are only labels; implementers such as SimpleVideoCallListener name the
     * same positions differently.
     */
    void onVideoGameVideoPlayStart(long maxScore, String srcUrls, int gameTime, int memberNums);

    void onVideoGameEnd(DomiRoomInfo roomInfo);

    void onVideoGameVideoPlayEnd();

    void onVideoGameStopVideo();

    void onRoomMemberJoin(MemberInfo member);

    void onRoomInfoChanged(DomiRoomInfo roomInfo, int changType);

    void onRoomMemberAccept(MemberInfo member);

    void onRoomMemberRealJoin(MemberInfo member);

    void onRoomMemberReject(MemberInfo member);

    void onRoomMemberKickout(MemberInfo member);

    void onRoomMemberTimeout(MemberInfo member);

    void onGameInfoChange(UserGameInfo info);

    void onRoomMemberExit(MemberInfo member);

    void onRoomMembersGameInfoChange(BatchGetUserGameInfoRsp info);

    void onMemberStatusChanged(MemberInfo info);

    void onStartMultiLink();

    void onStopMultiLink();

    void onHungUp();

}
