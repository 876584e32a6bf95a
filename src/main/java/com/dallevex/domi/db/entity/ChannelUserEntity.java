/*
 * Holds one user's state inside a channel as a Room row of table channel_user, keyed by the
 * channelId and domiId pair, so a user has at most one row per channel. Room builds rows through
 * the 17-argument constructor because the no-argument one is marked @Ignore, and reads and writes
 * every column through the plain getters and setters. convertUserInfo maps a
 * ChannelUserBasicInfoVx into this entity, filling the fields it does not supply with fixed
 * values.
 */
package com.dallevex.domi.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

import com.duowan.DOMI.ChannelUserBasicInfoVx;

import java.io.Serializable;

@Entity(tableName = "channel_user", primaryKeys = {"channelId", "domiId"})
public class ChannelUserEntity implements Serializable {
    private long channelId;
    private long roomId;
    private long domiId;
    private long online;
    private String nick;
    private String avatar;
    private int userType;

    /**
     * 0普通禁言，1永久禁言
     */
    private int userBanned;


    private int joinTime;

    /**
     *  1上麦，0下麦
     */
    private int joinAudio;

    /**
     *　1聊天室或者语音聊天区麦序，1有麦，0无麦
     */
    private int micAvailable = 1;

    /**
     * 1麦状态可控，0麦被锁
     */
    private int micSwitch = 1;

    /**
     * 设置静音, 1有设置, 0未设置
     */
    private int silience = 0;

    /**
     * 上麦者音量百分比(0-100)
     */
    private int volume;

    // convertUserInfo fills sessionId from the info object but always leaves audioSessionId at 0.
    private long sessionId;
    private long audioSessionId;

    // convertUserInfo sets this to 0, so any other value comes only through the setter or the full
    // constructor.
    private int block;

    // @Ignore keeps Room from using this constructor; objects made here start with micAvailable
    // and micSwitch at 1 and every other field zero or null.
    @Ignore
    public ChannelUserEntity() {
    }

    // convertUserInfo passes its values by position, so reordering these parameters would silently
    // shift values into the wrong fields.
    public ChannelUserEntity(long channelId,
                             long roomId,
                             long domiId,
                             long online,
                             String nick,
                             String avatar,
                             int userType,
                             int userBanned,
                             int joinTime,
                             int joinAudio,
                             int micAvailable,
                             int micSwitch,
                             int silience,
                             int volume,
                             long sessionId,
                             long audioSessionId,
                             int block) {
        this.channelId = channelId;
        this.roomId = roomId;
        this.domiId = domiId;
        this.online = online;
        this.nick = nick;
        this.avatar = avatar;
        this.userType = userType;
        this.userBanned = userBanned;
        this.joinTime = joinTime;
        this.joinAudio = joinAudio;
        this.micAvailable = micAvailable;
        this.micSwitch = micSwitch;
        this.silience = silience;
        this.volume = volume;
        this.sessionId = sessionId;
        this.audioSessionId = audioSessionId;
        this.block = block;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getDomiId() {
        return domiId;
    }

    public void setDomiId(long domiId) {
        this.domiId = domiId;
    }

    public long getOnline() {
        return online;
    }

    public void setOnline(long online) {
        this.online = online;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserBanned() {
        return userBanned;
    }

    public void setUserBanned(int userBanned) {
        this.userBanned = userBanned;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getMicSwitch() {
        return micSwitch;
    }

    public void setMicSwitch(int micSwitch) {
        this.micSwitch = micSwitch;
    }

    public int getMicAvailable() {
        return micAvailable;
    }

    public void setMicAvailable(int micAvailable) {
        this.micAvailable = micAvailable;
    }

    public int getJoinAudio() {
        return joinAudio;
    }

    public void setJoinAudio(int joinAudio) {
        this.joinAudio = joinAudio;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getAudioSessionId() {
        return audioSessionId;
    }

    public void setAudioSessionId(long audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getSilience() {
        return silience;
    }

    public void setSilience(int silience) {
        this.silience = silience;
    }

    // Maps by position: lUserId becomes domiId, and the fixed arguments set userBanned 0,
    // joinAudio 0, micAvailable 1, micSwitch 0, silience 0, volume 0, audioSessionId 0 and block
    // 0, so micSwitch ends at 0 here though the empty constructor leaves it at 1.
    public static ChannelUserEntity convertUserInfo(ChannelUserBasicInfoVx info) {
        try {
            ChannelUserEntity entity = new ChannelUserEntity(info.lChannelId, info.lRoomId, info.lUserId, info.iOnline,
                    info.sNick, info.sAvatar, info.iUserType, 0,
                    info.iJoinTime, 0, 1, 0, 0, 0,
                    info.lSessionId, 0, 0);
            return entity;
        } catch (Exception e) {
            // Any exception, such as one from a null info, is printed and the method returns null,
            // so callers must handle a null result.
            e.printStackTrace();
        }
        return null;
    }


}
