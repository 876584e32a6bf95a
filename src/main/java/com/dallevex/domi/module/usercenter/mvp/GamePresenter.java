/*
 * Drives the game-card screen through three account requests: fetch game info, set one user game
 * entry with a room id, and delete one entry by game id. Each reply is routed to the view. Every
 * call passes the same gate first: a present, valid view, no request in flight, and a network
 * connection. One volatile mIsLoading flag covers all three operations, so only one can be pending
 * at a time. Each subscription is kept in a CompositeDisposable that release() clears.
 */
package com.dallevex.domi.module.usercenter.mvp;

import com.duowan.DOMI.DelUserGameInfoReq;
import com.duowan.DOMI.DelUserGameInfoRsp;
import com.duowan.DOMI.GetGameInfoReq;
import com.duowan.DOMI.GetGameInfoRsp;
import com.duowan.DOMI.SetUserGameInfoReq;
import com.duowan.DOMI.SetUserGameInfoRsp;
import com.duowan.DOMI.UserGameInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class GamePresenter implements GameCardContract.IGameCardPresenter {

    private GameCardContract.IGameCardView mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * One in-flight flag shared by all three requests. It is set just before subscribing and
     * cleared first in both callbacks, so it resets even if the view is gone by then. A call made
     * while it is set is dropped silently.
     */
    private volatile boolean mIsLoading;

    public GamePresenter(GameCardContract.IGameCardView view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getGameInfo() {
        // Every callback below repeats this check because a reply can arrive after the view has
        // become invalid.
        if (getView() == null || getView().isInvalid()) {
            return;
        }
        if (mIsLoading) {
            return;
        }
        // When offline, loading shows the error view with its button plus a toast. The add and
        // delete paths only toast.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            getView().showErrorView(true);
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return; // 没联网
        }
        mIsLoading = true;
        final AccountInterface accountInterface = NS.get(AccountInterface.class);
        // The second argument is a literal 0, and UserManager builds the requesting user's id.
        GetGameInfoReq req = new GetGameInfoReq(UserManager.getInstance().createRequestUserId(),
                0);
        Disposable dis = accountInterface.getGameInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetGameInfoRsp>() {
            @Override
            public void accept(GetGameInfoRsp rsp) throws Exception {
                mIsLoading = false;
                // A zero code means success. Any other code shows the server's own message
                // together with the error view, without its button.
                int code = rsp.getTRetCode().iCode;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                if (code == 0) {
                    getView().showGameInfo(rsp.getVGameInfo());
                } else {
                    getView().showErrorView(false);
                    ToastUtil.showShort(rsp.getTRetCode().sMsg);  // 直接提示错误信息
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Errors emitted by the request stream land here instead of in the result
                // callback, and they get the generic failure string.
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                getView().showErrorView(false);
                ToastUtil.showShort(R.string.common_fail);
            }
        });
        // Kept so that release() can dispose the request if the screen goes away before the reply.
        mCompositeDisposable.add(dis);
    }

    @Override
    public void addOrEditGameCard(UserGameInfo userGameInfo, long roomId) {
        // A null userGameInfo is dropped before the loading flag is touched, so it cannot block
        // later calls.
        if (getView() == null || getView().isInvalid() || userGameInfo == null) {
            return;
        }
        if (mIsLoading) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return; // 没联网
        }
        mIsLoading = true;

        // The request takes a list, but this method always sends exactly one entry, so add and
        // edit are the same call.
        ArrayList<UserGameInfo> list = new ArrayList<>(1);
        list.add(userGameInfo);
        AccountInterface accountInterface = NS.get(AccountInterface.class);
        SetUserGameInfoReq req = new SetUserGameInfoReq(UserManager.getInstance().createRequestUserId(),
                list, roomId);
        Disposable dis = accountInterface.setUserGameInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<SetUserGameInfoRsp>() {
            @Override
            public void accept(SetUserGameInfoRsp rsp) throws Exception {
                mIsLoading = false;
                int iCode = rsp.getTRetCode().iCode;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                // Only addGameCardSuccess is called on success. No reload of the game list happens
                // here.
                if (iCode == 0) {
                    getView().addGameCardSuccess();
                } else {
                    ToastUtil.showShort(rsp.getTRetCode().sMsg);  // 直接提示错误信息
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                // Unlike getGameInfo, failures in add and delete leave the screen as it is and
                // only show a toast.
                ToastUtil.showShort(R.string.common_fail);
            }
        });
        mCompositeDisposable.add(dis);
    }

    @Override
    public void delGameCard(long gameId, long roomId) {
        // A gameId of zero or less is ignored with no message. roomId is not checked.
        if (getView() == null || getView().isInvalid() || gameId <=0) {
            return;
        }
        if (mIsLoading) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return; // 没联网
        }
        mIsLoading = true;
        AccountInterface accountInterface = NS.get(AccountInterface.class);
        DelUserGameInfoReq req = new DelUserGameInfoReq(UserManager.getInstance().createRequestUserId(),
                gameId ,roomId);
        Disposable dis = accountInterface.delUserGameInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<DelUserGameInfoRsp>() {
            @Override
            public void accept(DelUserGameInfoRsp rsp) throws Exception {
                mIsLoading = false;
                int iCode = rsp.getTRetCode().iCode;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                if (iCode == 0) {
                    // A non-zero code only shows the server message and calls no view method.
                    getView().delGameCardSuccess();
                } else {
                    ToastUtil.showShort(rsp.getTRetCode().sMsg);  // 直接提示错误信息
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mIsLoading = false;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                ToastUtil.showShort(R.string.common_fail);
            }
        });
        mCompositeDisposable.add(dis);
    }

    @Override
    public GameCardContract.IGameCardView getView() {
        return mView;
    }

    @Override
    public void release() {
        // clear() disposes every pending request but keeps the composite reusable, so calls made
        // after release still subscribe normally.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();;
        }
    }
}
