/*
 * Room-screen facade that forwards every room, channel, login and back-press callback to its
 * delegates. The constructor registers RoomCacheService and five delegates, and each delegate is
 * built with this facade as its argument. Each callback logs or calls the CommonFacade parent as
 * shown. It then walks the map returned by cloneDelegateMap, casts each value to IRoomBaseDelegate
 * and calls the same method with the same argument, skipping null values. The order in which
 * delegates are called follows that map's iteration order, which is not set here.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Activity;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.commonlib.base.frame.CommonFacade;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.ui.delegate.IRoomBaseDelegate;
import com.dallevex.domi.module.channel.ui.delegate.RoomAudioCallDelegate;
import com.dallevex.domi.module.channel.ui.delegate.RoomBtmDelegate;
import com.dallevex.domi.module.channel.ui.delegate.RoomChatDelegate;
import com.dallevex.domi.module.channel.ui.delegate.RoomShareDelegate;
import com.dallevex.domi.module.channel.ui.delegate.RoomTopDelegate;
import com.dallevex.domi.module.channel.ui.service.RoomCacheService;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.Iterator;
import java.util.Map;

/**
 * Every delegate provided to this facade must implement IRoomBaseDelegate. Each broadcast casts
 * without checking, so any other delegate type would throw ClassCastException on the first
 * callback.
 */
public class RoomFacade extends CommonFacade implements IRoomBaseDelegate{

    private static final String TAG = "RoomFacade";
    
    /**
     * The service is provided before any delegate is constructed. The five delegates register in
     * the order audio call, chat, share, top, bottom.
     */
    public RoomFacade(Activity activity) {
        super(activity);

        provideService(new RoomCacheService());
        provideDelegate(new RoomAudioCallDelegate(this));
        provideDelegate(new RoomChatDelegate(this));
        provideDelegate(new RoomShareDelegate(this));
        provideDelegate(new RoomTopDelegate(this));
        provideDelegate(new RoomBtmDelegate(this));
    }

    /**
     * Forwards channel cache initialisation to every delegate after a debug log; like the other
     * room hooks, it does not call super.
     */
    @Override
    public void onChannelCacheInit() {

        KLog.debug(TAG, "onChannelCacheInit");

        // Map keys are delegate classes; only the values are used here.
        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            // Null values are skipped, so one empty slot does not stop the broadcast.
            if (delegate != null) {
                delegate.onChannelCacheInit();
            }
        }
    }

    /**
     * Forwards the channel data initialisation signal with the same log-then-broadcast pattern.
     */
    @Override
    public void onChannelDataInit() {

        KLog.debug(TAG, "onChannelDataInit");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelDataInit();
            }
        }
    }

    /**
     * Forwards a channel data refresh. The facade holds no state of its own, so delegates receive
     * this whether or not onChannelDataInit came first.
     */
    @Override
    public void onChannelDataRefresh() {

        KLog.debug(TAG, "onChannelDataRefresh");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelDataRefresh();
            }
        }
    }

    /**
     * Forwards a change of the user's type. It carries no argument, so nothing about the new type
     * passes through the facade.
     */
    @Override
    public void onUserTypeChange() {

        KLog.debug(TAG, "onUserTypeChange");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onUserTypeChange();
            }
        }
    }

    /**
     * Forwards a change of the channel's user list, again with no payload.
     */
    @Override
    public void onChannelUserListChange() {

        KLog.debug(TAG, "onChannelUserListChange");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelUserListChange();
            }
        }
    }

    /**
     * Forwards a change of the channel's room list with no payload.
     */
    @Override
    public void onChannelRoomListChange() {

        KLog.debug(TAG, "onChannelRoomListChange");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelRoomListChange();
            }
        }
    }

    /**
     * Passes the same ChannelInfoVx object to every delegate, so if one delegate alters it, the
     * delegates called after it see the change.
     */
    @Override
    public void onChannelInfoChange(ChannelInfoVx notice) {

        KLog.debug(TAG, "onChannelInfoChange");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelInfoChange(notice);
            }
        }

    }

    /**
     * Forwards channel setting changes; every delegate receives the same MyChannelBasicSetVx
     * instance.
     */
    @Override
    public void onChannelSetInfoChange(MyChannelBasicSetVx notice) {

        KLog.debug(TAG, "onChannelSetInfoChange");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onChannelSetInfoChange(notice);
            }
        }
    }

    /**
     * Announces a switch to another channel. The argument is passed through unchecked, so a null
     * reaches every delegate as null.
     */
    @Override
    public void onSwitchToNewChannel(ChannelInfoVx channelInfo) {

        KLog.debug(TAG, "onSwitchToNewChannel");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onSwitchToNewChannel(channelInfo);
            }
        }
    }

    /**
     * Announces a switch to another room, and each delegate receives newRoom as given.
     */
    @Override
    public void onSwitchToNewRoom(RoomEntity newRoom) {

        KLog.debug(TAG, "onSwitchToNewRoom");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onSwitchToNewRoom(newRoom);
            }
        }
    }

    /**
     * Forwards updated details of a room. It passes the argument through like onSwitchToNewRoom
     * and differs only in which delegate method it calls.
     */
    @Override
    public void onRoomInfoUpdate(RoomEntity newRoom) {

        KLog.debug(TAG, "onRoomInfoUpdate");

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onRoomInfoUpdate(newRoom);
            }
        }
    }

    /**
     * The login-state hooks call the CommonFacade parent first and only then the delegates, and
     * unlike the room hooks they write no log.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onLogout();
            }
        }
    }

    /**
     * On a successful login, the parent runs before every delegate's onLoginSuccess.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onLoginSuccess();
            }
        }
    }

    /**
     * A failed login reaches the parent first, then each delegate.
     */
    @Override
    public void onLoginFail() {
        super.onLoginFail();
        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
                delegate.onLoginFail();
            }
        }
    }

    /**
     * Every delegate receives the back press, and none can stop the others from receiving it.
     */
    @Override
    public boolean onBackPressed() {

        // The parent's return value is discarded.
        super.onBackPressed();

        Iterator<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> iterator = cloneDelegateMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry = iterator.next();
            IRoomBaseDelegate delegate = (IRoomBaseDelegate) entry.getValue();
            if (delegate != null) {
               delegate.onBackPressed();
            }
        }

        // Returns false in every case, whatever the parent or the delegates did with the back
        // press.
        return false;
    }
}
