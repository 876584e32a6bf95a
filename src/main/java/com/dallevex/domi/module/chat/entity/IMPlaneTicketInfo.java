/*
 * Serializable holder for a channel's and room's ids, names, avatar, bulletin, creator, creation
 * time, password and user limits. It has a toString that prints all fourteen fields.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;

public class IMPlaneTicketInfo implements Serializable{
    /**
     * 语音
     */
    public int audiotype;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 描述
     */
    public String bulletin;

    /**
     * 频道号
     */
    public long channel;

    /**
     * 频道类型 0表示房间 1表示班
     */
    public int channelType;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 创建者
     */
    public String creator;

    public int eupt;

    /**
     * 频道名
     */
    public String name;

    /**
     * 密码
     */
    public String password;

    /**
     * 房间号
     */
    public long room;

    /**
     * 空间人数
     */
    public int userLimit;

    public int userNumber;

    public String roomname;

    @Override
    public String toString() {
        // The output is labelled PlaneTicketInfo and spells audiotype as audioType, so log
        // searches must use those spellings; the string values are wrapped in single quotes, which
        // makes null print as 'null'.
        return "PlaneTicketInfo{" +
                "audioType=" + audiotype +
                ", avatar='" + avatar + '\'' +
                ", bulletin='" + bulletin + '\'' +
                ", channel=" + channel +
                ", channelType=" + channelType +
                ", createTime=" + createTime +
                ", creator='" + creator + '\'' +
                ", eupt=" + eupt +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", room=" + room +
                ", userLimit=" + userLimit +
                ", userNumber=" + userNumber +
                ", roomname='" + roomname + '\'' +
                '}';
    }
}
