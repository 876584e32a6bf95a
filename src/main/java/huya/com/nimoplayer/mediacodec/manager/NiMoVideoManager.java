/*
 * Ties video streams to render channels on a dedicated background thread. The constructor starts a
 * HandlerThread and registers its handler with NiMoMediaProxyManager, so messages sent through
 * that registry are handled off the main thread. An info message carrying a URL becomes a stream,
 * which is linked to the channel the pool gives for it. connect and disconnect obtain or drop
 * channels by URI and keep each channel's connected flag in step.
 */
package huya.com.nimoplayer.mediacodec.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.mediacodec.decode.NiMoRenderChannel;
import huya.com.nimoplayer.mediacodec.decode.NiMoRenderChannelPool;
import huya.com.nimoplayer.utils.IjkPlayerConstant;
import huya.com.nimoplayer.utils.NiMoLogManager;

/**
 * 视频流管理器
 */

class NiMoVideoManager {

    private static final String TAG = "NiMoVideoManager";
    private Handler messageHandler;
    private HandlerThread handlerThread;
    private NiMoRenderChannelPool channelPool;

    public NiMoVideoManager() {
        // Owns the render channels keyed by URL; connect, disconnect and arriving streams all go
        // through it.
        channelPool = new NiMoRenderChannelPool();
        handlerThread = new HandlerThread(TAG);
        // The thread must be started before getLooper is used in initMessageHandler, otherwise
        // there is no looper to bind the handler to.
        handlerThread.start();
        initMessageHandler();
    }

    private void initMessageHandler() {
        messageHandler = new MediaMsgHandler(handlerThread.getLooper());
        NiMoMediaProxyManager.getInstance().addMessageHandler(messageHandler);
    }

    private void onVideoStreamArrived(NiMoStream stream) {
        NiMoLogManager.debug(TAG, "onVideoStreamArrived %s", stream.getUrl());
        // Runs on the handler thread; if the pool returns no channel for the stream, the stream is
        // dropped.
        NiMoRenderChannel renderChannel = channelPool.obtainChannel(stream);
        if (renderChannel != null) {
            renderChannel.linkVideoStream(stream);
        }
    }

    public NiMoRenderChannel connect(NiMoVideoUri videoUri) {
        NiMoLogManager.info(TAG, "connect url=%s", videoUri.getUrl());
        NiMoRenderChannel channel = channelPool.obtainChannelByUri(videoUri);
        // Marked connected before it is returned, so the caller can link a render agent to it
        // straight away.
        channel.setConnected(true);
        return channel;
    }

    public void disconnect(NiMoVideoUri videoUri) {
        NiMoLogManager.info(TAG, "disconnect url=%s", videoUri.getUrl());
        NiMoRenderChannel renderChannel = channelPool.getChannel(videoUri.getUrl());
        // Unknown URLs are ignored. The channel is marked disconnected and its render agent
        // unlinked before it is removed from the pool.
        if (renderChannel != null) {
            renderChannel.setConnected(false);
            renderChannel.unlinkRenderAgent();
            channelPool.removeChannel(videoUri.getUrl());
        }
    }

    private class MediaMsgHandler extends Handler {

        public MediaMsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IjkPlayerConstant.MEDIA_INFO:
                    NiMoLogManager.info(TAG, "Current Play Status:%d", msg.arg1);
                    // Only arg1 value 3 with a String obj creates a stream. The stream always gets
                    // id "1000" plus the message's URL.
                    if (msg.arg1 == 3) {
                        boolean hasUrl = msg.obj instanceof String;
                        NiMoLogManager.info(TAG, "MEDIA_INFO %b", hasUrl);
                        if (hasUrl) {
                            NiMoStream stream = new NiMoStream();
                            String url = (String) msg.obj;
                            stream.setId("1000");
                            stream.setUrl(url);
                            onVideoStreamArrived(stream);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
