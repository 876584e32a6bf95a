/*
 * Represents two sort orders as fixed instances, each pairing an int code with its constant name.
 * The convert methods map a code or a name back to the shared instance, and value() and toString()
 * read the pair out. The values table is declared before the constants because each constructor
 * registers itself in it during static initialization.
 */
package com.duowan.DOMI;

public final class EOrder {
    private int value;

    private String name = new String();

    public static final int _EO_ASC = 0;

    public static final int _EO_DESC = 1;

    private EOrder(int index, int n, String str) {
        name = str;
        value = n;
        values[index] = this;
    }

    public static EOrder convert(int n) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == n) {
                return values[i];
            }
        }
        return null;
    }

    public static EOrder convert(String str) {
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

    private static EOrder[] values = new EOrder[2];

    public static final EOrder EO_ASC = new EOrder(0, _EO_ASC, "EO_ASC");

    public static final EOrder EO_DESC = new EOrder(1, _EO_DESC, "EO_DESC");

}
