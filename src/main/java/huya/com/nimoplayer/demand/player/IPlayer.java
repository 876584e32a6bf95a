package huya.com.nimoplayer.demand.player;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;

/**
 * A demand player. States: -2 released, -1 error, 0 idle, 1 data source set, 2 prepared,
 * 3 playing, 4 paused, 5 stopped, 6 completed.
 */
public interface IPlayer {

    void setDataSource(DataSource dataSource);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    int getAudioSessionId();

    /**
     * Player-specific settings; players that have none ignore them.
     */
    void option(int code, Bundle bundle);

    void start();

    /**
     * Starts at msec milliseconds.
     */
    void start(int msec);

    void pause();

    void resume();

    void seekTo(int msec);

    void stop();

    void reset();

    void destroy();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    int getVideoWidth();

    int getVideoHeight();

    int getState();

    void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener);

    void setOnErrorEventListener(OnErrorEventListener onErrorEventListener);

    /**
     * The player that really decodes; a wrapper returns the player it wraps.
     */
    BaseInternalPlayer getRealPlayer();
}
