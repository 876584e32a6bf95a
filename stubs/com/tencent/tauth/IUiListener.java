// Stand-in for the QQ open SDK's IUiListener: told how a sign-in or an open API request ended.
package com.tencent.tauth;

public interface IUiListener {
    /** response is the JSONObject answer. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
