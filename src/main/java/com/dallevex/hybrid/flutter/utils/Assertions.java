package com.dallevex.hybrid.flutter.utils;

import android.support.annotation.Nullable;

/**
 * This class can be used to perform runtime assertions on an application.
 */
public class Assertions {

    /**
     * Asserts that the object references is not {@code null}. If the object references is {@code
     * null}, an {@link AssertionError} is thrown.
     *
     * @param object object references to assert as not being {@code null}
     */
    public static <T> T assertNotNull(@Nullable T object) {
        // AssertionError is an Error, so catch (Exception) blocks do not swallow it.
        if (object == null) {
            throw new AssertionError();
        }

        // Returns the same reference so the check can be used inline in an assignment.
        return object;
    }

    /**
     * Asserts that the object references is not {@code null}. If the object reference is {@code null},
     * an {@link AssertionError} is thrown with the passed message.
     *
     * @param object object references to assert as not being {@code null}
     */
    public static <T> T assertNotNull(@Nullable T object, String message) {
        if (object == null) {
            throw new AssertionError(message);
        }

        return object;
    }

    /**
     * Asserts that the condition is true. If the condition is not true, an {@link AssertionError} is
     * thrown.
     *
     * @param condition condition to assert
     */
    public static void assertCondition(boolean condition) {
        // Always evaluated, unlike the Java assert statement, which runs only with -ea.
        if (!condition) {
            throw new AssertionError();
        }
    }

    /**
     * Asserts that the condition is true. If the condition is not true, an {@link AssertionError} is
     * thrown with the passed message.
     *
     * @param condition condition to assert
     * @param message message of the {@link AssertionError} if the condition does not hold true
     */
    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

}
