/*
 * Contract for a service that keeps the current video-call room's state as paired getters and
 * setters: game id and info, room type, name, id, input type, room info, member limit, source and
 * share link. Callers read back later what was set earlier.
 */
package com.dallevex.domi.module.videocall.ui.service;

import com.duowan.DOMI.DomiRoomInfo;
import com.dallevex.commonlib.base.frame.IService;

public interface IVideoCallService extends IService {

    /**
     * 获取游戏id
     */
    long getGameId();

    /**
     * 设置游戏id
     */
    void setGameId(long gameId);

    /**
     * 获取游戏信息
     */
    String getGameInfo();

    /**
     * 设置游戏信息
     */
    void setGameInfo(String gameInfo);

    /**
     * 获取房间类型
     */
    int getRoomType();

    /**
     * 设置房间类型
     */
    void setRoomType(int type);

    String getRoomName();

    void setRoomName(String roomName);

    long getRoomId();

    void setRoomId(long roomId);

    int getInputType();

    void setInputType(int inputType);

    DomiRoomInfo getRoomInfo();

    void setRoomInfo(DomiRoomInfo roomInfo);

    void setMaxUserNum(int maxUserNum);

    int getMaxUserNum();

    int getFrom();

    void setFrom(int from);

    String getShareLink();

    void setShareLink(String shareLink);
}
