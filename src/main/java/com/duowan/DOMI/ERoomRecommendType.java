/*
 * Defines three recommendation kinds as shared instances with codes 1 to 3, registered in the
 * values table as they are constructed. The convert methods search that table by code or by name
 * and return null on a miss.
 */
package com.duowan.DOMI;

public final class ERoomRecommendType {
    private int value;

    private String name = new String();

    /**
     * Codes start at 1 while slots start at 0, so ERRT_BANNER is code 1 in slot 0. convert(0)
     * finds no match and returns null.
     */
    public static final int _ERRT_BANNER = 1;

    public static final int _ERRT_ROOM = 2;

    public static final int _ERRT_ROOM_VIDEO_GAME = 3;

    private ERoomRecommendType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static ERoomRecommendType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static ERoomRecommendType convert(String str) {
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

    private static ERoomRecommendType[] values = new ERoomRecommendType[3];

    public static final ERoomRecommendType ERRT_BANNER = new ERoomRecommendType(0, _ERRT_BANNER, "ERRT_BANNER");

    public static final ERoomRecommendType ERRT_ROOM = new ERoomRecommendType(1, _ERRT_ROOM, "ERRT_ROOM");

    public static final ERoomRecommendType ERRT_ROOM_VIDEO_GAME = new ERoomRecommendType(2, _ERRT_ROOM_VIDEO_GAME, "ERRT_ROOM_VIDEO_GAME");

}
