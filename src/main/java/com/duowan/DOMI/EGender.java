/*
 * Maps three gender options to singleton constants carrying codes 0 to 2 and their names, with
 * lookups from either form.
 */
package com.duowan.DOMI;

public final class EGender {
    public static final int _EG_FEMALE = 1;
    public static final int _EG_MALE = 0;
    public static final int _EG_OTHER = 2;
    /**
     * Allocated before the constants are built, as their constructors write into it at slots equal
     * to their codes.
     */
    private static EGender[] __values = new EGender[3];
    public static final EGender EG_MALE = new EGender(0, 0, "EG_MALE");
    public static final EGender EG_FEMALE = new EGender(1, 1, "EG_FEMALE");
    public static final EGender EG_OTHER = new EGender(2, 2, "EG_OTHER");
    private String __T = new String();
    private int __value;

    private EGender(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Scans all three slots; an unknown code such as 3 yields null instead of an exception.
     */
    public static EGender convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EGender convert(String val) {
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

    /**
     * The name returned here round-trips through convert(String).
     */
    public String toString() {
        return this.__T;
    }
}
