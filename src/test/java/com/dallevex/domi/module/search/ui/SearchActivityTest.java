/*
 * Checks that searching by a channel's numeric id on the search screen finds a channel another
 * user made beforehand. The channel is created through the NS channel service, blocking until its
 * id comes back; then the search screen is opened from JumpManager and given the text and the
 * keyboard's search action.
 */
package com.dallevex.domi.module.search.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.SmsSignIn;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.UserId;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Search through SearchActivity and SearchPresenter against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void pointAtServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void searchFindsAChannelMadeBefore() throws Exception {
        SmsSignIn.as("13800017021");
        UserId owner = SmsSignIn.otherUser(917022, "Channel Owner");
        long channelId = NS.get(ChannelInterface.class).createChannel(
                new CreateChannelVxReq(owner, "Zebra Lounge", "", "")).blockingFirst().tChannelInfo.lChannelId;

        JumpManager.gotoSearch(RuntimeEnvironment.getApplication());
        Activity search = UiWait.openStarted();
        EditText input = search.findViewById(R.id.et_search_input);
        // The search box takes ids, as its hint says.
        assertTrue(input.getHint().toString().contains("ID"));
        // The id is padded with a space on both sides, as " 12 " for channel 12, and the channel
        // must still be found.
        input.setText(" " + channelId + " ");
        // Acts as pressing the keyboard's search key, which starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View root = search.getWindow().getDecorView();
        // Counts as found once the channel's name shows anywhere on the screen.
        assertTrue("channel found", UiWait.until(() -> UiWait.findText(root, "Zebra Lounge") != null));
    }
}
