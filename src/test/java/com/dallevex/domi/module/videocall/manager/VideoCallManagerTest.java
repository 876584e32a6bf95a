package com.dallevex.domi.module.videocall.manager;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.commonlib.permission.kt.PermissionManager;
import com.dallevex.domi.module.video.manager.MembersChangeListener;
import com.dallevex.domi.module.video.ui.BeInvitedActivity;
import com.dallevex.domi.module.video.widget.DetailVideoLayout;
import com.dallevex.domi.module.video.manager.linksdk.MultiLinkMgr;
import com.dallevex.domi.module.video.utils.CallStatusUtil;
import com.dallevex.domi.module.videocall.ui.VideoCallEndActivity;
import com.dallevex.domi.tube.heartbeat.HeartFailEvent;
import com.dallevex.domi.protocol.AccountInterface;
import com.dallevex.domi.protocol.FriendInterface;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.InviteOpReq;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.RoomVoiceOpReq;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.SetInviteReq;
import com.duowan.DOMI.UserId;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.duowan.ark.ArkValue;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.GetDomiRoomInfoReq;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.assertLaidOut;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.createRoom;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.follow;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.refusePermissionRequest;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.register;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.serverRoom;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.signIn;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.startApp;
import static com.dallevex.domi.module.videocall.manager.VideoRoomSupport.waitFor;

/**
 * Video rooms through VideoCallManager and VideoCallActivity against the backend stand-in: create,
 * be invited and join, invite from a chat, mic and camera buttons, hang up, and a bad share link.
 * The camera is refused; the device's native libraries are the stand-ins that every run takes
 * (robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics: a picture that the code decodes comes out as on a device (an XML shape gives no
// bitmap).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallManagerTest {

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
            manager.exitVideoRoom(null);
            waitFor(() -> !manager.isInVideoRoom());
        }
    }

    @Test
    public void createVideoRoomOpensTheRoomAndTheServerHoldsIt() throws Exception {
        signIn("13800110001");
        VideoCallActivity activity = createRoom("Friday night");
        DomiRoomInfo room = ArkValue.getModule(VideoCallManager.class).getDomiRoomInfo();
        assertEquals("Friday night", room.sRoomName);
        // The screen stays open on the room, with the own tile and the controls in the window.
        assertFalse(activity.isFinishing());
        ViewGroup grid = activity.findViewById(R.id.vMultiLinkerGroupView);
        waitFor(() -> grid.getChildCount() > 0);
        assertLaidOut(grid.getChildAt(0));
        // The cell beside it invites friends and says so.
        ArrayList<View> invite = new ArrayList<>();
        grid.findViewsWithText(invite, activity.getString(R.string.video_tile_invite), View.FIND_VIEWS_WITH_TEXT);
        assertLaidOut(invite.get(0));
        assertLaidOut(activity.findViewById(R.id.vHangup));
        assertLaidOut(activity.findViewById(R.id.btn_back));
        assertLaidOut(activity.findViewById(R.id.btn_setting));
        assertEquals(UserManager.getInstance().getLoginDomiId(), room.lCreatorDomiId);
        assertEquals(1, serverRoom(room.lRoomId).iMemberCount);
    }

    /**
     * A creator who grants the camera keeps it on once the room is created: the own tile shows the
     * video, not the head, and the room's record, which a friend who joins gets, has the camera on.
     */
    @Test
    public void creatorWhoGrantsTheCameraHasItOnInTheCreatedRoom() throws Exception {
        signIn("13800110010");
        VideoCallActivity activity = createRoom("Camera on", PackageManager.PERMISSION_GRANTED);
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CallStatusUtil.Companion.videoStatus(manager.myself().operate));
        assertTrue(CallStatusUtil.Companion.videoStatus(serverRoom(manager.getRoomId()).vMembers.get(0).operate));
        // The own tile, the room's only member, shows the video in place of the head.
        ViewGroup grid = activity.findViewById(R.id.vMultiLinkerGroupView);
        waitFor(() -> grid.findViewById(R.id.vHead) != null);
        assertEquals(View.GONE, grid.findViewById(R.id.vHead).getVisibility());
    }

    @Test
    public void invitedUserAcceptsAndBothAreInTheMemberGrid() throws Exception {
        signIn("13800110002");
        long me = UserManager.getInstance().getLoginDomiId();
        UserId fay = register(7102, "Fay");
        long roomId = acceptInvite(fay, me);
        follow(VideoCallActivity.class);
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        waitFor(() -> manager.isInVideoRoom());
        assertEquals(roomId, manager.getRoomId());
        assertEquals(2, serverRoom(roomId).iMemberCount);
        List<Long> grid = new ArrayList<>();
        for (MemberInfo m : ArkValue.getModule(VideoCallMemberManager.class).getMembersList(false)) {
            grid.add(m.lDomiId);
        }
        assertTrue(grid.toString(), grid.contains(me) && grid.contains(fay.lDomiId));
    }

    /**
     * A member turns the camera on and then off: the room's cloud mix takes each change as a new
     * task, the played mix carries the task's layout SEI, and CloudMixPolicy then has
     * VideoCallMemberManager refresh that member's tile.
     */
    @Test
    public void cameraOffOfAMemberRefreshesTheirTile() throws Exception {
        signIn("13800110009");
        long me = UserManager.getInstance().getLoginDomiId();
        UserId hal = register(7109, "Hal");
        long roomId = acceptInvite(hal, me);
        VideoCallActivity activity = follow(VideoCallActivity.class);
        waitFor(() -> ArkValue.getModule(VideoCallManager.class).isInVideoRoom());

        List<Integer> halTile = new ArrayList<>();
        ArkValue.getModule(VideoCallMemberManager.class).addMembersChangeListener(new MembersChangeListener<MemberInfo>(false) {
            @Override
            public void onMembersChangeUpdateUI(List<? extends MemberInfo> members, MemberInfo changed) {
                if (changed.lDomiId == hal.lDomiId) {
                    halTile.add(changed.operate);
                }
            }

            @Override
            public void onRoomPreview() {
            }

            @Override
            public void onRoomInitialized() {
            }

            @Override
            public void onMembersChangeUpdateUIAll(List<? extends MemberInfo> members, boolean isCountChange) {
            }

            @Override
            public void onMembersChangeVideo(List<? extends MemberInfo> members) {
            }
        });
        NS.get(ChannelInterface.class).roomVoiceOp(new RoomVoiceOpReq(hal, roomId, 3)).blockingFirst();
        waitFor(() -> halTile.contains(3));
        NS.get(ChannelInterface.class).roomVoiceOp(new RoomVoiceOpReq(hal, roomId, 2)).blockingFirst();
        waitFor(() -> halTile.contains(2));
    }

    /** The host's new video room, to which the host invites me and whose invite I accept. */
    private static long acceptInvite(UserId host, long me) throws Exception {
        long roomId = NS.get(ChannelInterface.class).createVideoRoom(new DomiCreateRoomReq(host, 1L, host.lDomiId + "-stream",
                "", 1, host.lDomiId + "'s room", "")).blockingFirst().tRoom.lRoomId;
        NS.get(ChannelInterface.class).setInvite(new SetInviteReq(host, roomId,
                new ArrayList<>(Collections.singletonList(me)))).blockingFirst();
        follow(BeInvitedActivity.class).findViewById(R.id.btn_invite_accept).performClick();
        return roomId;
    }

    /** A video call from a friend's chat opens a room and invites the friend, who joins. */
    @Test
    public void callFromChatInvitesTheFriendWhoJoinsTheGrid() throws Exception {
        signIn("13800110007");
        long me = UserManager.getInstance().getLoginDomiId();
        UserId gus = register(7107, "Gus");
        AccountInfo gusInfo = NS.get(AccountInterface.class).queryAccountInfo(
                new QueryAccountReq(UserManager.getInstance().createRequestUserId(), gus.lDomiId)).blockingFirst().tAccount;
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        manager.setInviteFriendInfo(gusInfo);
        manager.quickStartVideoCall(RuntimeEnvironment.getApplication(), 9);
        refusePermissionRequest(follow(VideoCallActivity.class));
        waitFor(manager::isInVideoRoom);

        // The invite sheet opens with the friend chosen; the user confirms it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.save_btn) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chosen friend shows in the sheet's strip of chosen avatars.
        assertLaidOut(ShadowDialog.getLatestDialog().findViewById(R.id.sel_fri_rv));
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        long roomId = manager.getRoomId();
        waitFor(() -> serverRoom(roomId).vMembers.size() == 2);

        NS.get(ChannelInterface.class).inviteOp(new InviteOpReq(gus, me, gus.lDomiId, roomId, 1, "gus-stream", ""))
                .blockingFirst();
        waitFor(() -> {
            for (MemberInfo m : ArkValue.getModule(VideoCallMemberManager.class).getMembersList(false)) {
                if (m.lDomiId == gus.lDomiId) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(2, manager.getDomiRoomInfo().iMemberCount);
    }

    /** Seven members in a room get seven tiles in the grid, the seventh on a third row. */
    @Test
    public void sevenMembersAllGetATileInTheGrid() throws Exception {
        signIn("13800110012");
        long me = UserManager.getInstance().getLoginDomiId();
        VideoCallActivity activity = createRoom("Seven");
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        long roomId = manager.getRoomId();
        for (int i = 1; i <= 6; i++) {
            UserId guest = register(7120 + i, "Guest" + i);
            NS.get(ChannelInterface.class).setInvite(new SetInviteReq(UserManager.getInstance().createRequestUserId(), roomId,
                    new ArrayList<>(Collections.singletonList(guest.lDomiId)))).blockingFirst();
            NS.get(ChannelInterface.class).inviteOp(new InviteOpReq(guest, me, guest.lDomiId, roomId, 1,
                    guest.lDomiId + "-stream", "")).blockingFirst();
        }
        waitFor(() -> ArkValue.getModule(VideoCallMemberManager.class).getMembersList(false).size() == 7);
        ViewGroup grid = activity.findViewById(R.id.vMultiLinkerGroupView);
        waitFor(() -> UiWait.findText(grid, "Guest6") != null);
        assertLaidOut(UiWait.findText(grid, "Guest6"));
    }

    /** The mic button turns the mic off for the room: on the server and in the room's own state. */
    @Test
    public void micButtonTurnsTheMicOffForTheRoom() throws Exception {
        signIn("13800110003");
        VideoCallActivity activity = createRoom("Mic check");
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        boolean micBefore = CallStatusUtil.Companion.micStatus(manager.myself().operate);
        activity.findViewById(R.id.vOpMic).performClick();
        waitFor(() -> CallStatusUtil.Companion.micStatus(manager.myself().operate) != micBefore);
        assertEquals(!micBefore, CallStatusUtil.Companion.micStatus(serverRoom(manager.getRoomId()).vMembers.get(0).operate));
        assertEquals(!micBefore, MultiLinkMgr.INSTANCE.isOpenMic());
    }

    /**
     * The camera button of one's own cell asks for the camera; refused, the video stays off and the
     * room's record is not changed.
     */
    @Test
    public void refusedCameraKeepsTheVideoOff() throws Exception {
        signIn("13800110008");
        VideoCallActivity activity = createRoom("No camera");
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        int recorded = serverRoom(manager.getRoomId()).vMembers.get(0).operate;
        DetailVideoLayout grid = activity.findViewById(R.id.vMultiLinkerGroupView);
        grid.getMCameraClickAppListener().onClick(grid);
        refusePermissionRequest(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PermissionManager.Companion.getHasPermissionVideo());
        assertFalse(CallStatusUtil.Companion.videoStatus(manager.myself().operate));
        assertEquals(recorded, serverRoom(manager.getRoomId()).vMembers.get(0).operate);
    }

    /** Hanging up leaves a friend's room; the end page lists the friend without "Add friend". */
    @Test
    public void hangUpLeavesTheRoomAndTheEndPageOffersAFriendNoAddFriend() throws Exception {
        signIn("13800110004");
        long me = UserManager.getInstance().getLoginDomiId();
        UserId ida = register(7104, "Ida");
        NS.get(FriendInterface.class).autoAddFriend(new AutoAddFriendReq(ida, me)).blockingFirst();
        long roomId = acceptInvite(ida, me);
        VideoCallActivity activity = follow(VideoCallActivity.class);
        waitFor(() -> ArkValue.getModule(VideoCallManager.class).isInVideoRoom());
        activity.findViewById(R.id.vHangup).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        View end = follow(VideoCallEndActivity.class).findViewById(R.id.add_friend_rv);
        assertFalse(ArkValue.getModule(VideoCallManager.class).isInVideoRoom());
        assertEquals(1, serverRoom(roomId).iMemberCount);
        waitFor(() -> UiWait.findText(end, "Ida") != null);
        assertNull(UiWait.findText(end, end.getContext().getString(R.string.add_friend)));
    }

    /** A lost heartbeat in a friend's room hangs up here and tells the server that I left. */
    @Test
    public void heartbeatFailureLeavesTheRoomOnTheServer() throws Exception {
        signIn("13800110011");
        long me = UserManager.getInstance().getLoginDomiId();
        UserId jan = register(7111, "Jan");
        long roomId = acceptInvite(jan, me);
        follow(VideoCallActivity.class);
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        waitFor(manager::isInVideoRoom);
        assertEquals(2, serverRoom(roomId).iMemberCount);
        Constructor<HeartFailEvent> event = HeartFailEvent.class.getDeclaredConstructor(int.class);
        event.setAccessible(true);
        manager.onEventHeartFail(event.newInstance(3));
        assertFalse(manager.isInVideoRoom());
        waitFor(() -> serverRoom(roomId).iMemberCount == 1);
    }

    @Test
    public void unknownShareLinkEndsInTheErrorPath() throws Exception {
        signIn("13800110005");
        VideoCallManager manager = ArkValue.getModule(VideoCallManager.class);
        manager.joinVideoRoomByShareLink(RuntimeEnvironment.getApplication(), "https://domi.example/v/nothing", null, 0);
        VideoCallActivity activity = follow(VideoCallActivity.class);
        refusePermissionRequest(activity);
        waitFor(activity::isFinishing);
        assertFalse(manager.isInVideoRoom());
    }

    /** Turning the phone rebuilds the call screen: only the new screen hears the room. */
    @Test
    public void rebuiltCallScreenLeavesOnlyItsOwnListener() throws Exception {
        signIn("13800110013");
        VideoCallActivity activity = createRoom("Turn around");
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, VideoRoomSupport.screenListeners(ArkValue.getModule(VideoCallManager.class), VideoCallActivity.class));
    }
}
