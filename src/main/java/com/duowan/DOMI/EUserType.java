/*
 * User-role constants that pair a wire integer with a name, held in a five-slot registry built by
 * the static block. The wire values are not contiguous with the slots, so convert(int) searches by
 * value rather than indexing.
 */
package com.duowan.DOMI;

public final class EUserType {
    public static final int _EUT_Admin = 2;
    public static final int _EUT_Anonymity = 100;
    public static final int _EUT_Owner = 1;
    public static final int _EUT_User = 0;
    public static final int _EUT_Visitor = 101;
    public static final EUserType EUT_Admin;
    public static final EUserType EUT_Anonymity;
    public static final EUserType EUT_Owner;
    public static final EUserType EUT_User;
    public static final EUserType EUT_Visitor;
    private static EUserType[] __values;
    private String __T;
    private int __value;

    private EUserType(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Compares against value(), not the slot: convert(100) walks slots 0 to 3 and returns
     * EUT_Anonymity from slot 3.
     */
    public static EUserType convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    public static EUserType convert(String name) {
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
        __values = new EUserType[5];
        EUT_User = new EUserType(0, 0, "EUT_User");
        EUT_Owner = new EUserType(1, 1, "EUT_Owner");
        EUT_Admin = new EUserType(2, 2, "EUT_Admin");
        // Slot and wire value diverge from here on: slot 3 carries 100 and slot 4 carries 101.
        EUT_Anonymity = new EUserType(3, 100, "EUT_Anonymity");
        EUT_Visitor = new EUserType(4, 101, "EUT_Visitor");
    }
}
