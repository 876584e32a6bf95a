/*
 * Runs the search and join-channel requests for the search screen and turns each response into a
 * view call. Both methods first check that the view is still valid and the network is connected.
 * Each then adds its subscription to one CompositeDisposable, which release disposes. A volatile
 * loading flag lets only one search run at a time; it is set before the request and cleared in the
 * success consumer or in onSearchFail.
 */
package com.dallevex.domi.module.search.mvp;

import android.text.TextUtils;

import com.duowan.DOMI.ChannelSearchInfo;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.SearchAccountChannelReq;
import com.duowan.DOMI.SearchAccountChannelRsp;
import com.duowan.DOMI.UserSearchInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.SearchInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchPresenter implements ISearchContract.ISearchPresenter {
    private ISearchContract.ISearchView mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Cleared on each response or error, so a failed request does not block later searches.
     */
    private volatile boolean mIsLoading;

    public SearchPresenter(ISearchContract.ISearchView view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void search(String key) {
        // A search requested while one is still in flight is dropped, not queued.
        if (getView() == null || getView().isInvalid() || mIsLoading) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        mIsLoading =true;

        getView().showLoadingView();
        mCompositeDisposable.add(NS.get(SearchInterface.class)
                .searchAccountChannel(new SearchAccountChannelReq(UserManager.getInstance().createRequestUserId(), key))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<SearchAccountChannelRsp>() {
                    @Override
                    public void accept(SearchAccountChannelRsp rsp) throws Exception {
                        // Cleared before the view check, so a request that finishes after the view
                        // became invalid still frees the flag.
                        mIsLoading = false;

                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }

                        int code = rsp.tRetCode.getICode();
                        String msg = rsp.tRetCode.sMsg;
                        // Code 0 with both lists null or empty shows the empty view. If either
                        // list has entries, both are passed on as received, so one of them may be
                        // null.
                        if (code == 0) {
                            List<UserSearchInfo> userList = rsp.vUserSearchInfo;
                            List<ChannelSearchInfo> channelList = rsp.vChannelSearchInfo;

                            if ((userList == null || userList.isEmpty()) && (channelList == null || channelList.isEmpty())) {
                                getView().showEmptyView();
                            } else {
                                getView().showSearchResult(userList, channelList);
                            }
                        } else if (code == 4) { // 查找不到
                            getView().showEmptyView();
                        } else {
                            onSearchFail(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error is reported with the generic failure text rather than
                        // the exception's message.
                        onSearchFail(ResourceUtils.getString(R.string.common_fail));
                    }
                }));
    }

    @Override
    public void joinChannel(long channelId) {
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(),
                        channelId, 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<JoinChannelVxRsp>() {
                    @Override
                    public void accept(JoinChannelVxRsp rsp) throws Exception {
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        int code = rsp.getTRetCode().getICode();
                        // Only code 0 reaches the view; other codes, and errors through the empty
                        // consumer, produce no feedback.
                        if (code == 0) {
                            getView().onJoinChannelSuccess(channelId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Shared by non-zero codes other than 4 and by thrown errors. It always passes false as the
     * network-error flag and toasts the given message, falling back to the generic failure text
     * when the message is null or empty.
     */
    private void onSearchFail(String msg) {
        mIsLoading = false;

        if (getView() == null || getView().isInvalid()) {
            return;
        }
        getView().showErrorView(false);
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.common_fail) : msg);
    }

    @Override
    public ISearchContract.ISearchView getView() {
        return mView;
    }

    @Override
    public void release() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
