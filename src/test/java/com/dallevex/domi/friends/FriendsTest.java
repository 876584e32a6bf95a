/*
 * Drives the friend features through real screens while a second user, registered with
 * SmsSignIn.otherUser, answers through NS calls to FriendInterface. Each test signs a fresh phone
 * in with SmsSignIn.as and sets up the other side's request or friendship directly on the server.
 * It then opens a screen through JumpManager and UiWait.openStarted, taps its buttons, and checks
 * both the server's lists (through requestsTo and listOf) and what the screen shows. Because
 * screens fill in after loading, most checks of loaded content go through UiWait.until.
 */
package com.dallevex.domi.friends;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.domi.module.usercenter.ProfilePage;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.FriendApplyReq;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.FriendRequester;
import com.duowan.DOMI.GetFirendRequestListReq;
import com.duowan.DOMI.GetFriendListReq;
import com.duowan.DOMI.GetFriendListRsp;
import com.duowan.DOMI.UserId;
import com.duowan.ark.ArkValue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends through the app's screens (profile page, request list, friend list, blacklist) and
 * FriendsModule; the other user acts over NS against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    private static List<FriendRequester> requestsTo(UserId user) {
        // Reads the user's incoming request history straight from the server, blocking for the
        // first reply; the request passes the user together with that user's own id.
        return NS.get(FriendInterface.class).getFriendApplyHistory(new GetFirendRequestListReq(user, user.lDomiId))
                .blockingFirst().vRequesters;
    }

    private static GetFriendListRsp listOf(UserId user) {
        // Blocks for the server's friend list reply, which carries both vFriends and vBlack, as
        // the blacklist test reads them.
        return NS.get(FriendInterface.class).getFriendList(new GetFriendListReq(user)).blockingFirst();
    }

    /**
     * A plain scan by lDomiId; an empty list gives false.
     */
    private static boolean contains(List<FriendInfo> list, long id) {
        for (FriendInfo f : list) {
            if (f.lDomiId == id) {
                return true;
            }
        }
        return false;
    }

    /** Shown, with a height, and inside its window. */
    private static boolean onScreen(View v) {
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible; the bottom and
        // right checks then reject a view that reaches past the root view's size.
        return v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && r.bottom <= v.getRootView().getHeight() && r.right <= v.getRootView().getWidth();
    }

    @Test
    public void friendAddedFromTheProfileShowsInTheListOnceTheOtherAgrees() throws Exception {
        AccountInfo alice = SmsSignIn.as("13800017001");
        UserId bob = SmsSignIn.otherUser(917002, "Bob Friend");

        Activity profile = ProfilePage.open(bob.lDomiId, "Bob Friend");
        View add = profile.findViewById(R.id.tv_top_add);
        assertTrue("add button shown for a stranger", UiWait.until(() -> add.getVisibility() == View.VISIBLE));
        // Waiting here also gives the header time to settle before btn_chat is checked without a
        // wait.
        assertTrue("header offers adding", UiWait.until(() -> onScreen(profile.findViewById(R.id.btn_add_friend))));
        assertTrue(onScreen(profile.findViewById(R.id.btn_chat)));
        assertFalse("no editing of another's profile", profile.findViewById(R.id.btn_edit_profile).isShown());
        add.performClick();
        assertTrue("request reached Bob", UiWait.until(() -> !requestsTo(bob).isEmpty()));
        // Alice's request is taken from Bob's history on the server; its lIndex is what Bob's
        // answer below refers to.
        FriendRequester request = requestsTo(bob).get(0);
        assertEquals(alice.lDomiId, request.lDomiId);

        // Bob answers the request over NS as himself, naming Alice as applicant and himself as
        // target, so the screens only have to reflect the outcome.
        NS.get(FriendInterface.class).friendApplyOperate(
                new FriendApplyReq(bob, request.lIndex, alice.lDomiId, bob.lDomiId, 2)).blockingFirst();

        JumpManager.gotoFriendsList(RuntimeEnvironment.getApplication());
        Activity list = UiWait.openStarted();
        View root = list.getWindow().getDecorView();
        assertTrue("Bob on Alice's friend list", UiWait.until(() -> UiWait.findText(root, "Bob Friend") != null));
        // Besides the list screen, FriendsModule's own record must now count Bob as a friend.
        assertTrue(ArkValue.getModule(FriendsModule.class).isMyFriend(bob.lDomiId));
    }

    @Test
    public void requestAgreedOnTheRequestListMakesBothFriends() throws Exception {
        AccountInfo alice = SmsSignIn.as("13800017003");
        UserId carol = SmsSignIn.otherUser(917004, "Carol Friend");
        // Carol applies to Alice directly on the server with index 0, so the request exists before
        // the list screen first loads.
        NS.get(FriendInterface.class).friendApplyOperate(
                new FriendApplyReq(carol, 0, carol.lDomiId, alice.lDomiId, 1)).blockingFirst();

        JumpManager.gotoFriendRequestList(RuntimeEnvironment.getApplication());
        Activity screen = UiWait.openStarted();
        View root = screen.getWindow().getDecorView();
        assertTrue("Carol's request listed", UiWait.until(() -> UiWait.findText(root, "Carol Friend") != null));
        assertTrue("accept can be tapped", onScreen(screen.findViewById(R.id.friend_request_agree)));
        assertTrue("decline can be tapped", onScreen(screen.findViewById(R.id.friend_request_refuse)));
        screen.findViewById(R.id.friend_request_agree).performClick();

        // Reading Carol's list on the server shows the agreement was recorded for both users, not
        // only shown on Alice's screen.
        assertTrue("server made them friends", UiWait.until(() -> contains(listOf(carol).vFriends, alice.lDomiId)));
        // agreeed is the resource name as it stands; after the tap the row is expected to show
        // that string.
        assertTrue("row shows agreed", UiWait.until(() -> UiWait.findText(root, screen.getString(R.string.agreeed)) != null));
    }

    @Test
    public void friendBlacklistedFromTheProfileIsTakenOffOnTheBlacklist() throws Exception {
        SmsSignIn.as("13800017005");
        // The signed-in user's request id, built by UserManager, is what the later listOf calls
        // read as this user's lists.
        UserId me = UserManager.getInstance().createRequestUserId();
        UserId dave = SmsSignIn.otherUser(917006, "Dave Friend");
        // Dave and this user are made friends on the server before the profile opens, so
        // blacklisting must also end the friendship, as checked below.
        NS.get(FriendInterface.class).autoAddFriend(new AutoAddFriendReq(dave, me.lDomiId)).blockingFirst();

        JumpManager.gotoUserProfile(RuntimeEnvironment.getApplication(), dave.lDomiId);
        Activity profile = UiWait.openStarted();
        View more = profile.findViewById(R.id.iv_top_more);
        assertTrue(UiWait.until(() -> more.isShown()));
        more.performClick();
        // The more button opens a PopupWindow rather than an activity, so it is taken from the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("more menu shown", menu);
        // The second item blacklists (the first reports).
        menu.getContentView().findViewWithTag(1).performClick();

        assertTrue("server blacklisted Dave", UiWait.until(() -> contains(listOf(me).vBlack, dave.lDomiId)));
        // This is checked only once, after the blacklist entry is seen, so removal from vFriends
        // must be done by then.
        assertTrue("no longer friends", !contains(listOf(me).vFriends, dave.lDomiId));

        JumpManager.gotoBlackListSetting(RuntimeEnvironment.getApplication());
        Activity blacks = UiWait.openStarted();
        View root = blacks.getWindow().getDecorView();
        assertTrue("Dave on the blacklist screen", UiWait.until(() -> UiWait.findText(root, "Dave Friend") != null));
        assertTrue("unblock can be tapped", UiWait.until(() -> onScreen(blacks.findViewById(R.id.relieve))));

        // The avatar opens Dave's card: his name, and the card's own buttons, none of the menus'.
        blacks.findViewById(R.id.user_avatar).performClick();
        // The avatar tap shows a Dialog, not an activity, so the newest dialog is taken.
        Dialog card = ShadowDialog.getLatestDialog();
        View cardRoot = card.getWindow().getDecorView();
        assertTrue("card shows Dave", UiWait.until(() -> UiWait.findText(cardRoot, "Dave Friend") != null));
        assertTrue(onScreen(cardRoot.findViewById(R.id.user_avatar)));
        assertTrue(onScreen(cardRoot.findViewById(R.id.add_friend_btn)));
        assertTrue(onScreen(cardRoot.findViewById(R.id.private_chat_btn)));
        assertTrue(onScreen(cardRoot.findViewById(R.id.more_menu)));
        assertFalse("volume only in rooms", cardRoot.findViewById(R.id.volume_ctrl_btn).isShown());
        assertFalse(cardRoot.findViewById(R.id.mic_volume_progress_bar).isShown());
        // findViewById returning null means these menu rows are not in the card's view tree at
        // all.
        assertTrue("menu rows are in the more menu only", cardRoot.findViewById(R.id.pull_blacklist) == null
                && cardRoot.findViewById(R.id.button_left) == null);
        card.dismiss();

        blacks.findViewById(R.id.relieve).performClick();
        assertTrue("server took Dave off", UiWait.until(() -> !contains(listOf(me).vBlack, dave.lDomiId)));
        // The screen must drop the row after the server change, so the name has to leave its view
        // tree.
        assertTrue("row gone", UiWait.until(() -> UiWait.findText(root, "Dave Friend") == null));
    }
}
