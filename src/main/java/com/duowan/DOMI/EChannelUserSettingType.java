/*
 * An int-backed enumeration with ECUST_BAN_IM = 0 and ECUST_BAN_MIC = 1, each storing itself in a
 * static table when constructed. convert looks a constant up by int value or by name through a
 * linear scan of that table and returns null when nothing matches, so callers must check for null.
 */
package com.duowan.DOMI;

public  final class EChannelUserSettingType
{
    // must be initialized before the constants below register themselves
    private  static EChannelUserSettingType[] __values = new EChannelUserSettingType[2];

    public final static int _ECUST_BAN_IM = 0;
    /**
     * The value doubles as the table index, so value 0 occupies slot 0 and value 1 occupies slot
     * 1.
     */
    public final static EChannelUserSettingType ECUST_BAN_IM = new  EChannelUserSettingType(_ECUST_BAN_IM,_ECUST_BAN_IM,"ECUST_BAN_IM");
    public final static int _ECUST_BAN_MIC = 1;
    public final static EChannelUserSettingType ECUST_BAN_MIC = new  EChannelUserSettingType(_ECUST_BAN_MIC,_ECUST_BAN_MIC,"ECUST_BAN_MIC");

    public final int value()
    {
        return __value;
    }

    /**
     * For example, convert(1) returns ECUST_BAN_MIC, while convert(-1) checks both slots and
     * returns null.
     */
    public final static EChannelUserSettingType convert(int val)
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

    public final static EChannelUserSettingType convert(String val)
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
     * A new constant would need a larger table, since the index must stay below the array size of
     * 2.
     */
    private  EChannelUserSettingType(int index,int val,String s)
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
