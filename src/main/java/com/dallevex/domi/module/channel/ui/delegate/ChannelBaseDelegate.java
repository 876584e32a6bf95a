/*
 * Gives every channel lifecycle callback an empty body on top of the facade delegate. Subclasses
 * such as the top-bar and chat delegates override only the events they react to. The base bodies
 * do nothing, so calling super from an override has no effect.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import com.duowan.DOMI.ChannelInfo;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.module.channel.ui.ChannelFacade;

import java.util.List;

public class ChannelBaseDelegate extends FacadeDelegate implements IChannelBaseDelegate {
    public ChannelBaseDelegate(ChannelFacade facade) {
        super(facade);
    }

    @Override
    public void onChannalInfoChange(ChannelInfo channelInfo) {

    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> userList) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onSwitchToNewChannel(ChannelInfo channelInfo) {

    }

    @Override
    public void onLogout() {
        
    }
}
