/*
 * Defines two constants with codes 1 and 2 and their names, and resolves a code or name back to
 * the shared constant.
 */
package com.duowan.DOMI;

public final class EGlobalRoomBroad {
    public static final int _EGRB_DS_NO_FACE = 2;
    public static final int _EGRB_DS_SMILE = 1;
    /**
     * Must precede the constants, since each constructor writes itself into this two-slot array.
     */
    private static EGlobalRoomBroad[] __values = new EGlobalRoomBroad[2];
    public static final EGlobalRoomBroad EGRB_DS_SMILE = new EGlobalRoomBroad(0, 1, "EGRB_DS_SMILE");
    public static final EGlobalRoomBroad EGRB_DS_NO_FACE = new EGlobalRoomBroad(1, 2, "EGRB_DS_NO_FACE");
    private String __T = new String();
    private int __value;

    private EGlobalRoomBroad(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Codes start at 1, so convert(0) returns null, while convert(2) finds EGRB_DS_NO_FACE in slot
     * 1.
     */
    public static EGlobalRoomBroad convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Null or unmatched names yield null.
     */
    public static EGlobalRoomBroad convert(String val) {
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
