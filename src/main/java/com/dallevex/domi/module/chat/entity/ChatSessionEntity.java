/*
 * Identifies a chat session either as a group chat, keyed by channel and room, or as a private
 * chat, keyed by owning user and target user. The two factories set type to 0 or 10 and fill only
 * the ids that kind uses. equals and hashCode branch on this object's type, so sessions are
 * matched in collections by those ids alone.
 */
package com.dallevex.domi.module.chat.entity;

import com.duowan.DOMI.AccountInfo;

import java.io.Serializable;
import java.util.Map;

public class ChatSessionEntity implements Serializable {
    //当前session的频道id,若为私聊，为0
    public long channelId;
    //当前session的房间id,若为私聊，为0
    public long roomId;
    //私聊时需要
    public long targetUserId;
    //会话所属的用户id
    public long belongUserId;

    //类型，10:私聊，0:群聊
    public int type;
    //私聊时，目标用户信息
    public AccountInfo targetUserInfo;
    //群成员时，我的角色 (4群主，3管理员，2语音管理员，1文字管理员，0普通成员)
    public int mMyUserType;
    //房间所有管理员的列表(管理员的uid对应的管理权限)
    public Map<Long, Integer> mMgrList;

    public long ownerUserId;

    //房间类型
    public int roomType;

    @Override
    public boolean equals(Object o) {
        if(o instanceof ChatSessionEntity){
            ChatSessionEntity entity = (ChatSessionEntity) o;
            // Type 0 compares channel and room ids and requires both to be positive, so a group
            // session with channelId 0 equals nothing, not even itself. Any other type compares
            // belongUserId and targetUserId instead.
            if(this.type == 0){
                if(this.channelId > 0 && this.channelId == entity.channelId
                        && this.roomId > 0 && this.roomId == entity.roomId){
                    return true;
                }else {
                    return false;
                }
            }else {
                if(this.belongUserId == entity.belongUserId && this.targetUserId == entity.targetUserId){
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if(this.type == 0){
            // Each long is folded to an int by XOR of its high and low halves, and the two results
            // are combined with 31. Example: channelId 5 and roomId 7 give 31*5+7 = 162.
            return 31 * (int) (channelId ^ (channelId >>> 32)) + (int) (roomId ^ (roomId >>> 32));
        }
        return 31 * (int) (belongUserId ^ (belongUserId >>> 32)) + (int) (targetUserId ^ (targetUserId >>> 32));
    }

    @Override
    public String toString() {
        return "ChatSessionEntity{" +
                ", channelId=" + channelId +
                ", roomId=" + roomId +
                ", targetUserId=" + targetUserId +
                ", belongUserId=" + belongUserId +
                ", type=" + type +
                '}';
    }

    /**
     * Leaves targetUserId at 0; belongUserId records which account owns the session.
     */
    public static ChatSessionEntity createGroupChatSession(long userId, long channelId, long roomId){
        ChatSessionEntity chatSession = new ChatSessionEntity();
        chatSession.belongUserId = userId;
        chatSession.channelId = channelId;
        chatSession.roomId = roomId;
        chatSession.type = 0;
        return chatSession;
    }

    /**
     * Leaves channelId and roomId at 0, so this session takes the non-group branch of equals and
     * hashCode.
     */
    public static ChatSessionEntity createPrivateChatSession(long userId, long targetUserId){
        ChatSessionEntity chatSession = new ChatSessionEntity();
        chatSession.belongUserId = userId;
        chatSession.targetUserId = targetUserId;
        chatSession.type = 10;
        return chatSession;
    }
}
