/*
 * Models the three comment kinds as constants whose array index equals their int value, each
 * carrying its name for toString; convert looks a constant up by code or by name.
 */
package com.duowan.DOMI;

public final class ECommentType {
    public static final int _ECT_At = 2;
    public static final int _ECT_Comment = 0;
    public static final int _ECT_Reply = 1;
    private static ECommentType[] __values = new ECommentType[3];
    public static final ECommentType ECT_Comment = new ECommentType(0, 0, "ECT_Comment");
    public static final ECommentType ECT_Reply = new ECommentType(1, 1, "ECT_Reply");
    public static final ECommentType ECT_At = new ECommentType(2, 2, "ECT_At");
    private String __T = new String();
    private int __value;

    /**
     * Private, so only the three constants exist; each registers itself in __values at the given
     * index, which fixes the search order of convert.
     */
    private ECommentType(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Returns null for any code outside 0 to 2.
     */
    public static ECommentType convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static ECommentType convert(String val) {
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
