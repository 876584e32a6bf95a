// Stand-in for X5's SslError: the certificate error of a page load (handed on from android.net.http.SslError).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
