/*
 * Models a topic as either valid (code 0) or expired (code 1) through two shared instances. Lookup
 * by code or by name searches the values table, which construction fills.
 */
package com.duowan.DOMI;

public final class ETopicStatus {
    private int value;

    private String name = new String();

    public static final int _ETS_VALID = 0;

    public static final int _ETS_EXPIRED = 1;

    private ETopicStatus(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * Only 0 and 1 match. Any other code, such as -1 or 2, falls through the loop and returns
     * null.
     */
    public static ETopicStatus convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static ETopicStatus convert(String str) {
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

    private static ETopicStatus[] values = new ETopicStatus[2];

    public static final ETopicStatus ETS_VALID = new ETopicStatus(0, _ETS_VALID, "ETS_VALID");

    public static final ETopicStatus ETS_EXPIRED = new ETopicStatus(1, _ETS_EXPIRED, "ETS_EXPIRED");

}
