/*
 * Room status codes for video game rooms, each a named integer constant registered in a
 * fifteen-slot array by the static block. The values are signed and sparse: -1, 0, 1 and 2 form
 * one group, 12 to 19 another, then 110, 111 and 201. Because slot numbers never match those
 * values, the convert methods scan the whole registry comparing value() or the stored name. They
 * return the shared instance, or null when none matches.
 */
package com.duowan.DOMI;

public final class EVideoGameRoomStatus {
    public static final int _E_ROOM_EXCEPTION_ERROR = 2;
    public static final int _E_ROOM_FAIL = 0;
    public static final int _E_ROOM_NOT_EXIST = -1;
    public static final int _E_ROOM_WORK = 1;
    public static final int _E_VIDEO_GAME_COUNTDOWN = 12;
    public static final int _E_VIDEO_GAME_DS_CASUAL_LOOK = 201;
    public static final int _E_VIDEO_GAME_FIR_COUNTDOWN = 16;
    public static final int _E_VIDEO_GAME_FIR_PLAYING = 17;
    public static final int _E_VIDEO_GAME_GAME_END = 14;
    public static final int _E_VIDEO_GAME_PLAYING = 13;
    public static final int _E_VIDEO_GAME_SEC_COUNTDOWN = 18;
    public static final int _E_VIDEO_GAME_SEC_PLAYING = 19;
    public static final int _E_VIDEO_GAME_SINGLE_GAME_END = 15;
    public static final int _E_VIDEO_GAME_THI_COUNTDOWN = 110;
    public static final int _E_VIDEO_GAME_THI_PLAYING = 111;
    public static final EVideoGameRoomStatus E_ROOM_EXCEPTION_ERROR;
    public static final EVideoGameRoomStatus E_ROOM_FAIL;
    public static final EVideoGameRoomStatus E_ROOM_NOT_EXIST;
    public static final EVideoGameRoomStatus E_ROOM_WORK;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_COUNTDOWN;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_DS_CASUAL_LOOK;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_FIR_COUNTDOWN;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_FIR_PLAYING;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_GAME_END;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_PLAYING;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_SEC_COUNTDOWN;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_SEC_PLAYING;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_SINGLE_GAME_END;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_THI_COUNTDOWN;
    public static final EVideoGameRoomStatus E_VIDEO_GAME_THI_PLAYING;
    /**
     * Registry whose slot order follows the static block, not the wire value; its length fixes how
     * many codes convert can ever find.
     */
    private static EVideoGameRoomStatus[] __values;
    private String __T;
    private int __value;

    /**
     * Records the name and wire value, then publishes this instance at the given slot; slots are
     * assigned once, during class initialization.
     */
    private EVideoGameRoomStatus(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear search, so cost grows with the number of codes. For instance, convert(-1) matches
     * slot 0 at the first step, convert(201) needs all fifteen comparisons, and convert(3) returns
     * null after checking all fifteen.
     */
    public static EVideoGameRoomStatus convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    /**
     * Compares toString(), which is the name passed at construction, so the lookup is by constant
     * name and is case-sensitive.
     */
    public static EVideoGameRoomStatus convert(String name) {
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
        __values = new EVideoGameRoomStatus[15];
        // A negative value is valid here: slot 0 holds -1.
        E_ROOM_NOT_EXIST = new EVideoGameRoomStatus(0, -1, "E_ROOM_NOT_EXIST");
        E_ROOM_FAIL = new EVideoGameRoomStatus(1, 0, "E_ROOM_FAIL");
        E_ROOM_WORK = new EVideoGameRoomStatus(2, 1, "E_ROOM_WORK");
        E_ROOM_EXCEPTION_ERROR = new EVideoGameRoomStatus(3, 2, "E_ROOM_EXCEPTION_ERROR");
        E_VIDEO_GAME_COUNTDOWN = new EVideoGameRoomStatus(4, 12, "E_VIDEO_GAME_COUNTDOWN");
        E_VIDEO_GAME_PLAYING = new EVideoGameRoomStatus(5, 13, "E_VIDEO_GAME_PLAYING");
        E_VIDEO_GAME_GAME_END = new EVideoGameRoomStatus(6, 14, "E_VIDEO_GAME_GAME_END");
        E_VIDEO_GAME_SINGLE_GAME_END = new EVideoGameRoomStatus(7, 15, "E_VIDEO_GAME_SINGLE_GAME_END");
        E_VIDEO_GAME_FIR_COUNTDOWN = new EVideoGameRoomStatus(8, 16, "E_VIDEO_GAME_FIR_COUNTDOWN");
        E_VIDEO_GAME_FIR_PLAYING = new EVideoGameRoomStatus(9, 17, "E_VIDEO_GAME_FIR_PLAYING");
        E_VIDEO_GAME_SEC_COUNTDOWN = new EVideoGameRoomStatus(10, 18, "E_VIDEO_GAME_SEC_COUNTDOWN");
        E_VIDEO_GAME_SEC_PLAYING = new EVideoGameRoomStatus(11, 19, "E_VIDEO_GAME_SEC_PLAYING");
        // Values jump from 19 to 110 between adjacent slots, so nothing from 20 to 109 resolves.
        E_VIDEO_GAME_THI_COUNTDOWN = new EVideoGameRoomStatus(12, 110, "E_VIDEO_GAME_THI_COUNTDOWN");
        E_VIDEO_GAME_THI_PLAYING = new EVideoGameRoomStatus(13, 111, "E_VIDEO_GAME_THI_PLAYING");
        E_VIDEO_GAME_DS_CASUAL_LOOK = new EVideoGameRoomStatus(14, 201, "E_VIDEO_GAME_DS_CASUAL_LOOK");
    }
}
