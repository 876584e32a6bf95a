/*
 * Defines five time-span constants, each pairing an int value with its name, and maps an int or a
 * name back to the matching constant. The values equal the spans in milliseconds, e.g. 10 × 60 ×
 * 1000 = 600000, and the largest, 7 × 86400000 = 604800000, still fits in an int.
 */
package com.duowan.DOMI;

public final class EChannelUserSetttingTime {
    public static final int _ECUST_10_MINUTE = 600000;
    public static final int _ECUST_1_DAY = 86400000;
    public static final int _ECUST_1_HOUR = 3600000;
    public static final int _ECUST_3_DAY = 259200000;
    public static final int _ECUST_7_DAY = 604800000;
    /**
     * Must be declared before the constants: static initializers run in text order, so each
     * constructor call below finds this array allocated and stores itself at its index.
     */
    private static EChannelUserSetttingTime[] __values = new EChannelUserSetttingTime[5];
    public static final EChannelUserSetttingTime ECUST_10_MINUTE = new EChannelUserSetttingTime(0, 600000, "ECUST_10_MINUTE");
    public static final EChannelUserSetttingTime ECUST_1_HOUR = new EChannelUserSetttingTime(1, 3600000, "ECUST_1_HOUR");
    public static final EChannelUserSetttingTime ECUST_1_DAY = new EChannelUserSetttingTime(2, 86400000, "ECUST_1_DAY");
    public static final EChannelUserSetttingTime ECUST_3_DAY = new EChannelUserSetttingTime(3, 259200000, "ECUST_3_DAY");
    public static final EChannelUserSetttingTime ECUST_7_DAY = new EChannelUserSetttingTime(4, 604800000, "ECUST_7_DAY");
    private String __T = new String();
    private int __value;

    private EChannelUserSetttingTime(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Returns null for any int that is not one of the five values, e.g. 60000.
     */
    public static EChannelUserSetttingTime convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EChannelUserSetttingTime convert(String val) {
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
