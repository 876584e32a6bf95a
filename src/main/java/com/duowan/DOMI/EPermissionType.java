/*
 * Defines ten permission kinds as fixed instances, each holding an int code and its constant name.
 * Construction registers every instance in the values table, and the convert methods look
 * instances up there by code or by name. The codes are scattered values, not a run starting at 0.
 */
package com.duowan.DOMI;

public final class EPermissionType {
    private int value;

    private String name = new String();

    public static final int _EPT_ON_MIC = 121;

    public static final int _EPT_ROOM_TALK = 135;

    public static final int _EPT_USER_NICK = 100;

    public static final int _EPT_PRIVATE_LETTER = 95;

    public static final int _EPT_CHANNEL_NICK = 136;

    public static final int _EPT_USER_AVATAR = 102;

    public static final int _EPT_CHANNEL_AVATAR = 137;

    public static final int _EPT_POST = 138;

    public static final int _EPT_COMMENT = 139;

    public static final int _EPT_BROADCAST = 105;

    /**
     * The index is the slot in values and is separate from the code. For example, EPT_ON_MIC sits
     * in slot 0 but carries code 121.
     */
    private EPermissionType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * Scans all ten slots in order and returns the first whose code matches. Any code outside the
     * listed set, such as 0 or 101, yields null, so callers must check the result.
     */
    public static EPermissionType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EPermissionType convert(String str) {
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

    /**
     * The array is sized to exactly ten. Adding a constant needs a larger array and a new slot
     * index, or the constructor throws ArrayIndexOutOfBoundsException while the class loads.
     */
    private static EPermissionType[] values = new EPermissionType[10];

    public static final EPermissionType EPT_ON_MIC = new EPermissionType(0, _EPT_ON_MIC, "EPT_ON_MIC");

    public static final EPermissionType EPT_ROOM_TALK = new EPermissionType(1, _EPT_ROOM_TALK, "EPT_ROOM_TALK");

    public static final EPermissionType EPT_USER_NICK = new EPermissionType(2, _EPT_USER_NICK, "EPT_USER_NICK");

    public static final EPermissionType EPT_PRIVATE_LETTER = new EPermissionType(3, _EPT_PRIVATE_LETTER, "EPT_PRIVATE_LETTER");

    public static final EPermissionType EPT_CHANNEL_NICK = new EPermissionType(4, _EPT_CHANNEL_NICK, "EPT_CHANNEL_NICK");

    public static final EPermissionType EPT_USER_AVATAR = new EPermissionType(5, _EPT_USER_AVATAR, "EPT_USER_AVATAR");

    public static final EPermissionType EPT_CHANNEL_AVATAR = new EPermissionType(6, _EPT_CHANNEL_AVATAR, "EPT_CHANNEL_AVATAR");

    public static final EPermissionType EPT_POST = new EPermissionType(7, _EPT_POST, "EPT_POST");

    public static final EPermissionType EPT_COMMENT = new EPermissionType(8, _EPT_COMMENT, "EPT_COMMENT");

    public static final EPermissionType EPT_BROADCAST = new EPermissionType(9, _EPT_BROADCAST, "EPT_BROADCAST");

}
