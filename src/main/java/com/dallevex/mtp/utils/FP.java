/*
 * Four overloads of empty cover strings, collections, maps and arrays; each tests for null first,
 * so callers need no separate null check.
 */
package com.dallevex.mtp.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null 与空都算空
 */
public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean empty(T[] array) {
        return array == null || array.length == 0;
    }
}
