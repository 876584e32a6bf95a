/*
 * Tracks the user's place in one multi-player video game room and relays room activity to UI
 * listeners. Each way in (create, room id, reconnect, share link, accepted invite) follows the
 * same chain. It is guarded by mIsEntering and checked against GameResMgr, then
 * judgeBeforeJoinRoom may ask the user to leave another voice or video session, requestStreamName
 * starts the multi-link push to get a stream name, and a server request ends in
 * onEnterRoomSuccess. The shared state is mDomiRoomInfo and mInVideoRoom, which server push
 * notices delivered over EventBus keep updating and which are fanned out to two listener lists:
 * mListeners, emptied by resetData, and mListenersNoAutoClear, which is kept. The exit routes
 * (exitVideoRoom, heartbeat loss, logout, being removed) end in onHungUpRoom and then resetData,
 * which also stops the push. Game tick notices, ordered by sequence number, load or remove game
 * resources, and face detection results drive the no-face timing used while a video plays.
 */
package com.dallevex.domi.module.videogame.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.CommonRetRoomRsp;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.DomiCreateRoomRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.ExitGameReq;
import com.duowan.DOMI.ExitGameRsp;
import com.duowan.DOMI.ExitRoomReq;
import com.duowan.DOMI.ExitRoomRsp;
import com.duowan.DOMI.GameReadyReq;
import com.duowan.DOMI.GameReadyRsp;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetDomiRoomInfoReq;
import com.duowan.DOMI.GetDomiRoomInfoRsp;
import com.duowan.DOMI.InviteOpReq;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.DOMI.JoinRoomFromShareLinkReq;
import com.duowan.DOMI.ListGameMaxScoreReq;
import com.duowan.DOMI.ListGameMaxScoreRsp;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.NotSmileSwitchVideoNotice;
import com.duowan.DOMI.QueryInAudioRoomReq;
import com.duowan.DOMI.QueryInAudioRoomRsp;
import com.duowan.DOMI.ReconnectRoomReq;
import com.duowan.DOMI.ResetRoomMemberRsp;
import com.duowan.DOMI.RoomDefaultTitleRsp;
import com.duowan.DOMI.RoomOwnerChangeInfo;
import com.duowan.DOMI.RoomRemoveInfo;
import com.duowan.DOMI.RoomVoiceOpReq;
import com.duowan.DOMI.SinglePlayGameReq;
import com.duowan.DOMI.SinglePlayGameRsp;
import com.duowan.DOMI.UpdateScoreReq;
import com.duowan.DOMI.UpdateScoreRsp;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.DOMI.VideoGameCancelReadyGameStopNotice;
import com.duowan.DOMI.VideoGameChangeSimpleInfo;
import com.duowan.DOMI.VideoGameEndRankNotice;
import com.duowan.DOMI.VideoGameInviteTimeOutInfo;
import com.duowan.DOMI.VideoGameRoomInfoNotice;
import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.network.NetChangeListener;
import com.dallevex.commonlib.network.NetStateReceiver;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.kt.PermissionManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ScreenObserverUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.AudioVolumeChangedEvent;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.video.entity.VideoInviteInfo;
import com.dallevex.domi.module.video.event.VideoInviteEvent;
import com.dallevex.domi.module.video.manager.VideoListener;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkState;
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener;
import com.dallevex.domi.module.video.utils.CallStatusUtil;
import com.dallevex.domi.module.videocall.event.ExitAudioRoomEvent;
import com.dallevex.domi.module.videocall.manager.IVideoManager;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo;
import com.dallevex.domi.module.videogame.event.ExitVideoRoomEvent;
import com.dallevex.domi.module.videogame.event.GameOptionEvent;
import com.dallevex.domi.module.videogame.event.GameScoreEvent;
import com.dallevex.domi.module.videogame.event.ReceiveInviteEvent;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.push.MessageHandler;
import com.dallevex.domi.tube.heartbeat.HeartFailEvent;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.sdk.api.HYSDK;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Implements NetChangeListener so network up and down events reach both listener lists. Implements
 * IVideoManager so other modules can read the room, its members and the current user's own member
 * entry.
 */
public class VideoGameManager extends ArkModule implements NetChangeListener, IVideoManager {
    private static final String TAG = "VideoGameManager";

    /**
     * Result of one entry attempt. The public entry methods wrap the caller's instance with
     * getWrapperCallBack so that either method also clears mIsEntering. A code of -1 marks a
     * failure found on the device or in transport, with a null or no-network message; any other
     * code and its message come from the server's tRetCode.
     */
    public interface EnterVideoCallBack {
        void onEnterVideoSuccess();

        void onEnterVideoFail(int code, String msg);
    }

    /**
     * Callbacks of exitVideoRoom. confirmExit uses onExitSucess to carry on joining the new room
     * and onExitFailed to abort the join.
     */
    public interface ExitVideoRoomListener {
        void onExitSucess(DomiRoomInfo domiRoomInfo);

        void onExitFailed();
    }

    /**
     * Adds to mListeners, which resetData empties on every local hang-up and on a failed entry
     * made outside a room, so a screen has to register again for each room. Null and duplicates
     * are ignored.
     */
    public void registVideoCallListener(VideoListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegistVideoCallListener(VideoListener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Listeners here survive resetData and must be removed explicitly. Each fan-out in this class
     * walks mListeners first and then this list, so these listeners always hear an event after the
     * auto-cleared ones.
     */
    @Override
    public void registerVideoCallNoAutoClearListener(VideoListener listener) {
        if (listener != null && !mListenersNoAutoClear.contains(listener)) {
            mListenersNoAutoClear.add(listener);
        }
    }

    @Override
    public void unRegisterVideoCallNoAutoClearListener(VideoListener listener) {
        if (listener != null && mListenersNoAutoClear.contains(listener)) {
            mListenersNoAutoClear.remove(listener);
        }
    }

    /**
     * Subscribing here lets room notices and network changes reach the module for its whole run.
     * resetRoomMember then asks the server to drop any membership still recorded for this user,
     * before any entry can start.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
        NetStateReceiver.registerObserver(this);

        // 如果上次有异常没有处理的，需要退出
        resetRoomMember();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    /**
     * Runs on the main thread. Logout hangs up an active room locally. Login success fetches the
     * default room titles and initialises GameResMgr. Other login states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        switch (loginEvent.what) {
            case LoginStateEvent.LOGOUT: // 登出
                onLogout();
                break;
            case LoginStateEvent.LOGIN_SUCCESS: // 登录
                // The titles land in mDefaultRoomNameMap, which stays empty until this reply
                // arrives.
                reqDefaultRoomNameList(); // 登录成功后获取默认房间名字列表, 创建房间的时候要用
                GameResMgr.INSTANCE.init();
                break;
        }
    }

    /**
     * A lost heartbeat while in a room sends a server exit with no listener and hangs up locally
     * at once, without waiting for the reply. The order matters: exitVideoRoom builds its request
     * from mDomiRoomInfo synchronously, before onHungUpRoom and resetData set it to null.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventHeartFail(HeartFailEvent heartFailEvent) {
        KLog.info(TAG, "HeartFailEvent " + " mInVideoRoom:" + mInVideoRoom);
        if (mInVideoRoom) {
            ToastUtil.showShort("网络异常, 请重新进入房间");
            exitVideoRoom(null);
            onHungUpRoom();
        }
    }

    /**
     * Listeners hear of the reconnect first, then tryReconnect checks the server's view of the
     * held room.
     */
    @Override
    public void onNetConnected(int netType) {
        MTPApi.LOGGER.error("VideoGameManager", "onNetConnected");
        for (VideoListener listener : mListeners) {
            listener.onNetConnect(netType);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onNetConnect(netType);
        }

        tryReconnect();
    }

    @Override
    public void onNetDisConnect() {
        for (VideoListener listener : mListeners) {
            listener.onNetDisConnect();
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onNetDisConnect();
        }
    }

    /**
     * Logout only tears the room down locally. No exit request is sent, so the server learns of it
     * another way, for example through resetRoomMember on a later start.
     */
    private void onLogout() {
        KLog.info(TAG, "onLogout %b", mInVideoRoom);
        // 登出之后要把会话关闭
        if (mInVideoRoom) {
            onHungUpRoom();
        }
    }

    /**
     * Does nothing unless a room is held. It fetches the room again and compares it with the local
     * state: status 1 with the user still listed only refreshes listeners as RECONNECT; status 1
     * without the user rejoins unless the room is full; any other status, or a transport error,
     * hangs up locally.
     */
    private void tryReconnect() {
        KLog.info(TAG, "tryReconnect isLogin:" + UserManager.getInstance().isLogined());
        if (mInVideoRoom && mDomiRoomInfo != null) {
            NS.get(ChannelInterface.class)
                    .getVideoGameDomiRoomInfo(new GetDomiRoomInfoReq(UserManager.getInstance().createRequestUserId(), mDomiRoomInfo.lRoomId))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<GetDomiRoomInfoRsp>() {
                        @Override
                        public void accept(GetDomiRoomInfoRsp getDomiRoomInfoRsp) throws Exception {
                            KLog.info(TAG, "getDomiRoomInfoRsp " + getDomiRoomInfoRsp.toString());
                            // A non-zero iCode leaves the local room and the flags exactly as they
                            // were; only code 0 goes on.
                            if (getDomiRoomInfoRsp.tRetCode.iCode == 0) {
                                mDomiRoomInfo = getDomiRoomInfo(getDomiRoomInfoRsp.tRoom);
                                if (mDomiRoomInfo.iStatus == 1) {
                                    // The user is looked up by login domi id in the fresh member
                                    // list. A missing or null list counts as not a member and
                                    // leads to the rejoin branch.
                                    if (!isInTargetVideoRoom(mDomiRoomInfo, UserManager.getInstance().getLoginDomiId())) {
                                        // Full is tested by equality. With iMaxMemberCount 4, a
                                        // room at 4 members hangs up with the room_full toast,
                                        // while one at 3 tries to rejoin with a new stream.
                                        if (mDomiRoomInfo.iMemberCount == mDomiRoomInfo.iMaxMemberCount) {
                                            onHungUpRoom(); // 当前房间满人了，不允许加入
                                            ToastUtil.showShort(R.string.room_full);
                                        } else {
                                            reJoinAndRefreshData((int) mDomiRoomInfo.lGameId);
                                        }
                                    } else {
                                        onRoomInfoChanged(mDomiRoomInfo, ROOM_EVENTS.RECONNECT);
                                    }
                                } else {
                                    ToastUtil.showShort(R.string.room_dismiss);
                                    onHungUpRoom(); // 本地挂断房间
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.error(TAG, "tryReconnect throwable" + throwable.getMessage());
                            onHungUpRoom(); // 本地挂断房间
                        }
                    });
        }
    }

    /**
     * Linear scan on lDomiId. Returns false when the room or its member list is null.
     */
    private boolean isInTargetVideoRoom(DomiRoomInfo domiRoomInfo, long domiId) {
        if (domiRoomInfo != null && domiRoomInfo.vMembers != null) {
            for (MemberInfo memberInfo : domiRoomInfo.vMembers) {
                if (memberInfo.lDomiId == domiId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Restarts the multi-link push to get a new stream name, then sends videoGameReconnectRoom for
     * the held room id. Success stores the returned room and notifies RECONNECT_JOIN. A server
     * error (toasting sMsg), a transport error or a failed stream start each hang up locally.
     */
    private void reJoinAndRefreshData(int gameId) {
        KLog.info(TAG, "reJoinAndRefreshData");
        requestStreamName(gameId, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSucess(String streamName) {
                KLog.info(TAG, "onJudgeSucess streamName :" + streamName);
                NS.get(ChannelInterface.class)
                        .videoGameReconnectRoom(new ReconnectRoomReq(UserManager.getInstance().createRequestUserId(),
                                mDomiRoomInfo.lRoomId, streamName,
                                getAttachString(), gameId))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<CommonRetRoomRsp>() {
                            @Override
                            public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                                KLog.info(TAG, "reconnectRoom " + commonRetRoomRsp.toString());
                                if (commonRetRoomRsp.tRetCode.iCode == 0) {
                                    ToastUtil.showShort(R.string.retry_sucess);
                                    mDomiRoomInfo = getDomiRoomInfo(commonRetRoomRsp.tDomiRoomInfo);
                                    onRoomInfoChanged(mDomiRoomInfo, ROOM_EVENTS.RECONNECT_JOIN);
                                } else {
                                    onHungUpRoom();
                                    ToastUtil.showShort(commonRetRoomRsp.tRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(TAG, "reJoinAndRefreshData error :" + throwable.getMessage());
                                onHungUpRoom();
                            }
                        });
            }

            @Override
            public void onJudgeFailed() {
                KLog.info(TAG, "reJoinAndRefreshData onJudgeFailed");
                onHungUpRoom();
            }
        });

    }

    /**
     * Local teardown shared by the exit paths. The status goes false first, which also stops
     * screen observation. Then both lists get onHungUp and ExitVideoRoomEvent is posted. resetData
     * runs last, so listeners can still read mDomiRoomInfo inside onHungUp; only after that are
     * mListeners and the room data cleared.
     */
    private void onHungUpRoom() {
        setInRoomStatus(false);
        if (mListeners != null && !mListeners.isEmpty()) {
            for (VideoListener listener : mListeners) {
                listener.onHungUp();
            }
        }
        if (mListenersNoAutoClear != null && !mListenersNoAutoClear.isEmpty()) {
            for (VideoListener listener : mListenersNoAutoClear) {
                listener.onHungUp();
            }
        }
        EventBusManager.post(new ExitVideoRoomEvent());
        resetData();
    }

    /**
     * Returns the stored member list itself, so a caller's changes alter room state. Without a
     * room, or with a null list, it returns a new empty list.
     */
    @Override
    public ArrayList<MemberInfo> getCurRoomMemberInfo() {
        if (mDomiRoomInfo != null && mDomiRoomInfo.vMembers != null) {
            return mDomiRoomInfo.vMembers;
        }
        return new ArrayList<>();
    }

    /**
     * Outcome of the pre-entry checks. A success carries the non-empty stream name from the
     * multi-link start, which every join, create, reconnect and invite request needs.
     */
    interface JoinRoomJudgeListener {
        void onJudgeSucess(String streamName);

        void onJudgeFailed();
    }

    /**
     * Stops any push already running for this game id, applies an SDK global setting, and records
     * the game id so resetData can stop the push even if no room is ever stored. It then starts
     * the multi-link game (video depends on whether camera permission is held), tells listeners
     * the link started, and registers a new listener whose callbacks settle the judge.
     */
    private void requestStreamName(int gameId, JoinRoomJudgeListener listener) {
        KLog.info(TAG, "requestStreamName");
        stopStream(gameId);
        HYSDK.getInstance().setGlobalConfig(404, 0);
        mStartMultiLinkGameId = gameId;
        MultiLinkMgr.INSTANCE.startMultiLinkGame(PermissionManager.Companion.getHasPermissionVideo(), gameId);
        onStartMultiLink();
        MultiLinkMgr.INSTANCE.registerListener(new SimpleMultiLinkListener() {
            @Override
            public void onMultiLinkStart(int result, @Nullable String streamName) {
                super.onMultiLinkStart(result, streamName);
                KLog.info(TAG, "onMultiLinkStart result: %d streamName: %s ", result, streamName);
                // The judge succeeds only on result 0 with a non-empty name. Result 0 with an
                // empty name is reported as result "1" and toasted with the suffix 1. Any other
                // result is reported and toasted with its own value, e.g. result 7 shows the
                // failure text followed by 7. Both failure branches stop the push.
                if (result == 0) {
                    if (!TextUtils.isEmpty(streamName)) {
                        if (listener != null) {
                            listener.onJudgeSucess(streamName);
                        }
                    } else {
                        if (listener != null) {
                            listener.onJudgeFailed();
                        }
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", "1",
                                "isInRoom", String.valueOf(mInVideoRoom));
                        ToastUtil.showShort(ResourceUtils.getString(R.string.get_streamname_failed) + "1");
                        stopStream(gameId);
                    }
                } else {
                    if (listener != null) {
                        listener.onJudgeFailed();
                    }
                    ToastUtil.showShort(ResourceUtils.getString(R.string.get_streamname_failed) + result);
                    DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(result),
                            "isInRoom", String.valueOf(mInVideoRoom));
                    stopStream(gameId);
                }
            }

            @Override
            public void onMultiLinkEvenCallback(int result, @Nullable String msg) {
                super.onMultiLinkEvenCallback(result, msg);
                KLog.info(TAG, "result: " + result + " onMultiLinkEvenCallback msg: " + msg);
                if (result != 101 && result != 120) {
                    if (result != -101 && result != -101) {
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(result),
                                "isInRoom", String.valueOf(mInVideoRoom));
                        if (listener != null) {
                            listener.onJudgeFailed();
                        }
                    } else {
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(result),
                                "isInRoom", String.valueOf(mInVideoRoom));
                        if (listener != null) {
                            listener.onJudgeFailed();
                        }
                    }
                }
            }

            // Every face detection result from the link goes to doOnFaceResult, for as long as
            // this listener stays registered.
            @Override
            public void onFaceResult(boolean hasFace) {
                doOnFaceResult(hasFace);
            }
        });
    }

    /**
     * Acts only while MultiLinkMgr reports PUSHING. Calling it when idle or already stopped does
     * nothing, and listeners get onStopMultiLink only when a push really stops.
     */
    private void stopStream(int gameId) {
        if (MultiLinkMgr.INSTANCE.getMultiLinkState() == MultiLinkState.PUSHING) {
            MultiLinkMgr.INSTANCE.stopMultiLink(gameId);
            onStopMultiLink();
        }
    }

    /**
     * Re-entry into a known room id. A call made while another entry runs returns without calling
     * back at all. Otherwise mIsEntering is set, and every later outcome goes through the wrapper,
     * which clears it.
     */
    public void reEnterVideoRoom(Context context, int gameId, long roomId, EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "reEnterVideoRoom %b", mIsEntering);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        EnterVideoCallBack enterVideoCallBack = getWrapperCallBack(callBack);
        // Unsupported ids fail at once. The toast depends on the range: with min 1 and max 3, id 5
        // gets the new-version tip, id 0 the old-version tip, and an unsupported id 2 fails with
        // no toast.
        if (!GameResMgr.INSTANCE.supportGame(gameId)) {
            if (gameId > GameResMgr.INSTANCE.maxSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_new_tip);
            } else if (gameId < GameResMgr.INSTANCE.minSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_old_tip);
            }
            enterVideoCallBack.onEnterVideoFail(-1, null);
            return;
        }
        judgeBeforeJoinRoom(context, gameId, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSucess(String streamName) {
                reconnectVideoRoom(roomId, gameId, streamName, enterVideoCallBack, from);
            }

            @Override
            public void onJudgeFailed() {
                enterVideoCallBack.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * Sends videoGameReconnectRoom with the stream from the pre-checks. Code 0 stores the room
     * through getDomiRoomInfo and enters. A non-zero code passes the server code and its message,
     * or the common_fail text when the message is empty, to the callback and toasts it. A
     * transport error reports -1 with no toast.
     */
    private void reconnectVideoRoom(long roomId, int gameId, String streamName, EnterVideoCallBack callBack, int from) {
        // The network is checked again because the pre-checks can wait on a dialog and on the
        // multi-link start.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (callBack != null) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        NS.get(ChannelInterface.class)
                .videoGameReconnectRoom(new ReconnectRoomReq(UserManager.getInstance().createRequestUserId(),
                        roomId, streamName, getAttachString(), gameId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                    @Override
                    public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                        KLog.info(TAG, "CommonRetRoomRsp " + commonRetRoomRsp.toString());
                        int code = commonRetRoomRsp.tRetCode.iCode;
                        if (code == 0) {
                            mDomiRoomInfo = getDomiRoomInfo(commonRetRoomRsp.getTDomiRoomInfo());
                            KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId
                                    + "  createId:" + mDomiRoomInfo.lCreatorDomiId
                                    + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                            onEnterRoomSuccess(callBack, from);
                        } else {
                            KLog.info(TAG, commonRetRoomRsp.tRetCode.sMsg);
                            String msg = commonRetRoomRsp.tRetCode.sMsg;
                            if (TextUtils.isEmpty(msg)) {
                                msg = ResourceUtils.getString(R.string.common_fail);
                            }
                            if (callBack != null) {
                                callBack.onEnterVideoFail(code, msg);
                            }
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        if (callBack != null) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * Same guard, support check and pre-checks as reEnterVideoRoom. Only the final request
     * differs: videoGameEnterRoomByDiscovery, which takes the same ReconnectRoomReq shape.
     */
    public void enterVideoRoomById(Context context, int gameId, long roomId, EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "enterVideoRoomById %b", mIsEntering);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        EnterVideoCallBack enterVideoCallBack = getWrapperCallBack(callBack);
        if (!GameResMgr.INSTANCE.supportGame(gameId)) {
            if (gameId > GameResMgr.INSTANCE.maxSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_new_tip);
            } else if (gameId < GameResMgr.INSTANCE.minSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_old_tip);
            }
            enterVideoCallBack.onEnterVideoFail(-1, null);
            return;
        }
        judgeBeforeJoinRoom(context, gameId, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSucess(String streamName) {
                enterVideoRoomById(roomId, gameId, streamName, enterVideoCallBack, from);
            }

            @Override
            public void onJudgeFailed() {
                enterVideoCallBack.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * Result handling mirrors reconnectVideoRoom: code 0 enters, a server error reports and toasts
     * the message or its fallback, and a transport error reports -1.
     */
    private void enterVideoRoomById(long roomId, int gameId, String streamName, EnterVideoCallBack callBack, int from) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (callBack != null) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        NS.get(ChannelInterface.class)
                .videoGameEnterRoomByDiscovery(new ReconnectRoomReq(UserManager.getInstance().createRequestUserId(),
                        roomId, streamName, getAttachString(), gameId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                    @Override
                    public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                        KLog.info(TAG, "CommonRetRoomRsp " + commonRetRoomRsp.toString());
                        int code = commonRetRoomRsp.tRetCode.iCode;
                        if (code == 0) {
                            mDomiRoomInfo = getDomiRoomInfo(commonRetRoomRsp.getTDomiRoomInfo());
                            KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId
                                    + "  createId:" + mDomiRoomInfo.lCreatorDomiId
                                    + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                            onEnterRoomSuccess(callBack, from);
                        } else {
                            KLog.info(TAG, commonRetRoomRsp.tRetCode.sMsg);
                            String msg = commonRetRoomRsp.tRetCode.sMsg;
                            if (TextUtils.isEmpty(msg)) {
                                msg = ResourceUtils.getString(R.string.common_fail);
                            }
                            if (callBack != null) {
                                callBack.onEnterVideoFail(code, msg);
                            }
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        if (callBack != null) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * Unlike the id-based entries, no GameResMgr support check runs before the pre-checks. type,
     * roomName and gameInfo go unchanged into DomiCreateRoomReq.
     */
    public void createVideoRoom(Context context, int gameId, EnterVideoCallBack callBack, int from, int type,
                                String roomName, String gameInfo) {
        KLog.info(TAG, "createVideoRoom mIsEntering %b type:%d roomName : %s gameInfo %s",
                mIsEntering, type, roomName, gameInfo);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        EnterVideoCallBack enterVideoCallBack = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, gameId, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSucess(String streamName) {
                reqCreateVideoRoom(gameId, streamName, enterVideoCallBack, from, type, roomName, gameInfo);
            }

            @Override
            public void onJudgeFailed() {
                enterVideoCallBack.onEnterVideoFail(-1, null);
            }
        });
    }

    // 包装回调，进入结束时重置进入状态，失败时重置数据
    private EnterVideoCallBack getWrapperCallBack(EnterVideoCallBack realCallBack) {
        // mIsEntering is cleared before the real callback runs, so the caller may start another
        // entry from inside it. A failure while a room is still held, for example when the user
        // declines to leave it, keeps that room's data. Outside a room, resetData clears listeners
        // and stops any push this attempt started.
        return new EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                KLog.info(TAG, "onEnterVideoSuccess");
                setIsEntering(false);
                if (realCallBack != null) {
                    realCallBack.onEnterVideoSuccess();
                }
            }

            @Override
            public void onEnterVideoFail(int code, String msg) {
                KLog.info(TAG, "onEnterVideoFail");
                setIsEntering(false);
                if (realCallBack != null) {
                    realCallBack.onEnterVideoFail(code, msg);
                }
                if (!mInVideoRoom) {
                    resetData();
                }
            }
        };
    }

    /**
     * gameId arrives widened to long for the request. A non-zero code with an empty message falls
     * back to a fixed creation-failed text rather than common_fail.
     */
    private void reqCreateVideoRoom(long gameId, String streamName, EnterVideoCallBack callBack, int from, int type,
                                    String roomName, String gameInfo) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (callBack != null) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        KLog.info(TAG, "reqCreateVideoRoom gameId: %d streamName: %s", gameId, streamName);
        NS.get(ChannelInterface.class)
                .videoGameCreateRoom(new DomiCreateRoomReq(UserManager.getInstance().createRequestUserId(),
                        gameId, streamName, getAttachString(), type, roomName, gameInfo))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DomiCreateRoomRsp>() {
                    @Override
                    public void accept(DomiCreateRoomRsp domiCreateRoomRsp) throws Exception {
                        KLog.info(TAG, "domiCreateRoomRsp " + domiCreateRoomRsp);
                        if (domiCreateRoomRsp.tRetCode.iCode == 0) {
                            mDomiRoomInfo = getDomiRoomInfo(domiCreateRoomRsp.tRoom);
                            KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId
                                    + "  createId:" + mDomiRoomInfo.lCreatorDomiId
                                    + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                            onEnterRoomSuccess(callBack, from);
                        } else {
                            KLog.info(TAG, domiCreateRoomRsp.tRetCode.sMsg);
                            String msg = domiCreateRoomRsp.tRetCode.sMsg;
                            if (TextUtils.isEmpty(msg)) {
                                msg = "创建房间失败";
                            }
                            if (callBack != null) {
                                callBack.onEnterVideoFail(domiCreateRoomRsp.tRetCode.iCode, msg);
                            }
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "reqCreateVideoRoom error " + throwable.getMessage());
                        if (callBack != null) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    // 进房前检查是否已在其他语音/视频房间中，必要时让用户确认退出
    private void judgeBeforeJoinRoom(Context context, int gameId, JoinRoomJudgeListener listener) {
        // Clearing the background invite here means that once any entry starts, a parked invite no
        // longer opens when the app returns to the foreground.
        mRoomInviteInfoOfBackground = null;
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (listener != null) {
                listener.onJudgeFailed();
            }
            return;
        }
        KLog.info(TAG, "judgeBeforeJoinRoom");
        VoiceRoomManager voiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        // Local state is checked first. A held voice room, this manager's own room or a video call
        // asks for confirmation with no server call. Only when none applies is the server asked
        // whether this account is in an audio room, possibly on another device.
        if (voiceRoomManager != null && voiceRoomManager.isInVoiceRoom() || mInVideoRoom
                || videoCallManager != null && videoCallManager.isInVideoRoom()) {
            confirmExit(context, gameId, listener, mInVideoRoom, false, videoCallManager.isInVideoRoom());
        } else {
            KLog.info(TAG, "queryInAudioRoom");
            NS.get(ChannelInterface.class)
                    .queryInAudioRoom(new QueryInAudioRoomReq(UserManager.getInstance().createRequestUserId()))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<QueryInAudioRoomRsp>() {
                        @Override
                        public void accept(QueryInAudioRoomRsp queryInAudioRoomRsp) throws Exception {
                            KLog.info(TAG, "queryInAudioRoomRsp: " + queryInAudioRoomRsp.toString());
                            // A reply of 1 whose guid differs from this device's launch guid
                            // selects the other-device wording. A matching guid means this
                            // device's own audio session. Any other reply goes straight to the
                            // stream start.
                            if (queryInAudioRoomRsp.tRetCode.iCode == 0 && queryInAudioRoomRsp.iInAudeioRoom == 1) {
                                String guid = queryInAudioRoomRsp.sGuid;
                                confirmExit(context, gameId, listener, false,
                                        !guid.equals(NS.get(NSLaunchApi.class).getGuid()),
                                        videoCallManager.isInVideoRoom());
                            } else {
                                requestStreamName(gameId, listener);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed query does not block entry; it goes on as if the user were
                            // not in audio.
                            KLog.info(TAG, "queryInAudioRoom error :" + throwable.getMessage());
                            requestStreamName(gameId, listener);
                        }
                    });
        }
    }

    /**
     * The message picks the first true flag in this order: video game room, video call,
     * other-device audio, otherwise local audio. Back presses and outside taps cannot dismiss the
     * dialog, so the judge is settled only through its buttons.
     */
    private void confirmExit(Context context, int gameId, JoinRoomJudgeListener listener, boolean inVideoGameRoom,
                             boolean inOtherDeviceAudio, boolean inVideoCallRoom) {
        KLog.info(TAG, "confirmExit");
        Dialog dialog = DialogUtil.showOneTitleDialog(context,
                inVideoGameRoom ? "你当前已在视频游戏中，是否退出？"
                        : inVideoCallRoom ? "你当前已在视频中，是否退出？"
                        : inOtherDeviceAudio ? " 你正在其他端语音，是加入视频开黑？"
                        : "你当前已在语音通话中，是否退出？",
                "取消", "确定", new DialogUtil.DialogListener() {
                    // This handler aborts the entry through onJudgeFailed. The wrapper callback
                    // then clears mIsEntering, and the current session is left running.
                    @Override
                    public void onOKClick(DialogInterface dialogInterface) {
                        if (listener != null) {
                            listener.onJudgeFailed();
                        }
                        dialogInterface.dismiss();
                    }

                    // This handler leaves the current session and then continues to
                    // requestStreamName. Which session is left depends on the same flag order used
                    // for the message.
                    @Override
                    public void onCancelClick(DialogInterface dialogInterface) {
                        if (inVideoGameRoom) {
                            // Leaving this manager's own room waits for the server exit reply.
                            // Either reply hangs the old room up locally before the new stream is
                            // requested.
                            exitVideoRoom(new ExitVideoRoomListener() {
                                @Override
                                public void onExitSucess(DomiRoomInfo domiRoomInfo) {
                                    requestStreamName(gameId, listener);
                                }

                                @Override
                                public void onExitFailed() {
                                    if (listener != null) {
                                        listener.onJudgeFailed();
                                    }
                                }
                            });
                        } else if (inVideoCallRoom) {
                            VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
                            if (videoCallManager != null) {
                                videoCallManager.exitVideoRoom(new VideoCallManager.ExitVideoRoomListener() {
                                    @Override
                                    public void onExitSuccess(DomiRoomInfo domiRoomInfo) {
                                        requestStreamName(gameId, listener);
                                    }

                                    @Override
                                    public void onExitFailed() {
                                        if (listener != null) {
                                            listener.onJudgeFailed();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Audio is left by posting a sticky ExitAudioRoomEvent and continuing
                            // at once without waiting for it to finish. Because the event is
                            // sticky, a subscriber that registers later still receives it.
                            EventBusManager.postSticky(new ExitAudioRoomEvent());
                            requestStreamName(gameId, listener);
                        }
                        dialogInterface.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Resolves the link to a room first, since its game id is needed for the support check and the
     * stream start, then runs the pre-checks and joins through the link. The room from this lookup
     * is not stored; mDomiRoomInfo is set only from the join reply.
     */
    public void joinVideoRoomByShareLink(Context context, String shareLink, EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "joinVideoRoomByShareLink %b", mIsEntering);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        EnterVideoCallBack enterVideoCallBack = getWrapperCallBack(callBack);
        NS.get(ChannelInterface.class)
                .videoGameGetDomiRoomInfoByShareLink(new GetDomiRoomInfoByShareLinkReq(
                        UserManager.getInstance().createRequestUserId(), shareLink))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetDomiRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetDomiRoomInfoByShareLinkRsp rsp) throws Exception {
                        if (rsp.tRetCode.iCode == 0) {
                            DomiRoomInfo roomInfo = rsp.tRoom;
                            if (GameResMgr.INSTANCE.supportGame((int) roomInfo.lGameId)) {
                                judgeBeforeJoinRoom(context, (int) roomInfo.lGameId, new JoinRoomJudgeListener() {
                                    @Override
                                    public void onJudgeSucess(String streamName) {
                                        reqJoinVideoRoomByShareLink(shareLink, roomInfo.lGameId, streamName,
                                                enterVideoCallBack, from);
                                    }

                                    @Override
                                    public void onJudgeFailed() {
                                        enterVideoCallBack.onEnterVideoFail(-1, null);
                                    }
                                });
                            } else {
                                // lGameId is a long here and is compared against the GameResMgr
                                // bounds with the same toast rule as the id-based entries.
                                if (roomInfo.lGameId > GameResMgr.INSTANCE.maxSupportGame()) {
                                    ToastUtil.showShort(R.string.game_not_support_new_tip);
                                } else if (roomInfo.lGameId < GameResMgr.INSTANCE.minSupportGame()) {
                                    ToastUtil.showShort(R.string.game_not_support_old_tip);
                                }
                                enterVideoCallBack.onEnterVideoFail(-1, null);
                            }
                        } else {
                            // Server errors toast sMsg as it is, without the empty-message
                            // fallback the other entry paths use.
                            String msg = rsp.tRetCode.sMsg;
                            KLog.info(TAG, msg);
                            ToastUtil.showShort(msg);
                            enterVideoCallBack.onEnterVideoFail(rsp.tRetCode.iCode, msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport error fails with -1 and shows no toast.
                        enterVideoCallBack.onEnterVideoFail(-1, null);
                    }
                });
    }

    /**
     * Joins with the share link itself rather than a room id. The game id found in the lookup
     * travels along as a long.
     */
    private void reqJoinVideoRoomByShareLink(String shareLink, long gameId, String streamName,
                                             EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "reqJoinVideoRoomByShareLink shareLink : " + shareLink);
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (callBack != null) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        NS.get(ChannelInterface.class)
                .videoGameJoinRoomFromShareLink(new JoinRoomFromShareLinkReq(
                        UserManager.getInstance().createRequestUserId(), shareLink, streamName,
                        getAttachString(), gameId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                    @Override
                    public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                        KLog.info(TAG, "joinRoomFromShareLink %s" + commonRetRoomRsp.toString());
                        if (commonRetRoomRsp.tRetCode.iCode == 0) {
                            mDomiRoomInfo = getDomiRoomInfo(commonRetRoomRsp.tDomiRoomInfo);
                            onEnterRoomSuccess(callBack, from);
                        } else {
                            String msg = commonRetRoomRsp.tRetCode.sMsg;
                            KLog.info(TAG, msg);
                            ToastUtil.showShort(msg);
                            if (callBack != null) {
                                callBack.onEnterVideoFail(commonRetRoomRsp.tRetCode.iCode, msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * Marker below any sequence of 0 or more, so after a reset the next tick passes the
     * mGameTickLastSequence < lSequence test.
     */
    private static long INVALIDATE_SEQUENCE = -1;
    /**
     * Game id to default room titles. reqDefaultRoomNameList replaces the whole map after login.
     */
    private Map<Long, ArrayList<String>> mDefaultRoomNameMap = new HashMap<>();
    /**
     * The held room. It is set from every join, create and reconnect reply and from push notices,
     * is null after resetData, and is read by nearly every method. The tick handler stores the
     * pushed object without passing it through getDomiRoomInfo.
     */
    private DomiRoomInfo mDomiRoomInfo;
    /**
     * Latest invite, from a push or the setter. Nothing in this class clears it.
     */
    private RoomInviteInfo mRoomInviteInfo;
    /**
     * An invite that arrived while the app was in the background. It is opened on the next
     * foreground, and dropped on a move to the background or when any entry starts.
     */
    private RoomInviteInfo mRoomInviteInfoOfBackground;
    /**
     * True from onEnterRoomSuccess until a hang-up. It changes only through setInRoomStatus, so
     * the screen observer follows it.
     */
    private boolean mInVideoRoom = false;
    /**
     * Updated only by AppForeGroundEvent. It is false until the first event, so invites arriving
     * before then take the notification path.
     */
    private boolean mIsAppForground = false;
    /**
     * Guards against two entries running at once. Each public entry sets it at the start; the
     * wrapper callbacks and resetData clear it. Declared volatile, so a write is seen by reads on
     * any thread.
     */
    private volatile boolean mIsEntering = false;
    /**
     * Member list from the last successful exit reply. resetData does not clear it.
     */
    private List<MemberInfo> mCurCallMembers;

    /**
     * Highest tick sequence already processed. Ticks at or below it skip the game update. It
     * returns to the marker when the room goes back to status 1, on a room status 2 notice, and in
     * resetData.
     */
    private long mGameTickLastSequence = INVALIDATE_SEQUENCE;
    /**
     * Room status at the end of the previous tick, used to notice a return to status 1. It starts
     * at 1 and resetData sets it back to 1.
     */
    private int mRoomLastStatus = 1;
    /**
     * Set by loadGameRes and cleared by removeGameRes and resetData, so resources load once per
     * stretch of play.
     */
    private boolean mHasLoadGameRes = false; // 当前游戏资源是否加载完毕
    /**
     * Wall-clock millis at which the current run of face-less frames began; 0 means no run is
     * open.
     */
    private long mStartUnRecongnizeFaceTime = 0;
    /**
     * Latched once a face-less run during a video reaches 5000 ms. startVideoPlay clears it for
     * the next video.
     */
    private boolean mUnRecognizeFace5Secs = false;
    /**
     * Set from lVideoLen when a video starts and zeroed when it ends. resetData does not touch it.
     */
    private long mCurVideoLen = 0; // 当前视频长度
    private boolean mIsVideoPlaying = false;
    /**
     * Counts down once per face result and is refilled by loadGameRes. The game 2 timing logic
     * only runs once it reaches 0.
     */
    private int mSkipRecognizeFaceFrame = 10; // 视频开始播放时跳过的人脸检测帧数
    /**
     * Set when screen-off forces an exit. The next foreground shows the dialog once and clears it.
     */
    private boolean mIsForceExit = false; // 是否被强制退出
    /**
     * Game id of the push last started by requestStreamName, or -1. It lets resetData stop a push
     * even when no room was stored.
     */
    private int mStartMultiLinkGameId = -1;

    /**
     * Auto-cleared listeners: resetData empties this list.
     */
    private List<VideoListener> mListeners = new ArrayList<>();
    /**
     * Listeners kept across rooms; only the unregister method removes them.
     */
    private List<VideoListener> mListenersNoAutoClear = new ArrayList<>();

    public RoomInviteInfo getRoomInviteInfo() {
        return mRoomInviteInfo;
    }

    public void setRoomInviteInfo(RoomInviteInfo roomInviteInfo) {
        this.mRoomInviteInfo = roomInviteInfo;
    }

    @Override
    public DomiRoomInfo getDomiRoomInfo() {
        return mDomiRoomInfo;
    }

    /**
     * 0 stands for no room.
     */
    public long getRoomId() {
        if (mDomiRoomInfo == null) {
            return 0l;
        }
        return mDomiRoomInfo.lRoomId;
    }

    /**
     * 0 stands for no room; queryListGameMaxScore skips its request on 0 or below.
     */
    public long getRoomGameId() {
        if (mDomiRoomInfo == null) {
            return 0l;
        }
        return mDomiRoomInfo.lGameId;
    }

    public List<MemberInfo> getCurCallMembers() {
        return mCurCallMembers;
    }

    @Override
    public boolean isInVideoRoom() {
        return mInVideoRoom;
    }

    public boolean isVideoPlaying() {
        return mIsVideoPlaying;
    }

    private boolean mIsExitRooming = false;

    /**
     * Returns null without a request when no room is stored or an exit is already in flight.
     * mIsExitRooming blocks a second exit until a reply or error arrives. On success the listener
     * gets the room before onHungUpRoom clears it. On a server error the room is hung up locally
     * first, then onExitFailed runs. On a request error the room is hung up locally after
     * onExitFailed.
     */
    public Disposable exitVideoRoom(ExitVideoRoomListener listener) {
        if (mDomiRoomInfo == null) {
            return null;
        }

        if (mIsExitRooming) {
            return null;
        }

        mIsExitRooming = true;
        return exitRoom()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ExitRoomRsp>() {
                    @Override
                    public void accept(ExitRoomRsp exitRoomRsp) throws Exception {
                        KLog.info(TAG, "exitRoomRsp " + exitRoomRsp.toString());
                        mIsExitRooming = false;
                        if (exitRoomRsp.tRetCode.iCode == 0) {
                            mCurCallMembers = exitRoomRsp.vMembers;
                            if (listener != null) {
                                listener.onExitSucess(mDomiRoomInfo);
                            }
                            onHungUpRoom();
                        } else {
                            onHungUpRoom();
                            if (listener != null) {
                                listener.onExitFailed();
                            }
                            ToastUtil.showShort(exitRoomRsp.tRetCode.sMsg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error("throwable=" + throwable);
                        mIsExitRooming = false;
                        if (listener != null) {
                            listener.onExitFailed();
                        }
                        onHungUpRoom();
                    }
                });
    }

    /**
     * Screen observation runs only while in a room. onScreenOff also checks mInVideoRoom for
     * events that arrive after it stops.
     */
    private void setInRoomStatus(boolean isInRoom) {
        mInVideoRoom = isInRoom;
        if (mInVideoRoom) {
            registerScreenListener();
        } else {
            unregisterScreenListener();
        }
        KLog.info(TAG, "mInVideoRoom:" + mInVideoRoom);
    }

    /**
     * Clears the per-room state. It keeps mListenersNoAutoClear, mCurCallMembers, both invites,
     * the score map, mCurVideoLen and mIsForceExit. The push is stopped for the stored room's
     * game, or else for the game a pending entry started.
     */
    private void resetData() {
        mListeners.clear();
        if (mDomiRoomInfo != null) {
            stopStream((int) mDomiRoomInfo.lGameId);
        } else {
            if (mStartMultiLinkGameId > 0) {
                stopStream(mStartMultiLinkGameId);
            }
        }
        setIsEntering(false);
        mIsVideoPlaying = false;
        mDomiRoomInfo = null;
        mRoomLastStatus = 1;
        mHasLoadGameRes = false;
        mGameTickLastSequence = INVALIDATE_SEQUENCE;
        mStartMultiLinkGameId = -1;
    }

    private void setIsEntering(boolean isEntering) {
        KLog.info(TAG, "setIsEntering %b", isEntering);
        mIsEntering = isEntering;
    }

    /**
     * Accepts an invite from pId. It uses the same guard, support check and pre-checks as the
     * id-based entries, then sends InviteOp with op 1. On success reqInviteOp enters with the
     * source fixed at 3.
     */
    public void receiveInvite(long pId, int gameId, long roomId, Context context, EnterVideoCallBack callBack) {
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack realCallBack = callBack;
        EnterVideoCallBack enterVideoCallBack = getWrapperCallBack(realCallBack);
        if (!GameResMgr.INSTANCE.supportGame(gameId)) {
            if (gameId > GameResMgr.INSTANCE.maxSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_new_tip);
            } else if (gameId < GameResMgr.INSTANCE.minSupportGame()) {
                ToastUtil.showShort(R.string.game_not_support_old_tip);
            }
            enterVideoCallBack.onEnterVideoFail(-1, null);
            return;
        }
        judgeBeforeJoinRoom(context, gameId, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSucess(String streamName) {
                reqInviteOp(pId, roomId, 1, streamName, enterVideoCallBack);
            }

            @Override
            public void onJudgeFailed() {
                enterVideoCallBack.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * Sends op 2 with an empty stream and no callback. It does not touch mIsEntering, so it can
     * run while another entry is in progress.
     */
    public void rejectInvite(long pId, long roomId) {
        reqInviteOp(pId, roomId, 2, "", null);
    }

    /**
     * Only op 1 with code 0 changes state: it stores the room, posts a sticky ReceiveInviteEvent
     * and enters with source 3. A successful op 2 changes nothing locally. Server errors are
     * toasted, and both error kinds reach the callback only when there is one.
     */
    private void reqInviteOp(long pId, long roomId, final int op, String streamName, final EnterVideoCallBack callBack) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (callBack != null) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        KLog.info(TAG, "reqInviteOp op :%d streamName :%s", op, streamName);
        NS.get(ChannelInterface.class)
                .videoGameInviteOp(new InviteOpReq(UserManager.getInstance().createRequestUserId(),
                        pId, UserManager.getInstance().getLoginDomiId(),
                        roomId, op, streamName, getAttachString()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                    @Override
                    public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                        KLog.info(TAG, "reqInviteOp rsp : " + commonRetRoomRsp.toString());
                        if (commonRetRoomRsp.tRetCode.iCode == 0) {
                            if (op == 1) {
                                mDomiRoomInfo = getDomiRoomInfo(commonRetRoomRsp.tDomiRoomInfo);
                                EventBusManager.postSticky(new ReceiveInviteEvent());
                                onEnterRoomSuccess(callBack, 3);
                            }
                        } else {
                            String ssMsg =  commonRetRoomRsp.tRetCode.sMsg;
                            KLog.info(TAG, ssMsg);
                            ToastUtil.showShort(ssMsg);
                            if (callBack != null) {
                                callBack.onEnterVideoFail(commonRetRoomRsp.tRetCode.iCode, ssMsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "inviteOp exception " + throwable.getMessage());
                        if (callBack != null) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * The order matters. The room is already stored, so max scores can be queried. The status then
     * flips to in-room, which starts screen observation. The callback clears mIsEntering. The room
     * activity is launched with the source value, and listeners get onRoomInited last.
     */
    private void onEnterRoomSuccess(EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "onEnterRoomSuccess");
        queryListGameMaxScore();
        setInRoomStatus(true);
        if (callBack != null) {
            callBack.onEnterVideoSuccess();
        }
        JumpManager.gotoVideoGameRoomActivity(CommonApplication.getContext(), from);
        for (VideoListener listener : mListeners) {
            listener.onRoomInited(mDomiRoomInfo);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomInited(mDomiRoomInfo);
        }
    }

    private void changeRoomMemberInfo(BatchGetUserGameInfoRsp batchGetUserGameInfoRsp) {
        KLog.info(TAG, "onRoomMembersGameInfo");
        for (VideoListener listener : mListeners) {
            listener.onRoomMembersGameInfoChange(batchGetUserGameInfoRsp);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMembersGameInfoChange(batchGetUserGameInfoRsp);
        }
    }

    /**
     * Every invite replaces mRoomInviteInfo. In the foreground the invited screen opens at once.
     * In the background the invite is parked for the next foreground and a system notice is shown.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomInviteInfo roomInviteInfo) {
        KLog.debug(TAG, "RoomInviteInfo: " + roomInviteInfo.toString() + " is foreground %b", mIsAppForground);
        mRoomInviteInfo = roomInviteInfo;
        if (mIsAppForground) {
            VideoInviteInfo videoInviteInfo = new VideoInviteInfo(roomInviteInfo.lDomiId, roomInviteInfo.sNickName,
                    roomInviteInfo.sAvatar, roomInviteInfo.tDomiRoomInfo, 1);
            JumpManager.gotoVideoBeInvited(CommonApplication.getContext(), videoInviteInfo);
        } else {
            mRoomInviteInfoOfBackground = mRoomInviteInfo;
            KLog.info(TAG, "RoomInviteInfo: " + roomInviteInfo.toString() + " is foreground %b", mIsAppForground);
            MessageHandler.showVideoGameInviteNotice(roomInviteInfo.sNickName,
                    roomInviteInfo.tDomiRoomInfo.lRoomId, roomInviteInfo.lDomiId,
                    1);
        }
    }

    /**
     * Only turns the in-room flag off. Room data, listeners and the stream stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameInviteTimeOutInfo roomTimeoutInfo) {
        setInRoomStatus(false);
    }

    /**
     * Only volume changes whose source is the ordinal of FROM.VIDEO_ROOM are applied.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AudioVolumeChangedEvent event) {
        KLog.info(TAG, "AudioVolumeChangedEvent");
        if (event.from == AddFriendDialog.FROM.VIDEO_ROOM.ordinal()) {
            setUserAudioVolume(event.udbId, event.volume);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameChangeSimpleInfo changeInfo) {
        // 视频房间已经退出，忽略
        if (!mInVideoRoom) {
            return;
        }
        KLog.debug(TAG, "VideoGameChangeSimpleInfo  iType: " + changeInfo.iType + "  lRoomId:" + changeInfo.lRoomId);
        KLog.debug(TAG, "VideoGameChangeSimpleInfo  变化成员的信息 vMemberInfo: " + changeInfo.vMemberInfo);
        if (changeInfo.tDomiRoomInfo.vMembers != null) {
            for (int i = 0; i < changeInfo.tDomiRoomInfo.vMembers.size(); i++) {
                KLog.debug(TAG, "VideoGameChangeSimpleInfo  tDomiRoomInfo vMembers_" + i + "\n" +
                        changeInfo.tDomiRoomInfo.vMembers.get(i).toString());
            }
        }
        // Member callbacks fire only for the held room id. onRoomInfoChanged at the end runs for
        // any room id and replaces mDomiRoomInfo with the pushed room.
        final long roomId = changeInfo.lRoomId;
        if (mDomiRoomInfo != null && roomId == mDomiRoomInfo.lRoomId) {
            ArrayList<MemberInfo> infos = changeInfo.vMemberInfo;
            switch (changeInfo.iType) {
                case ROOM_EVENTS.USER_JOIN:
                    // The old member list is captured before the room is replaced. A changed
                    // member already in it is treated as accepting, and an unknown id as a new
                    // join. Scores are re-queried because the member set changed.
                    ArrayList<MemberInfo> memberInfos = mDomiRoomInfo.vMembers;
                    mDomiRoomInfo = getDomiRoomInfo(changeInfo.tDomiRoomInfo);
                    for (MemberInfo info : infos) {
                        if (isMemberInRoom(info, memberInfos)) {
                            onMemberAccept(info);
                        } else {
                            onMemberJoin(info);
                        }
                    }
                    queryListGameMaxScore();
                    break;
                // Exit, disconnect and timeout share one path. onMemberExited then picks the
                // callback from each member's own iStatus.
                case ROOM_EVENTS.USER_EXIT:
                case ROOM_EVENTS.DISCONNECTED:
                case ROOM_EVENTS.TIME_OUT:
                    mDomiRoomInfo = getDomiRoomInfo(changeInfo.tDomiRoomInfo);
                    for (MemberInfo info : infos) {
                        onMemberExited(info);
                    }
                    break;
                // Status changes forward each changed member to listeners, skipping null entries.
                case ROOM_EVENTS.STATUS_CHANGED:
                    mDomiRoomInfo = getDomiRoomInfo(changeInfo.tDomiRoomInfo);
                    for (MemberInfo info : infos) {
                        onMemberStatusChanged(info);
                    }
                    break;
            }
        }
        onRoomInfoChanged(changeInfo.tDomiRoomInfo, changeInfo.iType);
    }

    /**
     * Coming to the foreground opens a parked invite once, clearing it first so it cannot open
     * twice. It also shows the forced-exit dialog if screen-off ended a room. Going to the
     * background drops any parked invite, so only invites received during the current background
     * stretch are kept.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AppForeGroundEvent appForeGroundEvent) {
        KLog.info(TAG, "AppForeGroundEvent: %b", appForeGroundEvent.mIsAppForeGround);
        mIsAppForground = appForeGroundEvent.mIsAppForeGround;
        if (appForeGroundEvent.mIsAppForeGround) {
            if (mRoomInviteInfoOfBackground != null) {
                final long roomId = mRoomInviteInfoOfBackground.tDomiRoomInfo.lRoomId;
                final long pId = mRoomInviteInfoOfBackground.lDomiId;
                mRoomInviteInfoOfBackground = null;
                JumpManager.gotoVideoGameBeInvited(CommonApplication.getContext(), roomId, pId, 0);
            }

            if (mIsForceExit) {
                showForceExitRoomDialog();
            }
            mIsForceExit = false;
        } else {
            mRoomInviteInfoOfBackground = null;
        }
    }

    /**
     * True only while an invite received in the background is still parked.
     */
    public boolean checkValidInviteInfo() {
        return mRoomInviteInfoOfBackground != null;
    }

    /**
     * Public, so other code can push a room in. getDomiRoomInfo returns the same instance it is
     * given, so listeners and the stored field share one object.
     */
    public void onRoomInfoChanged(DomiRoomInfo domiRoomInfo, int changeType) {
        mDomiRoomInfo = getDomiRoomInfo(domiRoomInfo);
        for (VideoListener listener : mListeners) {
            listener.onRoomInfoChanged(domiRoomInfo, changeType);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomInfoChanged(domiRoomInfo, changeType);
        }
    }

    /**
     * Matches on lDomiId; a null member list throws.
     */
    private boolean isMemberInRoom(MemberInfo info, ArrayList<MemberInfo> members) {
        for (MemberInfo info1 : members) {
            if (info1.lDomiId == info.lDomiId) {
                return true;
            }
        }
        return false;
    }

    private void onMemberJoin(MemberInfo info) {
        for (VideoListener listener : mListeners) {
            listener.onRoomMemberJoin(info);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMemberJoin(info);
        }
    }

    /**
     * setUserAudioVolume returns null when no member's mute state changed, and that null is
     * dropped here.
     */
    private void onMemberStatusChanged(MemberInfo info) {
        if (info == null) {
            return;
        }
        for (VideoListener listener : mListeners) {
            listener.onMemberStatusChanged(info);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onMemberStatusChanged(info);
        }
    }

    /**
     * A netStatus of 0 also reports the member as exited to each listener, right after the status
     * change.
     */
    private void onNetStatusChanged(MemberInfo info) {
        for (VideoListener listener : mListeners) {
            listener.onNetStatusChanged(info);
            if (info.netStatus == 0) { // 无网络
                listener.onRoomMemberExit(info);
            }
        }

        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onNetStatusChanged(info);
            if (info.netStatus == 0) {
                listener.onRoomMemberExit(info);
            }
        }
    }

    /**
     * A member whose iStatus is not EXIT, REJEICT or TIME_OUT reaches no listener.
     */
    private void onMemberExited(MemberInfo info) {
        for (VideoListener listener : mListeners) {
            switch (info.iStatus) {
                case ROOM_MEMBER_STATUS.EXIT:
                    listener.onRoomMemberExit(info);
                    break;
                case ROOM_MEMBER_STATUS.REJEICT:
                    listener.onRoomMemberReject(info);
                    break;
                case ROOM_MEMBER_STATUS.TIME_OUT:
                    listener.onRoomMemberTimeout(info);
                    break;
            }
        }

        for (VideoListener listener : mListenersNoAutoClear) {
            switch (info.iStatus) {
                case ROOM_MEMBER_STATUS.EXIT:
                    listener.onRoomMemberExit(info);
                    break;
                case ROOM_MEMBER_STATUS.REJEICT:
                    listener.onRoomMemberReject(info);
                    break;
                case ROOM_MEMBER_STATUS.TIME_OUT:
                    listener.onRoomMemberTimeout(info);
                    break;
            }
        }
    }

    /**
     * Copies the new iStatus onto the first stored member with the same lDomiId before notifying,
     * so readers of mDomiRoomInfo see it too.
     */
    private void onMemberAccept(MemberInfo info) {
        if (mDomiRoomInfo != null) {
            for (MemberInfo info1 : mDomiRoomInfo.vMembers) {
                if (info1.lDomiId == info.lDomiId) {
                    info1.iStatus = info.iStatus;
                    break;
                }
            }
        }
        for (VideoListener listener : mListeners) {
            listener.onRoomMemberAccept(info);
        }

        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMemberAccept(info);
        }
    }

    private void onStartMultiLink() {
        for (VideoListener listener : mListeners) {
            listener.onStartMultiLink();
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onStartMultiLink();
        }
    }

    private void onStopMultiLink() {
        for (VideoListener listener : mListeners) {
            listener.onStopMultiLink();
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onStopMultiLink();
        }
    }


    /**
     * Finds the logged-in user by lDomiId among the stored members and returns that live entry.
     * Otherwise it returns null. The log names the cause only when there is no room, the list is
     * null or the list is empty; a list that lacks the user logs just the prefix.
     */
    @Override
    public MemberInfo myself() {
        String errorMsg = "[no login user] ";
        if (mDomiRoomInfo != null &&
                mDomiRoomInfo.vMembers != null &&
                mDomiRoomInfo.vMembers.size() > 0) {
            for (int i = 0; i < mDomiRoomInfo.vMembers.size(); i++) {
                if (mDomiRoomInfo.vMembers.get(i).lDomiId == UserManager.getInstance().getLoginDomiId()) {
                    return mDomiRoomInfo.vMembers.get(i);
                }
            }
        } else {
            if (mDomiRoomInfo == null) {
                errorMsg += "mDomiRoomInfo is null";
            } else if (mDomiRoomInfo.vMembers == null) {
                errorMsg += "vMembers is null";
            } else {
                errorMsg += "vMembers size is 0 ";
            }
        }
        KLog.info(TAG, "get myself error: " + errorMsg);
        return null;
    }

    /**
     * Sets operate on the first entry matching the login id. Without a room or a match it does
     * nothing.
     */
    @Override
    public void updateMyselfOpValue(int operate) {
        if (mDomiRoomInfo != null &&
                mDomiRoomInfo.vMembers != null &&
                mDomiRoomInfo.vMembers.size() > 0) {
            for (int i = 0; i < mDomiRoomInfo.vMembers.size(); i++) {
                if (mDomiRoomInfo.vMembers.get(i).lDomiId == UserManager.getInstance().getLoginDomiId()) {
                    mDomiRoomInfo.vMembers.get(i).operate = operate;
                    break;
                }
            }
        }
    }

    /**
     * Reads mDomiRoomInfo.lRoomId without a null check, so a room must be held.
     */
    @Override
    public Observable<CommonRetCodeRsp> roomVoiceOp(int operate) {
        final RoomVoiceOpReq req = new RoomVoiceOpReq();
        req.tUserId = UserManager.getInstance().createRequestUserId();
        req.lRoomId = mDomiRoomInfo.lRoomId;
        req.operate = operate;
        return NS.get(ChannelInterface.class).roomVoiceOp(req);
    }

    /**
     * The room id is taken from the stored room when this is called. exitVideoRoom checks for a
     * room before calling it.
     */
    private Observable<ExitRoomRsp> exitRoom() {
        ExitRoomReq req = new ExitRoomReq();
        req.tUserId = UserManager.getInstance().createRequestUserId();
        req.lRoomId = mDomiRoomInfo.lRoomId;
        return NS.get(ChannelInterface.class).videoGameExitRoom(req);
    }

    /**
     * A reply without a map keeps the previous one; errors are swallowed.
     */
    private void reqDefaultRoomNameList() {
        NS.get(ChannelInterface.class)
                .videoGameRoomDefaultTitle(new CommonReq())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<RoomDefaultTitleRsp>() {
                    @Override
                    public void accept(RoomDefaultTitleRsp roomDefaultTitleRsp) throws Exception {
                        KLog.info(TAG, "roomDefaultTitleRsp : " + roomDefaultTitleRsp.toString());
                        if (roomDefaultTitleRsp.mGameRoomTitle != null) {
                            mDefaultRoomNameMap = roomDefaultTitleRsp.mGameRoomTitle;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public Map<Long, ArrayList<String>> getDefaultRoomNameMap() {
        return mDefaultRoomNameMap;
    }

    /**
     * Acts only for the current user's own uid with a guid different from this device's, meaning
     * audio was joined elsewhere. It repeats the onHungUpRoom teardown and then toasts.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelAudioNotice audioNotice) {
        KLog.info(TAG, "JoinChannelAudioNotice domiId %d", audioNotice.lUid);
        long pId = audioNotice.lUid;
        String sGuid = audioNotice.sGuid;
        //如果不是自己的话不处理。
        if (mInVideoRoom && UserManager.getInstance().isLogined()
                && pId == UserManager.getInstance().getCurrentLoginUser().lDomiId
                && !sGuid.equals(NS.get(NSLaunchApi.class).getGuid())) {
            setInRoomStatus(false);
            for (VideoListener listener : mListeners) {
                listener.onHungUp();
            }
            for (VideoListener listener : mListenersNoAutoClear) {
                listener.onHungUp();
            }

            EventBusManager.post(new ExitVideoRoomEvent());

            resetData();

            ToastUtil.showShort(R.string.login_audio_in_other_device);
        }
    }

    // 房主离开之后，房间转交
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomOwnerChangeInfo info) {
        // Ignored when no room is held or the room id differs. When someone else becomes owner
        // nothing changes locally.
        if (!mInVideoRoom || mDomiRoomInfo == null || !(info.roomId == mDomiRoomInfo.lRoomId)) {
            return;
        }

        // 自己成为新房主
        if (info.uid == UserManager.getInstance().getLoginDomiId()) {
            ToastUtil.showShort(info.oldNickName + " 离开了房间，你已成为房主");
            mDomiRoomInfo.lCreatorDomiId = info.uid;
        }

    }

    // 游戏信息改变的时候
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UserGameInfo userGameInfo) {
        // Forwarded only when the notice's game id matches the held room's.
        KLog.info(TAG, "user game changed; UserGameInfo %s", userGameInfo.toString());
        if (mDomiRoomInfo == null || mDomiRoomInfo.lGameId != userGameInfo.lGameId) {
            return;
        }
        for (VideoListener videoListener : mListeners) {
            videoListener.onGameInfoChange(userGameInfo);
        }
        for (VideoListener videoListener : mListenersNoAutoClear) {
            videoListener.onGameInfoChange(userGameInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomRemoveInfo removeInfo) {
        // Ignored unless a room is held and the ids match. If the user is the one removed,
        // onHungUpRoom clears mDomiRoomInfo and the next check ends the handler.
        if (!isInVideoRoom() || mDomiRoomInfo == null || removeInfo.lRoomId != mDomiRoomInfo.lRoomId) {
            return;
        }
        // 被踢出房间
        if (removeInfo.lDomiId == UserManager.getInstance().getLoginDomiId()) {
            ToastUtil.showShort(R.string.you_have_be_kick_out);
            onHungUpRoom();
        }
        if (mDomiRoomInfo == null) {
            return;
        }

        // 消息转发
        for (MemberInfo memberInfo : mDomiRoomInfo.vMembers) {
            if (memberInfo.lDomiId == removeInfo.lDomiId) {
                for (VideoListener videoListener : mListeners) {
                    videoListener.onRoomMemberKickout(memberInfo);
                }
                for (VideoListener videoListener : mListenersNoAutoClear) {
                    videoListener.onRoomMemberKickout(memberInfo);
                }
                break;
            }
        }
    }

    /**
     * Applies the volume in the link SDK, then mirrors it as a mute bit on the member whose
     * lUdbUserId matches. The match is on the UDB id, not on lDomiId.
     */
    private void setUserAudioVolume(long udbId, int volume) {
        MultiLinkMgr.INSTANCE.setUserVolume(udbId, volume);
        if (mDomiRoomInfo != null) {
            MemberInfo memberInfo = setUserAudioVolume(mDomiRoomInfo.vMembers, udbId, volume);
            onMemberStatusChanged(memberInfo);
        }
        if (mDomiRoomInfo != null) {
            MemberInfo memberInfo = setUserAudioVolume(mDomiRoomInfo.vMembers, udbId, volume);
            onMemberStatusChanged(memberInfo);
        }
    }

    /**
     * A volume above 0 unmutes and 0 or below mutes. A member is returned only when its bit
     * actually flips; for example, volume 50 on an already unmuted member returns null, so no
     * callback fires.
     */
    private MemberInfo setUserAudioVolume(List<MemberInfo> vMembers, long udbId, int volume) {
        if (vMembers == null) {
            return null;
        }
        for (MemberInfo memberInfo : vMembers) {
            if (memberInfo.lUdbUserId == udbId) {
                if (volume > 0) {
                    if (CallStatusUtil.Companion.isMute(memberInfo.operate)) { // 取消静音
                        memberInfo.operate = CallStatusUtil.Companion.toggleMute(memberInfo.operate);
                        return memberInfo;
                    }
                } else {
                    if (!CallStatusUtil.Companion.isMute(memberInfo.operate)) { // 静音
                        memberInfo.operate = CallStatusUtil.Companion.toggleMute(memberInfo.operate);
                        return memberInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The reply is only logged. No local state depends on it.
     */
    private void resetRoomMember() {
        NS.get(ChannelInterface.class)
                .videoGameResetRoomMember(new CommonReq(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ResetRoomMemberRsp>() {
                    @Override
                    public void accept(ResetRoomMemberRsp resetRoomMemberRsp) {
                        KLog.info(TAG, resetRoomMemberRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Created on the first room entry and reused afterwards.
     */
    private ScreenObserverUtil mScreenObserverUtil;

    private ScreenObserverUtil.ScreenStateListener mScreenStateListener = new ScreenObserverUtil.ScreenStateListener() {
        // Remembers that screen-off closed the camera, so screen-on reopens it only then and not
        // when the user had video off.
        private boolean mIsCloseCamera;

        @Override
        public void onScreenOn() {
            if (mIsCloseCamera) {
                mIsCloseCamera = false;
                MultiLinkMgr.INSTANCE.openOrCloseCamera(true);
            }
        }

        @Override
        public void onScreenOff() {
            KLog.info(TAG, "@@@@@@@@onScreenOff");
            if (!mInVideoRoom) {
                return;
            }
            // 处于这些房间状态时息屏，直接退出房间
            if (mDomiRoomInfo != null && (mDomiRoomInfo.iStatus == 13
                    || mDomiRoomInfo.iStatus == 201
                    || mDomiRoomInfo.iStatus == 16
                    || mDomiRoomInfo.iStatus == 17
                    || mDomiRoomInfo.iStatus == 18
                    || mDomiRoomInfo.iStatus == 19
                    || mDomiRoomInfo.iStatus == 110
                    || mDomiRoomInfo.iStatus == 111)) {
                stopStream(mStartMultiLinkGameId);
                exitVideoRoom(null);
                mIsForceExit = true;
                return;
            }
            // Without a member entry for the user the camera is left alone.
            MemberInfo memberInfo = myself();
            if (memberInfo == null) {
                return;
            }
            // 息屏时关闭摄像头，亮屏后再打开
            if (CallStatusUtil.Companion.videoStatus(memberInfo.operate)) {
                mIsCloseCamera = true;
                MultiLinkMgr.INSTANCE.openOrCloseCamera(false);
            }
        }

        @Override
        public void onUserPresent() {
        }
    };

    private void registerScreenListener() {
        if (mScreenObserverUtil == null) {
            mScreenObserverUtil = new ScreenObserverUtil();
        }
        mScreenObserverUtil.startObserver(mScreenStateListener);
    }

    private void unregisterScreenListener() {
        if (mScreenObserverUtil != null) {
            mScreenObserverUtil.shutdownObserver();
        }
    }

    private static final int UP_STREAM_HEIGHT = 770;
    private static final int UP_STREAM_WIDTH = 540;

    /**
     * Sent with every join, create, reconnect and invite request. The text is HashMap.toString
     * output, brace-wrapped key=value pairs in hash order, e.g. {up_stream_width=540,
     * up_stream_height=770}.
     */
    private String getAttachString() {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("up_stream_width", String.valueOf(UP_STREAM_WIDTH));
        jsonMap.put("up_stream_height", String.valueOf(UP_STREAM_HEIGHT));
        return jsonMap.toString();
    }

    // 视频游戏房 只处理视频游戏相关的邀请
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoInviteEvent videoInviteEvent) {
        KLog.info(TAG, "VideoInviteEvent " + videoInviteEvent.toString());
        if (videoInviteEvent == null || videoInviteEvent.inviteInfo == null ||
                videoInviteEvent.inviteInfo.iRoomType != 1) {
            return;
        }
        // op 1 accepts through receiveInvite with the application context and no callback. Any
        // other op rejects.
        final VideoInviteInfo videoInviteInfo = videoInviteEvent.inviteInfo;
        if (videoInviteEvent.op == 1) {
            receiveInvite(videoInviteInfo.lDomiId, (int) videoInviteInfo.tDomiRoomInfo.lGameId,
                    videoInviteInfo.tDomiRoomInfo.lRoomId, CommonApplication.getContext(), null);
        } else {
            rejectInvite(videoInviteInfo.lDomiId, videoInviteInfo.tDomiRoomInfo.lRoomId);
        }
    }

    /**
     * The room update runs first. The toast then shows only when exactly one member in the pushed
     * room has iStatus 11; with two of three at 11, for example, nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameCancelReadyGameStopNotice notice) {
        if (notice == null) {
            return;
        }
        if (notice.tRoomInfo == null) {
            return;
        }
        if (notice.tRoomInfo.vMembers == null) {
            return;
        }
        doVideoGameRoomInfoNoticeEvent(notice.tRoomInfo, notice.iLastSec, notice.lSequence);
        int numReady = 0;
        for (MemberInfo memberInfo : notice.tRoomInfo.vMembers) {
            if (memberInfo.iStatus == 11) {
                numReady++;
            }
        }
        if (numReady == 1) {
            ToastUtil.showShort("有人取消准备，游戏暂停");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameRoomInfoNotice roomInfoNotice) {
        KLog.info(TAG, "VideoGameRoomInfoNotice " + roomInfoNotice.toString());
        doVideoGameRoomInfoNoticeEvent(roomInfoNotice.tRoomInfo, roomInfoNotice.iLastSec, roomInfoNotice.lSequence);
    }

    /**
     * Ignored when no room is held or the room id differs. The pushed room replaces mDomiRoomInfo
     * directly.
     */
    private void doVideoGameRoomInfoNoticeEvent(DomiRoomInfo roomInfo, int iLastSec, long lSequence) {
        if (!mInVideoRoom || roomInfo == null || mDomiRoomInfo == null || roomInfo.lRoomId != mDomiRoomInfo.lRoomId) {
            return;
        }

        mDomiRoomInfo = roomInfo;
        // Only a newer sequence updates the game. For example, with 7 already processed, a notice
        // with 7 is skipped, and one with 9 writes the status to the script, loads or removes
        // resources, ticks listeners, and stores 9.
        if (mGameTickLastSequence < lSequence) {
            // The room status goes into the game script as the float attribute _gameState.
            MultiLinkMgr.INSTANCE.getGameControl().setScriptCustomFloatAttribute("_gameState", mDomiRoomInfo.iStatus);
            mGameTickLastSequence = lSequence;
            for (MemberInfo info : roomInfo.vMembers) {
                if (info == null) continue;
                if (info.lDomiId == UserManager.getInstance().getLoginDomiId()) {
                    // Any user status other than 12 removes resources. Status 12 with room status
                    // 13 loads them; loadGameRes itself ignores repeats.
                    if (info.iStatus != 12) {
                        // 如果不是playing状态则需要移除游戏资源，等着下次播放的时候加载
                        removeGameRes();
                    } else {
                        if (mDomiRoomInfo.iStatus == 13 && info.iStatus == 12) {
                            // 如果游戏状态playing并且用户状态也是playing，这个是判断用户是真正进入游戏状态
                            // 这时需要加载游戏资源
                            loadGameRes();    // 加载游戏资源
                        }
                    }
                }
            }

            for (VideoListener videoListener : mListeners) {
                videoListener.onVideoGameTick(iLastSec, roomInfo);
            }
            for (VideoListener videoListener : mListenersNoAutoClear) {
                videoListener.onVideoGameTick(iLastSec, roomInfo);
            }
        }
        // Room status 2 is rewritten locally to 1 and sent to listeners as a second tick, whatever
        // the sequence. The sequence is then reset so the next notice is accepted.
        if (roomInfo.iStatus == 2) {
            mDomiRoomInfo.iStatus = 1;
            for (VideoListener videoListener : mListeners) {
                videoListener.onVideoGameTick(iLastSec, mDomiRoomInfo);
            }
            for (VideoListener videoListener : mListenersNoAutoClear) {
                videoListener.onVideoGameTick(iLastSec, mDomiRoomInfo);
            }
            mGameTickLastSequence = INVALIDATE_SEQUENCE; // 如果游戏异常重置，则需要接受下次更新通知
            ToastUtil.showShort("网络异常，请重新开始游戏");
        }
        // A move from any status other than 1 into 1 resets the sequence. For example, previous 14
        // and now 1 lets a new round's first tick through even if its sequence is lower.
        if (mRoomLastStatus != 1 && mDomiRoomInfo.iStatus == 1) {
            mGameTickLastSequence = INVALIDATE_SEQUENCE; // 可以接受下次游戏更新通知
        }
        mRoomLastStatus = mDomiRoomInfo.iStatus;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoGameEndRankNotice videoGameEndRankNotice) {
        KLog.debug(TAG, "VideoGameEndRankNotice: " + videoGameEndRankNotice.toString());
        if (videoGameEndRankNotice == null) {
            return;
        }
        // Ignored unless a room is held, the ids match and the pushed room's status is 14 or 15.
        // Max scores are re-queried after listeners are told.
        if (!mInVideoRoom ||
                videoGameEndRankNotice.tRoomInfo == null ||
                mDomiRoomInfo == null ||
                videoGameEndRankNotice.tRoomInfo.lRoomId != mDomiRoomInfo.lRoomId) {
            return;
        }
        if ( videoGameEndRankNotice.tRoomInfo.iStatus != 14 &&
                videoGameEndRankNotice.tRoomInfo.iStatus != 15) { // 不是游戏结束的状态
            return;
        }

        for (VideoListener videoListener : mListeners) {
            videoListener.onVideoGameEnd(videoGameEndRankNotice.tRoomInfo);
        }
        for (VideoListener videoListener : mListenersNoAutoClear) {
            videoListener.onVideoGameEnd(videoGameEndRankNotice.tRoomInfo);
        }

        queryListGameMaxScore();
    }

    public long getCurVideoLen() {
        return mCurVideoLen;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(NotSmileSwitchVideoNotice notice) {
        KLog.debug(TAG, "NotSmileSwitchVideoNotice" + notice.toString());
        if (!isInVideoRoom()) {
            return;
        }
        if (mDomiRoomInfo == null) {
            return;
        }
        // Handled only while the held room's status is 13 or 201.
        if (mDomiRoomInfo.iStatus != 13 && mDomiRoomInfo.iStatus != 201) {
            MTPApi.LOGGER.error(TAG, "return game playing;  iVideoStart:" + notice.iVideoStart);
            return;
        }
        if (notice != null) {
            // iVideoStart 1 stores the length, notifies listeners and starts the no-face window. 0
            // zeroes the length, notifies, and finishes the video with lId. Other values are
            // ignored.
            if (notice.iVideoStart == 1) { // 开始播放视频
                mCurVideoLen = notice.lVideoLen;
                for (VideoListener videoListener : mListeners) {
                    videoListener.onVideoGameVideoPlayStart(notice.lRecordUDBId, notice.sRecordStreamName, notice.iVideoWidth, notice.iVideoHeight);
                }
                for (VideoListener videoListener : mListenersNoAutoClear) {
                    videoListener.onVideoGameVideoPlayStart(notice.lRecordUDBId, notice.sRecordStreamName, notice.iVideoWidth, notice.iVideoHeight);
                }

                startVideoPlay();
            }  else { // 视频结束播放
                if (notice.iVideoStart == 0) {
                    mCurVideoLen = 0;
                    for (VideoListener videoListener : mListeners) {
                        videoListener.onVideoGameVideoPlayEnd();
                    }
                    for (VideoListener videoListener : mListenersNoAutoClear) {
                        videoListener.onVideoGameVideoPlayEnd();
                    }

                    endVideoPlay(notice.lId);
                }
            }
        }

    }

    /**
     * Analytics are sent only when a room is held, but the request always uses the given roomId.
     * The reply only toasts a non-zero code.
     */
    public void singlePlayGame(long roomId) {
        if (mDomiRoomInfo != null) {
            DataReporter.reportDataMap("usr/click/begin/videogamesroom",
                    "userid", String.valueOf(UserManager.getInstance().getLoginDomiId()),
                    "gameid", String.valueOf(mDomiRoomInfo.lGameId));
        }
        NS.get(ChannelInterface.class)
                .singlePlayGame(new SinglePlayGameReq(UserManager.getInstance().createRequestUserId(), roomId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SinglePlayGameRsp>() {
                    @Override
                    public void accept(SinglePlayGameRsp rsp) throws Exception {
                        KLog.info(TAG, "singlePlayGameRsp " + rsp.toString());
                        if (rsp.tRetCode.iCode != 0) {
                            ToastUtil.showShort(rsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "singlePlayGame excepion " + throwable.getMessage());
                    }
                });
    }

    /**
     * Code 0 removes the loaded game and, for game id 2, tells listeners to stop the video. A
     * non-zero code only toasts.
     */
    public void exitGame(long roomId, long gameStartTime) {
        if (mDomiRoomInfo != null) {
            DataReporter.reportDataMap("usr/click/dropout/videogamesroom",
                    "userid", String.valueOf(UserManager.getInstance().getLoginDomiId()),
                    "gameid", String.valueOf(mDomiRoomInfo.lGameId));
        }
        NS.get(ChannelInterface.class).exitGame(new ExitGameReq(UserManager.getInstance().createRequestUserId(), roomId, gameStartTime))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ExitGameRsp>() {
                    @Override
                    public void accept(ExitGameRsp rsp) throws Exception {
                        KLog.info(TAG, "exitGame " + rsp.toString());
                        if (rsp.tRetCode.iCode == 0) {
                            removeGameRes();    // 退出游戏时移除当前游戏资源
                            stopPlayVideo();    // 停止大笑游戏的视频播放
                        } else {
                            ToastUtil.showShort(rsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "exitGame excepion " + throwable.getMessage());
                    }
                });
    }

    private void stopPlayVideo() {
        if (mDomiRoomInfo != null) {
            if (mDomiRoomInfo.lGameId == 2) { // 大笑游戏
                for (VideoListener videoListener : mListeners) {
                    videoListener.onVideoGameStopVideo();
                }
                for (VideoListener videoListener : mListenersNoAutoClear) {
                    videoListener.onVideoGameStopVideo();
                }
            }
        }
    }

    /**
     * readyType 0 cancels and 1 readies, matching GameOptionEvent. It also chooses the analytics
     * path.
     */
    public void gameReady(long roomId, int readyType) {
        if (mDomiRoomInfo != null) {
            DataReporter.reportDataMap(readyType == 0 ? "usr/click/cancel/videogamesroom" : "usr/click/ready/videogamesroom",
                    "userid", String.valueOf(UserManager.getInstance().getLoginDomiId()),
                    "gameid", String.valueOf(mDomiRoomInfo.lGameId));
        }
        NS.get(ChannelInterface.class).gameReady(new GameReadyReq(UserManager.getInstance().createRequestUserId(), roomId, readyType))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GameReadyRsp>() {
                    @Override
                    public void accept(GameReadyRsp gameReadyRsp) throws Exception {
                        if (gameReadyRsp.tRetCode.iCode != 0) {
                            ToastUtil.showShort(gameReadyRsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "gameReady excepion " + throwable.getMessage());
                    }
                });
    }

    /**
     * Sent without waiting on the outcome; the reply is only logged.
     */
    public void updateScore(long roomId, long gameStartTime, long score) {
        NS.get(ChannelInterface.class).updateScore(new UpdateScoreReq(UserManager.getInstance().createRequestUserId(),
                roomId, gameStartTime, score))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<UpdateScoreRsp>() {
                    @Override
                    public void accept(UpdateScoreRsp updateScoreRsp) throws Exception {
                        KLog.info(TAG, "@@@@@## updateScoreRsp %s ，score %d", updateScoreRsp.toString(), score);
                        int code = updateScoreRsp.tRetCode.iCode;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "updateScore excepion " + throwable.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GameScoreEvent gameScoreEvent) {
        if (gameScoreEvent != null) {
            updateScore(gameScoreEvent.roomId, gameScoreEvent.gameStartTime, gameScoreEvent.score);
        }
    }

    /**
     * Every option acts on the held room and is ignored without one. The end option sends the
     * start time parsed from sGameInfo.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GameOptionEvent optionEvent) {
        if (optionEvent == null || mDomiRoomInfo == null) {
            return;
        }
        switch (optionEvent.getMOption()) {
            case GameOptionEvent.OPTION_GAME_START: // 单人开始游戏
                singlePlayGame(mDomiRoomInfo.lRoomId);
                break;
            case GameOptionEvent.OPTION_GAME_READY: // 准备
                gameReady(mDomiRoomInfo.lRoomId, 1);
                break;
            case GameOptionEvent.OPTION_GAME_END: // 退出游戏
                exitGame(mDomiRoomInfo.lRoomId, getGameStartTime());
                break;
            case GameOptionEvent.OPTION_GAME_READY_ALREADY: // 取消准备
                gameReady(mDomiRoomInfo.lRoomId, 0);
                break;
        }
    }

    /**
     * Parses sGameInfo as JSON and reads GAME_START_TIME_KEY. Empty info gives -1. Bad JSON, a
     * missing key, or a null room (which throws inside the try) are caught, printed and also give
     * -1.
     */
    private long getGameStartTime() {
        long gameStartTime = -1;
        try {
            String gameInfo = mDomiRoomInfo.sGameInfo;
            if (!TextUtils.isEmpty(gameInfo)) {
                JSONObject jasonObject = new JSONObject(gameInfo);
                gameStartTime = jasonObject.getLong(VideoGameActivity.GAME_START_TIME_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gameStartTime;
    }

    /**
     * Clearing the flag lets the next playing tick load the resources again.
     */
    private void removeGameRes() {
        mHasLoadGameRes = false;
        MultiLinkMgr.INSTANCE.getGameControl().removeGame();
    }

    /**
     * The flag is set before loading, so repeated ticks load only once per round. Ids other than 3
     * and 2, or no room, pass a null path to loadGame. The skip counter is refilled so the next 10
     * face results are not timed.
     */
    private void loadGameRes() {
        if (mHasLoadGameRes) {
            return;
        }
        mHasLoadGameRes = true;
        String path = null;
        long gamePackageId = -1;
        if (mDomiRoomInfo != null) {
            gamePackageId = mDomiRoomInfo.lGameId;
        }
        if (gamePackageId == 3l) { // 拆方块
            path = GameResMgr.Game.GAME_CROSSBLOCK.getLocalPath();
        } else if (gamePackageId == 2l) { // 大笑测试
            path = GameResMgr.Game.GAME_LAUGH.getLocalPath();
        }
        mSkipRecognizeFaceFrame = 10;
        MultiLinkMgr.INSTANCE.getGameControl().loadGame(path);
    }

    /**
     * Opens a new no-face window for this video and tells the script a video is playing. It is
     * ignored outside a room.
     */
    private void startVideoPlay() {
        if (!isInVideoRoom()) {
            return;
        }
        mIsVideoPlaying = true;
        MultiLinkMgr.INSTANCE.getGameControl().setScriptCustomBoolAttribute("_video_playing", mIsVideoPlaying);
        mStartUnRecongnizeFaceTime = 0;
        mUnRecognizeFace5Secs = false;
    }

    /**
     * Reads _current_video_score with a default of -1. The _laugh_blendshape value (default 1.0)
     * is reported only when the score is 0 and the 5-second latch never tripped; a score of 0
     * after a 6-second face-less stretch reports nothing.
     */
    private void endVideoPlay(long videoId) {
        mIsVideoPlaying = false;
        IGameControl gameControl = MultiLinkMgr.INSTANCE.getGameControl();
        if (gameControl != null) {
            gameControl.setScriptCustomBoolAttribute("_video_playing", mIsVideoPlaying);
            int score = gameControl.getScriptCustomIntAttribute("_current_video_score", -1);
            if (score == 0 && !mUnRecognizeFace5Secs) {
                float smileNumber = gameControl.getScriptCustomFloatAttribute("_laugh_blendshape", 1.0f);
                DataReporter.reportDataMap("user/click/laugh/videogamesroom",
                        "video_id", String.valueOf(videoId),
                        "uid", String.valueOf(UserManager.getInstance().getLoginDomiId()),
                        "smile_number", String.valueOf(smileNumber));
            }
        }
    }

    /**
     * Runs for each face result. Game 3 only reports missing faces, with a gameid value of 1. Game
     * 2 acts only while a video plays and the skip counter has reached 0.
     */
    private void doOnFaceResult(boolean hasFace) {
        // 递减需要跳过的检测帧数
        if (mSkipRecognizeFaceFrame > 0) {
            mSkipRecognizeFaceFrame--;
        }
        if (mDomiRoomInfo == null) {
            return;
        }
        if (mDomiRoomInfo.lGameId == 3) { // 拆方块只上报未识别
            if (!hasFace) {
                DataReporter.reportDataMap("user/click/noface/videogamesroom",
                        "gameid", String.valueOf(1));
            }
        } else if (mDomiRoomInfo.lGameId == 2) { // 大笑测试使用
            if (mIsVideoPlaying && mSkipRecognizeFaceFrame <= 0) {
                if (hasFace) {
                    // A visible face closes the current face-less run.
                    mStartUnRecongnizeFaceTime = 0;
                } else {
                    if (!mUnRecognizeFace5Secs) {
                        // The run start is fixed on its first face-less frame. For example, a
                        // first miss at 10000 ms and another at 15200 ms give 5200, which trips
                        // the latch and requests the animation unless the score is already 0.
                        mStartUnRecongnizeFaceTime = mStartUnRecongnizeFaceTime > 0 ? mStartUnRecongnizeFaceTime : System.currentTimeMillis();
                        if (System.currentTimeMillis() - mStartUnRecongnizeFaceTime >= 5000) {
                            mUnRecognizeFace5Secs = true; // 5秒钟后之后就出现未识别的文字
                            // 游戏还没有结束时才有未识别
                            IGameControl gameControl = MultiLinkMgr.INSTANCE.getGameControl();
                            if (gameControl == null
                                    || gameControl.getScriptCustomIntAttribute("_current_video_score", -1) != 0) {
                                MultiLinkMgr.INSTANCE.getGameControl().setScriptCustomBoolAttribute("_show_face_unrecoginzed_anim", true);
                            }
                        }
                    } else {    // 表情已经未识别
                        // After the latch trips, each face-less frame moves the run start to now.
                        mStartUnRecongnizeFaceTime = System.currentTimeMillis();
                    }

                    DataReporter.reportDataMap("user/click/noface/videogamesroom",
                            "gameid", String.valueOf(2));
                }

                // Once latched, or when a face is seen, the unrecognised image is hidden and
                // listeners get (0, true). Otherwise they get the whole seconds since the run
                // began, e.g. 3400 ms gives 3, unless the score is already 0.
                if (mUnRecognizeFace5Secs || hasFace) {
                    MultiLinkMgr.INSTANCE.getGameControl().setScriptCustomBoolAttribute("_show_face_unrecognized_img", false);
                    notifyOnFaceResult(0, true);
                } else {
                    // 游戏还没有结束时才展示未识别
                    IGameControl gameControl = MultiLinkMgr.INSTANCE.getGameControl();
                    if (gameControl == null
                            || gameControl.getScriptCustomIntAttribute("_current_video_score", -1) != 0) {
                        MultiLinkMgr.INSTANCE.getGameControl().setScriptCustomBoolAttribute("_show_face_unrecognized_img", true);
                        notifyOnFaceResult((int) ((System.currentTimeMillis() - mStartUnRecongnizeFaceTime) / 1000), false);
                    }
                }
            }
        }
    }

    private void notifyOnFaceResult(int sec, boolean hasFace) {
        for (VideoListener videoListener : mListeners) {
            videoListener.onFaceResult(sec, hasFace);
        }
        for (VideoListener videoListener : mListenersNoAutoClear) {
            videoListener.onFaceResult(sec, hasFace);
        }
    }

    /**
     * Only the latest max-score query is kept. A new query disposes the previous subscription, so
     * an older reply cannot overwrite newer scores.
     */
    private Disposable mDisposableQueryListGameMaxScore;
    /**
     * Domi id to best score from the last reply. The whole map is replaced on each reply and kept
     * across rooms.
     */
    private Map<Long, Long> mUserLastGameMaxScore = new HashMap<>();

    /**
     * Skips the request without a room, a positive game id or a member list. It asks for the
     * scores of every listed member in this game.
     */
    private void queryListGameMaxScore() {
        long gameId = getRoomGameId();
        if (gameId <= 0 || mDomiRoomInfo == null || mDomiRoomInfo.vMembers == null) {
            return;
        }
        ArrayList<Long> domiIds = new ArrayList<>();
        for (MemberInfo memberInfo : mDomiRoomInfo.vMembers) {
            domiIds.add(memberInfo.lDomiId);
        }
        if (mDisposableQueryListGameMaxScore != null) {
            mDisposableQueryListGameMaxScore.dispose();
        }
        mDisposableQueryListGameMaxScore = NS.get(ChannelInterface.class)
                .listGameMaxScore(new ListGameMaxScoreReq(UserManager.getInstance().createRequestUserId(), domiIds, gameId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ListGameMaxScoreRsp>() {
                    @Override
                    public void accept(ListGameMaxScoreRsp rsp) {
                        KLog.info(TAG, "listGameMaxScore:" + rsp.toString());
                        if (rsp.mUserScore != null) {
                            mUserLastGameMaxScore = rsp.mUserScore;

                            for(VideoListener videoListener : mListeners) {
                                videoListener.changeMaxScore();
                            }
                            for (VideoListener videoListener : mListenersNoAutoClear) {
                                videoListener.changeMaxScore();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                    }
                });
    }
    /**
     * Null for ids missing from the last reply, so callers that unbox must check.
     */
    public Long getUserLastGameMaxScore(long pId) {
        return mUserLastGameMaxScore.get(pId);
    }

    /**
     * For game id 3 only, rewrites member scores in place and returns the same object. A score of
     * 0 or below, or exactly Long.MAX_VALUE, becomes Long.MAX_VALUE. A positive score below it
     * throws in test builds and is kept otherwise; for example, -5 becomes MAX_VALUE and 120 stays
     * 120.
     */
    private DomiRoomInfo getDomiRoomInfo(DomiRoomInfo fromDomiRoomInfo) {
        if (fromDomiRoomInfo != null && fromDomiRoomInfo.vMembers != null && fromDomiRoomInfo.lGameId == 3) {
            for (MemberInfo memberInfo : fromDomiRoomInfo.vMembers) {
                if (memberInfo.lScore > 0 && memberInfo.lScore < Long.MAX_VALUE) {
                    if (EnvironmentUtils.isTest()) {
                        throw new RuntimeException(" 分数异常");
                    }
                    continue;
                }
                memberInfo.lScore = Long.MAX_VALUE;
            }
        }
        return fromDomiRoomInfo;
    }

    /**
     * Shown on the top activity reported by ApplicationController; its one button only dismisses
     * it.
     */
    private void showForceExitRoomDialog() {
        DialogUtil.showOneButtonDialog(ApplicationController.getTopActivity(), Gravity.CENTER, null,
                "游戏中断，你已离开房间！",
                "确定", new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {

                    }
                });
    }

    /**
     * Member iStatus values matched by onMemberExited. INVITING and INROOM are not read in this
     * class.
     */
    interface ROOM_MEMBER_STATUS {
        int INVITING = 1;
        int INROOM = 2;
        int EXIT = 3;
        int REJEICT = 4;
        int TIME_OUT = 5;
    }

    /**
     * Change types. Values 0 to 4 are matched against VideoGameChangeSimpleInfo.iType; RECONNECT
     * and RECONNECT_JOIN are produced locally by the reconnect paths.
     */
    public interface ROOM_EVENTS {
        int USER_JOIN = 0;
        int USER_EXIT = 1;
        int TIME_OUT = 2;
        int DISCONNECTED = 3;
        int STATUS_CHANGED = 4;
        int RECONNECT = 5;
        int RECONNECT_JOIN = 6;
    }
}
