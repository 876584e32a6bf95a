package com.dallevex.hybrid.webview.fragment;

import android.app.FragmentManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;

/**
 * 对 fragment 进行管理、定制化的接口
 */
public interface IHYWebFragment {

    /**
     * The listener gets each page callback after the fragment has updated its own state views.
     */
    void setLoadListener(IWebViewLoadListener listener);

    /**
     * 显示 fragment
     *
     * @param fragmentManager  fragmentManager
     * @param container containerViewId
     */
    void show(@NonNull FragmentManager fragmentManager, @IdRes int container);

    /**
     * 隐藏 fragment
     *
     * @param fragmentManager  fragmentManager
     */
    void hide(@NonNull FragmentManager fragmentManager);

    /**
     * remove 掉fragment
     * @param fragmentManager
     */
    void remove(@NonNull FragmentManager fragmentManager);
}
