/*
 * Lists six network-link states as constants with codes 0, 2 to 5 and 100, each with its name, and
 * converts a code or name back to its constant.
 */
package com.duowan.DOMI;

public final class ENetLinkStatus {
    public static final int _ENS_0G = 0;
    public static final int _ENS_2G = 2;
    public static final int _ENS_3G = 3;
    public static final int _ENS_4G = 4;
    public static final int _ENS_5G = 5;
    public static final int _ENS_WIFI = 100;
    /**
     * Declared before the six constants so their constructors can register themselves; slot and
     * code agree only for ENS_0G.
     */
    private static ENetLinkStatus[] __values = new ENetLinkStatus[6];
    public static final ENetLinkStatus ENS_0G = new ENetLinkStatus(0, 0, "ENS_0G");
    public static final ENetLinkStatus ENS_2G = new ENetLinkStatus(1, 2, "ENS_2G");
    public static final ENetLinkStatus ENS_3G = new ENetLinkStatus(2, 3, "ENS_3G");
    public static final ENetLinkStatus ENS_4G = new ENetLinkStatus(3, 4, "ENS_4G");
    public static final ENetLinkStatus ENS_5G = new ENetLinkStatus(4, 5, "ENS_5G");
    public static final ENetLinkStatus ENS_WIFI = new ENetLinkStatus(5, 100, "ENS_WIFI");
    private String __T = new String();
    private int __value;

    private ENetLinkStatus(int index, int iValue, String sValue) {
        this.__T = sValue;
        this.__value = iValue;
        __values[index] = this;
    }

    /**
     * Walks slots 0 to 5 comparing codes; convert(1) and convert(6) return null, while
     * convert(100) reaches slot 5 and returns ENS_WIFI.
     */
    public static ENetLinkStatus convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public static ENetLinkStatus convert(String val) {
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
     * Returns the name stored at construction, e.g. "ENS_WIFI", the same text convert(String)
     * matches.
     */
    public String toString() {
        return this.__T;
    }
}
