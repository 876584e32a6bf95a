/*
 * Wraps the two comment states as singleton constants with an int code and a name, and converts
 * either form back to its constant through the shared __values table.
 */
package com.duowan.DOMI;

public final class ECommentStatus {
    public static final int _ECS_DELETED = 1;
    public static final int _ECS_Normal = 0;
    /**
     * Sized to the constant count; it is declared above the constants so it exists when their
     * constructors fill slots 0 and 1.
     */
    private static ECommentStatus[] __values = new ECommentStatus[2];
    public static final ECommentStatus ECS_Normal = new ECommentStatus(0, 0, "ECS_Normal");
    public static final ECommentStatus ECS_DELETED = new ECommentStatus(1, 1, "ECS_DELETED");
    private String __T = new String();
    private int __value;

    private ECommentStatus(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    public static ECommentStatus convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive; a null or unknown name gives null, since equals(null)
     * is false.
     */
    public static ECommentStatus convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
