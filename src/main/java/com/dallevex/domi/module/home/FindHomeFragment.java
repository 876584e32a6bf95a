/*
 * Hosts two swipeable sub-tabs inside a main-screen tab. A SwipeTabView strip is paired with a
 * SwipeViewPage whose pages are instantiated from FragClassifyHelper's list. Tab taps move the
 * pager and pager scrolls move the indicator, which keeps the two in step. The fragment also
 * drives exposure and stay-time statistics: a timer starts when the page or a sub-tab is entered
 * and its elapsed time is reported on leaving. mCurMainTab, fed by MainTabClickEvent, tells
 * whether this page is the active main tab, and onPause and onResume close and reopen the timers
 * only while it is.
 */
package com.dallevex.domi.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.StatusBarUtil;
import com.dallevex.commonlib.widget.LazyFragmentPagerAdapter;
import com.dallevex.commonlib.widget.SwipeTabView;
import com.dallevex.commonlib.widget.SwipeViewPage;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.module.home.entity.FragClassifyEntity;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.home.helper.FragClassifyHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class FindHomeFragment extends DelegateFragment implements ViewPager.OnPageChangeListener {
	private String[] mTabTitles = {"广场", "圈子"};
	private SwipeViewPage mSwipeViewPage;
	private SwipeTabView mSwipeTabView;
	private CategoryPagerAdapter mPagerAdapter;
	private FragmentManager mFragmentManager;
	private List<FragClassifyEntity> mTabInfoList;

	/**
	 * Index of the active main tab, where 1 is this page. It is seeded from MainActivity in
	 * initView and updated by each MainTabClickEvent.
	 */
	private int mCurMainTab = 0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page list is fixed here; the adapter's count and items both read it.
		mTabInfoList = FragClassifyHelper.getHomeFindFragClassify();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_find, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		mFragmentManager = getChildFragmentManager();
		// 获取适配器
		mPagerAdapter = new CategoryPagerAdapter(mFragmentManager);

		mSwipeTabView = view.findViewById(R.id.swipe_view);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSwipeTabView.getLayoutParams();
		// A top margin equal to the status bar height places the tab strip below the status bar.
		params.setMargins(0, StatusBarUtil.getStatusBarHeight2(getContext()), 0, 0);
		mSwipeTabView.setLayoutParams(params);
		mSwipeTabView.requestLayout();
		mSwipeTabView.setTabIndicatorVisible(true);
		mSwipeTabView.setTabArrays(mTabTitles);
		mSwipeTabView.setIndicatorHeight((int) ResourceUtils.getDimen(getContext(), R.dimen.dp_3));
		mSwipeTabView.setIndicatorConerRadius((int) ResourceUtils.getDimen(getContext(), R.dimen.dp_1_point_5));
		mSwipeTabView.setTabItemStyle(0, R.color.selector_find_tab_text_color, 18, true);
		mSwipeTabView.setIndicatorWidth(DensityUtil.dip2px(getActivity(), 16));
		mSwipeTabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				mSwipeViewPage.setCurrentItem(position);
			}
		});

		mSwipeViewPage = view.findViewById(R.id.fragment_container);
		mSwipeViewPage.setOffscreenPageLimit(2);
		mSwipeViewPage.setAdapter(mPagerAdapter);
		mSwipeViewPage.setOnPageChangeListener(this);
		mSwipeViewPage.setCurrentItem(0, false);
		// The cast requires the host activity to be MainActivity.
		mCurMainTab = ((MainActivity)getActivity()).getCurrentTabIndex();
	}

	private class CategoryPagerAdapter extends LazyFragmentPagerAdapter {

		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Fragment getItem(ViewGroup container, int position) {
			FragClassifyEntity fragClassifyInfo = mTabInfoList.get(position);
			Bundle args = fragClassifyInfo.getBundle();
			return Fragment.instantiate(
					getActivity(),
					fragClassifyInfo.getFragClass().getName(),
					args);
		}

		@Override
		public int getCount() {
			return mTabInfoList.size();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
	                           int positionOffsetPixels) {
		mSwipeTabView.updateIndicatorByCoordinate(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (position < 0) {
			return;
		}

		mSwipeTabView.setCurrentItem(position);

		if (position == 0) {
			reportSqureShowEvent();
			reportRoomListStayTime();
			updateEnterSquareTime();
		} else if (position ==1) {
			reportRoomListShowEvent();
			reportSqureStayTime();
			updateEnterRoomListTime();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mCurMainTab == 1) {
			reportFindHomeStayTime();
			int position = mSwipeTabView.getCurrentItem();
			if (position == 0) {
				reportSqureStayTime();
			} else if (position == 1) {
				reportRoomListStayTime();
			}
		}
	}

	/**
	 * Mirrors onPause by restarting the overall timer and the current sub-tab's timer, again only
	 * when main tab 1 is active.
	 */
	public void onResume() {
		super.onResume();

		if(mCurMainTab == 1) {
			updateEnterFindHomeTime();
			int position = mSwipeTabView.getCurrentItem();
			if (position == 0) {
				updateEnterSquareTime();
			} else if (position == 1) {
				updateEnterRoomListTime();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(MainTabClickEvent event) {
		// Main tab 1 means this page was entered: report exposure and start the overall and current
		// sub-tab's timers. Leaving from tab 1 closes the overall timer.
		if (event.pos == 1) {

			reportFindHomeShowEvent();
			updateEnterFindHomeTime();

			int pos = mSwipeTabView.getCurrentItem();
			if (pos == 0) {
				updateEnterSquareTime();
				reportSqureShowEvent();
			} else if (pos == 1) {
				updateEnterRoomListTime();
				reportRoomListShowEvent();
			}
		} else {
			// Only a departure from tab 1 reports anything, so moving between other main tabs
			// sends no statistics.
			if (mCurMainTab == 1) {
				reportFindHomeStayTime();
			}
		}

		// Stored after handling so the check above sees the tab being left. Going from 1 to 0
		// reports the stay time and then stores 0.
		mCurMainTab = event.pos;
	}

	//广场页面曝光
	private void reportFindHomeShowEvent() {
		DataReporter.reportData("sys/pageshow/squarepage");
	}

	//聊天室 Tab 页面的曝光
	private void reportRoomListShowEvent() {
		DataReporter.reportData("sys/pageshow/roomlist/squarepage");
	}

	//广场 Tab 页面曝光
	private void reportSqureShowEvent() {
		DataReporter.reportData("sys/pageshow/recommand/squarepage");
	}

	//进入广场
	private void updateEnterFindHomeTime() {
		DataReporter.updateEnterPageTime("usr/time/explore");
	}

	//进入广场Tab页面
	private void updateEnterSquareTime() {
		DataReporter.updateEnterPageTime("usr/time/square/explore");
	}

	//进入聊天室Tab页面
	private void updateEnterRoomListTime() {
		DataReporter.updateEnterPageTime("usr/time/roomlist/explore");
	}

	//广场页耗时
	private void reportFindHomeStayTime() {
		// Shares its key with updateEnterFindHomeTime, so the two calls bracket one stay on the
		// page.
		DataReporter.reportStayedTime("usr/time/explore");
	}
	private void reportRoomListStayTime() {
		//聊天室Tab页耗时
		DataReporter.reportStayedTime("usr/time/roomlist/explore");
	}
	private void reportSqureStayTime() {
		//广场Tab页耗时
		DataReporter.reportStayedTime("usr/time/square/explore");
	}

}
