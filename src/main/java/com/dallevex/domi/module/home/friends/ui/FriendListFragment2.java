/*
 * Displays the friends list in an indexable layout of nickname-tagged entries, with an empty-state
 * panel shown in place of the list when there are no friends. Views are built once in
 * onViewCreated. On each resume initData shows the module's friends immediately if the list is
 * initialised, then observes the friends LiveData for updates. setFriendListData wraps every
 * FriendInfo in a FriendListUserEntity with its nickname before passing the batch to the adapter.
 * A tap unwraps the entity to open the profile dialog.
 */
package com.dallevex.domi.module.home.friends.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.FriendInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.indexablerv.IndexableAdapter;
import com.dallevex.commonlib.widget.indexablerv.IndexableLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.channel.ui.AddFriendDialog;
import com.dallevex.domi.module.home.entity.FriendListUserEntity;
import com.dallevex.domi.module.home.friends.adapter.FriendListAdapter2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment2 extends DelegateFragment {

    /**
     * This tag value is the same as FriendListFragment's, so log lines from both screens carry the
     * same tag.
     */
    public static final String TAG = "FriendListFragment";

    private IndexableLayout mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FriendListAdapter2 mAdapter;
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
        return inflater.inflate(R.layout.layout_friend_list2, container, false);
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
        // initView has already created mAdapter, mRecyclerView and mEmptyRl by the first resume,
        // which setFriendListData relies on.
        initData();
    }

    private void initData() {
        mFriendsModule = ArkValue.getModule(FriendsModule.class);

        LiveData<List<FriendInfo>> friendsLiveData = mFriendsModule.getFriends();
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

    private void setFriendListData(List<FriendInfo> friendInfoList) {

        // Unlike FriendListFragment, null is treated the same as empty here. The list is hidden
        // whenever the empty panel shows, so the two are never visible together.
        if (friendInfoList == null || friendInfoList.isEmpty()) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyRl.setVisibility(View.GONE);
            // No online-first ordering is done here; entries are passed to the adapter in the
            // module's order.
            List<FriendListUserEntity> friendListUserEntityList = new ArrayList<>();
            for(FriendInfo friendInfo : friendInfoList){
                // The nickname goes in as the entity's first argument and the whole FriendInfo is
                // kept, so a click can get the original record back through mFriendInfo.
                FriendListUserEntity user = new FriendListUserEntity(friendInfo.sNick,friendInfo);
                friendListUserEntityList.add(user);
            }
            mAdapter.setDatas(friendListUserEntityList);
        }

    }

    private void initView(View view) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.friends));

        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new FriendListAdapter2(getContext());
        // The original and current positions are ignored because the entity itself carries the
        // FriendInfo needed to open the dialog.
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendListUserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FriendListUserEntity entity) {
                onItemClicked(entity.mFriendInfo);
            }
        });

        // Although named like a RecyclerView, this is the indexable layout; the layout manager and
        // adapter are handed to it, and showAllLetter(false) is set before either.
        mRecyclerView = (IndexableLayout) view.findViewById(R.id.friends_recycleview);
        mRecyclerView.showAllLetter(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyRl = view.findViewById(R.id.common_error_layout);
        mEmptyIv = view.findViewById(R.id.common_error_iv);
        mEmptyTv = view.findViewById(R.id.common_error_tv);

        mEmptyIv.setImageResource(R.drawable.common_empty_bg);
        mEmptyTv.setText(R.string.no_friends);
    }

    /**
     * Opens the profile dialog with the FRIENDS source ordinal and the friend's id, the same as
     * FriendListFragment.
     */
    private void onItemClicked(FriendInfo item) {
        AddFriendDialog dialog = new AddFriendDialog(getActivity());
        dialog.show(AddFriendDialog.FROM.FRIENDS.ordinal(),item.getLDomiId());
    }


}
