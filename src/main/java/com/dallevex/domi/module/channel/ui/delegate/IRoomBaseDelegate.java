/*
 * Lists the callbacks a room screen's delegates receive: channel and room switches, login results,
 * user-type changes, channel data loads and changes, and back presses.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.domi.db.entity.RoomEntity;

public interface IRoomBaseDelegate {
    void onSwitchToNewChannel(ChannelInfoVx channelInfo);
    void onSwitchToNewRoom(RoomEntity newRoomInfo);
    void onLoginSuccess();
    void onRoomInfoUpdate(RoomEntity newRoomInfo);
    void onLogout();
    void onLoginFail();
    void onUserTypeChange();
    
    void onChannelCacheInit();
    
    void onChannelDataRefresh();
    void onChannelSetInfoChange(MyChannelBasicSetVx bsetInfo);
    void onChannelInfoChange(ChannelInfoVx newChannelInfo);
    void onChannelUserListChange();
    void onChannelRoomListChange();

    void onChannelDataInit();

    /**
     * The only shown implementation, RoomBaseDelegate, returns false.
     */
    boolean onBackPressed();
}
