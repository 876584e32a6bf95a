package com.dallevex.hybrid.webview.exception;

/**
 * Receives errors caught inside the web SDK.
 */
public interface IExceptionHandler {

    void exception(Throwable e);
}
