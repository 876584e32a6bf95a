/*
 * Runs the home screen: a ViewPager of tab fragments built on demand, driven by a bottom tab bar,
 * plus the duties the app needs at launch. onCreate loads the tab list, builds the pager and bar,
 * handles the launching intent (logout requests and push or link jumps), and starts the update and
 * log-upload checks. The code watches for the account being signed in on another device through
 * kick notices, foreground events and network reconnection, and each of these paths ends in
 * handleLoginKickEvent. On a window's first focus it runs the signature and root checks. On each
 * focus it may read an invite link from the clipboard, at most once per app version code, and
 * after a server lookup open a room, post, video-call or video-game invite dialog.
 */
package com.dallevex.domi.module.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.GetChannelRoomBaseInfoVxReq;
import com.duowan.DOMI.GetChannelRoomBaseInfoVxRsp;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetOnlineSteReq;
import com.duowan.DOMI.GetOnlineSteRsp;
import com.duowan.DOMI.HeartBeatSte;
import com.duowan.DOMI.KickDeviceNotice;
import com.duowan.DOMI.QueryPostByPostIdReq;
import com.duowan.DOMI.QueryPostByPostIdRsp;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.ThreadUtils;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.VersionUtil;
import com.dallevex.commonlib.widget.LazyFragmentPagerAdapter;
import com.dallevex.domi.R;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.application.event.AppForeGroundEvent;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.entity.FragTabClassifyEntity;
import com.dallevex.domi.module.home.event.MainTabClickEvent;
import com.dallevex.domi.module.home.helper.FragClassifyHelper;
import com.dallevex.domi.module.home.widget.FragmentTabBar;
import com.dallevex.domi.module.videocall.manager.FloatWindowMgr;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.JumpFilter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.push.MessageHandler;
import com.dallevex.domi.thirdparty.mobileauth.MobileAuthHelper;
import com.dallevex.domi.utils.AppUpdateHelper;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.MobileSecurity;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.hal.Hal;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Tab ids from the bar are turned into pager positions by showIndex, so the bar and the pager stay
 * in step only through onTabClick and showIndex.
 */
public class MainActivity extends BaseUiActivity implements FragmentTabBar.OnMainTabClick {
    private static final String TAG = "MainActivity";
    public static final String KEY_IS_LOGOUT_ACTION = "KEY_IS_LOGOUT_ACTION";

    private ViewPager mViewPager;
    private CategoryPagerAdapter mPageAdapter;
    private FragmentTabBar mFragTabBar;
    private List<FragTabClassifyEntity> mTabInfoList;
    /**
     * Wall-clock milliseconds of the back press that last showed the exit toast; 0 means no exit
     * is pending.
     */
    private long lastKeyBackTime = 0;
    private Toast mBackToast;

    /**
     * Static, so it outlives a single instance within the process; onCreate sets it back to true
     * so each new instance runs the security checks on its first focus.
     */
    private static boolean mIsFirstShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mIsFirstShow = true;
        // Must be loaded before initView, because the adapter's getCount and getItem read this
        // list directly.
        mTabInfoList = FragClassifyHelper.getHomePageFragTabClassify();
        initView();
        // Later intents reach the same handler through onNewIntent, so logout and jump extras work
        // both on cold start and when the activity is reused.
        handleIntent(getIntent());
        AppUpdateHelper.checkForUpdate(this);
        // Runs the feedback query on a background thread after a 2000 ms delay, so it stays off
        // the startup path.
        queryIsNeedUploadLog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.debug(TAG, "onNewIntent");
        // Replaces the stored intent so later getIntent calls return this newest one rather than
        // the launching intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        KLog.debug(TAG, "onRestoreInstanceState");
    }

    /**
     * Reports the launch source first, then handles a logout request, then any bundled jump
     * action. finish() does not return from this method, so an "extra_datas" jump in the same
     * intent is still handled after the logout path.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        reportSystemAppShow(intent);
        if (intent.getBooleanExtra(KEY_IS_LOGOUT_ACTION, false)) {
            // 退出登录并跳转到登录页
            UserManager.getInstance().logout();
            // Picks the login screen: if mobile auth knows no current phone number, SMS login
            // opens; otherwise quick login opens.
            if (TextUtils.isEmpty(MobileAuthHelper.getInstance().getCurPhone())) {
                JumpManager.gotoSmsLogin(this, null);
            } else {
                JumpManager.gotoQuickLogin(this, null);
            }
            this.finish();
        }
        if (intent.hasExtra("extra_datas")) {
            JumpManager.handleJumpAction(this, intent.getBundleExtra("extra_datas"));
        }
    }

    /**
     * Sends exactly one "sys/pageshow/app" event per intent. EXTRA_FROM equal to the push value
     * gives "push" and the out-link value gives "wap". A missing bundle or any other value falls
     * through to "desktop". The returns inside the switch keep the desktop report from also being
     * sent.
     */
    private void reportSystemAppShow(Intent intent) {
        if (intent.hasExtra("extra_datas")) {
            switch (intent.getBundleExtra("extra_datas").getInt("EXTRA_FROM", 0)) {
                //后台push from
                case JumpFilter.FROM_PUSH_NOTIFY:
                    DataReporter.reportDataMap("sys/pageshow/app", "from", "push");
                    return;
                //wap from
                case JumpFilter.FROM_OUT_LINK:
                    DataReporter.reportDataMap("sys/pageshow/app", "from", "wap");
                    return;
            }
        }
        DataReporter.reportDataMap("sys/pageshow/app", "from", "desktop");
    }

    private void initView() {
        mPageAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.homepage_viewpager);
        // With the four positions showIndex can choose, a limit of 3 keeps every other page
        // attached once it has been created, so switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPageAdapter);
        // showIndex expects a tab id, not a position; at this point it moves the pager and posts
        // the sticky tab event before the tab bar is set up below.
        showIndex(0);
        mFragTabBar = (FragmentTabBar) findViewById(R.id.homepage_tabbar);
        mFragTabBar.setupTabBar(mTabInfoList);
        mFragTabBar.setOnMainTabClick(this);
        // Marks tab 0 as selected on the bar, then performs its click so the bar's own click
        // handling also runs for the first tab.
        mFragTabBar.setCurrentItem(0);
        mFragTabBar.preformItemClick(0);
    }

    /**
     * Takes a bar position. The bar's selection is set first and the click is then performed, so
     * the page switch goes through the bar's click path instead of moving the pager directly.
     */
    public void switchToTargetTab(int index) {
        mFragTabBar.setCurrentItem(index);
        mFragTabBar.preformItemClick(index);
    }


    @Override
    protected boolean isEnableSideMenu() {
        return false;
    }

    /**
     * Creates one fragment per entry of mTabInfoList, in list order, only when the lazy base
     * adapter asks for that position.
     */
    private class CategoryPagerAdapter extends LazyFragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            FragTabClassifyEntity entity = mTabInfoList.get(position);

            Bundle args = new Bundle();
            // The fragment is built by reflection from its class name with an empty argument
            // bundle, so every tab fragment class needs a public no-argument constructor.
            return Fragment.instantiate(getActivity(), entity.getFragClass().getName(), args);
        }

        @Override
        public int getCount() {
            return mTabInfoList.size();
        }
    }

    /**
     * Reports clicks only for the primary and message tabs, then switches the pager using the
     * entity's id. The method returns true in every case.
     */
    @Override
    public boolean onTabClick(FragTabClassifyEntity classifyEntity, int lastFlag) {

        switch (classifyEntity.getId()) {
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_PRIMARY:
                DataReporter.reportData("usr/click/findsome/bottombar");
                break;
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_MSG:
                DataReporter.reportData("usr/click/news/bottombar");
                break;
            default:

                break;
        }
        showIndex(classifyEntity.getId());
        return true;
    }

    @Override
    public void onDoubleTabClick(FragTabClassifyEntity classifyEntity) {

    }

    /**
     * Maps a tab id to pager position 0 to 3; any id not listed falls back to 0. For example,
     * FRAG_ID_HOME_PAGE_MSG gives position 2. The switch is not animated.
     */
    public void showIndex(int id) {
        int index = 0;
        switch (id) {
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_PRIMARY:
                index = 0;
                break;
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_PLAYGROUND:
                index = 1;
                break;
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_MSG:
                index = 2;
                break;
            case FragClassifyHelper.FRAG_ID_HOME_PAGE_MINE:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
        // Guards calls that arrive before initView has created the pager.
        if (mViewPager != null) {//如果没有回调过 保护点
            mViewPager.setCurrentItem(index, false);
            // Posted as sticky, so subscribers that register later still get the latest tab
            // position.
            EventBusManager.postSticky(new MainTabClickEvent(index));
        }
    }

    /**
     * Returns 0 until the pager exists, which matches the tab that initView shows first.
     */
    public int getCurrentTabIndex() {
        if (mViewPager != null) {//如果没有回调过 保护点
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * An open side menu is closed first. Otherwise exit needs two presses within 2000 ms. Example:
     * a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 ms is 1,500 apart
     * and exits. A second press at 12,500 ms instead is 2,500 apart, so it shows the toast again
     * and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (isSideMenuOpen()) {
            hideSideMenu();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastKeyBackTime > 2000) {
            // Cancels the previous toast so repeated slow presses do not queue several toasts.
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            mBackToast = Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG);
            mBackToast.show();
            lastKeyBackTime = now;
        } else {
            // Clears the stored time before the process is ended with System.exit rather than
            // finished normally.
            lastKeyBackTime = 0;
            System.exit(0);
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        KLog.debug(TAG, "onLogout");
    }

    @Override
    public boolean isInvalid() {
        return isFinishing();
    }


    /**
     * Acts only when the notice names the account that is currently signed in; notices for any
     * other id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(KickDeviceNotice event) {
        if (event.getLDomiId() == UserManager.getInstance().getLoginDomiId()) {
            KLog.debug(TAG, "KickDeviceNotice current sguid: " + Hal.getLiveLaunchBiz().getGuid());
            KLog.debug(TAG, "KickDeviceNotice: " + event.getLDomiId() + " guid: " + event.getSGuid());
            handleLoginKickEvent();
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AppForeGroundEvent event) {
        // If a kick was already recorded while the app was away, it goes straight to logout.
        // Otherwise it asks the server whether another device holds the session.
        if (event.mIsAppForeGround) {
            //处于前台
            if (UserManager.getInstance().isIsKickByOther()) {
                JumpManager.goLogout(getActivity());
                return;
            }
            KLog.debug(TAG, "on app foreground");
            checkOnlineState();
        }
    }

    @Override
    protected void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        KLog.debug(TAG, "onNetworkConnected");
        checkOnlineState();
    }
    /**
     * Runs only when the network is connected and a user is signed in. The server returns
     * heartbeat states for the account. Entries with login type 1 or 5 are never counted as a
     * conflict. The first remaining entry with the same account id but a different device guid
     * counts as a kick. Example: entries (type 1, other guid) and (type 3, same id, other guid):
     * the first is skipped, the second marks a kick.
     */
    private void checkOnlineState() {
        if (NetworkManager.isNetworkConnected(this) && UserManager.getInstance().isLogined()) {
            NS.get(AccountInterface.class).getOnlineSte(new GetOnlineSteReq(UserManager.getInstance().createRequestUserId(),
                    UserManager.getInstance().getLoginDomiId())).compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<GetOnlineSteRsp>() {
                        @Override
                        public void accept(GetOnlineSteRsp getOnlineSteRsp) throws Exception {
                            boolean bKick = false;
                            for (HeartBeatSte beatSte : getOnlineSteRsp.getVSte()) {
                                KLog.debug(TAG, "checkOnlineState: " + beatSte.toString());
                                KLog.debug(TAG, "Guid: " + Hal.getLiveLaunchBiz().getGuid());
                                if (beatSte.getILoginType() == 5 || beatSte.getILoginType() == 1) {
                                    continue;
                                }
                                // A session belongs to this device when its guid equals the one
                                // reported by Hal's live launch component; any other guid for the
                                // same account counts as another device.
                                if (beatSte.getLDomiID() == UserManager.getInstance().getLoginDomiId() && !beatSte.getSGuid().equals(Hal.getLiveLaunchBiz().getGuid())) {
                                    bKick = true;
                                    break;
                                }
                            }

                            KLog.debug(TAG, "login on other device: " + bKick);
                            if (bKick) {
                                handleLoginKickEvent();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only printed and not retried; the next foreground event
                            // or network reconnect runs the check again.
                            throwable.printStackTrace();
                        }
                    });
        }
    }
    /**
     * Sets the kick flag first so that a later foreground event sends the user straight to logout.
     * In the background the account is logged out and a notice is shown. In the foreground the
     * logout jump opens instead.
     */
    private void handleLoginKickEvent() {
        UserManager.getInstance().setIsKickByOther(true);
        if (!DomiApplication.isForeGround()) {
            //在后台的话, 登出应用.
            UserManager.getInstance().logout();
            MessageHandler.showKickLoginNotice();
        } else {
            JumpManager.goLogout(getActivity());
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Hides the floating video window together with the activity, so it does not stay on
        // screen after the home screen is gone.
        FloatWindowMgr.INSTANCE.hide();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KLog.debug(TAG, "onWindowFocusChanged: "+ hasFocus+ "    mIsFirstShow:" + mIsFirstShow);
        // Tried on every focus gain; the preference check inside showEnterRoomDialog limits it to
        // one real attempt per version.
        if (hasFocus) {
            showEnterRoomDialog();
        }
        if (mIsFirstShow && hasFocus) {
            mIsFirstShow = false;
            MobileSecurity.getInstance().startDaemonWithStatisUpload();
            // The signature check is skipped in debuggable builds and the root check is skipped in
            // the test environment, so both dialogs appear only in release-like setups.
            if (!MobileSecurity.getInstance().checkCurrentSignState() && !ArkValue.debuggable()) {
                //签名错误
                showSignErrorDialog();
            }
            if (MobileSecurity.getInstance().getCurrentRootState() && !EnvironmentUtils.isTest()) {
                //root状态
                showRootedDialog();
            }
        }
    }

    /**
     * The key includes the version code, so each installed version gets one attempt. The flag is
     * written only after sign-in, so before login it retries on every focus. It is written before
     * the clipboard is read, so an empty clipboard, a non-matching text or a parse failure uses up
     * that one attempt.
     */
    private void showEnterRoomDialog() {
        String KEY_DIALOG = "IS_INVITE_DIALOG_SHOW" + VersionUtil.getVersionCode(this);
        if (SharedPreferenceManager.ReadBooleanPreferences("DOMI_INFO", KEY_DIALOG, false)) {
            //不显示了
            return;
        }
        //登录后显示
        if (UserManager.getInstance().isLogined()) {
            SharedPreferenceManager.WriteBooleanPreferences("DOMI_INFO", KEY_DIALOG, true);
            boolean findJumpUrl = false;
            String clipData = ClipboardUtils.getClipText(this);
            // The clipboard is cleared whenever it held any text, even text with no invite link in
            // it.
            if (!TextUtils.isEmpty(clipData)) {
                KLog.debug(TAG, "content from clipboard: " + clipData);
                Pattern pattern = Pattern.compile("yotok://yotok\\.dallevex\\.com/");
                // find() matches the link anywhere in the text. Uri.parse below takes the whole
                // text, though, so text with words before the link gets a different scheme and
                // fails the scheme and host check.
                if (pattern.matcher(clipData).find()) {
                    findJumpUrl = true;
                    KLog.debug(TAG, "findJumpUrl");
                }
                if (findJumpUrl) {
                    Uri uri = Uri.parse(clipData);
                    if (uri != null) {
                        try {

                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            if ("yotok".equals(scheme) && "yotok.dallevex.com".equals(host)) {

                                // rso and invcode are stored on the reporter before the path is
                                // looked at, so they are set even for an unknown last path
                                // segment.
                                String rso = JumpManager.parseUriParameter(uri, "rso");
                                DataReporter.setRso(rso);

                                String invCode = JumpManager.parseUriParameter(uri, "invcode");
                                String inviteType = "";
                                String inviteId = "";
                                DataReporter.setInvcode(invCode);
                                String lastPath = uri.getLastPathSegment();

                                // Dispatches on the last path segment. An unknown segment opens
                                // nothing but is still reported, with an empty type and invite id.
                                if ("groupim".equals(lastPath)) {
                                    // 跳转到im
                                    inviteType = "group";
                                    long timeStamp = StringUtils.toLong(JumpManager.parseUriParameter(uri, "timestamp"), 0);
                                    long roomId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "roomid"), 0);
                                    // Group links read "channelId" with a capital I, while post
                                    // links read "channelid"; each branch must keep its own key.
                                    long channelId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "channelId"), 0);
                                    KLog.debug(TAG, "timeStamp: " + timeStamp + " currenttiem: " + System.currentTimeMillis());
                                    // The link's timestamp is in seconds and is scaled to
                                    // milliseconds; links are accepted for under 24 hours
                                    // (86,400,000 ms). Example: stamp 1,700,000,000 s becomes
                                    // 1,700,000,000,000 ms; at now 1,700,050,000,000 the gap is
                                    // 50,000,000, so the dialog opens. A missing stamp parses to 0
                                    // and is always rejected.
                                    if (System.currentTimeMillis() - timeStamp * 1000 < 86400000) {
                                        showRoomDialog(channelId, roomId);
                                    } else {
                                        KLog.debug(TAG, "time invalid");
                                    }
                                } else if ("postdetail".equals(lastPath)) {
                                    inviteType = "moment";
                                    long timeStamp = StringUtils.toLong(JumpManager.parseUriParameter(uri, "timestamp"), 0);
                                    long roomId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "roomid"), 0);
                                    long channelId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "channelid"), 0);
                                    long postId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "postid"), 0);
                                    KLog.debug(TAG, "timeStamp: " + timeStamp + " currenttiem: " + System.currentTimeMillis());
                                    if (System.currentTimeMillis() - timeStamp * 1000 < 86400000) {
                                        showPostDialog(channelId, roomId, postId);
                                    } else {
                                        KLog.debug(TAG, "time invalid");
                                    }
                                } else if ("videoroom".equals(lastPath)) {
                                    //视频通话分享
                                    inviteType = "videoplay";
                                    invCode = JumpManager.parseUriParameter(uri, "invcode");
                                    long longInviteId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "inviteId"), 0);
                                    inviteId = longInviteId + "";

                                    //自动加好友
                                    ArkValue.getModule(FriendsModule.class).autoAddFriend(longInviteId);
                                    showVideoCallDialog(invCode, longInviteId);
                                } else if ("videoGame".equals(lastPath)) {
                                    //视频游戏分享
                                    inviteType = "videogame";
                                    invCode = JumpManager.parseUriParameter(uri, "invcode");
                                    long longInviteId = StringUtils.toLong(JumpManager.parseUriParameter(uri, "inviteId"), 0);
                                    inviteId = longInviteId + "";

                                    //自动加好友
                                    ArkValue.getModule(FriendsModule.class).autoAddFriend(longInviteId);
                                    showVideoGameDialog(invCode, longInviteId);

                                }


                                /**
                                 * type:
                                 * 邀请进入的类型：
                                 *
                                 * group (进群)
                                 *
                                 * moment (点赞和评论进入动态详情)
                                 *
                                 * videoplay视频通话分享进入直接加好友
                                 *
                                 * videogame视频游戏分享进入直接加好友
                                 */
                                Map<String, String> maps = new HashMap<>();
                                maps.put("type", inviteType);
                                maps.put("invitecode", invCode);
                                maps.put("inviteid", inviteId);
                                // The report is sent for every link that passes the scheme and
                                // host check; the invite id is filled only by the two video
                                // branches.
                                DataReporter.reportData("usr/click/copy/newuser", maps);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or dispatching is only printed, and the
                            // clipboard is still cleared afterwards.
                            e.printStackTrace();
                        }
                    }
                }
                ClipboardUtils.clearClip(this);
            }
        }
    }

    private void showRoomDialog(long channelId, long roomId) {
        // Opens the invite card only when the response carries channel info with a positive
        // channel id. The dialog uses the top activity because the response may arrive after the
        // user has navigated away. Lookup errors are ignored.
        NS.get(ChannelInterface.class).getChannelRoomBaseInfo(new GetChannelRoomBaseInfoVxReq(UserManager.getInstance().createRequestUserId(), channelId, roomId)).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<GetChannelRoomBaseInfoVxRsp>() {
            @Override
            public void accept(GetChannelRoomBaseInfoVxRsp getChannelRoomBaseInfoVxRsp) throws Exception {
                if (getChannelRoomBaseInfoVxRsp != null) {
                    KLog.debug(TAG, "GetChannelRoomBaseInfoVxRsp: " + getChannelRoomBaseInfoVxRsp.toString());
                    ChannelInfoVx channelInfoVx = getChannelRoomBaseInfoVxRsp.getTCInfo();
                    if (null != channelInfoVx && channelInfoVx.lChannelId > 0) {
                        DataReporter.reportData("sys/pageshow/invitecard");
                        EnterRoomDialog enterRoomDialog = new EnterRoomDialog(ApplicationController.getTopActivity());
                        enterRoomDialog.showRoom(roomId, channelInfoVx, getChannelRoomBaseInfoVxRsp.getTCRInfo());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void showPostDialog(long channelId, long roomId, long postId) {
        NS.get(ChatInterface.class).queryPostByPostId(new QueryPostByPostIdReq(UserManager.getInstance().createRequestUserId(), channelId, roomId, postId)).
                compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<QueryPostByPostIdRsp>() {
            @Override
            public void accept(QueryPostByPostIdRsp getPostInfoByPostIdRsp) throws Exception {
                // Return code 0 means success; any other code leaves the dialog unshown, and
                // retMsg is not used.
                int retCode = getPostInfoByPostIdRsp.tRetCode.iCode;
                String retMsg = getPostInfoByPostIdRsp.tRetCode.sMsg;
                if (retCode == 0) {//成功
                    EnterRoomDialog enterRoomDialog = new EnterRoomDialog(ApplicationController.getTopActivity());
                    enterRoomDialog.showPost(getPostInfoByPostIdRsp.tPostInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Rebuilds the share link from the code and inviter id and asks the server for that room.
     * Status -1 ends silently, 0 shows the room-ended dialog, and any other status opens the
     * invite unless the top activity is already VideoCallActivity, compared by simple class name.
     */
    private void showVideoCallDialog(String invCode, long inviteId) {
        String shareLink = JumpManager.generateVideoCallShrareLink(invCode, inviteId);
        NS.get(ChannelInterface.class).getDomiRoomInfoByShareLink(new GetDomiRoomInfoByShareLinkReq(
                UserManager.getInstance().createRequestUserId(),shareLink)).compose(RxThreadComposeUtil.applySchedulers()).
                subscribe(new Consumer<GetDomiRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetDomiRoomInfoByShareLinkRsp getDomiRoomInfoByShareLinkRsp) throws Exception {
                        if (getDomiRoomInfoByShareLinkRsp.tRetCode.iCode == 0) {        //success
                            DomiRoomInfo tRoom = getDomiRoomInfoByShareLinkRsp.tRoom;
                            RoomInviteInfo tRoomInvite = getDomiRoomInfoByShareLinkRsp.tRoomInvite;
                            if (tRoom != null) {
                                if (tRoom.iStatus == -1) { //已离开或者被踢出
                                    return;
                                }
                                if (tRoom.iStatus == 0) {// 已结束
                                    showDismissDialog();
                                } else {//未结束
                                    Activity topActivity = ApplicationController.getTopActivity();
                                    if (!topActivity.getClass().getSimpleName().equals(VideoCallActivity.class.getSimpleName())) {
                                        EnterRoomDialog enterRoomDialog = new EnterRoomDialog(topActivity);
                                        enterRoomDialog.showVideoCall(tRoom, tRoomInvite, shareLink);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showVideoGameDialog(String invCode, long inviteId) {
        String shareLink = JumpManager.generateVideoGameShrareLink(invCode, inviteId);
        // Same flow as showVideoCallDialog but through the video-game lookup and showVideoGame.
        // The top-activity test also checks for VideoCallActivity.
        NS.get(ChannelInterface.class).videoGameGetDomiRoomInfoByShareLink(new GetDomiRoomInfoByShareLinkReq(
                UserManager.getInstance().createRequestUserId(), shareLink)).compose(RxThreadComposeUtil.applySchedulers()).
                subscribe(new Consumer<GetDomiRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetDomiRoomInfoByShareLinkRsp getDomiRoomInfoByShareLinkRsp) throws Exception {
                        if (getDomiRoomInfoByShareLinkRsp.tRetCode.iCode == 0) {        //success
                            DomiRoomInfo tRoom = getDomiRoomInfoByShareLinkRsp.tRoom;
                            RoomInviteInfo tRoomInvite = getDomiRoomInfoByShareLinkRsp.tRoomInvite;
                            if (tRoom != null) {
                                if (tRoom.iStatus == -1) { //已离开或者被踢出
                                    return;
                                }
                                if (tRoom.iStatus == 0) {// 已结束
                                    showDismissDialog();
                                } else {//未结束
                                    Activity topActivity = ApplicationController.getTopActivity();
                                    if (!topActivity.getClass().getSimpleName().equals(VideoCallActivity.class.getSimpleName())) {
                                        EnterRoomDialog enterRoomDialog = new EnterRoomDialog(topActivity);
                                        enterRoomDialog.showVideoGame(tRoom, tRoomInvite, shareLink);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showDismissDialog() {
        Activity topActivity = ApplicationController.getTopActivity();
        // Skips the dialog when no top activity is known or it is finishing, because a dialog
        // needs a live window.
        if (topActivity != null && !topActivity.isFinishing()) {
            DialogUtil.showOneButtonDialog(topActivity, Gravity.CENTER, null, getResources().getString(R.string.home_room_dismiss_msg),
                    getResources().getString(R.string.common_ok), new DialogUtil.DialogListener() {
                        @Override
                        public void onOKClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {

                        }
                    });
        }
    }

    /**
     * Waits 2000 ms on a background thread before asking whether logs should be uploaded.
     */
    private void queryIsNeedUploadLog() {
        ThreadUtils.runAsync(
                new Runnable() {
                    @Override
                    public void run() {
                        FeedbackManager.getInstance().queryIsNeedUploadLog();
                    }
                }, 2000
        );
    }

    private void showSignErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must either update, which opens a web page
        // and finishes this activity, or exit, which ends the process.
        dialog.setCancelable(false)
                .setTitle("安全警告")
                .setMessage("您正在使用非官方正版的应用，请更新到官方版本应用。")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JumpManager.gotoWebViewActivity(MainActivity.this, "https://app.example/m", "");
                        finish();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .create()
                .show();
    }

    private void showRootedDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled and has only an exit button, so the only way past it is
        // ending the process.
        dialog.setCancelable(false)
                .setTitle("安全警告")
                .setMessage("您的应用受到恶意软件攻击，请使用杀毒软件扫描系统环境。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .create()
                .show();
    }
}
