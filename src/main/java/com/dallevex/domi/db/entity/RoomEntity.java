/*
 * A Room table row for one room inside a channel, keyed by the channel and room ids together.
 * convertRoomInfo builds it from the server's ChannelRoomInfoVx, and the @Ignore fields hold extra
 * data in memory only.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.MyGroupMsgIDVx;

import java.io.Serializable;
import java.util.List;

/**
 * With a composite key, the same roomId under two different channels gives two separate rows.
 */
@Entity(primaryKeys = {"channelId", "roomId"})
public class RoomEntity implements Serializable {

    public long channelId = 0L;

    public long roomId = 0L;

    public long creatorUId = 0L;

    public int publicType = 1;

    public int banIMType = 0;

    public int audioType = 0;

    public String password = "";

    public String name = "";

    public String bulletin = "";

    public String avatar = "";

    public int userLimit = 0;

    public int userNumber = 0;

    public long createTime = 0L;

    public int isAccept = 1;

    public int unReadNum;

    // Not a column, so it is null on every row read back until code sets it.
    @Ignore
    public MyGroupMsgIDVx mMyGroupMsgIDVx;

    // Not stored either; rows loaded from the database carry a null list.
    @Ignore
    public List<ChannelUserEntity> roomUserList;

    // Marked @Ignore so that Room builds loaded rows through the full constructor, whose parameter
    // names must match the column fields.
    @Ignore
    public RoomEntity() {

    }

    public RoomEntity(long channelId, long roomId, long creatorUId, int publicType, int banIMType, int audioType, String password, String name, String bulletin, String avatar, int userLimit, int userNumber, long createTime, int isAccept, int unReadNum) {
        this.channelId = channelId;
        this.roomId = roomId;
        this.creatorUId = creatorUId;
        this.publicType = publicType;
        this.banIMType = banIMType;
        this.audioType = audioType;
        this.password = password;
        this.name = name;
        this.bulletin = bulletin;
        this.avatar = avatar;
        this.userLimit = userLimit;
        this.userNumber = userNumber;
        this.createTime = createTime;
        this.isAccept = isAccept;
        this.unReadNum = unReadNum;
    }

    @Override
    public String toString() {
        // Lists every column plus roomUserList, but leaves out mMyGroupMsgIDVx.
        return "RoomEntity{" +
                "channelId=" + channelId +
                ", roomId=" + roomId +
                ", creatorUId=" + creatorUId +
                ", publicType=" + publicType +
                ", banIMType=" + banIMType +
                ", audioType=" + audioType +
                ", password='" + password + '\'' +
                ", name='" + name + '\'' +
                ", bulletin='" + bulletin + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userLimit=" + userLimit +
                ", userNumber=" + userNumber +
                ", createTime=" + createTime +
                ", isAccept=" + isAccept +
                ", unReadNum=" + unReadNum +
                ", roomUserList=" + roomUserList +
                '}';
    }

    // isAccept is fixed to 1 and unReadNum to 0 for a fresh room. Any exception, such as a null
    // info, is printed and null is returned, so callers must check for null.
    public static RoomEntity convertRoomInfo(ChannelRoomInfoVx info) {
        try {
            return new RoomEntity(info.lChannelId, info.lRoomId, info.lCreatorUId, info.iPublicType, info.iBanIMType, info.iAudioType, info.sPassword, info.sName, info.sBulletin, info.sAvatar, info.iUserLimit, info.iUserNumber, info.lCreateTime, 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
