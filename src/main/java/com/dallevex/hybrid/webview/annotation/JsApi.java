package com.dallevex.hybrid.webview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module method that the page may call through KiwiJSBridge. Read by reflection in
 * JsModuleHolder and JsSdkModuleInfoHolder, so it is kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApi {

    /**
     * true: the method can also be called by its bare name, without a module name.
     */
    boolean compatible() default false;
}
