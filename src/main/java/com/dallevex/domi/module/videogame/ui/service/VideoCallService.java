/*
 * Keeps the state of one video game room in memory: room info, game id and info, room type, name
 * and start time, each stored by its setter and returned by its getter. The member limit is not a
 * field of its own and is read from the stored room info instead.
 */
package com.dallevex.domi.module.videogame.ui.service;

import com.duowan.DOMI.DomiRoomInfo;

public class VideoCallService implements IVideoCallService {

    private DomiRoomInfo mDomiRoomInfo;
    private long mGameId;
    private String mGameInfo;
    private int mRoomType;
    private String mRoomName;
    /**
     * Starts at -1 so a read before setGameStartTime gives -1 rather than 0.
     */
    private long mGameStartTime = -1;

    @Override
    public DomiRoomInfo getRoomInfo() {
        return mDomiRoomInfo;
    }

    @Override
    public void setRoomInfo(DomiRoomInfo mDomiRoomInfo) {
        this.mDomiRoomInfo = mDomiRoomInfo;
    }

    @Override
    public int getMaxUserNum() {
        // Falls back to 0 while no room info is set; e.g. after setRoomInfo with iMaxMemberCount 6
        // this returns 6.
        return mDomiRoomInfo != null ? mDomiRoomInfo.iMaxMemberCount : 0;
    }

    @Override
    public void setMaxUserNum(int mMaxUserNum) {

    }

    @Override
    public long getGameId() {
        return mGameId;
    }

    @Override
    public void setGameId(long mGameId) {
        this.mGameId = mGameId;
    }

    @Override
    public String getGameInfo() {
        return mGameInfo;
    }

    @Override
    public void setGameInfo(String mGameInfo) {
        this.mGameInfo = mGameInfo;
    }

    @Override
    public int getRoomType() {
        return mRoomType;
    }

    @Override
    public void setRoomType(int mRoomType) {
        this.mRoomType = mRoomType;
    }

    @Override
    public String getRoomName() {
        return mRoomName;
    }

    @Override
    public void setRoomName(String mRoomName) {
        this.mRoomName = mRoomName;
    }

    @Override
    public long getGameStartTime() {
        return mGameStartTime;
    }

    @Override
    public void setGameStartTime(long mGameStartTime) {
        this.mGameStartTime = mGameStartTime;
    }

    @Override
    public int getFrom() {
        return 0;
    }

    @Override
    public void setFrom(int mFrom) {

    }
}
