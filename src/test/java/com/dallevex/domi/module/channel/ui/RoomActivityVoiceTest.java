/*
 * Checks the voice room flow on RoomActivity. Entering a room joins its voice session, the seat
 * lists show who sits in it, and the mic volume bar and room mute act on VoiceRoomManager; backing
 * out leaves a floating bubble that reopens the room. setUp signs in, creates a channel with an
 * avatar and an audio room, and builds the RoomEntity that the screen takes as its KEY_ROOM_INFO
 * extra. It also grants recording and overlay drawing and fetches the VoiceRoomManager module.
 * enter builds the screen and waits until that manager reports being in this room, so each test
 * starts already joined. Other members are added through direct ChannelInterface requests that
 * carry a registered second user's id.
 */
package com.dallevex.domi.module.channel.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.ChannelTestSupport;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.ui.adapter.VoiceRoomUserAdapter;
import com.dallevex.domi.module.channel.voiceRoom.impl.VoiceRoomManager;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.JoinChannelAudioReq;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.QueryInAudioRoomReq;
import com.duowan.DOMI.QueryInAudioRoomRsp;
import com.duowan.DOMI.UserId;
import com.duowan.ark.ArkValue;
import com.lzf.easyfloat.EasyFloat;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a channel's voice room from the room screen, muting it, and leaving it to the floating bubble. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityVoiceTest {

    /**
     * Passed in the intent and read back as a Serializable extra by the bubble test.
     */
    private RoomEntity mRoom;
    /**
     * Voice state is asserted through this module rather than through views.
     */
    private VoiceRoomManager mVoice;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        ChannelTestSupport.signIn(9301, "Vic");
        // With an avatar, so the bubble shows it under its mask.
        long channelId = ChannelTestSupport.createChannel("Vic's stage", "avatar/vic.png").tChannelInfo.lChannelId;
        ChannelRoomInfoVx info = ChannelTestSupport.createRoom(channelId, "lounge", 1);
        // Filled by hand from the created room's id and name; audioType 1 matches the value passed
        // to createRoom.
        mRoom = new RoomEntity();
        mRoom.channelId = channelId;
        mRoom.roomId = info.lRoomId;
        mRoom.audioType = 1;
        mRoom.name = info.sName;
        // Granted before any screen starts, since joining uses the microphone and the bubble is an
        // overlay.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        mVoice = ArkValue.getModule(VoiceRoomManager.class);
    }

    /**
     * Returns the controller rather than the activity, so callers can drive its lifecycle further,
     * as the bubble test does.
     */
    private ActivityController<RoomActivity> enter(RoomEntity room) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class)
                .putExtra("KEY_ROOM_INFO", room).putExtra("KEY_ENTER_FROM", 0);
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible();
        // Being in some voice room is not enough; the current room must be this room id.
        ChannelTestSupport.waitFor("in the voice room", () -> mVoice.isInVoiceRoom() && mVoice.isCurrentRoom(room.roomId));
        return controller;
    }

    /**
     * Asks the server which audio room the signed-in user is in.
     */
    private static QueryInAudioRoomRsp whereAmI() {
        return NS.get(ChannelInterface.class)
                .queryInAudioRoom(new QueryInAudioRoomReq(UserManager.getInstance().createRequestUserId())).blockingFirst();
    }

    /** Whether the voice room's seat list (the collapsed one, which a join fills) holds the user. */
    private static boolean seated(RoomActivity activity, long domiId) {
        RecyclerView seats = activity.findViewById(R.id.voice_room_users_collapse_recyclerview);
        // Scans the adapter's data list rather than attached rows, so a seat counts even before
        // its row is laid out.
        for (ChannelUserEntity seat : ((VoiceRoomUserAdapter) seats.getAdapter()).getDataList()) {
            if (seat.getDomiId() == domiId) {
                return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joiningTheVoiceRoomPutsMeOnItsMicsAndTheVolumeButtonMutesAndUnmutes() throws Exception {
        UserId wes = ChannelTestSupport.userId(ChannelTestSupport.register(9302, "Wes"));
        // A second member joins the channel and its voice room before the screen opens, so there
        // are seats besides one's own.
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(wes, mRoom.channelId, 0)).blockingFirst();
        NS.get(ChannelInterface.class).joinChannelAudio(new JoinChannelAudioReq(wes, mRoom.channelId, mRoom.roomId, 93021)).blockingFirst();
        RoomActivity activity = enter(mRoom).get();
        // Server-side proof of the join, polled until the room id matches.
        ChannelTestSupport.waitFor("joined on the server", () -> whereAmI().lRoomId == mRoom.roomId);
        assertEquals(1, whereAmI().iInAudeioRoom);
        // The own seat comes from the join notice, which names this device: the user stays in.
        long me = UserManager.getInstance().getLoginDomiId();
        ChannelTestSupport.waitFor("my seat shown", () -> seated(activity, me));
        assertTrue(mVoice.isInVoiceRoom());
        RecyclerView seats = activity.findViewById(R.id.voice_room_users_collapse_recyclerview);
        // Waits for bound rows, since seated reads only adapter data.
        ChannelTestSupport.waitFor("seats shown", () -> seats.getChildCount() > 0);
        OnScreen.check("a seat", seats.getChildAt(0));
        OnScreen.check("stop button", activity.findViewById(R.id.stop_talking_btn));
        OnScreen.check("mic button", activity.findViewById(R.id.mic_ctrl_btn));

        // The mic button shows the volume bar; dragging it all the way down turns the mic off.
        activity.findViewById(R.id.mic_ctrl_btn).performClick();
        ProgressBar bar = activity.findViewById(R.id.mic_volume_progress_bar);
        // Height stays 0 until layout, and the pixel sampling below needs a laid-out bar.
        ChannelTestSupport.waitFor("volume bar laid out", () -> bar.getHeight() > 0);
        OnScreen.check("mic volume bar", bar);
        // Upright: the level (50) fills the bar's lower end and leaves its upper end empty.
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // Samples the middle column 8 pixels from each end; different colours there mean the bar
        // is neither wholly empty nor wholly full.
        assertTrue(drawn.getPixel(bar.getWidth() / 2, bar.getHeight() - 8) != drawn.getPixel(bar.getWidth() / 2, 8));
        long now = SystemClock.uptimeMillis();
        // Press near the top, then move and release one bar-height lower, below the bottom edge,
        // which drives the level to its minimum of 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, 5 + bar.getHeight(), 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5 + bar.getHeight(), 0));
        assertEquals(0, bar.getProgress());
        // The bar's level is passed on to the manager, so both read 0.
        assertEquals(0, mVoice.getMicVolume());

        View volume = activity.findViewById(R.id.volume_ctrl_btn);
        OnScreen.check("volume button", volume);
        // Two taps toggle the room mute on and back off.
        volume.performClick();
        assertTrue(mVoice.getRoomMuted());
        volume.performClick();
        assertFalse(mVoice.getRoomMuted());
    }

    @Test
    public void leavingTheScreenKeepsTheRoomInABubbleThatLeadsBack() throws Exception {
        Intent channelIntent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("KEY_PARAM_1", mRoom.channelId);
        ActivityController<ChannelActivity> channel = Robolectric.buildActivity(ChannelActivity.class, channelIntent).setup();
        // Paused and stopped so it sits behind the room screen, as after opening the room from it.
        channel.pause().stop();
        ActivityController<RoomActivity> room = enter(mRoom);
        // Back: the room screen goes, the channel screen comes to the front again.
        room.get().onBackPressed();
        // Lifecycle steps follow Android's order for going back: the top activity pauses, the one
        // below restarts and resumes, then the top one stops and is destroyed.
        room.pause();
        channel.restart().start().resume();
        room.stop().destroy();
        // The bubble is the EasyFloat app float tagged audio_float; the voice session must still
        // be running after the screen is gone.
        ChannelTestSupport.waitFor("bubble shown", () -> EasyFloat.appFloatIsShow("audio_float"));
        assertTrue(mVoice.isInVoiceRoom());

        View bubble = EasyFloat.getAppFloatView("audio_float");
        OnScreen.check("bubble", bubble.findViewById(R.id.icon));
        OnScreen.check("bubble mask", bubble.findViewById(R.id.icon_mask));
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, act as a tap rather than a drag.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), back.getComponent().getClassName());
        // The bubble's intent carries the room entity back, so the room id must match the one
        // entered.
        RoomEntity again = (RoomEntity) back.getSerializableExtra("KEY_ROOM_INFO");
        assertEquals(mRoom.roomId, again.roomId);
        // The channel screen pauses as the room screen comes back on top; re-entering must hide
        // the bubble while staying in voice.
        channel.pause();
        enter(again);
        assertFalse(EasyFloat.appFloatIsShow("audio_float"));
        assertTrue(mVoice.isInVoiceRoom());
    }

    @Test
    public void theArrowShowsAllSeatsAndASeatTakenMeanwhileStaysWhenTheyFold() throws Exception {
        RoomActivity activity = enter(mRoom).get();
        long me = UserManager.getInstance().getLoginDomiId();
        ChannelTestSupport.waitFor("my seat shown", () -> seated(activity, me));
        // The arrow itself, not only the bar around it, shows all seats.
        activity.findViewById(R.id.expand_btn).performClick();
        // Checked right after the tap, with no wait.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_room_users_expand_area).getVisibility());

        // The second user joins while the full list is open, so the new seat arrives while the
        // collapsed list is hidden.
        AccountInfo wes = ChannelTestSupport.register(9303, "Wes");
        UserId wesId = ChannelTestSupport.userId(wes);
        NS.get(ChannelInterface.class).joinChannel(new JoinChannelVxReq(wesId, mRoom.channelId, 0)).blockingFirst();
        NS.get(ChannelInterface.class).joinChannelAudio(new JoinChannelAudioReq(wesId, mRoom.channelId, mRoom.roomId, 93031)).blockingFirst();
        RecyclerView all = activity.findViewById(R.id.voice_room_users_expand_recyclerview);
        // Polled on the expanded grid's adapter data through holds.
        ChannelTestSupport.waitFor("Wes among all seats", () -> holds(all, wes.lDomiId));
        // Folding must leave the collapsed list holding the seat taken meanwhile as well as one's
        // own.
        activity.findViewById(R.id.expand_ctrl_area).performClick();
        assertTrue(seated(activity, wes.lDomiId));
        assertTrue(seated(activity, me));
    }

    @Test
    public void leavingAnotherChannelKeepsMeInThisVoiceRoom() throws Exception {
        // Created by the same user; the screen never enters it.
        long other = ChannelTestSupport.createChannel("Vic's side stage").tChannelInfo.lChannelId;
        enter(mRoom);
        // As the app announces leaving a channel.
        EventBusManager.post(new ExitChannelEvent(other));
        // Runs pending main-looper work so any main-thread handling of the event has finished
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(mVoice.isInVoiceRoom());
        assertTrue(mVoice.isCurrentRoom(mRoom.roomId));
    }

    /**
     * Same search as seated, on any grid's adapter data; used for the expanded list.
     */
    private static boolean holds(RecyclerView grid, long domiId) {
        for (ChannelUserEntity seat : ((VoiceRoomUserAdapter) grid.getAdapter()).getDataList()) {
            if (seat.getDomiId() == domiId) {
                return true;
            }
        }
        return false;
    }
}
