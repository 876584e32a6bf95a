/*
 * Base for the video packers: uploadVideo reads the frame type of an EncodeData and routes its
 * bytes and timestamps to one of five hooks that each subclass implements. The hooks decide the
 * wire form and call MediaSender.sendVideo with their own type codes.
 */
package com.dallevex.mint.client.base.video.mux;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.auk.util.L;
import com.dallevex.mint.client.base.MediaSender;
import com.dallevex.mint.common.capability.VideoCollect;
import com.dallevex.mint.encode.api.video.EncodeData;

abstract public class IVideoMux {

    /**
     * A null EncodeData is logged and ignored; unknown frame types are logged and dropped.
     */
    public final void uploadVideo(MediaSender mediaSender, EncodeData videoData) {
        if (videoData == null) {
            L.error(this, "uploadVideo, data is null.");
            return;
        }
        byte[] data = videoData.getData();
        switch (videoData.frameType) {
            // 关键帧
            case 0:
            // Types 0 and 4 both count as key frames, and 1 and 2 as non-key frames; frames with
            // null data are skipped without a log.
            case 4:
                L.info(this, "uploadVideo, isKeyFrame");
                if (data != null) {
                    sendKeyFrame(mediaSender, data, videoData.pts, videoData.dts, videoData.videoCollect);
                }
                break;
            // 非关键帧
            case 1:
            case 2:
                if (data != null) {
                    sendPFrame(mediaSender, data, videoData.pts, videoData.dts, videoData.videoCollect);
                }
                break;
            // SPS
            case 5:
                // Unlike the other cases, SPS and PPS data are passed on without a null check.
                L.info(this, "uploadVideo, sps frame");
                sendSpsFrame(mediaSender, data);
                break;

            // PPS
            case 6:
                L.info(this, "uploadVideo, psp frame");
                sendPpsFrame(mediaSender, data);
                break;

            // 配置头
            case 7:
                L.info(this, "uploadVideo, header frame");
                if (data != null) {
                    sendHeaderFrame(mediaSender, data, videoData.pts, videoData.dts, videoData.videoCollect);
                }
                break;
            default:
                L.error(this, "uploadVideo, frameType is unknown.");
                break;
        }
    }

    /**
     * Called synchronously from uploadVideo; subclasses that store SPS and PPS rely on this call
     * order to combine them with later frames.
     */
    protected abstract void sendSpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data);

    protected abstract void sendPpsFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data);

    protected abstract void sendHeaderFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect);

    protected abstract void sendKeyFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect);

    protected abstract void sendPFrame(@NonNull MediaSender mediaSender, @NonNull byte[] data, long pts, long dts, @Nullable VideoCollect videoCollect);
}
