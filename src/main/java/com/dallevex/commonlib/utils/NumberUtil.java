package com.dallevex.commonlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short display of large counts.
 */
public class NumberUtil {

    private static final long TEN_THOUSAND = 10000L;

    private NumberUtil() {
    }

    /**
     * Counts below 10000 as they are; larger ones in units of ten thousand with one decimal,
     * rounded down and without a trailing ".0": 9999 gives "9999", 12345 gives "1.2w", 20000
     * gives "2w".
     */
    public static String formatNumberToWan(long number) {
        if (Math.abs(number) < TEN_THOUSAND) {
            return String.valueOf(number);
        }
        BigDecimal wan = new BigDecimal(number).divide(new BigDecimal(TEN_THOUSAND), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "w";
    }
}
