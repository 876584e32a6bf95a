/*
 * Loads the profile page for the uid given at construction and pages through that user's posts.
 * refresh() sends the home page request with pageSize and re-enables paging. loadNextPosts() asks
 * the chat service for a page after a caller-given post id and stops once a short or empty page
 * arrives. updatePostInfo() re-queries one post and tells the view whether it changed or was
 * deleted. refresh and loadNextPosts share one mIsLoading flag, while updatePostInfo runs outside
 * it. All subscriptions are tracked for release().
 */
package com.dallevex.domi.module.usercenter.mvp;

import com.duowan.DOMI.DOMIRspCode;
import com.duowan.DOMI.GetHomePagePostInfoReq;
import com.duowan.DOMI.GetHomePagePostInfoRsp;
import com.duowan.DOMI.GetHomePageReq;
import com.duowan.DOMI.GetHomePageRsp;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.QueryPostByPostIdReq;
import com.duowan.DOMI.QueryPostByPostIdRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ProfilePresenter implements ProfileContract.IProfilePresenter {

    private ProfileContract.IProfileView mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared only by refresh and loadNextPosts, so those two never run together. updatePostInfo
     * ignores it.
     */
    private volatile boolean mIsLoading;
    private long mCurUid; // 当前profile的uid值

    /**
     * Sent as the page length with both requests, and also used as the threshold for spotting the
     * last page.
     */
    private static final int pageSize = 20;
    /**
     * Starts true and is set false when a post page comes back short. Only a successful refresh
     * sets it true again.
     */
    private volatile boolean mHasNext = true;


    public ProfilePresenter(ProfileContract.IProfileView view, long curUid) {
        mView = view;
        mCurUid = curUid;
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void refresh() {

        if (getView() == null || getView().isInvalid()) {
            return;
        }
        // A refresh attempt while busy still calls stopRefresh so the view's refresh state ends.
        // loadNextPosts instead returns silently.
        if (mIsLoading) {
            getView().stopRefresh();
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            getView().stopRefresh();
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.no_network));
            return; // 没联网
        }
        mIsLoading = true;

        final AccountInterface accountInterface = NS.get(AccountInterface.class);
        GetHomePageReq req = new GetHomePageReq(UserManager.getInstance().createRequestUserId(),
                mCurUid, pageSize);
        Disposable dis = accountInterface.getHomePage(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(
                new Consumer<GetHomePageRsp>() {
                    @Override
                    public void accept(GetHomePageRsp rsp) throws Exception {
                        mIsLoading = false;
                        int code = rsp.getTRetCode().iCode;
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        // stopRefresh runs for both success and error codes. Only a zero code
                        // resets paging and hands the whole response to the view.
                        getView().stopRefresh();
                        if (code == 0) {
                            mHasNext = true;
                            getView().updateProfileInfo(rsp);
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
                        getView().stopRefresh();
                        ToastUtil.showShort(R.string.common_fail);
                    }
                });
        mCompositeDisposable.add(dis);
    }

    @Override
    public void loadNextPosts(long lastPostId) {
        // This is checked before the view, so once the last page has been seen every further call
        // does nothing until a refresh.
        if (!mHasNext) {
            return;
        }
        if (getView() == null || getView().isInvalid()) {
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
        final ChatInterface chatInterface = NS.get(ChatInterface.class);
        GetHomePagePostInfoReq req = new GetHomePagePostInfoReq(
                UserManager.getInstance().createRequestUserId(),
                mCurUid, lastPostId, pageSize);
        Disposable dis = chatInterface.getHomePagePostInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetHomePagePostInfoRsp>() {
            @Override
            public void accept(GetHomePagePostInfoRsp rsp) throws Exception {
                mIsLoading = false;
                int iCode = rsp.getTRetCode().iCode;
                if (getView() == null || getView().isInvalid()) {
                    return;
                }
                if (iCode == 0) {
                    List<PostInfo> postInfoList = rsp.vPostInfo;
                    // With pageSize 20, a page of 20 posts keeps mHasNext true. A page of 12
                    // posts, an empty list or null sets it false and shows the no-more toast. The
                    // list is still passed to addPostList, even when it is null or empty.
                    if (postInfoList == null || postInfoList.isEmpty() || postInfoList.size() < pageSize) {
                        mHasNext = false;
                    }
                    if (!mHasNext) {
                        ToastUtil.showShort("没有更多了");
                    }
                    getView().addPostList(postInfoList);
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
                // A failed page also calls stopRefresh and shows the generic failure toast.
                // mHasNext is left unchanged, so the same page can be asked for again.
                getView().stopRefresh();
                ToastUtil.showShort(R.string.common_fail);
            }
        });
        mCompositeDisposable.add(dis);
    }

    @Override
    public void updatePostInfo(final PostInfo postInfo) {
        // No view, loading or network checks run before sending, so this can overlap any other
        // request. postInfo must be non-null because its channel, room and post ids are read
        // directly.
        final ChatInterface chatInterface = NS.get(ChatInterface.class);
        com.duowan.DOMI.UserId uid = UserManager.getInstance().createRequestUserId();
        QueryPostByPostIdReq req = new QueryPostByPostIdReq(uid, postInfo.lChannelId, postInfo.lRoomId, postInfo.lPostId);
        Disposable dis = chatInterface.queryPostByPostId(req)
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<QueryPostByPostIdRsp>() {
                    @Override
                    public void accept(QueryPostByPostIdRsp rsp) throws Exception {
                        if (getView() == null || getView().isInvalid()) {
                            return;
                        }
                        int code = rsp.getTRetCode().getICode();
                        // Code 0 gives (id, false, new post). The deleted code gives (id, true,
                        // null). Any other code gives (id, false, null). The original post id is
                        // always used, even when no new post came back.
                        boolean deleted = false;
                        PostInfo newPostInfo = null;
                        if (code == 0) {
                            newPostInfo = rsp.getTPostInfo();
                        } else if (code == DOMIRspCode._kMRC_POST_DELETED) {
                            deleted = true;
                        }
                        getView().updatePost(postInfo.lPostId, deleted, newPostInfo);
                    }
                }, new Consumer<Throwable>() {
                    // A failed query leaves the view untouched and shows nothing.
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
        mCompositeDisposable.add(dis);
    }

    @Override
    public ProfileContract.IProfileView getView() {
        return mView;
    }

    @Override
    public void release() {
        if (mCompositeDisposable != null) {
            // Disposing pending requests here stops late replies from reaching a released view.
            mCompositeDisposable.clear();
        }
    }

}
