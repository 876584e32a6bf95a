/*
 * Integer keys for channel commands (base 200) and events (base 2000), giving 201, 2001, 2002 and
 * 2003. Keeping the bases apart lets ChannelActivity.handleEvent catch the join command without
 * taking an event key.
 */
package com.dallevex.domi.module.channel.ui;

public interface ChannelConstant {
    int COMMAND_CHANNEL = 200;
    int COMMAND_KEY_JOIN_CHANNEL_EVENT = COMMAND_CHANNEL + 1;

    // Event
    int EVENT_KEY = 2000;
    // 群聊基础信息变化
    int EVENT_KEY_CHANNEL_INFO_CHANGE = EVENT_KEY + 1;
    // 置顶话题变化
    int EVENT_KEY_TOP_POST_CHANGE = EVENT_KEY + 2;
    // 未读消息变化
    int EVENT_KEY_ROOM_UNREAD_MSG_CHANGE = EVENT_KEY + 3;
}
