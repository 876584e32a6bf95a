/*
 * Event posted for a third-party auth outcome, with status set to STATUS_FAIL, STATUS_CANCEL or
 * STATUS_SUCCESS. The errMsg constructor sets entity to null and the entity constructor leaves
 * errMsg null, so readers should check status first.
 */
package com.dallevex.commonlib.thirdparty.event;

import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;

public class ThirdAuthEvent {

    public static final int STATUS_FAIL = -1;
    public static final int STATUS_CANCEL = 0;
    public static final int STATUS_SUCCESS = 1;

    public final int status;
    public final int partnerid;
    public final ThirdLoginEntity entity;
    public String errMsg;

    public ThirdAuthEvent(int status, int partnerid, String errMsg) {
        this.status = status;
        this.partnerid = partnerid;
        this.errMsg = errMsg;
        this.entity = null;
    }

    public ThirdAuthEvent(int status, int partnerid, ThirdLoginEntity entity) {
        this.status = status;
        this.partnerid = partnerid;
        this.entity = entity;
    }
}
