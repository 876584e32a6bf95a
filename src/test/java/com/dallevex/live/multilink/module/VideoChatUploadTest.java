/*
 * Runs VideoChatClient's push against the test backend and records every BaseClient.Listener
 * callback as a string. This lets each test wait for a named callback while draining the main
 * looper that the callbacks are posted to. The first test starts an upload, waits for the start
 * and publish reports, then sends a cloud-mix task and expects it both echoed and refused. The
 * second delivers a transient focus loss through the AudioManager shadow and expects the client's
 * focus listener to hear it. The third sets a volume on LocalMixPolicy and reads it back from the
 * link-mic player by reflection.
 */
package com.dallevex.live.multilink.module;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.duowan.auk.ArkValue;

import com.dallevex.domi.TestBackend;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.mix.LocalMixPolicy;
import com.dallevex.mint.client.base.BaseClient;
import com.dallevex.mint.common.utils.AudioFocusManager;
import com.dallevex.mint.upload.huya.HuyaUploadConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video chat's push as VideoChatManager.startVideoChat starts it: VideoChatClient's upload
 * (LiveHuyaUpload, behind MediaSender's thread) logs in to the media SDK stand-in and reports back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatUploadTest {

    @BeforeClass
    public static void backendOnce() throws Exception {
        TestBackend.get();
    }

    @Before
    public void backend() throws Exception {
        TestBackend.get();
    }

    /** BaseClient.Listener calls, as "name arg0". */
    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * A dynamic proxy logs whatever methods the listener interface declares, without an override
     * for each one.
     */
    private BaseClient.Listener listener() {
        return (BaseClient.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseClient.Listener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        // equals, hashCode and toString run on the handler itself instead of being
                        // logged, which keeps them out of mCalls.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // Only the first argument is kept. A call whose first argument is 0 logs
                        // as "onStartPushResult 0", and a call with no arguments logs its bare
                        // name.
                        mCalls.add(method.getName() + (args == null || args.length == 0 ? "" : " " + args[0]));
                        return null;
                    }
                });
    }

    /**
     * Callbacks arrive through the main-looper Handler given to setListener, so the looper is
     * idled between 10 ms sleeps, up to 500 rounds (about 5 s). On timeout the message lists every
     * call seen so far.
     */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 500 && !mCalls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(call + " in " + mCalls, mCalls.contains(call));
    }

    @Test
    public void pushStartsAndACloudStreamTaskComesBack() throws Exception {
        VideoChatClient client = new VideoChatClient();
        client.setListener(listener(), new Handler(Looper.getMainLooper()));
        // The third argument becomes the first two fields of the stream name, as StreamNameMgrTest
        // shows for 12 and 1.
        HuyaUploadConfig config = VideoChatConfigHelper.createHuyaUploadConfig(null, null, 7001L);

        client.startUpload(config);
        // await only checks that a call is present, so these two lines do not check the order of
        // the two reports.
        await("onStartPushResult 0");
        await("onPublishSuccess");

        // The cloud-mix key maps to an empty JSON object, which gives the task no inputs and no
        // output size.
        Map<String, String> task = Collections.singletonMap("low_latency_cloud_mix_key", "{}");
        client.modifyCloudStreamTask(config.streamName, task);
        // A task with no inputs and no output size is refused (task_status 1).
        await("onCloudStreamTaskRes {low_latency_cloud_mix_key={\"task_status\":1}}");

        // The echo is compared as the map's toString, which is how the proxy logs a map argument.
        assertTrue(mCalls.contains("onStreamTaskChange " + task));
        client.stopPushMedia();
    }

    @Test
    public void aTransientFocusLossDuringThePushReachesTheFocusListener() throws Exception {
        VideoChatClient client = new VideoChatClient();
        client.setListener(listener(), new Handler(Looper.getMainLooper()));
        client.setAudioFocusListener(new AudioFocusManager.AudioFocusChangeListener() {
            @Override
            public void lostAudioFocus() {
                mCalls.add("lostAudioFocus");
            }

            @Override
            public void gainAudioFocus() {
                mCalls.add("gainAudioFocus");
            }
        });

        client.startUpload(VideoChatConfigHelper.createHuyaUploadConfig(null, null, 7001L));
        // The upload asks for audio focus when it starts, and the granted request is reported as
        // gainAudioFocus.
        await("gainAudioFocus");

        // Another app takes the focus for a while: VideoChatManager's listener mutes the mic.
        AudioManager audioManager = (AudioManager) ArkValue.gContext.getSystemService(Context.AUDIO_SERVICE);
        // The shadow only records the focus request, so the change is delivered by calling that
        // request's own listener directly.
        shadowOf(audioManager).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener()
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // No looper idle comes before this check, so the loss must be reported on the calling
        // thread.
        assertTrue("lostAudioFocus in " + mCalls, mCalls.contains("lostAudioFocus"));
        client.stopPushMedia();
    }

    @Test
    public void aVolumeChangeReachesTheRunningLinkMicPlayers() {
        // The policy is built on a client that never started an upload.
        LocalMixPolicy policy = new LocalMixPolicy(new VideoChatClient());
        policy.start();
        LinkUser user = new LinkUser(2, "http://127.0.0.1/2.png", true, null);
        user.setStreamName("stream-2");
        // The policy keeps one player per stream name in mPlayerMap, so this user's player sits
        // under "stream-2".
        policy.updateMultiLinkUsers(Collections.singletonList(user), null);

        policy.setPlayerVolume(30);

        // The map and the player fields are read by name, so renaming mPlayerMap, mMediaPlayer or
        // mVoiceVolume breaks this test.
        Map<String, Object> players = ReflectionHelpers.getField(policy, "mPlayerMap");
        Object player = ReflectionHelpers.getField(players.get("stream-2"), "mMediaPlayer");
        assertEquals(30, (int) ReflectionHelpers.<Integer>getField(player, "mVoiceVolume"));
        policy.stop();
    }
}
