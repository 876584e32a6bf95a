/*
 * Shows the list of incoming friend requests and lets the user accept or refuse each one. When the
 * view is created, the fragment loads the request history into FriendRequestAdapter. If the local
 * unread count is positive, it then reports the first returned entry's lIndex to the server as
 * read. Row buttons send friendApplyOperate with operation 3 to refuse or 2 to accept, and on
 * success the row's status is changed in the adapter by the requester's lDomiId.
 * FriRequestApplyNotice events are converted into FriendRequester rows, and every subscription is
 * held in one CompositeDisposable that onDestroy disposes.
 */
package com.dallevex.domi.module.home.friends.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.FriRequestApplyNotice;
import com.duowan.DOMI.FriendApplyReq;
import com.duowan.DOMI.FriendRequester;
import com.duowan.DOMI.GetFirendRequestListReq;
import com.duowan.DOMI.GetFirendRequestListRsp;
import com.duowan.DOMI.SetFriApplyMessReadReq;
import com.duowan.DOMI.SetFriApplyMessReadRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.home.friends.adapter.FriendRequestAdapter;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FriendRequestListFragment extends DelegateFragment {
    public static final String TAG = "FriendRequestListFragment";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FriendRequestAdapter mAdapter;
    private FriendsModule mFriendsModule;

    /**
     * Holds every network subscription made here, so onDestroy can cancel them all in one call.
     * Once disposed, RxJava disposes anything added later straight away.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_friend_request, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The module is looked up before initData runs, because ackFriRequestRead reads and resets
        // its unread count. If this returns null, the read report is skipped.
        mFriendsModule = ArkValue.getModule(FriendsModule.class);
        // initView must run before initData, because the history callback writes into mAdapter
        // without a null check.
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels responses that are still pending, so their callbacks cannot reach the adapter or
        // show toasts after the fragment is destroyed.
        mCompositeDisposable.dispose();
    }

    private void initView(View view) {
        KLog.info(TAG, "initView");
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.add_friend_request));
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new FriendRequestAdapter(getContext());
        // One listener serves every row and routes by the id of the child view that was tapped:
        // refuse, agree, or the avatar, which opens the add-friend dialog. Taps on any other view
        // are ignored.
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<FriendRequester>() {
            @Override
            public void onItemClick(View view, FriendRequester item, int position) {
                if (view.getId() == R.id.friend_request_refuse) {
                    refuseAddFriendRequest(item);
                } else if (view.getId() == R.id.friend_request_agree) {
                    agreeAddFriendRequest(item);
                } else if (view.getId() == R.id.user_avatar) {
                    showAddFriendDialog(item);
                }
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.friend_request_recycleview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adds a 16 dp left and top offset to every row, the first row included, converted to
        // pixels by DensityUtil against the current context.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtil.dip2px(getContext(), 16);
                outRect.top = DensityUtil.dip2px(getContext(), 16);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 拒绝好友请求
     *
     * @param item
     */
    private void refuseAddFriendRequest(final FriendRequester item) {
        // The request carries the caller id, the requester's lIndex and lDomiId, the logged-in id,
        // and operation 3. The response callback updates the row, and the error callback only
        // logs.
        mCompositeDisposable.add(NS.get(FriendInterface.class).friendApplyOperate(
                new FriendApplyReq(UserManager.getInstance().createRequestUserId(), item.lIndex, item.getLDomiId(), UserManager.getInstance().getLoginDomiId(), 3)
        ).compose(RxThreadComposeUtil.<CommonRetCodeRsp>applySchedulers())
                .subscribe(new Consumer<CommonRetCodeRsp>() {
                    @Override
                    public void accept(@NonNull CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                        KLog.info(TAG, "refuseAddFriendRequest %s", commonRetCodeRsp.toString());
                        // With return code 0 the row status becomes 3. Any other code toasts the
                        // server message if one was sent; code 305 additionally sets the status to
                        // 4, and every other failure leaves the row unchanged.
                        if (commonRetCodeRsp.tRetCode.getICode() == 0) {
                            if (mAdapter != null) {
                                mAdapter.updateRequesterStatus(item.lDomiId, 3);
                            }
                        } else {
                            if (!commonRetCodeRsp.tRetCode.sMsg.isEmpty()) {
                                ToastUtil.showLong(commonRetCodeRsp.tRetCode.sMsg);
                            }

                            if (mAdapter != null && commonRetCodeRsp.tRetCode.getICode() == 305) {
                                mAdapter.updateRequesterStatus(item.lDomiId, 4);
                            }

                            KLog.info(TAG, "好友拒绝失败 %d", commonRetCodeRsp.tRetCode.iCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        KLog.info(TAG, "refuse Add Friend Request Exception:%s", throwable.getMessage());
                    }
                }));
    }

    /**
     * 同意好友请求
     */
    private void agreeAddFriendRequest(final FriendRequester item) {
        // Same request as the refuse path, but with operation 2.
        mCompositeDisposable.add(NS.get(FriendInterface.class).friendApplyOperate(
                new FriendApplyReq(UserManager.getInstance().createRequestUserId(), item.lIndex, item.getLDomiId(), UserManager.getInstance().getLoginDomiId(), 2)
        ).compose(RxThreadComposeUtil.<CommonRetCodeRsp>applySchedulers())
                .subscribe(new Consumer<CommonRetCodeRsp>() {
                    @Override
                    public void accept(@NonNull CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                        KLog.info(TAG, "Agree Add Friend Request %s", commonRetCodeRsp.toString());
                        if (commonRetCodeRsp.tRetCode.getICode() == 0) {
                            KLog.info("好友请求同意成功");
                        } else {
                            if (!commonRetCodeRsp.tRetCode.sMsg.isEmpty()) {
                                ToastUtil.showLong(commonRetCodeRsp.tRetCode.sMsg);
                            }
                        }
                        // This runs after both branches, so the row is set to status 2 even when
                        // the server returns a non-zero code. Only an error in the stream leaves
                        // the row as it was.
                        if (mAdapter != null) {
                            mAdapter.updateRequesterStatus(item.lDomiId, 2);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        KLog.info(TAG, "agree Add Friend Request Exception:%s", throwable.getMessage());
                    }
                }));
    }

    private void initData() {
        KLog.info(TAG, "好友请求 initData！");
        // Fetches the request history for the logged-in user. Only return code 0 is acted on;
        // other codes and stream errors only log, so the list keeps its current contents.
        mCompositeDisposable.add(NS.get(FriendInterface.class).getFriendApplyHistory(
                new GetFirendRequestListReq(UserManager.getInstance().createRequestUserId(), UserManager.getInstance().getLoginDomiId())
        ).compose(RxThreadComposeUtil.<GetFirendRequestListRsp>applySchedulers())
                .subscribe(new Consumer<GetFirendRequestListRsp>() {
                    @Override
                    public void accept(@NonNull GetFirendRequestListRsp getFirendRequestListRsp) throws Exception {
                        if (getFirendRequestListRsp.tRetCode.getICode() == 0) {
                            KLog.info(TAG, "获取好友请求列表成功！%d %s", getFirendRequestListRsp.vRequesters.size(), getFirendRequestListRsp.vRequesters.toString());
                            // An empty result does not call setData, so the adapter keeps whatever
                            // rows it already has.
                            if (getFirendRequestListRsp.vRequesters != null && !getFirendRequestListRsp.vRequesters.isEmpty()) {
                                mAdapter.setData(getFirendRequestListRsp.vRequesters);
                            }

                            if (getFirendRequestListRsp.vRequesters.size() > 0) {
                                // The first entry's lIndex is sent as the point up to which
                                // requests have been read.
                                ackFriRequestRead(getFirendRequestListRsp.vRequesters.get(0).lIndex);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        KLog.info(TAG, "获取好友请求列表失败 %s", throwable.getMessage());
                    }
                }));
    }

    private void ackFriRequestRead(long lIndex) {
        // Does nothing unless the module exists and the local unread count is above zero. This
        // keeps a list without unread items from triggering a report.
        if (mFriendsModule != null && mFriendsModule.getUnReadFriendApplyCount() > 0) {
            // 本地未读数刷新置零,前提是有未读数
            mFriendsModule.setUnreadFriAppCount(0);
            // The local count is already zero before this call, so the badge stays cleared even if
            // the report fails. The callbacks only log, and no applySchedulers composition is used
            // here.
            mCompositeDisposable.add(NS.get(FriendInterface.class).setFriApplyMessRead(
                    new SetFriApplyMessReadReq(UserManager.getInstance().createRequestUserId(), lIndex)
            ).subscribe(new Consumer<SetFriApplyMessReadRsp>() {
                @Override
                public void accept(@NonNull SetFriApplyMessReadRsp setFriApplyMessReadRsp) throws Exception {
                    if (setFriApplyMessReadRsp.tRetCode.getICode() == 0) {
                        KLog.info(TAG, "上报未读好友请求消息已读成功!");
                    } else {
                        KLog.info(TAG, "上报未读好友请求消息已读失败! %d", setFriApplyMessReadRsp.getTRetCode().iCode);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    KLog.error(TAG, "上报未读好友请求异常 %s", throwable.getMessage());
                }
            }));
        }
    }

    /**
     * 打开加好友弹框
     */
    private void showAddFriendDialog(FriendRequester f) {
        // Opens the add-friend dialog for the tapped requester, passing the FROM.FRIENDS ordinal
        // as the source.
        new AddFriendDialog(getActivity()).show(AddFriendDialog.FROM.FRIENDS.ordinal(),f.getLDomiId());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriRequestApplyNotice request) {
        FriendRequester friendRequester  = new FriendRequester();
        friendRequester.setLDomiId(request.lRequester);
        friendRequester.setSNick(request.sNick);
        friendRequester.setSAvatar(request.sAvatar);
        friendRequester.setIGender(request.iGender);
        friendRequester.setSIntro(request.sIntro);
        friendRequester.setLCreateAt(request.lCreateAt);
        friendRequester.setLIndex(request.lIndex);
        mAdapter.addItem(friendRequester);
    }
}
