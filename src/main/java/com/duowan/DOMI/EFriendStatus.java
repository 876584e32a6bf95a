/*
 * Provides three friend-status constants coded 1 to 3, each with its name, and converts a code or
 * name back to the matching instance.
 */
package com.duowan.DOMI;

public final class EFriendStatus {
    public static final int _E_FRI_STAT_ADDR_BOOK = 3;
    public static final int _E_FRI_STAT_BLACK = 2;
    public static final int _E_FRI_STAT_FRI = 1;
    /**
     * Declared before the constants so that each constructor can register itself here; each slot
     * is the code minus one.
     */
    private static EFriendStatus[] __values = new EFriendStatus[3];
    public static final EFriendStatus E_FRI_STAT_FRI = new EFriendStatus(0, 1, "E_FRI_STAT_FRI");
    public static final EFriendStatus E_FRI_STAT_BLACK = new EFriendStatus(1, 2, "E_FRI_STAT_BLACK");
    public static final EFriendStatus E_FRI_STAT_ADDR_BOOK = new EFriendStatus(2, 3, "E_FRI_STAT_ADDR_BOOK");
    private String __T = new String();
    private int __value;

    private EFriendStatus(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Returns null for 0 or any code above 3.
     */
    public static EFriendStatus convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Name lookup is exact: "e_fri_stat_fri" returns null because equals is case-sensitive.
     */
    public static EFriendStatus convert(String val) {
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
