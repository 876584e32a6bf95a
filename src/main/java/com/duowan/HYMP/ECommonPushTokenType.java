/*
 * Defines a fixed set of push token channel types as shared instances, each pairing a wire number
 * with its constant name. Each private constructor call stores its instance into the static
 * `__values` array at a given index. The two `convert` methods scan that array to map a number or
 * an exact name back to the shared instance, and return null when nothing matches. The array index
 * is only a registry slot: it equals the wire number for the first eighteen types, but the Live
 * (10000-based) and Game (30000-based) channels use separate number ranges.
 */
package com.duowan.HYMP;

/**
 * ******************Common Push 推送类型****************************/
public final class ECommonPushTokenType {
    /**
     * Constant name returned by `toString` and matched by `convert(String)`; the constructor
     * always replaces the initial empty string.
     */
    private String __T = new String();
    /**
     * Wire number returned by `value()` and matched by `convert(int)`; it can differ from the
     * array slot passed to the constructor.
     */
    private int __value;
    /**
     * Must stay declared above the constants, because static initializers run in textual order and
     * each constructor writes into this array. Its length of 50 matches the constants' slots 0 to
     * 49. Both `convert` methods read every slot without a null check, so a new constant needs a
     * new unused slot and a matching increase in this length.
     */
    private static ECommonPushTokenType[] __values = new ECommonPushTokenType[50];

    /**
     * In this first block the slot index and the wire number are the same, 0 through 17.
     */
    public static final int _ECommonPushTokenType_IOS = 0;
    /**
     * Constructor arguments are, in order: the registry slot, the wire number and the name; the
     * name string equals the field name, so `convert("ECommonPushTokenType_IOS")` finds this
     * instance.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_IOS = new ECommonPushTokenType(0, _ECommonPushTokenType_IOS, "ECommonPushTokenType_IOS");

    public static final int _ECommonPushTokenType_YYPUSH = 1;
    public static final ECommonPushTokenType ECommonPushTokenType_YYPUSH = new ECommonPushTokenType(1, _ECommonPushTokenType_YYPUSH, "ECommonPushTokenType_YYPUSH");

    public static final int _ECommonPushTokenType_HUAWEI = 2;
    public static final ECommonPushTokenType ECommonPushTokenType_HUAWEI = new ECommonPushTokenType(2, _ECommonPushTokenType_HUAWEI, "ECommonPushTokenType_HUAWEI");

    public static final int _ECommonPushTokenType_UMENG = 3;
    public static final ECommonPushTokenType ECommonPushTokenType_UMENG = new ECommonPushTokenType(3, _ECommonPushTokenType_UMENG, "ECommonPushTokenType_UMENG");

    public static final int _ECommonPushTokenType_MIX = 4;
    public static final ECommonPushTokenType ECommonPushTokenType_MIX = new ECommonPushTokenType(4, _ECommonPushTokenType_MIX, "ECommonPushTokenType_MIX");

    public static final int _ECommonPushTokenType_GETUI = 5;
    public static final ECommonPushTokenType ECommonPushTokenType_GETUI = new ECommonPushTokenType(5, _ECommonPushTokenType_GETUI, "ECommonPushTokenType_GETUI");

    public static final int _ECommonPushTokenType_OPPO = 6;
    public static final ECommonPushTokenType ECommonPushTokenType_OPPO = new ECommonPushTokenType(6, _ECommonPushTokenType_OPPO, "ECommonPushTokenType_OPPO");

    public static final int _ECommonPushTokenType_MEIZU = 7;
    public static final ECommonPushTokenType ECommonPushTokenType_MEIZU = new ECommonPushTokenType(7, _ECommonPushTokenType_MEIZU, "ECommonPushTokenType_MEIZU");

    public static final int _ECommonPushTokenType_XIAOMI = 8;
    public static final ECommonPushTokenType ECommonPushTokenType_XIAOMI = new ECommonPushTokenType(8, _ECommonPushTokenType_XIAOMI, "ECommonPushTokenType_XIAOMI");

    public static final int _ECommonPushTokenType_JIGUANG = 9;
    public static final ECommonPushTokenType ECommonPushTokenType_JIGUANG = new ECommonPushTokenType(9, _ECommonPushTokenType_JIGUANG, "ECommonPushTokenType_JIGUANG");

    public static final int _ECommonPushTokenType_YYPUSH_XIAOMI = 10;
    public static final ECommonPushTokenType ECommonPushTokenType_YYPUSH_XIAOMI = new ECommonPushTokenType(10, _ECommonPushTokenType_YYPUSH_XIAOMI, "ECommonPushTokenType_YYPUSH_XIAOMI");

    public static final int _ECommonPushTokenType_WECHAT_OPENID = 11;
    public static final ECommonPushTokenType ECommonPushTokenType_WECHAT_OPENID = new ECommonPushTokenType(11, _ECommonPushTokenType_WECHAT_OPENID, "ECommonPushTokenType_WECHAT_OPENID");

    public static final int _ECommonPushTokenType_VIVO = 12;
    public static final ECommonPushTokenType ECommonPushTokenType_VIVO = new ECommonPushTokenType(12, _ECommonPushTokenType_VIVO, "ECommonPushTokenType_VIVO");

    public static final int _ECommonPushTokenType_SESSION = 13;
    public static final ECommonPushTokenType ECommonPushTokenType_SESSION = new ECommonPushTokenType(13, _ECommonPushTokenType_SESSION, "ECommonPushTokenType_SESSION");

    public static final int _ECommonPushTokenType_IPAD = 14;
    public static final ECommonPushTokenType ECommonPushTokenType_IPAD = new ECommonPushTokenType(14, _ECommonPushTokenType_IPAD, "ECommonPushTokenType_IPAD");

    public static final int _ECommonPushTokenType_APNS_STORE = 15;
    public static final ECommonPushTokenType ECommonPushTokenType_APNS_STORE = new ECommonPushTokenType(15, _ECommonPushTokenType_APNS_STORE, "ECommonPushTokenType_APNS_STORE");

    public static final int _ECommonPushTokenType_APNS_ENTERPRISE = 16;
    public static final ECommonPushTokenType ECommonPushTokenType_APNS_ENTERPRISE = new ECommonPushTokenType(16, _ECommonPushTokenType_APNS_ENTERPRISE, "ECommonPushTokenType_APNS_ENTERPRISE");

    public static final int _ECommonPushTokenType_FIREBASE = 17;
    /**
     * Slot 17 with value 17 is the last constant whose slot equals its wire number.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_FIREBASE = new ECommonPushTokenType(17, _ECommonPushTokenType_FIREBASE, "ECommonPushTokenType_FIREBASE");

    // 多包直播私有渠道
    public static final int _ECommonPushTokenType_Live_APNS_STORE = 10 * 1000;
    /**
     * From here slot and value diverge: slot 18 holds value 10000. Live values are 10000 plus an
     * offset, which is 0 or 1 for the APNS entries and 100 times the base code for the other
     * channels.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_Live_APNS_STORE = new ECommonPushTokenType(18, _ECommonPushTokenType_Live_APNS_STORE, "ECommonPushTokenType_Live_APNS_STORE");

    public static final int _ECommonPushTokenType_Live_APNS_STORE_HD = 10 * 1000 + 1;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_APNS_STORE_HD = new ECommonPushTokenType(19, _ECommonPushTokenType_Live_APNS_STORE_HD, "ECommonPushTokenType_Live_APNS_STORE_HD");

    /**
     * Worked case: base YYPUSH is 1, so 10000 + 1 * 100 = 10100.
     */
    public static final int _ECommonPushTokenType_Live_YYPUSH = 10 * 1000 + 100;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_YYPUSH = new ECommonPushTokenType(20, _ECommonPushTokenType_Live_YYPUSH, "ECommonPushTokenType_Live_YYPUSH");

    public static final int _ECommonPushTokenType_Live_HUAWEI = 10 * 1000 + 200;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_HUAWEI = new ECommonPushTokenType(21, _ECommonPushTokenType_Live_HUAWEI, "ECommonPushTokenType_Live_HUAWEI");

    public static final int _ECommonPushTokenType_Live_UMENG = 10 * 1000 + 300;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_UMENG = new ECommonPushTokenType(22, _ECommonPushTokenType_Live_UMENG, "ECommonPushTokenType_Live_UMENG");

    public static final int _ECommonPushTokenType_Live_MIX = 10 * 1000 + 400;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_MIX = new ECommonPushTokenType(23, _ECommonPushTokenType_Live_MIX, "ECommonPushTokenType_Live_MIX");

    public static final int _ECommonPushTokenType_Live_GETUI = 10 * 1000 + 500;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_GETUI = new ECommonPushTokenType(24, _ECommonPushTokenType_Live_GETUI, "ECommonPushTokenType_Live_GETUI");

    public static final int _ECommonPushTokenType_Live_OPPO = 10 * 1000 + 600;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_OPPO = new ECommonPushTokenType(25, _ECommonPushTokenType_Live_OPPO, "ECommonPushTokenType_Live_OPPO");

    public static final int _ECommonPushTokenType_Live_MEIZU = 10 * 1000 + 700;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_MEIZU = new ECommonPushTokenType(26, _ECommonPushTokenType_Live_MEIZU, "ECommonPushTokenType_Live_MEIZU");

    public static final int _ECommonPushTokenType_Live_XIAOMI = 10 * 1000 + 800;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_XIAOMI = new ECommonPushTokenType(27, _ECommonPushTokenType_Live_XIAOMI, "ECommonPushTokenType_Live_XIAOMI");

    public static final int _ECommonPushTokenType_Live_JIGUANG = 10 * 1000 + 900;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_JIGUANG = new ECommonPushTokenType(28, _ECommonPushTokenType_Live_JIGUANG, "ECommonPushTokenType_Live_JIGUANG");

    /**
     * Base YYPUSH_XIAOMI is 10, so the offset is 1000 and the value is 11000.
     */
    public static final int _ECommonPushTokenType_Live_YYPUSH_XIAOMI = 10 * 1000 + 1000;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_YYPUSH_XIAOMI = new ECommonPushTokenType(29, _ECommonPushTokenType_Live_YYPUSH_XIAOMI, "ECommonPushTokenType_Live_YYPUSH_XIAOMI");

    public static final int _ECommonPushTokenType_Live_WECHAT_OPENID = 10 * 1000 + 1100;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_WECHAT_OPENID = new ECommonPushTokenType(30, _ECommonPushTokenType_Live_WECHAT_OPENID, "ECommonPushTokenType_Live_WECHAT_OPENID");

    public static final int _ECommonPushTokenType_Live_VIVO = 10 * 1000 + 1200;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_VIVO = new ECommonPushTokenType(31, _ECommonPushTokenType_Live_VIVO, "ECommonPushTokenType_Live_VIVO");

    public static final int _ECommonPushTokenType_Live_SESSION = 10 * 1000 + 1300;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_SESSION = new ECommonPushTokenType(32, _ECommonPushTokenType_Live_SESSION, "ECommonPushTokenType_Live_SESSION");

    /**
     * Base IPAD is 14, giving 11400, the highest Live value; it stays well below 30000, so the
     * Live and Game ranges cannot overlap.
     */
    public static final int _ECommonPushTokenType_Live_IPAD = 10 * 1000 + 1400;
    public static final ECommonPushTokenType ECommonPushTokenType_Live_IPAD = new ECommonPushTokenType(33, _ECommonPushTokenType_Live_IPAD, "ECommonPushTokenType_Live_IPAD");

    //     多包游戏私有渠道
    public static final int _ECommonPushTokenType_Game_APNS_STORE = 30 * 1000;
    /**
     * Game values repeat the Live offsets on a base of 30000, starting at slot 34.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_Game_APNS_STORE = new ECommonPushTokenType(34, _ECommonPushTokenType_Game_APNS_STORE, "ECommonPushTokenType_Game_APNS_STORE");

    public static final int _ECommonPushTokenType_Game_APNS_ENTERPRISE = 30 * 1000 + 1;
    /**
     * Offset +1 means APNS_ENTERPRISE here but APNS_STORE_HD in the Live block, so an offset alone
     * does not identify a channel across blocks.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_Game_APNS_ENTERPRISE = new ECommonPushTokenType(35, _ECommonPushTokenType_Game_APNS_ENTERPRISE, "ECommonPushTokenType_Game_APNS_ENTERPRISE");

    public static final int _ECommonPushTokenType_Game_YYPUSH = 30 * 1000 + 100;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_YYPUSH = new ECommonPushTokenType(36, _ECommonPushTokenType_Game_YYPUSH, "ECommonPushTokenType_Game_YYPUSH");

    public static final int _ECommonPushTokenType_Game_HUAWEI = 30 * 1000 + 200;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_HUAWEI = new ECommonPushTokenType(37, _ECommonPushTokenType_Game_HUAWEI, "ECommonPushTokenType_Game_HUAWEI");

    public static final int _ECommonPushTokenType_Game_UMENG = 30 * 1000 + 300;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_UMENG = new ECommonPushTokenType(38, _ECommonPushTokenType_Game_UMENG, "ECommonPushTokenType_Game_UMENG");

    public static final int _ECommonPushTokenType_Game_MIX = 30 * 1000 + 400;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_MIX = new ECommonPushTokenType(39, _ECommonPushTokenType_Game_MIX, "ECommonPushTokenType_Game_MIX");

    public static final int _ECommonPushTokenType_Game_GETUI = 30 * 1000 + 500;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_GETUI = new ECommonPushTokenType(40, _ECommonPushTokenType_Game_GETUI, "ECommonPushTokenType_Game_GETUI");

    public static final int _ECommonPushTokenType_Game_OPPO = 30 * 1000 + 600;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_OPPO = new ECommonPushTokenType(41, _ECommonPushTokenType_Game_OPPO, "ECommonPushTokenType_Game_OPPO");

    public static final int _ECommonPushTokenType_Game_MEIZU = 30 * 1000 + 700;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_MEIZU = new ECommonPushTokenType(42, _ECommonPushTokenType_Game_MEIZU, "ECommonPushTokenType_Game_MEIZU");

    public static final int _ECommonPushTokenType_Game_XIAOMI = 30 * 1000 + 800;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_XIAOMI = new ECommonPushTokenType(43, _ECommonPushTokenType_Game_XIAOMI, "ECommonPushTokenType_Game_XIAOMI");

    public static final int _ECommonPushTokenType_Game_JIGUANG = 30 * 1000 + 900;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_JIGUANG = new ECommonPushTokenType(44, _ECommonPushTokenType_Game_JIGUANG, "ECommonPushTokenType_Game_JIGUANG");

    public static final int _ECommonPushTokenType_Game_YYPUSH_XIAOMI = 30 * 1000 + 1000;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_YYPUSH_XIAOMI = new ECommonPushTokenType(45, _ECommonPushTokenType_Game_YYPUSH_XIAOMI, "ECommonPushTokenType_Game_YYPUSH_XIAOMI");

    public static final int _ECommonPushTokenType_Game_WECHAT_OPENID = 30 * 1000 + 1100;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_WECHAT_OPENID = new ECommonPushTokenType(46, _ECommonPushTokenType_Game_WECHAT_OPENID, "ECommonPushTokenType_Game_WECHAT_OPENID");

    public static final int _ECommonPushTokenType_Game_VIVO = 30 * 1000 + 1200;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_VIVO = new ECommonPushTokenType(47, _ECommonPushTokenType_Game_VIVO, "ECommonPushTokenType_Game_VIVO");

    public static final int _ECommonPushTokenType_Game_SESSION = 30 * 1000 + 1300;
    public static final ECommonPushTokenType ECommonPushTokenType_Game_SESSION = new ECommonPushTokenType(48, _ECommonPushTokenType_Game_SESSION, "ECommonPushTokenType_Game_SESSION");

    public static final int _ECommonPushTokenType_Game_IPAD = 30 * 1000 + 1400;
    /**
     * Slot 49 is the last index, so with this constant every slot of the 50-length array is
     * filled.
     */
    public static final ECommonPushTokenType ECommonPushTokenType_Game_IPAD = new ECommonPushTokenType(49, _ECommonPushTokenType_Game_IPAD, "ECommonPushTokenType_Game_IPAD");

    /**
     * Returns the constant name rather than the number; `convert(String)` reverses this.
     */
    public String toString() {
        return __T;
    }

    /**
     * Returns the wire number, not the registry slot; `convert(int)` reverses this.
     */
    public int value() {
        return __value;
    }

    /**
     * Scans the slots in index order and returns the instance with the requested wire number.
     * Every constant in the array has a different number, so at most one matches. For example,
     * `convert(10001)` returns Live_APNS_STORE_HD, but `convert(18)` returns null because 18 is a
     * slot index, not a wire number.
     */
    public static ECommonPushTokenType convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        // An unknown number gives null rather than an exception, so callers must check the result.
        return null;
    }

    /**
     * Uses exact, case-sensitive `String.equals` against each name. A null argument matches
     * nothing and returns null.
     */
    public static ECommonPushTokenType convert(String value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(value))
                return __values[i];
        }
        return null;
    }

    /**
     * Being private, this constructor can only be called by the constants above. Every lookup
     * therefore returns one of those shared instances, and they can be compared with `==`.
     */
    private ECommonPushTokenType(int index, int value, String desc) {
        __T = desc;
        __value = value;
        // The slot is written without checking whether it is already taken. If two constants
        // shared an index, the later one would overwrite the earlier, and `convert` could no
        // longer return the earlier one.
        __values[index] = this;
    }

}
