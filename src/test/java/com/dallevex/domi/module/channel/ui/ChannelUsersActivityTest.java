/*
 * Covers a user who is not a member joining someone else's channel, once from a room screen's join
 * bar and once from the channel screen. setUp registers an owner, creates the channel with a
 * direct ChannelInterface request naming that owner, then signs in as a second user. This way the
 * app under test starts as a visitor. The channel-screen test then opens the member list through
 * JumpManager and reads nicknames from its bound rows with nicks.
 */
package com.dallevex.domi.module.channel.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.module.channel.ChannelTestSupport;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.ui.service.IRoomService;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.CreateChannelVxReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A second user joins someone else's channel from its screen and then shows in its member list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUsersActivityTest {

    /**
     * Owned by the registered owner, not by the signed-in user.
     */
    private ChannelInfoVx mChannel;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        AccountInfo owner = ChannelTestSupport.register(9501, "Olga");
        // The channel is created by a request carrying the owner's id; the signIn after it decides
        // who the app acts as.
        mChannel = NS.get(ChannelInterface.class).createChannel(new CreateChannelVxReq(
                ChannelTestSupport.userId(owner), "Olga's hall", "", "")).blockingFirst().tChannelInfo;
        ChannelTestSupport.signIn(9502, "Ben");
    }

    /**
     * Reads only the child rows currently attached to the RecyclerView, not every item in the
     * adapter.
     */
    private static List<String> nicks(ChannelUsersActivity activity) {
        RecyclerView list = activity.findViewById(R.id.channel_users_recycleview);
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            nicks.add(((TextView) list.getChildAt(i).findViewById(R.id.user_nick)).getText().toString());
        }
        return nicks;
    }

    @Test
    public void joiningFromARoomTakesTheJoinBarAway() throws Exception {
        // Started from the application context and read back from its shadow.
        JumpManager.gotoTargetRoom(RuntimeEnvironment.getApplication(), mChannel.lChannelId, mChannel.lRoomId, 0);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        View bar = room.findViewById(R.id.view_join_channel);
        // Polled: the bar is expected to appear for a visitor once the room has loaded.
        ChannelTestSupport.waitFor("join bar shown to a visitor", () -> bar.getVisibility() == View.VISIBLE);

        room.findViewById(R.id.btn_join_channel).performClick();
        ChannelTestSupport.waitFor("join bar gone", () -> bar.getVisibility() == View.GONE);
        // Membership is also checked on the room's own service, not only through the bar.
        assertTrue(room.getFacade().getService(IRoomService.class).isMeMember());
    }

    @Test
    public void joiningFromTheChannelScreenPutsMeInItsMemberList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("KEY_PARAM_1", mChannel.lChannelId);
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().visible().get();
        TextView title = ((CustomTopBar) channel.findViewById(R.id.common_top_bar)).getTopLeftTextView();
        ChannelTestSupport.waitFor("channel loaded", () -> "Olga's hall".contentEquals(title.getText()));
        IChannelService service = channel.getFacade().getService(IChannelService.class);
        // Guards the starting state: the signed-in user must not already belong to the channel.
        assertFalse(service.isMeChannelMember());

        channel.findViewById(R.id.tv_join_btn).performClick();
        // The screen reloads the channel when the user's own join notice comes over the long link.
        ChannelTestSupport.waitFor("joined", service::isMeChannelMember);

        JumpManager.gotoChannelUsersActivity(channel, mChannel.lCreatorUId, mChannel.lChannelId, mChannel.lRoomId,
                ChannelUsersActivity.FROM.SHOW_USERS.ordinal(), 2);
        ChannelUsersActivity users = Robolectric.buildActivity(ChannelUsersActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().visible().get();
        // Waits for two rows, then checks that they hold the owner and the joined user and no one
        // else.
        ChannelTestSupport.waitFor("members listed", () -> nicks(users).size() == 2);
        assertTrue(nicks(users).toString(), nicks(users).contains("Olga") && nicks(users).contains("Ben"));
        assertEquals(2, nicks(users).size());
    }
}
