/*
 * Receives the surface lifecycle, orientation changes and view teardown from the view that hosts
 * the render surface.
 */
package com.dallevex.live.multilink.ui;

import android.view.Surface;

/**
 * 由 {@link MultiLinkView} 调用
 * 纹理创建, 变化, 销毁和屏幕方向状态回调给需要渲染的业务层
 */
public interface IMultiLinkPresenter {
    void surfaceCreated(Surface surface);

    void surfaceChanged(Surface surface, int width, int height);

    void surfaceDestroyed(Surface surface);

    void onConfigurationChanged(int orientation);

    void onViewDestroy();
}
