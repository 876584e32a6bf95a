/*
 * Two-state ready flag for a video game room, with 0 for not ready and 1 for ready. The static
 * block registers both instances, and convert maps an integer or a name back to one of them.
 */
package com.duowan.DOMI;

public final class EVideoGameRoomReadyState {
    public static final int _EVGRS_GET_READY = 1;
    public static final int _EVGRS_NOT_READY = 0;
    public static final EVideoGameRoomReadyState EVGRS_GET_READY;
    public static final EVideoGameRoomReadyState EVGRS_NOT_READY;
    private static EVideoGameRoomReadyState[] __values;
    private String __T;
    private int __value;

    private EVideoGameRoomReadyState(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Any value other than 0 or 1 yields null rather than a default state.
     */
    public static EVideoGameRoomReadyState convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Name lookup is exact: convert("EVGRS_GET_READY") returns the ready instance, and a
     * differently cased name returns null.
     */
    public static EVideoGameRoomReadyState convert(String name) {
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
        __values = new EVideoGameRoomReadyState[2];
        EVGRS_NOT_READY = new EVideoGameRoomReadyState(0, 0, "EVGRS_NOT_READY");
        EVGRS_GET_READY = new EVideoGameRoomReadyState(1, 1, "EVGRS_GET_READY");
    }
}
