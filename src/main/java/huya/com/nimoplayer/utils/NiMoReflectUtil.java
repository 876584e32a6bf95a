/*
 * Reflection helpers for looking up and invoking methods, reading and writing fields, boxing
 * primitive classes and resolving raw classes from generic types. Method lookup has two stages:
 * invokeStatic and invokeMethod first try findMethod, which compares declared parameter types with
 * argument classes directly, and only then findBoxedMethod, which compares both sides after
 * toBoxedClass so that primitive parameters accept wrapper arguments. Both lookups walk the class
 * and then its superclasses. Many helpers print exceptions and return null instead of throwing.
 */
package huya.com.nimoplayer.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class NiMoReflectUtil {

    /**
     * Maps each primitive class, void included, to its wrapper and returns any other class
     * unchanged; null gives null.
     */
    public static Class<?> toBoxedClass(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        if (cls.isPrimitive()) {
            if (boolean.class == cls) {
                return Boolean.class;
            }
            if (int.class == cls) {
                return Integer.class;
            }
            if (long.class == cls) {
                return Long.class;
            }
            if (short.class == cls) {
                return Short.class;
            }
            if (byte.class == cls) {
                return Byte.class;
            }
            if (double.class == cls) {
                return Double.class;
            }
            if (float.class == cls) {
                return Float.class;
            }
            if (char.class == cls) {
                return Character.class;
            }
            if (void.class == cls) {
                return Void.class;
            }
        }
        return cls;
    }
    /**
     * Returns null instead of throwing when the class cannot be found.
     */
    public static Class<?> forName(String clsName) {
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The two lookup stages exist because reflection reports int parameters as int.class while
     * arguments arrive boxed. For a static foo(int) called with {5}, findMethod fails because
     * int.class is not assignable from Integer.class, and then findBoxedMethod matches Integer to
     * Integer. When no method matches, or clz is null, the resulting exception is caught and null
     * is returned, which is also what a void method returns.
     */
    public static Object invokeStatic(Class<?> clz, String name, Object[] args) {
        Method method = null;
        try {
            method = findMethod((Class<? extends Object>) clz, name, args);
            if (clz != null && method == null) {
                method = findBoxedMethod((Class<? extends Object>) clz, name, args);
            }
            // setAccessible lets private methods be called.
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-stage lookup on the runtime class of obj, invoking the method on obj; a null obj
     * ends in the catch and yields null.
     */
    public static Object invokeMethod(Object obj, String name, Object[] args) {
        Method method = null;
        try {
            Class clz = obj.getClass();
            method = findMethod((Class<? extends Object>) clz, name, args);
            if (clz != null && method == null) {
                method = findBoxedMethod((Class<? extends Object>) clz, name, args);
            }
            method.setAccessible(true);
            return method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A method with no parameters matches only null or empty args. Otherwise the counts must
     * agree, a null argument matches any parameter, and every other argument must fit once both
     * sides are boxed, so a long parameter accepts a Long but not an Integer.
     */
    private static boolean matchBoxedArgs(Class<?>[] classes, Object[] objects) {
        if (classes == null || classes.length == 0) {
            return objects == null || objects.length == 0;
        }
        if (objects == null || classes.length != objects.length) {
            return false;
        }
        for (int i = 0; i < classes.length; i++) {
            if (objects[i] != null
                    && !toBoxedClass(classes[i]).isAssignableFrom(
                    toBoxedClass(objects[i].getClass()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first method whose name and arguments match among the declared methods of clz,
     * in the order getDeclaredMethods gives them. It then recurses into the superclass until a
     * null superclass ends the search.
     */
    private static Method findBoxedMethod(Class<? extends Object> clz, String name, Object[] args) {
        Method[] methods = clz.getDeclaredMethods();
        for (Method method : methods) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] paramTypes = method.getParameterTypes();
            if (matchBoxedArgs(paramTypes, args)) {
                return method;
            }
        }
        Class<?> superCls = clz.getSuperclass();
        if (superCls != null) {
            return findBoxedMethod((Class<? extends Object>) superCls, name, args);
        }
        return null;
    }

    /**
     * Same rules as matchBoxedArgs but without boxing, so a primitive parameter fails for any
     * non-null argument.
     */
    private static boolean matchArgs(Class<?>[] classes, Object[] objects) {
        if (classes == null || classes.length == 0) {
            return objects == null || objects.length == 0;
        }
        if (objects == null || classes.length != objects.length) {
            return false;
        }
        for (int i = 0; i < classes.length; i++) {
            if (objects[i] != null
                    && !classes[i].isAssignableFrom(objects[i].getClass())) {
                return false;
            }
        }
        return true;
    }

    private static Method findMethod(Class<? extends Object> clz, String name, Object[] args) {
        Method[] methods = clz.getDeclaredMethods();
        for (Method method : methods) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] paramTypes = method.getParameterTypes();
            if (matchArgs(paramTypes, args)) {
                return method;
            }
        }
        Class<?> superCls = clz.getSuperclass();
        if (superCls != null) {
            return findMethod((Class<? extends Object>) superCls, name, args);
        }
        return null;
    }

    /**
     * Throws NullPointerException with the class and annotation names when the annotation is
     * absent, so a non-null result is guaranteed.
     */
    public static <T extends Annotation> T getAnnotation(Class<?> clazz,
                                                         Class<T> annotation) {
        if (!clazz.isAnnotationPresent(annotation)) {
            throw new NullPointerException(clazz.getName() + " hasn't "
                    + annotation.getName() + " annotation");
        }
        return getAnnotationNotCheck(clazz, annotation);
    }

    /**
     * Returns null when the annotation is absent.
     */
    public static <T extends Annotation> T getAnnotationNotCheck(Class<?> clazz,
                                                                 Class<T> annotation) {
        return clazz.getAnnotation(annotation);
    }

    /**
     * Only fields declared on clz itself are found, not inherited ones. A missing field gives
     * null, and a found one is made accessible.
     */
    public static Field getField(Class clz, String name) {
        Field field = null;
        try {
            field = clz.getDeclaredField(name);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Reads a static field, because the value is fetched with a null receiver. The result is cast
     * unchecked to the caller's type, so a wrong type fails at the caller's assignment.
     */
    public static <T> T getFiledValue(Class clz, String name) {
        try {
            Field filed = NiMoReflectUtil.getField(clz, name);
            return filed == null ? null : (T) filed.get(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the field on the runtime class of object only, so a field declared in a superclass
     * gives null.
     */
    public static Object getFiledValue(Object object, String name) {
        try {
            Field filed = NiMoReflectUtil.getField(object.getClass(), name);
            return filed == null ? null : filed.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getFiledValue(Object object, Field filed) {
        try {
            return filed.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, after printing the stack trace, when cls declares no method with that name and
     * those parameter types.
     */
    public static Method getMethod(Class cls, String name, Class<?>... parameterTypes) {
        Method method = null;
        try {
            method = cls.getDeclaredMethod(name, parameterTypes);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

    /**
     * Reduces a generic type to a Class. List<String> gives List, List<String>[] gives the class
     * of List[], ? extends Number gives Number, a bare ? gives Object through its upper bound, and
     * a type variable gives Object.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            // Type is a normal class.
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;

            Type rawType = parameterizedType.getRawType();
            if (!(rawType instanceof Class<?>))
                throw new IllegalArgumentException();
            return (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // An empty array of the raw component class is created only to obtain its array class.
            return Array.newInstance(getRawType(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            // We could use the variable's bounds, but that won't work if there are multiple.
            // Having a raw type that's more general than necessary is okay.
            return Object.class;
        } else if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        } else {
            String className = type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    /**
     * Creates an instance of the i-th type argument of the runtime class's generic superclass
     * through its no-argument constructor; for class Foo extends Base<A, B>, getT(foo, 1) returns
     * a new B. A superclass without type arguments, or an argument that is not a plain class,
     * raises ClassCastException and gives null. An out-of-range i is not caught.
     */
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) (o.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[i])
                    .newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns whether target is clazz or a subtype of it; any target that is not a plain Class,
     * such as a parameterized type, gives false.
     */
    public static boolean isAssignableFrom(Type target, Class<?> clazz) {
        if (!(target instanceof Class)) {
            return false;
        }
        Class<?> targetClazz = (Class<?>) target;
        return clazz.isAssignableFrom(targetClazz);
    }

    /**
     * Does nothing when the field is not declared on the object's runtime class.
     */
    public static void setFieldValue(Object object, String name, Object value) {
        Field field = getField(object.getClass(), name);
        if (field != null) {
            NiMoReflectUtil.setFieldValue(object, field, value);
        }
    }

    public static void setFieldValue(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Marker class that types records for null elements, so its result never holds null.
     */
    private static class NULL {
    }

    /**
     * Null varargs give an empty array; otherwise each element maps to its runtime class, with
     * NULL.class for null elements.
     */
    private static Class<?>[] types(Object... values) {
        if (values == null) {
            return new Class[0];
        }

        Class<?>[] result = new Class[values.length];

        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            result[i] = value == null ? NULL.class : value.getClass();
        }

        return result;
    }

}
