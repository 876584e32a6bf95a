package com.dallevex.hybrid.webview.jssdk.base;

import com.dallevex.hybrid.webview.proguard.NoProguard;

/**
 * What native sends to KiwiJSBridge._handleMessageFromKiwi: a "callback" carrying __callback_id,
 * or an "event" carrying __event_id, with __params in both cases. Unset fields are left out of the
 * JSON.
 */
public class JsCallbackModel implements NoProguard {

    public String __msg_type;
    public String __callback_id;
    public String __event_id;
    public Object __params;
}
