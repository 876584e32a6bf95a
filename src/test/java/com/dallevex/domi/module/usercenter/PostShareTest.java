/*
 * Opens another user's profile through ProfilePage and tests two entries of a post's share dialog:
 * copy link and share to a friend. Each test signs in with its own number and makes a second user.
 * It then creates a channel for that user and adds one post to its text room, all through the
 * protocol interfaces over NS with blocking calls, so the profile has a post whose share button
 * can be pressed. Dialog entries are found by label text from the string resources, and each click
 * goes to the label's parent view.
 */
package com.dallevex.domi.module.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AddPostReq;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** Sharing a post from a user's profile page: "copy link" puts the share text and the server's share link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class PostShareTest {

    /**
     * Backend host, set once per class; the copied link must start with it.
     */
    private static String sHost;

    @BeforeClass
    public static void startServer() throws Exception {
        sHost = TestBackend.get().getHost();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when the clipboard holds nothing, so contains and startsWith
        // fail instead of throwing; otherwise returns the first item's text.
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : "";
    }

    @Test
    public void copyLinkOfAPostOnTheProfilePutsItsShareLinkOnTheClipboard() throws Exception {
        SmsSignIn.as("13800017061");
        UserId poet = SmsSignIn.otherUser(917062, "Poet");
        CreateChannelVxRsp channel = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(poet, "Verse", "", "")).blockingFirst();
        NS.get(ChatInterface.class).addPost(new AddPostReq(poet, channel.tChannelInfo.lChannelId,
                channel.tTextRoomInfo.lRoomId, 0, "A poem about tests", "", new ArrayList<>(), 0)).blockingFirst();

        Activity profile = ProfilePage.open(poet.lDomiId, "Poet");
        // tv_share exists only once the post has loaded into the list.
        assertTrue("post listed", UiWait.until(() -> profile.findViewById(R.id.tv_share) != null));
        profile.findViewById(R.id.tv_share).performClick();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The click goes to the label's parent, the row, rather than to the label itself.
        View copy = UiWait.findText(dialog, profile.getString(R.string.share_title_copy));
        ((View) copy.getParent()).performClick();

        // Polled until the clipboard holds a link on the backend host's /s/ path.
        assertTrue("link copied", UiWait.until(() -> clipboard().contains("http://" + sHost + "/s/")));
        // The share text, a space, the link.
        assertTrue(clipboard(), clipboard().startsWith("A post by Poet in Verse on Yotok http://" + sHost + "/s/"));
    }

    @Test
    public void friendMadeWhileTheFriendPickerIsOpenShowsInIt() throws Exception {
        SmsSignIn.as("13800017063");
        // Taken right after signing in and before otherUser, so it is this test's own user id.
        UserId me = UserManager.getInstance().createRequestUserId();
        UserId bard = SmsSignIn.otherUser(917064, "Bard");
        CreateChannelVxRsp channel = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bard, "Songs", "", "")).blockingFirst();
        NS.get(ChatInterface.class).addPost(new AddPostReq(bard, channel.tChannelInfo.lChannelId,
                channel.tTextRoomInfo.lRoomId, 0, "A song about tests", "", new ArrayList<>(), 0)).blockingFirst();

        Activity profile = ProfilePage.open(bard.lDomiId, "Bard");
        assertTrue("post listed", UiWait.until(() -> profile.findViewById(R.id.tv_share) != null));
        profile.findViewById(R.id.tv_share).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) UiWait.findText(dialog, profile.getString(R.string.share_title_friend)).getParent()).performClick();

        // The latest dialog changes from the share dialog to the picker, so its type is polled.
        assertTrue("friend picker open", UiWait.until(() -> ShadowDialog.getLatestDialog() instanceof InviteFriendDialog));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Bard becomes a friend while the picker is open.
        NS.get(FriendInterface.class).autoAddFriend(new AutoAddFriendReq(bard, me.lDomiId)).blockingFirst();
        // Passing shows the picker updates its list while open, not only when it is built.
        assertTrue("my friend listed", UiWait.until(() -> UiWait.findText(picker.getWindow().getDecorView(), "Bard") != null));
    }
}
