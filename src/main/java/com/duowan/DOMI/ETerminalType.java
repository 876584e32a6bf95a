/*
 * Enumerates five login terminal kinds as fixed instances with codes 1 to 5, each stored in values
 * one slot below its code. The convert methods search the table by code or by name and return null
 * on a miss.
 */
package com.duowan.DOMI;

public final class ETerminalType {
    private int value;

    private String name = new String();

    /**
     * Code numbering starts at 1, so 0 is not a member and convert(0) returns null.
     */
    public static final int _ENUM_LOGIN_PC = 1;

    public static final int _ENUM_LOGIN_ANDROID = 2;

    public static final int _ENUM_LOGIN_IOS = 3;

    public static final int _ENUM_LOGIN_WIN_PHONE = 4;

    public static final int _ENUM_LOGIN_WEB = 5;

    private ETerminalType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * Compares the stored codes, not the slot indexes. convert(5) reaches slot 4 and returns
     * ENUM_LOGIN_WEB, while convert(6) returns null.
     */
    public static ETerminalType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static ETerminalType convert(String str) {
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

    private static ETerminalType[] values = new ETerminalType[5];

    public static final ETerminalType ENUM_LOGIN_PC = new ETerminalType(0, _ENUM_LOGIN_PC, "ENUM_LOGIN_PC");

    public static final ETerminalType ENUM_LOGIN_ANDROID = new ETerminalType(1, _ENUM_LOGIN_ANDROID, "ENUM_LOGIN_ANDROID");

    public static final ETerminalType ENUM_LOGIN_IOS = new ETerminalType(2, _ENUM_LOGIN_IOS, "ENUM_LOGIN_IOS");

    public static final ETerminalType ENUM_LOGIN_WIN_PHONE = new ETerminalType(3, _ENUM_LOGIN_WIN_PHONE, "ENUM_LOGIN_WIN_PHONE");

    public static final ETerminalType ENUM_LOGIN_WEB = new ETerminalType(4, _ENUM_LOGIN_WEB, "ENUM_LOGIN_WEB");

}
