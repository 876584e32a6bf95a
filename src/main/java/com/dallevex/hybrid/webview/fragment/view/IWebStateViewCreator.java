package com.dallevex.hybrid.webview.fragment.view;

import android.view.ViewGroup;

/**
 * Fills the loading and error containers of HYWebFragment with the host's own views.
 */
public interface IWebStateViewCreator {

    void createLoadingView(ViewGroup container);

    void createErrorView(ViewGroup container);
}
