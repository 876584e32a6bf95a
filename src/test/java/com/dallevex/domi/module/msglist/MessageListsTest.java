/*
 * Drives the @me, comments and likes lists and the Messages tab end to end against the backend
 * that NS service lookups reach. Each test signs a user in and has another user create a channel
 * that the signed-in user joins. It then seeds posts, likes, comments and mentions through the
 * same protocol interfaces the app uses, blocking on each reply so the data is stored before any
 * screen opens. Screens open the way the app opens them, through JumpManager or a click, and
 * openedList builds whichever activity was started last so its RecyclerView can be polled with
 * ChatUsers.await.
 */
package com.dallevex.domi.module.msglist;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.ChatUsers;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.home.MsgTabHomeFragment;
import com.dallevex.domi.module.msglist.adapter.AtMessageListAdapter;
import com.dallevex.domi.module.msglist.adapter.CommentMessageListAdapter;
import com.dallevex.domi.module.msglist.adapter.LikeMessageListAdapter;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AddCommentInfoReq;
import com.duowan.DOMI.AddPostReq;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.SendPrivateMsgReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The @me, comments and likes lists show what the other user did to the app's user, and the
 * Messages tab counts what is unread there and leads to the system notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtBackend() throws Exception {
        // Called again before every test, not only once for the class; every NS call in a test
        // comes after it.
        TestBackend.get();
    }

    /** The owner's new channel, which the signed-in user joins. */
    private static CreateChannelVxRsp joinChannelOf(UserId owner, String name) {
        // blockingFirst waits for the create reply, because the join below needs both the new
        // channel id and its dynamic room id from it.
        CreateChannelVxRsp created = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(owner, name, "", "")).blockingFirst();
        // The joiner is whoever UserManager holds as signed in, so the caller must sign in before
        // calling this.
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(),
                created.tChannelInfo.lChannelId, created.tDynamicRoomInfo.lRoomId)).blockingFirst();
        return created;
    }

    private static void likeAndComment(UserId who, long channelId, long roomId, long postId, String text) {
        // Both the like and the comment block until the backend answers, so they are stored before
        // any list is opened.
        NS.get(ChatInterface.class).praisePost(new PraisePostReq(who, channelId, roomId, postId, 1, 0)).blockingFirst();
        AddCommentInfoReq comment = new AddCommentInfoReq();
        comment.tId = who;
        comment.lPostId = postId;
        comment.sCommentContent = text;
        NS.get(ChatInterface.class).addCommentInfo(comment).blockingFirst();
    }

    /**
     * Returns the id the backend gave the new post; extra carries the mention JSON for an @ post,
     * or an empty string for a plain one.
     */
    private static long post(UserId who, long channelId, long roomId, String text, String extra) {
        AddPostReq req = new AddPostReq();
        req.tId = who;
        req.lChannelId = channelId;
        req.lRoomId = roomId;
        req.sPostContent = text;
        req.sExtraContent = extra;
        return NS.get(ChatInterface.class).addPost(req).blockingFirst().lPostId;
    }

    /** Starts the screen that the JumpManager call started and gives back its list. */
    private static RecyclerView openedList() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the recorded intent off the queue, so each call opens the
        // next started screen in order.
        Intent next = shadowOf(app).getNextStartedActivity();
        // setup runs the lifecycle up to resume, and visible attaches the window so the list lays
        // out its rows.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().visible().get();
        return screen.findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent names its target only by class name, so the class is loaded by that name;
            // a name that can't be loaded fails the test as an AssertionError instead of a checked
            // exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void atMeCommentsAndLikesShowTheOtherUserAndThePost() throws Exception {
        // signIn returns the signed-in user's numeric id, which goes in as atUid in the mention
        // JSON below.
        long alice = ChatUsers.signIn("13800008301");
        UserId bob = ChatUsers.other(8302, "Bob");
        CreateChannelVxRsp created = joinChannelOf(bob, "Bob's place");
        long channelId = created.tChannelInfo.lChannelId;
        long roomId = created.tDynamicRoomInfo.lRoomId;
        UserId me = UserManager.getInstance().createRequestUserId();

        // The signed-in user posts, the other user likes and comments on that post, then posts a
        // mention that names the signed-in user in its extra JSON, so each of the three lists gets
        // an entry by the other user.
        long mine = post(me, channelId, roomId, "my day", "");
        likeAndComment(bob, channelId, roomId, mine, "nice");
        long atPost = post(bob, channelId, roomId, "@Alice come", "{\"at\":[{\"atUid\":" + alice + ",\"atNick\":\"Alice\"}]}");

        Application app = RuntimeEnvironment.getApplication();
        JumpManager.gotoAtMeMessage(app);
        final RecyclerView at = openedList();
        // The @ list loads asynchronously, so the test waits until its adapter holds data before
        // it reads position 0.
        ChatUsers.await(() -> !((AtMessageListAdapter) at.getAdapter()).getDataList().isEmpty());
        assertEquals(atPost, ((AtMessageListAdapter) at.getAdapter()).getDataList().get(0).mPostInfo.lPostId);
        // The at-info user id checked here is the poster's id, the other user, not the mentioned
        // one.
        assertEquals(bob.lDomiId, ((AtMessageListAdapter) at.getAdapter()).getDataList().get(0).mPostAtInfo.lAtUserId);

        JumpManager.gotoCommentMessage(app);
        final RecyclerView comments = openedList();
        // Comments and likes are awaited by the post's text showing in a row, which proves the row
        // was bound and not only loaded.
        ChatUsers.await(() -> UiWait.findText(comments, "my day") != null);
        assertEquals("nice", ((CommentMessageListAdapter) comments.getAdapter()).getDataList().get(0).mCommentInfo.sCommentContent);

        JumpManager.gotoLikeMeMessage(app);
        final RecyclerView likes = openedList();
        ChatUsers.await(() -> UiWait.findText(likes, "my day") != null);
        assertEquals(bob.lDomiId, ((LikeMessageListAdapter) likes.getAdapter()).getDataList().get(0).mPostPraiseInfo.lPraiseUserId);
    }

    /** Whether the Messages tab's row at position shows count in its badge. */
    private static boolean badge(RecyclerView list, int position, int badgeId, String count) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so an unbound
        // row counts as no badge instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        TextView badge = row == null ? null : row.itemView.findViewById(badgeId);
        // The badge must be visible and hold exactly the count, so "2" matches but "2+" or "12"
        // does not.
        return badge != null && badge.isShown() && count.contentEquals(badge.getText());
    }

    @Test
    public void messagesTabCountsMentionsLikesAndCommentsAddsANewChatAndListsTheSentNotice() throws Exception {
        long alice = ChatUsers.signIn("13800008303");
        UserId bob = ChatUsers.other(8304, "Bob");
        CreateChannelVxRsp created = joinChannelOf(bob, "Bob's yard");
        long channelId = created.tChannelInfo.lChannelId;
        long roomId = created.tDynamicRoomInfo.lRoomId;
        UserId me = UserManager.getInstance().createRequestUserId();
        String atAlice = "{\"at\":[{\"atUid\":" + alice + ",\"atNick\":\"Alice\"}]}";
        // Two rounds of post, like, comment and mention give two of each, which the badges below
        // expect as "2"; the one system notice gives "1".
        for (String text : new String[]{"one", "two"}) {
            long mine = post(me, channelId, roomId, "my " + text, "");
            likeAndComment(bob, channelId, roomId, mine, "nice " + text);
            post(bob, channelId, roomId, "@Alice " + text, atAlice);
        }
        TestBackend.get().sendSystemNotice("Maintenance", "The servers rest tonight.", alice);

        // Granted before MainActivity is built, so the main screen starts with these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) main.findViewById(R.id.homepage_tabbar)).getChildAt(2).performClick();
        // The third tab bar child is the Messages tab; if no fragment is a MsgTabHomeFragment, tab
        // stays null and the waits below never succeed.
        RecyclerView tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgTabHomeFragment) {
                tab = f.getView().findViewById(R.id.recyclerview);
            }
        }
        final RecyclerView list = tab;
        // Row 0 carries the three counters for mentions, likes and comments, and row 2 is the
        // notice row with its own unread count, as this test expects the adapter to place them.
        ChatUsers.await(() -> badge(list, 0, R.id.chat_list_at_unread_tv, "2") && badge(list, 0, R.id.chat_list_like_unread_tv, "2")
                && badge(list, 0, R.id.chat_list_comment_unread_tv, "2") && badge(list, 2, R.id.chat_list_unread_tv, "1"));
        // A message from someone new, once the tab has loaded its rows, adds its row to the open tab.
        ChatUsers.await(() -> UiWait.findText(list, "Bob's yard") != null);
        // The private message comes from a third user id and is sent only after the channel row
        // showed, so its row must be added to the tab that is already open.
        SendPrivateMsgReq hello = new SendPrivateMsgReq();
        hello.tId = ChatUsers.other(8305, "Carol");
        hello.lMsgToUid = alice;
        hello.sMsgContent = "hi Alice";
        NS.get(ChatInterface.class).sendPrivateMsg(hello).blockingFirst();
        ChatUsers.await(() -> UiWait.findText(list, "Carol") != null);

        // Empties the started-activity queue, so that after the click below openedList builds the
        // notice screen and not something the main screen queued earlier.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started: not this job's
        }
        // Row 2 shows the notice title as its content, and clicking it starts the notice list.
        View noticeRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Maintenance", ((TextView) noticeRow.findViewById(R.id.chat_list_content_tv)).getText().toString());
        noticeRow.performClick();
        final RecyclerView notices = openedList();
        ChatUsers.await(() -> UiWait.findText(notices, "The servers rest tonight.") != null);
        // The first notice row's picture is passed to OnScreen.check under a label.
        OnScreen.check("notice picture", notices.getChildAt(0).findViewById(R.id.iv_sys_avatar));
    }
}
