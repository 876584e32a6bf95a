/*
 * Displays the friends list vertically, online friends above offline ones, with an empty-state
 * panel when the list is empty. The views are built once in onViewCreated, but the data is wired
 * in onResume. Each resume shows the module's current friends at once if the module reports its
 * list initialised, then observes the friends LiveData so later changes redraw the list.
 * setFriendListData is the one path from data to screen: it toggles the empty panel and reorders
 * the list before handing it to the adapter. Tapping a row opens the profile dialog for that
 * friend.
 */
package com.dallevex.domi.module.home.friends.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.FriendInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.home.friends.adapter.FriendListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends DelegateFragment {

    public static final String TAG = "FriendListFragment";

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FriendListAdapter mAdapter;
    private FriendsModule mFriendsModule;

    private RelativeLayout mEmptyRl;
    private ImageView mEmptyIv;
    private TextView mEmptyTv;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_friend_list, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume instead of in onViewCreated means returning to the screen reads
        // the module again. initView has already run by then, so mAdapter and mEmptyRl exist.
        initData();
    }

    private void initData() {
        mFriendsModule = ArkValue.getModule(FriendsModule.class);

        LiveData<List<FriendInfo>> friendsLiveData = mFriendsModule.getFriends();
        // The direct read shows data straight away when the module says its list is ready. The
        // observer below then tracks changes, and because LiveData also delivers its current value
        // to a newly active observer, the same list may be applied twice.
        if (mFriendsModule.isFriendListInit() && friendsLiveData.getValue() != null) {
            setFriendListData(friendsLiveData.getValue());
        }

        mFriendsModule.getFriends().observe(this, new Observer<List<FriendInfo>>() {
            @Override
            public void onChanged(@Nullable List<FriendInfo> friendInfoList) {
                if (friendInfoList != null) {
                    setFriendListData(friendInfoList);
                }
            }
        });
    }

    /**
     * A null list is ignored entirely, keeping the previous rows and panel state. An empty list
     * shows the empty panel and still passes an empty list to the adapter.
     */
    private void setFriendListData(List<FriendInfo> friendInfoList) {

        if (friendInfoList != null) {

            if (friendInfoList.isEmpty()) {
                mEmptyRl.setVisibility(View.VISIBLE);
            } else {
                mEmptyRl.setVisibility(View.GONE);
            }

            // online friends first, then offline ones
            List<FriendInfo> tempInfoOnList = new ArrayList<>();
            List<FriendInfo> tempInfoOffList = new ArrayList<>();

            // Stable partition: friends whose online flag is 1 go first and all others follow,
            // each group in incoming order. For example [A off, B on, C off, D on] becomes [B, D,
            // A, C]. Any flag other than 1 counts as offline.
            for (int i = 0; i < friendInfoList.size(); i++) {
                if (friendInfoList.get(i).getIOnline() == 1) {
                    tempInfoOnList.add(friendInfoList.get(i));
                } else {
                    tempInfoOffList.add(friendInfoList.get(i));
                }

            }
            // The ordered result is a new list, so the list held by the module's LiveData is not
            // reordered.
            tempInfoOnList.addAll(tempInfoOffList);
            mAdapter.setData(tempInfoOnList);
        }

    }

    private void initView(View view) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.friends));

        mLayoutManager = new LinearLayoutManager(getContext());

        mAdapter = new FriendListAdapter(getContext());
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<FriendInfo>() {
            @Override
            public void onItemClick(View view, FriendInfo item, int position) {
                onItemClicked(item);
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.friends_recycleview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Only a 16dp top gap is added per row, with no left inset, unlike the block list.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(getContext(), 16f);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The empty-state views come from a shared error layout. They are filled here once with
        // the empty image and the no-friends text, so setFriendListData only has to toggle the
        // container's visibility.
        mEmptyRl = view.findViewById(R.id.common_error_layout);
        mEmptyIv = view.findViewById(R.id.common_error_iv);
        mEmptyTv = view.findViewById(R.id.common_error_tv);

        mEmptyIv.setImageResource(R.drawable.common_empty_bg);
        mEmptyTv.setText(R.string.no_friends);
    }

    /**
     * Opens the profile dialog with the FRIENDS source ordinal and the friend's id.
     */
    private void onItemClicked(FriendInfo item) {
        AddFriendDialog dialog = new AddFriendDialog(getActivity());
        dialog.show(AddFriendDialog.FROM.FRIENDS.ordinal(),item.getLDomiId());
    }


}
