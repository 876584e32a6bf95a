/*
 * Static, synchronized list of registered page controllers, with lookup by identifier and a
 * reflective dispatcher for page calls. addController and removeController maintain the list;
 * getController resolves a call's identifier to one of them, and invokeMethod finds a
 * @PageInvokeMethod method matching the call's module and function on a target and runs it with
 * the call's params and result.
 */
package com.dallevex.hybrid.flutter.page.invoke;

import android.text.TextUtils;

import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.core.FlutterResult;
import com.dallevex.hybrid.flutter.core.IFlutterViewController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Flutter pages on screen, and the dispatch of page calls from Dart to @PageInvokeMethod
 * methods of a page or its host.
 */
public class FlutterPageController {
    private static final String TAG = "FlutterPageController";

    /**
     * Kept in insertion order, which getController relies on to treat the last element as the most
     * recently added page.
     */
    private static final List<IFlutterViewController> sControllers = new ArrayList<>();

    private FlutterPageController() {
    }

    public static synchronized void addController(IFlutterViewController controller) {
        // A null or already listed controller is ignored, so adding the same page twice leaves one
        // entry.
        if (controller != null && !sControllers.contains(controller)) {
            sControllers.add(controller);
        }
    }

    public static synchronized void removeController(IFlutterViewController controller) {
        sControllers.remove(controller);
    }

    /**
     * The page with this identifier; an empty identifier means the page added last. Null if none.
     */
    public static synchronized IFlutterViewController getController(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            // With pages A then B added, a null or "" identifier returns B; after B is removed it
            // returns A.
            return sControllers.isEmpty() ? null : sControllers.get(sControllers.size() - 1);
        }
        for (IFlutterViewController controller : sControllers) {
            // If two controllers report the same identifier, the one added first wins.
            if (identifier.equals(controller.getIdentifier())) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Runs the target's method annotated with the argument's module and function, searching the
     * target's class and its superclasses.
     *
     * @return false if the target has no such method
     */
    @SuppressWarnings("unchecked")
    public static boolean invokeMethod(Object target, PageInvokeArgument argument) {
        if (target == null || argument == null) {
            return false;
        }
        Method method = findMethod(target.getClass(), argument.module, argument.function);
        if (method == null) {
            return false;
        }
        // setAccessible lets private annotated methods run. An exception thrown inside the method
        // arrives as InvocationTargetException and is unwrapped so its own text reaches the
        // result; either failure still returns true, because a matching method was found.
        try {
            method.setAccessible(true);
            method.invoke(target, argument.params, argument.result);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            HYFLog.error(TAG, "%s threw %s", argument, cause);
            if (argument.result != null) {
                argument.result.error(FlutterResult.CODE_FAILED, String.valueOf(cause));
            }
        } catch (Exception e) {
            HYFLog.error(TAG, "%s failed %s", argument, e);
            if (argument.result != null) {
                argument.result.error(FlutterResult.CODE_FAILED, String.valueOf(e));
            }
        }
        return true;
    }

    private static Method findMethod(Class<?> clazz, String module, String function) {
        // Walks from the target's class up its superclasses, stopping before Object, and returns
        // the first match, so a subclass's method shadows a superclass's one with the same module
        // and function.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PageInvokeMethod annotation = method.getAnnotation(PageInvokeMethod.class);
                if (annotation != null
                        && TextUtils.equals(annotation.module(), module)
                        && TextUtils.equals(annotation.func(), function)) {
                    Class<?>[] types = method.getParameterTypes();
                    // The first parameter must accept a Map, so Map or Object qualify but HashMap
                    // does not; the second must be exactly FlutterResult. A match with other
                    // parameters is logged and the search goes on.
                    if (types.length == 2 && types[0].isAssignableFrom(Map.class)
                            && types[1] == FlutterResult.class) {
                        return method;
                    }
                    HYFLog.error(TAG, "%s.%s has the wrong parameters", c.getName(), method.getName());
                }
            }
        }
        return null;
    }
}
