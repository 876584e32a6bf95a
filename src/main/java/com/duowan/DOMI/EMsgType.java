/*
 * Models four message target kinds as constants with codes 0, 10, 11 and 12 and their names, plus
 * lookups by code or name.
 */
package com.duowan.DOMI;

public final class EMsgType {
    public static final int _EMT_TO_FRIEND = 11;
    public static final int _EMT_TO_GROUP = 0;
    public static final int _EMT_TO_PRIVATE = 10;
    public static final int _EMT_TO_STRANGER = 12;
    /**
     * Has to be declared above the constants, which fill it in order; slot and code differ, e.g.
     * EMT_TO_FRIEND sits in slot 2 with code 11.
     */
    private static EMsgType[] __values = new EMsgType[4];
    public static final EMsgType EMT_TO_GROUP = new EMsgType(0, 0, "EMT_TO_GROUP");
    public static final EMsgType EMT_TO_PRIVATE = new EMsgType(1, 10, "EMT_TO_PRIVATE");
    public static final EMsgType EMT_TO_FRIEND = new EMsgType(2, 11, "EMT_TO_FRIEND");
    public static final EMsgType EMT_TO_STRANGER = new EMsgType(3, 12, "EMT_TO_STRANGER");
    private String __T = new String();
    private int __value;

    private EMsgType(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Compares codes, not slots: convert(2) returns null while convert(11) returns EMT_TO_FRIEND.
     */
    public static EMsgType convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Unknown or null names return null.
     */
    public static EMsgType convert(String val) {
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
