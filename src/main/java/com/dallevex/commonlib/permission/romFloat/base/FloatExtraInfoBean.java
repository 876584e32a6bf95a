/*
 * Serializable holder of per-request options and outcome flags that BaseRom reads and updates
 * while applying for the overlay permission. The constructor sets the applied, forced-floating,
 * cover URL, forced channel exit and close-origin values. The dialog-shown and finish-activity
 * flags start false and change only through their setters. BaseRom clears the applied flag and
 * sets the dialog flag when it asks for confirmation, then sets applied again on confirm.
 */
package com.dallevex.commonlib.permission.romFloat.base;

import java.io.Serializable;

/**
 * @description 权限申请过程中的特殊需求
 * 1. 强制后台不退出
 * 2. 强制前台断流
 * 3. 读取用户的游戏专区icon
 */
public class FloatExtraInfoBean implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3386330315434235848L;

    /**
     * 来自权限提示弹窗
     */
    public static final int PERMISSION_DIALOG = 1;
    // 来自小米RIM权限被关闭
    public static final int LIVING_ROM_BACK = 2;
    /**
     * 是否强制悬浮
     */
    private boolean mIsForceFloating;
    /**
     * 游戏专区的iconurl（暂时没用）
     */
    private String mCoverPhotoUrl;
    // 强制退出频道
    private boolean mIsForceExitChannel;
    // 是否应用了权限
    private boolean mIsApplyPermission;
    // 是否显示了权限弹窗
    private boolean mIsShowPermissionDialog;
    // 来自哪里退出
    private int mForceCloseFrom;
    private boolean mShouldFinishActivity;

    public FloatExtraInfoBean(final boolean isApplyPermission, final boolean isForceFloating, final String coverPhotoUrl, final boolean isForceExitChannel, final int forceCloseFrom) {
        mIsForceFloating = isForceFloating;
        mCoverPhotoUrl = coverPhotoUrl;
        mIsForceExitChannel = isForceExitChannel;
        // forceCloseFrom is stored without a range check. PERMISSION_DIALOG and LIVING_ROM_BACK
        // are the only origins defined here.
        mForceCloseFrom = forceCloseFrom;
        mIsApplyPermission = isApplyPermission;
    }

    public boolean isForceFloating() {
        return mIsForceFloating;
    }

    public String getCoverPhotoUrl() {
        return mCoverPhotoUrl;
    }

    public boolean isForceExitChannel() {
        return mIsForceExitChannel;
    }

    public void setForceExitChannel(boolean forceExitChannel) {
        mIsForceExitChannel = forceExitChannel;
    }

    public boolean isApplyPermission() {
        return mIsApplyPermission;
    }

    public void setApplyPermission(boolean applyPermission) {
        mIsApplyPermission = applyPermission;
    }

    public boolean isShowPermissionDialog() {
        return mIsShowPermissionDialog;
    }

    public void setShowPermissionDialog(boolean showPermissionDialog) {
        mIsShowPermissionDialog = showPermissionDialog;
    }

    public int getForceCloseFrom() {
        return mForceCloseFrom;
    }

    public void setForceCloseFrom(int forceCloseFrom) {
        mForceCloseFrom = forceCloseFrom;
    }

    public boolean shouldFinishActivity() {
        return mShouldFinishActivity;
    }

    public void setShouldFinishActivity(boolean shouldFinishActivity) {
        mShouldFinishActivity = shouldFinishActivity;
    }
}
