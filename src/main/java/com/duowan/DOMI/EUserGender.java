/*
 * Represents three gender settings, codes 0 to 2, as fixed instances registered in the values
 * table as they are constructed. The convert methods search that table by code or by name and
 * return null when nothing matches.
 */
package com.duowan.DOMI;

public final class EUserGender {
    private int value;

    private String name = new String();

    /**
     * Code 0 is a real member meaning not set, so convert(0) returns EUG_NOT_SET rather than null.
     */
    public static final int _EUG_NOT_SET = 0;

    public static final int _EUG_MAN = 1;

    public static final int _EUG_WOMAN = 2;

    private EUserGender(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static EUserGender convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EUserGender convert(String str) {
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

    private static EUserGender[] values = new EUserGender[3];

    public static final EUserGender EUG_NOT_SET = new EUserGender(0, _EUG_NOT_SET, "EUG_NOT_SET");

    public static final EUserGender EUG_MAN = new EUserGender(1, _EUG_MAN, "EUG_MAN");

    public static final EUserGender EUG_WOMAN = new EUserGender(2, _EUG_WOMAN, "EUG_WOMAN");

}
