/*
 * Tests MainActivity under Robolectric on a tall 360 by 1280 dp screen against TestBackend. The
 * tab test seeds data through the service interfaces, as another user and as the signed-in user,
 * then taps each bottom tab. showTab clicks the tab view, waits for the page fragment's view,
 * checks the pager index and returns that view. fragmentView searches fragment managers
 * recursively because the Explore pages are nested fragments. Other tests cover the
 * unofficial-build warning on first window focus, an invite link on the clipboard opening
 * EnterRoomDialog, and repeated tab-bar setup not duplicating tab views.
 */
package com.dallevex.domi.module.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.entity.FragTabClassifyEntity;
import com.dallevex.domi.module.home.helper.FragClassifyHelper;
import com.dallevex.domi.module.home.widget.FragmentTabBar;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.EVideoGameId;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's four tabs show what the backend stand-in holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        // Grants storage and phone-state permissions so the activity's permission checks find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void eachTabShowsWhatTheBackendHolds() throws Exception {
        // Another user and a channel of theirs; then the app's user signs in and makes a channel.
        UserId bob = SmsSignIn.otherUser(902000001L, "Bob Tabs");
        NS.get(ChannelInterface.class).createChannel(new CreateChannelVxReq(bob, "Bob's Club", "", "")).blockingFirst();
        // Bob opens a car-drive game room; the Home tile check below depends on it.
        NS.get(ChannelInterface.class).videoGameCreateRoom(new DomiCreateRoomReq(bob, EVideoGameId._EVG_CAR_DRIVE_2, "", "", 1,
                "Bob's race", "")).blockingFirst();
        AccountInfo me = SmsSignIn.as("13800138011");
        NS.get(ChannelInterface.class).createChannel(
                new CreateChannelVxReq(UserManager.getInstance().createRequestUserId(), "My Own Club", "", "")).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup tabBar = main.findViewById(R.id.homepage_tabbar);
        ViewPager pager = main.findViewById(R.id.homepage_viewpager);

        // Home: the other account among the active players.
        assertTrue(showsOnTab(main, tabBar, pager, 0, HomeRecomListFragment.class, "Bob Tabs"));
        // The car game's tile, while Bob plays in a car room.
        OnScreen.check("car tile", fragmentView(main, HomeRecomListFragment.class).findViewById(R.id.video_game_rl));

        // Explore, its channel page: the other user's channel.
        View explore = showTab(main, tabBar, pager, 1, FindHomeFragment.class);
        ((View) UiWait.findText(explore, "圈子").getParent()).performClick();
        // Polls because the channel page lives in FindHomeFragment's child fragment manager and
        // appears only after the click is handled.
        assertTrue(UiWait.until(() -> fragmentView(main, FindChannelFragment.class) != null
                && UiWait.findText(fragmentView(main, FindChannelFragment.class), "Bob's Club") != null));

        // Messages: the user's own channel.
        assertTrue(showsOnTab(main, tabBar, pager, 2, MsgTabHomeFragment.class, "My Own Club"));
        View msgs = fragmentView(main, MsgTabHomeFragment.class);
        View list = msgs.findViewById(R.id.pulltorefresh_layout);
        // The list's bottom must equal the page height, so it reaches the page's bottom edge with
        // a non-zero height.
        assertTrue("the list fills the page to its bottom", list.getHeight() > 0 && list.getBottom() == msgs.getHeight());

        // Me: the signed-in user's nick.
        View mine = showTab(main, tabBar, pager, 3, MineHomeFragment.class);
        // The Me tab shows the nick of the account returned by the sign-in.
        assertEquals(me.sNick, ((TextView) mine.findViewById(R.id.menu_profile_nick_tv)).getText().toString());
    }

    @Test
    public void firstFocusWarnsOfABuildWithoutTheOfficialSignature() throws Exception {
        SmsSignIn.as("13800138012");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Window focus is what triggers the signature warning, per this test's name.
        controller.windowFocusChanged(true);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(warning);
        assertTrue(warning.isShowing());
        // The dialog message must match this exact text, and the dialog cannot be cancelled.
        assertEquals("您正在使用非官方正版的应用，请更新到官方版本应用。", shadowOf(warning).getMessage().toString());
        assertFalse(shadowOf(warning).isCancelable());
    }

    @Test
    public void anInviteLinkOnTheClipboardOpensTheEnterRoomDialog() throws Exception {
        UserId dan = SmsSignIn.otherUser(902000002L, "Dan Invites");
        CreateChannelVxRsp hall = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(dan, "Invite Hall", "", "")).blockingFirst();
        SmsSignIn.as("13800138013");
        // The room link that the app makes, with the time the invite was made.
        String link = JumpManager.generateRoomUri(hall.tChannelInfo.lChannelId, hall.tTextRoomInfo.lRoomId)
                + "&timestamp=" + System.currentTimeMillis() / 1000;
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("invite", link));

        // Only setup and first focus happen; the clipboard link alone must bring up the dialog.
        Robolectric.buildActivity(MainActivity.class).setup().visible().windowFocusChanged(true);
        assertTrue(UiWait.until(() -> enterRoomDialog() != null));
        // The dialog names the channel and room joined by a dash, e.g. "Invite Hall-" followed by
        // the text room's name.
        assertNotNull(UiWait.findText(enterRoomDialog().getWindow().getDecorView(),
                "Invite Hall-" + hall.tTextRoomInfo.sName));
        // The dialog's own Cancel button is laid out with its word.
        TextView cancel = enterRoomDialog().findViewById(android.R.id.button1);
        // The Cancel button must be shown with a real height, not just present in the view tree.
        assertTrue(cancel.isShown() && cancel.getHeight() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel), cancel.getText().toString());
    }

    @Test
    public void settingUpTheTabsAgainKeepsOneViewPerTab() throws Exception {
        SmsSignIn.as("13800138014");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FragmentTabBar tabBar = main.findViewById(R.id.homepage_tabbar);
        List<FragTabClassifyEntity> tabs = FragClassifyHelper.getHomePageFragTabClassify();
        // A second setupTabBar with the same list must leave one child per tab, e.g. 4 tabs give 4
        // children, not 8.
        tabBar.setupTabBar(tabs);
        assertEquals(tabs.size(), tabBar.getChildCount());
    }

    /**
     * Returns the first shown EnterRoomDialog that is still showing, or null if there is none.
     */
    private static Dialog enterRoomDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof EnterRoomDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean showsOnTab(MainActivity main, ViewGroup tabBar, ViewPager pager, int index,
                                      Class<? extends Fragment> page, String text) throws Exception {
        View root = showTab(main, tabBar, pager, index, page);
        // True once text is found under the tab's page, false if UiWait.until gives up.
        return UiWait.until(() -> UiWait.findText(root, text) != null);
    }

    /** Taps the bottom tab and gives back the view of the page it shows. */
    private static View showTab(MainActivity main, ViewGroup tabBar, ViewPager pager, int index,
                                Class<? extends Fragment> page) throws Exception {
        tabBar.getChildAt(index).performClick();
        UiWait.until(() -> fragmentView(main, page) != null);
        // The tap must have moved the pager to the same index as the tab.
        assertEquals(index, pager.getCurrentItem());
        return fragmentView(main, page);
    }

    /** The view of the page fragment (the Explore pages sit in FindHomeFragment's child fragment manager). */
    private static View fragmentView(MainActivity main, Class<? extends Fragment> page) {
        return fragmentView(main.getSupportFragmentManager(), page);
    }

    /**
     * Depth-first search: a fragment of the wanted type counts only once its view exists;
     * otherwise its child fragment manager is searched, and null entries are skipped.
     */
    private static View fragmentView(FragmentManager manager, Class<? extends Fragment> page) {
        for (Fragment f : manager.getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
            View child = f == null ? null : fragmentView(f.getChildFragmentManager(), page);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
