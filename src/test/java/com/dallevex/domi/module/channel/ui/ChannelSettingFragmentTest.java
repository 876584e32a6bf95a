/*
 * Exercises the channel settings page as the channel's creator: renaming through the edit dialog,
 * refusing an empty name, turning off message notices, and the voice settings screen. openSettings
 * builds the started container activity and looks up the page's ChannelViewModel by keying
 * ViewModelProviders with the channel id. It then waits until that model's live data holds the
 * channel, so each test starts from a loaded page. Most effects are checked twice: once on the
 * views, and once through serverView, a blocking getChannelInfo call that reads the stored channel
 * back.
 */
package com.dallevex.domi.module.channel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ChannelTestSupport;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.setting.ui.AudioSettingActivity;
import com.dallevex.domi.widget.ItemSettingCellView;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.hyns.NS;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.GetChannelInfoV3Req;
import com.duowan.DOMI.GetChannelInfoV3Rsp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel's settings page, as its creator: renaming the channel, choosing its notices and its voice settings. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingFragmentTest {

    /**
     * Fresh for each test; its name is the starting value the rename tests compare against.
     */
    private ChannelInfoVx mChannel;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once for the class and again in setUp before each test.
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        ChannelTestSupport.signIn(9401, "Sam");
        mChannel = ChannelTestSupport.createChannel("Sam's shed").tChannelInfo;
    }

    private static FragContainerActivity follow(Intent next, Class<?> fragment) {
        // Fails at once if the intent names a different fragment in KEY_FRAG_CLASS; otherwise
        // builds, sets up and shows the container activity.
        assertEquals(fragment.getName(), next.getStringExtra(FragContainerActivity.KEY_FRAG_CLASS));
        return Robolectric.buildActivity(FragContainerActivity.class, next).setup().visible().get();
    }

    /** Opens the settings page and waits, as a user would, until it has loaded the channel. */
    private FragContainerActivity openSettings() throws Exception {
        JumpManager.gotoChannelSetting(RuntimeEnvironment.getApplication(), mChannel);
        // The start was made from the application context, so the intent is read from the
        // application's shadow rather than from an activity.
        FragContainerActivity page = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ChannelSettingFragment.class);
        Fragment settings = page.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // ViewModelProviders hands back the model already stored for this owner and key, and uses
        // the factory only when none exists yet.
        ChannelViewModel model = ViewModelProviders.of(settings, new ChannelViewModel.Factory(mChannel.lChannelId))
                .get(String.valueOf(mChannel.lChannelId), ChannelViewModel.class);
        ChannelTestSupport.waitFor("settings loaded", () -> model.mChannelLiveData.getValue() != null);
        return page;
    }

    private GetChannelInfoV3Rsp serverView() {
        // Reads the channel as the server stores it, blocking on the first response.
        return NS.get(ChannelInterface.class).getChannelInfo(
                new GetChannelInfoV3Req(UserManager.getInstance().createRequestUserId(), mChannel.lChannelId)).blockingFirst();
    }

    private static void rename(FragContainerActivity page, String name) {
        // Views are looked up on the latest dialog's decor view, so the name dialog must be the
        // most recent dialog shown.
        page.findViewById(R.id.edit_channel_name).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.name_edittext)).setText(name);
        dialog.findViewById(R.id.edit_save).performClick();
    }

    @Test
    public void creatorRenamesTheChannel() throws Exception {
        FragContainerActivity page = openSettings();
        TextView shown = page.findViewById(R.id.channel_name_text);
        assertEquals("Sam's shed", shown.getText().toString());
        rename(page, "Sam's barn");
        // The label is polled because it changes only after the save completes.
        ChannelTestSupport.waitFor("name shown", () -> "Sam's barn".contentEquals(shown.getText()));
        assertEquals("Sam's barn", serverView().tCInfo.sName);
    }

    @Test
    public void emptyNameIsRefusedAndTheOldNameStays() throws Exception {
        FragContainerActivity page = openSettings();
        rename(page, "");
        // Checked straight after the save tap without waiting, so the refusal toast must already
        // be shown when the click returns.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.name_cannot_null), ShadowToast.getTextOfLatestToast());
        assertEquals("Sam's shed", ((TextView) page.findViewById(R.id.channel_name_text)).getText().toString());
        // Gives a request that might still be in flight a short time to reach the server before
        // the stored name is checked.
        Thread.sleep(200);
        assertEquals("Sam's shed", serverView().tCInfo.sName);
    }

    @Test
    public void noticeSettingBlocksTheChannelsMessagesAndIsKept() throws Exception {
        FragContainerActivity settings = openSettings();
        settings.findViewById(R.id.message_notification_settings).performClick();
        FragContainerActivity notices = follow(shadowOf(settings).getNextStartedActivity(), ChannelNoticeSettingFragment.class);
        // Receiving is the starting choice for a new channel.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.iv_receive_check).getVisibility());

        notices.findViewById(R.id.setting_not_receive).performClick();
        // Polled, because the new check mark is not shown immediately after the tap.
        ChannelTestSupport.waitFor("blocked", () -> notices.findViewById(R.id.iv_not_receive_check).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notices.findViewById(R.id.iv_receive_check).getVisibility());
        // After choosing not to receive, the server's iAccept reads 0.
        assertEquals(0, serverView().tCBasicSet.iAccept);

        // Opening the notice page again from settings must show the stored choice, not the
        // starting one.
        settings.findViewById(R.id.message_notification_settings).performClick();
        FragContainerActivity reopened = follow(shadowOf(settings).getNextStartedActivity(), ChannelNoticeSettingFragment.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_not_receive_check).getVisibility());
    }

    @Test
    public void voiceSettingsShowTheirTitleKeepTheGainSwitchAndGoBack() throws Exception {
        FragContainerActivity settings = openSettings();
        settings.findViewById(R.id.menu_item_setting).performClick();
        // Built from whatever intent the menu item started; the target class is not checked here.
        AudioSettingActivity audio = Robolectric.buildActivity(AudioSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        CustomTopBar bar = audio.getTopBar();
        OnScreen.check("title", bar.getTitleTextView());
        assertEquals("Voice settings", bar.getTitleTextView().getText().toString());
        ToggleButton gain = ((ItemSettingCellView) audio.findViewById(R.id.mic_gain)).getRightToggleButton();
        OnScreen.check("gain switch", gain);
        gain.performClick();
        // The read defaults to true, so this passes only if the tap wrote false under
        // audio_info/mic_gain.
        assertFalse(SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_gain", true));
        OnScreen.check("back", bar.getTopLeftImage());
        // Tapping the top bar's back image must finish the activity.
        bar.getTopLeftImage().performClick();
        assertTrue(audio.isFinishing());
    }
}
