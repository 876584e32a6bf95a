/*
 * Gives every IRoomBaseDelegate callback an empty default body, so room delegates built on
 * FacadeDelegate override only the events they handle. RoomBtmDelegate and RoomChatDelegate extend
 * it, and most of their overrides call super before doing their own work.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.ui.RoomFacade;

public class RoomBaseDelegate extends FacadeDelegate implements IRoomBaseDelegate {

    /**
     * Accepts only a RoomFacade, which ties every subclass to the room facade and its services.
     */
    public RoomBaseDelegate(RoomFacade facade) {
        super(facade);
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfoVx channelInfo) {

    }

    @Override
    public void onSwitchToNewRoom(RoomEntity newRoomInfo) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onRoomInfoUpdate(RoomEntity newRoomInfo) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onUserTypeChange() {

    }

    @Override
    public void onChannelCacheInit() {

    }

    @Override
    public void onChannelDataRefresh() {

    }

    @Override
    public void onChannelSetInfoChange(MyChannelBasicSetVx newSetInfo) {

    }

    @Override
    public void onChannelInfoChange(ChannelInfoVx newChannelInfo) {

    }

    @Override
    public void onChannelUserListChange() {

    }

    @Override
    public void onChannelRoomListChange() {
        
    }

    @Override
    public void onChannelDataInit() {

    }

    @Override
    public boolean onBackPressed() {
        // The default reports the back press as not handled.
        return false;
    }
}
