/*
 * Wraps one module and prepares it for reflective calls. The constructor scans the module class's
 * own methods for @JsApi, records for each whether it takes a payload and a JsCallback, and
 * collects compatible method names, plus compatible event ids for emitters, for the manager to
 * merge. invoke calls the chosen method with the argument shape recorded for it and reports the
 * outcome to the JsCallbackHandler, either right away or when the module uses its JsCallback. on
 * and off pass subscriptions through to emitter modules.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import android.support.annotation.NonNull;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.JsCallbackHandler;
import com.dallevex.hybrid.webview.jssdk.JsCallbackWrap;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseJsModule的包装类，在它基础上可以方便的扩展功能
 */
public class JsModuleHolder {
    private static final String TAG = "JsModuleHolder";

    private BaseJsModule mModule;

    /**
     * Receives each result and turns it into a reply; the manager passes itself here.
     */
    private JsCallbackHandler mJsCallbackHandler;

    /**
     * BaseJsModule.getName()方法的缓存
     */
    private String mName;

    /**
     * 保存module内部所有被@JsApi标注的函数列表
     * key: 函数名称
     * value: 方法的封装{@link MethodInfo}
     */
    private Map<String, MethodInfo> mMethods = new HashMap<String, MethodInfo>();

    /**
     * 保存兼容的函数，被@JsApi标注，而且compatible的函数列表
     * key: jsApi名称，例如chatComponentReady，
     * value: JsModuleHolder（为了复用invoke方法）
     *
     * 在JsSdkModuleManager的invoke中，moduleName为空时，通过methodName在这里查找对应的module
     */
    private Map<String, JsModuleHolder> mCompatibleMethods = new HashMap<String, JsModuleHolder>();

    /**
     * 保存兼容的事件id，来自BaseJsEmitterModule.getCompatiableEventIds()
     */
    private final List<String> mCompatibleJsEvent = new ArrayList<String>();

    public JsModuleHolder(BaseJsModule module, JsCallbackHandler callbackHandler) {
        mJsCallbackHandler = callbackHandler;
        mModule = module;
        mName = module.getName();
        // getDeclaredMethods returns only the methods declared by the concrete class, so @JsApi
        // methods inherited from a superclass are not registered.
        Method[] methods = module.getClass().getDeclaredMethods();
        for (Method method : methods) {
            JsApi jsApi = method.getAnnotation(JsApi.class);
            if (jsApi != null) {
                String methodName = method.getName();
                // Overloads share a name, so the later one seen replaces the earlier one in the
                // map; reflection does not fix the order, so which overload stays is not fixed
                // either.
                if (mMethods.containsKey(methodName)) {
                    WebLog.info(TAG, "%s is duplicate", methodName);
                }

                boolean hasCallback = false;
                boolean hasParam = false;
                Class<?>[] params = method.getParameterTypes();
                if (params.length > 0) {
                    // 区分普通参数和回调参数
                    for (Class<?> paramClass : params) {
                        if (paramClass == JsCallback.class) {
                            hasCallback = true;
                        } else {
                            hasParam = true;
                        }

                        if (hasCallback && hasParam) {
                            break;
                        }
                    }
                }
                // Lets private annotated methods be invoked.
                method.setAccessible(true);
                mMethods.put(methodName, new MethodInfo(method, hasParam, hasCallback));

                if (jsApi.compatible()) {
                    // The value is this holder itself, so the manager's compatible table routes a
                    // bare name back to this holder's invoke.
                    mCompatibleMethods.put(methodName, this);
                }
            }
        }
        // Compatible event ids are copied once here; a null or empty list adds nothing.
        if (isEmitter()) {
            List<String> eventIds = ((BaseJsEmitterModule) mModule).getCompatiableEventIds();
            if (!FP.empty(eventIds)) {
                mCompatibleJsEvent.addAll(eventIds);
            }
        }

        WebLog.debug(TAG, "JsModuleHolder, methods = %s", mMethods);
    }

    public boolean isEmitter() {
        return mModule instanceof BaseJsEmitterModule;
    }

    public String getName() {
        return mName;
    }

    public BaseJsModule getModule() {
        return mModule;
    }

    /**
     * 调用module中的函数
     * @param methodName 函数名，如：getName
     * @param params 函数中的入参
     * @param cWrap hybridkit中端回调给js的参数包装对象
     * @throws Throwable 反射调用抛出的异常
     */
    public void invoke(String methodName, Object params, JsCallbackWrap cWrap) throws Throwable {
        // An unknown method name does nothing and sends no reply. An exception from the target
        // method arrives as InvocationTargetException and propagates to the caller, so no reply is
        // sent either.
        MethodInfo methodInfo = mMethods.get(methodName);
        if (methodInfo != null) {
            Method method = methodInfo.getMethod();
            // The argument order is payload, then callback: when both flags are true the call is
            // method(module, params, callback).
            if (methodInfo.hasParam()) {
                if (methodInfo.hasCallback()) {
                    method.invoke(getModule(), params, createJsCallback(cWrap));
                } else {
                    method.invoke(getModule(), params);
                    // 如果没有回调的函数，直接认为是成功了
                    onInvokeWithoutCallback(cWrap, 0);
                }
            } else {
                if (methodInfo.hasCallback()) {
                    method.invoke(getModule(), createJsCallback(cWrap));
                } else {
                    method.invoke(getModule());
                    // 如果没有回调的函数，直接认为是成功了
                    onInvokeWithoutCallback(cWrap, 0);
                }
            }
        }
    }

    /**
     * Reports code 0 with null data, which the manager sends as an empty string; it runs only
     * after the method has returned normally.
     */
    private void onInvokeWithoutCallback(JsCallbackWrap callbackWrap, int code) {
        if (mJsCallbackHandler != null) {
            mJsCallbackHandler.onCallback(callbackWrap, code, null);
        }
    }

    /**
     * hybridkit中JS调用方法的回调
     * @param callbackWrap JS中调用方法时传递的回调参数
     * @return JSCallback接口对象
     */
    @NonNull
    private JsCallback createJsCallback(JsCallbackWrap callbackWrap) {
        // Each call from the module sends one reply: onSuccess always reports code 0, while
        // onFailure passes the module's own code.
        JsCallback callback = new JsCallback() {
            @Override
            public void onSuccess(Object data) {
                if (mJsCallbackHandler != null) {
                    mJsCallbackHandler.onCallback(callbackWrap, 0, data);
                }
            }

            @Override
            public void onFailure(int errCode, Object data) {
                if (mJsCallbackHandler != null) {
                    mJsCallbackHandler.onCallback(callbackWrap, errCode, data);
                }
            }
        };
        return callback;
    }

    /**
     * 调用的函数是否有回调
     * @param method 函数对象
     * @return 是否有回调
     */
    private boolean hasCallback(Method method) {
        if (method != null) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length > 0 && JsCallback.class.isAssignableFrom(params[params.length - 1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * module中所有带@JsApi(compatible = true)注解的函数列表的缓存map
     * @return 对应module中的函数
     */
    public Map<String, JsModuleHolder> getCompatibleMethods() {
        // Returns the live map, not a copy; the manager merges it into its own table.
        return mCompatibleMethods;
    }

    /**
     * 兼容事件id的缓存列表
     * @return 兼容事件id
     */
    public List<String> getCompatibleJsEvents() {
        return mCompatibleJsEvent;
    }

    /**
     * Ignored for modules that are not emitters.
     */
    public void on(String eventId, Object data) {
        if (isEmitter()) {
            ((BaseJsEmitterModule) mModule).on(eventId, data);
        }
    }

    public void off(String eventId) {
        if (isEmitter()) {
            ((BaseJsEmitterModule) mModule).off(eventId);
        }
    }
}
