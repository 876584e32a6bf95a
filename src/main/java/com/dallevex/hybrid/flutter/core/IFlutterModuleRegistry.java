package com.dallevex.hybrid.flutter.core;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * The host's native modules, added to CorePackage's on every engine channel.
 */
public interface IFlutterModuleRegistry {

    @Nullable
    List<Class<? extends BaseFlutterNativeModule>> modules();
}
