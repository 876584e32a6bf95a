/*
 * Models three run states (not set, background, foreground) as fixed instances with codes 0 to 2.
 * The convert methods search the values table by code or by name, and value() and toString()
 * return the stored pair.
 */
package com.duowan.DOMI;

public final class ERunStatus {
    private int value;

    private String name = new String();

    public static final int _ERS_NOT_SET = 0;

    public static final int _ERS_BACKGROUND = 1;

    public static final int _ERS_FOREGROUND = 2;

    /**
     * As a side effect, the constructor stores the new instance in values at its slot. It is
     * called only from the static constants below, which fill slots 0 to 2.
     */
    private ERunStatus(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * For example, convert(2) returns ERS_FOREGROUND after checking three slots. convert(3)
     * returns null.
     */
    public static ERunStatus convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static ERunStatus convert(String str) {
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

    private static ERunStatus[] values = new ERunStatus[3];

    public static final ERunStatus ERS_NOT_SET = new ERunStatus(0, _ERS_NOT_SET, "ERS_NOT_SET");

    public static final ERunStatus ERS_BACKGROUND = new ERunStatus(1, _ERS_BACKGROUND, "ERS_BACKGROUND");

    public static final ERunStatus ERS_FOREGROUND = new ERunStatus(2, _ERS_FOREGROUND, "ERS_FOREGROUND");

}
