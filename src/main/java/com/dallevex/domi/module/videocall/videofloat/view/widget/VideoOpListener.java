/*
 * Declares one callback that is run to refresh the UI after a hang-up succeeds.
 */
package com.dallevex.domi.module.videocall.videofloat.view.widget;

public interface VideoOpListener {
    void updateUiOnHangUpSuccess();
}
