package huya.com.nimoplayer.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;

/**
 * 描述 播放器控制接口
 */
public interface IPlayerControl {

    //播放出错
    int STATE_ERROR = -1;
    //未播放
    int STATE_IDLE = 0;
    //初始化完毕
    int STATE_INITIALIZED = 1;
    //准备开始播放
    int STATE_PREPARED = 2;
    //播放中
    int STATE_STARTED = 3;
    //暂停播放
    int STATE_PAUSED = 4;
    //停止播放
    int STATE_STOPPED = 5;
    //播放完成
    int STATE_PLAYBACK_COMPLETE = 6;
    //播放器释放
    int STATE_END = -2;

    /**
     * 音量控制
     *
     * @param leftVolume  左音量
     * @param rightVolume 右音量
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * @param position：开始位置
     */
    void startAtPosition(long position);

    /**
     * 初始化播放器的显示层
     *
     * @param surface
     */
    void setSurface(Surface surface);

    /**
     * 初始化播放器的url
     */
    void setDataSource(String url);

    /**
     * 释放资源
     */
    void releaseResources();

    /**
     * 是否在播放状态
     *
     * @return 播放状态
     */
    boolean isPlaying();

    /**
     * 异步预加载
     */
    void prepareAsync();

    /**
     * stop解码
     */
    void stop();

    /**
     * 释放解码器
     */
    void release();

    /**
     * 获取媒体文件已经缓冲的百分比
     */
    int getBufferPercentage();

    /**
     * 获取播放的当前时间
     *
     * @return long 当前时间
     */
    long getCurrentPosition();

    /**
     * 获取播放的播放时长
     *
     * @return 播放时长
     */
    int getDuration();

    /**
     * 获取视频截图
     *
     * @return ScreenShot大图
     */
    Bitmap getScreenShot();

    /**
     * 获取播放器状态
     *
     * @return 0 IDLE 初始状态
     * -1 ERROR 状态出错
     * 1 INITIALIZED 初始化状态
     * 2 PREPARED 初始化完成状态
     * 3 STARTED 开始状态,播放状态
     * 4 PAUSED 暂停
     * 5 STOPPED 停止
     * 6 PLAYBACK_COMPLETED 播放完成
     */
    int getState();

    /**
     * 获取播放器的视频高度
     *
     * @return 视频高度
     */
    int getVideoHeight();

    /**
     * 获取播放器的视频宽度
     *
     * @return 视频宽度
     */
    int getVideoWidth();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 重置播放
     */
    void reset();

    /**
     * 结束暂停------如果播放器之前状态为暂停
     * 恢复播放状态
     */
    void resume();

    /**
     * 设定播放位置
     *
     * @param milli 播放位置
     */
    void seekTo(long milli);

    /**
     * SurfaceHolder----设置显示
     *
     * @param holder Surface持有者
     */
    void setDisplay(SurfaceHolder holder);

    /**
     * 设置速度
     *
     * @param speed 播放速度
     */
    void setSpeed(float speed);

    /**
     * 开始播放视频
     * 只有播放器的状态为prepared,paused,playback_completed才能播放
     */
    void start();

    /**
     * Receives preparation, error, completion, size and buffering events from the implementation.
     * A later call replaces the earlier callback, and null detaches it. NiMoIjkMediaPlayer checks
     * for null before each use.
     */
    void setVideoPlayControllerCallBack(IVideoPlayControllerCallBack videoPlayControllerCallBack);

    /**
     * Separate from the controller callback. On a size change NiMoIjkMediaPlayer notifies both,
     * controller first. NiMoIjkMediaPlayer.releaseResources sets this to null, so set it again
     * after a player is rebuilt.
     */
    void setVideoSizeCallBack(IVideoSizeCallBack videoSizeCallBack);
}
