/*
 * Lists four friend-relation states as singleton constants, each holding an int code equal to its
 * slot in __values and its name, with lookups by code or name.
 */
package com.duowan.DOMI;

public final class EFriRelation {
    public static final int _E_FRI_REL_FRI = 1;
    public static final int _E_FRI_REL_NO_ = 0;
    public static final int _E_FRI_REL_SELF_BLACK = 3;
    public static final int _E_FRI_REL_TARGET_BLACK = 2;
    /**
     * Declared ahead of the constants because each constructor writes into it; with four slots,
     * convert always visits exactly the four constants.
     */
    private static EFriRelation[] __values = new EFriRelation[4];
    public static final EFriRelation E_FRI_REL_NO_ = new EFriRelation(0, 0, "E_FRI_REL_NO_");
    public static final EFriRelation E_FRI_REL_FRI = new EFriRelation(1, 1, "E_FRI_REL_FRI");
    public static final EFriRelation E_FRI_REL_TARGET_BLACK = new EFriRelation(2, 2, "E_FRI_REL_TARGET_BLACK");
    public static final EFriRelation E_FRI_REL_SELF_BLACK = new EFriRelation(3, 3, "E_FRI_REL_SELF_BLACK");
    private String __T = new String();
    private int __value;

    private EFriRelation(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Identity comparison is valid on the result: every successful lookup returns one of the four
     * shared instances, never a new object.
     */
    public static EFriRelation convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EFriRelation convert(String val) {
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
