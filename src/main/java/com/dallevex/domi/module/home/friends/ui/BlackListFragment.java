/*
 * Shows the block list in a vertical list and lets each entry be unblocked or opened in a profile
 * dialog. onViewCreated runs initView, which builds the adapter, row-click routing and spacing,
 * and then initData, which fills the adapter from the friends module's block list. Tapping the
 * relieve button sends a friend operation request with operation value 3. A zero return code drops
 * the entry from both the adapter and the module so the two stay in step. Pending requests sit in
 * a composite disposable that onDestroy disposes.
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
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.FriendOpReq;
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
import com.dallevex.domi.module.home.friends.adapter.BlackListAdapter;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BlackListFragment extends DelegateFragment {

    public static final String TAG = "BlackListFragment";

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BlackListAdapter mAdapter;
    private FriendsModule mFriendsModule;


    /**
     * Holds each unblock request's subscription so that onDestroy can cancel those still in
     * flight; once disposed, RxJava disposes any later add at once instead of running it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_black_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: initData calls mAdapter.setData, and before initView the
        // adapter is null, so the resulting exception would be caught and logged and the list
        // would stay empty.
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    private void initData() {
        // A null or empty block list leaves the adapter as created, and any exception from the
        // module lookup or setData is only logged, so the screen shows no rows instead of
        // crashing.
        try {
            mFriendsModule = ArkValue.getModule(FriendsModule.class);
            if(mFriendsModule.getBlacks() != null && !mFriendsModule.getBlacks().isEmpty()){
                mAdapter.setData(mFriendsModule.getBlacks());
            }
        } catch (Exception e){
            KLog.error(TAG,"mAdapter.setData(mFriendsModule.getBlacks() error");
        }
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.black_list));

        mLayoutManager = new LinearLayoutManager(getContext());

        mAdapter = new BlackListAdapter(getContext());
        // One listener serves the whole row: the id of the tapped child view picks the action, and
        // taps on any other view do nothing.
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<FriendInfo>() {
            @Override
            public void onItemClick(View view, FriendInfo item, int position) {
                if (view.getId() == R.id.relieve) {
                    onRelieveClicked(item);
                } else if (view.getId() == R.id.user_avatar) {
                    onAvatarClicked(item);
                }
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.blacks_recycleview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each row gets a 16dp inset on the left and top, converted to pixels for the current
        // density on every layout pass, e.g. 32px at density 2.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtil.dip2px(getContext(), 16f);
                outRect.top = DensityUtil.dip2px(getContext(), 16f);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    private void onRelieveClicked(final FriendInfo item) {
        // Adding the subscription to the composite means the callbacks are not delivered once
        // onDestroy has disposed it. The request carries the caller id, the logged-in id, the
        // target's id and operation value 3.
        mCompositeDisposable.add(
                NS.get(FriendInterface.class).friendOperate(new FriendOpReq(
                        UserManager.getInstance().createRequestUserId(),
                        UserManager.getInstance().getLoginDomiId(),
                        item.lDomiId,
                        3))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                // Only a zero return code changes local state: the entry is
                                // removed by id from the adapter and from the module's block list.
                                // Any other code shows the server's message in a toast and leaves
                                // both unchanged.
                                if (commonRetCodeRsp.tRetCode.getICode() == 0) {
                                    mAdapter.removeByDomiId(item.getLDomiId());
                                    mFriendsModule.removeBlack(item.getLDomiId());
                                    ToastUtil.showShort(R.string.remove_black_list_success);
                                    KLog.info(TAG, "黑名单移除好友成功");
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                    KLog.info(TAG, "黑名单移除好友失败 %d", commonRetCodeRsp.tRetCode.iCode);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request is only logged: the user sees no toast and the
                                // row stays in the list.
                                KLog.error(TAG, "黑名单移除好友失败 " + throwable);
                            }
                        }));
    }

    /**
     * Opens the shared profile dialog with the BLACKS source ordinal and the tapped entry's id.
     */
    private void onAvatarClicked(FriendInfo item) {
        AddFriendDialog dialog = new AddFriendDialog(getActivity());
        dialog.show(AddFriendDialog.FROM.BLACKS.ordinal(),item.lDomiId);
    }


}
