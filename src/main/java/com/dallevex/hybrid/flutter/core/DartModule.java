package com.dallevex.hybrid.flutter.core;

/**
 * A module that lives on the Dart side. Sub-interfaces list its functions; HYFlutterMethodChannel
 * .getDartModule gives an object whose calls are sent to Dart as invokeFlutterModule, with the
 * interface's simple name as the module and the Java arguments as the argument list.
 */
public interface DartModule {
}
