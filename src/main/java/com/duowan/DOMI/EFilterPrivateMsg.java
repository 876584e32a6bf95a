/*
 * Holds the three private-message filter settings as constants with int codes 0 to 2 and names,
 * and resolves a stored code or name back to the shared instance.
 */
package com.duowan.DOMI;

public final class EFilterPrivateMsg {
    public static final int _EFPM_NOT_FILTER = 0;
    public static final int _EFPM_ONLY_FRIEND = 1;
    public static final int _EFPM_ONLY_STRANGER = 2;
    /**
     * Filled by the constructors in declaration order, so it has to be declared first; that order
     * also sets which constant convert checks first.
     */
    private static EFilterPrivateMsg[] __values = new EFilterPrivateMsg[3];
    public static final EFilterPrivateMsg EFPM_NOT_FILTER = new EFilterPrivateMsg(0, 0, "EFPM_NOT_FILTER");
    public static final EFilterPrivateMsg EFPM_ONLY_FRIEND = new EFilterPrivateMsg(1, 1, "EFPM_ONLY_FRIEND");
    public static final EFilterPrivateMsg EFPM_ONLY_STRANGER = new EFilterPrivateMsg(2, 2, "EFPM_ONLY_STRANGER");
    private String __T = new String();
    private int __value;

    private EFilterPrivateMsg(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    public static EFilterPrivateMsg convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Compares against the name strings such as "EFPM_ONLY_FRIEND"; any other text, including
     * null, yields null.
     */
    public static EFilterPrivateMsg convert(String val) {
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
