/*
 * Room entity for a chat session, keyed by the four ids channelId, roomId, targetUserId and
 * belongUserId. msgList is stored through MsgListConverter, while targetUserInfo and roomUserList
 * are kept in memory only. equals compares by session kind: when type is 0 it uses the channel and
 * room, otherwise the owning and target users. The two factories fill only the ids that their kind
 * needs and leave the other key columns at 0.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.TypeConverters;

import com.duowan.DOMI.AccountInfo;
import com.dallevex.domi.db.converter.MsgListConverter;
import com.dallevex.domi.module.chat.entity.MessageExtend;

import java.io.Serializable;
import java.util.List;

@Entity(primaryKeys = {"channelId", "roomId", "targetUserId", "belongUserId"})
public class ChatSessionEntity implements Serializable {
    @TypeConverters(MsgListConverter.class)
    public List<MessageExtend> msgList;
    public long channelId;
    public long roomId;
    public long targetUserId;
    public long belongUserId;
    public int type;

    @Ignore
    public AccountInfo targetUserInfo;
    @Ignore
    public List<ChannelUserEntity> roomUserList;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChatSessionEntity)) {
            return false;
        }

        ChatSessionEntity session = (ChatSessionEntity) obj;
        // type 0 is a group chat room session
        if (type == 0) {
            // Both ids must be positive. For example, two sessions with channel 3 and room 5 are
            // equal even when their belongUserId differs, while channelId 0 never compares equal.
            return channelId > 0 && channelId == session.channelId
                    && roomId > 0 && roomId == session.roomId;
        }

        // Other types compare only the owner and target user, ignoring channel and room.
        return belongUserId == session.belongUserId
                && targetUserId == session.targetUserId;
    }

    @Override
    public String toString() {
        return "ChatSessionEntity{" +
                "msgList=" + msgList +
                ", channelId=" + channelId +
                ", roomId=" + roomId +
                ", targetUserId=" + targetUserId +
                ", belongUserId=" + belongUserId +
                ", type=" + type +
                '}';
    }

    public static ChatSessionEntity createGroupChatSession(long userId, long channelId, long roomId) {
        ChatSessionEntity session = new ChatSessionEntity();
        session.belongUserId = userId;
        session.channelId = channelId;
        session.roomId = roomId;
        session.type = 0;
        return session;
    }

    public static ChatSessionEntity createPrivateChatSession(long userId, long domiId) {
        ChatSessionEntity session = new ChatSessionEntity();
        session.belongUserId = userId;
        session.targetUserId = domiId;
        // A private session leaves channelId and roomId at 0, so those key columns are still
        // filled.
        session.type = 10;
        return session;
    }
}
