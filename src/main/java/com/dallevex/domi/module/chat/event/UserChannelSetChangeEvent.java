/*
 * Wraps the MyChannelBasicSetVx given to its constructor in one public, mutable field.
 */
package com.dallevex.domi.module.chat.event;

import com.duowan.DOMI.MyChannelBasicSetVx;

/**
 * 用户chan的变化事件
 */
public class UserChannelSetChangeEvent {

    public MyChannelBasicSetVx mUserChannelSet;
    public UserChannelSetChangeEvent(MyChannelBasicSetVx channelSet) {
        this.mUserChannelSet = channelSet;
    }
}
