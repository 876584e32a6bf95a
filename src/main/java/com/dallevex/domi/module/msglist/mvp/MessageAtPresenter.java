/*
 * Loads the current user's @ messages page by page and pushes them to an IMessageAtView. Both
 * refresh and loadNextPage funnel into request, which calls ChatInterface.queryAtInfo through
 * RxThreadComposeUtil's schedulers. It joins each PostAtInfo to its PostInfo and hands the rows to
 * onLoadSuccess or onLoadFail. Three fields are shared across these calls. mIsLoading lets one
 * request run at a time, mHasNext stops paging after a short page, and mStartTime holds the oldest
 * timestamp seen as the next page's cursor. release cancels pending requests.
 */
package com.dallevex.domi.module.msglist.mvp;

import android.text.TextUtils;

import com.duowan.DOMI.PostAtInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.QueryPostAtInfoReq;
import com.duowan.DOMI.QueryPostAtInfoRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.msglist.entity.AtMsgEntity;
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

/**
 * 文件描述：获取@列表
 */
public class MessageAtPresenter implements IMessageAtContract.IMessageAtPresenter {

    private static final String TAG = "MessageLikePresenter";

    /**
     * Item count asked for per page; a reply with fewer items than this is taken as the last page.
     */
    private static final int pageSize = 20;

    private IMessageAtContract.IMessageAtView mView;
    /**
     * Collects every request subscription so release can cancel them together; once disposed, any
     * later add disposes the new subscription at once.
     */
    private CompositeDisposable mCompositeDisposable;

    // 上一页最后一条数据的时间戳
    private long mStartTime = 0;
    /**
     * Set when a request is sent and cleared only in onLoadSuccess or onLoadFail; while it is
     * true, refresh and loadNextPage send nothing, so at most one request runs.
     */
    private volatile boolean mIsLoading;
    /**
     * Starts true so a first loadNextPage may run; request sets it from the reply size and
     * onLoadSuccess clears it after a short page.
     */
    private volatile boolean mHasNext = true;

    public MessageAtPresenter(IMessageAtContract.IMessageAtView view) {
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public IMessageAtContract.IMessageAtView getView() {
        return mView;
    }

    @Override
    public void release() {
        // Cancels pending queryAtInfo subscriptions so their callbacks no longer run against the
        // view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Reloads from the newest item by requesting with start time 0. A refresh while a request is
     * in flight only stops the refresh indicator and is dropped.
     */
    @Override
    public void refresh() {
        // 正在刷新时
        if (mIsLoading) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
            }
            return;
        }

        // Offline with rows on screen, the rows are kept and a toast is shown; with no rows the
        // error screen is shown with the network flag set.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if (getView() != null && !getView().isInvalid()) {
                getView().stopRefresh();
                if (getView().getCurrentList() != null && !getView().getCurrentList().isEmpty()) {
                    ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
                } else {
                    getView().showErrorView(true);
                }
            }
            return;
        } else {
            if (getView() != null && !getView().isInvalid()) {
                // The full-screen loading view appears only on an empty list; with rows present
                // the refresh indicator is the only feedback.
                if (getView().getCurrentList() == null || getView().getCurrentList().isEmpty()) {
                    getView().showLoadingView();
                }
            }
            // Set before the request so a second refresh or loadNextPage arriving before the reply
            // is ignored.
            mIsLoading = true;
            KLog.info(TAG, "refresh start");
            request(0);
        }
    }

    /**
     * Applies a fetched page: sorts it newest first, updates paging state, then replaces the list
     * on a refresh or appends otherwise. Example: a refresh returning 20 items timestamped 5000
     * down to 4981 shows them and sets mStartTime to 4981, the cursor for the next page.
     */
    private void onLoadSuccess(boolean isRefresh, final List<AtMsgEntity> posts) {
        KLog.info(TAG, "load success");
        mIsLoading = false;
        sortList(posts);

        // Also covers an empty reply, where request leaves mHasNext untouched: 0 < 20 ends paging.
        if (posts.size() < pageSize) {
            mHasNext = false;
        }

        if (getView() != null && !getView().isInvalid()) {
            getView().stopRefresh();
            getView().showFootLoading(false);
            if (isRefresh) {
                if (posts.isEmpty()) {
                    KLog.info(TAG, "show empty");
                    getView().showEmptyView();
                } else {
                    // After sorting, the last element is the oldest, so its timestamp becomes the
                    // cursor.
                    mStartTime = posts.get(posts.size() - 1).mPostAtInfo.getLTimeMS();
                    getView().showList(posts);
                }
            } else {
                // An empty page keeps the old cursor and is still passed to addList; mHasNext is
                // already false, so no further page is requested.
                if (!posts.isEmpty()) {
                    mStartTime = posts.get(posts.size() - 1).mPostAtInfo.getLTimeMS();
                }
                getView().addList(posts);
            }
        }
    }

    /**
     * Clears the loading flag and stops both indicators. With rows on screen the failure only
     * toasts the server message, or the generic text when that is blank. Otherwise the error
     * screen is shown with the network flag false.
     */
    private void onLoadFail(String errorMsg) {
        KLog.info(TAG, "load fail");
        mIsLoading = false;
        if (getView() != null && !getView().isInvalid()) {
            getView().stopRefresh();
            getView().showFootLoading(false);
            if (getView().getCurrentList() != null && !getView().getCurrentList().isEmpty()) {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.common_fail));
                } else {
                    ToastUtil.showShort(errorMsg);
                }

            } else {
                getView().showErrorView(false);
            }
        }

    }

    /**
     * Asks the server for up to pageSize @ items from startTime (0 for the newest) and converts
     * the reply into AtMsgEntity rows. Every path ends in onLoadSuccess or onLoadFail, which reset
     * mIsLoading.
     */
    private void request(long startTime) {
        mCompositeDisposable.add(NS.get(ChatInterface.class).queryAtInfo(new QueryPostAtInfoReq(UserManager.getInstance().createRequestUserId(), startTime, pageSize))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryPostAtInfoRsp>() {
                    @Override
                    public void accept(QueryPostAtInfoRsp response) throws Exception {
                        // Only return code 0 counts as success; any other code goes to onLoadFail
                        // with the server's message.
                        if (response != null && response.getTRetCode().getICode() == 0) {
                            List<PostAtInfo> postwithCommentInfoList = response.getVInfo();
                            Map<String, PostInfo> postWithCommentInfoMap = response.getMPostInfo();

                            List<AtMsgEntity> entiyList = new ArrayList<>();

                            boolean isRefresh = false;
                            if (postwithCommentInfoList != null && postwithCommentInfoList.size() > 0) {
                                // A full page of 20 or more items means more may follow; fewer
                                // means the end was reached.
                                if (postwithCommentInfoList.size() >= pageSize) {
                                    mHasNext = true;
                                } else {
                                    mHasNext = false;
                                }
                                for (PostAtInfo postWithCommentInfo : postwithCommentInfoList) {
                                    AtMsgEntity entity = new AtMsgEntity();
                                    entity.mPostAtInfo = postWithCommentInfo;
                                    if (postWithCommentInfoMap != null) {
                                        // Post details are keyed by "channelId:roomId:postId", so
                                        // channel 1, room 2, post 3 looks up "1:2:3"; a missing
                                        // key or null map leaves mPostInfo null.
                                        entity.mPostInfo = postWithCommentInfoMap.get(postWithCommentInfo.lChannelId + ":" + postWithCommentInfo.lRoomId + ":" + postWithCommentInfo.lPostId);
                                    }
                                    entiyList.add(entity);
                                }
                            }
                            // isRefresh is never set true here, so the start time alone decides: a
                            // request from 0 replaces the list, any other start time appends.
                            onLoadSuccess(startTime == 0 ? true : isRefresh, entiyList);
                        } else {
                            onLoadFail(response.getTRetCode().getSMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any error raised in the stream is reported with the generic failure
                        // text.
                        onLoadFail(ResourceUtils.getString(R.string.common_fail));
                    }
                })
        );
    }


    /**
     * Orders newest first by getLTimeMS; Collections.sort is stable, so items with equal
     * timestamps keep the server's order.
     */
    private void sortList(List<AtMsgEntity> list) {
        Collections.sort(list, new Comparator<AtMsgEntity>() {
            @Override
            public int compare(AtMsgEntity item1, AtMsgEntity item2) {
                if (item1.mPostAtInfo.getLTimeMS() > item2.mPostAtInfo.getLTimeMS()) {
                    return -1;
                } else if (item1.mPostAtInfo.getLTimeMS() < item2.mPostAtInfo.getLTimeMS()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Fetches the page older than mStartTime. When paging has ended or a request is in flight it
     * only hides the footer. When offline it toasts and hides the footer.
     */
    @Override
    public void loadNextPage() {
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
        // Marked before the footer spinner shows and the request is sent, so repeated calls stop
        // at the guard above.
        mIsLoading = true;
        if (getView() != null && !getView().isInvalid()) {
            getView().showFootLoading(true);
        }
        KLog.info(TAG, "loadNextPage start");
        request(mStartTime);
    }
}
