/*
 * Keeps video-call room state in memory as plain fields, one per stored setter, so each getter
 * returns what its setter last stored, or 0 or null before any call. The member limit is not kept
 * on its own but is read from the stored room info.
 */
package com.dallevex.domi.module.videocall.ui.service;

import com.duowan.DOMI.DomiRoomInfo;

public class VideoCallService implements IVideoCallService {

    private long mGameId;
    private String mGameInfo;
    private int mRoomType;
    private String mRoomName;
    private long mRoomId;
    private int mInputType;
    private String mShareLink;

    /**
     * Room info last passed to setRoomInfo; getMaxUserNum reads its member limit from here, so
     * that value changes whenever new room info is set.
     */
    private DomiRoomInfo mDomiRoomInfo;

    @Override
    public DomiRoomInfo getRoomInfo() {
        return mDomiRoomInfo;
    }

    @Override
    public void setRoomInfo(DomiRoomInfo roomInfo) {
        this.mDomiRoomInfo = roomInfo;
    }

    @Override
    public void setMaxUserNum(int maxUserNum) {

    }

    /**
     * Falls back to 0 while no room info is set, so callers get 0 rather than a null-pointer
     * failure before setRoomInfo is called.
     */
    @Override
    public int getMaxUserNum() {
        return mDomiRoomInfo != null ? mDomiRoomInfo.iMaxMemberCount : 0;
    }

    @Override
    public int getFrom() {
        return 0;
    }

    @Override
    public void setFrom(int from) {

    }

    @Override
    public long getGameId() {
        return mGameId;
    }

    @Override
    public void setGameId(long gameId) {
        mGameId = gameId;
    }

    @Override
    public String getGameInfo() {
        return mGameInfo;
    }

    @Override
    public void setGameInfo(String gameInfo) {
        mGameInfo = gameInfo;
    }

    @Override
    public int getRoomType() {
        return mRoomType;
    }

    @Override
    public void setRoomType(int type) {
        mRoomType = type;
    }

    @Override
    public String getRoomName() {
        return mRoomName;
    }

    @Override
    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public int getInputType() {
        return mInputType;
    }

    @Override
    public void setInputType(int inputType) {
        mInputType = inputType;
    }

    @Override
    public String getShareLink() {
        return mShareLink;
    }

    @Override
    public void setShareLink(String shareLink) {
        this.mShareLink = shareLink;
    }
}
