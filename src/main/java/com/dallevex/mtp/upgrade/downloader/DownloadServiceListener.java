package com.dallevex.mtp.upgrade.downloader;

import com.dallevex.mtp.multithreaddownload.CallBack;

/**
 * What an app passes to HYDownLoader to follow one download; HYDownLoader keeps it per url, and
 * DownloadService's notification callback hands every event on to it.
 */
public abstract class DownloadServiceListener implements CallBack {
}
