// Stand-in for X5's DownloadListener: the android.webkit listener under X5's name.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
