package com.dallevex.hybrid.webview.jssdk.base;

import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.util.List;

/**
 * One entry of the list getModuleInfo returns to the page: the module name, its @JsApi method
 * names, and whether it sends events.
 */
public class JsSdkModuleInfo implements NoProguard {

    public String name;
    public List<String> methods;
    public boolean isEmitter;

    public JsSdkModuleInfo(String name, List<String> methods, boolean isEmitter) {
        this.name = name;
        this.methods = methods;
        this.isEmitter = isEmitter;
    }
}
