/*
 * Runs a post detail screen: it loads one post with its first page of comments, pages in further
 * comments, and sends like, delete, pin, pin-acknowledge and join-channel requests on behalf of
 * the view. Every request carries the user id, and either the channel, room and post ids given to
 * the constructor or those on the passed PostInfo or CommentInfo. Each goes through the shared
 * scheduler composition and is added to one CompositeDisposable, which release() disposes. refresh
 * and loadCommentList share the mLoading flag, and refresh resets mHasNext, which gates paging.
 * mHasInit, set after the first successful load, moves failures from full-screen states to toasts.
 */
package com.dallevex.domi.module.channel.ui.mvp;

import com.duowan.DOMI.AckTopPostReq;
import com.duowan.DOMI.AckTopPostRsp;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.DelCommentInfoReq;
import com.duowan.DOMI.DelCommentInfoRsp;
import com.duowan.DOMI.DeletePostReq;
import com.duowan.DOMI.DeletePostRsp;
import com.duowan.DOMI.DOMIRspCode;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.PraisePostRsp;
import com.duowan.DOMI.QueryCommentInfoReq;
import com.duowan.DOMI.QueryCommentInfoRsp;
import com.duowan.DOMI.QueryPostDetailReq;
import com.duowan.DOMI.QueryPostDetailRsp;
import com.duowan.DOMI.SetPostTopReq;
import com.duowan.DOMI.SetPostTopRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.PostLikeEvent;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailPresenter implements ITopicDetailContract.ITopicDetailPresenter {
    /**
     * Assigned only in the constructor; every response handler that uses it first checks getView()
     * for null or isInvalid(), because the response can arrive after the screen is gone.
     */
    private ITopicDetailContract.ITopicDetailView mView;
    private long mChannelId;
    private long mRoomId;
    private long mPostId;
    /**
     * Starts true, so loadCommentList can run before any refresh. Both refresh and loadCommentList
     * set it false when a page comes back shorter than PAGE_SIZE.
     */
    private boolean mHasNext = true;
    /**
     * Set before the detail or comment request is sent, and cleared in both the success and error
     * handlers of those two requests, so a failed request does not block later ones.
     */
    private volatile boolean mLoading; // 是否加载中...
    /**
     * False until refresh gets code 0. While false, failures show the full-screen error view; once
     * true, they only show toasts or do nothing.
     */
    private boolean mHasInit;
    /**
     * Page size for both the detail query and the comment query. A full page of 20 keeps mHasNext
     * true; a page of 13, or a null list, marks the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Holds every request subscription so that release() can cancel all pending responses
     * together.
     */
    private CompositeDisposable mCompositeDisposable;

    public TopicDetailPresenter(ITopicDetailContract.ITopicDetailView view, long channelId, long roomId, long postId) {
        mView = view;
        mChannelId = channelId;
        mRoomId = roomId;
        mPostId = postId;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void refresh(final boolean isLocateToTitle) {
        // No view means there is nowhere to show results, so no request is sent.
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        // stopRefresh is still called so that a pull-to-refresh gesture made during a pending load
        // does not leave the indicator spinning.
        if (mLoading) { // 加载中不再重复请求
            getView().stopRefresh();
            return;
        }
        // When offline before the first load, the full-screen error is shown with the network flag
        // set to true. After the first load, only a toast appears and the content already shown
        // stays.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            getView().stopRefresh();
            if (!mHasInit) {
                getView().showErrorView(true);
            } else {
                ToastUtil.showShort(ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        // The loading screen appears only on the first load; later refreshes keep the current
        // content visible.
        if (!mHasInit) {
            getView().showLodingView();
        }
        mLoading = true;
        mCompositeDisposable.add(NS.get(ChatInterface.class).queryPostDetail(new QueryPostDetailReq(
                UserManager.getInstance().createRequestUserId(), mChannelId, mRoomId, mPostId, PAGE_SIZE))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryPostDetailRsp>() {
                               @Override
                               public void accept(QueryPostDetailRsp rsp) throws Exception {
                                   // Cleared before the view check, so the flag is reset even when
                                   // the view has gone away.
                                   mLoading = false;
                                   int code = rsp.getTRetCode().getICode();
                                   String msg = rsp.getTRetCode().getSMsg();
                                   if (getView() == null || getView().isInvalid()) {
                                       return;
                                   }
                                   getView().stopRefresh();
                                   if (code == 0) {
                                       List<CommentInfo> commentInfos = rsp.getVCommentInfo();
                                       // A null list counts as a short page. Since refresh always
                                       // loads the first page, it can also set mHasNext back to
                                       // true after an earlier page ended paging.
                                       if (commentInfos == null || commentInfos.size() < PAGE_SIZE) {
                                           mHasNext = false;
                                       } else {
                                           mHasNext = true;
                                       }
                                       // The first argument is true only on the first successful
                                       // load and false on every later refresh, because mHasInit
                                       // is changed only after this call.
                                       getView().onPostInfoRequestSucess(!mHasInit, rsp.getTPostInfo(),rsp.getISelfUserType(),rsp.getIPosterUserType(),rsp.getLChannelOwner(),rsp.getVChannelAdmin(),
                                               commentInfos, isLocateToTitle);
                                       mHasInit = true;
                                   } else if (code == DOMIRspCode._kMRC_POST_DELETED) {
                                       // 帖子被删除
                                       getView().onPostDeleted();
                                   } else {
                                       // Other non-zero codes show the full-screen error, with the
                                       // network flag false, only before the first success. The
                                       // server message is shown as a toast in every case.
                                       if (!mHasInit) {
                                           getView().showErrorView(false);
                                       }
                                       ToastUtil.showShort(msg);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Same order as the success handler: release the loading flag,
                                   // then stop the refresh indicator and, before the first
                                   // success, show the error view.
                                   mLoading = false;
                                   if (getView() == null || getView().isInvalid()) {
                                       return;
                                   }
                                   getView().stopRefresh();
                                   if (!mHasInit) {
                                       getView().showErrorView(false);
                                   }
                               }
                           }
                ));
    }

    @Override
    public ITopicDetailContract.ITopicDetailView getView() {
        return mView;
    }

    @Override
    public void release() {
        // A disposed CompositeDisposable disposes anything added to it later, so requests made on
        // this presenter after release never deliver results.
        mCompositeDisposable.dispose();
    }

    @Override
    public void delPost(final PostInfo postInfo) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }

        // The ids come from the passed post, not from the constructor, so the view decides which
        // post is deleted.
        mCompositeDisposable.add(NS.get(ChatInterface.class).deletePost(
                new DeletePostReq(UserManager.getInstance()
                        .createRequestUserId(), postInfo.getLChannelId(), postInfo.getLRoomId(), postInfo.getLPostId()
                ))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DeletePostRsp>() {
                    @Override
                    public void accept(DeletePostRsp rsp) throws Exception {
                        int code = rsp.getTRetCode().getICode();
                        if (code == 0) {
                            // The success toast is shown even when the view is gone; only the view
                            // callback is skipped. Request errors show a failure toast.
                            ToastUtil.showShort("删除成功");
                            if (getView() == null || getView().isInvalid()) {
                                return;
                            }
                            getView().onDelPostSuccess(postInfo);
                        } else {
                            // A non-zero code shows the server's message; a transport error shows
                            // the fixed failure text in the error handler.
                            ToastUtil.showShort(rsp.getTRetCode().getSMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort("删除失败");
                    }
                }));
    }

    @Override
    public void modifyTopPost(final PostInfo postInfo) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }

        // Toggles the pin state. A current value of 1 sends 0; 0, or any other value such as 2,
        // sends 1.
        int isStick = postInfo.getIIsTop(); // 0:非置顶 1:置顶
        int newStickState = isStick == 1 ? 0 : 1;
        // Final copy of the new state, so that the success handler can write it back.
        final int top = newStickState;
        mCompositeDisposable.add(NS.get(ChatInterface.class).modifyPostTop(new SetPostTopReq(UserManager.getInstance()
                .createRequestUserId(), postInfo.getLChannelId(), postInfo.getLRoomId(), postInfo.getLPostId()
                , newStickState /*0:取消置顶 */))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SetPostTopRsp>() {
                               @Override
                               public void accept(SetPostTopRsp setPostRsp) throws Exception {
                                   int code = setPostRsp.getTRetCode().getICode();
                                   if (code == 0) {
                                       // Only on success is the passed PostInfo changed in place.
                                       // The view gets no callback; it sees the new state only
                                       // through the object it shares.
                                       postInfo.setIIsTop(top);
                                       ToastUtil.showShort("操作成功");
                                   } else {
                                       ToastUtil.showShort(setPostRsp.getTRetCode().getSMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                               }
                           }
                ));
    }

    @Override
    public void ackTopPost(final PostInfo info) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }
        // The acknowledge request takes a list of post ids; here it holds only this post's id.
        ArrayList<Long> topIds = new ArrayList<>(1);
        topIds.add(info.getLPostId());
        mCompositeDisposable.add(NS.get(ChatInterface.class).ackTopPost(new AckTopPostReq(
                UserManager.getInstance().createRequestUserId(), info.getLChannelId(), info.getLRoomId(), topIds
        ))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<AckTopPostRsp>() {
                    @Override
                    public void accept(AckTopPostRsp rsp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void joinChannel(long roomId) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }
        // Uses the roomId argument rather than the constructor's room. The last request field is
        // sent as 0.
        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .joinChannel(new JoinChannelVxReq(UserManager.getInstance()
                        .createRequestUserId(), roomId, 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<JoinChannelVxRsp>() {
                    @Override
                    public void accept(JoinChannelVxRsp rsp) throws Exception {
                        String msg = rsp.getTRetCode().getSMsg();
                        int code = rsp.getTRetCode().getICode();
                        // 0: 加群成功, 9:已加入群聊
                        if (code == 0 || code == 9) {
                            // The success toast is shown even when the view is gone; only the view
                            // callback depends on the view check.
                            if (getView() != null && !getView().isInvalid()) {
                                getView().onJoinChannelSuccess();
                            }
                            ToastUtil.showShort(ResourceUtils.getString(R.string.join_success));
                        } else {
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void likePost(boolean isLike) {
        // Always targets the post given to the constructor. The like state is sent as 1 for a like
        // and 0 for an unlike.
        mCompositeDisposable.add(NS.get(ChatInterface.class).praisePost(new PraisePostReq(
                UserManager.getInstance().createRequestUserId(), mChannelId, mRoomId, mPostId
                , isLike ? 1 : 0, 0
        )).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<PraisePostRsp>() {
                    @Override
                    public void accept(PraisePostRsp rsp) throws Exception {
                        if (rsp.getTRetCode().getICode() == 0) {
                            // On success the change is broadcast through the event bus with the
                            // post's ids and the new state, so other screens showing this post can
                            // update. Non-zero codes and errors post nothing.
                            EventBusManager.post(new PostLikeEvent(mChannelId, mRoomId, mPostId, isLike));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void delComment(final CommentInfo commentInfo) {
        // The comment's own channel, room, post and comment ids identify what is deleted.
        mCompositeDisposable.add(NS.get(ChatInterface.class).delCommentInfo(new DelCommentInfoReq(
                UserManager.getInstance().createRequestUserId(), commentInfo.getLChannelId(), commentInfo.getLRoomId()
                , commentInfo.getLPostId(), commentInfo.getLCommentId()
        )).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<DelCommentInfoRsp>() {
                    @Override
                    public void accept(DelCommentInfoRsp rsp) throws Exception {
                        // Checked before the result code, so no toast of either kind is shown when
                        // the view is gone, although the error handler still shows its toast.
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        if (rsp.getTRetCode().getICode() == 0) {
                            // 删除成功
                            getView().onCommentDeleted(commentInfo);
                            ToastUtil.showShort("删除成功");
                        } else {
                            ToastUtil.showShort(rsp.getTRetCode().getSMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort("删除失败");
                    }
                }));
    }

    @Override
    public void loadCommentList(long lastCommentId) {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return;
        }
        // The network check runs first, so an offline toast appears even when there are no more
        // pages or a load is pending.
        if (!mHasNext || mLoading) {
            return;
        }
        mLoading = true;

        mCompositeDisposable.add(NS.get(ChatInterface.class).queryCommentInfo(
                new QueryCommentInfoReq(UserManager.getInstance()
                        .createRequestUserId(), mChannelId, mRoomId, mPostId
                        , lastCommentId, 0, PAGE_SIZE, 1)
        ).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryCommentInfoRsp>() {
                    @Override
                    public void accept(QueryCommentInfoRsp rsp) throws Exception {
                        // Cleared before the view check for the same reason as in refresh.
                        mLoading = false;
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        String msg = rsp.getTRetCode().getSMsg();
                        if (rsp.getTRetCode().getICode() == 0) {
                            List<CommentInfo> commentInfos = rsp.getVCommentInfo();
                            // A short or null page ends paging and shows a no-more toast. The view
                            // still receives the list, which may be null.
                            if (commentInfos == null || commentInfos.size() < PAGE_SIZE) {
                                mHasNext = false;
                                ToastUtil.showShort("没有更多了");
                            }
                            getView().onLoadCommentSuccess(commentInfos);
                        } else {
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the flag is reset; mHasNext is left as it was, so a later call can
                        // retry the same page.
                        mLoading = false;
                    }
                }));
    }
}
