/*
 * Feeds a recommendation screen with three server lists: game invitations, recommended players and
 * recommended rooms. refresh fires all three requests and joins them with Observable.zip, so the
 * view is updated only after every response is in. loadMoreUser and loadMoreRecom then page
 * players and rooms separately. All three entry points share one isLoading flag, so only one runs
 * at a time. The paging calls also refuse to run until a refresh has succeeded and set isInit.
 * refresh seeds the paging state (page indexes, player list version and has-more flag), and the
 * load-more callbacks advance it.
 */
package com.dallevex.domi.module.home.mvp;

import android.text.TextUtils;

import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.GetGameInviteInfoReq;
import com.duowan.DOMI.GetGameInviteInfoRsp;
import com.duowan.DOMI.GetRoomRecommendListV2Req;
import com.duowan.DOMI.GetRoomRecommendListV2Rsp;
import com.duowan.DOMI.QueryRecommendPlayerReq;
import com.duowan.DOMI.QueryRecommendPlayerRsp;
import com.duowan.DOMI.RecommendPlayerInfo;
import com.duowan.DOMI.RoomRecommendInfo;
import com.duowan.DOMI.RoomRecommendRoomInfo;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class RoomRecomPresenter implements IRoomRecomContract.IRoomRecomPresenter {

    private IRoomRecomContract.IRoomRecomView mView;

    /**
     * Collects every request subscription so release can dispose them together.
     */
    private CompositeDisposable mDisposable;

    /**
     * Busy flag shared by refresh, loadMoreUser and loadMoreRecom. It is set before a request is
     * subscribed and cleared in every success and error callback; it is volatile because callbacks
     * write it.
     */
    private volatile boolean isLoading = false;
    /**
     * Becomes true only when a refresh gets through without a fatal error. Before that, failures
     * replace the screen with an error view; afterwards they only show a toast and end the
     * refresh.
     */
    private volatile boolean isInit = false;

    private static final String TAG = "RoomRecomPresenter";
    /**
     * Player page size; a player page shorter than this ends player paging.
     */
    private int PAGE_SIZE_USER = 20;
    //分页拉取
    private boolean mUserHasMore = true;
    /**
     * Page index for the next player request. refresh sets it to 1 after fetching page 0 when more
     * remain, and each later full page increments it.
     */
    private int mPageUserIndex = 0;
    /**
     * Version string of the last player page. It is sent with the next request and compared with
     * the reply's version to choose between appending and replacing.
     */
    private String mUserPageVsersion;

    /**
     * Room page size; a room page shorter than this hides the load-more footer.
     */
    private int PAGE_SIZE_RECOM = 50;
    /**
     * Page index for the next room request. Room pages start at 1; refresh asks for page 1 and
     * moves this to 2 only when that page was full.
     */
    private int mRecomPageIndex = 1;

    public RoomRecomPresenter(IRoomRecomContract.IRoomRecomView view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void refresh() {
        if (mView == null || mView.isInvalid()) {
            return;
        }
        if (isLoading) {
            return;
        }
        // Offline: ends any pull-to-refresh and, before the first success, shows the error view
        // with initialError true.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            mView.stopRefresh();
            if (!isInit) {
                mView.showErrorView(true);
            }
            return;
        }
        // Set only after the offline check, so a refused refresh leaves the flag clear.
        isLoading = true;

        // The loading view replaces the screen only on the first load; later refreshes keep the
        // current content visible.
        if (!isInit) {
            mView.showLoadingView();
        }
        //游戏列表请求
        Observable<GetGameInviteInfoRsp> gameObservable = NS.get(AccountInterface.class)
                .getGameInviteInfo(
                        new GetGameInviteInfoReq(
                                UserManager.getInstance().createRequestUserId(),
                                0L
                        )
                )
                .compose(RxThreadComposeUtil.<GetGameInviteInfoRsp>applySchedulers());

        //推荐玩家请求
        Observable<QueryRecommendPlayerRsp> playerObservable = NS.get(AccountInterface.class)
                .queryRecommendPlayer(
                        new QueryRecommendPlayerReq(
                                UserManager.getInstance().createRequestUserId(),
                                0,
                                PAGE_SIZE_USER,
                                null
                        )
                )
                .compose(RxThreadComposeUtil.<QueryRecommendPlayerRsp>applySchedulers());

        //房间列表请求
        Observable<GetRoomRecommendListV2Rsp> roomObservable = NS.get(ChannelInterface.class)
                .getRoomRecommendList(
                        new GetRoomRecommendListV2Req(
                                UserManager.getInstance().createRequestUserId(),
                                null,
                                1,
                                PAGE_SIZE_RECOM
                        )
                )
                .compose(RxThreadComposeUtil.<GetRoomRecommendListV2Rsp>applySchedulers());

        // zip emits once, pairing the first response of each request. It fails as a whole if any
        // one request errors, so the Throwable consumer below covers a failure in any of the
        // three. The combiner's arguments arrive as game, room, player, which is also the order
        // they are checked.
        mDisposable.add(
                //三个请求zip合并，直到三个完全返回。且保持顺序，全部返回后才能刷新
                Observable.zip(gameObservable, roomObservable, playerObservable, new Function3<GetGameInviteInfoRsp, GetRoomRecommendListV2Rsp, QueryRecommendPlayerRsp, Boolean>() {
                    @Override
                    public Boolean apply(GetGameInviteInfoRsp gameRsp, GetRoomRecommendListV2Rsp roomRsp, QueryRecommendPlayerRsp playerRsp) throws Exception {
                        // Cleared before the view check so an invalid view still frees the flag;
                        // the subscriber clears it again.
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return false;
                        }

                        //游戏列表处理
                        if (gameRsp.getTRetCode().iCode == 0) {
                            ArrayList<GameInviteInfo> list = gameRsp.getVGameInfo();
                            mView.setGameList(list);
                        } else {
                            KLog.debug(TAG, "game request error");
                            //首次加载时游戏列表错误则整体失败，非首次加载则继续处理其余数据
                            if (!isInit) {
                                ToastUtil.showShort(gameRsp.tRetCode.sMsg);
                                return false;
                            }
                        }

                        //房间列表处理
                        if (roomRsp.getTRetCode().iCode == 0) {
                            // Example: 50 rooms back, equal to PAGE_SIZE_RECOM, shows the footer
                            // and sets the next page to 2. 30 rooms hides the footer and leaves
                            // mRecomPageIndex as it was.
                            List<RoomRecommendInfo> list = roomRsp.getVRRInfo();
                            //是否需要加载更多
                            if (list.size() < PAGE_SIZE_RECOM) {
                                mView.showLoadMoreView(false);
                            } else {
                                mRecomPageIndex = 2; //当前页已经返回
                                mView.showLoadMoreView(true);
                            }

                            // Rebuilds the list from the new page, reusing room details the view
                            // already holds for matching rooms; both counts come from the same
                            // response.
                            List<RoomRecommendInfo> newList = assembleRecomList(list, mView.getCurRecomList());
                            mView.setRecomList(newList, roomRsp.getIVideoGameCount(), roomRsp.getIDontSmileCount());
                        } else {
                            KLog.debug(TAG, "recom request error");
                            ToastUtil.showShort(roomRsp.tRetCode.sMsg);
                            // A room failure fails the whole refresh even after the first success,
                            // but a game list set above stays applied.
                            return false;
                        }

                        //推荐玩家处理
                        if (playerRsp.getTRetCode().iCode == 0) {
                            // Same rule as rooms. A full page of 20 players keeps paging on, with
                            // next index 1; fewer, none or null stops it. A null list leaves the
                            // view's players untouched, while an empty list is still passed to
                            // setUserList.
                            List<RecommendPlayerInfo> modifyList = playerRsp.getVPlayer();
                            //是否有更多数据
                            if (modifyList == null || modifyList.isEmpty() || modifyList.size() < PAGE_SIZE_USER) {
                                mUserHasMore = false;
                            } else {
                                mUserHasMore = true;
                            }
                            if (modifyList != null) {
                                mView.setUserList(modifyList);
                            }
                            // When paging stops, the index is left as it was; loadMoreUser will
                            // not run anyway while mUserHasMore is false.
                            if (mUserHasMore) {
                                mPageUserIndex = 1;
                            }
                            // Stored even if null or empty; loadMoreUser treats an empty version
                            // as no version and appends.
                            mUserPageVsersion = playerRsp.sVersion;
                        } else {
                            KLog.debug(TAG, "user request error");
                            ToastUtil.showShort(playerRsp.tRetCode.sMsg);
                            return false;
                        }

                        // Reached only when rooms and players both succeeded, and games too on the
                        // first load.
                        isInit = true;
                        return true;
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        mView.stopRefresh();
                        // After the first success, a false result only ends the refresh animation.
                        // The error view is shown only for a failed first load, with initialError
                        // false.
                        if (success) {
                            mView.showNormalView();
                        } else if (!isInit) {
                            mView.showErrorView(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from any of the three zipped requests, or thrown inside the
                        // combiner, land here.
                        throwable.printStackTrace();
                        isLoading = false;
                        if (mView == null || mView.isInvalid()) {
                            return;
                        }
                        mView.stopRefresh();
                        if (!isInit) {
                            mView.showErrorView(false);
                        }
                        ToastUtil.showShort(R.string.common_fail);
                    }
                })
        );
    }

    /**
     * Returns the new room page in its own order. For each entry whose room id matches a type-2
     * entry already shown, it swaps in that shown entry's room info object. Example: a new entry
     * for room 7 and a current type-2 entry for room 7 give the new entry carrying the current
     * room info. Entries with no room info or no match are kept as received. The new entries
     * themselves are modified, not copied. When either list is null or empty, the new list is
     * returned as is.
     */
    private List<RoomRecommendInfo> assembleRecomList(List<RoomRecommendInfo> newRecomList, List<RoomRecommendInfo> curRecomList) {
        if (curRecomList == null || curRecomList.isEmpty() || newRecomList == null || newRecomList.isEmpty()) {
            return newRecomList;
        }

        List<RoomRecommendInfo> list = new ArrayList<>(newRecomList.size());
        RoomRecommendInfo newInfo;
        RoomRecommendInfo curInfo;
        RoomRecommendRoomInfo curRoomInfo;
        for (int i = 0; i < newRecomList.size(); i++) {
            curRoomInfo = null;
            newInfo = newRecomList.get(i);
            if (newInfo.tRoomInfo == null) {
                list.add(newInfo);
                continue;
            }
            // Linear scan for each new entry, so the cost is the new size times the current size;
            // the first match wins.
            for (int j = 0; j < curRecomList.size(); j++) {
                curInfo = curRecomList.get(j);
                if (curInfo.iRecommendType == 2 && curInfo.tRoomInfo != null && curInfo.tRoomInfo.lRoomId == newInfo.tRoomInfo.lRoomId) {
                    curRoomInfo = curInfo.tRoomInfo;
                    break;
                }
            }
            if (curRoomInfo != null) {
                newInfo.tRoomInfo = curRoomInfo;
            }
            list.add(newInfo);
        }

        return list;
    }

    @Override
    public void loadMoreUser() {
        // Needs a prior successful refresh, no load in progress and a last player page that was
        // full.
        if (!isInit || isLoading || !mUserHasMore) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        isLoading = true;
        mDisposable.add(
                NS.get (AccountInterface.class)
                        .queryRecommendPlayer (new QueryRecommendPlayerReq (
                                UserManager.getInstance ().createRequestUserId (),
                                mPageUserIndex,
                                PAGE_SIZE_USER,
                                mUserPageVsersion
                        )).compose (RxThreadComposeUtil.applySchedulers ())
                        .subscribe (new Consumer<QueryRecommendPlayerRsp> () {
                            @Override
                            public void accept(QueryRecommendPlayerRsp rsp) throws Exception {
                                isLoading = false;
                                if (mView == null || mView.isInvalid ()) {
                                    return;
                                }
                                mView.stopRefresh();

                                if (rsp.tRetCode.getICode () == 0) {
                                    List<RecommendPlayerInfo> addList = rsp.getVPlayer ();
                                    // Example with a page size of 20: a reply of 20 players
                                    // advances mPageUserIndex, while 19 or fewer ends paging with
                                    // a toast and leaves the index unchanged.
                                    if (addList == null || addList.isEmpty () || addList.size () < PAGE_SIZE_USER) {
                                        mUserHasMore = false;
                                        ToastUtil.showShort ("没有更多了");
                                    }
                                    if (mUserHasMore) {
                                        mPageUserIndex++;
                                    }
                                    // Appends when the stored version is empty or equals the
                                    // reply's. Otherwise the page replaces the shown players; the
                                    // index has already moved on either way.
                                    if (addList != null) {
                                        //版本没有更新，加载列表，版本更新，刷新列表
                                        if (TextUtils.isEmpty(mUserPageVsersion) || mUserPageVsersion.equals(rsp.sVersion)) {
                                            mView.addUserList(addList);
                                        } else {
                                            mView.setUserList(addList);
                                        }
                                    }
                                    // The reply's version is stored on every success, so the next
                                    // page is requested under it.
                                    mUserPageVsersion = rsp.sVersion;
                                } else {
                                    // On an error code the paging state is untouched, so the next
                                    // call asks for the same page again.
                                    ToastUtil.showShort (rsp.tRetCode.sMsg);
                                }
                            }
                        } , new Consumer<Throwable> () {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isLoading = false;
                                if (mView == null || mView.isInvalid ()) {
                                    return;
                                }
                                mView.stopRefresh();
                                ToastUtil.showShort(R.string.common_fail);
                            }
                        })
        );
    }

    @Override
    public void loadMoreRecom() {
        // Unlike players there is no has-more flag; rooms rely on the view hiding the load-more
        // footer after a short page.
        if (!isInit || isLoading) {
            return;
        }
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        isLoading = true;
        mDisposable.add (
                NS.get (ChannelInterface.class)
                        .getRoomRecommendList (new GetRoomRecommendListV2Req (
                                UserManager.getInstance ().createRequestUserId (),
                                null,
                                mRecomPageIndex,
                                PAGE_SIZE_RECOM
                        )).compose (RxThreadComposeUtil.applySchedulers ())
                        .subscribe (new Consumer<GetRoomRecommendListV2Rsp> () {
                            @Override
                            public void accept(GetRoomRecommendListV2Rsp rsp) throws Exception {
                                isLoading = false;
                                if (mView == null || mView.isInvalid ()) {
                                    return;
                                }
                                mView.stopRefresh();

                                if (rsp.getTRetCode ().iCode == 0) {
                                    List<RoomRecommendInfo> addList = rsp.getVRRInfo ();
                                    // Advanced on every successful reply, including a short one.
                                    mRecomPageIndex++;
                                    // Both branches append the page; only the footer's visibility
                                    // differs.
                                    if (addList.size() < PAGE_SIZE_RECOM) {
                                        mView.addRecomList(addList);
                                        mView.showLoadMoreView(false);
                                    } else {
                                        mView.addRecomList(addList);
                                        mView.showLoadMoreView(true);
                                    }
                                } else {
                                    // On an error code the page index is kept, so the next call
                                    // retries the same page.
                                    ToastUtil.showShort (rsp.tRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable> () {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isLoading = false;
                                if (mView == null || mView.isInvalid ()) {
                                    return;
                                }
                                mView.stopRefresh();
                                ToastUtil.showShort(R.string.common_fail);
                            }
                        })
        );
    }

    @Override
    public IRoomRecomContract.IRoomRecomView getView() {
        return mView;
    }

    @Override
    public void release() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
