/*
 * Callback that takes a list of stream delay statistics from the media SDK.
 */
package com.dallevex.mint.common.huyasdk.player;

import com.dallevex.sdk.live.MediaEvent;

import java.util.List;

public interface HYStreamDelayListener {
    void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> staticsList);
}
