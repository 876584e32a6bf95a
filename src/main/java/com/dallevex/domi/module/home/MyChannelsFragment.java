/*
 * Lists the channels the logged-in user has joined and opens a channel when its row is tapped.
 * onViewCreated builds the RecyclerView and the empty-state views, then initData fetches the list
 * once through the channel interface. The subscription is held in a CompositeDisposable that
 * onDestroy disposes. The empty layout keeps showing unless a non-empty list arrives.
 */
package com.dallevex.domi.module.home;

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

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.GetUserChannelListVxReq;
import com.duowan.DOMI.GetUserChannelListVxRsp;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.home.adapter.MyChannelsAdapter;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyChannelsFragment extends DelegateFragment {

    private RecyclerView mRecyclerView;
    private MyChannelsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout mEmptyRl;
    private ImageView mEmptyIv;
    private TextView mEmptyTv;
    /**
     * Holds the request subscription so onDestroy can cancel it; after disposal, anything added to
     * it is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initData must follow initView, since its callback writes to mEmptyRl and mAdapter.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request still in progress, so its callback no longer touches the views.
        mCompositeDisposable.dispose();
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.main_menu_my_channel));
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new MyChannelsAdapter(getContext());
        // Items are cast to ChannelInfoVx, so the adapter must hold only that type or the cast
        // throws.
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                DataReporter.reportData("usr/click/enter-room/personal");
                onItemClicked((ChannelInfoVx) item);
            }
        });

        mRecyclerView = view.findViewById(R.id.my_channels_recycleview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyRl = view.findViewById(R.id.common_error_layout);
        mEmptyIv = view.findViewById(R.id.common_error_iv);
        mEmptyTv = view.findViewById(R.id.common_error_tv);
        // The shared error layout doubles as the empty state, with its own image and no-rooms
        // text.
        mEmptyIv.setImageResource(R.drawable.common_empty_bg);
        mEmptyTv.setText(R.string.no_join_room);
    }

    private void onItemClicked(ChannelInfoVx item) {
        // Skips null items and non-positive channel IDs, so only a positive ID leads to a jump.
        if (item != null && item.getLChannelId() > 0) {
            JumpManager.gotoChannelMain(getActivity(), item.getLChannelId(), RoomConstant.FROM_MY_CHANNEL_LIST);
        }
    }

    private void initData() {

        // Each view creation sends one request; a recreated view sends a new one, and both sit in
        // the same composite until onDestroy.
        mCompositeDisposable.add(
                NS.get(ChannelInterface.class).getUserChannel(
                        new GetUserChannelListVxReq(UserManager.getInstance().createRequestUserId()))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<GetUserChannelListVxRsp>() {
                            @Override
                            public void accept(GetUserChannelListVxRsp getUserChannelListRsp) throws Exception {
                                if (getUserChannelListRsp != null) {
                                    List<ChannelInfoVx> channels = getUserChannelListRsp.getVInfo();
                                    // Only a non-empty list hides the empty state and replaces the
                                    // adapter data; a null or empty list keeps the empty view and
                                    // the old data.
                                    if (channels != null && !channels.isEmpty()) {
                                        mEmptyRl.setVisibility(View.GONE);
                                        mAdapter.setData(channels);
                                    }
                                }

                            }
                        }, new Consumer<Throwable>() {
                            // Errors are dropped here, so a failed request leaves the empty state
                            // showing.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
    }
}
