package com.dallevex.hybrid.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the host's Flutter plugins on each engine channel's plugin registry.
 */
public interface IFlutterPluginRegistry {

    void registerWith(PluginRegistry registrar);
}
