// Stand-in for the vendor media SDK (com.dallevex.sdk): the publisher's callbacks; status and ready codes are 1 for success.
package com.dallevex.sdk.api;

import java.util.Map;

public interface IHYLivePublishListener {

    enum PublishStatus {
        kConnectSuccess,
        kBadUrl,
        kConnectError,
        kInvalidStream,
        kWaitTimeout
    }

    void onRtmpPublishStatus(PublishStatus status);

    void onVideoPublishReady(int status);

    void onAudioPublishReady(int status);

    void onVideoPublishStatus(int status);

    void onAudioPublishStatus(int status);

    void onAudioCaptureVolume(int volume);

    /**
     * 7 means the vp list was set.
     */
    void onSetVpListResult(int retcode);

    void onVideoRequireAnIFrame();

    void onVideoBitrateChange(int videoBitrate);

    void onClarityConfigChange(int videoBitrate, int videoFrameRate, int videoWidth, int videoHeight);

    void onCloudStreamTaskRes(String streamName, int version, int retCode, Map<String, String> jsonMap);

    void onVideoLinkError();

    void onVideoLinkInfoNotify(int ip, int port);
}
