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
        TestBackend.get();
    }

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void postWithTopicAndPictureReachesTheFeed() throws Exception {
        ChatUsers.signIn("13800008401");
        UserId bob = ChatUsers.other(8402, "Bob");
        CreateChannelVxRsp created = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bob, "Bob's place", "", "")).blockingFirst();
        final long channelId = created.tChannelInfo.lChannelId;
        final long roomId = created.tDynamicRoomInfo.lRoomId;
        final long topicId = NS.get(ChatInterface.class)
                .addTopic(new CreateTopicReq(bob, channelId, roomId, "games")).blockingFirst().lTopicId;
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId)).blockingFirst();

        // The channel's screen with its feed page (ChannelTopicFragment), then the feed's editor.
        Application app = RuntimeEnvironment.getApplication();
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class,
                new Intent(app, ChannelActivity.class).putExtra("KEY_PARAM_1", channelId)).setup().visible().get();
        ((ViewPager) channel.findViewById(R.id.scroll_content)).setCurrentItem(0);
        ChannelTopicFragment feedPage = null;
        for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelTopicFragment) {
                feedPage = (ChannelTopicFragment) f;
            }
        }
        final ChannelTopicListAdapter shown = (ChannelTopicListAdapter)
                ((RecyclerView) feedPage.getView().findViewById(R.id.recyclerview)).getAdapter();
        JumpManager.gotoTopicEditor(app, channelId, roomId, topicId, "games");
        Intent editor = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FragContainerActivity.class, editor).setup().visible().get();
        ((EditText) activity.findViewById(R.id.metion_edit_text)).append(" tonight?");

        File png = new File(activity.getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnScreen.check("add picture", activity.findViewById(R.id.type_img));
        activity.findViewById(R.id.type_img).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        MediaFile file = new MediaFile();
        file.setPath(png.getAbsolutePath());
        file.setWidth(40);
        file.setHeight(30);
        file.setMediaType(101);
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.check("the picked picture", ((RecyclerView) activity.findViewById(R.id.img_rv)).getChildAt(0));
        // The publish button of the editor's own top bar (the container's bar is hidden).
        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frag_container).getView()
                .findViewById(R.id.commom_action_more).performClick();

        final GetPostByCursorReq feed = new GetPostByCursorReq(bob, channelId, roomId, topicId, 0, 10, 1);
        ChatUsers.await(() -> !NS.get(ChatInterface.class).queryPostByCursor(feed).blockingFirst().vPostInfo.isEmpty());
        List<PostInfo> posts = NS.get(ChatInterface.class).queryPostByCursor(feed).blockingFirst().vPostInfo;
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).sPostContent, posts.get(0).sPostContent.contains("tonight?"));
        assertEquals(topicId, (long) posts.get(0).vTopicId.get(0));
        // The picture went to the object store, and the post names its address.
        String picture = posts.get(0).sExtraContent.replaceAll("(?s).*?(https?://[^\"]+).*", "$1");
        assertEquals(1, TestBackend.get().filePaths(URI.create(picture).getPath()).size());
        // The channel's feed page shows it.
        ChatUsers.await(() -> !shown.getPostList().isEmpty());
        assertEquals(posts.get(0).lPostId, shown.getPostList().get(0).lPostId);
    }

    @Test
    public void pictureUploadsOnceTheUploadKeyComesAfterAFailedFirstRequest() throws Exception {
        // Signed out, the first key request fails, as it does offline.
        UserManager.getInstance().logout();
        final OSSWrapper wrapper = new OSSWrapper(1, RuntimeEnvironment.getApplication());
        ChatUsers.signIn("13800008403");

        final File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "later.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final boolean[] stored = new boolean[1];
        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> done = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                stored[0] = true;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
            }
        };
        // The user tries again until an upload goes out.
        final List<Pair<?, String>> sent = new ArrayList<>();
        ChatUsers.await(() -> {
            Pair<?, String> upload = wrapper.asyncUpload(png.getPath(), null, done);
            if (upload != null) {
                sent.add(upload);
            }
            return !sent.isEmpty();
        });
        ChatUsers.await(() -> stored[0]);
    }
}
