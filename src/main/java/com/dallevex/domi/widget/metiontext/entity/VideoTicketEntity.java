/*
 * Invite data for video room and video game links. DomiVideoGameFilter keys entries by shareLink
 * and builds its label from fromNick.
 */
package com.dallevex.domi.widget.metiontext.entity;

//游戏房间房间连接，视频房间链接的Entity
public class VideoTicketEntity {

    public String shareLink;

    public long fromUid;   //来源用户uid

    public String fromNick;

    public String fromAvatar;

    public String creatorUid;

    public String creatorNick;

    public String creatorAvatar;

    public int maxCount;

    public int joinCount;

    public int roomStatus; //房间状态

}
