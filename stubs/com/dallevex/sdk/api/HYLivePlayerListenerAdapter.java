// Stand-in for the vendor media SDK (com.dallevex.sdk): the live player listener with empty callbacks to override.
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.MediaEvent;

import java.util.List;
import java.util.Map;

public class HYLivePlayerListenerAdapter {

    public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType) {
    }

    public void onError(HYLivePlayer player, HYConstant.LivePlayerError error) {
    }

    public void onPlayStatus(HYLivePlayer player, int status) {
    }

    public void onVideoCodeType(int videoCodeType) {
    }

    public void onNoVideoInfo(int statusCode) {
    }

    /**
     * 4 means the vp list was set.
     */
    public void onSetVpListResult(int ret, String msg) {
    }

    public void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> staticsList) {
    }

    public void onMixAudioVolume(Map<Long, Integer> volumes) {
    }

    public void onAudioRenderVolume(long uid, int volume) {
    }

    public void onVideoLinkError() {
    }

    public void onVideoLinkInfoNotify(int width, int height) {
    }

    public void onVideoFrameLossNotify(int videoLossPart, int videoLossType, int decodeLose, int overlayLose, int loss, int lossDecode) {
    }

    public void onFlvOverHttpStatus(int code, int subCode, int status, int isAuth, byte[] playbackInfo, int playbackInfoLen) {
    }
}
