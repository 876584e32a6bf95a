/*
 * Member states for a video game room, as named integer constants. The static block creates seven
 * instances into a private registry in slot order. convert maps a wire integer or a constant name
 * back to the shared instance by scanning that registry. The values split into two bands, 1 to 5
 * and 11 to 12, so a value cannot be used directly as an index into the seven-slot registry.
 */
package com.duowan.DOMI;

public final class EVideoGameMemberStatus {
    public static final EVideoGameMemberStatus E_ROOM_MEMBER_EXIT;
    public static final EVideoGameMemberStatus E_ROOM_MEMBER_IN;
    public static final EVideoGameMemberStatus E_ROOM_MEMBER_INVITING;
    public static final EVideoGameMemberStatus E_ROOM_MEMBER_REJECT;
    public static final EVideoGameMemberStatus E_ROOM_MEMBER_TIMEOUT;
    public static final EVideoGameMemberStatus E_VIDEO_GAME_MEM_PLAYING;
    public static final EVideoGameMemberStatus E_VIDEO_GAME_MEM_READY;
    public static final int _E_ROOM_MEMBER_EXIT = 3;
    public static final int _E_ROOM_MEMBER_IN = 2;
    public static final int _E_ROOM_MEMBER_INVITING = 1;
    public static final int _E_ROOM_MEMBER_REJECT = 4;
    public static final int _E_ROOM_MEMBER_TIMEOUT = 5;
    public static final int _E_VIDEO_GAME_MEM_PLAYING = 12;
    public static final int _E_VIDEO_GAME_MEM_READY = 11;
    private static EVideoGameMemberStatus[] __values;
    private String __T;
    private int __value;

    /**
     * Each construction both fills the instance and stores it at the given slot, so the registry
     * is complete only after the static block finishes.
     */
    private EVideoGameMemberStatus(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Gaps between the bands return null: convert(6) scans all seven slots without a match, while
     * convert(11) returns E_VIDEO_GAME_MEM_READY from slot 5.
     */
    public static EVideoGameMemberStatus convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Matches the constant name exactly, so a name with different case returns null.
     */
    public static EVideoGameMemberStatus convert(String name) {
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
        __values = new EVideoGameMemberStatus[7];
        E_ROOM_MEMBER_INVITING = new EVideoGameMemberStatus(0, 1, "E_ROOM_MEMBER_INVITING");
        E_ROOM_MEMBER_IN = new EVideoGameMemberStatus(1, 2, "E_ROOM_MEMBER_IN");
        E_ROOM_MEMBER_EXIT = new EVideoGameMemberStatus(2, 3, "E_ROOM_MEMBER_EXIT");
        E_ROOM_MEMBER_REJECT = new EVideoGameMemberStatus(3, 4, "E_ROOM_MEMBER_REJECT");
        E_ROOM_MEMBER_TIMEOUT = new EVideoGameMemberStatus(4, 5, "E_ROOM_MEMBER_TIMEOUT");
        // The value jumps from 5 to 11 while the slot simply continues at 5.
        E_VIDEO_GAME_MEM_READY = new EVideoGameMemberStatus(5, 11, "E_VIDEO_GAME_MEM_READY");
        E_VIDEO_GAME_MEM_PLAYING = new EVideoGameMemberStatus(6, 12, "E_VIDEO_GAME_MEM_PLAYING");
    }
}
