/*
 * Event carrying the ChannelInfoVx reference handed to its constructor.
 */
package com.dallevex.domi.module.channel.event;

import com.duowan.DOMI.ChannelInfoVx;

public class ChannelInfoUpdateEvent {
    public ChannelInfoVx mChannelInfo;

    public ChannelInfoUpdateEvent(ChannelInfoVx channelInfo) {
        mChannelInfo = channelInfo;
    }
}
