/*
 * Serializable state of a video room: its id, name, videoEnd value, status, online count, a room
 * type that defaults to 0, a game id and the list of users in it.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频房间状态
 */
public class IMVideoCallStateEntity implements Serializable {
    /**
     * 标记视频频道
     */
    public long videoRoom;

    public int videoEnd;

    /**
     * 视频频道名称
     */
    public String videoRoomName;

    /**
     * 房间状态
     */
    public int status;

    /**
     * 视频频道中在线的人数
     */
    public int onlineUserNum;

    /**
     * 多人语音需要使用
     */
    public int roomType = 0;

    public long gameId;

    public List<IMVideoCallUser> account;
}
