/*
 * Serializable payload of a shared video room message: who shared it, the room creator, the room
 * status, its capacity and joined count, and the share link.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;

/**
 * Im Msg视频房间分享 对象
 */
public class IMVideoCallEntity implements Serializable {
    public String fromNick;
    public long fromUid;
    public String fromAvatar;
    public String creatorUid;
    public String creatorNick;
    public String creatorAvatar;
    public int roomStatus;
    public int maxCount;
    public int joinCount;
    public String shareLink;
}
