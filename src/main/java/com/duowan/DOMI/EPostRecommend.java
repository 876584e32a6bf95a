/*
 * Models a two-state recommended flag as fixed instances with codes 0 and 1. The convert methods
 * look an instance up by code or by name in the values table, which the constructor fills.
 */
package com.duowan.DOMI;

public final class EPostRecommend {
    private int value;

    private String name = new String();

    public static final int _EPR_NOT_REC = 0;

    public static final int _EPR_IS_REC = 1;

    private EPostRecommend(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static EPostRecommend convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * The name comparison is exact and case-sensitive. "epr_is_rec" or a null argument returns
     * null, because equals never matches either of them.
     */
    public static EPostRecommend convert(String str) {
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

    private static EPostRecommend[] values = new EPostRecommend[2];

    public static final EPostRecommend EPR_NOT_REC = new EPostRecommend(0, _EPR_NOT_REC, "EPR_NOT_REC");

    public static final EPostRecommend EPR_IS_REC = new EPostRecommend(1, _EPR_IS_REC, "EPR_IS_REC");

}
