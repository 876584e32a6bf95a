/*
 * Loads system messages in pages of PAGE_SIZE and pushes the results to the view. loadMore(true)
 * requests from id 0 and replaces the list; loadMore(false) requests from the id of the last
 * message received and appends. The flags mIsLoading, mHasMore and isInit are shared by loadMore
 * and its two callbacks. They drop overlapping requests, stop paging after a short page, and allow
 * full-screen loading or error states only before the first successful response. Subscriptions
 * live in a CompositeDisposable that release disposes.
 */
package com.dallevex.domi.module.sysmsg.mvp;

import com.duowan.DOMI.QueryDefaultSystemInfoReq;
import com.duowan.DOMI.QueryDefaultSystemInfoRsp;
import com.duowan.DOMI.SystemInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SystemMsgPresenter implements SystemMsgContract.ISystemPresenter {
    private static final int PAGE_SIZE = 20;
    private SystemMsgContract.ISystemView mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set just before the request and cleared first in both callbacks, even when the view is
     * invalid, so a later call is not blocked forever.
     */
    private volatile boolean mIsLoading;
    private volatile boolean isInit = false;
    private boolean mHasMore = true;
    /**
     * Paging cursor: the lId of the last item of the most recent non-empty page.
     */
    private long mFromMsgId;

    public SystemMsgPresenter(SystemMsgContract.ISystemView view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public SystemMsgContract.ISystemView getView() {
        return mView;
    }

    @Override
    public void release() {
        mCompositeDisposable.dispose();
    }

    @Override
    public void loadMore(final boolean isRefresh) {
        if (mView == null || mView.isInvalid()) {
            return;
        }
        // Only one request runs at a time; bottom-scroll events during a load are dropped.
        if (mIsLoading) {
            return;
        }
        // A refresh ignores mHasMore, so pulling can restart paging after the end was reached.
        if (!isRefresh && !mHasMore) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            mView.stopRefresh();
            // Without a network the pull indicator stops; the full-screen error appears only if
            // nothing has loaded yet, otherwise the toast alone keeps the current list visible.
            if (isRefresh && !isInit) {
                mView.showNetError();
            }
            return;
        }
        mIsLoading = true;
        // Only before the first success, so later refreshes keep the existing list on screen.
        if (!isInit) {
            mView.showWaiting(null);
        }
        QueryDefaultSystemInfoReq req = new QueryDefaultSystemInfoReq(UserManager.getInstance().createRequestUserId(),
                isRefresh ? 0L : mFromMsgId, PAGE_SIZE);
        mCompositeDisposable.add(NS.get(ChatInterface.class).queryDefaultSystemInfo(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<QueryDefaultSystemInfoRsp>() {
                    @Override
                    public void accept(QueryDefaultSystemInfoRsp userInfoRsp) throws Exception {
                        mIsLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        mView.stopRefresh();
                        // A return code of 0 is treated as success; any other code takes the error
                        // branch.
                        if (userInfoRsp.getTRetCode().iCode == 0) {
                            isInit = true;
                            List<SystemInfo> list = userInfoRsp.getVSystemInfo();
                            // A short page ends paging: 20 items keep mHasMore true, while 7 set
                            // it false and the next loadMore(false) returns early.
                            if (list == null || list.isEmpty() || list.size() < PAGE_SIZE) {
                                mHasMore = false;
                                if (!isRefresh) {
                                    ToastUtil.showShort("没有更多了");
                                }
                            } else {
                                mHasMore = true;
                            }
                            if (isRefresh) {
                                mView.setMsgList(list);
                            } else {
                                mView.addMsgList(list);
                            }
                            // The cursor moves only on a non-empty page, so an empty page keeps
                            // the previous one.
                            if (null != list && !list.isEmpty()) {
                                mFromMsgId = list.get(list.size() - 1).lId;
                            }
                        } else {
                            // The full-screen error is shown only before the first success; the
                            // server message is shown as a toast either way.
                            if (!isInit) {
                                mView.showError(userInfoRsp.tRetCode.sMsg);
                            }
                            ToastUtil.showShort(userInfoRsp.tRetCode.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mIsLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        mView.stopRefresh();
                        // On failure the behaviour matches the error-code branch: overlay only
                        // before the first success, plus a generic failure toast.
                        if (!isInit) {
                            mView.showError(null);
                        }
                        ToastUtil.showShort(R.string.common_fail);
                    }
                }));
    }

    @Override
    public boolean hasNext() {
        return mHasMore;
    }
}
