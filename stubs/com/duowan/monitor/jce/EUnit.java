// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: the unit of
// a metric's value, in the shape of a JCE enum.
package com.duowan.monitor.jce;

public final class EUnit {
    public static final int _EUnit_Count = 1;
    public static final EUnit EUnit_Count = new EUnit(_EUnit_Count, "EUnit_Count");

    private final int mValue;
    private final String mName;

    private EUnit(int value, String name) {
        mValue = value;
        mName = name;
    }

    public int value() {
        return mValue;
    }

    @Override
    public String toString() {
        return mName;
    }
}
