/*
 * Callbacks for a single image request, keyed by uri, with the view involved or null.
 */
package com.dallevex.commonlib.imgloader;

import android.view.View;

public interface ImageLoadListener {
    void onLoadingStarted(String uri, View view);
    void onLoadingFailed(String uri, View view, String message);
    void onLoadingComplete(String uri, View view, Object loadedImage);
    void onLoadingCancelled(String uri, View view);
}
