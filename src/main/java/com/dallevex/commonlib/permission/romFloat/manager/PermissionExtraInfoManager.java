/*
 * Process-wide holder for one shared FloatExtraInfoBean that carries extra state through a
 * permission request; callers fetch and change the same instance, and its dialog flag can be
 * reset.
 */
package com.dallevex.commonlib.permission.romFloat.manager;

import com.dallevex.commonlib.permission.romFloat.base.FloatExtraInfoBean;

/**
 * 记录权限申请过程中，的一些额外信息
 */

public class PermissionExtraInfoManager {

    private static volatile PermissionExtraInfoManager mInstance;
    private FloatExtraInfoBean mFloatExtraInfoBean;

    private PermissionExtraInfoManager() {
    }

    public static PermissionExtraInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (PermissionExtraInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new PermissionExtraInfoManager();
                }
            }
        }
        return mInstance;
    }

    public FloatExtraInfoBean getFloatExtraInfoBean() {
        if (mFloatExtraInfoBean == null) {
            // Created lazily on first access, so callers never receive null and all share this one
            // object.
            mFloatExtraInfoBean = new FloatExtraInfoBean(false, false, null, false, 2);
        }
        return mFloatExtraInfoBean;
    }

    public void clearPermissionDialog() {
        // Does nothing when no bean was ever created; it does not create one just to clear the
        // flag.
        if (mFloatExtraInfoBean != null && mFloatExtraInfoBean.isShowPermissionDialog()) {
            mFloatExtraInfoBean.setShowPermissionDialog(false);
        }
    }
}
