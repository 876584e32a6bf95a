/*
 * Game mode constants pairing a wire integer with a name. A three-slot registry built once by the
 * static block backs convert, which maps an integer or a name to the shared instance, or to null.
 */
package com.duowan.DOMI;

public final class EVideoGameMode {
    public static final int _EVGM_CASUAL_LOOK = 3;
    public static final int _EVGM_MULTI = 2;
    public static final int _EVGM_SINGLE = 1;
    public static final EVideoGameMode EVGM_CASUAL_LOOK;
    public static final EVideoGameMode EVGM_MULTI;
    public static final EVideoGameMode EVGM_SINGLE;
    private static EVideoGameMode[] __values;
    private String __T;
    private int __value;

    private EVideoGameMode(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Values run from 1 to 3, so 0 or any other number returns null; convert(2) gives EVGM_MULTI.
     */
    public static EVideoGameMode convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    public static EVideoGameMode convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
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

    static {
        // The registry is allocated first because each constructor below writes itself into it.
        __values = new EVideoGameMode[3];
        EVGM_SINGLE = new EVideoGameMode(0, 1, "EVGM_SINGLE");
        EVGM_MULTI = new EVideoGameMode(1, 2, "EVGM_MULTI");
        EVGM_CASUAL_LOOK = new EVideoGameMode(2, 3, "EVGM_CASUAL_LOOK");
    }
}
