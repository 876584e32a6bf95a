package com.dallevex.hybrid.flutter.page.invoke;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page method, taking (Map&lt;String, Object&gt; params, FlutterResult result), that
 * FlutterPageController runs for a page call to this module and function.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PageInvokeMethod {

    String module();

    String func();
}
