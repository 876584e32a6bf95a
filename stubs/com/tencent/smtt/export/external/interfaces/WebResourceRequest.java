// Stand-in for X5's WebResourceRequest: one resource request of a page (handed on from android.webkit).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
