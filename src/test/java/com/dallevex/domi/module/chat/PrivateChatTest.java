/*
 * Drives a signed-in user's private chat in PrivateChatActivity against the test backend, with the
 * other user acting only through NS calls. Each test signs in with its own phone number and UDB
 * id, makes the two users friends, opens the activity and waits for the chat's init callback. It
 * then checks both directions: what the app sends is read back from the other user's history, and
 * what the other user sends is awaited in the fragment's message list. Pictures and clips go
 * through the more menu's album entry with a faked picker result, and the emoji test seeds
 * EmojiHelper's static map by reflection.
 */
package com.dallevex.domi.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;

import com.dallevex.domi.OnScreen;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.imagepicker.activity.ImagePickerActivity;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.domi.protocol.FriendInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.GetHistoryPrivateMsgReq;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.SendPrivateMsgReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URI;

import domi.huya.com.imui.chatinput.emoji.EmojiSpan;
import domi.huya.com.imui.messagelist.view.RoundImageView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A private chat between friends, in PrivateChatActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.get();
    }

    /** Makes the two friends and opens the app's user's chat with the other in PrivateChatActivity. */
    private static ChatFragment openChat(long alice, UserId bob) throws Exception {
        // The friendship is made before the activity is built, so the chat opens between friends;
        // blockingFirst waits for the backend's answer.
        NS.get(FriendInterface.class).autoAddFriend(new AutoAddFriendReq(bob, alice)).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity.class)
                .putExtra(PrivateChatActivity.KEY_TARGET_USER_ID, bob.lDomiId);
        ActivityController<PrivateChatActivity> controller = Robolectric.buildActivity(PrivateChatActivity.class, intent).create();
        // The fragment is added during create, and findFragmentById only sees it once pending
        // transactions have run; without this the cast below would get null.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] loaded = new boolean[1];
        // The callback is set before start and resume so that an init finishing during those steps
        // still sets the flag.
        chat.setOnChatMsgInitCallback(() -> loaded[0] = true);
        controller.start().postCreate(null).resume().visible();
        ChatUsers.await(() -> loaded[0]);
        return chat;
    }

    /** The conversation as the other user's history shows it, oldest first. */
    private static List<MsgInfo> history(UserId bob, long alice) {
        // The request is made as Bob, from Bob to Alice; the tests read Alice's own sends from it,
        // so it returns the conversation in both directions.
        GetHistoryPrivateMsgReq req = new GetHistoryPrivateMsgReq();
        req.tId = bob;
        req.lMsgFromUid = bob.lDomiId;
        req.lMsgToUid = alice;
        return NS.get(ChatInterface.class).getHistoryPrivateMsg(req).blockingFirst().vInfo;
    }

    @Test
    public void friendsChatPrivately() throws Exception {
        // Every test uses its own phone number and UDB id (8101/8102, 8103/8104, 8105/8106), so
        // users from other tests on the same backend don't mix in.
        final long alice = ChatUsers.signIn("13800008101");
        final UserId bob = ChatUsers.other(8102, "Bob");
        final ChatFragment chat = openChat(alice, bob);

        ChatUsers.type(chat, "hi Bob");
        // The send reaches the backend only after the looper is idled, so history is polled until
        // it is non-empty, then read again for the checks.
        ChatUsers.await(() -> !history(bob, alice).isEmpty());
        List<MsgInfo> got = history(bob, alice);
        assertEquals("hi Bob", got.get(0).sMsgContent);
        assertEquals(11, got.get(0).iMsgType);

        SendPrivateMsgReq reply = new SendPrivateMsgReq();
        reply.tId = bob;
        reply.lMsgToUid = alice;
        reply.sMsgContent = "hi Alice";
        // Each message from Bob carries its own serial number ("b-1", "b-2", "b-3").
        reply.sSerialNumber = "b-1";
        NS.get(ChatInterface.class).sendPrivateMsg(reply).blockingFirst();
        // Bob's reply shows up in the fragment only while the main looper is idled, so it is
        // awaited and not read at once.
        ChatUsers.await(() -> ChatUsers.texts(chat).contains("hi Alice"));
        ViewGroup list = chat.getView().findViewById(R.id.msg_list);
        OnScreen.check("message list", list);
        OnScreen.check("a message row", list.getChildAt(0));
        OnScreen.check("input", ((ChatView) chat.getView().findViewById(R.id.chat_view)).getChatInputView());
        // The top bar belongs to the hosting BaseUiActivity, not the fragment; its title is polled
        // until it reads the friend's nick.
        CustomTopBar bar = ((BaseUiActivity) chat.getActivity()).getTopBar();
        ChatUsers.await(() -> "Bob".contentEquals(bar.getTitleTextView().getText()));
        OnScreen.check("the friend's nick", bar.getTitleTextView());
        OnScreen.check("back arrow", bar.getTopLeftImage());
    }

    @Test
    public void picturesGoBothWays() throws Exception {
        final long alice = ChatUsers.signIn("13800008103");
        final UserId bob = ChatUsers.other(8104, "Bob");
        final ChatFragment chat = openChat(alice, bob);
        FragmentActivity activity = chat.getActivity();

        // A 40×30 PNG in the cache dir; the same size is set on the MediaFile below, and the width
        // is checked again in the sent message.
        File png = new File(activity.getCacheDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatUsers.openMoreMenu(chat);
        // clickText lays the decor view out at 1080×1920 and clicks the nearest clickable ancestor
        // of the album label.
        ChatUsers.clickText(activity.getWindow().getDecorView(), "相册");
        // The album entry starts ImagePickerActivity for a result; the test doesn't run it but
        // hands the picked file back through receiveResult under the "selectItems" extra.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        MediaFile file = new MediaFile();
        file.setPath(png.getAbsolutePath());
        file.setWidth(40);
        file.setHeight(30);
        file.setMediaType(101);
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));

        // The picture is uploaded to the object store and its address sent as an image message.
        ChatUsers.await(() -> !history(bob, alice).isEmpty());
        MsgInfo sent = history(bob, alice).get(0);
        assertEquals(1, sent.iContentType);
        assertEquals(40, sent.iWidth);
        // The sent content is an address; its path must match exactly one file stored on the
        // backend, so the picture was uploaded once.
        assertEquals(1, TestBackend.get().filePaths(URI.create(sent.sMsgContent).getPath()).size());

        SendPrivateMsgReq picture = new SendPrivateMsgReq();
        picture.tId = bob;
        picture.lMsgToUid = alice;
        picture.iContentType = 1;
        // Bob's picture address points at the backend's host and goes out with the same content
        // type that the app used for its own picture.
        picture.sMsgContent = "http://" + TestBackend.get().getHost() + "/pic/bob.png";
        picture.iWidth = 40;
        picture.iHeight = 30;
        picture.sSerialNumber = "b-2";
        NS.get(ChatInterface.class).sendPrivateMsg(picture).blockingFirst();
        ChatUsers.await(() -> ChatUsers.texts(chat).contains(picture.sMsgContent));
        // The message's index in the adapter's list is the adapter position that row() resolves
        // after a layout pass.
        View row = ChatUsers.row(chat, ChatUsers.texts(chat).indexOf(picture.sMsgContent));
        assertTrue(row.findViewById(R.id.aurora_iv_msgitem_photo) instanceof RoundImageView);

        // A 3 s clip from the album (its length in ms, as the picker gives it) shows 0:03.
        ChatUsers.openMoreMenu(chat);
        ChatUsers.clickText(activity.getWindow().getDecorView(), "相册");
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The MediaFile already held in picked is changed in place, so handing back the same list
        // now delivers a 3000 ms clip, which should read 0:03.
        file.setMediaType(100);
        file.setDuration(3000);
        // The count is taken before the result, so the final await waits for a new entry and not
        // for the pictures already there.
        int sentBefore = history(bob, alice).size();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        // The clip's bubble is checked right after the result, before its upload and send have
        // finished.
        assertTrue(ChatUsers.bubble(chat, "0:03").isShown());
        // The clip's upload ends in a send on the main thread; it is awaited here, not in the next test.
        ChatUsers.await(() -> history(bob, alice).size() > sentBefore);
    }

    /** An emoji whose picture is on disk but not yet in memory shows as the picture in the chat. */
    @Test
    public void emojiOnDiskShowsAsItsPicture() throws Exception {
        final long alice = ChatUsers.signIn("13800008105");
        final UserId bob = ChatUsers.other(8106, "Bob");
        final ChatFragment chat = openChat(alice, bob);
        File png = new File(chat.getActivity().getCacheDir(), "e9107.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the emoji list's answer leaves it: the picture's file is known, its bitmap not loaded.
        ReflectionHelpers.<Map<Integer, String>>getStaticField(EmojiHelper.class, "mEmojiUrlMapper").put(9107, png.getAbsolutePath());

        // "[:e9107:]" names the same id 9107 that was just mapped to the PNG's path, so rendering
        // has to load the bitmap from that file.
        SendPrivateMsgReq smile = new SendPrivateMsgReq();
        smile.tId = bob;
        smile.lMsgToUid = alice;
        smile.sMsgContent = "[:e9107:]";
        smile.sSerialNumber = "b-3";
        NS.get(ChatInterface.class).sendPrivateMsg(smile).blockingFirst();
        ChatUsers.await(() -> ChatUsers.texts(chat).contains(smile.sMsgContent));
        TextView shown = ChatUsers.row(chat, ChatUsers.texts(chat).indexOf(smile.sMsgContent)).findViewById(R.id.aurora_tv_msgitem_message);
        // Exactly one EmojiSpan over the shown text means the code was replaced by a single
        // picture.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), EmojiSpan.class).length);
    }
}
