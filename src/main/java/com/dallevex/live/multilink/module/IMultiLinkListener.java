/*
 * Callbacks that report a link session's start, stop, progress events, seat updates, operation
 * results, face detection, per-user audio levels, upload quality, game frames and per-user volume
 * results.
 */
package com.dallevex.live.multilink.module;

import java.util.List;

public interface IMultiLinkListener {

    /**
     *
     * @param code 信息码
     * @param msg 回复信息
     */
    void onMultiLinkStart(int code, String msg);
    void onMultiLinkStop(int code);

    /**
     * 连麦过程的信息
     * @param code
     * @param msg
     */
    void onMultiLinkEvenCallback(int code, String msg);

    /**
     * seats carries the result list that accompanies the update callback.
     */
    void onUpdateMultiLinkUsersCallback(int code, List<Long> seats, String msg);

    void onMultiLinkUserOperate(int result, int actionType, String msg);

    void onFaceResult(boolean isFace);

    void onAudioRenderVolume(long uid, int decibel);

    void onUploadQuality(int level);

    void onGameFrameCall();

    void onSetUserVolume(int result, long uid, String msg);
}
