/*
 * Runs a post-and-comment flow end to end under Robolectric. The test opens the channel screen,
 * starts the topic editor from it and publishes a post, then waits until both the server and the
 * feed fragment show that post. Only then does it open the post's detail page and send a comment.
 * Each new screen is built from the intent the previous activity started, through follow, which
 * first checks which fragment the container was asked to host. Server state is read back with
 * blocking ChatInterface queries, and UI state is polled with ChannelTestSupport.waitFor, so every
 * wait retries until its condition holds.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ChannelTestSupport;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.widget.CommentInputDialog;
import com.dallevex.domi.module.editor.TopicEditorFragment;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.GetPostReq;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.QueryPostDetailReq;
import com.duowan.DOMI.QueryPostDetailRsp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Posting in a channel's feed from its screen, then commenting on the post from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPostTest {

    /**
     * Created afresh in setUp for each test; its id scopes every post and comment query below.
     */
    private ChannelInfoVx mChannel;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once for the class and again in setUp before each test.
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        // Sign-in comes before channel creation and before any request that builds its user id
        // from UserManager.
        ChannelTestSupport.signIn(9601, "Pia");
        mChannel = ChannelTestSupport.createChannel("Pia's board").tChannelInfo;
    }

    /**
     * Fails at once if the started intent's KEY_FRAG_CLASS extra is not the expected fragment's
     * class name; otherwise builds, sets up and shows that container activity.
     */
    private static FragContainerActivity follow(Intent next, Class<?> fragment) {
        assertEquals(fragment.getName(), next.getStringExtra(FragContainerActivity.KEY_FRAG_CLASS));
        return Robolectric.buildActivity(FragContainerActivity.class, next).setup().visible().get();
    }

    /**
     * Reads the post's detail from the server and blocks for the first response; the comment wait
     * calls it on each poll, so every call sees fresh server state.
     */
    private QueryPostDetailRsp detail(long roomId, long postId) {
        return NS.get(ChatInterface.class).queryPostDetail(new QueryPostDetailReq(
                UserManager.getInstance().createRequestUserId(), mChannel.lChannelId, roomId, postId, 20)).blockingFirst();
    }

    @Test
    public void postFromTheFeedThenCommentOnIt() throws Exception {
        // The channel screen takes its channel id from the KEY_PARAM_1 extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("KEY_PARAM_1", mChannel.lChannelId);
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().visible().get();
        // The top bar's left text showing the channel name is the sign that the channel has
        // loaded.
        ChannelTestSupport.waitFor("channel loaded", () -> "Pia's board".contentEquals(
                ((CustomTopBar) channel.findViewById(R.id.common_top_bar)).getTopLeftTextView().getText()));
        ((ViewPager) channel.findViewById(R.id.scroll_content)).setCurrentItem(0);
        IChannelService service = channel.getFacade().getService(IChannelService.class);
        // Read from the screen's channel service after loading; both the post query and the detail
        // page need it.
        long topicRoomId = service.getTopicRoomId();

        // Tapping the editor image starts a FragContainerActivity hosting TopicEditorFragment,
        // which follow checks.
        channel.findViewById(R.id.topic_editor_img).performClick();
        FragContainerActivity editor = follow(shadowOf(channel).getNextStartedActivity(), TopicEditorFragment.class);
        ((EditText) editor.findViewById(R.id.metion_edit_text)).setText("first post");
        // the publish button on the editor's own title bar
        ((TopicEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.frag_container))
                .getTitleDelegate().getTopBar().getActionMore().performClick();

        View sent = null;
        RecyclerView feedList = null;
        // If no attached fragment is a ChannelTopicFragment, both views stay null.
        for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelTopicFragment) {
                sent = f.getView().findViewById(R.id.send_success_layout);
                feedList = f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Copied into final locals so the lambdas below can capture them.
        final View success = sent;
        final RecyclerView feed = feedList;
        // One request object, reused for the polling wait and for the assertions after it.
        final GetPostReq query = new GetPostReq(UserManager.getInstance().createRequestUserId(), mChannel.lChannelId, topicRoomId, 0, 0, 20);
        // Waits on the server first and on the success banner second, so the assertions below run
        // only after the publish has landed.
        ChannelTestSupport.waitFor("post stored", () -> NS.get(ChatInterface.class).queryPost(query).blockingFirst().vPostInfo.size() > 0);
        ChannelTestSupport.waitFor("feed reports the post sent", () -> success.getVisibility() == View.VISIBLE);
        List<PostInfo> posts = NS.get(ChatInterface.class).queryPost(query).blockingFirst().vPostInfo;
        // The channel was created in setUp, so a single post can only be the one just published.
        assertEquals(1, posts.size());
        assertEquals("first post", posts.get(0).sPostContent);
        final PostInfo post = posts.get(0);
        // Polled on its own, since the success banner and the feed row are separate views.
        ChannelTestSupport.waitFor("feed shows the post", () -> UiWait.findText(feed, "first post") != null);
        // the channel's header scrolls away above the feed, as a swipe up does
        channel.findViewById(R.id.layout_channel_main).scrollTo(0, 10000);
        // Runs pending main-looper work so the scroll is applied before the on-screen checks.
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.check("feed", feed);
        OnScreen.check("the post in the feed", UiWait.findText(feed, "first post"));

        // Opens the detail page through JumpManager with the stored post's id, rather than by
        // tapping the feed row.
        JumpManager.gotoTopicDetail(channel, mChannel.lChannelId, topicRoomId, post.lPostId, 0);
        FragContainerActivity page = follow(shadowOf(channel).getNextStartedActivity(), TopicDetailFragment.class);
        // the comment box opens once the post has loaded
        ChannelTestSupport.waitFor("comment box open", () -> {
            // The tap sits inside the polled condition, so it is retried until the latest dialog
            // is a CommentInputDialog that is showing.
            page.findViewById(R.id.tv_comment_input).performClick();
            return ShadowDialog.getLatestDialog() instanceof CommentInputDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        OnScreen.check("post detail list", rows);
        OnScreen.check("the post on its page", UiWait.findText(rows, "first post"));
        // The dialog the wait above confirmed.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("nice one");
        // typing takes the user a moment: taps on send within a second of the last are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        input.findViewById(R.id.tv_send).performClick();
        // Requires exactly one comment, so a second stored comment keeps this wait from passing.
        ChannelTestSupport.waitFor("comment stored", () -> detail(topicRoomId, post.lPostId).vCommentInfo.size() == 1);
        assertEquals("nice one", detail(topicRoomId, post.lPostId).vCommentInfo.get(0).sCommentContent);
    }
}
