/*
 * An int-backed enumeration of three constants, EAT_TEXT = 0, EAT_AUDIO = 1 and EAT_DYNAMIC = 3,
 * each storing itself in a static table by index when constructed. Table index and value are
 * separate, so convert searches by value or by name rather than indexing, and returns null when
 * nothing matches.
 */
package com.duowan.DOMI;

public  final class EAudioType
{
    // must be initialized before the constants below register themselves
    private  static EAudioType[] __values = new EAudioType[3];

    public final static int _EAT_TEXT = 0;
    public final static EAudioType EAT_TEXT = new  EAudioType(0,_EAT_TEXT,"EAT_TEXT");
    public final static int _EAT_AUDIO = 1;
    public final static EAudioType EAT_AUDIO = new  EAudioType(1,_EAT_AUDIO,"EAT_AUDIO");
    public final static int _EAT_DYNAMIC = 3;
    /**
     * Here the slot is 2 but the value is 3, so value() must never be used as an array index.
     * convert(3) returns EAT_DYNAMIC, while convert(2) returns null.
     */
    public final static EAudioType EAT_DYNAMIC = new  EAudioType(2,_EAT_DYNAMIC,"EAT_DYNAMIC");

    public final int value()
    {
        return __value;
    }

    /**
     * This is a linear scan of all three slots comparing value(), so the cost stays fixed at three
     * checks.
     */
    public final static EAudioType convert(int val)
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

    public final static EAudioType convert(String val)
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
     * The index must be below 3, the table size, or class initialization fails.
     */
    private  EAudioType(int index,int val,String s)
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
