/*
 * Runs the logged-in user's multi-person video call room. It decides when a join may go ahead,
 * gets a push-stream name from MultiLinkMgr, sends create, join, invite and reconnect requests
 * through ChannelInterface, and keeps the result in mDomiRoomInfo as the current room. Joining has
 * two stages: the public entry methods run judgeBeforeJoinRoom and open the room screen, while the
 * startMultiLink variants request a stream, then the room, and finish in onEnterRoomSuccess.
 * Pushes from the event bus (member changes, invites, kicks, owner changes, messages) update
 * mDomiRoomInfo and fan out to two VideoListener lists, only one of which resetData empties.
 * Leaving goes through onHungUpRoom, while mIsEntering stops a second entry attempt from starting
 * while one is still in progress.
 */
package com.dallevex.domi.module.videocall.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;
import android.text.TextUtils;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.BatchGetUserGameInfoReq;
import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.CommonRetRoomRsp;
import com.duowan.DOMI.DanmakuInterceptedNotice;
import com.duowan.DOMI.DanmakuNotice;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.DomiCreateRoomRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.ExitRoomReq;
import com.duowan.DOMI.ExitRoomRsp;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.GetDomiRoomInfoReq;
import com.duowan.DOMI.GetDomiRoomInfoRsp;
import com.duowan.DOMI.GetGameInviteInfoReq;
import com.duowan.DOMI.GetGameInviteInfoRsp;
import com.duowan.DOMI.InviteOpReq;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.DOMI.JoinRoomFromShareLinkReq;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.QueryInAudioRoomReq;
import com.duowan.DOMI.QueryInAudioRoomRsp;
import com.duowan.DOMI.ReconnectRoomReq;
import com.duowan.DOMI.ResetRoomMemberRsp;
import com.duowan.DOMI.RoomChangeSimpleInfo;
import com.duowan.DOMI.RoomDefaultTitleRsp;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.DOMI.RoomInviteTimeOutInfo;
import com.duowan.DOMI.RoomOwnerChangeInfo;
import com.duowan.DOMI.RoomRemoveInfo;
import com.duowan.DOMI.RoomVoiceOpReq;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.module.ArkModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.commonlib.network.NetChangeListener;
import com.dallevex.commonlib.network.NetStateReceiver;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.kt.PermissionManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ScreenObserverUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.entity.VideoMsgEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.AudioVolumeChangedEvent;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.module.video.entity.VideoInviteInfo;
import com.dallevex.domi.module.video.event.ExitVideoRoomEvent;
import com.dallevex.domi.module.video.event.VideoInviteEvent;
import com.dallevex.domi.module.video.manager.VideoListener;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkState;
import com.dallevex.domi.module.video.manager.linksdk.SimpleMultiLinkListener;
import com.dallevex.domi.module.video.utils.CallStatusUtil;
import com.dallevex.domi.module.video.utils.VideoCallSettingUtils;
import com.dallevex.domi.module.videocall.event.ExitAudioRoomEvent;
import com.dallevex.domi.module.videocall.event.ReceiveInviteEvent;
import com.dallevex.domi.module.videocall.event.VideoMsgArriveEvent;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.push.MessageHandler;
import com.dallevex.domi.tube.heartbeat.HeartFailEvent;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Lives as an ArkModule, so onStart and onStop bound its event-bus subscription. As a
 * NetChangeListener registered in onStart, it lets connectivity changes drive listener updates and
 * room reconnection.
 */
public class VideoCallManager extends ArkModule implements NetChangeListener, IVideoManager {

    private static final String TAG = "VideoCallManager";
    /**
     * The current room as the server last reported it. During preview it is a local placeholder
     * with room id -1, and it is null before any room and after resetData(true). Most handlers
     * replace it whole with the room info carried by a response or push.
     */
    private DomiRoomInfo mDomiRoomInfo;
    /**
     * The friend picked for an invite. quickStartVideoCall reads it while already in a room and
     * clears it when the friend is already a member.
     */
    private AccountInfo mInviteFriInfo;
    /**
     * True from onEnterRoomSuccess until some path calls setInRoomStatus(false). Setting it
     * through setInRoomStatus also starts or stops the screen-state observer.
     */
    private boolean mInVideoRoom = false;
    /**
     * Game list from getGameInviteInfo, with installed package names filled in by
     * obtainPackageName. It stays null until the first successful query, and onEnterRoomSuccess
     * uses that null to decide whether to fetch it.
     */
    private ArrayList<GameInviteInfo> mGameInviteInfoList;
    /**
     * Set by startPreview and cleared by the wrapped enter callbacks and onActivityDestroy. While
     * true, it blocks another startPreview.
     */
    private boolean mInVideoPreview = false;
    /**
     * The latest invite pushed to this user. startMultiLinkOfReceiveInvite reads the inviter and
     * the room from it.
     */
    private RoomInviteInfo mRoomInviteInfo;
    /**
     * Member list returned by the last successful exit request. It is kept after onHungUpRoom has
     * dropped the room info.
     */
    private List<MemberInfo> mCurCallMembers;
    /**
     * Default room titles keyed by game id. It is replaced only when reqDefaultRoomNameList
     * receives a non-null map.
     */
    private Map<Long, ArrayList<String>> mDefaultRoomNameMap;
    /**
     * Emptied by resetData(true), so these listeners last only one room session. Every dispatch
     * notifies this list before mListenersNoAutoClear.
     */
    private List<VideoListener> mListeners = new ArrayList<>();
    //不会主动清理, 由外部决定什么时候清理
    private List<VideoListener> mListenersNoAutoClear = new ArrayList<>();
    /**
     * Created lazily on the first entry into a room and reused afterwards.
     */
    private ScreenObserverUtil mScreenObserverUtil;

    /**
     * Updated from AppForeGroundEvent. For an incoming invite it chooses between opening the
     * invite screen and posting a notification.
     */
    private boolean mIsAppForground = false;
    //是否正在入房(即调用入房接口,未入房成功或失败)
    private volatile boolean mIsEntering = false;
    /**
     * An invite received in the background, waiting for the next foreground event. It is cleared
     * when any join check starts, when the app goes to the background, and once it has been used.
     */
    private RoomInviteInfo mRoomInviteInfoOfBackground;

    /**
     * Type codes passed to onRoomInfoChanged. RoomChangeSimpleInfo.iType is compared against the
     * first five, and the reconnect paths use RECONNECT and RECONNECT_JOIN.
     */
    public interface ROOM_EVENTS {
        int USER_JOIN = 0;
        int USER_EXIT = 1;
        int TIME_OUT = 2;
        int DISCONNECTED = 3;

        /**
         * 主要指挂断、拒绝、超时、取消
         */
        int STATUS_CHANGED = 4;
        int RECONNECT = 5;
        int RECONNECT_JOIN = 6;
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice still gives
     * one notification per event.
     */
    public void registVideoCallListener(VideoListener listener) {
        if (null == listener || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    /**
     * Removing a null or absent listener does nothing.
     */
    public void unRegistVideoCallListener(VideoListener listener) {
        if (null == listener || !mListeners.contains(listener)) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * Same null and duplicate rules as registVideoCallListener, but for the list that resetData
     * leaves in place.
     */
    @Override
    public void registerVideoCallNoAutoClearListener(VideoListener listener) {
        if (null == listener || mListenersNoAutoClear.contains(listener)) {
            return;
        }
        mListenersNoAutoClear.add(listener);
    }

    @Override
    public void unRegisterVideoCallNoAutoClearListener(VideoListener listener) {
        if (null == listener || !mListenersNoAutoClear.contains(listener)) {
            return;
        }
        mListenersNoAutoClear.remove(listener);
    }

    /**
     * Operation codes sent in InviteOpReq. Only RECEIVE_INVITE has a success handler in
     * reqInviteOp.
     */
    interface BE_INVITED_EVENT {
        int RECEIVE_INVITE = 1;
        int REGEICT_INVITE = 2;
    }

    /**
     * Values of MemberInfo.iStatus. onMemberExited maps EXIT, REJEICT and TIME_OUT to separate
     * callbacks, and the USER_JOIN branch tests INROOM's value 2 directly.
     */
    interface ROOM_MEMBER_STATUS {
        int INVITING = 1;
        int INROOM = 2;
        int EXIT = 3;
        int REJEICT = 4;
        int TIME_OUT = 5;
    }

    /**
     * Subscribes to the bus and the network receiver before setting up the float window. It then
     * sends resetRoomMember for the current user, whose reply is only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
        NetStateReceiver.registerObserver(this);
        FloatWindowMgr.INSTANCE.init();
        resetRoomMember();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
        FloatWindowMgr.INSTANCE.destroy();
    }

    /**
     * A what of 4 runs logout handling. A what of 1 runs the post-login fetches of game invite
     * info and default room titles, and copies the beauty assets. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent stateEvent) {
        if (null == stateEvent) {
            return;
        }
        switch (stateEvent.what) {
            case 4:
                onLogout();
                break;
            case 1:
                queryGameInviteInfo(0);
                reqDefaultRoomNameList();
                BeautyStickersFileMgr.INSTANCE.copyDirectoryBeautyAiWidgetFromAsset();
                break;
        }
    }

    /**
     * A heartbeat failure matters only while in a room. The exit request is sent before the local
     * hang-up, which clears the room info the request needs.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventHeartFail(HeartFailEvent heartEvent) {
        KLog.info(TAG, "HeartFailEvent  mInVideoRoom:" + mInVideoRoom);
        if (mInVideoRoom) {
            ToastUtil.showShort("网络异常, 请重新进入房间");
            exitVideoRoom(null);
            onHungUpRoom();
        }
    }

    /**
     * Both listener lists hear about the connection before tryReconnect checks whether a room has
     * to be re-established.
     */
    @Override
    public void onNetConnected(int type) {
        for (VideoListener listener : mListeners) {
            listener.onNetConnect(type);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onNetConnect(type);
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
     * Outside a room it picks a game and a title, then calls createVideoRoom with room type 1.
     * Inside a room it becomes an invite for mInviteFriInfo. Being in a voice room blocks both
     * cases with a toast.
     */
    public void quickStartVideoCall(Context context, int from) {
        VoiceRoomManager voiceRoomManager = ArkValue.getModule(VoiceRoomManager.class);
        if (voiceRoomManager.isInVoiceRoom()) {
            ToastUtil.showShort(R.string.in_auioroom_cannot_start_videocall);
            return;
        }
        //呼出
        if (!mInVideoRoom) {
            // The default comes from the first game id in the map's iteration that has a non-empty
            // title list. If none has one, gameId ends as the last key visited and roomName stays
            // empty.
            long gameId = 0L;
            String roomName = "";
            if (null != mDefaultRoomNameMap && !mDefaultRoomNameMap.isEmpty()) {
                Set<Long> keySet = mDefaultRoomNameMap.keySet();
                for (long key : keySet) {
                    gameId = key;
                    ArrayList<String> defNames = mDefaultRoomNameMap.get(key);
                    if (null != defNames && !defNames.isEmpty()) {
                        roomName = defNames.get(0);
                        break;
                    }
                }
            }

            String gameInfo = "";
            //有缓存，取缓存里的房间名
            long lastGameId = SharedPreferenceManager.ReadLongPreferences("video_room_create"
                    , "last_game_id", -1L);
            if (-1 != lastGameId) {
                gameId = lastGameId;
                ArrayList<String> defNames = null != mDefaultRoomNameMap ? mDefaultRoomNameMap.get(lastGameId) : null;
                if (null != defNames && !defNames.isEmpty()) {
                    roomName = defNames.get(0);
                }
                String mLastSelGameCateInfoKey = SharedPreferenceManager.ReadStringPreferences("video_room_create"
                        , "game_cate_key_value", "");
                String mLastSelGamesCateVersionStr = SharedPreferenceManager.ReadStringPreferences("video_room_create"
                        , "games_cate_version", "");
                // -1 means no usable stored version. The saved category selection is reused only
                // when its stored version for this game equals the server's iVersion.
                int mLastSelGameCateVersion = -1;
                if (!TextUtils.isEmpty(mLastSelGameCateInfoKey)) {
                    try {
                        // The version string is a JSON map from game id to version. A parse error
                        // is logged and leaves the version at -1.
                        Map<Long, Integer> versionMap = new Gson().fromJson(mLastSelGamesCateVersionStr
                                , new TypeToken<Map<Long, Integer>>() {
                                }.getType());
                        if (versionMap != null && versionMap.containsKey(lastGameId)) {
                            mLastSelGameCateVersion = versionMap.get(lastGameId);
                        }
                    } catch (Exception e) {
                        KLog.error(TAG, "mLastSelGameCateInfo 解析错误");
                    }
                }
                // A null game list counts as empty and leaves gameInfo empty. The loop stops at
                // the first entry for the saved game, whether or not its version matched.
                for (GameInviteInfo info : null != mGameInviteInfoList ? mGameInviteInfoList : new ArrayList<GameInviteInfo>()) {
                    if (info.lGameId == lastGameId) {
                        if (-1 != mLastSelGameCateVersion && mLastSelGameCateVersion == info.iVersion && !mLastSelGameCateInfoKey.isEmpty() && !TextUtils.isEmpty(mLastSelGameCateInfoKey)) {
                            try {
                                // The stored selection is keyed by game id. Only this game's
                                // sub-map is turned back into JSON and sent as gameInfo.
                                Map<Long, Map<Long, List<Long>>> mGameCateMap = new Gson()
                                        .fromJson(mLastSelGameCateInfoKey, new TypeToken<Map<Long, Map<Long, List<Long>>>>() {
                                        }.getType());
                                if (null != mGameCateMap && null != mGameCateMap.get(lastGameId)) {
                                    gameInfo = new Gson().toJson(mGameCateMap.get(lastGameId));
                                }
                            } catch (Exception e) {
                                KLog.error(TAG, "mLastSelGameCateInfo 解析错误");
                            }
                        }
                        break;
                    }
                }
            }
            // Passes room type 1 and no callback. createVideoRoom's mIsEntering guard may drop
            // this call without any notice.
            createVideoRoom(context, from, gameId, gameInfo, 1, roomName, null);
        } else {
            //邀请
            if (null != mDomiRoomInfo && null != mInviteFriInfo) {
                // The friend is already a member, so the pending invite target is cleared and the
                // room screen is shown with from 7.
                if (isInTargetVideoRoom(mDomiRoomInfo, mInviteFriInfo.lDomiId)) {
                    ToastUtil.showShort(R.string.already_in_video_room);
                    setInviteFriendInfo(null);
                    JumpManager.gotoVideoRoomActivity(context, 7);
                    return;
                }
                // A room is full once iMemberCount reaches iMaxMemberCount. For example, 4 of 4
                // shows the cannot-start toast instead of the invite dialog.
                if (mDomiRoomInfo.iMemberCount < mDomiRoomInfo.iMaxMemberCount) {
                    confirmInvite(context, from);
                } else {
                    ToastUtil.showShort(R.string.cannot_start_newroom);
                }
            }
        }
    }

    /**
     * Tears down only on this device; no exit request goes to the server.
     */
    private void onLogout() {
        KLog.info(TAG, "onLogout %b", mInVideoRoom);
        if (mInVideoRoom) {
            onHungUpRoom();
        }
    }

    /**
     * Called after the network returns and acts only in a room. It fetches fresh room info, then
     * keeps going while still a member, rejoins if dropped from a live room with a free seat, or
     * hangs up on a full room, a status other than 1, or a request error. A non-zero return code
     * changes nothing.
     */
    private void tryReconnect() {
        KLog.info(TAG, "tryReconnect isLogin:" + UserManager.getInstance().isLogined());
        if (mInVideoRoom && null != mDomiRoomInfo) {
            NS.get(ChannelInterface.class).getDomiRoomInfo(new GetDomiRoomInfoReq(UserManager.getInstance().createRequestUserId(), mDomiRoomInfo.lRoomId))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<GetDomiRoomInfoRsp>() {
                                   @Override
                                   public void accept(GetDomiRoomInfoRsp getDomiRoomInfoRsp) throws Exception {
                                       KLog.info(TAG, "getDomiRoomInfoRsp " + getDomiRoomInfoRsp.toString());
                                       if (getDomiRoomInfoRsp.tRetCode.iCode == 0) {
                                           mDomiRoomInfo = getDomiRoomInfoRsp.getTRoom();
                                           if (mDomiRoomInfo.iStatus == 1) {
                                               // The server no longer lists this user. Rejoining
                                               // needs a free seat, so a full room ends the call
                                               // with a toast.
                                               if (!isInTargetVideoRoom(mDomiRoomInfo, UserManager.getInstance().getLoginDomiId())) {
                                                   if (mDomiRoomInfo.iMemberCount == mDomiRoomInfo.iMaxMemberCount) {
                                                       onHungUpRoom();
                                                       ToastUtil.showShort(R.string.room_full);
                                                       return;
                                                   }
                                                   reJoinAndRefreshData();
                                               } else {
                                                   // Still a member, so listeners get the refreshed
                                                   // room with RECONNECT.
                                                   onRoomInfoChanged(mDomiRoomInfo, ROOM_EVENTS.RECONNECT);
                                               }
                                           } else {
                                               ToastUtil.showShort(R.string.room_dismiss);
                                               onHungUpRoom();
                                           }
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       KLog.error(TAG, "tryReconnect throwable" + throwable.getMessage());
                                       onHungUpRoom();
                                   }
                               }
                    );
        }
    }

    /**
     * Checks membership by domi id, one member at a time. A null room or a null member list counts
     * as not a member.
     */
    private boolean isInTargetVideoRoom(DomiRoomInfo roomInfo, long domiId) {
        if (null != roomInfo && null != roomInfo.vMembers) {
            List<MemberInfo> members = roomInfo.vMembers;
            for (MemberInfo info : members) {
                if (info.lDomiId == domiId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重新入房，并请求房间信息刷新数据
     */
    private void reJoinAndRefreshData() {
        // A fresh stream name is needed first because reconnectRoom must carry one. Any failure
        // along the way, including a non-zero return code, hangs up.
        KLog.info(TAG, "reJoinAndRefreshData");
        requestStreamName(new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamname) {
                KLog.info(TAG, "onJudgeSuccess streamName :" + streamname);
                // mDomiRoomInfo is read when the stream callback fires, so it must still hold the
                // room at that moment.
                NS.get(ChannelInterface.class).reconnectRoom(new ReconnectRoomReq(UserManager.getInstance().createRequestUserId(), mDomiRoomInfo.lRoomId, streamname, getAttachString(), 0))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<CommonRetRoomRsp>() {
                                       @Override
                                       public void accept(CommonRetRoomRsp comm) throws Exception {
                                           KLog.info(TAG, "reconnectRoom " + comm.toString());
                                           if (comm.tRetCode.iCode == 0) {
                                               ToastUtil.showShort(R.string.retry_sucess);
                                               mDomiRoomInfo = comm.getTDomiRoomInfo();
                                               // RECONNECT_JOIN tells listeners the room was
                                               // rejoined, not just refreshed.
                                               onRoomInfoChanged(mDomiRoomInfo, ROOM_EVENTS.RECONNECT_JOIN);
                                           } else {
                                               onHungUpRoom();
                                               ToastUtil.showShort(comm.tRetCode.sMsg);
                                           }
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        KLog.error(TAG, "reJoinAndRefreshData error :" + throwable.getMessage());
                                        onHungUpRoom();
                                    }
                                });
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                KLog.info(TAG, "reJoinAndRefreshData onJudgeFailed");
                onHungUpRoom();
            }
        });
    }

    /**
     * Shared local teardown for exit, kick, heartbeat failure, logout and reconnect failure. The
     * group name and room id are read and listeners are told before resetData, because
     * resetData(true) nulls the room info and empties mListeners.
     */
    private void onHungUpRoom() {
        if (null != mDomiRoomInfo) {
            KLog.debug(TAG, "onHungUpRoom: id " + mDomiRoomInfo.lRoomId);
            // 1.离开信令组播组
            ArrayList<String> groups = new ArrayList<>(1);
            groups.add("domi:videoroom_" + mDomiRoomInfo.lRoomId);
            HuyaNs.UnRegisterGroup(groups);
            // 2.清理房间消息
            clearMsg(mDomiRoomInfo.lRoomId);
        }
        // 3.其他模块做挂断处理
        setInRoomStatus(false);
        if (null != mListeners && !mListeners.isEmpty()) {
            for (VideoListener listener : mListeners) {
                listener.onHungUp();
            }
        }

        if (null != mListenersNoAutoClear && !mListenersNoAutoClear.isEmpty()) {
            for (VideoListener listener : mListenersNoAutoClear) {
                listener.onHungUp();
            }
        }

        EventBusManager.post(new ExitVideoRoomEvent());
        // 4.回流日志
        resetData();
        reportLogFile("开黑结束");
    }

    /**
     * Returns the live member list of the current room, not a copy, so callers see later in-place
     * changes. With no room or no list, it returns a new empty list.
     */
    @Override
    public ArrayList<MemberInfo> getCurRoomMemberInfo() {
        if (null != mDomiRoomInfo && null != mDomiRoomInfo.vMembers) {
            return mDomiRoomInfo.vMembers;
        }
        return new ArrayList<>();
    }

    /***************create or join by "户内"*******************************/

    /**
     * 开始连麦
     */
    public void startMultiLink(final int from, final long gameId, final String gameInfo, final String roomName, final int roomType, final EnterVideoCallBack callBack) {
        // Create path: requestStreamName(true) picks the camera from the video permission alone. A
        // failure with doStream false leaves the stream and listeners as they are and only clears
        // the entering flag.
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        requestStreamName(true, new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamName) {
                reqCreateVideoRoom(gameId, streamName, callBackWrapper, from, roomType, roomName, gameInfo);
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                resetData(doStream);
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * 加入他人指定的房間号
     *
     * @param roomId
     */
    public void startMultiLink(final int from, final long roomId, final EnterVideoCallBack callBack) {
        // Joins a given room id. Unlike the create path, every stream failure resets fully: it
        // stops the stream, empties mListeners and drops the room info.
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        requestStreamName(new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamName) {
                enterVideoRoomById(roomId, streamName, callBackWrapper, from);
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                resetData();
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * 开始连麦的邀請
     */
    public void startMultiLinkOfReceiveInvite(final EnterVideoCallBack callBack) {
        // Accepts the invite held in mRoomInviteInfo by sending RECEIVE_INVITE with the new stream
        // name and the inviter and room id taken from it.
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        requestStreamName(new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamName) {
                if (null != mRoomInviteInfo) {
                    KLog.info(TAG, "mRoomInviteInfo.lDomiId %d roomId %d", mRoomInviteInfo.lDomiId, mRoomInviteInfo.tDomiRoomInfo.lRoomId);
                    reqInviteOp(mRoomInviteInfo.lDomiId, mRoomInviteInfo.tDomiRoomInfo.lRoomId
                            , BE_INVITED_EVENT.RECEIVE_INVITE, streamName, callBackWrapper);
                }
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                resetData();
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * 通过分享链接开始连麦
     */
    public void startMultiLink(final int from, final String shareLink, final EnterVideoCallBack callBack) {
        // Joins through a share link once a stream name is available. A stream failure resets
        // fully and reports -1.
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        requestStreamName(new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamName) {
                reqJoinVideoRoomByShareLink(shareLink, streamName, callBackWrapper, from);
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                resetData();
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * 开始连麦重连
     */
    public void startMultiLinkOfReconnectVideoRoom(final int from, final long roomId, final EnterVideoCallBack callBack) {
        // Rejoins a known room id through reconnectRoom after getting a new stream name.
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        requestStreamName(new RequestStreamNameListener() {
            @Override
            public void onJudgeSuccess(String streamName) {
                reconnectVideoRoom(roomId, streamName, callBackWrapper, from);
            }

            @Override
            public void onJudgeFailed(boolean doStream) {
                resetData();
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * Used by every join that is not a create, so the camera follows the last saved camera
     * setting.
     */
    private void requestStreamName(final RequestStreamNameListener listener) {
        requestStreamName(false, listener);
    }

    //获取 推流串
    private void requestStreamName(boolean createRoom, final RequestStreamNameListener listener) {
        // Stops any stream that is already pushing, starts a new link with the camera chosen by
        // isOpenOrCloseCamera, and waits for MultiLinkMgr's callbacks. Code 0 with a stream name
        // is success. Code 0 with an empty name, or a non-zero code, fails with doStream true
        // after a toast ending in 1 or in the code.
        KLog.info(TAG, "requestStreamName");
        stopStream();
        boolean openCamera = isOpenOrCloseCamera(createRoom);
        // Saves camera mode 1 so later joins that read the setting open the camera too.
        if (openCamera) {
            //上次模式為摄像头，赋值
            VideoCallSettingUtils.INSTANCE.setSettingLastCamera(1);
        }
        MultiLinkMgr.INSTANCE.startMultiLink(openCamera);
        onStartMultiLink();
        // A new listener object is registered on each call, and its callbacks report to this
        // call's listener.
        MultiLinkMgr.INSTANCE.registerListener(new SimpleMultiLinkListener() {
            @Override
            public void onMultiLinkStart(int code, @Nullable String stream) {
                super.onMultiLinkStart(code, stream);
                KLog.info(TAG, "onMultiLinkStart result: %d streamName: %s ", code, stream);
                if (code == 0) {
                    if (!TextUtils.isEmpty(stream)) {
                        if (null != listener) {
                            listener.onJudgeSuccess(stream);
                        }
                    } else {
                        if (null != listener) {
                            listener.onJudgeFailed(true);
                        }
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", "1"
                                , "isInRoom", String.valueOf(mInVideoRoom));
                        ToastUtil.showShort(ResourceUtils.getString(R.string.get_streamname_failed) + "1");
                        stopStream();
                    }
                } else {
                    if (null != listener) {
                        listener.onJudgeFailed(true);
                    }
                    ToastUtil.showShort(ResourceUtils.getString(R.string.get_streamname_failed) + code);
                    DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(code)
                            , "isInRoom", String.valueOf(mInVideoRoom));
                    stopStream();
                }
            }

            @Override
            public void onMultiLinkEvenCallback(int code, @Nullable String msg) {
                super.onMultiLinkEvenCallback(code, msg);
                KLog.info(TAG, "result: " + code + " onMultiLinkEvenCallback msg: " + msg);
                // Codes 101 and 120 are only reported as success. -101 fails with doStream true,
                // and any other code fails with doStream false; on the create path, false skips
                // stopping the stream.
                switch (code) {
                    case 101:
                    case 120:
                        DataReporter.reportData("usr/click/success/videoplay");
                        break;
                    //adb命令 触发此case adb shell dumpsys connectivity airplane-mode enable on
                    case -101:
                        DataReporter.reportData("usr/click/fail/videoplay");
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(code)
                                , "isInRoom", String.valueOf(mInVideoRoom));
                        if (null != listener) {
                            listener.onJudgeFailed(true);
                        }
                        break;
                    default:
                        DataReporter.reportDataMap("usr/click/enterfail/videoplay", "result", String.valueOf(code)
                                , "isInRoom", String.valueOf(mInVideoRoom));
                        if (null != listener) {
                            listener.onJudgeFailed(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Acts only while MultiLinkMgr is PUSHING; when idle it sends no stop and no onStopMultiLink.
     */
    private void stopStream() {
        if (MultiLinkMgr.INSTANCE.getMultiLinkState() == MultiLinkState.PUSHING) {
            MultiLinkMgr.INSTANCE.stopMultiLink(0);
            onStopMultiLink();
        }
    }

    /*****************reenter*****************/
    /**
     * 点击进入视频通话房间:进入通知栏消息
     *
     * @param context
     */
    public void reEnterVideoRoom(Context context, long roomId, EnterVideoCallBack callBack, int from) {
        // Reconnect entry: after the join checks it opens the room screen with RECONNECT_ROOM and
        // reports success. This method sends no room request itself.
        KLog.info(TAG, "reEnterVideoRoom %b", mIsEntering);
        // Returns silently while another entry is in progress, and the caller's callback is not
        // called.
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSuccess() {
                JumpManager.gotoVideoRoomActivity(CommonApplication.getContext(), roomId, from, VideoCallActivity.InputType.RECONNECT_ROOM);
                callBackWrapper.onEnterVideoSuccess();
            }

            @Override
            public void onJudgeFailed() {
                resetData(false);
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    //重连
    private void reconnectVideoRoom(long roomId, String streamName, final EnterVideoCallBack callBack, int from) {
        // Checks connectivity first. With no network, the callback gets -1 and the no-network
        // text.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != callBack) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        NS.get(ChannelInterface.class).reconnectRoom(new ReconnectRoomReq(UserManager.getInstance().createRequestUserId(), roomId, streamName, getAttachString(), 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                               @Override
                               public void accept(CommonRetRoomRsp comm) throws Exception {
                                   KLog.info(TAG, "CommonRetRoomRsp " + comm.toString());
                                   // On success the server's room replaces mDomiRoomInfo before
                                   // onEnterRoomSuccess reads it. On an error code, an empty
                                   // message falls back to the generic failure text.
                                   if (comm.tRetCode.iCode == 0) {
                                       mDomiRoomInfo = comm.getTDomiRoomInfo();
                                       KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId + "  createId:"
                                               + mDomiRoomInfo.lCreatorDomiId + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                                       onEnterRoomSuccess(callBack, from);
                                   } else {
                                       KLog.info(TAG, comm.tRetCode.sMsg);
                                       String msg = comm.tRetCode.sMsg;
                                       if (TextUtils.isEmpty(msg)) {
                                           msg = ResourceUtils.getString(R.string.common_fail);
                                       }
                                       if (null != callBack) {
                                           callBack.onEnterVideoFail(comm.tRetCode.iCode, msg);
                                       }
                                       ToastUtil.showShort(msg);
                                   }
                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        if (null != callBack) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /************** enter ****************/

    /**
     * 通过房间号加入房间
     *
     * @param roomId
     */
    public void enterVideoRoomById(Context context, long roomId, EnterVideoCallBack callBack, int from) {
        // Same guard and flow as reEnterVideoRoom but with JOIN_ROOM. A failed check reports code
        // 0 with an empty message.
        KLog.info(TAG, "enterVideoRoomById %b", mIsEntering);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSuccess() {
                JumpManager.gotoVideoRoomActivity(CommonApplication.getContext(), roomId, from, VideoCallActivity.InputType.JOIN_ROOM);
                callBackWrapper.onEnterVideoSuccess();
            }

            @Override
            public void onJudgeFailed() {
                resetData(false);
                callBackWrapper.onEnterVideoFail(0, "");
            }
        });
    }

    /**
     * 加入他人房間
     *
     * @param roomId
     */
    private void enterVideoRoomById(long roomId, String streamName, final EnterVideoCallBack callBack, int from) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != callBack) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        // Joins another user's room by id through enterRoomByDiscovery, reusing ReconnectRoomReq
        // as the request type.
        NS.get(ChannelInterface.class).enterRoomByDiscovery(new ReconnectRoomReq(UserManager.getInstance()
                .createRequestUserId(), roomId, streamName, getAttachString(), 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                               @Override
                               public void accept(CommonRetRoomRsp comm) throws Exception {
                                   KLog.info(TAG, "CommonRetRoomRsp " + comm.toString());
                                   if (comm.tRetCode.iCode == 0) {
                                       mDomiRoomInfo = comm.getTDomiRoomInfo();
                                       // Brings the server-side video flag in line with the saved
                                       // camera choice. isCreate is false, so the comparison
                                       // really runs.
                                       adjustCameraState(false);
                                       KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId + "  createId:"
                                               + mDomiRoomInfo.lCreatorDomiId + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                                       onEnterRoomSuccess(callBack, from);
                                   } else {
                                       KLog.info(TAG, comm.tRetCode.sMsg);
                                       String msg = comm.tRetCode.sMsg;
                                       if (TextUtils.isEmpty(msg)) {
                                           msg = ResourceUtils.getString(R.string.common_fail);
                                       }
                                       if (null != callBack) {
                                           callBack.onEnterVideoFail(comm.tRetCode.iCode, msg);
                                       }
                                       ToastUtil.showShort(msg);
                                   }
                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        if (null != callBack) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }


    /************** create ****************/

    /**
     * 创建开黑房间
     *
     * @param context
     * @param gameId
     */
    public void createVideoRoom(final Context context, final int from, final long gameId, final String gameInfo, final int roomType, String roomName, EnterVideoCallBack callBack) {
        // Create entry: after the checks it opens the create screen with the game, gameInfo, room
        // type and title. The room request itself is sent by reqCreateVideoRoom, which is reached
        // through startMultiLink.
        KLog.info(TAG, "createVideoRoom mIsEntering %b roomType:%d roomName : %s gameInfo %s", mIsEntering, roomType, roomName, gameInfo);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSuccess() {
                JumpManager.gotoVideoRoomActivity(context, from, gameId, gameInfo, roomType, roomName, true);
                setIsEntering(false);
                callBackWrapper.onEnterVideoSuccess();
            }

            @Override
            public void onJudgeFailed() {
                resetData(false);
                callBackWrapper.onEnterVideoFail(0, "");
            }
        });
    }

    /**
     * Wraps a caller callback so that both outcomes clear mIsEntering and mInVideoPreview before
     * passing the result on. A null realCallback is allowed.
     */
    private EnterVideoCallBack getWrapperCallBack(final EnterVideoCallBack realCallback) {
        return new EnterVideoCallBack() {
            @Override
            public void onEnterVideoSuccess() {
                KLog.info(TAG, "onEnterVideoSuccess");
                setIsEntering(false);
                mInVideoPreview = false;
                if (null != realCallback) {
                    realCallback.onEnterVideoSuccess();
                }
            }

            @Override
            public void onEnterVideoFail(int code, String msg) {
                KLog.info(TAG, "onEnterVideoFail");
                setIsEntering(false);
                mInVideoPreview = false;
                if (null != realCallback) {
                    realCallback.onEnterVideoFail(code, msg);
                }
            }
        };
    }


    /**
     * 请求创建房间，并回调结果
     *
     * @param gameId
     * @param gameInfo
     * @param callBack
     */
    private void reqCreateVideoRoom(final long gameId, String streamName, final EnterVideoCallBack callBack, int from, int roomType, String roomName, String gameInfo) {
        // With no network, the callback gets -1. Otherwise one create request carries the game id,
        // stream name, attach string, room type, title and game info.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != callBack) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        KLog.info(TAG, "reqCreateVideoRoom gameId: %d streamName: %s", gameId, streamName);
        NS.get(ChannelInterface.class).createVideoRoom(new DomiCreateRoomReq(UserManager.getInstance().createRequestUserId(), gameId, streamName
                , getAttachString(), roomType, roomName, gameInfo))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DomiCreateRoomRsp>() {
                               @Override
                               public void accept(DomiCreateRoomRsp domiCreateRoomRsp) throws Exception {
                                   KLog.info(TAG, "domiCreateRoomRsp " + domiCreateRoomRsp);
                                   if (domiCreateRoomRsp.tRetCode.iCode == 0) {
                                       mDomiRoomInfo = domiCreateRoomRsp.getTRoom();
                                       KLog.info(TAG, "initDomiRoomInfo roomId:" + mDomiRoomInfo.lRoomId + "  createId:"
                                               + mDomiRoomInfo.lCreatorDomiId + " iMemberCount:" + mDomiRoomInfo.iMemberCount);
                                       // onEnterRoomSuccess runs before adjustCameraState, and
                                       // adjustCameraState(true) returns at once on this path.
                                       onEnterRoomSuccess(callBack, from);
                                       adjustCameraState(true);
                                   } else {
                                       KLog.info(TAG, domiCreateRoomRsp.tRetCode.sMsg);
                                       String msg = domiCreateRoomRsp.tRetCode.sMsg;
                                       if (TextUtils.isEmpty(msg)) {
                                           // Fallback text used when the server gives no message.
                                           msg = "创建房间失败";
                                       }
                                       if (null != callBack) {
                                           callBack.onEnterVideoFail(domiCreateRoomRsp.tRetCode.iCode, msg);
                                       }
                                       ToastUtil.showShort(msg);
                                   }
                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "reqCreateVideoRoom error " + throwable.getMessage());
                        if (null != callBack) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * 进入房间前验证，已在其他房间时先确认是否退出
     *
     * @param context
     * @param listener
     */
    private void judgeBeforeJoinRoom(final Context context, final JoinRoomJudgeListener listener) {
        // Any join check drops a background invite, so a later foreground event will not open it.
        mRoomInviteInfoOfBackground = null;
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != listener) {
                listener.onJudgeFailed();
            }
            return;
        }
        KLog.info(TAG, "judgeBeforeJoinRoom");
        VoiceRoomManager audioManager = ArkValue.getModule(VoiceRoomManager.class);
        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        // Local state decides first: a voice room, this video room or a video game room goes
        // straight to confirmExit. Only when none of them is active does it ask the server whether
        // this user is in an audio room.
        if ((null != audioManager && audioManager.isInVoiceRoom()) || mInVideoRoom
                || null != videoGameManager && videoGameManager.isInVideoRoom()) {
            confirmExit(context, listener, mInVideoRoom, false, videoGameManager.isInVideoRoom());
        } else {
            KLog.info(TAG, "queryInAudioRoom");
            NS.get(ChannelInterface.class).queryInAudioRoom(new QueryInAudioRoomReq(UserManager.getInstance()
                    .createRequestUserId()))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<QueryInAudioRoomRsp>() {
                                   @Override
                                   public void accept(QueryInAudioRoomRsp queryInAudioRoomRsp) throws Exception {
                                       KLog.info(TAG, "queryInAudioRoomRsp: " + queryInAudioRoomRsp.toString());
                                       // The server reports an audio room. A GUID that differs
                                       // from this device's means another device, which changes
                                       // the dialog text.
                                       if (queryInAudioRoomRsp.tRetCode.iCode == 0 && queryInAudioRoomRsp.iInAudeioRoom == 1) {
                                           String otherDeviceGuid = queryInAudioRoomRsp.sGuid;
                                           String guid = NS.get(NSLaunchApi.class).getGuid();
                                           boolean inOtherDevice = !otherDeviceGuid.equals(guid);
                                           confirmExit(context, listener, false, inOtherDevice, videoGameManager.isInVideoRoom());
                                       } else {
                                           if (null != listener) {
                                               listener.onJudgeSuccess();
                                           }
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                // A failed query counts as not being in an audio room, so the join
                                // goes ahead.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    KLog.info(TAG, "queryInAudioRoom error :" + throwable.getMessage());
                                    if (null != listener) {
                                        listener.onJudgeSuccess();
                                    }
                                }
                            });
        }
    }

    /**
     * The message is chosen in this order: video game room, then this video room, then another
     * device, then a local voice call. The onOKClick path aborts the join, and the onCancelClick
     * path leaves the current room and then proceeds.
     */
    private void confirmExit(final Context context, final JoinRoomJudgeListener listener, final boolean inVideoRoom
            , boolean otherDevice, final boolean inVideoGameRoom) {
        KLog.info(TAG, "confirmExit");
        String msg = "";
        if (inVideoGameRoom) {
            msg = "你当前已在视频游戏中，是否退出？";
        } else {
            if (inVideoRoom) {
                msg = "你当前已在视频中，是否退出？";
            } else if (otherDevice) {
                msg = " 你正在其他端语音，是加入视频开黑？";
            } else {
                msg = "你当前已在语音通话中，是否退出？";
            }
        }
        Dialog dialog = DialogUtil.showOneTitleDialog(context, msg, "取消", "确定", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                if (null != listener) {
                    listener.onJudgeFailed();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                // From this video room, the join continues only after exitVideoRoom reports. A
                // game room waits for the game manager. A voice call posts ExitAudioRoomEvent and
                // succeeds at once, without waiting.
                if (inVideoRoom) {
                    exitVideoRoom(new ExitVideoRoomListener() {
                        @Override
                        public void onExitSuccess(DomiRoomInfo info) {
                            if (null != listener) {
                                listener.onJudgeSuccess();
                            }
                        }

                        @Override
                        public void onExitFailed() {
                            if (null != listener) {
                                listener.onJudgeFailed();
                            }
                        }
                    });
                } else {
                    if (inVideoGameRoom) {
                        final VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
                        if (null != videoGameManager) {
                            videoGameManager.exitVideoRoom(new VideoGameManager.ExitVideoRoomListener() {
                                @Override
                                public void onExitSucess(DomiRoomInfo domiRoomInfo) {
                                    if (null != listener) {
                                        listener.onJudgeSuccess();
                                    }
                                }

                                @Override
                                public void onExitFailed() {
                                    if (null != listener) {
                                        listener.onJudgeFailed();
                                    }
                                }
                            });
                        }
                    } else {
                        EventBusManager.post(new ExitAudioRoomEvent());
                        if (null != listener) {
                            listener.onJudgeSuccess();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shown when already in a room and inviting someone who is not a member. onCancelClick opens
     * the room screen, and onOKClick only closes the dialog.
     */
    private void confirmInvite(final Context context, final int from) {
        KLog.info(TAG, "confirmInvite");
        Dialog dialog = DialogUtil.showOneTitleDialog(context, "你正在视频开黑中，是否邀请对方加入开黑", "取消", "确定", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                JumpManager.gotoVideoRoomActivity(context, from);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Share-link entry with the same guard and checks as the other entries. The link itself is
     * passed to the room screen.
     */
    public void joinVideoRoomByShareLink(final Context context, final String shareLink, final EnterVideoCallBack callBack, final int from) {
        KLog.info(TAG, "joinVideoRoomByShareLink %b", mIsEntering);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSuccess() {
                JumpManager.gotoVideoRoomActivity(CommonApplication.getContext(), shareLink, from);
                callBackWrapper.onEnterVideoSuccess();
            }

            @Override
            public void onJudgeFailed() {
                resetData(false);
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    /**
     * On a server error the message is shown as it is, without the fallback text the other join
     * paths use.
     */
    private void reqJoinVideoRoomByShareLink(String shareLink, String streamName, final EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "reqJoinVideoRoomByShareLink shareLink : " + shareLink);
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != callBack) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        NS.get(ChannelInterface.class).joinRoomFromShareLink(new JoinRoomFromShareLinkReq(UserManager.getInstance().createRequestUserId(), shareLink, streamName, getAttachString(), 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                               @Override
                               public void accept(CommonRetRoomRsp comm) throws Exception {
                                   KLog.info(TAG, "joinRoomFromShareLink %s" + comm.toString());
                                   if (comm.tRetCode.iCode == 0) {
                                       mDomiRoomInfo = comm.getTDomiRoomInfo();
                                       onEnterRoomSuccess(callBack, from);
                                       adjustCameraState(false);
                                   } else {
                                       String errorMsg = comm.tRetCode.sMsg;
                                       KLog.info(TAG, errorMsg);
                                       ToastUtil.showShort(errorMsg);
                                       if (null != callBack) {
                                           callBack.onEnterVideoFail(comm.tRetCode.iCode, errorMsg);
                                       }
                                   }

                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != callBack) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    public RoomInviteInfo getRoomInviteInfo() {
        return mRoomInviteInfo;
    }

    public void setRoomInviteInfo(RoomInviteInfo info) {
        this.mRoomInviteInfo = info;
    }

    @Override
    public DomiRoomInfo getDomiRoomInfo() {
        return mDomiRoomInfo;
    }

    /**
     * Replaces the current room directly, without changing mInVideoRoom or notifying listeners.
     */
    public void setPreviewRoomInfo(DomiRoomInfo domiRoomInfo) {
        this.mDomiRoomInfo = domiRoomInfo;
    }

    /**
     * 0 stands for no room, while the preview placeholder gives -1.
     */
    public long getRoomId() {
        if (null == mDomiRoomInfo) {
            return 0L;
        }
        return mDomiRoomInfo.lRoomId;
    }

    public long getRoomGameId() {
        if (null == mDomiRoomInfo) {
            return 0L;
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

    public boolean isInVideoPreview() {
        return mInVideoPreview;
    }

    public ArrayList<GameInviteInfo> getGameInviteInfoList() {
        return mGameInviteInfoList;
    }

    /**
     * doStream true asks the failure handler to reset fully: stop the stream, clear mListeners and
     * drop the room. On the create path, false clears only mIsEntering.
     */
    interface RequestStreamNameListener {
        void onJudgeSuccess(String streamName);

        void onJudgeFailed(boolean doStream);
    }

    /**
     * Result of judgeBeforeJoinRoom: success means nothing is blocking the join.
     */
    interface JoinRoomJudgeListener {
        void onJudgeSuccess();

        void onJudgeFailed();
    }

    /**
     * Failure codes are -1 for local checks and exceptions, the server's code for rejected
     * requests, and 0 from some entry checks.
     */
    public interface EnterVideoCallBack {
        void onEnterVideoSuccess();

        void onEnterVideoFail(int errorCode, String msg);
    }

    public interface ExitVideoRoomListener {
        void onExitSuccess(DomiRoomInfo roomInfo);

        void onExitFailed();
    }

    /**
     * Returns null and sends nothing when no room is known. On a success code the listener sees
     * the old room before onHungUpRoom clears it; on an error code the hang-up comes first, then
     * onExitFailed and a toast.
     */
    public Disposable exitVideoRoom(final ExitVideoRoomListener listener) {
        if (null == mDomiRoomInfo) {
            return null;
        }
        return exitRoom().compose(RxThreadComposeUtil.<ExitRoomRsp>applySchedulers())
                .subscribe(new Consumer<ExitRoomRsp>() {
                               @Override
                               public void accept(ExitRoomRsp exitRoomRsp) throws Exception {
                                   KLog.info(TAG, "exitRoomRsp " + exitRoomRsp.toString());
                                   if (exitRoomRsp.tRetCode.iCode == 0) {
                                       // Keeps the member list from the exit reply, which survives
                                       // the room info being cleared.
                                       mCurCallMembers = exitRoomRsp.getVMembers();
                                       if (null != listener) {
                                           listener.onExitSuccess(mDomiRoomInfo);
                                       }
                                       onHungUpRoom();
                                   } else {
                                       onHungUpRoom();
                                       if (null != listener) {
                                           listener.onExitFailed();
                                       }
                                       ToastUtil.showShort(exitRoomRsp.tRetCode.sMsg);
                                   }
                               }
                           }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        if (null != listener) {
                            listener.onExitFailed();
                        }
                        // The error path also hangs up locally.
                        onHungUpRoom();
                    }
                });
    }

    /**
     * Screen observation runs only while in a room, where it turns the camera off when the screen
     * goes off.
     */
    private void setInRoomStatus(boolean in) {
        mInVideoRoom = in;
        if (mInVideoRoom) {
            registerScreenListener();
        } else {
            unregisterScreenListener();
        }
        KLog.info(TAG, "mInVideoRoom:" + mInVideoRoom);
    }

    private void resetData() {
        resetData(true);
    }

    /**
     * doStream true ends the session's stream resources: the listener list, the push stream, the
     * room info and the float window. The entering flag is cleared either way.
     */
    private void resetData(boolean doStream) {
        if (doStream) {
            mListeners.clear();
            stopStream();
            mDomiRoomInfo = null;
            ArkValue.getModule(VideoCallFloatWindowManager.class).close();
        }
        setIsEntering(false);
    }

    private void setIsEntering(boolean isEntering) {
        KLog.info(TAG, "setIsEntering %b", isEntering);
        this.mIsEntering = isEntering;
    }

    /**
     * inviterId and roomId are only logged. The screen opens with room id 0, from 3 and
     * RECEIVE_INVITE, and the invite acted on later is the stored mRoomInviteInfo.
     */
    public void receiveInvite(long inviterId, long roomId, Context context, EnterVideoCallBack callBack) {
        KLog.info(TAG, "receiveInvite %b inviterId %d roomId %d", mIsEntering, inviterId, roomId);
        if (mIsEntering) {
            return;
        }
        setIsEntering(true);
        final EnterVideoCallBack callBackWrapper = getWrapperCallBack(callBack);
        judgeBeforeJoinRoom(context, new JoinRoomJudgeListener() {
            @Override
            public void onJudgeSuccess() {
                JumpManager.gotoVideoRoomActivity(CommonApplication.getContext(), 0L, 3, VideoCallActivity.InputType.RECEIVE_INVITE);
                callBackWrapper.onEnterVideoSuccess();
            }

            @Override
            public void onJudgeFailed() {
                resetData(false);
                callBackWrapper.onEnterVideoFail(-1, null);
            }
        });
    }

    //拒绝邀请
    public void rejectInvite(long inviterId, long roomId) {
        // A reject needs no stream, so it sends an empty stream name and passes no callback.
        reqInviteOp(inviterId, roomId, BE_INVITED_EVENT.REGEICT_INVITE, "", null);
    }

    /**
     * On success only RECEIVE_INVITE acts. It stores the room, posts a sticky ReceiveInviteEvent,
     * runs onEnterRoomSuccess with from 3 and aligns the camera. A successful reject does nothing
     * more.
     */
    private void reqInviteOp(long inviteId, long roomId, int operation, String streamName, final EnterVideoCallBack callBack) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            if (null != callBack) {
                callBack.onEnterVideoFail(-1, ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        KLog.info(TAG, "reqInviteOp op :%d streamName :%s", operation, streamName);
        NS.get(ChannelInterface.class).inviteOp(new InviteOpReq(UserManager.getInstance().createRequestUserId(), inviteId
                , UserManager.getInstance().getLoginDomiId(), roomId, operation, streamName, getAttachString()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonRetRoomRsp>() {
                    @Override
                    public void accept(CommonRetRoomRsp commonRetRoomRsp) throws Exception {
                        KLog.info(TAG, "reqInviteOp rsp : " + commonRetRoomRsp.toString());
                        if (commonRetRoomRsp.tRetCode.iCode == 0) {
                            switch (operation) {
                                case BE_INVITED_EVENT.RECEIVE_INVITE:
                                    mDomiRoomInfo = commonRetRoomRsp.getTDomiRoomInfo();
                                    EventBusManager.postSticky(new ReceiveInviteEvent());
                                    onEnterRoomSuccess(callBack, 3);
                                    adjustCameraState(false);
                                    break;
                            }
                        } else {
                            String errorMsg = commonRetRoomRsp.tRetCode.sMsg;
                            KLog.info(TAG, errorMsg);
                            ToastUtil.showShort(errorMsg);
                            if (null != callBack) {
                                callBack.onEnterVideoFail(commonRetRoomRsp.tRetCode.iCode, errorMsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, "inviteOp exception " + throwable.getMessage());
                        if (null != callBack) {
                            callBack.onEnterVideoFail(-1, null);
                        }
                    }
                });
    }

    /**
     * mDomiRoomInfo must be set. The order is: mark the user in the room (which starts the screen
     * observer), call the caller's callback, notify room-initialised listeners, then join the
     * room's group. The game list is fetched only if it was never loaded.
     */
    private void onEnterRoomSuccess(EnterVideoCallBack callBack, int from) {
        KLog.info(TAG, "onEnterRoomSuccess");
        setInRoomStatus(true);
        if (null != callBack) {
            callBack.onEnterVideoSuccess();
        }
        for (VideoListener listener : mListeners) {
            listener.onRoomInited(mDomiRoomInfo);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomInited(mDomiRoomInfo);
        }
        ArrayList<String> groups = new ArrayList<>(1);
        groups.add("domi:videoroom_" + mDomiRoomInfo.lRoomId);
        HuyaNs.RegisterGroup(groups);
        if (null == mGameInviteInfoList) {
            queryGameInviteInfo(0);
        }
    }

    private void changeRoomMemberInfo(BatchGetUserGameInfoRsp rsp) {
        KLog.info(TAG, "onRoomMembersGameInfo");
        for (VideoListener listener : mListeners) {
            listener.onRoomMembersGameInfoChange(rsp);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMembersGameInfoChange(rsp);
        }
    }

    /**
     * Always stores the invite. In the foreground it opens the invited screen at once; in the
     * background it keeps the invite for the next foreground event and shows a notification.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomInviteInfo event) {
        KLog.debug(TAG, "RoomInviteInfo: " + event.toString() + " is foreground %b", mIsAppForground);
        mRoomInviteInfo = event;
        if (mIsAppForground) {
            VideoInviteInfo videoInviteInfo = new VideoInviteInfo(event.lDomiId
                    , event.sNickName, event.sAvatar, event.tDomiRoomInfo, 0);
            JumpManager.gotoVideoBeInvited(CommonApplication.getContext(), videoInviteInfo);
        } else {
            mRoomInviteInfoOfBackground = mRoomInviteInfo;
            KLog.info(TAG, "RoomInviteInfo: " + event.toString() + " is foreground %b", mIsAppForground);
            MessageHandler.showVideoInviteNotice(event.sNickName, event.tDomiRoomInfo.lRoomId,
                    event.lDomiId, 1);
        }
    }

    /**
     * An invite timeout only clears the in-room flag; listeners are not told and the room info
     * stays.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomInviteTimeOutInfo timeOutInfo) {
        setInRoomStatus(false);
    }

    /**
     * Only volume changes raised from the video room's friend dialog are applied here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AudioVolumeChangedEvent event) {
        KLog.info(TAG, "AudioVolumeChangedEvent");
        if (event.from == AddFriendDialog.FROM.VIDEO_ROOM.ordinal()) {
            setUserAudioVolume(event.udbId, event.volume);
        }
    }

    /**
     * 房间信息变化，包括多人通，群组
     *
     * @param vRoomSimpleInfo
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomChangeSimpleInfo vRoomSimpleInfo) {
        // Ignored outside a room. Member callbacks fire only for the current room id, while
        // onRoomInfoChanged below runs for every event that passes this check and stores that
        // event's room info.
        if (!mInVideoRoom) {
            return;
        }
        KLog.debug(TAG, "RoomChangeSimpleInfo  iType: " + vRoomSimpleInfo.iType + "  lRoomId:" + vRoomSimpleInfo.lRoomId);
        KLog.debug(TAG, "RoomChangeSimpleInfo  变化成员的信息 vMemberInfo: " + vRoomSimpleInfo.vMemberInfo);
        if (null != vRoomSimpleInfo.tDomiRoomInfo.vMembers) {
            for (int i = 0; i < vRoomSimpleInfo.tDomiRoomInfo.vMembers.size(); i++) {
                KLog.debug(TAG, "RoomChangeSimpleInfo  tDomiRoomInfo vMembers_" + i + "\n"
                        + vRoomSimpleInfo.tDomiRoomInfo.vMembers.get(i).toString());
            }
        }
        long roomId = vRoomSimpleInfo.lRoomId;
        if (null != mDomiRoomInfo && roomId == mDomiRoomInfo.lRoomId) {
            ArrayList<MemberInfo> vMemberInfo = vRoomSimpleInfo.vMemberInfo;
            int type = vRoomSimpleInfo.iType;
            switch (type) {
                case ROOM_EVENTS.USER_JOIN:
                    // The previous members are captured before the room is replaced. A changed
                    // member already listed (for example as invited) counts as accepting, and an
                    // unlisted one counts as joining.
                    ArrayList<MemberInfo> curMembers = mDomiRoomInfo.vMembers;
                    mDomiRoomInfo = vRoomSimpleInfo.tDomiRoomInfo;
                    for (MemberInfo info : vMemberInfo) {
                        if (isMemberInRoom(info, curMembers)) {
                            onMemberAccept(info);
                        } else {
                            onMemberJoin(info);
                            if (info.iStatus == 2) {//实际加入
                                onMemberRealJoin(info);
                            }
                        }
                    }
                    break;
                // Exit, timeout and disconnect share one path. onMemberExited then picks the
                // callback from each member's iStatus.
                case ROOM_EVENTS.USER_EXIT:
                    //主动退出
                case ROOM_EVENTS.TIME_OUT:
                    //连接超时、接口超时
                case ROOM_EVENTS.DISCONNECTED:
                    //网络断开
                    mDomiRoomInfo = vRoomSimpleInfo.tDomiRoomInfo;
                    for (MemberInfo info : vMemberInfo) {
                        onMemberExited(info);
                    }
                    break;
                case ROOM_EVENTS.STATUS_CHANGED:
                    mDomiRoomInfo = vRoomSimpleInfo.tDomiRoomInfo;
                    for (MemberInfo info : vMemberInfo) {
                        onMemberStatusChanged(info);
                    }
                    break;
            }
        }
        onRoomInfoChanged(vRoomSimpleInfo.tDomiRoomInfo, vRoomSimpleInfo.iType);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AppForeGroundEvent event) {
        // Coming to the foreground uses a pending background invite once, jumping to the invited
        // screen with its room and inviter. Going to the background throws it away.
        KLog.info(TAG, "AppForeGroundEvent: %b", event.mIsAppForeGround);
        mIsAppForground = event.mIsAppForeGround;
        if (event.mIsAppForeGround) {
            if (null != mRoomInviteInfoOfBackground) {
                long roomId = mRoomInviteInfoOfBackground.tDomiRoomInfo.lRoomId;
                long inviteId = mRoomInviteInfoOfBackground.lDomiId;
                mRoomInviteInfoOfBackground = null;
                JumpManager.gotoVideoRoomBeInvited(CommonApplication.getContext(), roomId, inviteId, 0);
            }
        } else {
            mRoomInviteInfoOfBackground = null;
        }
    }

    /**
     * True while a background invite is waiting for the foreground.
     */
    public boolean checkValidInviteInfo() {
        if (null != mRoomInviteInfoOfBackground) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores info as the current room before notifying, so listeners that read getDomiRoomInfo see
     * the new value.
     */
    public void onRoomInfoChanged(DomiRoomInfo info, int type) {
        mDomiRoomInfo = info;
        for (VideoListener listener : mListeners) {
            listener.onRoomInfoChanged(info, type);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomInfoChanged(info, type);
        }
    }

    /**
     * Matches by domi id; curMembers must not be null.
     */
    private boolean isMemberInRoom(MemberInfo info, ArrayList<MemberInfo> curMembers) {
        for (MemberInfo member : curMembers) {
            if (member.lDomiId == info.lDomiId) {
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
     * A real join also writes a join message to the room chat before listeners are told.
     */
    private void onMemberRealJoin(MemberInfo info) {
        sendUserJoinNotice(info);
        for (VideoListener listener : mListeners) {
            listener.onRoomMemberRealJoin(info);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMemberRealJoin(info);
        }
    }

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

    private void onNetStatusChanged(MemberInfo info) {
        for (VideoListener listener : mListeners) {
            listener.onNetStatusChanged(info);
            if (info.netStatus == 0) {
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
     * Statuses other than EXIT, REJEICT and TIME_OUT, such as INVITING or INROOM, produce no
     * callback.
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
     * Copies the new iStatus into the matching entry of the current member list, which by now is
     * the list just received. It then posts a join message and notifies accept.
     */
    private void onMemberAccept(MemberInfo info) {
        if (null != mDomiRoomInfo) {
            for (MemberInfo member : mDomiRoomInfo.vMembers) {
                if (member.lDomiId == info.lDomiId) {
                    member.iStatus = info.iStatus;
                    break;
                }
            }
        }
        sendUserJoinNotice(info);
        for (VideoListener listener : mListeners) {
            listener.onRoomMemberAccept(info);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onRoomMemberAccept(info);
        }
    }

    private void onStartPreview() {
        for (VideoListener listener : mListeners) {
            listener.onStartPreview(mDomiRoomInfo);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onStartPreview(mDomiRoomInfo);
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
     * Finds the logged-in user in the current room by domi id and returns null when absent. The
     * log says why: no room, no list, an empty list, or no match, which leaves only the prefix.
     */
    @Override
    public MemberInfo myself() {
        String errorMsg = "[no login user] ";
        if (mDomiRoomInfo != null && mDomiRoomInfo.vMembers != null && mDomiRoomInfo.vMembers.size() > 0) {
            for (int i = 0; i < mDomiRoomInfo.vMembers.size(); i++) {
                if (mDomiRoomInfo.vMembers.get(i).lDomiId == UserManager.getInstance().getLoginDomiId()) {
                    return mDomiRoomInfo.vMembers.get(i);
                }
            }
        } else if (mDomiRoomInfo == null) {
            errorMsg += "mDomiRoomInfo is null";
        } else if (mDomiRoomInfo.vMembers == null) {
            errorMsg += "vMembers is null";
        } else {
            errorMsg += "vMembers size is 0 ";
        }
        KLog.info(TAG, "get myself error: " + errorMsg);
        return null;
    }

    /**
     * Changes the operate bits of the logged-in user's local entry only; nothing goes to the
     * server.
     */
    @Override
    public void updateMyselfOpValue(int op) {
        if (null != mDomiRoomInfo && null != mDomiRoomInfo.vMembers && mDomiRoomInfo.vMembers.size() > 0) {
            for (int i = 0; i < mDomiRoomInfo.vMembers.size(); i++) {
                if (mDomiRoomInfo.vMembers.get(i).lDomiId == UserManager.getInstance().getLoginDomiId()) {
                    mDomiRoomInfo.vMembers.get(i).operate = op;
                    return;
                }
            }
        }
    }

    /**
     * Builds the op request for the current room, so mDomiRoomInfo must be non-null; the caller
     * subscribes.
     */
    @Override
    public Observable<CommonRetCodeRsp> roomVoiceOp(final int operate) {
        RoomVoiceOpReq opReq = new RoomVoiceOpReq();
        opReq.tUserId = UserManager.getInstance().createRequestUserId();
        opReq.lRoomId = mDomiRoomInfo.lRoomId;
        opReq.operate = operate;
        return NS.get(ChannelInterface.class).roomVoiceOp(opReq);
    }

    /**
     * Also needs a current room; exitVideoRoom checks for one before calling.
     */
    public Observable<ExitRoomRsp> exitRoom() {
        ExitRoomReq exitRoomReq = new ExitRoomReq();
        exitRoomReq.tUserId = UserManager.getInstance().createRequestUserId();
        exitRoomReq.lRoomId = mDomiRoomInfo.lRoomId;
        return NS.get(ChannelInterface.class).exitRoom(exitRoomReq);
    }

    /**
     * The map step fills in package names of installed games before the subscriber stores the
     * list. The list is kept only on return code 0, and errors are only logged.
     */
    public void queryGameInviteInfo(int flag) {
        GetGameInviteInfoReq req = new GetGameInviteInfoReq(UserManager.getInstance().createRequestUserId(), flag);
        Observable<GetGameInviteInfoRsp> gameInviteInfoRspObservable = NS.get(AccountInterface.class).getGameInviteInfo(req)
                .map(new Function<GetGameInviteInfoRsp, GetGameInviteInfoRsp>() {
                    @Override
                    public GetGameInviteInfoRsp apply(GetGameInviteInfoRsp getGameInviteInfoRsp) throws Exception {
                        if (null != getGameInviteInfoRsp && null != getGameInviteInfoRsp.vGameInfo) {
                            obtainPackageName(getGameInviteInfoRsp.vGameInfo);
                        }
                        return getGameInviteInfoRsp;
                    }
                });
        gameInviteInfoRspObservable.compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetGameInviteInfoRsp>() {
                    @Override
                    public void accept(GetGameInviteInfoRsp rsp) throws Exception {
                        if (rsp.tRetCode.iCode == 0) {
                            mGameInviteInfoList = rsp.vGameInfo;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Errors are ignored, leaving the previous map, or null.
     */
    private void reqDefaultRoomNameList() {
        NS.get(ChannelInterface.class).roomDefaultTitle(new CommonReq())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<RoomDefaultTitleRsp>() {
                    @Override
                    public void accept(RoomDefaultTitleRsp rsp) throws Exception {
                        KLog.info(TAG, "roomDefaultTitleRsp : " + rsp.toString());
                        if (null != rsp.mGameRoomTitle) {
                            mDefaultRoomNameMap = rsp.mGameRoomTitle;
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
     * Builds a new list on each call, so callers may change it.
     */
    public ArrayList<String> getOtherGameDefaultNames() {
        ArrayList<String> names = new ArrayList<>();
        names.add("在线等队友");
        names.add("别进，进就秒开");
        names.add("带赢三局就…");
        names.add("求个大神带");
        names.add("一起快落");
        return names;
    }

    /**
     * Runs when the same account joins audio from a device with a different GUID while this device
     * is in a video room. It notifies listeners, posts ExitVideoRoomEvent and resets; unlike
     * onHungUpRoom it sends no exit request and skips group unregistration, message clearing and
     * log upload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelAudioNotice event) {
        KLog.info(TAG, "JoinChannelAudioNotice domiId %d", event.lUid);
        long uid = event.lUid;
        String anotherDeviceGuid = event.sGuid;
        if (mInVideoRoom && UserManager.getInstance().isLogined()
                && uid == UserManager.getInstance().getCurrentLoginUser().lDomiId
                && !anotherDeviceGuid.equals(NS.get(NSLaunchApi.class).getGuid())) {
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

    /**
     * Handles only the case where the logged-in user becomes owner: the creator id is updated
     * locally and a toast names the previous owner.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomOwnerChangeInfo info) {
        if (mInVideoRoom && null != mDomiRoomInfo
                && info.roomId == mDomiRoomInfo.lRoomId
                && info.uid == UserManager.getInstance().getLoginDomiId()) {
            ToastUtil.showShort(info.oldNickName + " 离开了房间，你已成为房主");
            mDomiRoomInfo.lCreatorDomiId = info.uid;
        }
    }

    /**
     * Game info for any game other than the room's is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(UserGameInfo event) {
        KLog.info(TAG, "user game changed; UserGameInfo %s", event.toString());
        if (null == mDomiRoomInfo || mDomiRoomInfo.lGameId != event.lGameId) {
            //当前房间的gameid和传回来的gameId不一致，直接返回
            return;
        }
        for (VideoListener listener : mListeners) {
            listener.onGameInfoChange(event);
        }
        for (VideoListener listener : mListenersNoAutoClear) {
            listener.onGameInfoChange(event);
        }
    }

    /**
     * If another member was removed, listeners get the local member object for the first match,
     * and nothing if that member is not listed. If this user was removed, a toast shows and the
     * call hangs up locally.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RoomRemoveInfo info) {
        if (isInVideoRoom() && null != mDomiRoomInfo
                && info.lRoomId == mDomiRoomInfo.lRoomId) {
            if (info.lDomiId != UserManager.getInstance().getLoginDomiId()) {
                for (MemberInfo member : mDomiRoomInfo.vMembers) {
                    if (member.lDomiId == info.lDomiId) {
                        for (VideoListener listener : mListeners) {
                            listener.onRoomMemberKickout(member);
                        }
                        for (VideoListener listener : mListenersNoAutoClear) {
                            listener.onRoomMemberKickout(member);
                        }
                        return;
                    }
                }
            } else {
                ToastUtil.showShort(R.string.you_have_be_kick_out);
                onHungUpRoom();
            }
        }
    }

    /**
     * Applies the volume to the media link by udb id, then syncs the member's mute bit and reports
     * the changed member. A null result from the helper makes onMemberStatusChanged return without
     * notifying.
     */
    private void setUserAudioVolume(long udbId, int volume) {
        MultiLinkMgr.INSTANCE.setUserVolume(udbId, volume);
        if (null != mDomiRoomInfo) {
            onMemberStatusChanged(setUserAudioVolume(mDomiRoomInfo.vMembers, udbId, volume));
        }
        if (null != mDomiRoomInfo) {
            onMemberStatusChanged(setUserAudioVolume(mDomiRoomInfo.vMembers, udbId, volume));
        }
    }

    /**
     * A volume above 0 unmutes a muted member, and 0 or below mutes an unmuted one. It returns the
     * member only when its bits changed; for example, volume 0 for a member already muted returns
     * null.
     */
    private MemberInfo setUserAudioVolume(List<MemberInfo> vMembers, long udbId, int volume) {
        if (null == vMembers) {
            return null;
        }
        for (MemberInfo info : vMembers) {
            if (info.lUdbUserId == udbId) {
                if (volume > 0) {
                    if (CallStatusUtil.Companion.isMute(info.operate)) {
                        info.operate = CallStatusUtil.Companion.toggleMute(info.operate);
                        return info;
                    }
                } else {
                    if (!CallStatusUtil.Companion.isMute(info.operate)) {
                        info.operate = CallStatusUtil.Companion.toggleMute(info.operate);
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Links each game's launcher activity name to an installed package. On Android O and later it
     * scans the launcher activities of every user profile and then also runs the PackageManager
     * launcher query; earlier versions use only the latter. One hard-coded pair of activity names
     * is treated as the same game, and the entry then takes both the package and the other
     * activity name.
     */
    private void obtainPackageName(ArrayList<GameInviteInfo> gameInviteInfoList) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LauncherApps launcherApps = (LauncherApps) CommonApplication.getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcherApps == null) {
                return;
            }
            List<UserHandle> users = launcherApps.getProfiles();
            if (users == null) {
                return;
            }
            for (UserHandle user : users) {
                // A null package filter returns all launcher activities of that profile.
                List<LauncherActivityInfo> launchActivityList = launcherApps.getActivityList(null, user);
                if (launchActivityList == null) {
                    continue;
                }
                for (LauncherActivityInfo item : launchActivityList) {
                    if (null == item || null == item.getComponentName() || null == item.getApplicationInfo() || TextUtils.isEmpty(item.getApplicationInfo().packageName)) {
                        continue;
                    }
                    for (GameInviteInfo game : gameInviteInfoList) {
                        if (game == null || TextUtils.isEmpty(game.sGameActivityName)) {
                            continue;
                        }
                        if (game.sGameActivityName.equals(item.getComponentName().getClassName())) {
                            game.setSGamePkgName(item.getApplicationInfo().packageName);
                        } else if ("com.supercell.brawlstars.GameAppYoozoo".equals(game.sGameActivityName) && "com.supercell.titan.tencent.GameAppTencent".equals(item.getComponentName().getClassName())) {
                            game.setSGamePkgName(item.getApplicationInfo().packageName);
                            game.setSGameActivityName("com.supercell.titan.tencent.GameAppTencent");
                        }
                    }
                }
            }
            // A second pass over the PackageManager launcher activities applies the same matching,
            // and later matches overwrite earlier ones.
            PackageManager pm = CommonApplication.getContext().getPackageManager();
            //通过PackageManager 获取 所有安装app的List集合
            if (pm == null) {
                return;
            }
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
            if (apps == null) {
                return;
            }
            for (ResolveInfo item : apps) {
                if (null == item || null == item.activityInfo || TextUtils.isEmpty(item.activityInfo.packageName)) {
                    continue;
                }
                for (GameInviteInfo game : gameInviteInfoList) {
                    if (game == null || TextUtils.isEmpty(game.sGameActivityName)) {
                        continue;
                    }
                    if (game.sGameActivityName.equals(item.activityInfo.name)) {
                        game.setSGamePkgName(item.activityInfo.packageName);
                    } else if ("com.supercell.brawlstars.GameAppYoozoo".equals(game.sGameActivityName) && "com.supercell.titan.tencent.GameAppTencent".equals(item.activityInfo.name)) {
                        game.setSGamePkgName(item.activityInfo.packageName);
                        game.setSGameActivityName("com.supercell.titan.tencent.GameAppTencent");
                    }
                }
            }
        } else {
            PackageManager pm = CommonApplication.getContext().getPackageManager();
            //通过PackageManager 获取 所有安装app的List集合
            if (pm == null) {
                return;
            }
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
            if (apps == null) {
                return;
            }
            for (ResolveInfo item : apps) {
                if (null == item || null == item.activityInfo || TextUtils.isEmpty(item.activityInfo.packageName)) {
                    continue;
                }
                for (GameInviteInfo game : gameInviteInfoList) {
                    if (game == null || TextUtils.isEmpty(game.sGameActivityName)) {
                        continue;
                    }
                    if (game.sGameActivityName.equals(item.activityInfo.name)) {
                        game.setSGamePkgName(item.activityInfo.packageName);
                    } else if ("com.supercell.brawlstars.GameAppYoozoo".equals(game.sGameActivityName) && "com.supercell.titan.tencent.GameAppTencent".equals(item.activityInfo.name)) {
                        game.setSGamePkgName(item.activityInfo.packageName);
                        game.setSGameActivityName("com.supercell.titan.tencent.GameAppTencent");
                    }
                }
            }
        }
    }

    /**
     * The reply is only logged.
     */
    private void resetRoomMember() {
        NS.get(ChannelInterface.class).resetRoomMember(new CommonReq(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ResetRoomMemberRsp>() {
                    @Override
                    public void accept(ResetRoomMemberRsp rsp) {
                        KLog.info(TAG, rsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    private void registerScreenListener() {
        if (null == mScreenObserverUtil) {
            mScreenObserverUtil = new ScreenObserverUtil();
        }
        mScreenObserverUtil.startObserver(mScreenStateListener);
    }

    private void unregisterScreenListener() {
        if (null != mScreenObserverUtil) {
            mScreenObserverUtil.shutdownObserver();
        }
    }

    /**
     * mIsCloseCamera records that this listener turned the camera off. Screen-on reopens the
     * camera only in that case, so it does not turn on video the user had left off.
     */
    private ScreenObserverUtil.ScreenStateListener mScreenStateListener = new ScreenObserverUtil.ScreenStateListener() {
        private boolean mIsCloseCamera;

        @Override
        public void onUserPresent() {

        }

        @Override
        public void onScreenOn() {
            if (mIsCloseCamera) {
                mIsCloseCamera = false;
                MultiLinkMgr.INSTANCE.openOrCloseCamera(true);
            }
        }

        // Acts only in a room, and only while the user's own video flag is on.
        @Override
        public void onScreenOff() {
            if (!mInVideoRoom) {
                return;
            }
            MemberInfo myMember = myself();
            if (null == myMember) {
                return;
            }
            if (CallStatusUtil.Companion.videoStatus(myMember.operate)) {
                mIsCloseCamera = true;
                MultiLinkMgr.INSTANCE.openOrCloseCamera(false);
            }
        }
    };

    /**
     * 上传路由参数 上传的宽高
     */
    private String getAttachString() {
        // Sends a fixed 300 by 300 upload size as HashMap.toString text, such as
        // {up_stream_width=300, up_stream_height=300}; the key order follows HashMap iteration.
        Map<String, String> attach = new HashMap<>();
        attach.put("up_stream_width", String.valueOf(300));
        attach.put("up_stream_height", String.valueOf(300));
        return attach.toString();
    }

    public void setInviteFriendInfo(AccountInfo info) {
        this.mInviteFriInfo = info;
    }

    public AccountInfo getInviteFriInfo() {
        return mInviteFriInfo;
    }

    /**
     * Copies the member list so the request is built from a fixed snapshot. The reply goes to
     * listeners without a return-code check. With no room or no members, no request is sent.
     */
    public void batchGetUserGameInfo() {
        if (null != mDomiRoomInfo && null != mDomiRoomInfo.vMembers && mDomiRoomInfo.vMembers.size() != 0) {
            List<MemberInfo> vMembers = new ArrayList<>(mDomiRoomInfo.vMembers);
            BatchGetUserGameInfoReq reg = new BatchGetUserGameInfoReq();
            reg.tUserId = UserManager.getInstance().createRequestUserId();
            reg.lGameId = mDomiRoomInfo.lGameId;
            reg.vDomiId = new ArrayList<>();
            for (MemberInfo info : vMembers) {
                reg.vDomiId.add(info.lDomiId);
            }
            NS.get(AccountInterface.class).batchGetUserGameInfo(reg)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<BatchGetUserGameInfoRsp>() {
                                   @Override
                                   public void accept(BatchGetUserGameInfoRsp rsp) throws Exception {
                                       KLog.info(TAG, "batchGetUserGameInfo %s", rsp.toString());
                                       changeRoomMemberInfo(rsp);
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    KLog.error(TAG, throwable);
                                }
                            });
        }
    }

    /**
     * Refuses while already previewing or in a room. It builds a local placeholder room with id
     * -1, the logged-in user as creator and only member, member count 1 and the video bit set by
     * toggleVideo(0), then starts the camera preview and notifies listeners.
     */
    public void startPreview() {
        if (mInVideoPreview) {
            return;
        }
        if (mInVideoRoom) {
            KLog.info(TAG, "error: 状态错误");
            return;
        }
        KLog.info(TAG, "startPreview");
        stopStream();
        mDomiRoomInfo = new DomiRoomInfo();
        mDomiRoomInfo.lRoomId = -1;
        mDomiRoomInfo.lCreatorDomiId = UserManager.getInstance().getLoginDomiId();
        mDomiRoomInfo.iMemberCount = 1;
        MemberInfo self = new MemberInfo();
        self.lUdbUserId = UserManager.getInstance().getLoginUdbId();
        self.lDomiId = UserManager.getInstance().getLoginDomiId();
        self.sNick = UserManager.getInstance().getLoginNick();
        self.sAvatar = UserManager.getInstance().getLoginAvatar();
        //开启视频
        self.operate = CallStatusUtil.Companion.toggleVideo(0);
        mDomiRoomInfo.vMembers = new ArrayList<>();
        mDomiRoomInfo.vMembers.add(self);
        mInVideoPreview = true;
        MultiLinkMgr.INSTANCE.startPreview();
        onStartPreview();
    }

    /**
     * Clears the preview flag so startPreview can run again.
     */
    public void onActivityDestroy() {
        this.mInVideoPreview = false;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DanmakuInterceptedNotice notice) {
        KLog.debug(TAG, "DanmakuInterceptedNotice:" + notice.toString());
        ToastUtil.showShort(ResourceUtils.getString(R.string.video_msg_illegal_tip));
    }

    /**
     * Converted danmaku go through handleMsg, which posts them before storing them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DanmakuNotice notice) {
        KLog.debug(TAG, "DanmakuNotice:" + notice.toString());
        handleMsg(VideoMsgEntity.convert(notice.getTDanmaku()));
    }

    /**
     * Needs a current room. It reports a statistic of type card when the converted message has a
     * user game id and blank otherwise, then handles the message like a received one.
     */
    private void sendUserJoinNotice(MemberInfo memberInfo) {
        KLog.debug(TAG, "sendUserJoinNotice:" + memberInfo.toString());
        if (null != mDomiRoomInfo) {
            VideoMsgEntity enity = VideoMsgEntity.convert(mDomiRoomInfo.lRoomId, memberInfo);
            Map<String, String> params = new HashMap<>(1);
            params.put("type", TextUtils.isEmpty(enity.mUserGameId) ? "blank" : "card");
            DataReporter.reportData("usr/click/entermessage/chatpage", params);
            handleMsg(enity);
        }
    }

    /**
     * The message id is the one VideoMsgEntity.convert gave it. Subscribers get the message before the
     * database insert.
     */
    private synchronized void handleMsg(VideoMsgEntity msg) {
        EventBusManager.post(new VideoMsgArriveEvent(msg));
        insertMsgToDB(msg);
    }

    /**
     * The DAO insert runs inside the Rx chain. The returned row id is only logged, and so are
     * errors.
     */
    private void insertMsgToDB(VideoMsgEntity msg) {
        Observable.just(msg).map(new Function<VideoMsgEntity, Long>() {
            @Override
            public Long apply(VideoMsgEntity videoMsgEnity) throws Exception {
                long rowId = DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao().insert(videoMsgEnity);
                return rowId;
            }
        }).compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        KLog.debug(TAG, "insert msg to db success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.debug(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes the stored messages for the given room and logs how many were removed.
     */
    private void clearMsg(long roomId) {
        Observable.just(roomId).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                return DomiRoomDatabase.getInstance(CommonApplication.getContext()).videoMsgDao().delete(aLong);
            }
        }).compose(RxThreadComposeUtil.<Integer>applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        KLog.debug(TAG, "clearMsg : " + count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 回流日志
     */
    private void reportLogFile(final String feedback) {
        // Flushes the logs now but uploads 3 * 60 * 1000 = 180000 ms, or three minutes, later. new
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        com.duowan.ark.util.KLog.flushToDisk();
        Handler hander = new Handler();
        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportLogFileImpl(feedback);
            }
        }, 3 * 60 * 1000);
    }

    private void reportLogFileImpl(final String feedback) {
        // Progress that reaches the total size is logged as success; failures are only logged.
        FeedbackManager.getInstance().sendFeedback("自动上传", feedback, "log", null, new IProgressListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                if (currentSize >= totalSize) {
                    KLog.info(TAG, "FeedbackManager report Log success");
                }
            }

            @Override
            public void onFail(String reason) {
                KLog.info(TAG, "FeedbackManager onFail %s", reason);
            }
        });

    }

    /**
     * Camera choice: a create follows the video permission. A join follows the saved setting,
     * where 0 falls back to the permission, 1 means on, and any other value means off.
     */
    private boolean isOpenOrCloseCamera(boolean isCreate) {
        if (isCreate) {
            return PermissionManager.Companion.getHasPermissionVideo();
        } else {
            int status = VideoCallSettingUtils.INSTANCE.getSettingLastCamera();
            if (status == 0) {
                return PermissionManager.Companion.getHasPermissionVideo();
            } else {
                return status == 1;
            }
        }
    }

    /**
     * Toggles the server's video flag only when it differs from the desired state. Example: video
     * on and saved setting 2 mean the camera should be off, so doOpVideo sends the toggled bits.
     */
    private void adjustCameraState(boolean isCreate) {
        if (isCreate) {
            //创建房间时不调整摄像头
            return;
        }
        MemberInfo myMember = myself();
        if (null == myMember) {
            return;
        }
        if (CallStatusUtil.Companion.videoStatus(myMember.operate)) {
            if (!isOpenOrCloseCamera(isCreate)) {
                doOpVideo(myMember.operate);
            }
        } else {
            if (isOpenOrCloseCamera(isCreate)) {
                doOpVideo(myMember.operate);
            }
        }
    }

    /**
     * Sends the operate value with the video bit flipped. The reply is only logged, and the local
     * member bits are not updated here.
     */
    @SuppressLint("CheckResult")
    private void doOpVideo(int operate) {
        roomVoiceOp(CallStatusUtil.Companion.toggleVideo(operate))
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<CommonRetCodeRsp>() {
            @Override
            public void accept(CommonRetCodeRsp commonRetRoomRsp) throws Exception {
                MTPApi.LOGGER.info(TAG, commonRetRoomRsp.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MTPApi.LOGGER.error(TAG, throwable);
            }
        });
    }

    /**
     * Handles only invites with room type 0. op 1 accepts through receiveInvite with no callback,
     * and any other op rejects.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(VideoInviteEvent inviteEvent) {
        if (null != inviteEvent) {
            VideoInviteInfo videoInviteInfo = inviteEvent.inviteInfo;
            if (null != videoInviteInfo && videoInviteInfo.iRoomType == 0) {
                if (inviteEvent.op == 1) {
                    receiveInvite(videoInviteInfo.lDomiId, videoInviteInfo.tDomiRoomInfo.lRoomId, CommonApplication.getContext(), null);
                } else {
                    rejectInvite(videoInviteInfo.lDomiId, videoInviteInfo.tDomiRoomInfo.lRoomId);
                }
            }
        }
    }
}
