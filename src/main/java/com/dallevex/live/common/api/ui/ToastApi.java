package com.dallevex.live.common.api.ui;

import android.view.View;

/**
 * Type values for setType: TYPE_NORMAL is 0, and TYPE_WARNING is defined from it, so it is 1.
 */
public interface ToastApi {
    /**
     * 普通类型
     */
    final int TYPE_NORMAL   = 0;
    /**
     * 警告类型，提示错误信息
     */
    final int TYPE_WARNING  = TYPE_NORMAL + 1;

    ToastApi setDuration(int duration);
    boolean showToast(String value);

    boolean hideToast();

    /**
     * 设置Toast类型
     */
    ToastApi setType(int type);

    /**
     * 设置Toast的点击事件
     * @param s 按钮名
     * @param listener  按钮点击事件回调
     * @return  this
     */
    ToastApi setAction(String s, View.OnClickListener listener);

    /**
     * 是否显示保持
     */
    ToastApi setAlwaysShow(boolean show);
}
