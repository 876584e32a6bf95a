package com.dallevex.domi.module.videogame.manager;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.module.videocall.manager.VideoRoomSupport;
import com.dallevex.domi.module.videogame.event.GameOptionEvent;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.module.videogame.ui.dialog.GameFinishDialog;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.GetDomiRoomInfoReq;
import com.duowan.ark.ArkValue;
import com.duowan.DOMI.EVideoGameId;
import com.duowan.DOMI.UserGameInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video game rooms through VideoGameManager and VideoGameActivity against the backend stand-in:
 * create a car or a laugh game room, grant the camera, start the game alone, keep playing when Back
 * asks, end it and see the ranking. The device's native libraries are the stand-ins that every run
 * takes (robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGameManagerTest {

    // EVideoGameRoomStatus: the game runs, and a game played alone has ended.
    private static final int GAME_PLAYING = 13;
    private static final int SINGLE_GAME_END = 15;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        VideoRoomSupport.startApp();
    }

    @After
    public void leaveRoom() throws Exception {
        VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
        if (manager.isInVideoRoom()) {
            manager.exitVideoRoom(null);
            VideoRoomSupport.waitFor(() -> !manager.isInVideoRoom());
        }
    }

    /** Creates the room as the game's create dialog does, plays alone, ends, and reads the ranking. */
    private void playAlone(String phone, int gameId) throws Exception {
        VideoRoomSupport.signIn(phone);
        VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
        manager.createVideoRoom(RuntimeEnvironment.getApplication(), gameId, null, 0, 1, "Game night", "");
        VideoGameActivity activity = VideoRoomSupport.follow(VideoGameActivity.class);
        VideoRoomSupport.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
        VideoRoomSupport.waitFor(manager::isInVideoRoom);
        assertEquals(gameId, manager.getRoomGameId());
        VideoRoomSupport.assertLaidOut(activity.findViewById(R.id.vMultiLinkerGroupView));
        VideoRoomSupport.assertLaidOut(activity.findViewById(R.id.btn_back));

        // What the own cell's action button posts: "play alone", then "leave the game"; between
        // them Back asks first, and the user keeps playing.
        EventBusManager.post(new GameOptionEvent(1));
        VideoRoomSupport.waitFor(() -> manager.getDomiRoomInfo().iStatus == GAME_PLAYING);
        activity.findViewById(R.id.btn_back).performClick();
        VideoRoomSupport.assertLaidOut(ShadowDialog.getLatestDialog().findViewById(R.id.button_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        assertTrue(manager.isInVideoRoom());
        EventBusManager.post(new GameOptionEvent(3));
        VideoRoomSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameFinishDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SINGLE_GAME_END, NS.get(ChannelInterface.class).getVideoGameDomiRoomInfo(new GetDomiRoomInfoReq(
                UserManager.getInstance().createRequestUserId(), manager.getRoomId())).blockingFirst().tRoom.iStatus);
        Dialog ranking = ShadowDialog.getLatestDialog();
        RecyclerView rank = ranking.findViewById(R.id.rv_rank);
        assertTrue(rank.getAdapter().getItemCount() >= 1);
        // The ranking and the close button are laid out in the dialog's window; the winner sits in
        // the middle place, with a picture though the user has no avatar.
        VideoRoomSupport.assertLaidOut(rank);
        VideoRoomSupport.assertLaidOut(rank.getChildAt(1).findViewById(R.id.tv_score));
        assertNotNull(((ImageView) rank.getChildAt(1).findViewById(R.id.iv_head)).getDrawable());
        VideoRoomSupport.assertLaidOut(ranking.findViewById(R.id.btn_close));
    }

    @Test
    public void carGameStartsEndsAndShowsTheRanking() throws Exception {
        playAlone("13800120001", EVideoGameId._EVG_CAR_DRIVE_2);
    }

    @Test
    public void laughGameStartsEndsAndShowsTheRanking() throws Exception {
        playAlone("13800120002", EVideoGameId._EVG_DONT_SMILE);
    }

    /** A user game info notice that arrives while no room is stored is ignored. */
    @Test
    public void userGameInfoWithoutARoomIsIgnored() throws Exception {
        VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
        assertNull(manager.getDomiRoomInfo());
        manager.onEvent(new UserGameInfo());
        assertNull(manager.getDomiRoomInfo());
    }

    /** Turning the phone rebuilds the game screen: only the new screen hears the room. */
    @Test
    public void rebuiltGameScreenLeavesOnlyItsOwnListener() throws Exception {
        VideoRoomSupport.signIn("13800120003");
        VideoGameManager manager = ArkValue.getModule(VideoGameManager.class);
        manager.createVideoRoom(RuntimeEnvironment.getApplication(), EVideoGameId._EVG_CAR_DRIVE_2, null, 0, 1, "Game night", "");
        VideoGameActivity activity = VideoRoomSupport.follow(VideoGameActivity.class);
        VideoRoomSupport.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
        VideoRoomSupport.waitFor(manager::isInVideoRoom);
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, VideoRoomSupport.screenListeners(manager, VideoGameActivity.class));
    }
}
