package com.dallevex.hybrid.flutter.modules.dart;

import com.dallevex.hybrid.flutter.core.DartModule;

import java.util.Map;

/**
 * Dart-side page lifecycle: HYFlutterFragment tells Dart when its page is set up, shown, hidden
 * and released, naming the page by its identifier.
 */
public interface LifeCycleModule extends DartModule {

    void didInit(Map<String, Object> params);

    void didAppear(String pageName, Map<String, Object> launchProperties, String identifier);

    void willDisappear(String pageName, Map<String, Object> launchProperties, String identifier);

    void didDisappear(String pageName, Map<String, Object> launchProperties, String identifier);

    void dealloc(String pageName, Map<String, Object> launchProperties, String identifier);
}
