/*
 * Loads pages of discovery posts and re-fetches single posts for a post-list view, through a chat
 * service obtained from NS, with threading set by RxThreadComposeUtil. Every subscription goes
 * into one CompositeDisposable, so release cancels all outstanding requests together. loadMore
 * allows only one page request at a time, through a flag cleared in both of its callbacks;
 * updatePostInfo has no such guard. Every callback checks that the view is present and valid
 * before touching it.
 */
package com.dallevex.domi.module.home.mvp;

import com.duowan.DOMI.DOMIRspCode;
import com.duowan.DOMI.DiscoveryPageReq;
import com.duowan.DOMI.DiscoveryPageRsp;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.QueryPostByPostIdReq;
import com.duowan.DOMI.QueryPostByPostIdRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PostListPresenter implements IPostListContract.IPostPresenter {
    private static String TAG = "PostListPresenter";
    private IPostListContract.IPostListView mView;
    /**
     * Holds every request subscription; release disposes it, and under RxJava rules anything added
     * to a disposed CompositeDisposable is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable;

    public PostListPresenter(IPostListContract.IPostListView mView) {
        this.mView = mView;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * True while a page request is in flight. It is set before subscribing and cleared first in
     * both callbacks, so a loadMore call made meanwhile is dropped, not queued.
     */
    private boolean mIsRequesting = false;

    @Override
    public void loadMore(String sVersion, final int index, int pageSize) {
        // With no network it returns before touching mIsRequesting or the view, so stopRefresh is
        // not sent.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        KLog.info(TAG, "PostPlaygroundFragment loadMore version: %s index :%d count :%d mIsRequesting:%b", sVersion, index, pageSize, mIsRequesting);
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        mCompositeDisposable.add(
                NS.get(ChatInterface.class)
                        .discoveryPageList(new DiscoveryPageReq(
                                UserManager.getInstance().createRequestUserId(),
                                sVersion,
                                index,
                                pageSize
                        )).compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<DiscoveryPageRsp>() {
                            @Override
                            public void accept(DiscoveryPageRsp rsp) throws Exception {
                                // Cleared before the view check so that a reply arriving after the
                                // view became invalid still frees the next loadMore.
                                mIsRequesting = false;
                                KLog.info(TAG, "discoveryPageRsp " + rsp.toString());
                                if (getView() == null || getView().isInvalid()) {
                                    return;
                                }
                                // A code of 0 means success; any other code reports its server
                                // message through showError with isRefresh false.
                                if (rsp.tRetCode.iCode == 0) {
                                    List<PostInfo> postInfos = rsp.vPostInfo;
                                    KLog.info(TAG, "PostPlaygroundFragment discoveryPageRsp iCount: %d, iIndex: %d ,sVersion :%s", rsp.iCount, rsp.iIndex, rsp.sVersion);
                                    // An empty page only shows a toast and leaves the list as it
                                    // was.
                                    if (postInfos.isEmpty ()){
                                        ToastUtil.showShort ("没有更多了");
                                    }else {
                                        mView.addPostList(rsp.sVersion, rsp.iIndex, postInfos);
                                    }
                                } else {
                                    mView.showError(false, rsp.tRetCode.sMsg);
                                }
                                // Runs after both success and error codes.
                                mView.stopRefresh();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mIsRequesting = false;
                                KLog.info(TAG,"PostPlaygroundFragment discoveryPageList exception"+throwable.getMessage());
                                if (getView() == null || getView().isInvalid()) {
                                    return;
                                }
                                // Transport errors show the generic failure string rather than a
                                // server message.
                                mView.showError(false, CommonApplication.getContext().getString(R.string.common_fail));
                                mView.stopRefresh();
                            }
                        })
        );
    }

    @Override
    public void updatePostInfo(final PostInfo postInfo) {
        mCompositeDisposable.add (
                NS.get (ChatInterface.class)
                        .queryPostByPostId (new QueryPostByPostIdReq (
                                UserManager.getInstance ().createRequestUserId (),
                                postInfo.lChannelId,
                                postInfo.lRoomId,
                                postInfo.lPostId
                        )).compose (RxThreadComposeUtil.applySchedulers ())
                        .subscribe (new Consumer<QueryPostByPostIdRsp> () {
                            @Override
                            public void accept(QueryPostByPostIdRsp rsp) throws Exception {
                                if(getView() == null || getView().isInvalid()){
                                    return;
                                }
                                // Three outcomes reach the view. Code 0 passes the fresh PostInfo
                                // with deleted false. The post-deleted code passes null with
                                // deleted true. Any other code passes null with deleted false.
                                boolean deleted = false;
                                PostInfo updatedPostInfo = null;
                                if (rsp.getTRetCode ().getICode () == 0) {
                                    updatedPostInfo = rsp.getTPostInfo ();
                                } else if (rsp.getTRetCode ().getICode () == DOMIRspCode._kMRC_POST_DELETED) {
                                    //此贴已删除
                                    deleted = true;
                                }
                                getView().updatePost (postInfo.lPostId , deleted, updatedPostInfo);
                            }
                        } , new Consumer<Throwable> () {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
    }

    @Override
    public IPostListContract.IPostListView getView() {
        return mView;
    }

    @Override
    public void release() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
