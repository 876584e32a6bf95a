/*
 * Built once per channel from the module class list. Each class is created through its no-argument
 * constructor, attached to the channel and indexed by getName(), together with its @FlutterMethod
 * methods. invoke looks up the module and method, turns Dart's arguments into a value list, and
 * checks the count. It coerces each value to its parameter type, adds the FlutterResult when the
 * method's last parameter takes one, and calls the method reflectively. Each failure along that
 * path becomes an error answer. The two maps are filled only in the constructor and only read
 * afterwards.
 */
package com.dallevex.hybrid.flutter.core;

import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.HYFLog;
import com.dallevex.hybrid.flutter.channel.HYFlutterMethodChannel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native modules of one engine channel, by name, and the dispatch of Dart's
 * invokeNativeModule calls to their @FlutterMethod methods.
 */
public class NativeModuleManager {
    private static final String TAG = "NativeModuleManager";

    private final Map<String, BaseFlutterNativeModule> mModules = new HashMap<>();
    /**
     * Holds the same keys as mModules, each mapped to a method-name table. A name present in
     * mModules always has a table here, so invoke's second lookup never meets a missing table.
     */
    private final Map<String, Map<String, Method>> mMethods = new HashMap<>();

    /**
     * A class that cannot be made, or a second module with a name already taken, is logged and
     * skipped.
     */
    public NativeModuleManager(HYFlutterMethodChannel channel, List<Class<? extends BaseFlutterNativeModule>> classes) {
        // The class list must not be null; null entries inside it are skipped.
        for (Class<? extends BaseFlutterNativeModule> clazz : classes) {
            if (clazz == null) {
                continue;
            }
            try {
                // newInstance needs an accessible no-argument constructor. Any failure, including
                // getName throwing, lands in the catch, and that module is left out.
                BaseFlutterNativeModule module = clazz.newInstance();
                String name = module.getName();
                // The first class registered under a name keeps it; later ones are skipped.
                if (mModules.containsKey(name)) {
                    HYFLog.error(TAG, "module %s is registered twice, %s skipped", name, clazz.getName());
                    continue;
                }
                module.attach(channel);
                mModules.put(name, module);
                mMethods.put(name, findMethods(clazz));
            } catch (Exception e) {
                HYFLog.error(TAG, "can not create module %s, %s", clazz.getName(), e);
            }
        }
    }

    private static Map<String, Method> findMethods(Class<?> clazz) {
        Map<String, Method> methods = new HashMap<>();
        // getDeclaredMethods sees only methods declared on this class itself, so annotated methods
        // inherited from a superclass are not found. Overloads share one name, and the last one
        // seen replaces the others.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getAnnotation(FlutterMethod.class) != null) {
                // setAccessible lets private and package-private annotated methods be called.
                method.setAccessible(true);
                methods.put(method.getName(), method);
            }
        }
        return methods;
    }

    /**
     * Every call gets one answer: the method's own through its FlutterResult, DEFAULT_DATA for a
     * method without one, or an error for an unknown module or method, unusable arguments, or a
     * method that throws.
     */
    public void invoke(String moduleName, String methodName, Object arguments, FlutterResult result) {
        BaseFlutterNativeModule module = moduleName == null ? null : mModules.get(moduleName);
        if (module == null) {
            HYFLog.error(TAG, "module not found: %s", moduleName);
            result.error(FlutterResult.CODE_FAILED, "module not found: " + moduleName);
            return;
        }
        Method method = methodName == null ? null : mMethods.get(moduleName).get(methodName);
        if (method == null) {
            HYFLog.error(TAG, "method not found: %s.%s", moduleName, methodName);
            result.error(FlutterResult.CODE_FAILED, "method not found: " + moduleName + "." + methodName);
            return;
        }

        Class<?>[] types = method.getParameterTypes();
        // For example, foo(String, int, FlutterResult) gives hasResult true and paramCount 2, so
        // Dart must send a two-item list such as ["a", 3].
        boolean hasResult = types.length > 0 && types[types.length - 1] == FlutterResult.class;
        int paramCount = hasResult ? types.length - 1 : types.length;
        List<?> values = toValues(arguments);
        // The count must match exactly; there are no optional parameters.
        if (values.size() != paramCount) {
            result.error(FlutterResult.CODE_FAILED, String.format("%s.%s takes %d arguments, got %d",
                    moduleName, methodName, paramCount, values.size()));
            return;
        }

        // The array is sized for every parameter, so the last slot is left for result when
        // hasResult.
        Object[] args = new Object[types.length];
        try {
            for (int i = 0; i < paramCount; i++) {
                args[i] = coerce(values.get(i), types[i]);
            }
        } catch (IllegalArgumentException e) {
            result.error(FlutterResult.CODE_FAILED, moduleName + "." + methodName + ": " + e.getMessage());
            return;
        }
        if (hasResult) {
            args[paramCount] = result;
        }

        try {
            method.invoke(module, args);
            if (!hasResult) {
                // A method without a FlutterResult is answered as soon as it returns. A method
                // with one must answer itself, or the call stays unanswered.
                result.success(FlutterConstants.DEFAULT_DATA);
            }
        } catch (InvocationTargetException e) {
            // Unwraps the module's own exception so the error message names the real cause.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            HYFLog.error(TAG, "%s.%s threw %s", moduleName, methodName, cause);
            result.error(FlutterResult.CODE_FAILED, String.valueOf(cause));
        } catch (Exception e) {
            HYFLog.error(TAG, "%s.%s failed %s", moduleName, methodName, e);
            result.error(FlutterResult.CODE_FAILED, String.valueOf(e));
        }
    }

    /**
     * A list fills the parameters in order (a method taking one List gets it as [[...]]); any
     * other value is the one argument of a method that takes one; null is no argument.
     */
    private static List<?> toValues(Object arguments) {
        if (arguments == null) {
            return Collections.emptyList();
        }
        if (arguments instanceof List) {
            return (List<?>) arguments;
        }
        return Collections.singletonList(arguments);
    }

    private static Object coerce(Object value, Class<?> type) {
        // The standard codec delivers Dart numbers as Integer, Long or Double. They are converted
        // to the parameter's numeric type: 3 for a double becomes 3.0, and 3.7 for an int becomes
        // 3. For byte, char or boolean parameters, a Number falls through to the checks below.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            }
        }
        if (value == null) {
            // Null can fill any object parameter but no primitive one.
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null for " + type.getName());
            }
            return null;
        }
        // Any non-string value for a String parameter becomes its text, e.g. 5 becomes "5".
        if (type == String.class && !(value instanceof String)) {
            return String.valueOf(value);
        }
        if (type.isPrimitive()) {
            // Past the number branch only a Boolean for boolean passes, so byte and char
            // parameters always fail.
            if ((type == boolean.class && value instanceof Boolean)) {
                return value;
            }
            throw new IllegalArgumentException(value.getClass().getSimpleName() + " for " + type.getName());
        }
        // Other reference parameters need a value that is already an instance, e.g. a codec Map
        // for a Map or Object parameter.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(value.getClass().getSimpleName() + " for " + type.getName());
        }
        return value;
    }
}
