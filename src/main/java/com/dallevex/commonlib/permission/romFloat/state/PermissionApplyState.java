/*
 * Holds one process-wide permission dialog result, starting at STATE_NO (-1) until set, read and
 * written through synchronized static accessors shared by all callers.
 */
package com.dallevex.commonlib.permission.romFloat.state;

public class PermissionApplyState {

    public static final int STATE_CANCEL_PERMISSION = 0;
    public static final int STATE_OPEN_PERMISSION = 1;
    public static final int STATE_NO = -1;

    private static volatile int mDialogState = STATE_NO;

    public synchronized static void setDialogState(int state) {
        mDialogState = state;
    }

    public synchronized static int getDialogState() {
        return mDialogState;
    }
}
