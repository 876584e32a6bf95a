/*
 * An int-backed enumeration with two constants, EAM_Normal = 0 and EAM_Invitation = 1, each of
 * which registers itself in a static table when constructed. convert maps an int value or a name
 * string back to its constant by a linear scan of that table and returns null when nothing
 * matches.
 */
package com.duowan.DOMI;

public  final class EAudioMode
{
    // must be initialized before the constants below register themselves
    private  static EAudioMode[] __values = new EAudioMode[2];

    public final static int _EAM_Normal = 0;
    /**
     * The int value also serves as the table index here, so each constant lands in the slot
     * matching its value.
     */
    public final static EAudioMode EAM_Normal = new  EAudioMode(_EAM_Normal,_EAM_Normal,"EAM_Normal");
    public final static int _EAM_Invitation = 1;
    public final static EAudioMode EAM_Invitation = new  EAudioMode(_EAM_Invitation,_EAM_Invitation,"EAM_Invitation");

    public final int value()
    {
        return __value;
    }

    /**
     * For example, convert(1) returns EAM_Invitation, while convert(2) checks both slots and
     * returns null.
     */
    public final static EAudioMode convert(int val)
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

    public final static EAudioMode convert(String val)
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
     * The index chooses the table slot and must be below the array size of 2, or class
     * initialization fails.
     */
    private  EAudioMode(int index,int val,String s)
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
