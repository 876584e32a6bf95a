/*
 * Lets callers ask a web page container to refresh or close.
 */
package com.dallevex.hybrid.webview.activity;

public interface IWebActivity {

    void refresh();

    void finish();
}
