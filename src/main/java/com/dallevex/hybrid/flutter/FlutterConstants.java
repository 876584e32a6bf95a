/*
 * Shared string keys and names for the Flutter bridge: engine naming, the channel name, page
 * parameters, the module/method/arguments call envelope, reply fields, and page display options.
 */
package com.dallevex.hybrid.flutter;

public interface FlutterConstants {
    String TAG = "oak-flutter-sdk";

    //Flutter引擎名称
    String DEFAULT_FLUTTER_ENGINE_NAME = "io.flutter";

    // 交互通道
    String CHANNEL_NAME = "hy.flutter.io/channel";

    // Flutter相关参数
    String KEY_FLUTTER_PAGE_NAME = "fl_pagename";
    /**
     * HYFlutterConfig.create reads the page name and the title from its params map under these two
     * keys.
     */
    String KEY_FLUTTER_TITLE = "fl_title";

    // 调用模块与方法统一参数名
    String KEY_MODULE = "module";
    String KEY_METHOD = "method";
    String KEY_ARGUMENTS = "arguments";

    // 统一返回参数
    String KEY_ERROR = "error";
    String KEY_MESSAGE = "message";
    String KEY_DATA = "data";
    /**
     * The default value placed under KEY_DATA in a reply, next to KEY_ERROR and KEY_MESSAGE.
     */
    String DEFAULT_DATA = "success";

    // 调用通用方法
    String INVOKE_NATIVE_MODULE = "invokeNativeModule";
    String INVOKE_FLUTTER_MODULE = "invokeFlutterModule";

    // Flutter Page配置项
    String EXTRA_HIDE_BAR = "hideBar";
    String EXTRA_BAR_TRANSLUCENT = "barTranslucent";
    String EXTRA_BACKGROUND_COLOR = "backgroundColor";
    String EXTRA_HIDE_SHARE = "hideShareButton";

}
