/*
 * Event carrying only the id of the channel left.
 */
package com.dallevex.domi.module.channel.event;

public class ExitChannelEvent {
    public long mChannelId;

    public ExitChannelEvent(long channelId) {
        mChannelId = channelId;
    }
}
