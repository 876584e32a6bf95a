/*
 * Enum-like set of push application IDs, with wire values 1 to 4 stored at table positions 0 to 3.
 * Each instance records its value and constant name and registers itself in the static table when
 * it is constructed. The two convert methods look an instance up by value or by name through a
 * linear scan and return null on a miss.
 */
package com.duowan.HYMP;

public final class ECommonPushAppId
{
    public static final int _ECommonPushAppId_Live = 1;

    public static final int _ECommonPushAppId_Asst = 2;

    public static final int _ECommonPushAppId_Game = 3;

    public static final int _ECommonPushAppId_Lico = 4;

    // must be initialized before the instances below, which register themselves here
    private static ECommonPushAppId[] __values = new ECommonPushAppId[4];

    public static final ECommonPushAppId ECommonPushAppId_Live = new ECommonPushAppId(0, _ECommonPushAppId_Live, "ECommonPushAppId_Live");

    public static final ECommonPushAppId ECommonPushAppId_Asst = new ECommonPushAppId(1, _ECommonPushAppId_Asst, "ECommonPushAppId_Asst");

    public static final ECommonPushAppId ECommonPushAppId_Game = new ECommonPushAppId(2, _ECommonPushAppId_Game, "ECommonPushAppId_Game");

    public static final ECommonPushAppId ECommonPushAppId_Lico = new ECommonPushAppId(3, _ECommonPushAppId_Lico, "ECommonPushAppId_Lico");

    public int value()
    {
        return __value;
    }

    /**
     * Compares wire values, not positions; for example convert(1) returns ECommonPushAppId_Live,
     * while convert(0) finds no match and returns null.
     */
    public static ECommonPushAppId convert(int value)
    {
        for(int i = 0; i < __values.length; i ++)
        {
            if(__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Needs the full constant name, such as ECommonPushAppId_Game, matched case-sensitively; an
     * unknown or null name returns null.
     */
    public static ECommonPushAppId convert(String name)
    {
        for(int i = 0; i < __values.length; i ++)
        {
            if(__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    /**
     * Returns the constant name, which convert(String) also uses for matching.
     */
    public String toString()
    {
        return __T;
    }

    /**
     * The index must fall in 0 to 3 and be unique, because the convert loops read every slot of
     * the four-element table.
     */
    private ECommonPushAppId(int index, int value, String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T = null;

    private int __value;
}
