/*
 * The channel lifecycle callbacks a delegate receives. ChannelBaseDelegate implements them with
 * empty bodies, and ShareDelegate implements them directly.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import com.duowan.DOMI.ChannelInfo;
import com.dallevex.domi.db.entity.ChannelUserEntity;

import java.util.List;

public interface IChannelBaseDelegate {
    void onChannalInfoChange(ChannelInfo channelInfo);

    void onRoomInfoInit(List<ChannelUserEntity> userList);

    void onLoginSuccess();

    void onLoginFail();

    void onSwitchToNewChannel(ChannelInfo channelInfo);

    void onLogout();
}
