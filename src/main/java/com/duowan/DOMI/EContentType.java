/*
 * Enumerates twelve content kinds as constants holding an int code and a name, with lookups from
 * either back to the constant. Codes are not contiguous: slots 0 to 11 in __values hold codes 0–3,
 * 10 and 100–106, so a constant's array slot is not its code.
 */
package com.duowan.DOMI;

public final class EContentType {
    /**
     * Compile-time int copies of the codes, usable as switch case labels where the objects cannot
     * be.
     */
    public static final int _ECT_AGGREATION = 101;
    public static final int _ECT_CHANNELEVENT = 10;
    public static final int _ECT_PICTURE = 1;
    public static final int _ECT_PLANETICKET = 2;
    public static final int _ECT_PLANETICKET_POST = 102;
    public static final int _ECT_PLANETICKET_VEDIO = 103;
    public static final int _ECT_PLANETICKET_VEDIO_GAME = 105;
    public static final int _ECT_POST = 100;
    public static final int _ECT_TEAM_GAME = 104;
    public static final int _ECT_TEAM_GAME_VIDEO = 106;
    public static final int _ECT_TEXT = 0;
    public static final int _ECT_VIDEO = 3;
    /**
     * Must appear before the constants so it is allocated when their constructors run; its length
     * 12 has to match the number of constants, or a slot stays null and convert throws a
     * NullPointerException on reaching it.
     */
    private static EContentType[] __values = new EContentType[12];
    public static final EContentType ECT_TEXT = new EContentType(0, 0, "ECT_TEXT");
    public static final EContentType ECT_PICTURE = new EContentType(1, 1, "ECT_PICTURE");
    public static final EContentType ECT_PLANETICKET = new EContentType(2, 2, "ECT_PLANETICKET");
    public static final EContentType ECT_VIDEO = new EContentType(3, 3, "ECT_VIDEO");
    public static final EContentType ECT_CHANNELEVENT = new EContentType(4, 10, "ECT_CHANNELEVENT");
    public static final EContentType ECT_POST = new EContentType(5, 100, "ECT_POST");
    public static final EContentType ECT_AGGREATION = new EContentType(6, 101, "ECT_AGGREATION");
    public static final EContentType ECT_PLANETICKET_POST = new EContentType(7, 102, "ECT_PLANETICKET_POST");
    public static final EContentType ECT_PLANETICKET_VEDIO = new EContentType(8, 103, "ECT_PLANETICKET_VEDIO");
    public static final EContentType ECT_TEAM_GAME = new EContentType(9, 104, "ECT_TEAM_GAME");
    public static final EContentType ECT_PLANETICKET_VEDIO_GAME = new EContentType(10, 105, "ECT_PLANETICKET_VEDIO_GAME");
    public static final EContentType ECT_TEAM_GAME_VIDEO = new EContentType(11, 106, "ECT_TEAM_GAME_VIDEO");
    private String __T = new String();
    private int __value;

    private EContentType(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Scans slots in order and returns the first constant whose code matches; convert(10) returns
     * ECT_CHANNELEVENT from slot 4, while convert(4) returns null.
     */
    public static EContentType convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EContentType convert(String val) {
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
