/*
 * Serializable user entry for a video room: uid, nickname and avatar.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;

/**
 * 视频房间内的用户
 */
public class IMVideoCallUser implements Serializable{
    public long uid;
    public String nick;
    public String avatar;
}
