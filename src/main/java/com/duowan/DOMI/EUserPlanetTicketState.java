/*
 * Five ticket-state constants, each pairing a wire integer with its constant name. The static
 * block builds every instance into a private registry array. The two convert methods scan that
 * array to map an integer or a name back to its shared instance, returning null when nothing
 * matches.
 */
package com.duowan.DOMI;

public final class EUserPlanetTicketState {
    public static final int _EUPTS_IS_MEMBER = 3;
    public static final int _EUPTS_IS_ROOM_FULL = 4;
    public static final int _EUPTS_LINK_EXPIRE = 2;
    public static final int _EUPTS_NORMAL = 0;
    public static final int _EUPTS_ROOM_DISABAND = 1;
    public static final EUserPlanetTicketState EUPTS_IS_MEMBER;
    public static final EUserPlanetTicketState EUPTS_IS_ROOM_FULL;
    public static final EUserPlanetTicketState EUPTS_LINK_EXPIRE;
    public static final EUserPlanetTicketState EUPTS_NORMAL;
    public static final EUserPlanetTicketState EUPTS_ROOM_DISABAND;
    /**
     * Registry indexed by slot; it must be allocated before any constructor runs, because each
     * constructor stores itself here.
     */
    private static EUserPlanetTicketState[] __values;
    private String __T;
    private int __value;

    private EUserPlanetTicketState(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        // The index argument picks the slot, so two instances given the same index would overwrite
        // one another and convert could no longer find the first.
        __values[index] = this;
    }

    /**
     * Linear scan over the registered instances: convert(2) returns EUPTS_LINK_EXPIRE, while
     * convert(7) checks all five slots and returns null, so callers must handle null.
     */
    public static EUserPlanetTicketState convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Exact, case-sensitive match against the name stored at construction; a null name matches
     * nothing and yields null.
     */
    public static EUserPlanetTicketState convert(String name) {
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
        // The array size equals the number of constants created below, so adding a constant needs
        // both a larger array and a new index.
        __values = new EUserPlanetTicketState[5];
        EUPTS_NORMAL = new EUserPlanetTicketState(0, 0, "EUPTS_NORMAL");
        EUPTS_ROOM_DISABAND = new EUserPlanetTicketState(1, 1, "EUPTS_ROOM_DISABAND");
        EUPTS_LINK_EXPIRE = new EUserPlanetTicketState(2, 2, "EUPTS_LINK_EXPIRE");
        EUPTS_IS_MEMBER = new EUserPlanetTicketState(3, 3, "EUPTS_IS_MEMBER");
        EUPTS_IS_ROOM_FULL = new EUserPlanetTicketState(4, 4, "EUPTS_IS_ROOM_FULL");
    }
}
