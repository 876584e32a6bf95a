/*
 * Bridges JavaScript calls from the page to native modules, and sends results and events back into
 * the page. On construction it fetches the module list for the business key of the page URL and
 * wraps each module in a JsModuleHolder. It then builds three lookup tables: by module name, by
 * bare compatible method name, and by bare compatible event id. invoke routes a call through these
 * tables, and the holder reports the result back through onCallback; emitter modules push events
 * through one shared listener into notifyChange. Both paths serialize a JsCallbackModel to JSON
 * and pass it to KiwiJSBridge._handleMessageFromKiwi in the page, and both drop the message once
 * the weakly held web view has been collected.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsEmitterModule;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.JsCallbackData;
import com.dallevex.hybrid.webview.jssdk.base.JsCallbackModel;
import com.dallevex.hybrid.webview.jssdk.base.JsModuleHolder;
import com.dallevex.hybrid.webview.jssdk.base.OnJsEventChange;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsSdkModuleManager implements JsCallbackHandler {
    private static final String TAG = "JsSdkModuleManager";

    /**
     * Weak, so the manager does not keep the web view alive; each use checks get() for null again.
     */
    private WeakReference<HYWebView> mWebRef;

    /**
     * 注册的所有module的map
     * key: moduleName，对应Module类的getName()方法
     * value: JsModuleHolder，封装了module的调用
     */
    private Map<String, JsModuleHolder> mModules = new HashMap<String, JsModuleHolder>();

    /**
     * js接口到moduleHolder的映射，主要用于兼容
     * key: js接口，例如getName
     * value: JsModuleHolder
     */
    private Map<String, JsModuleHolder> mCompatibleJsApis = new HashMap<String, JsModuleHolder>();

    /**
     * Maps a bare compatible event id to the emitter holder that declared it, and is used by
     * on/off when no module name is given.
     */
    private Map<String, JsModuleHolder> mCompatibleEvents = new HashMap<String, JsModuleHolder>();

    /**
     * Created on the first emitter module and then shared by all emitter modules; it forwards each
     * event to notifyChange.
     */
    private OnJsEventChange mCallback;

    public JsSdkModuleManager(@NonNull HYWebView webView, String businessName) {
        mWebRef = new WeakReference<HYWebView>(webView);
        // Modules are registered here, so the web view's original URL must already be set when the
        // manager is built, or the business key is taken from whatever URL it returns.
        processNativeModules();
    }

    public JsSdkModuleManager(@NonNull HYWebView webView) {
        this(webView, "");
    }

    private void processNativeModules() {
        if (mWebRef == null) {
            return;
        }

        List<BaseJsModule> modules = getModules();
        for (BaseJsModule module : modules) {
            if(module == null) {
                continue;
            }

            // Each module is handled inside its own try, so a module that fails is logged and
            // skipped while the rest still register.
            try {
                if (!(module instanceof BaseJsEmitterModule)) {
                    module.setWebView(mWebRef.get());
                } else {
                    // emitter模块的事件通过notifyChange发送给前端
                    if (mCallback == null) {
                        mCallback = new OnJsEventChange() {
                            @Override
                            public void onChange(String eventId, Object params) {
                                notifyChange(eventId, params);
                            }
                        };
                    }
                    module.setWebView(mWebRef.get());
                    ((BaseJsEmitterModule) module).setCallback(mCallback);
                }

                JsModuleHolder jsModuleHolder = new JsModuleHolder(module, this);
                String moduleName = jsModuleHolder.getName();

                // A second module with the same name throws here and the catch below logs it, so
                // the first registration stays and the duplicate is dropped, although setWebView
                // has already been called on it.
                if (mModules.containsKey(moduleName)) {
                    throw new UnsupportedOperationException(String.format("can not add module %s twice", moduleName));
                }

                mModules.put(moduleName, jsModuleHolder);

                // 合并函数列表
                Map<String, JsModuleHolder> compatibleMethods = jsModuleHolder.getCompatibleMethods();
                if (!compatibleMethods.isEmpty()) {
                    // putAll lets a later module overwrite an earlier one that exposes the same
                    // compatible method name.
                    mCompatibleJsApis.putAll(compatibleMethods);
                }

                if (jsModuleHolder.isEmitter()) {
                    ((BaseJsEmitterModule) module).register();
                    List<String> eventIds = jsModuleHolder.getCompatibleJsEvents();
                    if (eventIds != null) {
                        for (String eventId : eventIds) {
                            // Bare event ids overwrite in the same way, so the last emitter that
                            // declares an id receives its on/off calls.
                            mCompatibleEvents.put(eventId, jsModuleHolder);
                        }
                    }
                }
            } catch (Exception e) {
                WebLog.error(TAG, "[processNativeModules] e = %s", e);
            }
        }
    }

    /**
     * 获取module列表
     * @return modules
     */
    private List<BaseJsModule> getModules() {
        // Takes the business key from the page's original URL and asks JsSdkModuleInfoHolder for
        // the modules of that key; without a web view it returns an empty list and nothing is
        // registered.
        HYWebView webView = mWebRef.get();
        if (webView != null) {
            String url = webView.getOriginalUrl();
            String busi = UrlHelper.getBusi(url);
            return JsSdkModuleInfoHolder.instance().getModules(busi);
        }
        return new ArrayList<BaseJsModule>();
    }

    /**
     * A non-empty moduleName selects the module directly and marks the reply as module-style; an
     * empty one falls back to the compatible table keyed by methodName, with a plain reply. An
     * unknown module name is ignored without a log. Any exception, including one thrown by the
     * target method, is only logged, so the page gets no reply for that call.
     */
    public void invoke(String moduleName, String methodName, Object params, String callbackId) {
        try {
            if (!TextUtils.isEmpty(moduleName)) {
                JsModuleHolder module = mModules.get(moduleName);
                if (module != null) {
                    module.invoke(methodName, params, new JsCallbackWrap(callbackId, true));
                }
            } else if (mCompatibleJsApis.containsKey(methodName)) {
                JsModuleHolder module = mCompatibleJsApis.get(methodName);
                if (module != null) {
                    module.invoke(methodName, params, new JsCallbackWrap(callbackId, false));
                }
            } else {
                WebLog.error(TAG, "func not found");
            }
        } catch (Throwable throwable) {
            WebLog.error(TAG, "[invoke] throwable = %s", throwable);
        }
    }

    /**
     * callbackId is handed to the emitter and kept as the value stored for the event.
     */
    public void on(String module, String eventId, Object callbackId) {
        handleOnOff(true, module, eventId, callbackId);
    };

    public void off(String module, String eventId) {
        handleOnOff(false, module, eventId, null);
    };

    /**
     * 处理emitter模块的事件监听
     * @param on on/off
     * @param module moduleName
     * @param eventId eventId
     * @param params 额外参数
     */
    private void handleOnOff(boolean on, String module, String eventId, Object params) {
        // Module-style listeners are stored under "moduleName.eventId"; for example, module "net"
        // with event "change" gives "net.change", the prefixed form that
        // BaseJsEmitterModule.onChanged checks. An unknown module leaves holder null and the call
        // does nothing. Without a module name, the bare id is looked up in the compatible event
        // table and passed on unchanged.
        JsModuleHolder holder = null;
        //兼容模式 或者新的监听通知模式
        if (!TextUtils.isEmpty(module)) {
            //新的事件，从mModules取
            holder = mModules.get(module);
            if (holder != null) {
                eventId = holder.getName() + "." + eventId;
            }
        } else {
            //兼容模式
            holder = mCompatibleEvents.get(eventId);
        }

        // Only emitter holders keep listeners, so a plain module found by name is skipped.
        if (holder != null && holder.isEmitter()) {
            if (on) {
                holder.on(eventId, params);
            } else {
                holder.off(eventId);
            }
        }
    }

    /**
     * 给前端KiwiJSBridge发送通知
     * @param eventId eventId
     * @param obj 额外参数
     */
    public void notifyChange(String eventId, Object obj) {
        WebLog.debug(TAG, "notifyChange, eventId = %s, params = %s", eventId, obj);
        if (mWebRef == null || mWebRef.get() == null) {
            return;
        }

        // The event is sent as a JsCallbackModel of type "event" carrying the id and params; no
        // callback id is involved.
        IHYWebView webView = mWebRef.get();
        JsCallbackModel jsCallbackModel = new JsCallbackModel();
        jsCallbackModel.__msg_type = "event";
        jsCallbackModel.__params = obj;
        jsCallbackModel.__event_id = eventId;

        webView.evaluateJavascript(
                String.format("javascript:KiwiJSBridge._handleMessageFromKiwi(%s)", WebJsonUtils.toJson(jsCallbackModel)));
    }

    @Override
    public void onCallback(JsCallbackWrap wrap, int code, Object data) {
        // Nothing is sent when the web view is gone or when the call carried no callback id.
        if (mWebRef == null || mWebRef.get() == null || wrap == null
                || TextUtils.isEmpty(wrap.mCallbackId)) {
            return;
        }

        IHYWebView webView = mWebRef.get();
        JsCallbackModel model = new JsCallbackModel();
        model.__msg_type = "callback";
        model.__callback_id = wrap.mCallbackId;

        // A null result becomes an empty string before it is serialized.
        if (data == null) {
            data = "";
        }

        // Module-style calls wrap the code and the data in JsCallbackData, while compatible calls
        // send only the data, so the page never sees their code: a failure with code 2 and data
        // "x" arrives as just "x".
        model.__params = wrap.mHasModuleName ? new JsCallbackData(code, data) : data;
        WebLog.debug(TAG, "onCallback, callback model = %s", WebJsonUtils.toJson(model));
        webView.evaluateJavascript(
                String.format("javascript:KiwiJSBridge._handleMessageFromKiwi(%s)", WebJsonUtils.toJson(model)));
    }

    /**
     * Forwards to each module's onRefresh; emitter modules clear their listeners there, so the
     * page must subscribe to events again after a refresh.
     */
    public void onRefresh() {
        WebLog.debug(TAG, "onRefresh");
        if (mModules == null) {
            return;
        }
        for (String key : mModules.keySet()) {
            JsModuleHolder holder = mModules.get(key);
            if (holder != null) {
                holder.getModule().onRefresh();
            }
        }
    }

    /**
     * Destroys each module and empties the name table, and emitters also drop their listener and
     * unregister; after this, calls by module name find nothing.
     */
    public void onDestroy() {
        WebLog.debug(TAG, "onDestroy");
        if (mModules == null) {
            return;
        }
        for (String key : mModules.keySet()) {
            JsModuleHolder holder = mModules.get(key);
            if (holder != null) {
                holder.getModule().onDestroy();
            }
        }
        mModules.clear();
    }
}
