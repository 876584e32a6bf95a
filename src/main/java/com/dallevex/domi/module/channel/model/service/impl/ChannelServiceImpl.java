/*
 * Wraps the remote ChannelInterface calls for channel lists, leaving a channel, channel member
 * lists and admin changes. Each method builds a request that starts with the current user's id,
 * calls the interface obtained from NS.get, and applies the shared Rx scheduler transform. A
 * failure while building or issuing the call is logged and turned into a null return. A single
 * lazily created instance is shared.
 */
package com.dallevex.domi.module.channel.model.service.impl;

import com.duowan.DOMI.AuthorizeChannelAdminVxReq;
import com.duowan.DOMI.AuthorizeChannelAdminVxRsp;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.GetChannelUserListVxReq;
import com.duowan.DOMI.GetChannelUserListVxRsp;
import com.duowan.DOMI.GetCreatorChannelListReq;
import com.duowan.DOMI.GetCreatorChannelListRsp;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.model.service.interfaces.IChannelService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;

public class ChannelServiceImpl implements IChannelService {
    private static final String TAG = "VoiceRoomModelImpl";
    /**
     * volatile makes the instance fully built before other threads see it in the unlocked check of
     * getInstance.
     */
    private static volatile ChannelServiceImpl mInstance = null;

    public static ChannelServiceImpl getInstance(){
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both passed the outer check from creating two
        // instances.
        if(mInstance == null){
            synchronized (ChannelServiceImpl.class){
                if(mInstance == null){
                    mInstance = new ChannelServiceImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Observable<GetCreatorChannelListRsp> getCreateChannelList() {
        // The try covers only building the request and obtaining the Observable; errors the
        // Observable emits later reach its subscriber, not this catch.
        try {
            GetCreatorChannelListReq req = new GetCreatorChannelListReq(UserManager.getInstance().createRequestUserId());
            return NS.get(ChannelInterface.class)
                    .getCreatorChannelList(req)
                    .compose(RxThreadComposeUtil.applySchedulers());
        } catch (Exception e) {
            KLog.info(TAG, "Get Create Channel List Exception :%s", e.getMessage());
            e.printStackTrace();
        }
        // After an exception the caller gets null instead of an Observable and has to check for it
        // before subscribing; the other three methods behave the same way.
        return null;
    }

    @Override
    public Observable<ExitChannelVxRsp> exitChannel(long cid, long anonymousTag) {
        try {
            // The request is built from the user id and cid alone.
            ExitChannelVxReq req = new ExitChannelVxReq(UserManager.getInstance().createRequestUserId(), cid);
            return NS.get(ChannelInterface.class)
                    .exitChannel(req)
                    .compose(RxThreadComposeUtil.applySchedulers());
        } catch (Exception e) {
            KLog.info(TAG, "Exit Channel Exception :%s", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<GetChannelUserListVxRsp> getChannelUserListVx(long cid) {
        try {
            GetChannelUserListVxReq req = new GetChannelUserListVxReq(UserManager.getInstance()
                    .createRequestUserId(), cid);
            return NS.get(ChannelInterface.class).getChannelUserListVx(req)
                    .compose(RxThreadComposeUtil.applySchedulers());
        } catch (Exception e) {
            KLog.info(TAG, "get Channel User List Exception :%s", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<AuthorizeChannelAdminVxRsp> authorizeChannelAdminVx(long cid, long adminId, int operate) {
        try {
            // adminId and operate are passed through unchanged; their meaning is left to the
            // remote side.
            AuthorizeChannelAdminVxReq req = new AuthorizeChannelAdminVxReq(UserManager.getInstance()
                    .createRequestUserId(), cid, adminId, operate);
            return NS.get(ChannelInterface.class).authorizeChannelAdminVx(req)
                    .compose(RxThreadComposeUtil.applySchedulers());
        } catch (Exception e) {
            KLog.info(TAG, "authorize Channel Admin Vx Exception :%s", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
