/*
 * Represents two system-message kinds, codes 0 and 1, as shared instances. The convert methods
 * find an instance by code or by name in the values table, which construction fills.
 */
package com.duowan.DOMI;

public final class ESysMsgType {
    private int value;

    private String name = new String();

    public static final int _ESMT_NORMAL = 0;

    public static final int _ESMT_SMS = 1;

    private ESysMsgType(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static ESysMsgType convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * A null or unknown name, such as "ESMT_EMAIL", returns null, because toString() of every
     * stored instance is non-null.
     */
    public static ESysMsgType convert(String str) {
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

    private static ESysMsgType[] values = new ESysMsgType[2];

    public static final ESysMsgType ESMT_NORMAL = new ESysMsgType(0, _ESMT_NORMAL, "ESMT_NORMAL");

    public static final ESysMsgType ESMT_SMS = new ESysMsgType(1, _ESMT_SMS, "ESMT_SMS");

}
