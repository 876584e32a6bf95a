/*
 * Holds four message states as constants coded 0 to 3 with their names, and looks a constant up
 * from a stored code or name.
 */
package com.duowan.DOMI;

public final class EMsgStatus {
    public static final int _EMS_DELETE = 2;
    public static final int _EMS_NORMAL = 0;
    public static final int _EMS_PLDELETE = 3;
    public static final int _EMS_RECALL = 1;
    /**
     * Created before the constants so their constructors can store themselves at slots 0 to 3; a
     * shorter array would make the fourth constructor throw ArrayIndexOutOfBoundsException during
     * class initialization.
     */
    private static EMsgStatus[] __values = new EMsgStatus[4];
    public static final EMsgStatus EMS_NORMAL = new EMsgStatus(0, 0, "EMS_NORMAL");
    public static final EMsgStatus EMS_RECALL = new EMsgStatus(1, 1, "EMS_RECALL");
    public static final EMsgStatus EMS_DELETE = new EMsgStatus(2, 2, "EMS_DELETE");
    public static final EMsgStatus EMS_PLDELETE = new EMsgStatus(3, 3, "EMS_PLDELETE");
    private String __T = new String();
    private int __value;

    private EMsgStatus(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Returns null for any code not in 0 to 3.
     */
    public static EMsgStatus convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EMsgStatus convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Gives the code, e.g. 1 for EMS_RECALL.
     */
    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
