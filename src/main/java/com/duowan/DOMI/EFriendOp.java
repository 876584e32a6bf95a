/*
 * Defines three friend operations as constants coded 1 to 3 with names, and maps an incoming code
 * or name to its constant.
 */
package com.duowan.DOMI;

public final class EFriendOp {
    public static final int _E_FRI_BLACK = 2;
    public static final int _E_FRI_CANCEL_BLACK = 3;
    public static final int _E_FRI_DEL = 1;
    /**
     * Has to be allocated before the constants below, whose constructors store themselves into
     * slots 0 to 2.
     */
    private static EFriendOp[] __values = new EFriendOp[3];
    public static final EFriendOp E_FRI_DEL = new EFriendOp(0, 1, "E_FRI_DEL");
    public static final EFriendOp E_FRI_BLACK = new EFriendOp(1, 2, "E_FRI_BLACK");
    public static final EFriendOp E_FRI_CANCEL_BLACK = new EFriendOp(2, 3, "E_FRI_CANCEL_BLACK");
    private String __T = new String();
    private int __value;

    private EFriendOp(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * No constant uses 0, so convert(0) falls through the loop and returns null; callers need to
     * handle that.
     */
    public static EFriendOp convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EFriendOp convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns the code set at construction, e.g. 2 for E_FRI_BLACK, not its slot 1.
     */
    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
