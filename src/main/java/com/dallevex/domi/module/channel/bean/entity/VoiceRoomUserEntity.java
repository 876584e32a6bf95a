/*
 * Adds two voice-room flags to the channel user record: a mute state that starts at 0 and a
 * nickname-display switch that starts at true. Each flag has a plain getter and setter.
 */
package com.dallevex.domi.module.channel.bean.entity;

import com.dallevex.domi.db.entity.ChannelUserEntity;

public class VoiceRoomUserEntity extends ChannelUserEntity {
    private int silience = 0;//0 未禁言；1禁言

    private boolean showUserNick = true;//true 显示客服昵称，false显示用户昵称

    public int getSilience() {
        return silience;
    }

    public void setSilience(int silience) {
        this.silience = silience;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }
}
