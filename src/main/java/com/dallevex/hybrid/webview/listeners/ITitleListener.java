/*
 * Gets each title string the page reports through onReceivedTitle.
 */
package com.dallevex.hybrid.webview.listeners;

/**
 * 页面标题变化监听
 */
public interface ITitleListener {

    void onReceivedTitle(String title);
}
