/*
 * Enumerates registration origins as eleven fixed instances, each holding an int code and its
 * constant name. Construction stores each instance in the values table, and the convert methods
 * search that table by code or by name, returning null when nothing matches.
 */
package com.duowan.DOMI;

public final class ERegOrigin {
    private int value;

    private String name = new String();

    public static final int _ERO_ANONYMITY = 0;

    public static final int _ERO_PHONE = 1;

    public static final int _ERO_EMAIL = 2;

    public static final int _ERO_HUYA = 3;

    public static final int _ERO_WeChat = 4;

    public static final int _ERO_QQ = 5;

    public static final int _ERO_WeiBo = 6;

    public static final int _ERO_GOOGLE = 7;

    public static final int _ERO_FACEBOOK = 8;

    public static final int _ERO_TWITTER = 9;

    /**
     * Code 100 sits in slot 10, so codes 10 through 99 have no member and convert returns null for
     * them.
     */
    public static final int _ERO_EXCEPTION = 100;

    private ERegOrigin(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    /**
     * Returns on the first match. convert(100) scans all eleven slots and matches only at the last
     * one, ERO_EXCEPTION.
     */
    public static ERegOrigin convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Names keep their mixed case, so "ERO_WeChat" matches but "ERO_WECHAT" returns null.
     */
    public static ERegOrigin convert(String str) {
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
     * The length of 11 must equal the number of constants below. Every slot from 0 to 10 must be
     * filled, or a search that reaches an empty slot throws NullPointerException.
     */
    private static ERegOrigin[] values = new ERegOrigin[11];

    public static final ERegOrigin ERO_ANONYMITY = new ERegOrigin(0, _ERO_ANONYMITY, "ERO_ANONYMITY");

    public static final ERegOrigin ERO_PHONE = new ERegOrigin(1, _ERO_PHONE, "ERO_PHONE");

    public static final ERegOrigin ERO_EMAIL = new ERegOrigin(2, _ERO_EMAIL, "ERO_EMAIL");

    public static final ERegOrigin ERO_HUYA = new ERegOrigin(3, _ERO_HUYA, "ERO_HUYA");

    public static final ERegOrigin ERO_WeChat = new ERegOrigin(4, _ERO_WeChat, "ERO_WeChat");

    public static final ERegOrigin ERO_QQ = new ERegOrigin(5, _ERO_QQ, "ERO_QQ");

    public static final ERegOrigin ERO_WeiBo = new ERegOrigin(6, _ERO_WeiBo, "ERO_WeiBo");

    public static final ERegOrigin ERO_GOOGLE = new ERegOrigin(7, _ERO_GOOGLE, "ERO_GOOGLE");

    public static final ERegOrigin ERO_FACEBOOK = new ERegOrigin(8, _ERO_FACEBOOK, "ERO_FACEBOOK");

    public static final ERegOrigin ERO_TWITTER = new ERegOrigin(9, _ERO_TWITTER, "ERO_TWITTER");

    public static final ERegOrigin ERO_EXCEPTION = new ERegOrigin(10, _ERO_EXCEPTION, "ERO_EXCEPTION");

}
