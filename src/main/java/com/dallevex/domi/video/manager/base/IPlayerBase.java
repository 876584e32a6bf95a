/*
 * Declares the player facade that AbsBasePlayer implements: event-listener registration,
 * consumer-group access and playback control, together with the consumer config-state codes.
 * Implementations route consumer-group calls through the current group. destroy reports whether
 * teardown happened, and DemandPlayerManager does its own cleanup only when it returns true.
 */
package com.dallevex.domi.video.manager.base;

import android.view.ViewGroup;

import com.dallevex.nimoplayer.consumer.GroupValue;
import com.dallevex.nimoplayer.consumer.IConsumer;
import com.dallevex.nimoplayer.consumer.IConsumerGroup;
import com.dallevex.nimoplayer.consumer.IOnGroupValueUpdateListener;
import com.dallevex.nimoplayer.consumer.OnConsumerEventListener;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

public interface IPlayerBase {

    /**
     * Codes passed to DemandPlayerManager.setConsumerConfigState, which installs the lite consumer
     * group the same way for each of them.
     */
    int CONSUMER_GROUP_CONFIG_SILENCE_STATE = 1;
    int CONSUMER_GROUP_CONFIG_LIST_STATE = 2;
    int CONSUMER_GROUP_CONFIG_DETAIL_PORTRAIT_STATE = 3;
    int CONSUMER_GROUP_CONFIG_FULL_SCREEN_STATE = 4;

    // Delegate play or error
    void addOnPlayerEventListener(OnPlayerEventListener pointer);

    /**
     * Removal methods report whether the listener was registered.
     */
    boolean removePlayerEventListener(OnPlayerEventListener pointer);

    void addOnErrorEventListener(OnErrorEventListener pointer);

    boolean removeErrorEventListener(OnErrorEventListener pointer);

    void addOnConsumerEventListener(OnConsumerEventListener pointer);

    boolean removeConsumerEventListener(OnConsumerEventListener pointer);

    // Delegate consumer group & consumer
    GroupValue getGroupValue();

    void updateGroupValue(String key, Object value);

    void registerOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener);

    void unregisterOnGroupValueUpdateListener(IOnGroupValueUpdateListener listener);

    void setConsumerGroup(IConsumerGroup consumerGroup);

    IConsumerGroup getConsumerGroup();

    void removeConsumer(String name);

    <T extends IConsumer> T getConsumer(String name);

    void addConsumer(String name, IConsumer consumer);

    // Others
    void attachContainer(ViewGroup container);

    void captureBitmap(int width, int height, NiMoCaptureFrameCallback callback);

    void play(DataSource dataSource);

    void play(DataSource dataSource, boolean isPlayImmediately);

    void captureFrame(int width, int height, NiMoCaptureFrameCallback listener);

    /**
     * In AbsBasePlayer, false for a fixed set of six state codes and true otherwise.
     */
    boolean isInPlaybackState();

    boolean isPlaying();

    int getCurrentPosition();

    int getState();

    void pause();

    void resume();

    void stop();

    void reset();

    /**
     * AbsBasePlayer passes both arguments straight to the lite player.
     */
    void rePlay(int delayMillis, boolean autoStart);

    /**
     * True only when the underlying player destroyed itself; dependent cleanup runs only then.
     */
    boolean destroy(ViewGroup container);
}
