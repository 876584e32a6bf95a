/*
 * Gives each of 17 int codes one named DOMIINTAPPID instance, so callers can go between the int
 * code, the instance and its name string. The private constructor stores every instance in the
 * static values array at its given index, and both convert methods scan that array from index 0
 * upward. The int fields are compile-time constants that can serve as switch labels, while the
 * instance fields wrap the same numbers, so both sets must change together.
 */
package com.duowan.DOMI;

public final class DOMIINTAPPID
{
      public static final int _AUTH_IMG_USER_AVATAR = 61000;
      public static final int _AUTH_IMG_ROOM_AVATAR = 61001;
      public static final int _AUTH_IMG_ROOM_TALK = 61002;
      public static final int _AUTH_IMG_PRIVATE_LETTER = 61003;
      public static final int _AUTH_IMG_POST = 61004;
      public static final int _AUTH_IMG_POST_COMMENT = 61005;
      public static final int _AUTH_TXT_USER_NICK = 62000;
      public static final int _AUTH_TXT_ROOM_NICK = 62001;
      public static final int _AUTH_TXT_ROOM_TALK = 62002;
      public static final int _AUTH_TXT_PRIVATE_LETTER = 62003;
      public static final int _AUTH_TXT_POST = 62004;
      public static final int _AUTH_TXT_POST_COMMENT = 62005;
      public static final int _AUTH_VIDEO_PRIVATE_LETTER = 64001;
      public static final int _AUTH_VIDEO_ROOM_TALK = 64002;
      public static final int _AUTH_VIDEO_POST = 64003;
      public static final int _AUTH_VIDEO_POST_COMMENT = 64004;
      public static final int _AUTH_AUDIO_TALK = 64000;
      // Must be initialized before the instances below, whose constructor registers into it
      private static DOMIINTAPPID[] values = new DOMIINTAPPID[17];
      /**
       * The first argument is the slot in values, not the code; indices must run 0 to 16 once
       * each, since 17 or more throws during class initialization and a skipped slot stays null
       * for convert to dereference.
       */
      public static final DOMIINTAPPID AUTH_IMG_USER_AVATAR = new DOMIINTAPPID(0, _AUTH_IMG_USER_AVATAR, "AUTH_IMG_USER_AVATAR");
      public static final DOMIINTAPPID AUTH_IMG_ROOM_AVATAR = new DOMIINTAPPID(1, _AUTH_IMG_ROOM_AVATAR, "AUTH_IMG_ROOM_AVATAR");
      public static final DOMIINTAPPID AUTH_IMG_ROOM_TALK = new DOMIINTAPPID(2, _AUTH_IMG_ROOM_TALK, "AUTH_IMG_ROOM_TALK");
      public static final DOMIINTAPPID AUTH_IMG_PRIVATE_LETTER = new DOMIINTAPPID(3, _AUTH_IMG_PRIVATE_LETTER, "AUTH_IMG_PRIVATE_LETTER");
      public static final DOMIINTAPPID AUTH_IMG_POST = new DOMIINTAPPID(4, _AUTH_IMG_POST, "AUTH_IMG_POST");
      public static final DOMIINTAPPID AUTH_IMG_POST_COMMENT = new DOMIINTAPPID(5, _AUTH_IMG_POST_COMMENT, "AUTH_IMG_POST_COMMENT");
      public static final DOMIINTAPPID AUTH_TXT_USER_NICK = new DOMIINTAPPID(6, _AUTH_TXT_USER_NICK, "AUTH_TXT_USER_NICK");
      public static final DOMIINTAPPID AUTH_TXT_ROOM_NICK = new DOMIINTAPPID(7, _AUTH_TXT_ROOM_NICK, "AUTH_TXT_ROOM_NICK");
      public static final DOMIINTAPPID AUTH_TXT_ROOM_TALK = new DOMIINTAPPID(8, _AUTH_TXT_ROOM_TALK, "AUTH_TXT_ROOM_TALK");
      public static final DOMIINTAPPID AUTH_TXT_PRIVATE_LETTER = new DOMIINTAPPID(9, _AUTH_TXT_PRIVATE_LETTER, "AUTH_TXT_PRIVATE_LETTER");
      public static final DOMIINTAPPID AUTH_TXT_POST = new DOMIINTAPPID(10, _AUTH_TXT_POST, "AUTH_TXT_POST");
      public static final DOMIINTAPPID AUTH_TXT_POST_COMMENT = new DOMIINTAPPID(11, _AUTH_TXT_POST_COMMENT, "AUTH_TXT_POST_COMMENT");
      public static final DOMIINTAPPID AUTH_VIDEO_PRIVATE_LETTER = new DOMIINTAPPID(12, _AUTH_VIDEO_PRIVATE_LETTER, "AUTH_VIDEO_PRIVATE_LETTER");
      public static final DOMIINTAPPID AUTH_VIDEO_ROOM_TALK = new DOMIINTAPPID(13, _AUTH_VIDEO_ROOM_TALK, "AUTH_VIDEO_ROOM_TALK");
      public static final DOMIINTAPPID AUTH_VIDEO_POST = new DOMIINTAPPID(14, _AUTH_VIDEO_POST, "AUTH_VIDEO_POST");
      public static final DOMIINTAPPID AUTH_VIDEO_POST_COMMENT = new DOMIINTAPPID(15, _AUTH_VIDEO_POST_COMMENT, "AUTH_VIDEO_POST_COMMENT");
      /**
       * Last at index 16 although 64000 is the lowest code in the 64000 block, so convert(64000)
       * checks all 17 slots before matching.
       */
      public static final DOMIINTAPPID AUTH_AUDIO_TALK = new DOMIINTAPPID(16, _AUTH_AUDIO_TALK, "AUTH_AUDIO_TALK");
      
      public int value()
      {
        return this.value;
      }
      
      /**
       * Returns the first instance whose code equals value, else null; codes are unique, so the
       * first match is the only one, e.g. convert(61003) gives AUTH_IMG_PRIVATE_LETTER and
       * convert(63000) gives null.
       */
      public static DOMIINTAPPID convert(int value)
      {
        for (int i = 0; i < values.length; i++)
          if (values[i].value() == value)
            return values[i];
        return null;
      }
      
      /**
       * Exact, case-sensitive match on the name from toString; a null or unknown name matches
       * nothing and returns null, since String.equals(null) is false.
       */
      public static DOMIINTAPPID convert(String name)
      {
        for (int i = 0; i < values.length; i++)
          if (values[i].toString().equals(name))
            return values[i]; 
        return null;
      }
      
      public String toString()
      {
        return this.name;
      }
      
      /**
       * Only the static fields above call this, so each code has exactly one instance and == is
       * enough to compare them.
       */
      private DOMIINTAPPID(int index, int value, String name)
      {
        this.name = name;
        this.value = value;
        values[index] = this;
      }
      
      private String name = new String();
      private int value;
}
