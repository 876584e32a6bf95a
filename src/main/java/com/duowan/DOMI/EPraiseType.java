/*
 * Lists eight reaction kinds as fixed instances with codes 0 to 7, each stored in values at the
 * slot equal to its code. The convert methods return the matching shared instance or null, and
 * value() and toString() expose the code and the constant name.
 */
package com.duowan.DOMI;

public final class EPraiseType {
    private int value;

    private String name = new String();

    public static final int _EPR_NO = 0;

    public static final int _EPR_PRAISE = 1;

    public static final int _EPR_HAHA = 2;

    public static final int _EPR_CRY = 3;

    public static final int _EPR_ANGRY = 4;

    public static final int _EPR_SAD = 5;

    public static final int _EPR_DOG = 6;

    /**
     * Code 7 is a real member here, so convert(7) returns EPR_END rather than null.
     */
    public static final int _EPR_END = 7;

    private EPraiseType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * A linear search over eight entries. For example, convert(3) checks slots 0, 1, 2 and 3, then
     * returns EPR_CRY. A negative code or 8 returns null.
     */
    public static EPraiseType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EPraiseType convert(String str) {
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
     * Each of the eight slots is filled by exactly one constant below. An unfilled slot would make
     * both convert methods throw NullPointerException when they reach it.
     */
    private static EPraiseType[] values = new EPraiseType[8];

    public static final EPraiseType EPR_NO = new EPraiseType(0, _EPR_NO, "EPR_NO");

    public static final EPraiseType EPR_PRAISE = new EPraiseType(1, _EPR_PRAISE, "EPR_PRAISE");

    public static final EPraiseType EPR_HAHA = new EPraiseType(2, _EPR_HAHA, "EPR_HAHA");

    public static final EPraiseType EPR_CRY = new EPraiseType(3, _EPR_CRY, "EPR_CRY");

    public static final EPraiseType EPR_ANGRY = new EPraiseType(4, _EPR_ANGRY, "EPR_ANGRY");

    public static final EPraiseType EPR_SAD = new EPraiseType(5, _EPR_SAD, "EPR_SAD");

    public static final EPraiseType EPR_DOG = new EPraiseType(6, _EPR_DOG, "EPR_DOG");

    public static final EPraiseType EPR_END = new EPraiseType(7, _EPR_END, "EPR_END");

}
