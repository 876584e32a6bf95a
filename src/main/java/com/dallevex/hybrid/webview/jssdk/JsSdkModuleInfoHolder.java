/*
 * Builds, per business type, the list sent to page JavaScript describing each available JS module:
 * its name, the names of its @JsApi methods and whether it is an emitter. On the first request for
 * a type, it collects module instances from the SDK's registries and the internal registry,
 * reflects over their classes, destroys the instances and caches the resulting list. Later
 * requests for that type reuse the cached list. getModuleInfo is synchronized, and it is the only
 * path into the shared HashMap cache, so all cache access is serialized.
 */
package com.dallevex.hybrid.webview.jssdk;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsEmitterModule;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.jssdk.base.JsSdkModuleInfo;
import com.dallevex.hybrid.webview.modules.InternalModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析Js Module的相关信息，Js在初始化的时候，会调用getModuleInfo，Native返回ModuleInfo，并解析成对应的Js Class
 */

public class JsSdkModuleInfoHolder {
    private static final String TAG = "JsSdkModuleInfoHolder";

    /**
     * Keyed by business type, with null mapped to the empty string. Entries are never removed, so
     * registry changes made after the first lookup for a type are not reflected.
     */
    private static Map<String, List<JsSdkModuleInfo>> sModuleInfoCache = new HashMap<>();
    private volatile static JsSdkModuleInfoHolder sInstance;

    private JsSdkModuleInfoHolder() {

    }

    public static JsSdkModuleInfoHolder instance() {
        if (sInstance == null) {
            synchronized (JsSdkModuleInfoHolder.class) {
                if (sInstance == null) {
                    sInstance = new JsSdkModuleInfoHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取Module信息
     *
     * @param busiType 当前webview的业务类型
     * @return 模块信息
     */
    public synchronized String getModuleInfo(String busiType) {
        List<JsSdkModuleInfo> moduleInfo = getModuleInfoByType(null == busiType ? "" : busiType);
        String json = WebJsonUtils.toJson(moduleInfo);
        WebLog.info(TAG, "[getModuleInfo] moduleInfo = %s", json);
        return json;
    }

    private List<JsSdkModuleInfo> getModuleInfoByType(String type) {
        List<JsSdkModuleInfo> result = sModuleInfoCache.get(type);
        if (result != null) {
            return result;
        }
        // The module instances are used here only to read metadata. They are destroyed and the
        // list is cleared right after parsing.
        List<BaseJsModule> modules = getModules(type);
        result = realParseModuleInfo(modules);
        releaseModules(modules);
        sModuleInfoCache.put(type, result);
        return result;
    }

    private void releaseModules(List<BaseJsModule> modules) {
        if (!FP.empty(modules)) {
            for (BaseJsModule module : modules) {
                if (module != null) {
                    module.destroy();
                }
            }
            modules.clear();
        }
    }

    private boolean isEmitter(BaseJsModule baseJsModule) {
        return baseJsModule instanceof BaseJsEmitterModule;
    }


    /**
     * 获取所有有Api注解的方法名称
     *
     * @param clazz 模块Class
     * @return 方法名称
     */
    private List<String> getMethodsName(Class<? extends BaseJsModule> clazz) {
        if (clazz == null) {
            return Collections.emptyList();
        }
        List<String> methods = new ArrayList<>();
        // getDeclaredMethods covers only methods declared on this exact class, so @JsApi methods
        // inherited from a superclass are not listed, and the order of names is unspecified. For
        // example, a class declaring an annotated foo and a plain bar yields [foo].
        Method[] declaredMethods = clazz.getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (method != null) {
                JsApi jsApi = method.getAnnotation(JsApi.class);
                if (jsApi != null) {
                    methods.add(method.getName());
                }
            }
        }
        return methods;
    }

    private List<JsSdkModuleInfo> realParseModuleInfo(List<BaseJsModule> modules) {
        List<JsSdkModuleInfo> result = new ArrayList<>();
        if (!FP.empty(modules)) {
            for (BaseJsModule module : modules) {
                if (module != null) {
                    // A module that throws while its info is built is logged and left out, so one
                    // bad module does not drop the rest.
                    try {
                        JsSdkModuleInfo jsSdkModuleInfo = new JsSdkModuleInfo(module.getName(),
                                getMethodsName(module.getClass()), isEmitter(module));
                        result.add(jsSdkModuleInfo);
                    } catch (Exception e) {
                        WebLog.error(TAG, "[realParseModuleInfo] error = %s", e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Modules from the external registries come first, in the order OAKWebSdk returns the
     * registries, followed by the internal registry's modules. A null busiType is treated as the
     * empty string. This method is not synchronized and does not touch the cache.
     */
    public List<BaseJsModule> getModules(String busiType) {
        if (busiType == null) {
            busiType = "";
        }
        List<BaseJsModule> result = new ArrayList<>();
        List<IWebModuleRegistry> moduleRegistries = OAKWebSdk.getModuleRegistries();
        if (moduleRegistries != null) {
            for (IWebModuleRegistry registry : moduleRegistries) {
                List<BaseJsModule> modules = registry.getModules(busiType);
                if (!FP.empty(modules)) {
                    result.addAll(modules);
                }
            }
        }
        List<BaseJsModule> modules = InternalModuleRegistry.instance().getModules();
        if (!FP.empty(modules)) {
            result.addAll(modules);
        }
        return result;
    }
}
