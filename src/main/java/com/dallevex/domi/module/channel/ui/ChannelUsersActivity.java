/*
 * Lists a channel's members and, depending on the mode passed in the launching intent's "bundle"
 * extra, either opens an add-friend dialog for a tapped member or lets the user pick a new channel
 * creator, optionally exiting the channel afterwards. Intent extras are parsed in onCreate. The
 * view model is created lazily on the first onResume, and its member-list LiveData feeds the
 * adapter, with paging triggered when the list is scrolled to its end. Event bus notices for the
 * same channel patch the adapter in place, so registration in onCreate is matched by the
 * unregister in onDestroy.
 */
package com.dallevex.domi.module.channel.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.AuthorizeChannelAdminVxNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.DOMI.TransferChannelCreatorVxRsp;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.ui.adapter.ChannelUserAdapter;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ChannelUsersActivity extends BaseUiActivity {
    private static final String TAG = "ChannelUsersActivity";

    /**
     * Last list delivered by the view model. In the transfer modes it is the list after filtering,
     * because filtering edits that same list in place before it is stored here.
     */
    private List<ChannelUserEntity> mChannelUserList;
    private ChannelUserAdapter mAdapter;
    private long mChannelCreatorId;
    private long mChannelId;
    private long mRoomId;
    /**
     * Ordinal of FROM read from the intent. The bundle default of -1 matches no mode, so with it
     * no rows are shown and taps do nothing.
     */
    private int mFrom;
    private int mUserCount;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChannelViewModel mChannelViewModel;

    /**
     * Modes are compared by ordinal, so callers must put FROM.X.ordinal() under "from", and
     * reordering these constants changes what existing callers mean.
     */
    public enum FROM {
        SHOW_USERS,
        TRANSFER_NEW_CREATOR,
        TRANSFER_NEW_CREATOR_AND_EXIT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_users);
        parseExtraData(getIntent());
        initView();
        // Registered after initView so that mAdapter, which every onEvent handler uses, already
        // exists.
        EventBusManager.register(this);
        KLog.info(TAG, " channelId: %d , roomId: %d", mChannelId, mRoomId);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the first onResume. The view model is keyed by the channel id, so each channel gets its
     * own instance inside this activity's store.
     */
    private void initData() {
        mChannelViewModel = ViewModelProviders.of(this, new ChannelViewModel.Factory(mChannelId)).
                get(String.valueOf(mChannelId), ChannelViewModel.class);
        mChannelViewModel.mChannelUserLisData.observe(this, new Observer<List<ChannelUserEntity>>() {
            @Override
            public void onChanged(@Nullable List<ChannelUserEntity> channelUserEntities) {
                if (channelUserEntities != null) {
                    MTPApi.LOGGER.info(TAG, "@@@@@@&&&& %d", channelUserEntities.size());
                    updateUserList(channelUserEntities);
                    mChannelUserList = channelUserEntities;
                }
            }
        });
        // The first page is requested with true here, while doLoadMore asks for further pages with
        // false.
        mChannelViewModel.updateChannelUserList(mChannelId, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mChannelViewModel doubles as the first-resume flag, so the observer is attached and the
        // first page requested only once per activity instance.
        if (mChannelViewModel == null) {
            initData();
        }
    }

    private void parseExtraData(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            mChannelCreatorId = bundle.getLong("channelCreatorId",0);
            mChannelId = bundle.getLong("channelId", 0);
            mRoomId = bundle.getLong("roomId", 0);
            mFrom = bundle.getInt("from", -1);
            mUserCount = bundle.getInt("userCount", 0);
            KLog.info(TAG, "parseExtraData channelId: %d , roomId: %d , from: %d", mChannelId, mRoomId, mFrom);
        } else {
            // finish() does not stop onCreate, so initView and registration still run with every
            // id and count at 0, which also makes mFrom equal to the SHOW_USERS ordinal.
            finish();
        }
    }

    private void initView() {
        // Both transfer modes show the picker title; any other value, including -1, shows the
        // member-count title.
        if (mFrom == FROM.TRANSFER_NEW_CREATOR.ordinal() || mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal()) {
            setTitle(R.string.select_new_group_leader);
        } else {
            updateTitleText(mUserCount);
        }

        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ChannelUserAdapter(this);
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ChannelUserEntity>() {
            @Override
            public void onItemClick(View view, ChannelUserEntity channelUserEntity, int position) {
                if (mFrom == FROM.SHOW_USERS.ordinal()) {
                    showAddFriDialog(channelUserEntity);
                } else if (mFrom == FROM.TRANSFER_NEW_CREATOR.ordinal() || mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal()) {//转让群组
                    confirmTransferNewCreator(channelUserEntity);//转让确认弹窗
                }
            }
        });

        mRecyclerView = findViewById(R.id.channel_users_recycleview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 16dp gap above every row, converted to pixels for the current screen
                // density.
                outRect.top = DensityUtil.dip2px(ChannelUsersActivity.this, 16);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                KLog.debug(TAG, "totalItemCount: " + totalItemCount + " lastVisibleItem: " + lastVisibleItem + " newState : " + newState);

                // Loads more when the last item is visible and scrolling has stopped; with 20
                // items and last visible position 19, 19 + 1 >= 20 fires. An empty list fires too,
                // since findLastVisibleItemPosition gives -1 and 0 >= 0.
                if (lastVisibleItem + 1 >= totalItemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    KLog.debug(TAG, "trigger load more");
                    doLoadMore();
                }
            }
        });
    }

    private void doLoadMore() {
        // Scrolling can settle before the first onResume has built the view model, so paging is
        // skipped until then.
        if (mChannelViewModel != null) {
            mChannelViewModel.updateChannelUserList(mChannelId, false);
        }
    }

    //点击列表中的成员，显示加好友弹窗
    private void showAddFriDialog(ChannelUserEntity channelUserEntity) {
        // Looks up the logged-in user's own type in the loaded list. It stays 0 if the user is not
        // found, and if several entries match, the last one wins.
        int selfType = 0;
        for (ChannelUserEntity data : mChannelUserList) {
            if (data.getDomiId() == UserManager.getInstance().getLoginDomiId()) {
                selfType = data.getUserType();
            }
        }
        new AddFriendDialog(getActivity()).show(AddFriendDialog.FROM.CHANNEL_USERS.ordinal(), channelUserEntity.getDomiId(), mChannelId, mRoomId, channelUserEntity.getUserType(), selfType, 50, channelUserEntity.getJoinAudio(), channelUserEntity.getAudioSessionId());
    }

    private void confirmTransferNewCreator(ChannelUserEntity userEntity) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView commonTitle = inflate.findViewById(R.id.common_title);
        TextView subtitleView = inflate.findViewById(R.id.common_subtitle);
        Button buttonLeft = inflate.findViewById(R.id.button_left);
        Button buttonRight = inflate.findViewById(R.id.button_right);
        subtitleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commonTitle.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 32);
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 78);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 78);
        if (mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal()) {
            commonTitle.setText(String.format(ResourceUtils.getString(R.string.confirm_select_new_creator_and_exit), userEntity.getNick()));
        } else if (mFrom == FROM.TRANSFER_NEW_CREATOR.ordinal()) {
            commonTitle.setText(String.format(ResourceUtils.getString(R.string.confirm_select_new_creator), userEntity.getNick()));
        }
        // The margins were edited on the params object read from the title view, so it is set back
        // to apply them.
        commonTitle.setLayoutParams(layoutParams);
        buttonLeft.setText(R.string.cancel);
        buttonRight.setText(R.string.confirm);
        // The onOKClick callback only closes the dialog; the transfer request is sent from
        // onCancelClick.
        DialogUtil.showCustomDialog(getActivity(), inflate, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialogInterface) {
                if (mChannelViewModel != null) {
                    // Each time this callback runs it starts a new request and attaches a new
                    // observer tied to this activity's lifecycle.
                    mChannelViewModel.transferChannelCreator(mChannelId, mRoomId, userEntity.getDomiId()).
                            observe(ChannelUsersActivity.this, new Observer<TransferChannelCreatorVxRsp>() {
                                @Override
                                public void onChanged(@Nullable TransferChannelCreatorVxRsp transferChannelCreatorRsp) {
                                    // A return code of 0 means success. In the exit mode the
                                    // dialog stays open until exitChannel reports back; any other
                                    // code closes it and shows the server's message.
                                    if (transferChannelCreatorRsp.tRetCode.getICode() == 0) {
                                        if (mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal()) {
                                            exitChannel(mChannelId, mRoomId, dialogInterface);
                                        } else {
                                            dialogInterface.dismiss();
                                            getActivity().finish();
                                        }
                                        KLog.info(TAG, "@@@@@@@@@@TransferChannelCreatorRsp success!");
                                    } else {
                                        dialogInterface.dismiss();
                                        ToastUtil.showShort(transferChannelCreatorRsp.tRetCode.sMsg);
                                    }
                                }
                            });
                }
            }
        });
    }

    private void exitChannel(long channelId, long roomId, DialogInterface dialogInterface) {
        if (mChannelViewModel != null) {
            mChannelViewModel.exitChannel(channelId, roomId).observe(this, new Observer<ExitChannelVxRsp>() {
                @Override
                public void onChanged(@Nullable ExitChannelVxRsp exitChannelRsp) {
                    // On success the dialog is closed and an ExitChannelEvent with the channel id
                    // is posted before this screen finishes. On failure only a toast is shown, and
                    // the dialog stays open.
                    if (exitChannelRsp.tRetCode.getICode() == 0) {
                        dialogInterface.dismiss();
                        EventBusManager.post(new ExitChannelEvent(channelId));
                        KLog.info(TAG, "del Channel success!");
                        ToastUtil.showShort(R.string.exit_room_success);
                        getActivity().finish();
                    } else {
                        ToastUtil.showShort(exitChannelRsp.tRetCode.sMsg);
                    }
                }
            });
        }
    }

    private void updateUserList(List<ChannelUserEntity> channelUserEntities) {
        // Null or empty updates are ignored, so the adapter keeps its previous rows rather than
        // being cleared.
        if (channelUserEntities == null || channelUserEntities.isEmpty()) {
            return;
        }
        if (mFrom == FROM.SHOW_USERS.ordinal()) {
            setChannelUsersData(channelUserEntities);
        } else if (mFrom == FROM.TRANSFER_NEW_CREATOR.ordinal() || mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal()) {
            setSelectNewCreatorData(channelUserEntities);
        }
    }

    //转让群主，数据里需要去除类型为1和100的成员
    private void setSelectNewCreatorData(List<ChannelUserEntity> channelUserEntities) {
        // Walks backwards so that removing index i does not shift entries not yet checked. It
        // edits the caller's list, which is the value the view model delivered.
        for (int i = channelUserEntities.size() - 1; i >= 0; i--) {
            int type = channelUserEntities.get(i).getUserType();
            if (type == 1 || type == 100) {
                channelUserEntities.remove(i);
            }
        }
        // If filtering leaves nothing, the adapter keeps whatever it showed before.
        if (!channelUserEntities.isEmpty()) {//转让群主页的数据
            mAdapter.setData(channelUserEntities);
        }
    }

    //群成员列接口返回的数据
    private void setChannelUsersData(List<ChannelUserEntity> channelUserEntities) {
        if (!channelUserEntities.isEmpty()) {
            mAdapter.setData(channelUserEntities);
        }
    }

    private void updateTitleText(int userCount) {
        // A count of 12, for example, shows room_users followed by user_num formatted with 12. A
        // count of 0 or a missing count shows room_users alone.
        if (userCount > 0) {
            setTitle(ResourceUtils.getString(R.string.room_users) + String.format(ResourceUtils.getString(R.string.user_num), userCount));
        } else {
            setTitle(R.string.room_users);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(TransferChannelCreatorVxNotice transferChannelCreatorNotice) {
        // Creator changes update the list only in the transfer modes and only for this channel.
        if (transferChannelCreatorNotice.lChannelId == mChannelId
                && (mFrom == FROM.TRANSFER_NEW_CREATOR.ordinal() || mFrom == FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal())) {
            mAdapter.creatorChanged(transferChannelCreatorNotice.lToCreator);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AuthorizeChannelAdminVxNotice authorizeChannelAdminNotice) {
        long channelId = authorizeChannelAdminNotice.lChannelId;
        long domiId = authorizeChannelAdminNotice.lUid;
        int operate = authorizeChannelAdminNotice.iOperate;
        KLog.info(TAG, "AuthorizeChannelAdminVxNotice channelId: %d, operate :%d", channelId, operate);
        if (mChannelId == channelId) {
            // Operate 0 sets the member's type to 0 and operate 1 sets it to 2; any other operate
            // value changes nothing.
            if (operate == 0) {
                mAdapter.userTypeChanged(domiId, 0);
            } else if (operate == 1) {
                mAdapter.userTypeChanged(domiId, 2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice blacklistChannelUserNotice) {
        long channelId = blacklistChannelUserNotice.lChannelId;
        long domiId = blacklistChannelUserNotice.lUid;
        if (channelId == mChannelId) {
            // A blacklisted member of this channel is removed from the adapter at once.
            mAdapter.deleteUser(domiId);
        }
    }

}
