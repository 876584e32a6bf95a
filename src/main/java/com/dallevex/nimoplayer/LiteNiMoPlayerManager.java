/*
 * Wraps one LitePlayer, a LiteContainer view and an IRender surface so that callers drive playback
 * through a single LiteAssistPlay object. Player and error events go first to internal handlers,
 * which track buffering, video size, sample aspect ratio and rotation and push them into the
 * render. They then go to the external listener and last to the container for its components.
 * Consumer events from the container switch the player's timer proxy and are then passed to the
 * assist handler and the external consumer listener. The render is rebuilt only when it is
 * missing, released or of a changed type, and its holder binds to the player once a surface
 * exists.
 */
package com.dallevex.nimoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dallevex.nimoplayer.consumer.IConsumerGroup;
import com.dallevex.nimoplayer.consumer.OnConsumerEventListener;
import com.dallevex.nimoplayer.consumer.PlayerStateGetter;
import com.dallevex.nimoplayer.consumer.StateGetter;
import com.dallevex.nimoplayer.liteassist.InterEvent;
import com.dallevex.nimoplayer.liteassist.LiteAssistPlay;
import com.dallevex.nimoplayer.liteassist.OnAssistPlayEventHandler;
import com.dallevex.nimoplayer.log.DemandLog;
import com.dallevex.nimoplayer.player.LitePlayer;
import com.dallevex.nimoplayer.producer.BaseEventProducer;
import com.dallevex.nimoplayer.producer.NetworkEventProducer;
import com.dallevex.nimoplayer.widget.LiteContainer;
import com.hy.nimomediawrapper.api.AVVodPlayerManager;

import huya.com.nimoplayer.demand.bean.DataSource;
import huya.com.nimoplayer.demand.event.OnErrorEventListener;
import huya.com.nimoplayer.demand.event.OnPlayerEventListener;
import huya.com.nimoplayer.demand.manager.PlayerConfigManager;
import huya.com.nimoplayer.demand.render.AspectRatio;
import huya.com.nimoplayer.demand.render.IRender;
import huya.com.nimoplayer.demand.render.RenderTextureView;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

/**
 * 简单的播放器管理控制类
 */
public final class LiteNiMoPlayerManager implements LiteAssistPlay {

    /**
     * Log tag passed to DemandLog.
     */
    private final String TAG = "LiteNiMoPlayerManager";

    /**
     * 内部核心播放器对象
     */
    private LitePlayer mLitePlayer;
    /**
     * 承载render和组件的容器
     */
    private LiteContainer mLiteContainer;

    /**
     * Kept so that play and rePlay can hand the same source to the player again; while it is null,
     * both of them do nothing.
     */
    private DataSource mDataSource;
    /** 当前的render类型 **/
    private int mRenderType = 0;
    /** 视频画面比例 **/
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    /** render是否发生变化 **/
    private boolean mRenderTypeChange;
    /** 内部持有的render holder **/
    private IRender.IRenderHolder mRenderHolder;
    /** 内部持有的render **/
    private IRender mRender;
    /** 视频的宽高值 **/
    private int mVideoWidth;
    /**
     * Cached so that a render created later in updateRender starts with the last known size
     * instead of waiting for a new size event.
     */
    private int mVideoHeight;
    /** 视频的sar值 **/
    private int mVideoSarNum;
    /**
     * Numerator and denominator come from int_arg3 and int_arg4 of the size event and are
     * reapplied to every new render.
     */
    private int mVideoSarDen;
    /** 视频的旋转值 **/
    private int mVideoRotation;
    /** 是否正在缓冲 **/
    private boolean isBuffering;
    /** 当前上下文对象 **/
    private Context mContext;
    /** 外部对内部播放器事件的监听 **/
    private OnPlayerEventListener mOnPlayerEventListener;
    /**
     * External error listener, called after the internal handler and before the container
     * dispatch.
     */
    private OnErrorEventListener mOnErrorEventListener;
    /** 对内部消费端的数据监听 **/
    private OnConsumerEventListener mOnConsumerEventListener;
    /**
     * Receives each consumer event together with this manager instance, so it can call back into
     * playback methods.
     */
    private OnAssistPlayEventHandler mOnEventAssistHandler;
    /** 组件使用的group **/
    private IConsumerGroup mConsumerGroup;

    /** 内部播放器各种事件的监听 **/
    private OnPlayerEventListener mInternalPlayerEventListener;
    private OnErrorEventListener mInternalErrorEventListener;
    /**
     * Internal listener installed on the container; it is set to null in detachPlayerListener.
     */
    private OnConsumerEventListener mInternalConsumerEventListener;
    /** 内部收集单个播放器的数据用来给组件提供 **/
    private StateGetter mInternalStateGetter;
    /**
     * Each getter reads the player at call time, except isBuffering, which returns the flag kept
     * up to date by the buffering events.
     */
    private PlayerStateGetter mInternalPlayerStateGetter;
    /** 内部render的回调 **/
    private IRender.IRenderCallback mRenderCallback;

    /**
     * Passes a null container, so the other constructor creates a new LiteContainer for this
     * context.
     */
    public LiteNiMoPlayerManager(Context context) {
        this(context, null);
    }

    public LiteNiMoPlayerManager(Context context, LiteContainer liteContainer) {

        // Returns the field mInternalPlayerStateGetter when called, not at construction, so
        // assigning that field just below is still seen.
        mInternalStateGetter = new StateGetter() {
            @Override
            public PlayerStateGetter getPlayerStateGetter() {
                return mInternalPlayerStateGetter;
            }
        };

        mInternalPlayerStateGetter = new PlayerStateGetter() {
            @Override
            public int getState() {
                return mLitePlayer.getState();
            }

            @Override
            public int getCurrentPosition() {
                return mLitePlayer.getCurrentPosition();
            }

            @Override
            public int getDuration() {
                return mLitePlayer.getDuration();
            }

            @Override
            public int getBufferPercentage() {
                return mLitePlayer.getBufferPercentage();
            }

            @Override
            public boolean isBuffering() {
                return isBuffering;
            }
        };

        mContext = context;
        mLitePlayer = new LitePlayer();
        // A caller-supplied container is reused; otherwise one is built from the same context.
        if(liteContainer == null){
            liteContainer = new LiteContainer(context);
        }

        // Internal handling runs first, so the render and the buffering flag are already updated
        // when the external listener and the components see the event. mLiteContainer is read when
        // an event fires, by which time the constructor has assigned it.
        mInternalPlayerEventListener = new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                onInternalHandlePlayerEvent(eventCode, bundle);
                if (mOnPlayerEventListener != null) {
                    mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
                }
                mLiteContainer.dispatchPlayEvent(eventCode, bundle);
            }
        };

        mInternalErrorEventListener = new OnErrorEventListener() {

            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                onInternalHandleErrorEvent(eventCode, bundle);
                if (mOnErrorEventListener != null) {
                    mOnErrorEventListener.onErrorEvent(eventCode, bundle);
                }
                mLiteContainer.dispatchErrorEvent(eventCode, bundle);
            }
        };

        mInternalConsumerEventListener = new OnConsumerEventListener() {

            @Override
            public void onConsumerEvent(int eventCode, Bundle bundle) {

                // 开启/关闭计时器代理
                if (eventCode == InterEvent.CODE_REQUEST_NOTIFY_TIMER) {
                    mLitePlayer.setUseTimerProxy(true);
                }
                else if (eventCode == InterEvent.CODE_REQUEST_STOP_TIMER) {
                    mLitePlayer.setUseTimerProxy(false);
                }

                if (mOnEventAssistHandler != null) {
                    mOnEventAssistHandler.onAssistHandle(LiteNiMoPlayerManager.this, eventCode, bundle);
                }
                if (mOnConsumerEventListener != null) {
                    mOnConsumerEventListener.onConsumerEvent(eventCode, bundle);
                }
            }
        };

        // Binding on surface creation covers a surface that appears after playback has begun; the
        // render-start event case rebinds for the opposite order.
        mRenderCallback = new IRender.IRenderCallback() {
            @Override
            public void onSurfaceCreated(IRender.IRenderHolder holder, int width, int height) {
                DemandLog.d(TAG, "onSurfaceCreated : width = " + width + ", height = " + height);
                mRenderHolder = holder;
                bindRenderHolder(mRenderHolder);
            }

            @Override
            public void onSurfaceChanged(IRender.IRenderHolder holder, int format, int width, int height) {

            }

            @Override
            public void onSurfaceDestroy(IRender.IRenderHolder holder) {
                DemandLog.d(TAG, "onSurfaceDestroy...");
                // With the holder cleared, bindRenderHolder does nothing until a new surface is
                // created.
                mRenderHolder = null;
            }
        };

        // A global PlayerConfigManager flag decides this, and the producer is added before the
        // container is stored in the field.
        if(PlayerConfigManager.isUseDefaultNetworkEventProducer()){
            liteContainer.addEventProducer(new NetworkEventProducer(context));
        }

        mLiteContainer = liteContainer;
        // Gives components read access to player state through the getters built above.
        mLiteContainer.setStateGetter(mInternalStateGetter);
    }

    public LiteContainer getLiteContainer() {
        return mLiteContainer;
    }

    /**
     * 添加对应事件的监听
     */
    private void attachPlayerListener() {
        // Until this runs from attachContainer, no player, error or consumer events reach the
        // internal listeners.
        mLitePlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mLitePlayer.setOnErrorEventListener(mInternalErrorEventListener);
        mLiteContainer.setOnConsumerEventListener(mInternalConsumerEventListener);
    }

    /**
     * 取消对应事件的监听
     */
    private void detachPlayerListener() {
        mLitePlayer.setOnPlayerEventListener(null);
        mLitePlayer.setOnErrorEventListener(null);
        mLiteContainer.setOnConsumerEventListener(null);
    }

    /**
     * 内部处理播放事件，用来判断是否需要处理
     */
    private void onInternalHandlePlayerEvent(int event, Bundle bundle) {
        // Any other code falls through without effect.
        switch (event) {
            // 缓冲结束
            case -99011:
                isBuffering = false;
                break;
            // 缓冲开始
            case -99010:
                isBuffering = true;
                break;
            // 视频尺寸变化
            case -99017:
                // A null bundle keeps the previous size and ratio.
                if(bundle == null){
                    break;
                }

                mVideoWidth = bundle.getInt("int_arg1");
                mVideoHeight = bundle.getInt("int_arg2");
                mVideoSarNum = bundle.getInt("int_arg3");
                mVideoSarDen = bundle.getInt("int_arg4");
                // Without a render, the values are only cached and are applied when updateRender
                // creates one.
                if(mRender != null){
                    mRender.updateVideoSize(mVideoWidth, mVideoHeight);
                    mRender.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
                break;
            // 开始渲染画面
            case -99018:
                // Width and height are refreshed only when a render exists, but the holder is
                // rebound in either case, and a null holder is skipped.
                if(bundle != null && mRender != null){
                    mVideoWidth = bundle.getInt("int_arg1");
                    mVideoHeight = bundle.getInt("int_arg2");
                    mRender.updateVideoSize(mVideoWidth, mVideoHeight);
                }
                bindRenderHolder(mRenderHolder);
                break;
            // 视频旋转角度变化
            case -99020:
                if(bundle == null){
                    break;
                }

                // The rotation value is read from int_data, not from the int_argN keys used above.
                mVideoRotation = bundle.getInt("int_data");
                if(mRender != null){
                    mRender.setVideoRotation(mVideoRotation);
                }
                break;
        }
    }

    /**
     * 内部处理错误事件，用来判断是否需要处理
     */
    private void onInternalHandleErrorEvent(int event, Bundle bundle) {

    }

    /**
     * @param eventAssistHandler 事件处理对象
     */
    public void setEventAssistHandler(OnAssistPlayEventHandler eventAssistHandler) {
        // Called with this manager and the event for every consumer event; null disables it.
        mOnEventAssistHandler = eventAssistHandler;
    }

    /**
     * 设置播放器事件监听
     */
    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    /**
     * 设置播放器错误事件监听
     */
    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.mOnErrorEventListener = onErrorEventListener;
    }

    /**
     * 设置消费者事件监听
     */
    @Override
    public void setOnConsumerEventListener(OnConsumerEventListener listener) {
        mOnConsumerEventListener = listener;
    }

    /**
     * 播放器option设置
     */
    @Override
    public void option(int what, Bundle params) {
        mLitePlayer.option(what, params);
    }

    /**
     * 设置组件使用的consumer group
     */
    @Override
    public void setConsumerGroup(IConsumerGroup consumerGroup) {
        mConsumerGroup = consumerGroup;
    }

    /**
     * 查询当前正在使用的consumer group
     */
    public IConsumerGroup getConsumerGroup() {
        return mConsumerGroup;
    }

    @Override
    public void setRenderType(int renderType) {
        // Example: with type 0, setRenderType(1) sets the flag and updateRender rebuilds; a second
        // setRenderType(1) clears the flag, and a rebuild then happens only if the render is
        // missing or released.
        mRenderTypeChange = mRenderType != renderType ? true : false;
        mRenderType = renderType;
        updateRender();
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        // Stored so that a rebuilt render gets the same ratio in updateRender.
        mAspectRatio = aspectRatio;
        if (mRender != null) {
            mRender.updateAspectRatio(aspectRatio);
        }
    }

    public IRender getRender() {
        return mRender;
    }

    /**
     * @param leftVolume  左侧音量
     * @param rightVolume 右侧音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mLitePlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * @param speed 播放速度
     */
    @Override
    public void setSpeed(float speed) {
        mLitePlayer.setSpeed(speed);
    }

    /**
     * 把播放器和父容器做绑定
     */
    @Override
    public void attachContainer(ViewGroup superContainer) {
        // Passes false, so the current render is kept unless isNeedForceUpdateRender asks for a
        // new one.
        attachContainer(superContainer, false);
    }

    /**
     * 把播放器和父容器做绑定
     */
    public void attachContainer(ViewGroup superContainer, boolean releaseBindRenderHolder) {
        // Listeners are installed before the container moves, so later calls to this method
        // reinstall them after a destroy.
        attachPlayerListener();

        //之前的super container里面移除播放相关的view
        detachSuperContainer();
        // A null group leaves whatever group the container already has.
        if (mConsumerGroup != null) {
            mLiteContainer.setConsumerGroup(mConsumerGroup);
        }

        //如果需要释放之前绑定的render或者当前没有可用render或render发生变化的时候需要重置render
        if (releaseBindRenderHolder || isNeedForceUpdateRender()) {
            releaseRender();
            updateRender();
        }

        if (superContainer != null) {
            // The container fills its new parent; a null parent leaves it detached after the
            // removal above.
            superContainer.addView(mLiteContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * True when there is no render, when it reports itself released, or when setRenderType changed
     * the type.
     */
    private boolean isNeedForceUpdateRender() {
        return mRender == null || mRender.isReleased() || mRenderTypeChange;
    }

    /**
     * Steps in order: release the old render, create one through AVVodPlayerManager, clear the
     * holder and the player's surface until the new surface is bound, reapply cached ratio, size,
     * sample ratio and rotation, then hang the callback and place the view in the container.
     */
    private void updateRender() {
        if (isNeedForceUpdateRender()) {
            mRenderTypeChange = false;
            releaseRender();
            mRender = AVVodPlayerManager.getInstance().createRender(mContext);
            if (mRender instanceof RenderTextureView) {
                ((RenderTextureView) mRender).setTakeOverSurfaceTexture(true);
            }
            mRenderHolder = null;
            mLitePlayer.setSurface(null);
            mRender.updateAspectRatio(mAspectRatio);
            mRender.setRenderCallback(mRenderCallback);
            mRender.updateVideoSize(mVideoWidth, mVideoHeight);
            mRender.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
            mRender.setVideoRotation(mVideoRotation);
            mLiteContainer.setRenderView(mRender.getRenderView());
        }
    }

    /**
     * 当前默认组件的集合添加自定义事件提供者
     */
    public void addEventProducer(BaseEventProducer producer) {
        // The guard returns without effect when there is no container; the remove method below
        // returns false in that case.
        if (mLiteContainer != null) {
            mLiteContainer.addEventProducer(producer);
        }
    }

    /**
     * 删除自定义事件提供者
     */
    public boolean removeEventProducer(BaseEventProducer producer) {
        if (mLiteContainer != null) {
            return mLiteContainer.removeEventProducer(producer);
        }
        return false;
    }

    /**
     * 设置播放的数据源
     */
    @Override
    public void setDataSource(DataSource dataSource) {
        // Normal playback starts with retry off; only rePlay can switch it on.
        mDataSource = dataSource;
        mDataSource.setRetry(false);
    }

    @Override
    public void play() {
        play(false);
    }

    /**
     * 调用播放器进行播放
     */
    @Override
    public void play(boolean releaseBindRenderHolder) {
        // When requested, the render is always recreated, because releaseRender leaves mRender
        // null before updateRender runs.
        if (releaseBindRenderHolder) {
            releaseRender();
            updateRender();
        }
        // The source is set again on every play, so calling play twice restarts from the same
        // source.
        if (mDataSource != null) {
            onInternalSetDataSource(mDataSource);
            onInternalStart();
        }
    }

    private void bindRenderHolder(IRender.IRenderHolder renderHolder) {
        // A null holder, as before the surface exists or after it is destroyed, is skipped;
        // binding happens again from the surface callback.
        if (renderHolder != null) {
            renderHolder.bindPlayer(mLitePlayer);
        }
    }

    private void releaseRender() {
        // The callback is removed before release, so the released render no longer holds this
        // manager's callback.
        if (mRender != null) {
            mRender.setRenderCallback(null);
            mRender.release();
        }
        mRender = null;
    }

    private void detachSuperContainer() {
        // Removes the container from any parent it has, so it has at most one parent when
        // attachContainer adds it again.
        ViewParent viewParent = mLiteContainer.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mLiteContainer);
        }
    }

    private void onInternalSetDataSource(DataSource data) {
        mLitePlayer.setDataSource(data);
    }

    /**
     * Starts from the given position; rePlay uses this, while play uses the no-argument start.
     */
    private void onInternalStart(int startPos) {
        mLitePlayer.start(startPos);
    }

    private void onInternalStart() {
        mLitePlayer.start();
    }

    @Override
    public boolean isInPlaybackState() {
        // True for any state other than the five listed values; for example, state 2 gives true
        // and state 5 gives false.
        int state = getState();
        return !(state == -2
                || state == -1
                || state == 0
                || state == 1
                || state == 5);
    }

    @Override
    public boolean isPlaying() {
        return mLitePlayer.isPlaying();
    }

    /**
     * 截图
     * @param width bitmap 宽
     * @param height bitmap 高
     * @param callback 执行截屏后的 bitmap 回调
     */
    @Override
    public void captureBitmap(int width, int height, NiMoCaptureFrameCallback callback) {
        // With no render, the callback is never called.
        if (mRender != null) {
            mRender.captureFrame(width, height, callback);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mLitePlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mLitePlayer.getDuration();
    }

    @Override
    public int getAudioSessionId() {
        return mLitePlayer.getAudioSessionId();
    }

    @Override
    public int getBufferPercentage() {
        return mLitePlayer.getBufferPercentage();
    }

    @Override
    public int getState() {
        return mLitePlayer.getState();
    }

    @Override
    public void rePlay(int startPos, boolean disableRetry) {
        // The retry flag stays on the data source, so a later play() keeps it until setDataSource
        // sets it false again.
        if (mDataSource != null) {
            if (disableRetry) {
                mDataSource.setRetry(false);
            }
            else {
                mDataSource.setRetry(true);
            }
            onInternalSetDataSource(mDataSource);
            onInternalStart(startPos);
        }
    }

    @Override
    public void pause() {
        mLitePlayer.pause();
    }

    @Override
    public void resume() {
        mLitePlayer.resume();
    }

    @Override
    public void seekTo(int msec) {
        mLitePlayer.seekTo(msec);
    }

    @Override
    public void stop() {
        mLitePlayer.stop();
    }

    @Override
    public void reset() {
        mLitePlayer.reset();
    }

    /**
     * 销毁播放器
     */
    @Override
    public boolean destroy(ViewGroup superContainer) {
        // Returns true only when superContainer is the container's current parent; otherwise
        // nothing is torn down. A null argument matches a container with no parent.
        boolean ret = false;
        try {
            if (superContainer == mLiteContainer.getParent()) {
                // Player first, then listeners, holder, render, container, parent view and
                // consumer group; if an exception stops this partway, the earlier steps stay done.
                mLitePlayer.destroy();
                detachPlayerListener();
                mRenderHolder = null;
                releaseRender();
                mLiteContainer.destroy();
                detachSuperContainer();
                setConsumerGroup(null);
                ret = true;
            }
        }
        catch (Exception e) {
            // Exceptions are only logged by message and the method returns false.
            DemandLog.d(TAG, e.getMessage());
        }
        return ret;
    }
}
