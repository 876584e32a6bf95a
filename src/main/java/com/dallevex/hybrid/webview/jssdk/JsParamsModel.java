package com.dallevex.hybrid.webview.jssdk;

import com.dallevex.hybrid.webview.proguard.NoProguard;

/**
 * One message the page posts to __HYAndroidMessageHandlers.postMessage, parsed from JSON. Field
 * names are the JSON keys.
 * <p>
 * call: {"__msg_type":"call","module":"HYDataCenter","func":"sendRequest","params":{...},"__callback_id":"cb_1"}
 * <br>
 * on/off: {"__msg_type":"on","module":"...","__event_id":"...","params":...}
 */
public class JsParamsModel implements NoProguard {

    public String __msg_type = "";
    public String module;
    public String func;
    public Object params;
    public String __callback_id;
    public String __event_id;
}
