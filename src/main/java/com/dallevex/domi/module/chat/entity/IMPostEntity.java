/*
 * Serializable record of a post attached to a chat message. It holds the post's id, text and
 * server-supplied extra content, the poster's identity and avatar, the target room and channel,
 * the share link, the channel name for display and a status code.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;

public class IMPostEntity implements Serializable {
    /**
     * 帖子的id
     */
    public long postId;

    /**
     * 来自服务器的字段
     * 用于记录与此帖子相关的补充信息
     */
    public String postExtraContent;

    /**
     * 概述表达的内容
     * 发帖、回帖时填写
     */
    public String postContent;

    /**
     * 发帖人的channelNick
     */
    public String posterChannelNick;

    /**
     * 发帖人的nick
     */
    public String posterNick;

    /**
     * 发帖人的uid
     */
    public long posterId;

    /**
     * 发帖人的avatar
     */
    public String posterAvatar;

    /**
     * 帖子发送至那个房间
     */
    public long roomId;

    /**
     * 帖子所在频道
     */
    public long channelId;

    /**
     * 分享链接
     */
    public String shareLink;

    /**
     * 只是用于显示时，左下角的频道
     */
    public String channelName;

    /**
     * 帖子状态，见EPostStatus
     */
    public int postStatus;
}
