/*
 * Signs in, opens MainActivity and creates a video room through VideoRoomSupport, then presses
 * back and confirms the dialog, so the call screen finishes while the room stays joined. After a
 * new MainActivity is built, the test waits for the EasyFloat window under FLOAT_TAG and taps its
 * video view. It then follows the started VideoCallActivity and checks that the manager is still
 * in the same room and that the hang-up button is laid out. setUp calls startApp before each test,
 * and leaveRoom exits any room afterwards and waits until the manager reports it has left, so no
 * room carries over to the next test.
 */
package com.dallevex.domi.module.videocall.manager;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.duowan.ark.ArkValue;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.createRoom;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.follow;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.signIn;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.startApp;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.assertLaidOut;

/**
 * Leaving a video call's screen keeps the call in the small float window (VideoCallFloatWindowManager,
 * FloatWindowMgr); a tap on the window goes back to the call.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics: a picture that the code decodes comes out as on a device (an XML shape gives no
// bitmap).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallFloatWindowManagerTest {

    /** The tag FloatWindowVideo shows the call's small window under. */
    private static final String FLOAT_TAG = "tag_float_video";

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        startApp();
    }

    @After
    public void leaveRoom() throws Exception {
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        if (manager.isInVideoRoom()) {
            // null is passed to exitVideoRoom, and the wait below covers an exit that finishes
            // later.
            manager.exitVideoRoom(null);
            waitFor(() -> !manager.isInVideoRoom());
        }
    }

    @Test
    public void backLeavesTheCallInTheFloatWindowAndItsTapReturns() throws Exception {
        signIn("13800110006");
        // Overlay drawing is allowed, so the float window may show.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        VideoCallActivity activity = createRoom("Keep talking");
        assertFalse(activity.isFinishing());
        // Saved to check that the float window returns to this very room.
        long roomId = ArkValue.getModule(VideoCallManager.class).getRoomId();

        activity.findViewById(R.id.btn_back).performClick();
        // After this confirmation the activity must be finishing while the room stays joined.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
        // A fresh main screen in front, where the float window is expected to appear.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> EasyFloat.appFloatIsShow(FLOAT_TAG));

        EasyFloat.getAppFloatView(FLOAT_TAG).findViewById(R.id.fl_single_video).performClick();
        VideoCallActivity back = follow(VideoCallActivity.class);
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        assertTrue(manager.isInVideoRoom());
        assertEquals(roomId, manager.getRoomId());
        assertFalse(back.isFinishing());
        assertLaidOut(back.findViewById(R.id.vHangup));
    }

}
