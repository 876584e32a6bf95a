/*
 * Default channel settings: a 50-user limit, a private channel type and public audio.
 */
package com.dallevex.domi.module.channel.bean.interfaces;

public interface ChannelDefaultConstants {
    int USER_LIMIT = 50;
    ChannelType CHANNEL_TYPE = ChannelType.PRIVATE;
    AudioType AUDIO_TYPE = AudioType.PUBLIC;
}
