/*
 * Opens ChannelActivity for a channel that its signed-in creator has just made, creates a text
 * room and a voice room through the create-room screen, and checks that a freshly opened channel
 * lists each room under its own tab. setUp signs in through ChannelTestSupport and makes the
 * channel over the network layer. open waits for the channel's name in the top bar, createRoom
 * follows the started FragContainerActivity until it finishes, and listedRooms reads the names out
 * of each room fragment's list.
 */
package com.dallevex.domi.module.channel.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.module.channel.ChannelTestSupport;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a channel and making its text and voice rooms, as the channel's creator. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    /**
     * Id of the channel made in setUp for the current test; open passes it to each
     * ChannelActivity.
     */
    private long mChannelId;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        ChannelTestSupport.signIn(9201, "Cleo");
        mChannelId = ChannelTestSupport.createChannel("Cleo's den").tChannelInfo.lChannelId;
    }

    private ChannelActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("KEY_PARAM_1", mChannelId).putExtra("KEY_PARAM_2", 0);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class, intent).setup().visible().get();
        TextView title = ((CustomTopBar) activity.findViewById(R.id.common_top_bar)).getTopLeftTextView();
        // The title shows the channel's name only once its data has arrived, so this wait is what
        // makes the returned screen loaded.
        ChannelTestSupport.waitFor("channel loaded", () -> "Cleo's den".contentEquals(title.getText()));
        ((ViewPager) activity.findViewById(R.id.scroll_content)).setCurrentItem(1);
        return activity;
    }

    private void createRoom(ChannelActivity channel, String name, int typeId) throws Exception {
        // Drains earlier starts so the next one read is the create-room screen started by the tap.
        while (shadowOf(channel).getNextStartedActivity() != null) {
            // what the screen started before: not this job's
        }
        channel.findViewById(R.id.tv_create_room).performClick();
        Intent next = shadowOf(channel).getNextStartedActivity();
        // The create-room screen is a FragContainerActivity that is told which fragment to host
        // through a class-name extra.
        assertEquals(ChannelRoomCreateFragment.class.getName(), next.getStringExtra(FragContainerActivity.KEY_FRAG_CLASS));
        FragContainerActivity page = Robolectric.buildActivity(FragContainerActivity.class, next).setup().visible().get();
        ((RadioButton) page.findViewById(typeId)).setChecked(true);
        ((EditText) page.findViewById(R.id.et_create_room)).setText(name);
        Button create = page.findViewById(R.id.btn_create_room);
        // The button must take the tap once a type is checked and a name is entered.
        assertTrue(create.isEnabled());
        create.performClick();
        // The page finishing is taken as the sign that the server accepted the room.
        ChannelTestSupport.waitFor("room " + name + " created", page::isFinishing);
    }

    /** The room names each room-list tab shows, in tab order. */
    private static List<String> listedRooms(ChannelActivity activity) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChannelRoomFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
                StringBuilder names = new StringBuilder();
                // Only the child views currently laid out are read, each adding its name and a
                // ';', so a tab holding one room named chat gives "chat;"; each row must also have
                // an avatar drawable.
                for (int i = 0; i < list.getChildCount(); i++) {
                    names.append(((TextView) list.getChildAt(i).findViewById(R.id.room_name)).getText()).append(';');
                    assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.room_avatar)).getDrawable());
                }
                shown.add(names.toString());
            }
        }
        return shown;
    }

    @Test
    public void creatorMakesATextRoomAndAVoiceRoomThatTheListsShow() throws Exception {
        ChannelActivity channel = open();
        assertEquals(android.view.View.VISIBLE, channel.findViewById(R.id.tv_create_room).getVisibility());
        createRoom(channel, "chat", R.id.rb_type_text);
        createRoom(channel, "lounge", R.id.rb_type_voice);

        // A second, new activity loads the rooms from the server again instead of reusing the
        // first screen's lists.
        ChannelActivity reopened = open();
        ChannelTestSupport.waitFor("rooms listed", () -> listedRooms(reopened).toString().contains("lounge"));
        List<String> tabs = listedRooms(reopened);
        assertEquals(2, tabs.size());
        // Text rooms must sit in the first tab and voice rooms in the second, neither tab holding
        // the other's name.
        assertTrue(tabs.toString(), tabs.get(0).contains("chat;") && !tabs.get(0).contains("lounge"));
        assertTrue(tabs.toString(), tabs.get(1).contains("lounge;") && !tabs.get(1).contains("chat"));
    }
}
