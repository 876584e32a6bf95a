/*
 * Shows the recommendation square as a two-column grid whose adapter holds banner data and
 * recommended channels. A GroundPresenter loads the data and answers through the view interface:
 * showList on success, otherwise showEmptyView or showErrorView, along with stopRefresh. The
 * fragment asks for refreshes from pull-to-refresh, from the retry button and each time the page
 * becomes visible. The grid is re-bound whenever the chat module's current channel list changes
 * and on every resume. Banner taps are reported and routed through BannerHelper, and channel taps
 * open the channel page.
 */
package com.dallevex.domi.module.home;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.DOMI.BannerRecommend;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRecommend;
import com.duowan.DOMI.GetRecommendRsp;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.widget.ptr.PtrClassicFrameLayout;
import com.dallevex.commonlib.widget.ptr.PtrDefaultHandler;
import com.dallevex.commonlib.widget.ptr.PtrFrameLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.module.home.adapter.GroundListAdapter;
import com.dallevex.domi.module.home.helper.BannerHelper;
import com.dallevex.domi.module.home.mvp.GroundPresenter;
import com.dallevex.domi.module.home.mvp.IGroundContract;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindChannelFragment extends DelegateFragment implements IGroundContract.IGroundView, BannerHelper.BannerItemClickListener, GroundListAdapter.OnItemClickListener {
	public static final String TAG = "PlaygroundFragment";
	private PtrClassicFrameLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private LoadViewHelper mLoadViewHelper;
	private GroundListAdapter mAdapter;

	private BannerHelper mBannerHelper;

	private IGroundContract.IGroundPresenter mPresenter;
	private boolean isViewInit = false;
	private ChatModule mChatModule;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter and chat module are created before any view exists, so they are ready for
		// the view callbacks and the observer below.
		mPresenter = new GroundPresenter(this);
		mChatModule = ArkValue.getModule(ChatModule.class);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_ground, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);

		// The observer is tied to the fragment, not to its view, so onDestroyView removes it
		// explicitly. Without that, each recreated view would add another observer.
		mChatModule.mCurChannelList.observe(this, new Observer<List<ChannelInfoVx>>() {
			@Override
			public void onChanged(@Nullable List<ChannelInfoVx> channelInfoVxes) {
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onVisibleToUser() {
		super.onVisibleToUser();
		KLog.debug(TAG, "onVisibleToUser");

		if (mLayoutManager != null) {
			mLayoutManager.scrollToPosition(0);
		}

		if (mRefreshLayout != null) {
			mRefreshLayout.autoRefresh();
		}

		if (mPresenter != null) {
			mPresenter.refresh();
		}
	}

	/**
	 * The loading view stays up from here until showList or an error callback replaces it. The
	 * retry button on the error views calls the same refresh as a pull.
	 */
	private void initView(View rootView) {
		mLoadViewHelper = new LoadViewHelper(getContext());
		mLoadViewHelper.attachView(rootView);
		mLoadViewHelper.setRefreshBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.refresh();
			}
		});
		mLoadViewHelper.showLoadingView();

		mRefreshLayout = rootView.findViewById(R.id.common_pulltorefresh_layout);
		mRefreshLayout.setKeepHeaderWhenRefresh(true);
		mRefreshLayout.disableWhenHorizontalMove(true);
		mRefreshLayout.setRefreshEnable(true);
		mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onPreRefresh() {
				super.onPreRefresh();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frameLayout) {
				mPresenter.refresh();
			}
		});

		// Two-column grid.
		mLayoutManager = new GridLayoutManager(getContext(), 2);
		mRecyclerView = rootView.findViewById(R.id.recyclerview);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new GroundListAdapter(getContext());
		mAdapter.setOnItemClickListener(this);

		// The banner helper is handed to the adapter, and banner clicks come back to onItemClick
		// here.
		mBannerHelper = new BannerHelper(getActivity());
		mBannerHelper.setItemClickListener(this);
		mAdapter.setBannerHelper(mBannerHelper);

		mRecyclerView.setAdapter(mAdapter);

		isViewInit = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mChatModule.mCurChannelList.removeObservers(this);
		isViewInit = false;
	}

	@Override
	public IGroundContract.IGroundPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public boolean isInvalid() {
		// The view counts as invalid when there is no host activity or it is finishing.
		return getActivity() == null || getActivity().isFinishing();
	}

	@Override
	public void showList(GetRecommendRsp rsp) {
		mAdapter.setBannerData(rsp.getVRecBanner());
		mAdapter.setChannelListData(rsp.getVRecChannel());
		mLoadViewHelper.showNormalView();
	}

	@Override
	public void showEmptyView() {
		if (mLoadViewHelper != null) {
			mLoadViewHelper.showEmptyView();
		}
	}

	@Override
	public boolean isListEmpty() {
		return mAdapter != null &&
				mAdapter.getBannerList().isEmpty() &&
				mAdapter.getChannelList().isEmpty();
	}

	@Override
	public void stopRefresh() {
		if (mRefreshLayout != null) {
			mRefreshLayout.refreshComplete();
		}
	}

	@Override
	public void showErrorView(boolean isNetError, String errMsg) {
		if (isNetError) {
			mLoadViewHelper.showNetErrorView();
		} else {
			mLoadViewHelper.showFailView();
		}
	}

	@Override
	public void showLoadingView() {
		mLoadViewHelper.showLoadingView();
	}

	@Override
	public void onItemClick(View view, int pos, BannerRecommend bannerRecommend) {
		Map<String, String> map = new HashMap<>();
		map.put("banner", "" + bannerRecommend.getLId());
		DataReporter.reportData("usr/click/banner/squarepage", map);
		BannerHelper.handleBannerJump(getContext(), bannerRecommend, 10000);
	}

	@Override
	public void onItemSelected(int i, BannerRecommend bannerRecommend) {

	}

	@Override
	public void onChannelItemClick(ChannelRecommend channelRecommend) {
		JumpManager.gotoChannelMain(getActivity(), channelRecommend.lChannelId, RoomConstant.FROM_MAIN_GROUND);
	}
}
