/*
 * Defines eight report categories as fixed instances, each pairing an int code with its constant
 * name. The constructor records each instance in the values table, and the convert methods search
 * that table by code or by name. Slot order differs from code order, so a code cannot be used as
 * an index.
 */
package com.duowan.DOMI;

public final class EReportType {
    private int value;

    private String name = new String();

    public static final int _RT_NORMAL = 0;

    public static final int _RT_EROTIC_VULGARITY = 1;

    public static final int _RT_POLITICALLY_SENSITIVE = 2;

    /**
     * Codes do not follow declaration order. Slot 3 holds code 6, slot 4 holds code 5 and slot 6
     * holds code 4, while code 3 is unused, so convert(3) returns null.
     */
    public static final int _RT_INVOLVES_GAMBLING = 6;

    public static final int _RT_BLOODY_TERROR = 5;

    public static final int _RT_CHEAT_MONEY = 7;

    public static final int _RT_ABUSING = 4;

    public static final int _RT_OTHER = 100;

    private EReportType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * Matches on the code, not the slot. For example, convert(4) walks to slot 6 and returns
     * RT_ABUSING.
     */
    public static EReportType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EReportType convert(String str) {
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

    private static EReportType[] values = new EReportType[8];

    public static final EReportType RT_NORMAL = new EReportType(0, _RT_NORMAL, "RT_NORMAL");

    public static final EReportType RT_EROTIC_VULGARITY = new EReportType(1, _RT_EROTIC_VULGARITY, "RT_EROTIC_VULGARITY");

    public static final EReportType RT_POLITICALLY_SENSITIVE = new EReportType(2, _RT_POLITICALLY_SENSITIVE, "RT_POLITICALLY_SENSITIVE");

    public static final EReportType RT_INVOLVES_GAMBLING = new EReportType(3, _RT_INVOLVES_GAMBLING, "RT_INVOLVES_GAMBLING");

    public static final EReportType RT_BLOODY_TERROR = new EReportType(4, _RT_BLOODY_TERROR, "RT_BLOODY_TERROR");

    public static final EReportType RT_CHEAT_MONEY = new EReportType(5, _RT_CHEAT_MONEY, "RT_CHEAT_MONEY");

    public static final EReportType RT_ABUSING = new EReportType(6, _RT_ABUSING, "RT_ABUSING");

    public static final EReportType RT_OTHER = new EReportType(7, _RT_OTHER, "RT_OTHER");

}
