/*
 * Abstract base for players that holds the playback state, the two callback listeners and the
 * buffered percentage that subclasses share. Subclasses change the state only through the final
 * setState, and the final getState reads that same field, so every state query sees what the
 * subclass last set. Creating the player and the remaining playback controls are left to
 * subclasses.
 */
package huya.com.nimoplayer.player;

import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;

/**
 * 描述  播放器基类
 */
public abstract class BasePlayer implements IPlayerControl {

    /**
     * 播放状态
     * 创建通过setState()方法设置对应的状态
     */
    private int state = STATE_IDLE;

    //视频播放控制回调
    protected IVideoPlayControllerCallBack videoPlayControllerCallBack;
    //视频宽高回调
    protected IVideoSizeCallBack videoSizeCallBack;

    //缓冲百分比
    protected int bufferPercentage;

    /**
     * 设置状态,播放器状态枚举值
     *
     * @param state:
     */
    protected final void setState(int state) {
        this.state = state;
    }

    public abstract void createPlayer(boolean isHardEncode, boolean isLowDelay, boolean isHttp, boolean isLive, int jitterMode);

    /**
     * Defaults to false; a subclass that tracks live playback overrides this.
     */
    public boolean isLiveStream() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        // Returns whatever a subclass last stored, or 0 if nothing has been stored yet.
        return bufferPercentage;
    }

    @Override
    public final int getState() {
        return state;
    }

    public abstract boolean isDemand();

    @Override
    public void setVideoPlayControllerCallBack(IVideoPlayControllerCallBack videoPlayControllerCallBack) {
        this.videoPlayControllerCallBack = videoPlayControllerCallBack;
    }

    @Override
    public void setVideoSizeCallBack(IVideoSizeCallBack videoSizeCallBack) {
        this.videoSizeCallBack = videoSizeCallBack;
    }
}
