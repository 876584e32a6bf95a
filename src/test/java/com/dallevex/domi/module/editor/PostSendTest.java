/*
 * Tests the channel feed editor end to end under Robolectric against TestBackend. Each post test
 * creates Bob's channel and topic through the service interfaces, and the signed-in user joins it.
 * It then opens the editor through JumpManager, answers the picture picker with a local PNG and
 * presses publish. Finally it queries the topic's feed to check for exactly one post with the
 * text, whose picture URL maps to one stored file. The helpers must run in the order
 * joinedChannelWithTopic, openEditor, pickPicture, publish, onlyPostWithItsPictureStored, because
 * each uses the ids array or activity the earlier one gave. Another test drives OSSWrapper
 * directly, retrying asyncUpload after a signed-out start.
 */
package com.dallevex.domi.module.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelTopicFragment;
import com.dallevex.domi.module.channel.ui.adapter.ChannelTopicListAdapter;
import com.dallevex.domi.module.chat.ChatUsers;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.CreateTopicReq;
import com.duowan.DOMI.GetPostByCursorReq;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post with a topic and a picture, written in TopicEditorFragment opened from the channel's feed
 * (ChannelTopicFragment in ChannelActivity), reaches the feed that the other member reads and shows
 * in the channel screen's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PostSendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class before any test; the same call is repeated before each test below.
        TestBackend.get();
    }

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void postWithTopicAndPictureReachesTheFeed() throws Exception {
        // The app's own user signs in by phone number; Bob is a second account that owns the
        // channel.
        ChatUsers.signIn("13800008401");
        UserId bob = ChatUsers.other(8402, "Bob");
        // ids holds the channel id, room id and topic id, in that order, for every later helper.
        final long[] ids = joinedChannelWithTopic(bob, "Bob's place", "games");

        // The channel's screen with its feed page (ChannelTopicFragment), then the feed's editor.
        Application app = RuntimeEnvironment.getApplication();
        // The channel id travels in the "KEY_PARAM_1" extra; setup().visible() runs the lifecycle
        // to resume and attaches the window so views get measured.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class,
                new Intent(app, ChannelActivity.class).putExtra("KEY_PARAM_1", ids[0])).setup().visible().get();
        ((ViewPager) channel.findViewById(R.id.scroll_content)).setCurrentItem(0);
        // Keeps the last ChannelTopicFragment found; if none exists feedPage stays null and the
        // next statement fails the test.
        ChannelTopicFragment feedPage = null;
        for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelTopicFragment) {
                feedPage = (ChannelTopicFragment) f;
            }
        }
        // The adapter is captured before publishing, so the later wait polls the very list the
        // screen shows.
        final ChannelTopicListAdapter shown = (ChannelTopicListAdapter)
                ((RecyclerView) feedPage.getView().findViewById(R.id.recyclerview)).getAdapter();
        // The text is appended with a leading space; the content checks below look for "tonight?"
        // without it.
        Activity activity = openEditor(ids, "games", " tonight?");

        File png = new File(activity.getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 opaque bitmap written at full PNG quality gives a small file, well under
            // the large-picture case.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnScreen.check("add picture", activity.findViewById(R.id.type_img));
        pickPicture(activity, png, 40, 30);
        // The first child of img_rv is the thumbnail of the picture just picked.
        OnScreen.check("the picked picture", ((RecyclerView) activity.findViewById(R.id.img_rv)).getChildAt(0));
        publish(activity);

        PostInfo post = onlyPostWithItsPictureStored(bob, ids, "tonight?");
        // The post's first topic id must be the topic created in setup.
        assertEquals(ids[2], (long) post.vTopicId.get(0));
        // The channel's feed page shows it.
        ChatUsers.await(() -> !shown.getPostList().isEmpty());
        // Index 0 of the adapter's list must be the same post the backend holds.
        assertEquals(post.lPostId, shown.getPostList().get(0).lPostId);
    }

    @Test
    public void pictureUploadsOnceTheUploadKeyComesAfterAFailedFirstRequest() throws Exception {
        // Signed out, the first key request fails, as it does offline.
        UserManager.getInstance().logout();
        final OSSWrapper wrapper = new OSSWrapper(1, RuntimeEnvironment.getApplication());
        // Signing in only after the wrapper exists means later retries can get a key that the
        // first try could not.
        ChatUsers.signIn("13800008403");

        final File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "later.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One-element array so the anonymous callback can set the flag that the wait lambda reads.
        final boolean[] stored = new boolean[1];
        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> done = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                stored[0] = true;
            }

            // A failed upload leaves stored false, so the wait at the end keeps polling.
            @Override
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
            }
        };
        // The user tries again until an upload goes out.
        final List<Pair<?, String>> sent = new ArrayList<>();
        // Each poll calls asyncUpload again; a null return means nothing went out yet, and the
        // first non-null pair ends the loop.
        ChatUsers.await(() -> {
            Pair<?, String> upload = wrapper.asyncUpload(png.getPath(), null, done);
            if (upload != null) {
                sent.add(upload);
            }
            return !sent.isEmpty();
        });
        // The upload having gone out is not enough; the test also waits for onSuccess.
        ChatUsers.await(() -> stored[0]);
    }

    /** A photo above the 100 KB mark is compressed before upload; the post still goes out, once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWithALargePictureIsSentOnce() throws Exception {
        // Same signed-in number as the previous test, with a fresh Bob and channel.
        ChatUsers.signIn("13800008403");
        UserId bob = ChatUsers.other(8404, "Bob");
        final long[] ids = joinedChannelWithTopic(bob, "Bob's photos", "photos");

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ChannelActivity.class,
                new Intent(app, ChannelActivity.class).putExtra("KEY_PARAM_1", ids[0])).setup().visible();
        Activity activity = openEditor(ids, "photos", " sunset");

        File png = new File(activity.getCacheDir(), "large.png");
        // Seeded random noise (seed 1) barely compresses, so the 600 by 400 PNG, 240,000 pixels,
        // stays above 100 KB every run; native graphics mode is needed for real pixel encoding.
        Bitmap noise = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 600; x++) {
                // OR with 0xFF000000 makes each pixel fully opaque whatever the random RGB value.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Guards the premise: the file must really exceed 100 * 1024 bytes, or the test would not
        // cover the compression path.
        assertTrue(png.length() > 100 * 1024);
        pickPicture(activity, png, 600, 400);
        publish(activity);

        // The single-post assertion inside the helper is what proves the post went out once.
        onlyPostWithItsPictureStored(bob, ids, "sunset");
    }

    /** Bob's channel with one topic, which the signed-in user joins: channel, room and topic ids. */
    private static long[] joinedChannelWithTopic(UserId bob, String channel, String topic) {
        // blockingFirst waits for the first reply, so the channel exists before its ids are read.
        CreateChannelVxRsp created = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bob, channel, "", "")).blockingFirst();
        final long channelId = created.tChannelInfo.lChannelId;
        // The dynamic room's id is the room the topic is added to and the room the feed is read
        // from.
        final long roomId = created.tDynamicRoomInfo.lRoomId;
        final long topicId = NS.get(ChatInterface.class)
                .addTopic(new CreateTopicReq(bob, channelId, roomId, topic)).blockingFirst().lTopicId;
        // The joining request uses the signed-in user's id, not Bob's, so that user can post in
        // the topic.
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId)).blockingFirst();
        return new long[] {channelId, roomId, topicId};
    }

    /** The feed's editor for the topic, as the app opens it, with the text typed. */
    private static Activity openEditor(long[] ids, String topic, String text) {
        Application app = RuntimeEnvironment.getApplication();
        // JumpManager starts the editor as the app would; the started intent is taken from the
        // shadow queue rather than launched.
        JumpManager.gotoTopicEditor(app, ids[0], ids[1], ids[2], topic);
        Intent editor = shadowOf(app).getNextStartedActivity();
        // The editor is a FragContainerActivity built from that intent, so it gets the same extras
        // the app passes.
        Activity activity = Robolectric.buildActivity(FragContainerActivity.class, editor).setup().visible().get();
        ((EditText) activity.findViewById(R.id.metion_edit_text)).append(text);
        return activity;
    }

    /** The add-picture button, and the picker's answer with the picture. */
    private static void pickPicture(Activity activity, File png, int width, int height) {
        activity.findViewById(R.id.type_img).performClick();
        // The add-picture click starts an activity for result; its intent is needed to address the
        // faked reply.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        MediaFile file = new MediaFile();
        file.setPath(png.getAbsolutePath());
        file.setWidth(width);
        file.setHeight(height);
        file.setMediaType(101);
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(file);
        // The reply carries the picked files in the "selectItems" extra, as a list of one
        // MediaFile.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        // Idles the main looper so the editor has handled the result before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The publish button of the editor's own top bar (the container's bar is hidden). */
    private static void publish(Activity activity) {
        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frag_container).getView()
                .findViewById(R.id.commom_action_more).performClick();
    }

    /** The topic's one post, with the text; its picture went to the object store, and the post names its address. */
    private static PostInfo onlyPostWithItsPictureStored(UserId bob, long[] ids, String text) throws Exception {
        // Reads Bob's view of the topic's feed for the channel, room and topic from setup.
        final GetPostByCursorReq feed = new GetPostByCursorReq(bob, ids[0], ids[1], ids[2], 0, 10, 1);
        // Polls until the feed is non-empty, then queries once more to take the list it asserts
        // on.
        ChatUsers.await(() -> !NS.get(ChatInterface.class).queryPostByCursor(feed).blockingFirst().vPostInfo.isEmpty());
        List<PostInfo> posts = NS.get(ChatInterface.class).queryPostByCursor(feed).blockingFirst().vPostInfo;
        assertEquals(1, posts.size());
        // The post content is the failure message, so a mismatch shows what was stored.
        assertTrue(posts.get(0).sPostContent, posts.get(0).sPostContent.contains(text));
        String picture = posts.get(0).sExtraContent.replaceAll("(?s).*?(https?://[^\"]+).*", "$1");
        // The URL's path must match exactly one file held by TestBackend.
        assertEquals(1, TestBackend.get().filePaths(URI.create(picture).getPath()).size());
        return posts.get(0);
    }
}
