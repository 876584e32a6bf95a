package com.dallevex.commonlib.utils;

import java.lang.reflect.Method;

/**
 * Calls methods that are not visible at compile time, such as hidden framework methods.
 */
public class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * Calls the method of the given name whose parameters accept the arguments (boxed values
     * match their primitive types), searching the object's class and then its superclasses.
     * Throws NoSuchMethodException when there is none, and rethrows what the call throws.
     */
    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
        if (target == null) {
            throw new NullPointerException("target is null");
        }
        Object[] params = args == null ? new Object[0] : args;
        Class<?> cls = target.getClass();
        while (cls != null) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), params)) {
                    method.setAccessible(true);
                    return method.invoke(target, params);
                }
            }
            cls = cls.getSuperclass();
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            Class<?> type = wrap(types[i]);
            if (arg == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }
}
