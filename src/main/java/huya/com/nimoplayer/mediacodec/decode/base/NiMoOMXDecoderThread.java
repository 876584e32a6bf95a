/*
 * Runs a looper thread that owns one media player and a static offscreen render surface, and does
 * its work by handling Handler messages whose codes are the MSG_ constants below. Callers start
 * the thread, then post through getHandler: create the player, set up EGL so the offscreen surface
 * exists and is handed to the player, then start a channel with a video URI. The callOnDestroy
 * flag gates playback: a start proceeds only while it is true and sets it false, and the release
 * message sets it back to true. Screenshots are taken on this thread and handed to a waiting
 * caller through screenShotLock and hasCaptureFrame. Size reports from the player update the
 * stored size, resize the offscreen surface and are passed on to every registered size callback.
 */
package huya.com.nimoplayer.mediacodec.decode.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.Surface;

import huya.com.nimoplayer.mediacodec.bean.NiMoDecodeWay;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.mediacodec.decode.HardRenderCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;
import huya.com.nimoplayer.mediacodec.manager.NiMoPlayConfigManager;
import huya.com.nimoplayer.player.BasePlayer;
import huya.com.nimoplayer.player.NiMoIjkMediaPlayer;
import huya.com.nimoplayer.utils.NiMoLogManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类作用 : 解码线程
 */
public class NiMoOMXDecoderThread extends Thread {

    private static final String TAG = "NiMoOMXDecoderThread";

    // 初始化离屏渲染的EGL环境
    public static final int MSG_INIT_EGL = 1;
    // 当Surface被改变的时候，把新的Surface配置设置进去
    public static final int MSG_SURFACE_CHANGED = 2;
    // 重新绘制一次当前的Surface
    public static final int MSG_SURFACE_REDRAW = 3;
    // 当Surface被销毁时的处理
    public static final int MSG_SURFACE_DESTROYED = 4;
    // 创建全局离屏渲染的Surface
    public static final int MSG_INIT_OFFSCREEN = 5;
    // 获取预览页面的截屏
    public static final int MSG_GET_SCREENSHOT = 6;
    // 重置离屏渲染的状态
    public static final int MSG_INIT_OFFSCREEN_STATUS = 7;
    // 取消绑定当前的Surface
    public static final int MSG_SURFACE_UNLINK = 8;
    // 创建MediaPlayer
    public static final int MSG_CREATE_MEDIA_PLAYER = 9;
    // 开始视频播放
    public static final int MSG_START_CHANNEL = 10;
    // 设置视频渲染的Surface
    public static final int MSG_SET_SURFACE = 11;
    // 切换视频解码，重新开始播放
    public static final int MSG_SWITCH_DECODE = 12;
    // 停止媒体资源
    public static final int MSG_STOP_MEDIA = 13;
    // 设置声音
    public static final int MSG_SWITCH_VOICE = 14;
    // 释放当前的MediaPlayer
    public static final int MSG_RELEASE_MEDIA_PLAYER = 15;
    // 更新视频窗口的比例
    public static final int MSG_UPDATE_VIDEO_RATIO = 16;

    // 离屏渲染渲染的Surface
    private static Surface surface;

    /**
     * Assigned only by createIjkMediaPlayer and set to null by the release message.
     */
    private BasePlayer player;
    /**
     * Set by MSG_START_CHANNEL and kept, so MSG_SWITCH_DECODE can restart the same URI without a
     * new start message.
     */
    private NiMoVideoUri param;

    // 回调视频尺寸变更
    private List<IVideoSizeCallBack> videoSizeCallBackList = new CopyOnWriteArrayList<>();

    // 控制视频播放的回调控制
    private IVideoPlayControllerCallBack controllerCallBack;

    // 当前是否没有在播放，只有为true时才能开始新的播放
    private volatile boolean callOnDestroy = true;
    // 线程处理的消息对列
    private Handler handler;
    // 截屏是否完成
    private volatile boolean hasCaptureFrame = false;
    // 截屏的数据
    private Bitmap screenShot;
    /**
     * Monitor shared by waitUntilGetScreenShot and notifyScreenShotDone; hasCaptureFrame is the
     * condition they wait on.
     */
    public Object screenShotLock = new Object();

    /**
     * 1 selects landscape sizes and 2 portrait; any other value gives 544x480 in the ratio
     * message. It is read when a player is created, so a ratio message must come before
     * MSG_CREATE_MEDIA_PLAYER to affect that player.
     */
    private volatile int ratio = 1;
    // 视频宽高
    private int videoWidth = 1280;
    /**
     * With these initial values getVideoRatio gives 0 * 1.0 / 1280 = 0 until a ratio message or a
     * size report changes them.
     */
    private int videoHeight = 0;

    /**
     * Returns null until run has prepared the looper and created the handler.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void run() {
        // 设置该线程的优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // The no-argument Handler binds to the calling thread's looper, so prepare must come
        // first.
        Looper.prepare();
        handler = new Handler(){
            // All branches share one try, so an exception from one message is logged and the
            // looper keeps handling later ones.
            private void dispatch(Message msg) {
                try {
                    if (msg.what == MSG_GET_SCREENSHOT) {
                        // 获取截屏
                        NiMoLogManager.debug(TAG, "MSG_GET_SCREENSHOT" + callOnDestroy);
                        // 获取当前的屏幕的截屏
                        if(!callOnDestroy){
                            // Only taken while playback is active; otherwise no notify happens and
                            // waitUntilGetScreenShot runs until its timeout. If getScreenShot
                            // throws, the field stays null and no notify is sent.
                            screenShot = null;
                            screenShot = NiMoOMXOffScreenSurface.getInstance().getScreenShot();
                            notifyScreenShotDone();
                        }
                    } else if(msg.what == MSG_UPDATE_VIDEO_RATIO){
                        // 修改窗口比例
                        NiMoLogManager.debug(TAG, "MSG_UPDATE_VIDEO_RATIO");
                        // obj must be an Integer; any other type throws on the cast and the outer
                        // catch logs it. For example, obj 2 sets 720x1280.
                        ratio = (int)msg.obj;
                        if(ratio == 1){
                            // 横屏
                            videoWidth = 1280;
                            videoHeight = 720;
                        }else if(ratio == 2){
                            // 竖屏
                            videoWidth = 720;
                            videoHeight = 1280;
                        }else{
                            videoWidth = 544;
                            videoHeight = 480;
                        }
                    }else if (msg.what == MSG_INIT_EGL) {
                        // Surface第一次创建
                        NiMoLogManager.debug(TAG, "MSG_INIT_EGL");
                        // Releases any earlier EGL state and stores the new surface in the static
                        // field before the default size is applied to it.
                        initOffScreenSurface(true);

                        // 创建离屏渲染之后，更新一下按照默认的宽高比窗口初始化
                        updateOffScreenSize(true,videoWidth, videoHeight);
                        // 设置给MediaPlayer
                        if(player != null){
                            // The surface is attached only to a player that already exists;
                            // createIjkMediaPlayer does not attach one itself.
                            player.setSurface(surface);
                        }
                    } else if (msg.what == MSG_SURFACE_CHANGED) {
                        // Surface被修改
                        NiMoLogManager.debug(TAG, "MSG_SURFACE_CHANGED");
                        if(player != null){
                            // Handled only when a player exists; obj must be a VideoSurfaceConfig
                            // or the cast throws.
                            NiMoOMXOffScreenSurface.VideoSurfaceConfig surfaceConfig = (NiMoOMXOffScreenSurface.VideoSurfaceConfig)msg.obj;
                            NiMoOMXOffScreenSurface.getInstance().handleVideoSurfaceChanged(surfaceConfig);
                        }
                    } else if (msg.what == MSG_SURFACE_DESTROYED) {
                        // Destroy and unlink are handled the same way, by calling the offscreen
                        // singleton's notifyScreenShotDone and not this class's own one.
                        NiMoOMXOffScreenSurface.getInstance().notifyScreenShotDone();
                    } else if (msg.what == MSG_SURFACE_UNLINK) {
                        NiMoOMXOffScreenSurface.getInstance().notifyScreenShotDone();
                    } else if (msg.what == MSG_SURFACE_REDRAW) {
                        if(player != null){
                            NiMoOMXOffScreenSurface.getInstance().handleVideoSurfaceRedraw();
                        }
                    } else if (msg.what == MSG_INIT_OFFSCREEN) {
                        initOffScreenSurface(true);
                    } else if (msg.what == MSG_INIT_OFFSCREEN_STATUS) {
                        NiMoOMXOffScreenSurface.getInstance().resetFrameReported();
                    } else if (msg.what == MSG_CREATE_MEDIA_PLAYER) {
                        // A message whose obj is not a NiMoDecodeWay is ignored. Its isUseL flag
                        // is passed as the isLiveStream argument.
                        if(msg.obj instanceof NiMoDecodeWay){
                            NiMoLogManager.info(TAG, "MSG_CREATE_MEDIA_PLAYER %b", callOnDestroy);
                            NiMoDecodeWay way = (NiMoDecodeWay)msg.obj;
                            createIjkMediaPlayer(way.isHardEncode(), way.isMediaCodec(), way.isDemand(), way.isUseL());
                        }
                    } else if (msg.what == MSG_START_CHANNEL) {
                        // A start is dropped while playback is active or when obj is not a
                        // NiMoVideoUri, so a second start with no release in between has no
                        // effect.
                        if(!callOnDestroy || !(msg.obj instanceof NiMoVideoUri)){
                            return;
                        }
                        NiMoLogManager.debug(TAG, "MSG_START_CHANNEL");

                        // Cleared before startPlayback, which swallows its own errors, so the flag
                        // stays false until the release message runs, even if playback failed.
                        callOnDestroy = false;
                        NiMoOMXDecoderThread.this.param = (NiMoVideoUri) msg.obj;
                        // 开始播放
                        startPlayback();
                    } else if (msg.what == MSG_SET_SURFACE) {
                        // 设置渲染的Surface
                        if(msg.obj instanceof NiMoOMXOffScreenSurface.VideoSurfaceConfig && player != null){
                            NiMoOMXOffScreenSurface.VideoSurfaceConfig surfaceConfig = (NiMoOMXOffScreenSurface.VideoSurfaceConfig)msg.obj;
                            player.setSurface(surfaceConfig.surface);
                        }
                    } else if (msg.what == MSG_SWITCH_DECODE) {
                        // 切换解码，重新开始播放
                        startPlayback();
                    } else if (msg.what == MSG_STOP_MEDIA) {
                        // Stop does no work here; it queues the release message at the front of
                        // the queue.
                        NiMoLogManager.debug(TAG, "MSG_STOP_MEDIA");
                        // 停止视频播放
                        notifyReleasePlayer();
                    } else if (msg.what == MSG_SWITCH_VOICE) {
                        // 切换到声音
                        if(player != null){
                            // obj must be a Boolean: true sets both channels to full volume, false
                            // mutes both.
                            boolean isVoice = (boolean)msg.obj;
                            NiMoLogManager.info(TAG, "MSG VOICE:%b", isVoice);
                            if(isVoice){
                                player.setVolume(1.0f,1.0f);
                            }else{
                                player.setVolume(0.0f,0.0f);
                            }
                        }
                    } else if (msg.what == MSG_RELEASE_MEDIA_PLAYER) {
                        // Stops, releases and frees resources in that order. The finally block
                        // clears the player and sets callOnDestroy even if stop throws, so the
                        // next start is accepted.
                        try {
                            NiMoLogManager.debug(TAG,"release current play start");
                            if(player != null){
                                player.stop();
                                player.release();
                                releasePlayer();
                            }
                            NiMoLogManager.debug(TAG,"release current play end");
                        } catch (Exception e) {
                            NiMoLogManager.info(TAG,"release current play fail:" + e.getMessage());
                        }finally {
                            player = null;
                            callOnDestroy = true;
                        }
                    }
                } catch (Exception e) {
                    NiMoLogManager.error(TAG,"handle message exception = %s",e.getMessage());
                }
            }
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
        // Blocks for the life of the thread, handling messages until the looper quits.
        Looper.loop();
    }

    // 初始化离屏渲染的Surface
    public void initOffScreenSurface(boolean isOpen) {
        // With isOpen false nothing happens; with true the previous EGL state is released before
        // initEgl creates a new surface.
        if (isOpen) {
            NiMoOMXOffScreenSurface.getInstance().release();
            // 创建一个OES纹理的外部Surface对象
            surface = NiMoOMXOffScreenSurface.getInstance().initEgl();
        }
    }

    // 刷新离屏渲染Surface的宽高
    public void updateOffScreenSize(boolean isHardEncode,int width,int height){
        // Both dimensions are stored in every case, but the offscreen surface is resized only when
        // isHardEncode is true.
        videoWidth = width;
        videoHeight = height;
        if(isHardEncode){
            NiMoOMXOffScreenSurface.getInstance().handleVideoConfig(videoWidth, videoHeight);
        }
    }

    // 创建IjkMediaPlayer
    public synchronized void createIjkMediaPlayer(boolean isHardEncode, boolean mediaCodec, boolean isDemand, boolean isLiveStream) {
        // Synchronized on this, the same monitor the callback setters use, so the
        // controllerCallBack read here matches the latest setVideoPlayControllerCallBack. Any
        // previous player reference is replaced.
        NiMoLogManager.info(TAG, "createIjkMediaPlayer isHardEncode=%b", isHardEncode);
        player = new NiMoIjkMediaPlayer();
        player.createPlayer(isHardEncode, mediaCodec, isDemand, isLiveStream, ratio);
        // 侦听视频尺寸变更
        player.setVideoSizeCallBack(new IVideoSizeCallBack() {
            @Override
            public void onVideoSize(int width, int height) {
                // Every size the player reports goes through adjustVideoSize, which applies
                // default sizes and notifies the callbacks.
                adjustVideoSize(width, height);
            }
        });
        if(controllerCallBack != null){
            player.setVideoPlayControllerCallBack(controllerCallBack);
        }
    }

    // 开始播放
    private synchronized void startPlayback() {
        // Needs a prior MSG_START_CHANNEL to set param and a created player. It sets the data
        // source, prepares asynchronously and then starts at the stored position. Exceptions are
        // logged and not rethrown.
        try {
            if(param == null){
                NiMoLogManager.debug(TAG,"must call startChannel first");
                return;
            }
            if(player != null){
                NiMoLogManager.info(TAG,"pull stream setDataSource:%s",param.getUrl());
                player.setDataSource(param.getUrl());
                player.prepareAsync();
                player.startAtPosition(param.getVideoPosition());
            }
        } catch (Exception e) {
            NiMoLogManager.debug(TAG,"catch the exception: " + e.getMessage());
        }
    }

    public float getVideoRatio() {
        // Height over width as a float: 1280x720 gives 0.5625 and 720x1280 gives about 1.78. Float
        // division means a zero width yields infinity or NaN and does not throw.
        return videoHeight * 1.0f / videoWidth;
    }

    public void setCaptureFrameDone(boolean hasCaptureFrame) {
        // Only notifyScreenShotDone sets the flag true, and only this setter clears it; while it
        // stays true, waitUntilGetScreenShot returns at once with whatever bitmap is stored.
        this.hasCaptureFrame = hasCaptureFrame;
    }

    // 刷新调整视频窗口尺寸
    private void adjustVideoSize(int width, int height) {
        NiMoLogManager.info(TAG, "adjustVideoSizeChange widthParam:%d heightParam:%d", width, height);
        // These raw values are overwritten by updateOffScreenSize below, which stores the sizes
        // after the defaults are applied.
        videoWidth = width;
        videoHeight = height;
        // A zero dimension gets a default chosen by ratio. For example, ratio 2 with a report of
        // (0, 0) gives 608x1088, and ratio 1 with (0, 0) gives 1280x720.
        if(ratio != 1){
            // 非横屏的情况下使用竖屏的默认宽高
            if (width == 0) {
                width = 608;
            }
            if (height == 0) {
                height = 1088;
            }
        }else{
            if (width == 0) {
                width = 1280;
            }
            if (height == 0) {
                height = 720;
            }
        }
        // The hard-decode setting decides only whether the offscreen surface is resized; the size
        // is stored either way.
        if (NiMoPlayConfigManager.getInstance().isHardDecode()) {
            updateOffScreenSize(true,width,height);
        } else {
            updateOffScreenSize(false,width,height);
        }
        // 回调给外部窗口大小变更
        for (IVideoSizeCallBack videoSizeCallBack : videoSizeCallBackList) {
            videoSizeCallBack.onVideoSize(width, height);
        }
    }

    // 获取截屏画面
    public Bitmap waitUntilGetScreenShot() {
        // Waits at most 20 times 250 ms, about five seconds. wait releases the lock so
        // notifyScreenShotDone can enter, and the loop rechecks the flag after each wakeup. A wait
        // that throws does not advance the counter.
        synchronized (screenShotLock) {
            NiMoLogManager.info(TAG,"waitUntilGetScreenShot start mScreenShot= %b",hasCaptureFrame);
            // 等待回调，最多等待20次
            int index = 0;
            while (!hasCaptureFrame && index < 20) {
                try {
                    NiMoLogManager.debug(TAG,"wait the get screen shot");
                    screenShotLock.wait(250);
                    index ++;
                } catch (Exception e) {
                    NiMoLogManager.warn(TAG,"mScreenShotLock wait exception " + e.getMessage());
                }
            }
            if(!hasCaptureFrame){
                NiMoLogManager.warn(TAG,"mScreenShotLock wait timeout!! ");
            }
        }
        // After a timeout this may be null or a bitmap from an earlier capture.
        return screenShot;
    }

    // 释放播放器资源
    private void releasePlayer() {
        // Called only after stop and release; releaseResources frees whatever else the player
        // holds.
        if (player == null) {
            return;
        }
        player.releaseResources();
    }

    public void unRegisterHardRenderCallBack(){
        synchronized(this){
            // The offscreen singleton holds one listener, so a null clears whatever was
            // registered, whichever instance set it.
            NiMoOMXOffScreenSurface.getInstance().setOMXOffScreenRenderListener(null);
        }
    }

    // 设置离屏渲染回调
    public void registerHardRenderCallBack(HardRenderCallBack callBack){
        // Replaces any listener set before on the offscreen singleton.
        NiMoLogManager.info(TAG,"setHardRenderCallBack, %s", callBack);
        synchronized(this){
            // 离屏渲染监听
            NiMoOMXOffScreenSurface.getInstance().setOMXOffScreenRenderListener(callBack);
        }
    }

    public void removeOMXCallback(IVideoSizeCallBack videoSizeCallBack) {
        NiMoLogManager.info(TAG,"removeOMXCallback, %s", videoSizeCallBack);
        synchronized(this){
            videoSizeCallBackList.remove(videoSizeCallBack);
        }
    }

    public void addVideoSizeCallback(IVideoSizeCallBack sizeCallBack){
        NiMoLogManager.info(TAG,"addVideoSizeCallback, %s", sizeCallBack);
        synchronized(this){
            // A callback that is already registered is not added again, so it is notified once per
            // size change.
            if (!videoSizeCallBackList.contains(sizeCallBack)){
                videoSizeCallBackList.add(sizeCallBack);
            }
        }
    }

    public void setVideoPlayControllerCallBack(IVideoPlayControllerCallBack callBack){
        NiMoLogManager.info(TAG,"setVideoPlayControllerCallBack, %s", callBack);
        synchronized(this){
            // Kept so a player created later also receives it in createIjkMediaPlayer, and applied
            // now to any current player.
            controllerCallBack = callBack;
            if(player != null){
                player.setVideoPlayControllerCallBack(controllerCallBack);
            }
        }
    }

    public void notifyReleasePlayer() {
        NiMoLogManager.debug(TAG,"notifyReleasePlayer start");
        Handler handler = getHandler();
        if (handler != null) {
            // Removes any pending release so only one is queued, then puts it at the front so it
            // runs before queued start or switch messages. Does nothing if the handler does not
            // exist yet.
            handler.removeMessages(MSG_RELEASE_MEDIA_PLAYER);

            Message msg = Message.obtain();
            msg.what = NiMoOMXDecoderThread.MSG_RELEASE_MEDIA_PLAYER;
            handler.sendMessageAtFrontOfQueue(msg);
        }
    }

    private void notifyScreenShotDone() {
        synchronized (screenShotLock) {
            NiMoLogManager.debug(TAG,"Get ScreenShot Success");
            // The flag is set under the lock before notify, so the woken waiter sees it when it
            // rechecks the loop condition.
            hasCaptureFrame = true;
            screenShotLock.notify();
        }
    }

    /**
     * Static, so every instance returns the surface most recently created by initOffScreenSurface.
     */
    public Surface getSurface(){
        return surface;
    }

    public int getWidth(){
        return videoWidth;
    }

    public int getHeight(){
        return videoHeight;
    }

    public BasePlayer getPlayer(){
        return player;
    }


    /**
     * True when no playback is active and a new MSG_START_CHANNEL would be accepted.
     */
    public boolean callOnDestroy() {
        return callOnDestroy;
    }
}
