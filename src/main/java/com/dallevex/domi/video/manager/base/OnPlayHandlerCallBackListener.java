/*
 * Callbacks the host receives from DemandPlayerManager for back, controller visibility, play
 * status, orientation and click events.
 */
package com.dallevex.domi.video.manager.base;

import android.os.Bundle;

public interface OnPlayHandlerCallBackListener {
    void onBack();

    void onControllerVisible(boolean bool);

    void onPlayStatus(boolean playOrPause);

    void onOrientationClick(int flag, boolean enter);

    void onDemandClick(int eventCode, Bundle bundle);
}
