package com.dallevex.domi.module.chat;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.module.splash.SplashActivity;
import com.dallevex.domi.video.manager.DemandPlayerManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat video message opened in VideoPlayActivity: it plays a local file through the app's
 * player (DemandPlayerManager on the HYVODPlayer stand-in), and its controller pauses and seeks.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * A received video: a local file whose container says 8 s, as Robolectric's
     * MediaMetadataRetriever reads it, opened as a chat video message opens it; returns once it
     * plays and the controller shows the file's length.
     */
    private ActivityController<VideoPlayActivity> playClip() throws Exception {
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");

        VideoPlayActivity.launch(RuntimeEnvironment.getApplication(), "file://" + clip.getPath());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoPlayActivity> controller =
                Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        SeekBar seekBar = controller.get().findViewById(R.id.controller_player_seek_bar);
        waitFor(() -> DemandPlayerManager.getInstance().isPlaying() && seekBar.getMax() == 8000);
        return controller;
    }

    /** The finger drags the seek bar's thumb to the given position and lets go. */
    private static void dragTo(SeekBar seekBar, int position) {
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(position);
        drag.onProgressChanged(seekBar, position, true);
        drag.onStopTrackingTouch(seekBar);
    }

    @Test
    public void videoMessagePlaysPausesAndSeeks() throws Exception {
        VideoPlayActivity activity = playClip().get();
        DemandPlayerManager player = DemandPlayerManager.getInstance();
        SeekBar seekBar = activity.findViewById(R.id.controller_player_seek_bar);
        // The video takes the page below the top bar.
        View video = activity.findViewById(R.id.layout_video_container);
        assertTrue(video.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);

        ImageView state = activity.findViewById(R.id.controller_player_image_view_play_state);
        Object playing = state.getDrawable().getCurrent();
        state.performClick();
        waitFor(() -> !player.isPlaying());
        // Paused shows another picture than playing.
        assertNotSame(playing, state.getDrawable().getCurrent());
        int pausedAt = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pausedAt, player.getCurrentPosition());

        dragTo(seekBar, 6000);
        waitFor(() -> player.getCurrentPosition() == 6000);
        assertFalse(player.isPlaying());
    }

    @Test
    public void aDragWhilePlayingSeeksWhereTheThumbWasLeft() throws Exception {
        VideoPlayActivity activity = playClip().get();
        DemandPlayerManager player = DemandPlayerManager.getInstance();
        SeekBar seekBar = activity.findViewById(R.id.controller_player_seek_bar);

        // The finger holds the thumb at 6 s while playback ticks on, then lets go.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(6000);
        drag.onProgressChanged(seekBar, 6000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(6000, seekBar.getProgress());
        drag.onStopTrackingTouch(seekBar);
        waitFor(() -> player.getCurrentPosition() >= 6000);
    }

    @Test
    public void videoOpenedAgainTwiceGoesOnFromWhereItWasLeft() throws Exception {
        ActivityController<VideoPlayActivity> controller = playClip();
        VideoPlayActivity activity = controller.get();
        DemandPlayerManager player = DemandPlayerManager.getInstance();
        SeekBar seekBar = activity.findViewById(R.id.controller_player_seek_bar);
        activity.findViewById(R.id.controller_player_image_view_play_state).performClick();
        waitFor(() -> !player.isPlaying());
        dragTo(seekBar, 6000);
        waitFor(() -> player.getCurrentPosition() == 6000);

        // The same video is opened again on top, and once more before it has loaded: it goes on
        // from 6 s both times.
        controller.newIntent(activity.getIntent());
        controller.newIntent(activity.getIntent());
        waitFor(() -> player.getState() == 2 || player.getState() == 3 || player.getState() == 4);
        assertTrue("position " + player.getCurrentPosition(), player.getCurrentPosition() >= 6000);
    }
}
