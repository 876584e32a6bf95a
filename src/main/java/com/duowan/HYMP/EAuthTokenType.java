/*
 * Enum-like set of authentication token kinds. Each instance pairs a wire value with its constant
 * name and registers itself in a static table at its own position. The two convert overloads map a
 * wire value or a name back to an instance by a linear scan and return null when nothing matches.
 * Position and value are independent: OVERSEAS_UDB sits at index 4 but carries value 10.
 */
package com.duowan.HYMP;

public final class EAuthTokenType
{
    public static final int _UDB_TOKEN = 0;

    public static final int _UDB_OTP = 1;

    public static final int _HUYA_UDB = 2;

    public static final int _HUYA_UDB_HYBIRD = 3;

    public static final int _OVERSEAS_UDB = 10;

    // must be initialized before the instances below, which register themselves here
    private static EAuthTokenType[] __values = new EAuthTokenType[5];

    public static final EAuthTokenType UDB_TOKEN = new EAuthTokenType(0, _UDB_TOKEN, "UDB_TOKEN");

    public static final EAuthTokenType UDB_OTP = new EAuthTokenType(1, _UDB_OTP, "UDB_OTP");

    public static final EAuthTokenType HUYA_UDB = new EAuthTokenType(2, _HUYA_UDB, "HUYA_UDB");

    public static final EAuthTokenType HUYA_UDB_HYBIRD = new EAuthTokenType(3, _HUYA_UDB_HYBIRD, "HUYA_UDB_HYBIRD");

    public static final EAuthTokenType OVERSEAS_UDB = new EAuthTokenType(4, _OVERSEAS_UDB, "OVERSEAS_UDB");

    public int value()
    {
        return __value;
    }

    /**
     * Scans all five entries; for example convert(10) returns OVERSEAS_UDB, while convert(4)
     * matches nothing and returns null.
     */
    public static EAuthTokenType convert(int value)
    {
        for(int i = 0; i < __values.length; i ++)
        {
            if(__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name; a null name matches nothing and returns
     * null.
     */
    public static EAuthTokenType convert(String name)
    {
        for(int i = 0; i < __values.length; i ++)
        {
            if(__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * The indices must cover 0 to 4, each used once, because both convert methods dereference
     * every slot of __values.
     */
    private EAuthTokenType(int index, int value, String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T = null;

    private int __value;
}
