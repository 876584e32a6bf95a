/*
 * Lists four token kinds as shared instances with codes 0 to 3, registered in the values table by
 * the constructor. The convert methods search that table by code or by name, and value() and
 * toString() expose each instance's stored code and name.
 */
package com.duowan.DOMI;

public final class ETokenType {
    private int value;

    private String name = new String();

    public static final int _UDB_TOKEN = 0;

    public static final int _UDB_OTP = 1;

    public static final int _HUYA_UDB = 2;

    public static final int _HUYA_UDB_HYBIRD = 3;

    private ETokenType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static ETokenType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Each name equals its field name exactly as spelled, for example "HUYA_UDB_HYBIRD". Any other
     * spelling or case returns null.
     */
    public static ETokenType convert(String str) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(str)) {
                return values[i];
            }
        }
        return null;
    }

    public int value() {
        return value;
    }

    public String toString() {
        return name;
    }

    private static ETokenType[] values = new ETokenType[4];

    public static final ETokenType UDB_TOKEN = new ETokenType(0, _UDB_TOKEN, "UDB_TOKEN");

    public static final ETokenType UDB_OTP = new ETokenType(1, _UDB_OTP, "UDB_OTP");

    public static final ETokenType HUYA_UDB = new ETokenType(2, _HUYA_UDB, "HUYA_UDB");

    public static final ETokenType HUYA_UDB_HYBIRD = new ETokenType(3, _HUYA_UDB_HYBIRD, "HUYA_UDB_HYBIRD");

}
