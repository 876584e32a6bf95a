/*
 * Screen for one channel: it reads the channel id and entry source from the Intent, builds a
 * ChannelFacade whose service holds the screen's state, and gets a ChannelViewModel keyed by the
 * channel id. Channel data arriving through LiveData updates that service, sets whether a join
 * button shows, loads pinned posts and decides the push subscription through NSHelper: registered
 * while in the foreground for a non-member, cleared for a member, released on pause. The join
 * command is handled here and other events go to the facade. Bus notices refresh the data or close
 * the screen when the user is blacklisted, removed or the channel is deleted.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.DelChannelVxNotice;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.GetTopPostRsp;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MyGroupPostIDVx;
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.base.frame.IFacadeHost;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.helper.NSHelper;
import com.dallevex.domi.module.channel.helper.NSListener;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelActivity extends BaseUiActivity implements IFacadeHost, NSListener {
    private static final String TAG = "ChannelActivity";
    private ChannelFacade mFacade;
    private IChannelService mService;
    private ChannelViewModel mChannelViewModel;
    /**
     * Separates the first successful channel load from later refreshes; it is set once and never
     * reset.
     */
    private boolean isDataInited;


    public static void start(Context context, long channelId, int from) {
        Intent intent = new Intent(context, ChannelActivity.class);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which Android requires
        // to open an activity outside an existing task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_PARAM_1", channelId);
        intent.putExtra("KEY_PARAM_2", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_main);
        mFacade = new ChannelFacade(this);
        // mService is fetched before parseIntent, which writes the channel id and source into it.
        mService = mFacade.getService(IChannelService.class);
        // parseIntent creates mChannelViewModel, so it has to run before registObserver and
        // initData, which both use it.
        parseIntent(getIntent());
        mFacade.onCreate();
        mFacade.attachView(getContentView());
        registObserver();
        initData();
    }

    private void registObserver() {
        //监听群组消息
        mChannelViewModel.mUnreadNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer unreadNum) {
                mFacade.dispatchEvent(ChannelConstant.EVENT_KEY_ROOM_UNREAD_MSG_CHANGE, null);
            }
        });

        // 监听话题信内容
        mChannelViewModel.mAcceptUnreadNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer unreadNum) {
                mFacade.dispatchEvent(ChannelConstant.EVENT_KEY_ROOM_UNREAD_MSG_CHANGE, null);
            }
        });

        //监听话题消息(主题贴、通知)
        mChannelViewModel.mUnreadTopicLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer unreadNum) {
                mFacade.dispatchEvent(ChannelConstant.EVENT_KEY_ROOM_UNREAD_MSG_CHANGE, null);
            }
        });

        mChannelViewModel.mChannelLiveData.observe(this, new Observer<ChannelData>() {
            @Override
            public void onChanged(@Nullable ChannelData channelData) {
                KLog.debug(TAG, "on ChannelData Changed");
                if (channelData != null) {
                    // Only an error code of 0 updates the screen; 4 and 501 close it, and any
                    // other code is ignored.
                    if (channelData.errorCode == 0) {
                        mService.setChannelData(channelData);
                        //首次加载与后续刷新分别决定是否显示join按钮
                        if (isDataInited) {
                            mService.setIsDataRefresh(true);
                            if (!mService.isMeChannelMember()) {
                                mService.setShouldShowJoinBtn(true);
                            }
                        } else {
                            mService.setIsDataRefresh(false);
                            if (mService.isMeChannelMember()) {
                                mService.setShouldShowJoinBtn(false);
                            } else {
                                mService.setShouldShowJoinBtn(true);
                            }
                            isDataInited = true;

                            //数据第一次刷新完后再上报圈子进入数据
                            reporEnterChannel();
                        }

                        //通知群聊信息变化
                        mFacade.dispatchEvent(ChannelConstant.EVENT_KEY_CHANNEL_INFO_CHANGE, null);

                        //请求成功后请求置顶话题
                        updateTopPost();
                        // Runs after every successful load, so a change in membership switches the
                        // push subscription.
                        judgeRegistNs();
                    } else if (channelData.errorCode == 4 || channelData.errorCode == 501) {
                        ToastUtil.showShort(R.string.channel_deleted);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 界面在前台且非群成员时注册本群NS，成员则清除，离开界面后反注册
     */
    private void judgeRegistNs() {
        // When isPause is set only this listener is released; NSHelper keeps the group while
        // another listener still uses the channel.
        if (isPause) {
            NSHelper.unRegistNS(this, mService.getChannelId());
            return;
        }
        ChannelData channelData = mService.getChannelData();
        if (channelData != null && channelData.errorCode == 0) {
            // A member has the push group cleared for every listener; a non-member registers it.
            // Nothing is done until a successful load has stored channel data.
            if (mService.isMeChannelMember()) {
                NSHelper.clearNS(mService.getChannelId());
            } else {
                NSHelper.registNS(this, mService.getChannelId());
            }
        }
    }

    private void initData() {
        mChannelViewModel.updateChannelInfo(mService.getChannelId());
    }

    private void updateTopPost() {
        mChannelViewModel.getUnreadTopPosts(mService.getChannelId()).observe(this, new Observer<MyGroupPostIDVx>() {
            @Override
            public void onChanged(@Nullable MyGroupPostIDVx vx) {
                if (vx != null) {
                    // Unread pinned post ids are stored only when a result arrives; getTopPostList
                    // runs either way.
                    ArrayList<Long> vUnReadPostId = vx.getVUnReadPostId();
                    mService.setUnreadTop(vUnReadPostId);
                }
                getTopPostList();
            }
        });
    }

    private void getTopPostList() {
        long topicRoomId = mService.getTopicRoomId();
        // No topic room id above 0 means no pinned post request is made.
        if (topicRoomId <= 0) {
            return;
        }
        mChannelViewModel.getTopPosts(mService.getChannelId(), topicRoomId).observe(this, new Observer<GetTopPostRsp>() {
            @Override
            public void onChanged(@Nullable GetTopPostRsp response) {
                if (response != null) {
                    ArrayList<PostInfo> topPosts = response.getVPostInfo();
                    // A response without a post list leaves the stored pinned posts and skips the
                    // change event.
                    if (topPosts != null) {
                        mService.setTopPost(topPosts);
                        mFacade.dispatchEvent(ChannelConstant.EVENT_KEY_TOP_POST_CHANGE, null);
                    }
                }
            }
        });
    }

    @Override
    public IFacade getFacade() {
        return mFacade;
    }

    @Override
    public void dispatchEvent(int key, Bundle bundle) {
        // Example: key 201 (COMMAND_KEY_JOIN_CHANNEL_EVENT) is handled by joinChannel and stops
        // here; any other key, such as 2001, goes to the facade.
        final boolean hasHandle = handleEvent(key, bundle);
        if (!hasHandle) {
            mFacade.dispatchEvent(key, bundle);
        }
    }

    private boolean handleEvent(int key, Bundle bundle) {
        boolean hasHandle = false;
        switch (key) {
            case ChannelConstant.COMMAND_KEY_JOIN_CHANNEL_EVENT:
                joinChannel();
                hasHandle = true;
                break;
            default:
        }
        return hasHandle;
    }

    private void joinChannel() {
        DataReporter.reportData("usr/click/enter/roompage");
        mChannelViewModel.joinChannel(mService.getChannelId()).observe(this, new Observer<JoinChannelVxRsp>() {
            @Override
            public void onChanged(@Nullable JoinChannelVxRsp rsp) {
                if (rsp != null) {
                    int iCode = rsp.getTRetCode().getICode();
                    String sMsg = rsp.getTRetCode().getSMsg();
                    // Only failures are shown: a non-zero code shows the server message when it is
                    // not empty, and a null response shows a generic failure. Membership after
                    // success is picked up by the JoinChannelVxNotice handler.
                    if (iCode != 0) {
                        if (!CommonUtil.isEmpty(sMsg)) {
                            ToastUtil.showShort(sMsg);
                        }
                    }
                } else {
                    ToastUtil.showShort(getString(R.string.common_fail));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFacade != null) {
            mFacade.onStart();
        }
    }


    @Override
    protected void onNetworkConnected(int state) {
        super.onNetworkConnected(state);
        // Reloads channel data after the network returns; the channel data observer then applies
        // it.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFacade != null) {
            mFacade.onResume();
            // Registers or clears the push group once the screen is back in front.
            judgeRegistNs();
        }
        // Starts the page timer that onStop reports under the same key.
        DataReporter.updateEnterPageTime("usr/time/room");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFacade != null) {
            mFacade.onPause();
            // Which branch of judgeRegistNs runs here depends on isPause at this point.
            judgeRegistNs();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFacade != null) {
            mFacade.onStop();
        }
        DataReporter.reportStayedTime("usr/time/room");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFacade != null) {
            mFacade.onDestroy();
        }
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            finish();
        }

        // A missing id reads as 0 and a missing source as -1.
        long cid = intent.getLongExtra("KEY_PARAM_1", 0);
        if (cid <= 0) {
            finish();
        }
        int from = intent.getIntExtra("KEY_PARAM_2", -1);
        mService.setChannelId(cid);
        mService.setFrom(from);

        ViewModelProvider.Factory factory = new ChannelViewModel.Factory(cid);
        // The view model is stored under the channel id string, so different channel ids get
        // separate instances, each built by the factory with its id.
        mChannelViewModel = ViewModelProviders.of(this, factory).get(String.valueOf(mService.getChannelId()), ChannelViewModel.class);
        mService.setChannelViewModel(mChannelViewModel);
    }

    private void reporEnterChannel() {
        // Sources not listed below report an empty type.
        String type = "";
        if (mService.getFrom() == RoomConstant.FROM_INPUT_INVITE_LINK) {
            type = "link";
        } else if (mService.getFrom() == RoomConstant.FROM_OUT_INVITE_LINK) {
            type = "outside";
        } else if (mService.getFrom() == RoomConstant.FROM_ENTER_DIALOG) {
            type = "download";
        } else if (mService.getFrom() == RoomConstant.FROM_PLANE_TICKET) {
            type = "ticket";
        } else if (mService.getFrom() == RoomConstant.FROM_PLANE_TICKET_FRIEND) {
            type = "friends";
        } else if (mService.getFrom() == RoomConstant.FROM_FEEDBACK) {
            type = "feedback";
        } else if (mService.getFrom() == RoomConstant.FROM_MAIN_GROUND) {
            type = "square";
        } else if (mService.getFrom() == RoomConstant.FROM_MAIN_GROUND_BANNER) {
            type = "banner";
        } else if (mService.getFrom() == RoomConstant.FROM_TOPIC_TICKET) {
            type = "topic";
        } else if (mService.getFrom() == RoomConstant.FROM_CHANNEL_LIST || mService.getFrom() == RoomConstant.FROM_MY_CHANNEL_LIST) {
            type = "list";
        } else if (mService.getFrom() == RoomConstant.FROM_CREATE_CHANNEL) {
            type = "create";
        }

        // Members report the room page event, non-members the browsing page event, both with the
        // same type.
        if (mService.isMeChannelMember()) {
            Map<String, String> param = new HashMap<>();
            param.put("type", type);
            DataReporter.reportData("sys/pageshow/roompage", param);
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("type", type);
            DataReporter.reportData("sys/pageshow/browsingroompage", param);
        }

        // Example: from FROM_TOPIC_TICKET as a member sends key "usr/click/jump/ticket" with
        // place=topic and jump=room; a non-member sends the enter key with enter=room.
        if (mService.getFrom() == RoomConstant.FROM_TOPIC_TICKET) {
            String key = "usr/click/enter/ticket";
            String act = "enter";
            if (mService.isMeChannelMember()) {
                key = "usr/click/jump/ticket";
                act = "jump";
            }

            Map<String, String> param = new HashMap<>();
            param.put("place", "topic");
            param.put(act, "room");
            DataReporter.reportData(key, param);
        }
    }

    @Override
    public void onNSRegist(boolean isSuccess, long cid) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelVxNotice notice) {
        KLog.info(TAG, "JoinChannelNotice" +  notice.getTInfo().toString());

        // Ignored while isPause is set; in that case a later onResume reaches judgeRegistNs only
        // after channel data has been stored.
        if (isPause) {
            return;
        }

        long cid = notice.lChannelId;
        ChannelUserBasicInfoVx userInfo = notice.tInfo;
        // Only the current user joining this channel matters: the data is reloaded and the push
        // group is cleared, since a member no longer needs it.
        if (cid == mService.getChannelId() && UserManager.getInstance().getLoginDomiId() == userInfo.getLUserId()) {
            mChannelViewModel.updateChannelInfo(mService.getChannelId());
            NSHelper.clearNS(cid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice notice) {
        if (notice.getLChannelId() == mService.getChannelId()) {
            long loginUid = UserManager.getInstance().getLoginDomiId();
            if (notice.getLUid() == loginUid) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelVxNotice notice) {
        if (notice.getLChannelId() == mService.getChannelId()) {
            long loginUid = UserManager.getInstance().getLoginDomiId();
            boolean hasSelf = false;
            List<Long> vUid = notice.getVUid();
            // The notice can list several users; the screen closes if the current user is among
            // them.
            for (long uid : vUid) {
                if (loginUid == uid) {
                    hasSelf = true;
                    break;
                }
            }
            if (hasSelf) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelVxNotice notice) {
        if (notice.getLChannelId() == mService.getChannelId()) {
            //仅在前台时提示已删除，之后都关闭界面
            if (isPause) {
                finish();
            } else {
                ToastUtil.showShort(getString(R.string.channel_deleted));
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ModifyPostTopNotice notice) {
        //置顶话题变化通知
        if (isPause) {
            return;
        }
        if (notice.getLChannelId() == mService.getChannelId()) {
            updateTopPost();
        }
    }
}
