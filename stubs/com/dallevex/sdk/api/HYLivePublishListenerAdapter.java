// Stand-in for the vendor media SDK (com.dallevex.sdk): the publish listener with empty callbacks to override.
package com.dallevex.sdk.api;

import java.util.Map;

public class HYLivePublishListenerAdapter implements IHYLivePublishListener {

    @Override
    public void onRtmpPublishStatus(PublishStatus status) {
    }

    @Override
    public void onVideoPublishReady(int status) {
    }

    @Override
    public void onAudioPublishReady(int status) {
    }

    @Override
    public void onVideoPublishStatus(int status) {
    }

    @Override
    public void onAudioPublishStatus(int status) {
    }

    @Override
    public void onAudioCaptureVolume(int volume) {
    }

    @Override
    public void onSetVpListResult(int retcode) {
    }

    @Override
    public void onVideoRequireAnIFrame() {
    }

    @Override
    public void onVideoBitrateChange(int videoBitrate) {
    }

    @Override
    public void onClarityConfigChange(int videoBitrate, int videoFrameRate, int videoWidth, int videoHeight) {
    }

    @Override
    public void onCloudStreamTaskRes(String streamName, int version, int retCode, Map<String, String> jsonMap) {
    }

    @Override
    public void onVideoLinkError() {
    }

    @Override
    public void onVideoLinkInfoNotify(int ip, int port) {
    }
}
