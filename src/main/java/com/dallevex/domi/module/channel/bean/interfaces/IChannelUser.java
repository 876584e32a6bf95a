/*
 * The read-only view of a channel member: profile data, status values, and the channel and room
 * the member sits in.
 */
package com.dallevex.domi.module.channel.bean.interfaces;

public interface IChannelUser {

    public String getAvatar();

    public long getDomiId();

    public String getNick();

    public int getUserBanned();

    public int getJoinTime();

    public int getUserType();

    public long getOnline();

    public long getChannelId();

    public long getRoomId();
}
