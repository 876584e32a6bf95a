/*
 * Holds one local notice for the chat list; MessageExtend wraps it, using time for its time label
 * and displayContent as the message text.
 */
package com.dallevex.domi.module.chat.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    public long roomId;
    public long channelId;
    public NoticeType mNoticeType;
    public int range;
    public long time;

    public long targetUid;
    public String displayContent;

    /**
     * Only range is set here and it is stored unchecked; the NoticeRange constants name the values
     * for private chat, room, channel and all scopes.
     */
    public NoticeInfo(int range) {
        this.range = range;
    }

    public String getNoticeContent() {
        return displayContent;
    }

    /**
     * Kinds of notice; nothing in this class reads mNoticeType, so the kind chosen does not change
     * getNoticeContent.
     */
    public enum NoticeType {
        /**
         * 加入房间
         */
        TYPE_JOIN_ROOM,
        /**
         * 退出房间
         */
        TYPE_EXIT_ROOM,
        /**
         * 建群
         */
        TYPE_CREATE_ROOM,
        /**
         * 更改群信息
         */
        TYPE_EDIT_ROOM_INFO,
        /**
         * 私聊对方不是好友提示
         */
        TYPE_PRIV_CHAT_NOT_FRIEND,
        /**
         * 网络错误
         */
        TYPE_NET_ERROR,
        /**
         * 踢人
         */
        TYPE_KICK_USER_FROM_ROOM,
        /**
         * 转让频道主
         */
        TYPE_TRANSFER_CHANNEL_CREATOR,
        /**
         * 授权管理员
         */
        TYPE_AUTHORIZE_ADMIN
    }

    public interface NoticeRange {
        /**
         * 私信范围
         */
        int RANGE_PRV_CHAT = 100;
        /**
         * 群范围
         */
        int RANGE_ROOM = 101;
        /**
         * 频道范围
         */
        int RANGE_CHANNEL = 110;
        /**
         * 不知道，所有范围
         */
        int RANGE_ALL = 111;
    }
}
