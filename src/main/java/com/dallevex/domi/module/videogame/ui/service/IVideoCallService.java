/*
 * Declares paired getters and setters for a video call room's info, member limit, game id and
 * info, room type, name, start time and from value, as an IService.
 */
package com.dallevex.domi.module.videogame.ui.service;

import com.duowan.DOMI.DomiRoomInfo;
import com.dallevex.commonlib.base.frame.IService;

public interface IVideoCallService extends IService {

    DomiRoomInfo getRoomInfo();

    void setRoomInfo(DomiRoomInfo mDomiRoomInfo);

    int getMaxUserNum();

    void setMaxUserNum(int mMaxUserNum);

    long getGameId();

    void setGameId(long mGameId);

    String getGameInfo();

    void setGameInfo(String mGameInfo);

    int getRoomType();

    void setRoomType(int mRoomType);

    String getRoomName();

    void setRoomName(String mRoomName);

    long getGameStartTime();

    void setGameStartTime(long mGameStartTime);

    int getFrom();

    void setFrom(int mFrom);
}
