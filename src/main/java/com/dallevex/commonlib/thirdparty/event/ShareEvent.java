/*
 * Result of a share action. status holds one of the four STATUS constants and type is chosen by
 * the caller. msg is set only by the three-argument constructor; canceled is never set in this
 * class.
 */
package com.dallevex.commonlib.thirdparty.event;

public class ShareEvent {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILTURE = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_NOT_SUPPORT = 3;

    public boolean canceled;
    public int status;
    public int type;
    public String msg;

    public ShareEvent(int status, int type) {
        this.status = status;
        this.type = type;
    }

    public ShareEvent(int status, int type, String msg) {
        this.status = status;
        this.type = type;
        this.msg = msg;
    }
}
