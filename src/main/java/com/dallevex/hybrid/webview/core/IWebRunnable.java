package com.dallevex.hybrid.webview.core;

/**
 * A task that OAKWebSdk.setup runs once, after every handler of the config is installed.
 */
public interface IWebRunnable {

    void run();
}
