/*
 * Runs the app's user in a channel's text room against the test backend, with Bob acting through
 * NS. Before each test, Alice signs in and Bob creates a channel whose text room Alice joins.
 * RoomActivity is then opened from the intent JumpManager starts, and the test waits until the
 * ChatFragment holds that room and its presenter reports init success. history() reads the room as
 * Bob and bobSays sends as Bob. Each test checks one direction through the backend and the other
 * through the fragment's list, and the fields set up before each test are shared by its steps.
 */
package com.dallevex.domi.module.chat;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.GetChannelUserTypeReq;
import com.duowan.DOMI.GetHistoryGroupMsgReq;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.SendGroupMsgVxReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two users in one channel room, the app's user in the room's ChatFragment. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    /**
     * Alice's DOMI id, as the login returned it.
     */
    private long alice;
    private UserId bob;
    /**
     * A new channel and text room are made for every test, so each test's room history starts
     * empty.
     */
    private long channelId;
    private long roomId;
    private ChatFragment chat;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void enterRoom() throws Exception {
        TestBackend.get();
        alice = ChatUsers.signIn("13800008201");
        bob = ChatUsers.other(8202, "Bob");
        CreateChannelVxRsp created = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bob, "Bob's place", "", "")).blockingFirst();
        channelId = created.tChannelInfo.lChannelId;
        roomId = created.tTextRoomInfo.lRoomId;
        // Alice joins with the request id that the signed-in app builds for itself.
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(UserManager.getInstance().createRequestUserId(),
                channelId, roomId)).blockingFirst();

        // As the app opens a text room: RoomActivity, whose RoomChatDelegate hosts the room's ChatFragment.
        JumpManager.gotoTargetRoom(RuntimeEnvironment.getApplication(), channelId, roomId, 0);
        // The intent JumpManager started is taken from the shadow application, so RoomActivity
        // gets exactly the extras the app would give it.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        chat = (ChatFragment) room.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        // Chat info alone isn't enough: the fragment must hold this room's id and its presenter
        // must have finished init before anything is typed.
        ChatUsers.await(() -> chat.getChatInfo() != null && chat.getChatInfo().roomId == roomId
                && chat.getPresenter().isInitSuccess());
    }

    private List<MsgInfo> history() {
        GetHistoryGroupMsgReq req = new GetHistoryGroupMsgReq();
        req.tId = bob;
        req.lChannelId = channelId;
        req.lRoomId = roomId;
        return NS.get(ChatInterface.class).getHistoryGroupMsg(req).blockingFirst().vInfo;
    }

    private void bobSays(String text, int contentType, String extra) {
        SendGroupMsgVxReq req = new SendGroupMsgVxReq();
        req.tId = bob;
        req.lChannelId = channelId;
        req.lRoomId = roomId;
        req.iContentType = contentType;
        req.sMsgContent = text;
        req.sExtraContent = extra;
        // The serial comes from the text's hash, so two sends of the same text would share a
        // serial.
        req.sSerialNumber = "b-" + text.hashCode();
        NS.get(ChatInterface.class).sendGroupMsg(req).blockingFirst();
    }

    @Test
    public void textMentionAndReplyGoBothWays() throws Exception {
        ChatUsers.type(chat, "hello room");
        // Waiting for exactly one entry, not just a non-empty history, also shows that the send
        // wasn't duplicated.
        ChatUsers.await(() -> history().size() == 1);
        assertEquals("hello room", history().get(0).sMsgContent);
        assertEquals(alice, history().get(0).lMsgFromUid);

        // The extra lists the mentioned user's uid and nick alongside the "@Alice" text.
        bobSays("@Alice look", 101, "{\"at\":[{\"atUid\":" + alice + ",\"atNick\":\"Alice\"}]}");
        ChatUsers.await(() -> ChatUsers.texts(chat).contains("@Alice look"));
        ViewGroup list = chat.getView().findViewById(R.id.msg_list);
        OnScreen.check("message list", list);
        OnScreen.check("a message row", list.getChildAt(0));
        assertFalse(chat.getView().findViewById(R.id.tv_msg_unread).isShown());
        // The room's bar is the only title bar above the messages.
        assertNull(chat.getView().findViewById(R.id.top_bar_layout));

        // Alice answers Bob's message through its menu's reply.
        View bubble = ChatUsers.bubble(chat, "@Alice look");
        // The long press opens a popup menu; menuItem finds the reply entry in the latest popup
        // window.
        bubble.performLongClick();
        ChatUsers.menuItem("回复").performClick();
        ChatUsers.type(chat, "sure");
        // Three entries: Alice's greeting, Bob's mention and Alice's reply.
        ChatUsers.await(() -> history().size() == 3);
        MsgInfo reply = history().get(2);
        assertEquals(101, reply.iContentType);
        // The reply's extra must name the id of Bob's message at index 1; the extra is the failure
        // message so it shows up if the check fails.
        assertTrue(reply.sExtraContent, reply.sExtraContent.contains("\"answeredMsgId\":" + history().get(1).lMsgID));
    }

    @Test
    public void ownMessageIsEditedThenRecalled() throws Exception {
        ChatUsers.type(chat, "typo");
        // Editing starts only once the list's copy carries a positive lMsgID, that is, once the
        // send has been answered with an id.
        ChatUsers.await(() -> ChatUsers.messages(chat).get(0).msgInfo.lMsgID > 0);

        ChatUsers.bubble(chat, "typo").performLongClick();
        ChatUsers.menuItem("编辑").performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.msg_edittext)).setText("fixed");
        edit.findViewById(R.id.save_btn).performClick();
        ChatUsers.await(() -> "fixed".equals(history().get(0).sMsgContent) && ChatUsers.texts(chat).contains("fixed"));

        ChatUsers.bubble(chat, "fixed").performLongClick();
        ChatUsers.menuItem("撤回").performClick();
        // The recall asks for confirmation; button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Recall is checked on both sides: the backend's copy and the list's copy must both reach
        // status 1.
        ChatUsers.await(() -> history().get(0).iMsgStatus == 1 && ChatUsers.messages(chat).get(0).msgInfo.iMsgStatus == 1);
    }

    @Test
    public void aGuestJoinsTheChannelFromTheRoomsJoinBar() throws Exception {
        // A second channel of Bob's that Alice hasn't joined, so its room shows the join bar.
        CreateChannelVxRsp other = NS.get(ChannelInterface.class)
                .createChannel(new CreateChannelVxReq(bob, "Bob's other place", "", "")).blockingFirst();
        long otherId = other.tChannelInfo.lChannelId;
        JumpManager.gotoTargetRoom(RuntimeEnvironment.getApplication(), otherId, other.tTextRoomInfo.lRoomId, 0);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        View join = room.findViewById(R.id.btn_join_channel);
        ChatUsers.await(join::isShown);
        OnScreen.check("join bar", join);
        join.performClick();
        // Bob's view of the channel's user types is polled until Alice's id is among its keys.
        ChatUsers.await(() -> NS.get(ChannelInterface.class).getChannelUserType(new GetChannelUserTypeReq(bob, otherId,
                new ArrayList<>())).blockingFirst().mUserType.containsKey(alice));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        // If the blank text were sent, the first entry would be blank and the size-one wait
        // followed by the "after" check would fail.
        ChatUsers.type(chat, "   ");
        ChatUsers.type(chat, "after");
        ChatUsers.await(() -> history().size() == 1);
        assertEquals("after", history().get(0).sMsgContent);
    }

    @Test
    public void aMentionIsSentWithTheUidInPlainDigitsUnderAnArabicLocale() throws Exception {
        bobSays("hi", 0, "");
        ChatUsers.await(() -> ChatUsers.texts(chat).contains("hi"));
        // The default locale is saved and put back in finally, so a failure here doesn't leave
        // later tests running under Arabic.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            // The reply puts "@Bob" in the input.
            ChatUsers.bubble(chat, "hi").performLongClick();
            ChatUsers.menuItem("回复").performClick();
            EditText input = ((ChatView) chat.getView().findViewById(R.id.chat_view)).getChatInputView().getInputView();
            // type replaces the input, so the reply's "@Bob" is read first and kept, with "yes"
            // appended.
            ChatUsers.type(chat, input.getText() + "yes");
            ChatUsers.await(() -> history().size() == 2);
        } finally {
            Locale.setDefault(locale);
        }
        String sent = history().get(1).sMsgContent;
        // String concatenation always writes ASCII digits, so the check fails if the app formatted
        // Bob's id with the locale's digits.
        assertTrue(sent, sent.contains("[:@" + bob.lDomiId + ":]"));
    }
}
