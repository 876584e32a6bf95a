/*
 * Video game identifiers as named integer constants, kept in a three-slot registry that the static
 * block fills. The convert methods search it by value or by name and return null on a miss.
 */
package com.duowan.DOMI;

public final class EVideoGameId {
    public static final EVideoGameId EVG_CAR_DRIVE;
    public static final EVideoGameId EVG_CAR_DRIVE_2;
    public static final EVideoGameId EVG_DONT_SMILE;
    public static final int _EVG_CAR_DRIVE = 1;
    public static final int _EVG_CAR_DRIVE_2 = 3;
    public static final int _EVG_DONT_SMILE = 2;
    private static EVideoGameId[] __values;
    private String __T;
    private int __value;

    private EVideoGameId(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Values start at 1, so convert(0) finds nothing and returns null, while convert(3) returns
     * EVG_CAR_DRIVE_2 from slot 2.
     */
    public static EVideoGameId convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    public static EVideoGameId convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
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

    static {
        // Allocated before the constructors below, since each one writes itself into its slot;
        // slot i holds value i+1.
        __values = new EVideoGameId[3];
        EVG_CAR_DRIVE = new EVideoGameId(0, 1, "EVG_CAR_DRIVE");
        EVG_DONT_SMILE = new EVideoGameId(1, 2, "EVG_DONT_SMILE");
        EVG_CAR_DRIVE_2 = new EVideoGameId(2, 3, "EVG_CAR_DRIVE_2");
    }
}
