/*
 * Represents the four stages of a friend request as constants with codes 1 to 4 and names, with
 * conversion from either form back to the constant.
 */
package com.duowan.DOMI;

public final class EFriendApply {
    public static final int _E_FRI_AGREE = 2;
    public static final int _E_FRI_APPLYING = 1;
    public static final int _E_FRI_APPLY_EXPIRE = 4;
    public static final int _E_FRI_REFUSE = 3;
    private static EFriendApply[] __values = new EFriendApply[4];
    public static final EFriendApply E_FRI_APPLYING = new EFriendApply(0, 1, "E_FRI_APPLYING");
    public static final EFriendApply E_FRI_AGREE = new EFriendApply(1, 2, "E_FRI_AGREE");
    public static final EFriendApply E_FRI_REFUSE = new EFriendApply(2, 3, "E_FRI_REFUSE");
    public static final EFriendApply E_FRI_APPLY_EXPIRE = new EFriendApply(3, 4, "E_FRI_APPLY_EXPIRE");
    private String __T = new String();
    private int __value;

    /**
     * Slot and code differ by one here, e.g. E_FRI_AGREE sits in slot 1 but carries code 2.
     */
    private EFriendApply(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Matches on the code, not the slot, so convert(0) returns null and convert(4) returns
     * E_FRI_APPLY_EXPIRE.
     */
    public static EFriendApply convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static EFriendApply convert(String val) {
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

    /**
     * Returns the name given at construction, which is the text convert(String) expects.
     */
    public String toString() {
        return this.__T;
    }
}
