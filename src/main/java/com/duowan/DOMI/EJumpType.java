/*
 * Enumerates three jump targets as constants coded 0 to 2 with names, and converts either
 * representation back to the constant.
 */
package com.duowan.DOMI;

public final class EJumpType {
    public static final int _EJT_Channel = 2;
    public static final int _EJT_H5 = 1;
    public static final int _EJT_None = 0;
    /**
     * Declared before the constants because their constructors fill it; slot and code coincide for
     * all three.
     */
    private static EJumpType[] __values = new EJumpType[3];
    public static final EJumpType EJT_None = new EJumpType(0, 0, "EJT_None");
    public static final EJumpType EJT_H5 = new EJumpType(1, 1, "EJT_H5");
    public static final EJumpType EJT_Channel = new EJumpType(2, 2, "EJT_Channel");
    private String __T = new String();
    private int __value;

    private EJumpType(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Returns the matching shared instance, so results can be compared with ==; codes outside 0 to
     * 2 give null.
     */
    public static EJumpType convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Case-sensitive match on the full name.
     */
    public static EJumpType convert(String val) {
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
