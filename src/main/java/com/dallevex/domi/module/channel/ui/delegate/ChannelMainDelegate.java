/*
 * Runs the channel page's sticky header, top bar and three-tab pager. attachView builds the views
 * and restores the last tab, which is stored per user and channel in shared preferences; onPause
 * writes it back. The header's scroll listener turns scroll distance into mAlpha, which it shares
 * with updateTopBtnByAlpha to cross-fade the bar's background, its title and its action buttons.
 * Page changes and host events refresh the tab red dots, the post button and the create-room
 * button. Time spent on tab 0 is reported through DataReporter, and PostSendModule callbacks
 * disable the post button while a post is being sent.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.commonlib.widget.LazyFragmentPagerAdapter;
import com.dallevex.commonlib.widget.SizeChangeRelativeLayout;
import com.dallevex.commonlib.widget.SwipeTabView;
import com.dallevex.commonlib.widget.SwipeViewPage;
import com.dallevex.commonlib.widget.scroll.StickyNavLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelConstant;
import com.dallevex.domi.module.channel.ui.ChannelBaseFragment;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.module.home.entity.FragClassifyEntity;
import com.dallevex.domi.module.home.helper.FragClassifyHelper;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.List;

public class ChannelMainDelegate extends FacadeDelegate implements ViewPager.OnPageChangeListener,
        SizeChangeRelativeLayout.SizeChangeListener, View.OnClickListener, PostSendModule.onPostSendListener {
    private static final String TAG = "ChannelMainDelegate";
    private FragmentManager mFragmentManager;
    private CategoryPagerAdapter mPagerAdapter;
    private SwipeTabView mSwipeTabView;
    private SwipeViewPage mSwipeViewPage;
    private CustomTopBar mTopbar;
    private StickyNavLayout mStickyNavLayout;
    private List<FragClassifyEntity> mTabInfoList;
    private TextView mTvCreateRoom;
    private ImageView mPostIv;

    /**
     * Titles for pager positions 0, 1 and 2; other methods assume position 0 is the post page,
     * position 1 carries the room unread dot, and positions 1 and 2 allow room creation.
     */
    private String[] mTabTitles = new String[]{"动态", "讨论", "语音频道"};
    private ImageView mIvTopMore;
    private ImageView mIvTopShare;
    private TextView mTvTopBtn;
    /**
     * Set to 1 when the header is fully expanded and 0 once it has scrolled by the whole top-view
     * height; the scroll listener writes it and updateTopBtnByAlpha reads it.
     */
    private float mAlpha = 1.0f;
    private ChannelViewModel mChannelViewModel;
    private IChannelService mService;
    /**
     * Holds the previously selected tab until onPageSelected overwrites it, so that method can
     * tell whether the user is leaving tab 0.
     */
    private int mCurTabPos = 0;
    /**
     * Preference file and key prefix; the full key also appends the login id and the channel id
     * (see getLastTab).
     */
    private static final String SHAREDPREFERENCES_NAME = "CHANNEL_INFO";
    private static final String KEY_CHANNEL_TAB = "KEY_CHANNEL_TAB";
    private PostSendModule mPostSendModule;
    private boolean mScrollToEnd;

    public ChannelMainDelegate(IFacade facade) {
        super(facade);
        // Fetched in the constructor so every later callback can use the channel service.
        mService = facade.getService(IChannelService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onPageSelected and the red-dot methods dereference this view model, so it must be set
        // before the pager fires callbacks.
        mChannelViewModel = mService.getChannelViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts post-page timing only on tab 0, matching the report made in onPause.
        if (mSwipeViewPage != null && mSwipeViewPage.getCurrentItem() == 0) {
            updateEnterPostPageTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the visible tab so the next attachView for this user and channel reopens it.
        updateLastTab(mService.getChannelId(), mSwipeViewPage.getCurrentItem());
        if (mSwipeViewPage != null && mSwipeViewPage.getCurrentItem() == 0) {
            reportStayedPostPageTime();
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        mTvCreateRoom = view.findViewById(R.id.tv_create_room);
        mTvCreateRoom.setOnClickListener(this);

        mPostIv = view.findViewById(R.id.topic_editor_img);
        mPostIv.setOnClickListener(this);

        // Loaded before the adapter is created because getCount and getItem read this list.
        mTabInfoList = FragClassifyHelper.getChannelPageFragClassify(mService.getChannelId());

        mTopbar = view.findViewById(R.id.common_top_bar);
        mTopbar.setClickable(true);
        initTopBar();

        mStickyNavLayout = view.findViewById(R.id.layout_channel_main);
        mStickyNavLayout.setScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void scrollTo(int x, int y) {
                int topViewHeight = mStickyNavLayout.getTopViewHeight();
                KLog.debug(TAG, "Y: " + y + "topheight: " + topViewHeight);
                // Clamps y to [0, topViewHeight]; e.g. height 200, y 50 gives mAlpha 0.75, and the
                // background then gets (int)(0.25*255) = 63.
                y = y < 0 ? 0 : y;
                y = y > topViewHeight ? topViewHeight : y;
                mAlpha = 1 - (float) y / topViewHeight;
                float alpha = 1 - mAlpha;

                KLog.debug(TAG, "ALPHA: " + mAlpha);

                Drawable bgDrawable = mService.getBgDrawable();
                if (bgDrawable != null) {
                    // mutate() lets this drawable take its own alpha without changing other
                    // drawables that share its state.
                    bgDrawable.mutate().setAlpha((int) (alpha * 255));
                    mTopbar.setBackground(bgDrawable);
                }
                // The title fades in as the header scrolls away, the inverse of mAlpha.
                mTopbar.getTopLeftTextView().setAlpha(alpha);

                updateTopBtnByAlpha();
            }

            @Override
            public void onScrollStateChange(boolean curScrollEnd, int distanceY) {
                KLog.debug(TAG, "onScrollStateChange: " + curScrollEnd + " direction: " + distanceY);
                mScrollToEnd = curScrollEnd;
                // Forwards whether the header has reached its end to every channel fragment.
                updateScrollState(curScrollEnd);
                // A positive distance hides the post button and a negative one shows it; zero
                // leaves it unchanged.
                if (distanceY > 0) {
                    hideOrShowPostBtn(false);
                } else if (distanceY < 0) {
                    hideOrShowPostBtn(true);
                }
            }

            @Override
            public void onStopScroll() {

            }
        });
        // The host activity must be a ChannelActivity; its fragment manager also serves
        // onPostClick and updateScrollState.
        mFragmentManager = ((ChannelActivity) getActivity()).getSupportFragmentManager();
        mPagerAdapter = new CategoryPagerAdapter(mFragmentManager);
        mSwipeTabView = view.findViewById(R.id.swipe_view);
        mSwipeTabView.setTabIndicatorVisible(true);
        mSwipeTabView.setTabArrays(mTabTitles);
        mSwipeTabView.setIndicatorWidth(DensityUtil.dip2px(getActivity(), 40));
        // Tab taps drive the pager, and the pager's onPageSelected drives the tab view back, which
        // keeps the two in sync.
        mSwipeTabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mSwipeViewPage.setCurrentItem(position);
            }
        });
        mSwipeViewPage = view.findViewById(R.id.scroll_content);
        // A limit of 2 keeps all three pages alive from any position.
        mSwipeViewPage.setOffscreenPageLimit(2);
        mSwipeViewPage.setAdapter(mPagerAdapter);
        mSwipeViewPage.setOnPageChangeListener(this);


        // Without a stored value the page opens on tab 1; setCurrentItem(..., false) jumps there
        // with no animation.
        mCurTabPos = getLastTab(mService.getChannelId());
        mSwipeViewPage.setCurrentItem(mCurTabPos, false);


        mPostSendModule = ArkValue.getModule(PostSendModule.class);
        if (mPostSendModule != null && mService != null) {
            // Registered under this channel's id; the onPostSend* callbacks below toggle the post
            // button.
            mPostSendModule.registerListener(mService.getChannelId(), this);
        }

        // Starts timing when the restored tab is the post page.
        if (mCurTabPos == 0) {
            updateEnterPostPageTime();
        }
    }

    private void initTopBar() {
        mTopbar.getTitleTextView().setVisibility(View.GONE);
        mTopbar.getTopLeftImage().setVisibility(View.VISIBLE);
        mTopbar.getTopLeftTextView().setVisibility(View.VISIBLE);
        // The title starts transparent, matching the unscrolled state where alpha is 0.
        mTopbar.getTopLeftTextView().setAlpha(0f);

        mIvTopShare = mTopbar.getActionBtn1();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvTopShare.getLayoutParams();
        // Adds a dp_16 right margin to the share button.
        lp.setMargins(0, 0, (int) ResourceUtils.getDimen(getActivity(), R.dimen.dp_16), 0);
        mIvTopShare.setImageResource(R.drawable.ic_channel_top_share);
        mIvTopShare.setVisibility(View.VISIBLE);
        mIvTopShare.setOnClickListener(this);

        mIvTopMore = mTopbar.getActionBtn2();
        mIvTopMore.setImageResource(R.drawable.ic_channel_top_more);
        mIvTopMore.setOnClickListener(this);
        // Stays hidden until refreshViewState finds the user is a member.
        mIvTopMore.setVisibility(View.GONE);

        FrameLayout actionMore = mTopbar.getActionMore();
        actionMore.setVisibility(View.GONE);
        // Inflated with attachToRoot false so the root gets FrameLayout params, which are then
        // centered vertically before the view is added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_channel_top, actionMore, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        mTvTopBtn = view.findViewById(R.id.tv_top_join);
        mTvTopBtn.setOnClickListener(this);
        params.gravity = Gravity.CENTER_VERTICAL;
        actionMore.addView(view, params);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
        // Passes the drag offsets on so the tab indicator follows the finger.
        mSwipeTabView.updateIndicatorByCoordinate(position, positionOffset, positionOffsetPix);
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0) {
            return;
        }
        mSwipeTabView.setCurrentItem(position);
        if (position == 0) {
            mPostIv.setVisibility(View.VISIBLE);
            // Entering tab 0 clears the unread-topic count, so refreshTopicRedDot below hides the
            // tab-0 dot.
            mChannelViewModel.mUnreadTopicLiveData.setValue(0);

            updateEnterPostPageTime();
        } else {
            mPostIv.setVisibility(View.GONE);
            // mCurTabPos still holds the old tab here, so stay time is reported only when leaving
            // tab 0.
            if (mCurTabPos == 0) {
                reportStayedPostPageTime();
            }
        }
        // Read back from the tab view after setCurrentItem above.
        mCurTabPos = mSwipeTabView.getCurrentItem();
        updateRoomCreateState();
        refreshTopicRedDot();
    }

    @Override
    public void handleEvent(int msgWhat, Bundle bundle) {
        super.handleEvent(msgWhat, bundle);
        switch (msgWhat) {
            case ChannelConstant.EVENT_KEY_CHANNEL_INFO_CHANGE:
                // A channel info change redraws the title, the member-only buttons and the join
                // button.
                refreshViewState();
                break;
            case ChannelConstant.EVENT_KEY_ROOM_UNREAD_MSG_CHANGE:
                refreshRoomRedDot();
                refreshTopicRedDot();
                break;
        }
    }

    private void refreshRoomRedDot() {
        // Example: unread 5, iAccept 1, acceptUnread 3 shows a count badge of 3 on tab 1; with
        // iAccept 0 or acceptUnread 0 a plain dot shows instead.
        int unreadNum = mChannelViewModel.mUnreadNumLiveData.getValue();
        int acceptUnreadNum = mChannelViewModel.mAcceptUnreadNumLiveData.getValue();
        boolean isAccept = mService.getChannelData() != null
                && mService.getChannelData().mChannelSetInfo != null
                && mService.getChannelData().mChannelSetInfo.iAccept == 0;
        if (unreadNum <= 0) {
            mSwipeTabView.showRedDot(1, false);
            mSwipeTabView.showUnreadRedDot(1, 0);
        } else if (isAccept || acceptUnreadNum <= 0) {
            mSwipeTabView.showRedDot(1, true);
        } else {
            mSwipeTabView.showUnreadRedDot(1, acceptUnreadNum);
        }
    }

    private void refreshViewState() {
        ChannelData channelData = mService.getChannelData();
        if (channelData != null) {
            ChannelInfoVx channelInfo = channelData.mChannelInfo;
            // The channel name becomes the top-bar title, which the scroll listener fades in.
            mTopbar.getTopLeftTextView().setText(channelInfo.getSName());
            if (mService.isMeChannelMember()) {
                mIvTopMore.setVisibility(View.VISIBLE);
            } else {
                mIvTopMore.setVisibility(View.GONE);
            }
        }
        // The join button lives in the action-more container; it is disabled once the user has
        // joined.
        if (mService.shouldShowJoinBtn()) {
            mTopbar.getActionMore().setVisibility(View.VISIBLE);
            if (mService.isMeChannelMember()) {
                mTvTopBtn.setText(getActivity().getText(R.string.joined));
                mTvTopBtn.setEnabled(false);
            } else {
                mTvTopBtn.setText(getActivity().getText(R.string.join));
                mTvTopBtn.setEnabled(true);
            }
        } else {
            mTopbar.getActionMore().setVisibility(View.GONE);
        }
        // Reapplies the current scroll alpha so the visibilities just set match the header
        // position.
        updateTopBtnByAlpha();
        updateRoomCreateState();
    }

    private void updateTopBtnByAlpha() {
        if (mService.shouldShowJoinBtn()) {
            // Example: mAlpha 0.4 draws share and more at 0.4 and join at 0.6; visibility swaps
            // only at exactly 0 or 1.
            float alpha2 = 1 - mAlpha;
            mIvTopMore.setAlpha(mAlpha);
            mIvTopShare.setAlpha(mAlpha);
            mTvTopBtn.setAlpha(alpha2);
            if (mAlpha == 0) {
                mIvTopShare.setVisibility(View.GONE);
                mIvTopMore.setVisibility(View.GONE);
                mTopbar.getActionMore().setVisibility(View.VISIBLE);
            }
            if (mAlpha == 1) {
                if (mService.isMeChannelMember()) {
                    mIvTopMore.setVisibility(View.VISIBLE);
                } else {
                    mIvTopMore.setVisibility(View.GONE);
                }
                mIvTopShare.setVisibility(View.VISIBLE);
                mTopbar.getActionMore().setVisibility(View.GONE);
            }
        }
    }

    private void updateRoomCreateState() {
        // Room creation shows on tab 1 or 2, and only for a creator or manager.
        if ((mSwipeViewPage.getCurrentItem() == 1 || mSwipeViewPage.getCurrentItem() == 2)
                && mService.isMeCreaterOrManager()) {
            mTvCreateRoom.setVisibility(View.VISIBLE);
        } else {
            mTvCreateRoom.setVisibility(View.GONE);
        }
    }

    private void refreshTopicRedDot() {
        int unreadTopicCount = mChannelViewModel.mUnreadTopicLiveData.getValue();
        // The topic dot on tab 0 shows only while another tab is selected.
        if (unreadTopicCount > 0 && mSwipeViewPage.getCurrentItem() != 0) {
            mSwipeTabView.showRedDot(0, true);
        } else {
            mSwipeTabView.showRedDot(0, false);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSizeChange(int w, int h) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_action_btn1:
                onShareClick();
                break;
            case R.id.common_action_btn2:
                onTopMoreClick();
                break;
            case R.id.topic_editor_img:
                onPostClick();
                break;
            case R.id.tv_create_room:
                goCreateRoom();
                break;
            case R.id.tv_top_join:
                // Joining is not handled here; it goes to the facade host as an event with no
                // bundle.
                mFacade.getFacadeHost().dispatchEvent(ChannelConstant.COMMAND_KEY_JOIN_CHANNEL_EVENT, null);
                break;
        }
    }

    private void goCreateRoom() {
        JumpManager.gotoChannelRoomCreate(getActivity(), mService.getChannelId());
    }

    private void onPostClick() {
        if (mFragmentManager != null) {
            // Fans the click out to each ChannelBaseFragment in the activity's manager, including
            // off-screen pages.
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChannelBaseFragment) {
                        ((ChannelBaseFragment) fragment).onPostBtnClick();
                    }
                }
            }
        }
    }

    private void updateScrollState(boolean isScrollToEnd) {
        if (mFragmentManager != null) {
            // Same fan-out as onPostClick, carrying the header's end state.
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f instanceof ChannelBaseFragment) {
                        ((ChannelBaseFragment) f).onHeadScrollStateChange(isScrollToEnd);
                    }
                }
            }
        }
    }

    private void onTopMoreClick() {
        // Only members open the settings page.
        if (mService.isMeChannelMember()) {
            JumpManager.gotoChannelSetting(getActivity(), mService.getChannelData().mChannelInfo);
        }
    }

    private void onShareClick() {
        // Sharing is done by a sibling delegate looked up through the facade, and the click is
        // reported afterwards.
        ChannelShareDelegate shareDelegate = mFacade.getDelegate(ChannelShareDelegate.class);
        shareDelegate.onShareBtnClick();
        DataReporter.reportDataMap("usr/click/share", "from", "room");
    }

    private class CategoryPagerAdapter extends LazyFragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Each position maps to a list entry whose fragment class is instantiated by name with
            // that entry's bundle.
            FragClassifyEntity info = mTabInfoList.get(position);
            Bundle bundle = info.getBundle();
            return Fragment.instantiate(getActivity(), info.getFragClass().getName(), bundle);
        }

        @Override
        public int getCount() {
            return mTabInfoList.size();
        }
    }

    private int getLastTab(long channelId) {
        // Example: login id 42 and channel 7 give the key "KEY_CHANNEL_TAB427".
        String uid = UserManager.getInstance().getLoginDomiId() + "";
        return SharedPreferenceManager.ReadIntPreferences(SHAREDPREFERENCES_NAME, KEY_CHANNEL_TAB + uid + channelId, 1);
    }

    private void updateLastTab(long channelId, int tab) {
        String uid = UserManager.getInstance().getLoginDomiId() + "";
        SharedPreferenceManager.WriteIntPreferences(SHAREDPREFERENCES_NAME, KEY_CHANNEL_TAB + uid + channelId, tab);
    }


    private void hideOrShowPostBtn(boolean isSetVisiable) {

        if (mPostIv != null) {
            // The button can be shown only on tab 0; the early returns skip redundant visibility
            // changes.
            if (isSetVisiable && mSwipeViewPage.getCurrentItem() == 0) {
                if (mPostIv.getVisibility() == View.VISIBLE) {
                    return;
                }
                mPostIv.setVisibility(View.VISIBLE);
            } else {
                if (mPostIv.getVisibility() == View.GONE) {
                    return;
                }
                mPostIv.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onPostSendStart(String sendMsg) {
        // The post button stays disabled while a post is sending; both success and failure
        // re-enable it.
        mPostIv.setEnabled(false);
        mPostIv.setImageResource(R.drawable.ic_topic_editor_unenable);
    }

    @Override
    public void onPostSendProcess() {
    }

    @Override
    public void onPostSendSucess() {
        mPostIv.setEnabled(true);
        mPostIv.setImageResource(R.drawable.ic_topic_editor_enable);
    }

    @Override
    public void onPostFailed(String reason) {
        mPostIv.setEnabled(true);
        mPostIv.setImageResource(R.drawable.ic_topic_editor_enable);
    }

    private void updateEnterPostPageTime() {
        // Starts the post-page timer that reportStayedPostPageTime later reports under the same
        // key.
        DataReporter.updateEnterPageTime("usr/time/post");
    }

    private void reportStayedPostPageTime() {
        DataReporter.reportStayedTime("usr/time/post");
    }
}
