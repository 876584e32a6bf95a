/*
 * Shows one channel's posts in a vertical list, filtered by a topic chosen from a horizontal
 * header, and lets the user create, pick and delete topics and manage posts. The channel id comes
 * from the arguments; the activity-scoped ChannelViewModel supplies ChannelData (rooms, the user's
 * role, managers, channel info), and its room of type 3 gives the room id for every presenter
 * call. TopicPresenter loads, pages and changes posts, then calls back into the ITopicView methods
 * here to fill the adapters. PostSendModule callbacks drive a send-status banner, and EventBus
 * notices for the same channel and room patch topics and posts in place. onCreate must run before
 * the view callbacks because it builds the presenter that the observer and handlers use.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.CreateTopicNotice;
import com.duowan.DOMI.DeleteTopicNotice;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraiseStats;
import com.duowan.DOMI.TopicInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.commonlib.widget.roundedimageview.RoundedImageView;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.TopicEntity;
import com.dallevex.domi.module.channel.event.PostLikeEvent;
import com.dallevex.domi.module.channel.ui.adapter.ChannelTopicHeadAdapter;
import com.dallevex.domi.module.channel.ui.adapter.ChannelTopicListAdapter;
import com.dallevex.domi.module.channel.ui.delegate.TopicEditDelegate;
import com.dallevex.domi.module.channel.ui.delegate.TopicShareDelegate;
import com.dallevex.domi.module.channel.ui.mvp.IChannelTopicContract;
import com.dallevex.domi.module.channel.ui.mvp.TopicPresenter;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.channel.widget.ChannelTopicItemView;
import com.dallevex.domi.module.chat.VideoPlayActivity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.domi.widget.ListItemPopupWindow;
import com.dallevex.domi.widget.PaddingDecorator;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for the topic header, the post items, the
 * topic edit dialog and the post-send module, so all of these report back into this one fragment.
 */
public class ChannelTopicFragment extends ChannelBaseFragment implements IChannelTopicContract.ITopicView, ChannelTopicHeadAdapter.OnTopicClickListener, View.OnClickListener, PostSendModule.onPostSendListener,
        ChannelTopicItemView.OnItemClickListener, TopicEditDelegate.OnTopicItemClickListener {

    private static final String TAG = "ChannelTopicFragment";
    /**
     * Delay in milliseconds (3000 = 3 s) before the post-send status banner is hidden after a
     * success or failure.
     */
    private static final int TIME_INTERVL = 3000;
    private IChannelTopicContract.ITopicPresenter mPresenter;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ChannelTopicListAdapter mListAdapter;

    private View mTopicSelectHead;
    private View mHeadEmptyView;
    private View mCreateTopicView;
    private View mIvTopicMore;

    private TextView mTopicCreateTitle;
    private TextView mTopicNameHintTv;
    private EditText mTopicNameEt;
    private Button mBtnCancel;
    private Button mBtnCreate;

    private RecyclerView mHeadRecyclerView;
    private ChannelTopicHeadAdapter mHeadAdapter;

    private PostSendModule mPostSendModule;
    private RoundedImageView mFirstMediaFileIv;
    private RelativeLayout mPostSendStatusRl;
    private RelativeLayout mSendSuccessRl, mSendFailedRl;
    private TextView mSenddingTv, mFailedReason;
    private TextView mTopicUpdateMsgTv;
    /**
     * Read from the arguments in onCreate and left at 0 when there are none; it keys the view
     * model and the post-send listener, and it filters incoming notices.
     */
    private long mChannelId;
    private ChannelViewModel mChannelViewModel;
    /**
     * Holds the last ChannelData with errorCode 0 and is null until one arrives; while it is null,
     * getCurDynamicRoomId returns 0 and getUserType returns 101.
     */
    private ChannelData mChannelData;
    /**
     * Holds the id of the post whose detail page was opened last, so onResume can reload only that
     * post; 0 means there is nothing to reload.
     */
    private long mUpdatePostId;
    private TopicShareDelegate mShareDelegate;
    private TopicEditDelegate mTopicEditDelegate;

    /**
     * Runs on the main looper so the delayed hide runnables can touch views.
     */
    private WeakHandler mWeakHandler = new WeakHandler(Looper.getMainLooper());
    /**
     * Built the first time it is needed and then reused, together with the view fields filled in
     * showCreateTopicDialog.
     */
    private Dialog mCreateTopicDialog;
    private View mCreateTopicDialogView;
    /**
     * Raised by each new send; a delayed hide only acts if the value has not changed since it was
     * scheduled.
     */
    private int mPostSendHideToken;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelId = bundle.getLong("KEY_CHANNEL_ID");
        }
        mTopicEditDelegate = new TopicEditDelegate(getActivity());
        mShareDelegate = new TopicShareDelegate(getActivity());
        addDelegate(mTopicEditDelegate);
        addDelegate(mShareDelegate);
        mPresenter = new TopicPresenter(this, mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_topic, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && mUpdatePostId > 0) {
            mPresenter.getPostInfoById(getCurDynamicRoomId(), mUpdatePostId);
            mUpdatePostId = 0;
        }
    }

    private void initView(View root) {
        mRefreshLayout = root.findViewById(R.id.common_pulltorefresh_layout);
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        mRefreshLayout.disableWhenHorizontalMove(true);// 解决子view横竖向滑动冲突的问题
        mRefreshLayout.setRefreshEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onPreRefresh() {
                super.onPreRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                KLog.debug(TAG, "pull to refresh begin");
                if (mChannelData != null) {
                    refreshPostData();
                } else {
                    stopRefresh();
                    KLog.debug(TAG, "pull to refresh fail");
                }
            }

        });

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = root.findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new PaddingDecorator(DensityUtil.dip2px(getContext(), 12), 0));
        // Shows the loading state before any data arrives, so the list is not blank while initData
        // or refresh runs.
        mListAdapter = new ChannelTopicListAdapter(getContext(), 1);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.showLoading();

        mRecyclerView.setAdapter(mListAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = manager.getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                KLog.debug(TAG, "totalItemCount: " + totalItemCount + " lastVisibleItem: " + lastVisibleItem);

                // 注意，滚动到最底部不一定能触发该事件
                if (lastVisibleItem + 1 >= totalItemCount) {
                    KLog.debug(TAG, "trigger load more");
                    doLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mTopicSelectHead = root.findViewById(R.id.topic_head);

        mIvTopicMore = root.findViewById(R.id.iv_topic_more);
        mIvTopicMore.setOnClickListener(this);

        mHeadEmptyView = root.findViewById(R.id.topic_head_empty_view);

        mCreateTopicView = root.findViewById(R.id.tv_create_topic_tag);
        mCreateTopicView.setOnClickListener(this);

        mHeadRecyclerView = root.findViewById(R.id.rv_topic_selecter);
        mHeadAdapter = new ChannelTopicHeadAdapter();
        mHeadAdapter.setOnTopicClickListener(this);
        mHeadRecyclerView.setAdapter(mHeadAdapter);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mFirstMediaFileIv = root.findViewById(R.id.first_media_file_img);
        mPostSendStatusRl = root.findViewById(R.id.post_send_status_rl);
        mSendSuccessRl = root.findViewById(R.id.send_success_layout);
        mSendFailedRl = root.findViewById(R.id.send_failed_layout);
        mSenddingTv = root.findViewById(R.id.post_sendding);
        mFailedReason = root.findViewById(R.id.failed_reason);
        mTopicUpdateMsgTv = root.findViewById(R.id.topic_msg_update);
    }

    /**
     * Registers for post-send callbacks and attaches to the ChannelViewModel that all fragments of
     * this activity share for the same channel. The current value is read synchronously first, so
     * mChannelData is ready before the observer fires. A later failed value is ignored once good
     * data exists, keeping the old data on screen.
     */
    private void initObserver() {
        mPostSendModule = ArkValue.getModule(PostSendModule.class);
        if (mPostSendModule != null) {
            mPostSendModule.registerListener(mChannelId, this);
        }

        ChannelViewModel.Factory factory = new ChannelViewModel.Factory(mChannelId);
        // Keying the ViewModelStore entry by the channel id string gives each channel its own
        // instance within the activity, built by the factory with that id.
        mChannelViewModel = ViewModelProviders.of(getActivity(),
                factory).get(String.valueOf(mChannelId), ChannelViewModel.class);

        if (mChannelViewModel != null) {
            MutableLiveData<ChannelData> liveData = mChannelViewModel.mChannelLiveData;
            ChannelData data = liveData.getValue();
            if (data != null && data.errorCode == 0) {
                mChannelData = data;
            }
            // The lifecycle owner is this fragment's view, so this observer is removed when the
            // view is destroyed.
            liveData.observe(getViewLifecycleOwner(), new Observer<ChannelData>() {
                @Override
                public void onChanged(@Nullable ChannelData channelData) {
                    if (channelData != null && channelData.errorCode == 0) {
                        mChannelData = channelData;
                        if (mPresenter != null) {
                            // When the fragment is hidden, the first load is left to
                            // onVisibleToUser. Once data is loaded, a new channel value only
                            // re-evaluates the header, because the user's role may have changed.
                            if (!mPresenter.isDataInit() && isVisibleToUser()) {
                                mPresenter.initData(getCurDynamicRoomId());
                            } else if (mPresenter.isDataInit()){
                                updateHeadState();
                            }
                        }
                    } else if (mChannelData == null) {
                        // Only shown when no good data has ever arrived; an error after a success
                        // keeps the list as it is.
                        showError(false);
                    }
                }
            });
        }
    }

    @Override
    public void onHeadScrollStateChange(boolean scrollEnable) {
        if (mRefreshLayout != null) {
            // head列表在左右滑动的时候，不触发下拉刷新
            mRefreshLayout.setRefreshEnable(scrollEnable);
        }
    }

    @Override
    public void onPostBtnClick() {
        if (!ClickViewDelayHelper.enableClick3()) {
            return;
        }

        // onJoinChannelNeeded returns true in this class, so the editor is opened on every click
        // that passes the debounce.
        if (onJoinChannelNeeded()) {
            String topicName = "";
            long topicId = 0;
            TopicEntity topicEntity = mHeadAdapter.getCurTopic();
            if (topicEntity != null && topicEntity.topicInfo != null) {
                TopicInfo topicInfo = topicEntity.topicInfo;
                if (topicInfo != null) {
                    topicId = topicInfo.lTopicId;
                    topicName = topicInfo.sTopicName;
                }
            }
            JumpManager.gotoTopicEditor(getActivity(), mChannelId, getCurDynamicRoomId(), topicId, topicName);

            DataReporter.reportData("usr/click/blog/topictab");
        }
    }

    @Override
    public void onTopicClick(TopicEntity topic) {
        onHeadTopicTagClick(topic);
    }

    /**
     * Selects a header topic and reloads the list for it. Choosing the topic that is already
     * selected, compared by topic id, does nothing. The selection is stored before
     * refreshPostData, because that method reads the topic id from the adapter.
     */
    private void onHeadTopicTagClick(TopicEntity topic) {
        if (mHeadAdapter != null) {
            TopicEntity curTopicEntity = mHeadAdapter.getCurTopic();
            TopicInfo topicInfo = topic.topicInfo;
            if (curTopicEntity.topicInfo.getLTopicId() == topicInfo.lTopicId) {
                return;
            }
            /**
             * 点击的时候，将点击的topic id保存好。
             * 如果一旦发生请求，马上清除之前的数据，去显示加载页面
             */
            mHeadAdapter.setCurTopic(topic);
            mListAdapter.clear();
            mListAdapter.showLoading();

            List<TopicEntity> list = mHeadAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                TopicEntity temp = list.get(i);
                // Compared by reference, so only the entity object that is actually in the header
                // list is scrolled to; a newly built entity, such as the all entry from
                // onTopicTagDeleted, finds no match and the header does not move.
                if (temp == topic) {
                    mHeadRecyclerView.scrollToPosition(i);
                    break;
                }
            }
            refreshPostData();
        }
    }

    /**********************************************************/
    // ChannelBaseFragment
    /**********************************************************/
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        KLog.debug(TAG, "onVisibleToUser");
        if (mChannelData != null) {
            if (mPresenter.isDataInit()) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPosition(0);
                }
                refreshPostData();
            } else {
                mPresenter.initData(getCurDynamicRoomId());
            }
        }
    }
    /**
     * Uses topic id 0 when no topic is selected; 0 is also the id this class gives to the all
     * entry.
     */
    private void refreshPostData() {
        long topicId = 0;
        TopicEntity curTopicEntity;
        if (mHeadAdapter != null && (curTopicEntity = mHeadAdapter.getCurTopic()) != null && curTopicEntity.topicInfo != null) {
            topicId = curTopicEntity.topicInfo.lTopicId;
        }
        mPresenter.refreshData(getCurDynamicRoomId(), topicId);
    }

    /**
     * Pages by cursor: the id of the last loaded post is passed to the presenter together with the
     * selected topic. An empty list returns early, so the first load is never duplicated here.
     */
    private void doLoadMore() {
        long curSelectTopicId = 0;
        TopicEntity curTopicEntity;
        if (mHeadAdapter != null && (curTopicEntity = mHeadAdapter.getCurTopic()) != null && curTopicEntity.topicInfo != null) {
            curSelectTopicId = curTopicEntity.topicInfo.lTopicId;
        }
        if (mPresenter != null && mListAdapter != null) {
            List<PostInfo> list = mListAdapter.getPostList();
            if (list == null || list.isEmpty()) {
                return;
            }
            PostInfo post = list.get(list.size() - 1);
            mPresenter.loadMore(curSelectTopicId, getCurDynamicRoomId(), post.getLPostId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_topic_tag:
                showCreateTopicDialog();
                break;
            case R.id.iv_topic_more:
                mTopicEditDelegate.showEditDialog(mChannelId, getCurDynamicRoomId(), mHeadAdapter.getDataList(), mHeadAdapter.getCurTopic(), isChannelAdmin(), this);
                break;
        }
    }

    /**********************************************************/
    // interface IChannelTopicContract.ITopicView
    /**********************************************************/
    @Override
    public IChannelTopicContract.ITopicPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        if (mListAdapter != null) {
            mListAdapter.showLoading();
        }
    }

    @Override
    public void showError(boolean isNeedRefresh) {
        if (mListAdapter != null) {
            mListAdapter.showError(isNeedRefresh);
        }
    }

    @Override
    public void showPostList(List<PostInfo> postList) {
        if (mListAdapter != null) {
            mListAdapter.showTopicList(postList);
            if (postList == null || postList.isEmpty()) {
                TopicEntity topicEntity = mHeadAdapter.getCurTopic();
                mListAdapter.showEmpty(topicEntity == null || topicEntity.topicInfo.getLTopicId() == 0);
            }
        }
        mChannelViewModel.mUnreadTopicLiveData.setValue(0);
    }

    @Override
    public void addPostList(List<PostInfo> postList) {
        if (mListAdapter != null) {
            mListAdapter.addTopicList(postList);
        }
    }

    @Override
    public void onDelPostSuccess(PostInfo post) {
        if (mListAdapter != null) {
            mListAdapter.deleteTopic(post);
        }
    }

    @Override
    public void showTopicTagList(List<TopicEntity> topicTagList) {
        if (mHeadAdapter != null) {
            mHeadAdapter.setData(topicTagList);
            if (topicTagList != null && !topicTagList.isEmpty()) {
                mHeadAdapter.setCurTopic(topicTagList.get(0));
            }
            updateHeadState();
        }
    }

    @Override
    public boolean isListEmpty() {
        return mListAdapter == null || mListAdapter.isEmpty();
    }

    @Override
    public void showFootView(boolean show) {
        if (mListAdapter != null) {
            mListAdapter.showFoot(show);
        }
    }

    @Override
    public long getCurSelectTopicId() {
        TopicEntity curTopic;
        if (mHeadAdapter == null) {
            return 0;
        } else if ((curTopic = mHeadAdapter.getCurTopic()) != null && curTopic.topicInfo.getLTopicId() != 0) {
            return curTopic.topicInfo.getLTopicId();
        }
        return 0;
    }

    /**********************************************************/
    // Life Cycle
    /**********************************************************/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPostSendModule != null) {
            mPostSendModule.unRegisterListener(mChannelId);
        }
    }

    /**********************************************************/
    // implements PostSendModule.onPostSendListener
    /**********************************************************/
    @Override
    public void onPostSendStart(String path) {
        if (path == null || path.isEmpty()) {
            mFirstMediaFileIv.setVisibility(View.GONE);
        } else {
            mFirstMediaFileIv.setVisibility(View.VISIBLE);
            ApplicationController.getImageLoader().loadImage(path, mFirstMediaFileIv, R.drawable.aurora_picture_not_found);
        }
        mPostSendHideToken++;
        mPostSendStatusRl.setVisibility(View.VISIBLE);
        mSenddingTv.setVisibility(View.VISIBLE);
        mSendSuccessRl.setVisibility(View.INVISIBLE);
        mSendFailedRl.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPostSendProcess() {
    }

    @Override
    public void onPostSendSucess() {
        mSenddingTv.setVisibility(View.INVISIBLE);
        mSendSuccessRl.setVisibility(View.VISIBLE);
        mSendFailedRl.setVisibility(View.INVISIBLE);

        refreshPostData();
        tryHidePostSendStausView();
    }

    @Override
    public void onPostFailed(String msg) {
        mSenddingTv.setVisibility(View.INVISIBLE);
        mSendSuccessRl.setVisibility(View.INVISIBLE);
        mSendFailedRl.setVisibility(View.VISIBLE);
        KLog.info(TAG, "####onPostFailed msg:" + msg);
        mFailedReason.setText(msg);
        tryHidePostSendStausView();
    }

    @Override
    public void onTopicTagClick(String topic, int position) {
    }

    /**
     * Example: send A fails and schedules a hide holding token 1; send B starts within 3 s and
     * raises the token to 2; when A's hide runs, 1 != 2, so B's banner stays visible.
     */
    private void tryHidePostSendStausView() {
        // Each call posts its own hide. A hide posted before a newer send started does nothing.
        final int token = mPostSendHideToken;
        mWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (token == mPostSendHideToken) {
                    mPostSendStatusRl.setVisibility(View.GONE);
                }
            }
        }, TIME_INTERVL);
    }

    /**********************************************************/
    // implements ChannelTopicItemView.OnItemClickListener
    /**********************************************************/
    @Override
    public void onVideoClick(PostInfo post, String path) {
        // An empty or null path does nothing.
        if (!CommonUtil.isEmpty(path)) {
            VideoPlayActivity.launch(getContext(), path);
        }
    }

    @Override
    public void onImgClick(int position, List<String> imglist) {
        if (position >= 0 && imglist != null && !imglist.isEmpty()) {
            ArrayList<MessageExtend> list = new ArrayList<>(imglist.size());
            for (String msg : imglist) {
                MessageExtend extend = new MessageExtend();
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.sMsgContent = msg;
                extend.msgInfo = msgInfo;
                list.add(extend);
            }

            JumpManager.gotoImagePreview(getContext(), position, list);
        }
    }

    @Override
    public void onTopMoreClick(PostInfo post, View v) {
        showMoreMenu(post, v);
    }

    @Override
    public boolean onJoinChannelNeeded() {
        return true;
    }

    private void doJoinChannel() {
        // Checks the network before sending the join request, so no request is made offline.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }

        DataReporter.reportData("usr/click/enter/interact-confirm");
        LiveData<JoinChannelVxRsp> liveData = mChannelViewModel.joinChannel(mChannelId);

        // Observed with the fragment as owner. A response shows its server message only when that
        // message is non-empty, and a null response shows the generic failure text.
        liveData.observe(this, new Observer<JoinChannelVxRsp>() {
            @Override
            public void onChanged(@Nullable JoinChannelVxRsp rsp) {
                if (rsp != null) {
                    String msg = rsp.getTRetCode().getSMsg();
                    if (!msg.isEmpty()) {
                        ToastUtil.showShort(msg);
                    }
                } else {
                    ToastUtil.showShort(getString(R.string.common_fail));
                }
            }
        });
    }

    /**
     * Builds the popup entries from the viewer's role and who wrote the post. Admins (types 1 and
     * 2) get delete and the announcement toggle on their own posts. On other posts, admins get
     * report, delete if allowed, and the toggle. A non-admin gets delete on their own post only as
     * a member, and report on other posts. Each switch position must match the order of its array.
     */
    private void showMoreMenu(final PostInfo post, View v) {
        long domiId = UserManager.getInstance().getLoginDomiId();
        boolean isMyPost = post.getLPosterId() == domiId;
        boolean isTopOnPost = post.getIIsTop() == 1;
        ListItemPopupWindow listPopupWindow = new ListItemPopupWindow(getContext());
        // 管理员
        if (isChannelAdmin()) {
            // 我的帖子
            if (isMyPost) {
                String[] defs = new String[]{
                        "删除",
                        isTopOnPost ? "取消公告" : "设为公告"};
                listPopupWindow.setList(defs);
                listPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        switch (position) {
                            case 0:
                                doDeletePost(post);
                                break;
                            case 1:
                                doTopPost(post);
                                break;
                        }
                    }
                });
            } else {
                boolean isDelEnable;
                // 管理员只能删除普通用户的帖子
                if (getUserType(UserManager.getInstance().getLoginDomiId()) != 1) {
                    int useType = getUserType(post.getLPosterId());
                    isDelEnable = useType != 2 && useType != 1;
                } else {
                    isDelEnable = true;
                }
                if (isDelEnable) {
                    String[] defs = new String[]{
                            "举报",
                            "删除",
                            isTopOnPost ? "取消公告" : "设为公告"};

                    listPopupWindow.setList(defs);
                    listPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            switch (position) {
                                case 0:
                                    // Report only shows a success toast; it makes no presenter
                                    // call.
                                    ToastUtil.showShort(R.string.report_success);
                                    break;
                                case 1:
                                    doDeletePost(post);
                                    break;
                                case 2:
                                    doTopPost(post);
                                    break;
                            }
                        }
                    });
                } else {
                    String[] defs = new String[]{
                            "举报",
                            isTopOnPost ? "取消公告" : "设为公告"};

                    listPopupWindow.setList(defs);
                    listPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            switch (position) {
                                case 0:
                                    ToastUtil.showShort(R.string.report_success);
                                    break;
                                case 1:
                                    doTopPost(post);
                                    break;
                            }
                        }
                    });
                }
            }
        } else {
            if (isMyPost) {
                // 其他用户没有公告权限，成员只能删除自己的帖子
                if (isUserMember()) {
                    String[] defs = new String[]{
                            "删除"};
                    listPopupWindow.setList(defs);
                    listPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            doDeletePost(post);
                        }
                    });
                }
            } else {
                String[] defs = new String[]{
                        "举报"};
                listPopupWindow.setList(defs);
                listPopupWindow.setOnItemClickListener(new ListItemPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ToastUtil.showShort(R.string.report_success);
                    }
                });
            }
        }
        listPopupWindow.show(v);
    }

    /**
     * Asks for confirmation before calling delPost. The post leaves the list later, through the
     * presenter's onDelPostSuccess callback.
     */
    private void doDeletePost(final PostInfo post) {
        DialogUtil.showTextDialog(getContext(), "确定要删除这条动态", getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialogInterface) {
                mPresenter.delPost(post);
                dialogInterface.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
    }

    private void doTopPost(PostInfo post) {
        // The prompt depends on the current flag: 0 picks the message for making the post an
        // announcement, any other value the message for removing it. The flag itself is not
        // changed here.
        String msg = post.getIIsTop() == 0 ? "将会被设置为房间公告" : "将从公告区移除";
        DialogUtil.showTextDialog(getContext(), msg, getString(R.string.common_ok), getString(R.string.cancel), new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialogInterface) {
                mPresenter.modifyTopPost(post);
                dialogInterface.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void showTopicUpdateMsg(int topicUpdateCount) {
        mTopicUpdateMsgTv.setVisibility(View.VISIBLE);
        mTopicUpdateMsgTv.setText(String.format(ResourceUtils.getString(R.string.topic_msg_update), topicUpdateCount));
        mWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopicUpdateMsgTv.setVisibility(View.GONE);
            }
        }, 3 * 1000);
    }

    @Override
    public void updatePost(long postId, boolean isDel, PostInfo post) {
        if (isDel) {
            PostInfo delPost = getTargetPost(postId);
            if (delPost != null) {
                mListAdapter.getPostList().remove(delPost);
                mListAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (post != null) {
            int index = -1;
            List<PostInfo> postList = mListAdapter.getPostList();

            for (int i = 0; i < postList.size(); i++) {
                PostInfo po = postList.get(i);
                if (postId == po.getLPostId()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                mListAdapter.getPostList().set(index, post);
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the id of the first non-null room with audioType 3. It returns 0 when there is no
     * channel data or no such room, and presenter calls and notice filters then use room 0.
     */
    private long getCurDynamicRoomId() {
        if (mChannelData != null) {
            for (RoomEntity room : mChannelData.mChannelRoomList) {
                // 3 为动态房间类型
                if (room != null && room.audioType == 3) {
                    return room.roomId;
                }
            }
        }
        return 0;
    }

    /**
     * True only for creator (1) or manager (2).
     */
    private boolean isChannelAdmin() {
        int myUserType = getUserType(UserManager.getInstance().getLoginDomiId());
        return myUserType == 2 || myUserType == 1;
    }

    /**
     * Because getUserType returns 101 without channel data, the user counts as a non-member until
     * data arrives.
     */
    private boolean isUserMember() {
        return getUserType(UserManager.getInstance().getLoginDomiId()) != 101;
    }

    // 1：创建者，2：管理员，101：非成员
    private int getUserType(long uid) {
        // The logged-in user's role always comes from mMyUserType. Other uids are checked against
        // the manager list before the creator id, so a uid found in both returns 2.
        if (mChannelData != null) {
            if (uid == UserManager.getInstance().getLoginDomiId()) {
                return mChannelData.mMyUserType;
            } else if (mChannelData.mManagerList != null && mChannelData.mManagerList.containsKey(uid)) {
                return 2;
            } else if (mChannelData.mChannelInfo != null && mChannelData.mChannelInfo.lCreatorUId == uid) {
                return 1;
            }
        }
        return 101;
    }

    /**********************************************************/
    // 处理话题删除新增
    /**********************************************************/
    @Override
    public void onEditTopicItemClicked(TopicEntity topic) {
        onHeadTopicTagClick(topic);
    }

    @Override
    public void onEditTopicItemDeleted(TopicEntity topic) {
        // 话题被删除了
        mHeadAdapter.removeItem(topic);
        TopicInfo topicInfo = topic.topicInfo;
        if (topicInfo != null) {
            onTopicTagDeleted(topicInfo.lTopicId);
        }
    }

    @Override
    public void onTopicItemCreateSucess(TopicEntity topic) {
        if (mCreateTopicDialog != null) {
            mCreateTopicDialog.dismiss();
        }

        if (mTopicEditDelegate != null) {
            mTopicEditDelegate.dismiss();
        }

        // 创建话题成功了
        tryAddFirstTopicItem(topic);

        onHeadTopicTagClick(topic);
        updateHeadState();
        mHeadRecyclerView.scrollToPosition(mHeadAdapter.getItemCount() - 1);
    }

    @Override
    public void onAddTopicItemClicked() {
        showCreateTopicDialog();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DeleteTopicNotice delTopicNotice) {
        if (delTopicNotice.lChannelId != mChannelId || delTopicNotice.lRoomId != getCurDynamicRoomId()) {
            return;
        }
        mHeadAdapter.removeItemByTopicId(delTopicNotice.lTopicId);
        onTopicTagDeleted(delTopicNotice.lTopicId);
    }

    /**
     * A fresh all entity with id 0 is built instead of looked up. Example: topic 42 is selected
     * and deleted; 42 != 0, so onHeadTopicTagClick accepts the switch and reloads. The header
     * state is updated whether or not the selection changed.
     */
    private void onTopicTagDeleted(long delTopicId) {
        // 如果当前选中的是被删除的item，则自动切换到全部
        TopicEntity curTopic = mHeadAdapter.getCurTopic();
        TopicInfo topicInfo = curTopic != null ? curTopic.topicInfo : null;
        if (topicInfo != null && topicInfo.lTopicId == delTopicId) {
            TopicInfo all = new TopicInfo();
            all.sTopicName = ResourceUtils.getString(R.string.all);
            all.lTopicId = 0;
            onHeadTopicTagClick(new TopicEntity(all, false, false));
            ToastUtil.showShort("当前话题已被管理员删除");
        }
        updateHeadState();
    }

    /**
     * With no topics, admins still see the header with its empty view so they can create the first
     * topic, while other users lose the header entirely. With topics, the header is shown and the
     * empty view hidden.
     */
    private void updateHeadState() {
        if (mHeadAdapter != null) {
            if (mHeadAdapter.isEmpty()) {
                if (isChannelAdmin()) {
                    mTopicSelectHead.setVisibility(View.VISIBLE);
                    mHeadEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mTopicSelectHead.setVisibility(View.GONE);
                }
            } else {
                mTopicSelectHead.setVisibility(View.VISIBLE);
                mHeadEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CreateTopicNotice createTopicNotice) {
        if (createTopicNotice.lChannelId != mChannelId || createTopicNotice.lRoomId != getCurDynamicRoomId()) {
            return;
        }

        TopicEntity topicEntity = new TopicEntity();
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.lTopicId = createTopicNotice.lTopicId;
        topicInfo.lChannelId = createTopicNotice.lChannelId;
        topicInfo.lRoomId = createTopicNotice.lRoomId;
        topicInfo.sTopicName = createTopicNotice.sTopicName;

        topicEntity.addable = false;
        topicEntity.delable = true;
        topicEntity.topicInfo = topicInfo;
        tryAddFirstTopicItem(topicEntity);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ModifyPostTopNotice notic) {
        KLog.debug(TAG, "ModifyPostTopNotic： " + notic);
        if (notic.getLChannelId() != mChannelId || notic.lRoomId != getCurDynamicRoomId()) {
            return;
        }

        PostInfo post = getTargetPost(notic.getLPostId());
        if (post != null) {
            post.setIIsTop(notic.iTop);
            mListAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PostLikeEvent event) {
        KLog.debug(TAG, "PostLikeEvent： " + event);
        if (isPause && event.mChannelId == mChannelId) {
            PostInfo post = getTargetPost(event.mPostId);
            if (post != null && post.getTPraiseStats() != null) {
                PraiseStats praiseStats = post.getTPraiseStats();
                long count = praiseStats.getLPraiseTotal();
                if (event.mIsLike) {
                    count += 1;
                } else {
                    count -= 1;
                    count = count >= 0 ? count : 0;
                }
                praiseStats.setIPraiseType(event.mIsLike ? 1 : 0);
                praiseStats.setLPraiseTotal(count);
                post.setTPraiseStats(praiseStats);
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom with a transparent window background.
     * After creation it is only shown again, not rebuilt.
     */
    private void showCreateTopicDialog() {
        if (mCreateTopicDialog == null) {
            mCreateTopicDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_join_room_layout, null);
            mTopicCreateTitle = mCreateTopicDialogView.findViewById(R.id.tv_title);
            mTopicCreateTitle.setText(R.string.create_topic);
            mTopicNameEt = mCreateTopicDialogView.findViewById(R.id.et_room);
            mTopicNameHintTv = mCreateTopicDialogView.findViewById(R.id.tv_join_room_hint);
            mTopicNameEt.setHint(R.string.create_topic_hint);
            // 话题名最多输入10个字符
            mTopicNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            // In this layout button1 is the cancel action and button2 the create action.
            mBtnCancel = mCreateTopicDialogView.findViewById(android.R.id.button1);
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCreateTopicDialog.dismiss();
                }
            });

            mBtnCreate = mCreateTopicDialogView.findViewById(android.R.id.button2);
            mBtnCreate.setText(R.string.confirm_create_room);
            mBtnCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the network, then trims the name; a blank name shows a toast. The
                    // dialog stays open after a request and is closed by onTopicItemCreateSucess.
                    if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                        ToastUtil.showShort(R.string.common_no_network);
                        return;
                    }
                    String strName = mTopicNameEt.getText().toString().trim();
                    if (strName.isEmpty()) {
                        ToastUtil.showShort(R.string.topic_name_empty);
                    } else {
                        mPresenter.createTopic(getCurDynamicRoomId(), strName);
                    }
                }
            });

            mCreateTopicDialog = new SafeDialog(mActivity, R.style.Common_Dialog);
            mCreateTopicDialog.setCanceledOnTouchOutside(true);
            mCreateTopicDialog.setContentView(mCreateTopicDialogView);
            Window window = mCreateTopicDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The name and hint are cleared only when the dialog is not already showing, so a repeated
        // tap keeps text the user has typed.
        if (!mCreateTopicDialog.isShowing()) {
            mTopicNameEt.setText("");
            mTopicNameHintTv.setText("");
            mCreateTopicDialog.show();
        }
    }

    /**
     * When the header is empty, builds [all (id 0), topic] and passes it through showTopicTagList,
     * which selects all and updates the header. Otherwise the topic is handed to addItem.
     */
    private void tryAddFirstTopicItem(TopicEntity topic) {
        List<TopicEntity> topicTagList = mHeadAdapter.getDataList();
        if (topicTagList == null || topicTagList.isEmpty()) {
            // 添加全部
            List<TopicEntity> topicList = new ArrayList<>();
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.sTopicName = ResourceUtils.getString(R.string.all);
            topicInfo.lTopicId = 0;
            TopicEntity all = new TopicEntity(topicInfo, false, false);
            topicList.add(all);
            topicList.add(topic);
            showTopicTagList(topicList);
        } else {
            mHeadAdapter.addItem(topic);
        }
    }

    /**
     * Linear search by post id over the loaded posts; returns null when the post is not loaded or
     * there is no adapter.
     */
    private PostInfo getTargetPost(long postId) {
        if (mListAdapter != null) {
            for (PostInfo p : mListAdapter.getPostList()) {
                if (postId == p.getLPostId()) {
                    return p;
                }
            }
        }
        return null;
    }

    /**********************************************************/
    // 帖子分享相关
    /**********************************************************/
    @Override
    public void onPostChannelClick(PostInfo post) {
        // 无处理
    }

    @Override
    public void onPlaneTicketCliked(PostInfo post, String linkUrl) {
        JumpManager.gotoTargetRoomByLink(getActivity(), linkUrl);
    }

    @Override
    public void onWebLinkClicked(PostInfo post, String linkUrl) {
        JumpManager.gotoWebViewActivity(getActivity(), linkUrl, "");
    }

    @Override
    public void onVideoTicketClick(PostInfo post, VideoTicketEntity videoTicketEntity) {
        // Does nothing when the module is unavailable; the last argument marks this list as the
        // source.
        VideoCallManager vcm = ArkValue.getModule(VideoCallManager.class);
        if (vcm != null) {
            // 最后一个参数为来源类型
            vcm.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoCallActivity.From.TOPIC);
        }
    }

    @Override
    public void onVideoGameTicketClick(PostInfo post, VideoTicketEntity videoTicketEntity) {
        VideoGameManager gameManager = ArkValue.getModule(VideoGameManager.class);
        // Both the module and the entity must be non-null before joining.
        if (gameManager != null && videoTicketEntity != null) {
            gameManager.joinVideoRoomByShareLink(getActivity(), videoTicketEntity.shareLink, null, VideoGameActivity.From.TOPIC);
        }
    }

    @Override
    public void onAtClicked(PostInfo post, AtEntity atEntity) {
        // Passes the enum ordinal as the int source code expected by the dialog.
        showUserInfoDialog(atEntity.atUid, AddFriendDialog.FROM.TOPIC_LIST_AT.ordinal());
    }

    /**
     * The dialog only opens once channel data has loaded.
     */
    private void showUserInfoDialog(long atUid, int from) {
        if (mChannelData != null) {
            AddFriendDialog addFriendDialog = new AddFriendDialog(getActivity());
            addFriendDialog.show(from, atUid);
        }
    }

    @Override
    public void onCommentClick(PostInfo post) {
        // Comments go through the same join gate as posting before the detail page opens.
        if (post != null && onJoinChannelNeeded()) {
            gotoPostDetail(post, 13);
        }
    }

    @Override
    public void onShareClick(PostInfo post) {
        // Sharing needs the channel info for its name and avatar, so nothing happens before it
        // loads.
        if (mChannelData != null && mChannelData.mChannelInfo != null) {
            ChannelInfoVx channelInfo = mChannelData.mChannelInfo;
            mShareDelegate.showShareDialog(post, channelInfo.getSName(), channelInfo.getSAvatar());
        }
    }

    @Override
    public void onPostTicketClick(PostInfo post, PostEntity postEntity) {
        if (postEntity != null) {
            long channelId = postEntity.channelId;
            long roomId = postEntity.roomId;
            long postId = postEntity.postId;

            if (channelId > 0 && roomId > 0 && postId > 0) {
                JumpManager.gotoTopicDetail(getContext(), channelId, roomId, postId, TopicDetailFragment.From.FROM_CARD_TOPIC);
            }
        }
    }

    @Override
    public void onPostAvatarClick(PostInfo post) {
        if (post.getTAccountInfo() != null) {
            showUserInfoDialog(post.getTAccountInfo().getLDomiId(), AddFriendDialog.FROM.TOPIC_LIST_AVATAR.ordinal());
        }
    }

    @Override
    public void onPostItemClick(PostInfo post) {
        gotoPostDetail(post, TopicDetailFragment.From.FROM_POST_LIST);
    }

    @Override
    public void onPostLikeClick(PostInfo post) {
        reportLikeClickEvent();
    }

    @Override
    public void onExpandBtnClick(PostInfo post) {
        gotoPostDetail(post, TopicDetailFragment.From.FROM_PUBLIC_EXPAND);
    }

    /**
     * Records the post id before navigating, so onResume reloads that post when the user returns.
     */
    private void gotoPostDetail(PostInfo post, int fromType) {
        if (post != null) {
            mUpdatePostId = post.lPostId;
            JumpManager.gotoTopicDetail(getActivity(), post.lChannelId, post.lRoomId, post.lPostId, fromType);
        }
    }

    /**
     * Only reports a statistic; nothing in this method changes the post's like count.
     */
    private void reportLikeClickEvent() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("situation", "profile");
        DataReporter.reportData("usr/click/like/topic", maps);
    }
}
