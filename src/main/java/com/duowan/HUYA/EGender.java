/*
 * Maps the gender codes 0 and 1 to fixed named instances and back, looking them up by integer
 * value or by exact name.
 */
package com.duowan.HUYA;

public final class EGender {
    private String __T = new String();
    private int __value;
    /**
     * Must be declared before MALE and FEMALE, because static fields initialize in order and each
     * constructor stores itself here at its index.
     */
    private static EGender[] __values = new EGender[2];
    public static final int _MALE = 0;
    public static final EGender MALE = new EGender(0, 0, "MALE");
    public static final int _FEMALE = 1;
    public static final EGender FEMALE = new EGender(1, 1, "FEMALE");

    private EGender(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan over the two instances; an unknown code such as 2 returns null.
     */
    public static EGender convert(int value) {
        for(int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * The name match is case-sensitive, so "male" returns null, and a null name also returns null
     * because String.equals(null) is false.
     */
    public static EGender convert(String name) {
        for(int i = 0; i < __values.length; ++i) {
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
}
