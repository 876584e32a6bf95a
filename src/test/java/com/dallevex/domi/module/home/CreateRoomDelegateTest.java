/*
 * Tests CreateRoomDelegate's create-channel dialog hosted in a bare Activity against TestBackend.
 * Each test signs in, registers itself on the event bus so onEvent records any
 * RoomCreateSuccessEvent, then shows the dialog; tearDown unregisters. A padded name must create a
 * channel with the trimmed name, show the success toast and close the dialog, while a name of only
 * spaces must show a toast and produce no event.
 */
package com.dallevex.domi.module.home;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.module.chat.event.RoomCreateSuccessEvent;
import com.dallevex.domi.module.channel.ChannelTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's "create channel" dialog against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomDelegateTest {

    private CreateRoomDelegate mDelegate;
    /**
     * Volatile because the event bus may deliver on another thread while waitFor polls it on the
     * test thread.
     */
    private volatile RoomCreateSuccessEvent mCreated;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        ChannelTestSupport.signIn(9101, "Ann");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        mDelegate = new CreateRoomDelegate(host);
        // Registered before show() so no event from the dialog can be missed.
        EventBusManager.register(this);
        mDelegate.show();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the bus from delivering to this test instance after it ends.
        EventBusManager.unregister(this);
    }

    @Subscribe
    public void onEvent(RoomCreateSuccessEvent event) {
        mCreated = event;
    }

    @Test
    public void typedNameCreatesTheChannelAndClosesTheDialog() throws Exception {
        EditText name = (EditText) mDelegate.getDialogView().findViewById(R.id.et_create_room);
        Button confirm = (Button) mDelegate.getDialogView().findViewById(android.R.id.button2);
        // The confirm button starts disabled while the name field is empty.
        assertFalse(confirm.isEnabled());
        // Leading and trailing spaces are typed on purpose; the created channel's name must come
        // back trimmed.
        name.setText("  Ann's place ");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        ChannelTestSupport.waitFor("channel created", () -> mCreated != null);
        assertTrue(mCreated.mChannelInfo.lChannelId > 0);
        assertEquals("Ann's place", mCreated.mChannelInfo.sName);
        // The latest toast must equal this exact text.
        assertEquals("创建房间成功", ShadowToast.getTextOfLatestToast());
        assertFalse(mDelegate.isShowing());
    }

    @Test
    public void blankNameIsRejectedWithoutARequest() throws Exception {
        EditText name = (EditText) mDelegate.getDialogView().findViewById(R.id.et_create_room);
        Button confirm = (Button) mDelegate.getDialogView().findViewById(android.R.id.button2);
        name.setText("   ");
        // Spaces alone still enable the button; the rejection has to come from the click handling.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        ChannelTestSupport.waitFor("toast shown", () -> "房间名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // a request would have been answered by now
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mCreated);
        assertTrue(mDelegate.isShowing());
    }
}
