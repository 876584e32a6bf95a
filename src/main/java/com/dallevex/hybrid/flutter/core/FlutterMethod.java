package com.dallevex.hybrid.flutter.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a BaseFlutterNativeModule that Dart may call by its name. The Dart arguments
 * fill the parameters in order; a last FlutterResult parameter receives the answer.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FlutterMethod {
}
