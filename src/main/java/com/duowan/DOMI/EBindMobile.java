/*
 * An int-backed enumeration with EBM_NO = 0 and EBM_YES = 1, each registered in a static table at
 * construction. convert finds a constant by int value or by the name that toString returns, with a
 * linear scan that yields null when no constant matches.
 */
package com.duowan.DOMI;

public  final class EBindMobile
{
    // must be initialized before the constants below register themselves
    private  static EBindMobile[] __values = new EBindMobile[2];

    public final static int _EBM_NO = 0;
    /**
     * The value doubles as the table index, so slot 0 holds EBM_NO and slot 1 holds EBM_YES.
     */
    public final static EBindMobile EBM_NO = new  EBindMobile(_EBM_NO,_EBM_NO,"EBM_NO");
    public final static int _EBM_YES = 1;
    public final static EBindMobile EBM_YES = new  EBindMobile(_EBM_YES,_EBM_YES,"EBM_YES");

    public final int value()
    {
        return __value;
    }

    public final static EBindMobile convert(int val)
    {
        for(int i = 0; i < __values.length; i++)
        {
            if (__values[i].value() == val)
            {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * The match is exact and case-sensitive on the name, so convert("EBM_YES") finds a constant
     * but convert("ebm_yes") returns null.
     */
    public final static EBindMobile convert(String val)
    {
        for(int i = 0; i < __values.length; i++)
        {
            if (__values[i].toString().equals(val))
            {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * The index must be below the table size of 2.
     */
    private  EBindMobile(int index,int val,String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    @Override
    public final String toString()
    {
        return __T;
    }

    private  int __value;
    private  String __T = new String();
}
