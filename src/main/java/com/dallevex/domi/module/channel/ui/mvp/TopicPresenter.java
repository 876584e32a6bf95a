/*
 * Drives a channel's topic and post list screen. It checks the room id and network state, sends
 * requests through ChatInterface, and passes results or errors to the ITopicView. initData zips a
 * topic query with the first post page; refreshData reloads the first page for the selected topic;
 * loadMore fetches the next page using a post id as the cursor. The paging methods share mHasNext
 * and mIsLoading to decide whether another load may start. Every subscription goes into one
 * CompositeDisposable that release() disposes, and callbacks check that the view is non-null and
 * valid before calling into it.
 */
package com.dallevex.domi.module.channel.ui.mvp;

import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.CreateTopicReq;
import com.duowan.DOMI.CreateTopicRsp;
import com.duowan.DOMI.DeletePostReq;
import com.duowan.DOMI.DeletePostRsp;
import com.duowan.DOMI.DOMIRspCode;
import com.duowan.DOMI.GetPostByCursorReq;
import com.duowan.DOMI.GetPostByCursorRsp;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.QueryPostByPostIdReq;
import com.duowan.DOMI.QueryPostByPostIdRsp;
import com.duowan.DOMI.QueryTopicReq;
import com.duowan.DOMI.QueryTopicRsp;
import com.duowan.DOMI.SetPostTopReq;
import com.duowan.DOMI.SetPostTopRsp;
import com.duowan.DOMI.TopicInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.TopicEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TopicPresenter implements IChannelTopicContract.ITopicPresenter {

    private static final String TAG = "TopicPresenter";
    private IChannelTopicContract.ITopicView mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Starts false, so loadMore does nothing until a refresh or initData succeeds. Those methods
     * set it true; loadMore sets it false when an empty page returns for the topic that is still
     * selected.
     */
    private boolean mHasNext;
    /**
     * Set only when both the topic and post responses in initData succeed, and read through
     * isDataInit().
     */
    private boolean mIsDataInited;
    /**
     * Volatile because it is read and written from the request callbacks and from the calling
     * code. loadMore sets it true before subscribing and false in both callbacks, so only one
     * load-more runs at a time.
     */
    private volatile boolean mIsLoading;
    /**
     * Page size sent in every cursor request: the first page from refreshData and initData, and
     * each page from loadMore.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Fixed at construction and used in the queries and createTopic. delPost and modifyTopPost use
     * the channel id stored on the post instead.
     */
    private long mChannelId;

    public TopicPresenter(IChannelTopicContract.ITopicView view, long channelId) {
        mView = view;
        mChannelId = channelId;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public IChannelTopicContract.ITopicView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Disposing the composite cancels every pending request. Any subscription added later is
        // disposed immediately, so the presenter cannot be reused after release().
        mCompositeDisposable.dispose();
    }

    @Override
    public void refreshData(long roomId, long curSelectTopicId) {
        // A non-positive room id cannot form a valid request. The refresh indicator is stopped and
        // an error is shown, and no request is sent.
        if (roomId <= 0) {
            KLog.debug(TAG, "roomid : 0");
            stopRefresh();
            showError("数据异常");
            return;
        }

        // When offline, an empty list switches to the error state (passing true), while a list
        // that has content keeps it and shows a toast.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
                if (getView().isListEmpty()) {
                    getView().showError(true);
                } else {
                    ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
                }
            }
            return;
        }
        // The full loading state appears only over an empty list, so existing posts stay visible
        // during a pull-to-refresh.
        if (getView() != null && !getView().isInvalid() && getView().isListEmpty()) {
            getView().showLoading();
        }

        // Clears the load-more guard, so a refresh started while a load-more is in flight lets the
        // next loadMore proceed.
        mIsLoading = false;
        KLog.info(TAG, "refresh start");
        // A cursor of 0 asks for the first page. loadMore passes a post id in the same position to
        // continue from that post.
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .queryPostByCursor(new GetPostByCursorReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId, curSelectTopicId, 0, PAGE_SIZE, 1))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetPostByCursorRsp>() {
                    @Override
                    public void accept(GetPostByCursorRsp getPostRsp) throws Exception {
                        KLog.info(TAG, "getPostRsp: +" + getPostRsp.toString());
                        stopRefresh();
                        if (getPostRsp.tRetCode.iCode == 0) {
                            ArrayList<PostInfo> vPostInfo = getPostRsp.getVPostInfo();
                            // Set true after any successful first page, even an empty one.
                            // loadMore still refuses to run while the view's list is empty.
                            mHasNext = true;
                            if (getView() != null && !getView().isInvalid()) {
                                getView().showPostList(vPostInfo);
                                int iUnreadCount = getPostRsp.getIUnreadCount();
                                // The unread banner appears only for the "all" selection, topic id
                                // 0, which is the id initData gives its "all" entry.
                                if (curSelectTopicId == 0 && iUnreadCount > 0) {
                                    getView().showTopicUpdateMsg(iUnreadCount);
                                }
                            }
                        } else {
                            showError(getPostRsp.getTRetCode().getSMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stopRefresh();
                        showError(CommonApplication.getContext().getString(R.string.common_fail));
                    }
                }));
    }

    @Override
    public void loadMore(long curSelectTopicId, long roomId, long mPostId) {
        // Skips the request while the last page has already been reached or a load-more is still
        // running.
        if (!mHasNext || mIsLoading) {
            return;
        }
        // Paging only continues an existing list. An empty list must first be filled by
        // refreshData or initData.
        if (getView() != null && !getView().isInvalid() && getView().isListEmpty()) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }

        if (getView() != null && !getView().isInvalid()) {
            getView().showFootView(true);
        }

        // Set before subscribing, so a second call made before the response arrives is rejected by
        // the guard above.
        mIsLoading = true;
        KLog.info(TAG, "loadmore start");
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .queryPostByCursor(new GetPostByCursorReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId, curSelectTopicId, mPostId, PAGE_SIZE, 1))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetPostByCursorRsp>() {
                    @Override
                    public void accept(GetPostByCursorRsp getPostRsp) throws Exception {
                        mIsLoading = false;
                        KLog.info(TAG, "getPostRsp: +" + getPostRsp.toString());
                        if (getView() != null && !getView().isInvalid()) {
                            getView().showFootView(false);
                        }
                        if (getPostRsp.tRetCode.iCode == 0) {
                            List<PostInfo> vPostInfo = getPostRsp.getVPostInfo();
                            if (getView() != null && !getView().isInvalid()) {
                                // Compares the topic the request was made for with the view's
                                // current selection. For example, a request for topic 5 that
                                // returns after the user switched to topic 7 is dropped, and
                                // mHasNext is left unchanged.
                                if (vPostInfo.isEmpty() && curSelectTopicId == getView().getCurSelectTopicId()) {
                                    mHasNext = false;
                                    ToastUtil.showShort("没有更多了");
                                } else {
                                    if (curSelectTopicId == getView().getCurSelectTopicId()) {
                                        getView().addPostList(vPostInfo);
                                    }
                                }
                            }
                        } else {
                            showError(getPostRsp.getTRetCode().getSMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The guard is released on failure too; otherwise loadMore would stay
                        // blocked for the rest of the presenter's life.
                        mIsLoading = false;
                        if (getView() != null && !getView().isInvalid()) {
                            getView().showFootView(false);
                        }
                        showError(CommonApplication.getContext().getString(R.string.common_fail));
                    }
                }));

    }

    /**
     * 进入页面下拉刷新数据
     * 1. 查询话题列表
     * 2. 查询所有频道下的帖子
     *
     * @param roomId
     */
    @Override
    public void initData(final long roomId) {
        // Uses the same room-id and network guards as refreshData, with the same effect on the
        // view.
        if (roomId <= 0) {
            KLog.debug(TAG, "roomid : 0");
            stopRefresh();
            showError("数据异常");
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
                if (getView().isListEmpty()) {
                    getView().showError(true);
                } else {
                    ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
                }
            }
            return;
        }

        if (getView() != null && !getView().isInvalid() && getView().isListEmpty()) {
            getView().showLoading();
        }

        Observable<QueryTopicRsp> tagObv = NS.get(ChatInterface.class)
                .queryTopic(new QueryTopicReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId))
                .compose(RxThreadComposeUtil.applySchedulers());

        // Topic id 0 and cursor 0 request the first page across all topics, matching the "all"
        // entry built below.
        Observable<GetPostByCursorRsp> postObv = NS.get(ChatInterface.class)
                .queryPostByCursor(new GetPostByCursorReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId, 0, 0, PAGE_SIZE, 1))
                .compose(RxThreadComposeUtil.applySchedulers());

        // zip waits for one response from each request before calling the combining function. If
        // either request fails, zip fails as a whole and only the error consumer runs.
        mCompositeDisposable.add(Observable.zip(tagObv, postObv, new BiFunction<QueryTopicRsp, GetPostByCursorRsp, CommonRetCode>() {
            @Override
            public CommonRetCode apply(QueryTopicRsp tagRsp, GetPostByCursorRsp postRsp) throws Exception {
                KLog.debug(TAG, "thread : " + Thread.currentThread().getName());
                stopRefresh();
                // Lists and flags are updated only when both responses succeed. Otherwise the
                // function returns the failing return code for the subscriber to show.
                if (tagRsp.tRetCode.iCode == 0 && postRsp.tRetCode.iCode == 0) {
                    mIsDataInited = true;
                    mHasNext = true;
                    List<TopicInfo> vTopicInfo = tagRsp.vTopicInfo;
                    List<TopicEntity> tagList = new ArrayList<>();
                    // An "all" entry with id 0 is added first, but only when the server returned
                    // at least one topic. For example, 3 server topics give 4 tags, and 0 topics
                    // give an empty tag list.
                    if (vTopicInfo != null && !vTopicInfo.isEmpty()) {
                        TopicInfo topicInfo = new TopicInfo();
                        topicInfo.sTopicName = ResourceUtils.getString(R.string.all);
                        topicInfo.lTopicId = 0;
                        tagList.add(new TopicEntity(topicInfo, false, false));
                        for (TopicInfo entity : vTopicInfo) {
                            tagList.add(new TopicEntity(entity, true, false));
                        }
                    }
                    ArrayList<PostInfo> postInfos = postRsp.getVPostInfo();
                    if (getView() != null && !getView().isInvalid()) {
                        getView().showPostList(postInfos);
                        getView().showTopicTagList(tagList);
                        int iUnreadCount = postRsp.getIUnreadCount();
                        if (iUnreadCount > 0) {
                            getView().showTopicUpdateMsg(iUnreadCount);
                        }
                    }
                    return postRsp.getTRetCode();
                } else if (tagRsp.tRetCode.iCode != 0) {
                    return tagRsp.getTRetCode();
                } else {
                    return postRsp.getTRetCode();
                }
            }

        }).subscribe(new Consumer<CommonRetCode>() {
            @Override
            public void accept(CommonRetCode tRetInfo) throws Exception {
                // The success path has already updated the view inside zip, so only a non-zero
                // code needs handling here.
                if (tRetInfo.getICode() != 0) {
                    showError(tRetInfo.getSMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                stopRefresh();
                showError(CommonApplication.getContext().getString(R.string.common_fail));
            }
        }));
    }

    @Override
    public void delPost(final PostInfo postInfo) {
        // Unlike refreshData, a missing network here only shows a toast and never changes the
        // list's error state.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .deletePost(new DeletePostReq(UserManager.getInstance().createRequestUserId(), postInfo.lChannelId, postInfo.lRoomId, postInfo.lPostId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DeletePostRsp>() {
                    @Override
                    public void accept(DeletePostRsp delPostRsp) throws Exception {
                        if (delPostRsp.getTRetCode().getICode() == 0) {
                            ToastUtil.showShort("删除成功");
                            if (getView() != null && !getView().isInvalid()) {
                                // The same PostInfo instance that was passed in is handed back, so
                                // the view can find and remove it.
                                getView().onDelPostSuccess(postInfo);
                            }
                        } else {
                            ToastUtil.showShort(delPostRsp.getTRetCode().getSMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Because an error consumer is supplied, a failed delete does not reach
                    // RxJava's global error handler. The failure is ignored.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void modifyTopPost(final PostInfo postInfo) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }
        // Toggles the pin state: a post with IIsTop 1 sends 0, and any other value sends 1.
        int isTop = postInfo.getIIsTop() == 1 ? 0 : 1;
        // A final copy so the anonymous callback can capture the requested value.
        final int top = isTop;
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .modifyPostTop(new SetPostTopReq(UserManager.getInstance().createRequestUserId(), postInfo.lChannelId, postInfo.lRoomId, postInfo.lPostId, isTop))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SetPostTopRsp>() {
                    @Override
                    public void accept(SetPostTopRsp setPostTopRsp) throws Exception {
                        if (setPostTopRsp.getTRetCode().getICode() == 0) {
                            // Only the local PostInfo is updated after the server accepts the
                            // change. The view is not called here.
                            postInfo.setIIsTop(top);
                            ToastUtil.showShort("操作成功");
                        } else {
                            ToastUtil.showShort(setPostTopRsp.getTRetCode().getSMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public boolean isDataInit() {
        return mIsDataInited;
    }

    /**
     * Stops the refresh indicator only while the view is present and valid. It is safe to call
     * from every request path.
     */
    private void stopRefresh() {
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        getView().stopRefresh();
    }

    /**
     * Shows the error state only over an empty list and passes false, unlike the offline path,
     * which passes true. The toast appears whenever the view is valid.
     */
    private void showError(String msg) {
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        if (getView().isListEmpty()) {
            getView().showError(false);
        }
        ToastUtil.showShort(msg);
    }

    /**
     * 创建话题
     *
     * @param roomId
     * @param topicName
     */
    @Override
    public void createTopic(final long roomId, final String topicName) {
        // Unlike the load methods, this sends the request without first checking the network. A
        // failure lands in the error consumer.
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .addTopic(new CreateTopicReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId, topicName))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CreateTopicRsp>() {
                    @Override
                    public void accept(CreateTopicRsp createTopicRsp) throws Exception {
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        if (createTopicRsp.tRetCode.iCode == 0) {
                            // The new entry is built locally from the server's new topic id and
                            // the submitted name instead of re-querying the topic list. It is then
                            // handed to the view.
                            TopicInfo topicInfo = new TopicInfo();
                            topicInfo.lTopicId = createTopicRsp.lTopicId;
                            topicInfo.sTopicName = topicName;
                            topicInfo.lChannelId = mChannelId;
                            topicInfo.lRoomId = roomId;
                            TopicEntity topicEntity = new TopicEntity(topicInfo, true, false);
                            getView().onTopicItemCreateSucess(topicEntity);
                            ToastUtil.showShort(R.string.topic_create_sucess);
                        } else {
                            ToastUtil.showShort(createTopicRsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null && !getView().isInvalid()) {
                            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.common_fail));
                        }
                    }
                }));
    }

    @Override
    public void getPostInfoById(long roomId, final long postId) {
        // The result is reported through updatePost, keyed by the requested postId.
        mCompositeDisposable.add(NS.get(ChatInterface.class)
                .queryPostByPostId(new QueryPostByPostIdReq(UserManager.getInstance().createRequestUserId(), mChannelId, roomId, postId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryPostByPostIdRsp>() {
                    @Override
                    public void accept(QueryPostByPostIdRsp rsp) throws Exception {
                        if (getView() != null && !getView().isInvalid()) {
                            int iCode = rsp.getTRetCode().getICode();
                            boolean isDel = false;
                            PostInfo postInfo = null;
                            // Return code 0 supplies the post, and the post-deleted code sets
                            // isDel. Any other code still calls updatePost, with isDel false and a
                            // null post.
                            if (iCode == 0) {
                                postInfo = rsp.getTPostInfo();
                            } else if (iCode == DOMIRspCode._kMRC_POST_DELETED) {
                                isDel = true;
                            }
                            getView().updatePost(postId, isDel, postInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }


}
