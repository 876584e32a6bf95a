// Stand-in for X5's JsResult: the answer to a page's alert() or confirm() (handed on to android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
