package com.dallevex.domi.module.chat;

import android.os.Looper;

import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.domi.login.ILoginMethod;
import com.dallevex.domi.login.SmsLoginMethod;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.UserId;
import com.huyaudbunify.core.UdbAccounts;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import domi.huya.com.imui.messagelist.messages.MessageList;
import domi.huya.com.imui.messagelist.messages.MsgListAdapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Users for the chat tests: the app's own user signs in by SMS, the other user speaks through NS. */
public final class ChatUsers {

    private ChatUsers() {
    }

    /** Signs the app in with the phone through SmsLoginMethod, the code being the one UDB issued. */
    public static long signIn(String phone) throws Exception {
        // As SplashActivity does when the app starts, so that later activities don't take the app for restored.
        AppStatusManager.getInstance().setAppStatus(2);
        String code = UdbAccounts.get().issueSmsCode(UdbAccounts.phoneKey(phone), "login");
        final boolean[] done = new boolean[1];
        new SmsLoginMethod(RuntimeEnvironment.getApplication(), phone, code).setCallback(new ILoginMethod.LoginCallback() {
            @Override
            public void onSuccess(boolean isNewUser) {
                done[0] = true;
            }

            @Override
            public void onFailure(int errCode, String message) {
                throw new AssertionError("sign-in failed: " + errCode + " " + message);
            }

            @Override
            public void onNetworkError() {
                throw new AssertionError("sign-in: network error");
            }
        }).login();
        await(() -> done[0]);
        return UserManager.getInstance().getLoginDomiId();
    }

    /** Another user, registered with the backend under the UDB uid; its id struct for NS calls. */
    public static UserId other(long udbId, String nick) {
        UserId id = new UserId();
        id.lUDBId = udbId;
        AccountInfo info = new AccountInfo();
        info.sNick = nick;
        id.lDomiId = NS.get(AccountInterface.class).registerOrLogin(new RegisterOrLoginReq(id, info))
                .blockingFirst().tAccount.lDomiId;
        return id;
    }

    /** Idles the main looper until the condition holds, up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(40);
        }
        assertTrue("condition not met in 10 s", condition.call());
    }

    /** Types the text into the chat's input and presses its send button, as a user would. */
    public static void type(ChatFragment fragment, String text) {
        android.widget.EditText input = ((ChatView) fragment.getView().findViewById(com.dallevex.domi.R.id.chat_view))
                .getChatInputView().getInputView();
        input.setText(text);
        android.view.ViewGroup bar = (android.view.ViewGroup) input.getParent();
        bar.getChildAt(bar.indexOfChild(input) + 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the input bar's more button, which opens the more menu. */
    public static void openMoreMenu(ChatFragment fragment) {
        android.widget.EditText input = ((ChatView) fragment.getView().findViewById(com.dallevex.domi.R.id.chat_view))
                .getChatInputView().getInputView();
        android.view.ViewGroup bar = (android.view.ViewGroup) input.getParent();
        bar.getChildAt(bar.indexOfChild(input) + 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the clickable view that holds the text (after a layout pass). */
    public static void clickText(android.view.View root, String text) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        android.view.View item = withText(root, text);
        if (item == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageList laidOut(ChatFragment fragment) {
        MessageList list = fragment.getView().findViewById(com.dallevex.domi.R.id.msg_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The shown row of the list item at the position. */
    public static android.view.View row(ChatFragment fragment, int position) {
        return laidOut(fragment).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown bubble of the message with this text (the list is laid out first). */
    public static android.view.View bubble(ChatFragment fragment, String text) {
        MessageList list = laidOut(fragment);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View found = withText(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no message shown with text " + text);
    }

    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item with this title in the menu popup shown last. */
    public static android.view.View menuItem(String title) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View item = withText(popup.getContentView(), title);
        if (item == null) {
            throw new AssertionError("no menu item " + title);
        }
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        return item;
    }

    /** The messages that the fragment's list holds. */
    @SuppressWarnings("unchecked")
    public static List<MessageExtend> messages(ChatFragment fragment) {
        MessageList list = fragment.getView().findViewById(com.dallevex.domi.R.id.msg_list);
        return ((MsgListAdapter<MessageExtend>) list.getAdapter()).getMessageList();
    }

    /** The texts of the messages that the fragment's list holds. */
    public static List<String> texts(ChatFragment fragment) {
        List<String> texts = new ArrayList<>();
        for (MessageExtend m : messages(fragment)) {
            texts.add(m.getText());
        }
        return texts;
    }
}
