// Stand-in for the maker's JCE library (com.duowan.taf.jce), written from its callers: the field
// comparisons and hashes that the generated structs' equals, hashCode and compareTo use.
package com.duowan.taf.jce;

import java.util.Arrays;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /** Null-safe; arrays are compared element by element. */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
        }
        return a.equals(b);
    }

    public static int hashCode(boolean b) {
        return b ? 1231 : 1237;
    }

    public static int hashCode(long l) {
        return (int) (l ^ (l >>> 32));
    }

    public static int hashCode(float f) {
        return Float.floatToIntBits(f);
    }

    public static int hashCode(double d) {
        return hashCode(Double.doubleToLongBits(d));
    }

    /** Null-safe; arrays hash by their elements. */
    public static int hashCode(Object o) {
        if (o == null) {
            return 0;
        }
        if (o.getClass().isArray()) {
            return Arrays.deepHashCode(new Object[]{o});
        }
        return o.hashCode();
    }

    public static int compareTo(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
