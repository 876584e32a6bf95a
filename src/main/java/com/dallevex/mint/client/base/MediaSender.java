/*
 * Runs all upload work on a dedicated HandlerThread. Each public method packs its arguments into a
 * Message and queues it to SenderHandler. SenderHandler owns the IUpload and calls it on that
 * thread in queue order. mSyncOp keeps callers consistent with start and stop; calls made before
 * start or after stop are logged and dropped. stop queues a stop message that tears down the
 * upload and quits the looper, then waits up to 3 seconds for the thread to end.
 */
package com.dallevex.mint.client.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.upload.api.IUpload;
import com.dallevex.mint.upload.api.UploadConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MediaSender {
    private static final String TAG = "MediaSender";
    private HandlerThread mThread;
    /**
     * Set and cleared only under mSyncOp; a non-null value means a sender thread has been started
     * and not yet stopped.
     */
    private volatile SenderHandler mHandler;
    /**
     * Guards mHandler and mThread so that a send racing with stop either queues before the stop
     * message or sees null and drops the data.
     */
    private final Object mSyncOp = new Object();

    /**
     * Called on the sender thread with config.uploadType, so the IUpload it returns is built on
     * that thread.
     */
    public interface UploadFactory {
        IUpload createUpload(int type);
    }

    public MediaSender(){

    }

    public void start(UploadConfig config, IUpload.Listener listener, UploadFactory uploadFactory) {
        synchronized (mSyncOp) {
            // A second start without a stop in between is ignored, and the running upload keeps
            // its old config.
            if (mHandler != null) {
                L.error(TAG, "start, mHandler != null");
                return;
            }

            L.info(TAG, "start");
            mThread = new HandlerThread("MediaSender");
            mThread.start();
            mHandler = new SenderHandler(mThread.getLooper(), this);
            // The arguments go in an Object array whose order must match the indexes that
            // handleMessage reads back.
            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_START,
                    new Object[]{config, listener, uploadFactory});
            mHandler.sendMessage(message);
        }
    }

    public void stop() {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "stop, mHandler == null");
                return;
            }

            L.info(TAG, "stop start");
            // Messages already queued ahead of this one, such as pending audio and video frames,
            // are still handled before the upload stops.
            mHandler.sendEmptyMessage(SenderHandler.WHAT_STOP);
            // wait for the sender thread to finish stopping the upload
            try {
                // join returns after at most 3000 ms even if the thread is still running; the lock
                // stays held meanwhile, so concurrent senders block until then.
                mThread.join(3000);
            } catch (InterruptedException ignore) {
                // keep the interrupt status for the caller
                Thread.currentThread().interrupt();
            }

            L.info(TAG, "stop success");
            // Cleared whether or not the join finished in time, so later calls are dropped instead
            // of queued to a looper that is quitting.
            mHandler = null;
            mThread = null;
        }
    }

    public void sendAudio(byte[] data, int length, long pts) {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "sendAudio, mHandler == null");
                return;
            }

            // length and pts are boxed here; handleMessage unboxes them through Integer and Long
            // casts, so the types must stay in step.
            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_SEND_AUDIO,
                    new Object[]{data, length, pts});
            mHandler.sendMessage(message);
        }
    }

    public void sendVideo(byte[] data, int length, long pts, long dts, int frameType, VideoCollect
            videoCollect) {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "sendVideo, mHandler == null");
                return;
            }

            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_SEND_VIDEO,
                    new Object[]{data, length, pts, dts, frameType, videoCollect});
            mHandler.sendMessage(message);
        }
    }

    public void modifyCloudStreamTask(String streamTaskId, Map<String, String> param) {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "modifyCloudStreamTask, mHandler == null");
                return;
            }

            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_MODIFY_CLOUD_STREAM_TASK,
                    new Object[]{streamTaskId, param});
            mHandler.sendMessage(message);
        }
    }
    public void updateConfig(UploadConfig config) {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "updateConfig, mHandler == null");
                return;
            }

            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_UPDATE_CONFIG,
                    config);
            mHandler.sendMessage(message);
        }
    }

    /**
     * 设置push数据是否只有audio数据。true：只有audio数据，false:同时有audio和video
     * @param onlyAudio
     */
    public void setOnlyAudioPush(boolean onlyAudio) {
        synchronized (mSyncOp) {
            if (mHandler == null) {
                L.error(TAG, "setOnlyAudioPush, mHandler == null");
                return;
            }

            Message message = Message.obtain(mHandler,
                    SenderHandler.WHAT_SET_ONLY_AUDIO,
                    onlyAudio);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Holds MediaSender only through a weak reference; once it has been collected, every message
     * is dropped.
     */
    private static class SenderHandler extends Handler {
        private static final String TAG = "SenderHandler";

        private static final int WHAT_START = 0;
        private static final int WHAT_STOP = 1;
        private static final int WHAT_SEND_AUDIO = 2;
        private static final int WHAT_SEND_VIDEO = 3;
        private static final int WHAT_MODIFY_CLOUD_STREAM_TASK = 4;
        private static final int WHAT_UPDATE_CONFIG = 5;
        private static final int WHAT_SET_ONLY_AUDIO = 6;

        private final WeakReference<MediaSender> mWrapper;

        /**
         * Read and written only on the sender thread inside handleMessage, so it needs no locking.
         */
        private IUpload mUpload;

        private SenderHandler(Looper looper, MediaSender sender) {
            super(looper);
            mWrapper = new WeakReference<>(sender);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWrapper.get() == null) {
                L.error(TAG, "handleMessage, mWrapper.get() == null");
                return;
            }

            switch (msg.what) {
                case WHAT_START: {
                    Object[] args = (Object[]) msg.obj;
                    start((UploadConfig) args[0], (IUpload.Listener)args[1], (UploadFactory) args[2]);
                    break;
                }
                case WHAT_STOP: {
                    stop();
                    // Quitting the looper lets the HandlerThread finish, which is what the join in
                    // MediaSender.stop waits for; anything queued after this point is never
                    // handled.
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                }
                case WHAT_SEND_AUDIO: {
                    Object[] args = (Object[]) msg.obj;
                    sendAudio((byte[]) args[0], (Integer) args[1], (Long) args[2]);
                    break;
                }
                case WHAT_SEND_VIDEO: {
                    Object[] args = (Object[]) msg.obj;
                    sendVideo((byte[]) args[0], (Integer) args[1], (Long) args[2], (Long) args[3],
                            (Integer) args[4], (VideoCollect)args[5]);
                    break;
                }
                case WHAT_MODIFY_CLOUD_STREAM_TASK: {
                    Object[] args = (Object[]) msg.obj;
                    modifyCloudStreamTask((String)args[0], (Map<String, String>)args[1]);
                    break;
                }
                case WHAT_UPDATE_CONFIG: {
                    updateConfig((UploadConfig) msg.obj);
                    break;
                }
                case WHAT_SET_ONLY_AUDIO: {
                    // Unboxed from the Boolean that setOnlyAudioPush put into msg.obj.
                    setOnlyAudioPush((boolean) msg.obj);
                    break;
                }
            }
        }

        private void start(UploadConfig config, IUpload.Listener listener, UploadFactory uploadFactory) {
            // A repeated start replaces the upload: the old one is stopped and detached before the
            // new one is created.
            if (mUpload != null) {
                L.error(TAG, "start, mUpload != null so stop first.");
                stop();
            }
            // With no factory, mUpload stays null, and every later send, config update or stop
            // only logs and returns.
            if (uploadFactory == null) {
                L.error(TAG, "start, uploadFactory is null");
                return;
            }
            mUpload = uploadFactory.createUpload(config.uploadType);
            mUpload.setListener(listener);
            mUpload.start(config);
        }

        private void stop() {
            if (mUpload == null) {
                L.error(TAG, "stop, mUpload == null.");
                return;
            }
            // The listener is detached before stop so that the upload's teardown does not call
            // back into the client.
            mUpload.setListener(null);
            mUpload.stop();
            // Cleared so that a following start builds a fresh upload and later sends are dropped.
            mUpload = null;
        }

        private void sendAudio(byte[] data, int length, long pts) {
            if (mUpload == null) {
                L.error(TAG, "sendAudio, mUpload == null.");
                return;
            }
            // Frames are passed to the upload in the same order they were queued, one at a time on
            // this thread.
            mUpload.sendAudio(data, length, pts);
        }

        private void sendVideo(byte[] data, int length, long pts, long dts, int frameType, VideoCollect
                videoCollect) {
            if (mUpload == null) {
                L.error(TAG, "sendVideo, mUpload == null.");
                return;
            }
            mUpload.sendVideo(data, length, pts, dts, frameType, videoCollect);
        }

        private void modifyCloudStreamTask(String streamTaskId, Map<String, String> param) {
            if (mUpload == null) {
                L.error(TAG, "modifyCloudStreamTask, mUpload == null.");
                return;
            }
            mUpload.modifyCloudStreamTask(streamTaskId, param);
        }

        private void updateConfig(UploadConfig config) {
            if (mUpload == null) {
                L.error(TAG, "updateConfig, mUpload == null.");
                return;
            }
            mUpload.updateConfig(config);
        }

        private void setOnlyAudioPush(boolean onlyAudio) {
            if (mUpload == null) {
                L.error(TAG, "setOnlyAudioPush, mUpload == null.");
                return;
            }
            // The flag reaches the upload only if one exists; a flag set before start is lost, not
            // applied later.
            mUpload.setOnlyAudioPush(onlyAudio);
        }
    }
}
