/*
 * Gets each URL added to the visited history, with its reload flag.
 */
package com.dallevex.hybrid.webview.listeners;

/**
 * 历史记录更新监听
 */
public interface IUpdateHistoryListener {

    void doUpdateVisitedHistory(String url, boolean isReload);
}
