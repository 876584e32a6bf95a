/*
 * Models a post as either normal (code 0) or deleted (code 1) through two shared instances. Lookup
 * by code or by name goes through the values table, which construction fills.
 */
package com.duowan.DOMI;

public final class EPostStatus {
    private int value;

    private String name = new String();

    public static final int _EPS_NORMAL = 0;

    public static final int _EPS_DELETED = 1;

    private EPostStatus(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static EPostStatus convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EPostStatus convert(String str) {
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

    /**
     * The table is declared above the constants so it already exists when their constructors store
     * into it. Moved below them, it would still be null and class initialization would fail.
     */
    private static EPostStatus[] values = new EPostStatus[2];

    public static final EPostStatus EPS_NORMAL = new EPostStatus(0, _EPS_NORMAL, "EPS_NORMAL");

    public static final EPostStatus EPS_DELETED = new EPostStatus(1, _EPS_DELETED, "EPS_DELETED");

}
