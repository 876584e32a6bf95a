package com.dallevex.live.multilink.ui;

/**
 * MultiLinkView adds no view for type values other than 0 and 1.
 */
public interface IMultiLinkView {

    /**
     * 创建 SurfaceView 或者 TextureView
     *
     * @param type 0 为 SurfaceView, 1 为 TextureView
     */
    void createView(int type, IMultiLinkPresenter presenter);

}
