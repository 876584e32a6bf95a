/*
 * Supplies the modules to register for a given business key.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import java.util.List;

/**
 * 所有注册的module列表中访问的接口
 */
public interface IWebModuleRegistry {
    List<BaseJsModule> getModules(String busi);
}
