/*
 * Presenter for a recommendation page: refresh requests the recommend data for the logged-in user
 * and hands the response to the view. It chooses between error, empty and loading views depending
 * on whether the list already has content. A volatile isLoading flag drops refresh calls that
 * arrive while a request is in flight; such calls are not queued.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.GetRecommendReq;
import com.duowan.DOMI.GetRecommendRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class GroundPresenter implements IGroundContract.IGroundPresenter {

    private static final String TAG = "GroundPresenter";

    private IGroundContract.IGroundView mView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set before the request and cleared in both callbacks and on the offline path.
     */
    private volatile boolean isLoading = false;

    public GroundPresenter(IGroundContract.IGroundView view) {
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public IGroundContract.IGroundView getView() {
        return mView;
    }

    @Override
    public void release() {
        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void refresh() {

        // Offline, no request is made: a toast is shown, the error view appears only for an empty
        // list (with true), and the refresh indicator is stopped.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            isLoading = false;
            if (getView() == null || getView().isInvalid()) {
                return;
            }

            if (getView().isListEmpty()) {
                getView().showErrorView(true, null);
            }
            getView().stopRefresh();
            return;
        }

        // The loading view is shown for an empty list even when the call then returns below
        // because a load is already running.
        if (getView().isListEmpty()) {
            getView().showLoadingView();
        }

        // A duplicate call just returns; the callbacks of the request in flight end the refresh.
        if (isLoading) {
            return;
        }

        isLoading = true;
        mCompositeDisposable.add(NS.get(DomiUIInterface.class)
                .getRecommendData(new GetRecommendReq(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.<GetRecommendRsp>applySchedulers())
                .subscribe(new Consumer<GetRecommendRsp>() {
                    @Override
                    public void accept(GetRecommendRsp getChannelDetailRsp) throws Exception {
                        isLoading = false;
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }

                        getView().stopRefresh();

                        if (getChannelDetailRsp != null) {

                            getView().showList(getChannelDetailRsp);

                            // The empty view needs both the banner and the channel lists to be
                            // null or empty; showList has already received the response either
                            // way.
                            if(getChannelDetailRsp.getVRecBanner() == null || getChannelDetailRsp.getVRecBanner().isEmpty())
                                if(getChannelDetailRsp.getVRecChannel() == null || getChannelDetailRsp.getVRecChannel().isEmpty()){
                                    getView().showEmptyView();
                                }
                        } else {
                            // A null response counts as a failure: an empty list gets the error
                            // view, while a filled one keeps its content and shows a toast.
                            if (getView().isListEmpty()) {
                                getView().showErrorView(true, null);
                            } else {
                                ToastUtil.showShort(CommonApplication.getContext().getString(R.string.common_loading_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }

                        getView().stopRefresh();

                        if (getView().isListEmpty()) {

                            // Passes false here, unlike the true used for the offline and
                            // null-response errors.
                            getView().showErrorView(false, null);
                        } else {
                            ToastUtil.showShort("请求失败");
                        }
                    }
                }));
    }
}
