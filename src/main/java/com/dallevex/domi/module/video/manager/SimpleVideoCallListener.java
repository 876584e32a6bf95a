/*
 * Implements every VideoListener callback with an empty body. A subclass can override only the
 * events it cares about, and every other event is ignored. The class is not abstract, so it can
 * also be registered directly as a listener that does nothing. Keeping it compiling means adding
 * an empty override here for each method added to VideoListener.
 */
package com.dallevex.domi.module.video.manager;

import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.UserGameInfo;

public class SimpleVideoCallListener implements VideoListener {

    @Override
    public void onNetConnect(int code) {
    }

    @Override
    public void onStartPreview(DomiRoomInfo info) {
    }

    @Override
    public void onRoomInited(DomiRoomInfo roomInfo) {

    }

    /**
     * Java binds parameters by position, so result and success receive the interface's scores and
     * isSame.
     */
    @Override
    public void onFaceResult(int result, boolean success) {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetStatusChanged(MemberInfo status) {

    }

    @Override
    public void onVideoGameTick(int tick, DomiRoomInfo info) {
    }

    @Override
    public void changeMaxScore() {
    }

    /**
     * The parameter names here differ from VideoListener's (maxScore, srcUrls, gameTime,
     * memberNums); values arrive by position, so domiUid gets the interface's first argument.
     */
    @Override
    public void onVideoGameVideoPlayStart(long domiUid, String tag, int score, int maxWrongCount) {
    }

    @Override
    public void onVideoGameEnd(DomiRoomInfo info) {
    }

    @Override
    public void onVideoGameVideoPlayEnd() {
    }

    @Override
    public void onVideoGameStopVideo() {
    }

    @Override
    public void onRoomMemberJoin(MemberInfo member) {
    }

    @Override
    public void onRoomMemberRealJoin(MemberInfo info) {
    }

    @Override
    public void onRoomMemberExit(MemberInfo member) {
    }

    /**
     * changType is passed through unread here; its values are set by the caller of the interface.
     */
    @Override
    public void onRoomInfoChanged(DomiRoomInfo roomInfo, int changType) {
    }

    @Override
    public void onRoomMemberAccept(MemberInfo member) {
    }

    @Override
    public void onRoomMemberReject(MemberInfo member) {
    }

    @Override
    public void onRoomMemberKickout(MemberInfo member) {

    }

    @Override
    public void onRoomMemberTimeout(MemberInfo member) {
    }

    @Override
    public void onGameInfoChange(UserGameInfo selfInfo) {

    }

    @Override
    public void onRoomMembersGameInfoChange(BatchGetUserGameInfoRsp info) {

    }

    @Override
    public void onMemberStatusChanged(MemberInfo info) {

    }

    @Override
    public void onStartMultiLink() {

    }

    @Override
    public void onStopMultiLink() {

    }

    /**
     * Empty like every other callback, so a hang-up is dropped unless a subclass overrides it.
     */
    @Override
    public void onHungUp() {

    }
}
