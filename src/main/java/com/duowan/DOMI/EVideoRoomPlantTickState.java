/*
 * Join-state constants for a room ticket: three named integers, 0 to 2, registered once in a
 * private array by the static block. The convert methods search that array by value or by name and
 * return null when nothing matches.
 */
package com.duowan.DOMI;

public final class EVideoRoomPlantTickState {
    public static final int _EVPS_CAN_JOIN = 1;
    public static final int _EVPS_DISABAND = 0;
    public static final int _EVPS_FULL = 2;
    public static final EVideoRoomPlantTickState EVPS_CAN_JOIN;
    public static final EVideoRoomPlantTickState EVPS_DISABAND;
    public static final EVideoRoomPlantTickState EVPS_FULL;
    private static EVideoRoomPlantTickState[] __values;
    private String __T;
    private int __value;

    private EVideoRoomPlantTickState(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Here value and slot coincide, but the search still compares value(), so convert(2) returns
     * EVPS_FULL and convert(3) returns null.
     */
    public static EVideoRoomPlantTickState convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    public static EVideoRoomPlantTickState convert(String name) {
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
        // Three slots for the three constants created below; each constructor fills its own slot.
        __values = new EVideoRoomPlantTickState[3];
        EVPS_DISABAND = new EVideoRoomPlantTickState(0, 0, "EVPS_DISABAND");
        EVPS_CAN_JOIN = new EVideoRoomPlantTickState(1, 1, "EVPS_CAN_JOIN");
        EVPS_FULL = new EVideoRoomPlantTickState(2, 2, "EVPS_FULL");
    }
}
