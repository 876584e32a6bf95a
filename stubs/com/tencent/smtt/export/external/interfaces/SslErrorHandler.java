// Stand-in for X5's SslErrorHandler: decides a load that hit a certificate error (handed on to android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
