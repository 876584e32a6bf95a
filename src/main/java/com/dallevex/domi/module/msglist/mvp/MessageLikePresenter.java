/*
 * Loads a paged list of "like" notifications for the logged-in user and pushes them into a view.
 * refresh() and loadNextPage() both check the shared mIsLoading flag and the network state, then
 * call request(). request() queries the praise service with a start-time cursor and page size,
 * joins each praise record to its post and comment from the response maps, and hands the result to
 * onLoadSuccess or onLoadFail. The success path sorts newest first and keeps the last item's
 * timestamp in mStartTime, which the next loadNextPage() sends as its cursor, while a start time
 * of 0 marks a refresh. release() disposes pending requests.
 */
package com.dallevex.domi.module.msglist.mvp;

import android.text.TextUtils;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PostPraiseInfo;
import com.duowan.DOMI.QueryPostPraiseInfoReq;
import com.duowan.DOMI.QueryPostPraiseInfoRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.msglist.entity.LikeMsgEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageLikePresenter implements IMessageLikeContract.IMessageLikePresenter {
    private static final String TAG = "MessageLikePresenter";

    /**
     * Page size sent with each request; a page shorter than this means there are no further pages.
     */
    private static final int pageSize = 20;

    private IMessageLikeContract.IMessageLikeView mView;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Set before each request and cleared in onLoadSuccess or onLoadFail, so a refresh and a
     * next-page load never run at the same time.
     */
    private volatile boolean mIsLoading;//是否正在loading

    /**
     * Cleared when a page returns fewer than pageSize items; loadNextPage() does nothing while it
     * is false.
     */
    private volatile boolean mHasNext = true;

    /**
     * Timestamp of the oldest item loaded so far, sent as the cursor for the next page; 0 is kept
     * for refresh requests.
     */
    private long mStartTime = 0;

    public MessageLikePresenter(IMessageLikeContract.IMessageLikeView view) {
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public IMessageLikeContract.IMessageLikeView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Once the composite is disposed, any request added to it later is disposed at once, so
        // this presenter should not be used after release().
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void refresh() {
        // A request is already in flight: only stop the pull-to-refresh spinner and let that
        // request's result update the view.
        if (mIsLoading) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
            }
            return;
        }

        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
                // With nothing on screen an error page replaces the list; with items already
                // shown, a toast is used so they stay visible.
                if (getView().getCurrentList() == null || getView().getCurrentList().isEmpty()) {
                    getView().showErrorView(true);
                } else {
                    ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
                }
            }
            return;
        }

        if (getView() != null && !getView().isInvalid()) {
            if (getView().getCurrentList() == null || getView().getCurrentList().isEmpty()) {
                getView().showLoadingView();
            }
        }

        mIsLoading = true;
        KLog.info(TAG, "refresh start");
        // A start time of 0 asks for the newest page, and request() passes startTime == 0 on as
        // isRefresh.
        request(0);
    }

    private void onLoadSuccess(boolean isRefresh, List<LikeMsgEntity> list) {
        KLog.info(TAG, "load success");
        mIsLoading = false;

        // Sorts in place, newest first, so the last element is the oldest and becomes the cursor.
        sortList(list);

        // For example, 12 items is fewer than 20, so no further page is requested; an empty list
        // also ends paging here.
        if (list.size() < pageSize) {
            mHasNext = false;
        }

        if (getView() != null && !getView().isInvalid()) {
            getView().stopRefresh();
            getView().showFootLoading(false);
            if (isRefresh) {
                if (list.isEmpty()) {
                    KLog.info(TAG, "show empty");
                    getView().showEmptyView();
                } else {
                    mStartTime = list.get(list.size() - 1).mPostPraiseInfo.getLTimeMS();
                    getView().showList(list);
                }
            } else {
                // An empty next page leaves mStartTime unchanged, but addList still receives the
                // empty list.
                if (!list.isEmpty()) {
                    mStartTime = list.get(list.size() - 1).mPostPraiseInfo.getLTimeMS();
                }
                getView().addList(list);
            }
        }
    }

    private void onLoadFail(String errMsg) {
        KLog.info(TAG, "load fail");
        mIsLoading = false;

        if (getView() != null && !getView().isInvalid()) {
            // Same split as in refresh(): an error page when nothing is shown, otherwise a toast
            // with the server message or a generic failure text.
            if (getView().getCurrentList() == null || getView().getCurrentList().isEmpty()) {
                getView().showErrorView(false);
            } else {
                if (TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.common_fail));
                } else {
                    ToastUtil.showShort(errMsg);
                }
            }
        }
    }


    private void request(final long startTime) {
        // The request carries the user id, the startTime cursor and pageSize; adding the
        // subscription to mCompositeDisposable lets release() cancel it.
        mCompositeDisposable.add(NS.get(ChatInterface.class).queryPraiseInfo(new QueryPostPraiseInfoReq(
                UserManager.getInstance().createRequestUserId(), startTime, pageSize))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryPostPraiseInfoRsp>() {
                    @Override
                    public void accept(QueryPostPraiseInfoRsp rsp) throws Exception {
                        // A return code of 0 means success; any other code goes to onLoadFail with
                        // the server's message.
                        if (rsp != null && rsp.getTRetCode().getICode() == 0) {
                            List<PostPraiseInfo> vInfo = rsp.getVInfo();
                            Map<String, PostInfo> postInfoMap = rsp.getMPostInfo();
                            Map<String, CommentInfo> commentInfoMap = rsp.getMCommentInfo();
                            List<LikeMsgEntity> list = new ArrayList<>();
                            if (vInfo != null && vInfo.size() > 0) {
                                // For example, 20 items sets mHasNext to true and 7 sets it to
                                // false.
                                if (vInfo.size() >= pageSize) {
                                    mHasNext = true;
                                } else {
                                    mHasNext = false;
                                }

                                for (PostPraiseInfo postPraiseInfo : vInfo) {
                                    LikeMsgEntity likeMsgEntity = new LikeMsgEntity();
                                    likeMsgEntity.mPostPraiseInfo = postPraiseInfo;
                                    if (postInfoMap != null) {
                                        // Posts are keyed "channel:room:post", for example
                                        // "5:9:42"; a missing key leaves mPostInfo null.
                                        String key = postPraiseInfo.lChannelId + ":" + postPraiseInfo.lRoomId + ":" + postPraiseInfo.lPostId;
                                        likeMsgEntity.mPostInfo = postInfoMap.get(key);
                                    }
                                    if (commentInfoMap != null) {
                                        // Comments use the post key with the comment id appended,
                                        // for example "5:9:42:7".
                                        String key = postPraiseInfo.lChannelId + ":" + postPraiseInfo.lRoomId + ":" + postPraiseInfo.lPostId + ":" + postPraiseInfo.lCommentId;
                                        likeMsgEntity.mCommentInfo = commentInfoMap.get(key);
                                    }
                                    list.add(likeMsgEntity);
                                }
                            }
                            // startTime 0 means a refresh, so showList replaces the content
                            // instead of addList appending to it.
                            onLoadSuccess(startTime == 0, list);
                        } else {
                            onLoadFail(rsp.getTRetCode().getSMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Network or parsing errors show the generic failure text.
                        onLoadFail(ResourceUtils.getString(R.string.common_fail));
                    }
                }));
    }

    private void sortList(List<LikeMsgEntity> list) {
        // Orders by getLTimeMS, descending, using explicit comparisons rather than subtracting
        // longs, which could overflow an int; Collections.sort is stable, so equal times keep the
        // server's order.
        Collections.sort(list, new Comparator<LikeMsgEntity>() {
            @Override
            public int compare(LikeMsgEntity o1, LikeMsgEntity o2) {
                if (o1.mPostPraiseInfo.getLTimeMS() > o2.mPostPraiseInfo.getLTimeMS()) {
                    return -1;
                } else if (o1.mPostPraiseInfo.getLTimeMS() < o2.mPostPraiseInfo.getLTimeMS()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        // No further pages, or a request in flight: just hide the footer spinner.
        if (!mHasNext || mIsLoading) {
            if (getView() != null && !getView().isInvalid()) {
                getView().showFootLoading(false);
            }
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            if (getView() != null && !getView().isInvalid()) {
                getView().showFootLoading(false);
            }
            return;
        }

        mIsLoading = true;
        if (getView() != null && !getView().isInvalid()) {
            getView().showFootLoading(true);
        }
        KLog.info(TAG, "loadNextPage start");
        // Continues from the oldest timestamp seen on the previous page.
        request(mStartTime);

    }
}
