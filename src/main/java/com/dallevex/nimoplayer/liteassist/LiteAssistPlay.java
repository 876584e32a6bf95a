/*
 * Declares what a player wrapper exposes: wiring player, error and consumer listeners and a
 * consumer group, choosing render, aspect ratio, volume and speed, attaching to a container, and
 * driving playback from data source through play, pause, seek, stop, reset and destroy.
 * OnAssistPlayEventHandler uses it to carry out consumer requests with pause, resume, seekTo,
 * rePlay, and setDataSource followed by play.
 */
package com.dallevex.nimoplayer.liteassist;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dallevex.nimoplayer.consumer.IConsumerGroup;
import com.dallevex.nimoplayer.consumer.OnConsumerEventListener;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.demand.render.AspectRatio;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

/**
 * A player together with its render and consumers, as the assist handler controls it.
 */
public interface LiteAssistPlay {

    void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener);

    void setOnErrorEventListener(OnErrorEventListener onErrorEventListener);

    void setOnConsumerEventListener(OnConsumerEventListener onConsumerEventListener);

    void option(int what, Bundle params);

    void setConsumerGroup(IConsumerGroup consumerGroup);

    void setRenderType(int renderType);

    void setAspectRatio(AspectRatio aspectRatio);

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    void attachContainer(ViewGroup superContainer);

    /**
     * When a consumer asks to play a new source, the handler calls this and then play().
     */
    void setDataSource(DataSource dataSource);

    void play();

    /**
     * True builds a new render before playing.
     */
    void play(boolean releaseBindRenderHolder);

    boolean isInPlaybackState();

    boolean isPlaying();

    void captureBitmap(int width, int height, NiMoCaptureFrameCallback callback);

    int getCurrentPosition();

    int getDuration();

    int getAudioSessionId();

    int getBufferPercentage();

    int getState();

    /**
     * Sets the data source again and starts at startPos.
     */
    void rePlay(int startPos, boolean disableRetry);

    void pause();

    void resume();

    /**
     * msec is a position in milliseconds, as a seek request's "int_data" carries it.
     */
    void seekTo(int msec);

    void stop();

    void reset();

    boolean destroy(ViewGroup superContainer);
}
