// Stand-in for X5's ClientCertRequest: a page's request for a client certificate (handed on from android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface ClientCertRequest {
    void cancel();
}
