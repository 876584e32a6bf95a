/*
 * Wraps a fixed set of numeric result codes, with 0 as kMRC_OK, in one named DOMIRspCode instance
 * each, so a code can go from number to instance to name and back. The private constructor
 * registers each instance in the static values array at its given index, and convert(int) and
 * convert(String) both scan that array from index 0 upward. The int fields are compile-time
 * constants that can serve as switch labels, while the instance fields wrap the same numbers; both
 * sets must be kept in step when a code is added.
 */
package com.duowan.DOMI;

public final class DOMIRspCode
{
      /**
       * Codes 0 to 15 are the only ones whose number equals their index in values; from
       * kMRC_SYSTEM_ERR on, the two diverge.
       */
      public static final int _kMRC_OK = 0;
      public static final int _kMRC_FAILED = 1;
    
      public static final int _kMRC_UDBTOKEN_ERR = 2;
      public static final int _kMRC_UDBTOKEN_EXPIRED = 3;
      public static final int _kMRC_NOTFOUND = 4;
      public static final int _kMRC_PARAMETER_ERR = 5;
      public static final int _kMRC_REFRESH = 6;
      public static final int _kMRC_HIT_BLACKWORD = 7;
      public static final int _kMRC_UNNECESSARY = 8;
      public static final int _kMRC_EXIST = 9;
      public static final int _kMRC_NAME_SHORT = 10;
      public static final int _kMRC_NAME_LONG = 11;
      public static final int _kMRC_PARAMETER_ILLEGAL = 12;
      public static final int _kMRC_USER_ILLEGAL = 13;
      public static final int _kMRC_ILLEGAL_AVATAR = 14;
      public static final int _kMRC_NEED_UPGRADE = 15;
    
      /**
       * This band starts at 98, leaving 16 to 97 with no instance, so convert(16) returns null
       * even though slot 16 holds an instance.
       */
      public static final int _kMRC_SYSTEM_ERR = 98;
      public static final int _kMRC_UNKNOE_ERR = 99;
      public static final int _kMRC_DB_ERR = 100;
      public static final int _kMRC_REDIS_ERR = 101;
      public static final int _kMRC_DB_FAILED = 102;
    
      public static final int _kMRC_ACCT_USER_NOT_EXIST = 200;
      public static final int _kMRC_ACCT_ILLEGAL_NICK = 201;
      public static final int _kMRC_ACCT_ILLEGAL_AVATAR = 202;
      public static final int _kMRC_ACCT_AVATAR_SHORT = 203;
      public static final int _kMRC_ACCT_GENDER_ERR = 204;
      public static final int _kMRC_MODIFY_NICK_INTERCEPTED = 205;
      public static final int _kMRC_MODIFY_AVATAR_INTERCEPTED = 206;
      public static final int _kMRC_ACCT_LOGOUT = 207;
    
      /**
       * The band starts at 301, so 300 itself has no instance and converts to null.
       */
      public static final int _kMRC_FRI_ALRREADY_FRIEND = 301;
      public static final int _kMRC_FRI_IN_BLACK = 302;
      public static final int _kMRC_FRI_NOT_FRI_RELATION = 303;
      public static final int _kMRC_FRI_NOT_IN_BLACK = 304;
      public static final int _kMRC_FRI_APPLY_EXPIRE = 305;
      public static final int _kMRC_FRI_IN_SELF_BLACK = 306;
      public static final int _kMRC_FRI_REQUEST_EXIST = 307;
    
      /**
       * Codes fill 500 to 511 with no gaps; a number absent from every band, such as 512, has no
       * instance and converts to null.
       */
      public static final int _kMRC_CHANNELNUM_LIMIT = 500;
      public static final int _kMRC_CHANNEL_NOT_EXIST = 501;
      public static final int _kMRC_CHANNEL_ILLEGAL_USER = 502;
      public static final int _kMRC_SHARELINK_ERR = 503;
      public static final int _kMRC_SHARELINK_EXPIRED = 504;
      public static final int _kMRC_TO_CREATOR_NOT_IN_ROOM = 505;
      public static final int _kMRC_CREATOR_MUST_NOT_ANON = 506;
      public static final int _kMRC_CHANNEL_USER_MAX_LIMIT_ERR = 507;
      public static final int _kMRC_CHANNEL_AUDIO_INTERCEPT = 508;
      public static final int _kMRC_IM_INTERCEPT = 509;
      public static final int _kMRC_CHANNELROOM_NOT_EXIST = 510;
      public static final int _kMRC_CHANNEL_USER_BLACKLIST = 511;
    
      public static final int _kMRC_RECALL_TIMEOUT = 600;
      public static final int _kMRC_MSGNUM_LIMIT = 601;
      public static final int _kMRC_TEXT_LONG = 602;
    
      public static final int _kMRC_REPORT_TOO_OFTEN = 700;
    
      public static final int _kMRC_TOPIC_REPEAT = 800;
      /**
       * Spelled with a capital K, unlike its neighbours; convert(String) finds it only as
       * "KMRC_TOPIC_NOT_EXIST", and the lowercase spelling returns null.
       */
      public static final int _KMRC_TOPIC_NOT_EXIST = 801;
      public static final int _kMRC_TOPIC_NUM_LIMIT = 802;
      public static final int _kMRC_POST_TOP_NUM_LIMIT = 803;
      public static final int _kMRC_POST_SHARELINK_EXPIRE = 804;
      public static final int _kMRC_POST_DELETED = 805;
      public static final int _kMRC_COMMENT_BEFORE_JOIN = 806;
      public static final int _kMRC_COMMENT_DELETED = 807;
    
      /**
       * This band jumps to 1001, leaving 808 to 1000 unused.
       */
      public static final int _kMRC_ROOM_NOT_EXIST = 1001;
      public static final int _kMRC_ROOM_EXIT_FAIL = 1002;
      public static final int _kMRC_ROOM_MEMBER_NOT_EXIST = 1003;
      public static final int _kMRC_INVITE_PARTIAL_SUCCESS = 1004;
      public static final int _kMRC_INVITE_ALL_FAIL = 1005;
      public static final int _kMRC_IN_VIDEO_ROOM = 1006;
      public static final int _kMRC_ROOM_END = 1007;
      public static final int _kMRC_ROOM_FULL = 1008;
      public static final int _kMRC_IN_VIDEO_GAME_ROOM = 1009;
    
      /**
       * Sole code in its band and the largest number here, so convert(1101) scans all 70 slots
       * before finding it at index 69.
       */
      public static final int _KMRC_GAME_INFO_ILLEGAL_NICK = 1101;
      
      // Must be initialized before the instances below, whose constructor registers into it
      private static DOMIRspCode[] values = new DOMIRspCode[70];
      /**
       * Indices must cover 0 to 69 exactly once to match the array length of 70; an index past 69
       * fails class initialization with an array bounds error, and a skipped index leaves a null
       * slot that both convert methods would dereference.
       */
      public static final DOMIRspCode kMRC_OK = new DOMIRspCode(0, _kMRC_OK, "kMRC_OK");
      public static final DOMIRspCode kMRC_FAILED = new DOMIRspCode(1, _kMRC_FAILED, "kMRC_FAILED");
      public static final DOMIRspCode kMRC_UDBTOKEN_ERR = new DOMIRspCode(2, _kMRC_UDBTOKEN_ERR, "kMRC_UDBTOKEN_ERR");
      public static final DOMIRspCode kMRC_UDBTOKEN_EXPIRED = new DOMIRspCode(3, _kMRC_UDBTOKEN_EXPIRED, "kMRC_UDBTOKEN_EXPIRED");
      public static final DOMIRspCode kMRC_NOTFOUND = new DOMIRspCode(4, _kMRC_NOTFOUND, "kMRC_NOTFOUND");
      public static final DOMIRspCode kMRC_PARAMETER_ERR = new DOMIRspCode(5, _kMRC_PARAMETER_ERR, "kMRC_PARAMETER_ERR");
      public static final DOMIRspCode kMRC_REFRESH = new DOMIRspCode(6, _kMRC_REFRESH, "kMRC_REFRESH");
      public static final DOMIRspCode kMRC_HIT_BLACKWORD = new DOMIRspCode(7, _kMRC_HIT_BLACKWORD, "kMRC_HIT_BLACKWORD");
      public static final DOMIRspCode kMRC_UNNECESSARY = new DOMIRspCode(8, _kMRC_UNNECESSARY, "kMRC_UNNECESSARY");
      public static final DOMIRspCode kMRC_EXIST = new DOMIRspCode(9, _kMRC_EXIST, "kMRC_EXIST");
      public static final DOMIRspCode kMRC_NAME_SHORT = new DOMIRspCode(10, _kMRC_NAME_SHORT, "kMRC_NAME_SHORT");
      public static final DOMIRspCode kMRC_NAME_LONG = new DOMIRspCode(11, _kMRC_NAME_LONG, "kMRC_NAME_LONG");
      public static final DOMIRspCode kMRC_PARAMETER_ILLEGAL = new DOMIRspCode(12, _kMRC_PARAMETER_ILLEGAL, "kMRC_PARAMETER_ILLEGAL");
      public static final DOMIRspCode kMRC_USER_ILLEGAL = new DOMIRspCode(13, _kMRC_USER_ILLEGAL, "kMRC_USER_ILLEGAL");
      public static final DOMIRspCode kMRC_ILLEGAL_AVATAR = new DOMIRspCode(14, _kMRC_ILLEGAL_AVATAR, "kMRC_ILLEGAL_AVATAR");
      public static final DOMIRspCode kMRC_NEED_UPGRADE = new DOMIRspCode(15, _kMRC_NEED_UPGRADE, "kMRC_NEED_UPGRADE");
      /**
       * Index 16 but code 98: convert(98) compares slots 0 to 15, holding codes 0 to 15, without a
       * match, then returns this instance at slot 16.
       */
      public static final DOMIRspCode kMRC_SYSTEM_ERR = new DOMIRspCode(16, _kMRC_SYSTEM_ERR, "kMRC_SYSTEM_ERR");
      public static final DOMIRspCode kMRC_UNKNOE_ERR = new DOMIRspCode(17, _kMRC_UNKNOE_ERR, "kMRC_UNKNOE_ERR");
      public static final DOMIRspCode kMRC_DB_ERR = new DOMIRspCode(18, _kMRC_DB_ERR, "kMRC_DB_ERR");
      public static final DOMIRspCode kMRC_REDIS_ERR = new DOMIRspCode(19, _kMRC_REDIS_ERR, "kMRC_REDIS_ERR");
      public static final DOMIRspCode kMRC_DB_FAILED = new DOMIRspCode(20, _kMRC_DB_FAILED, "kMRC_DB_FAILED");
      public static final DOMIRspCode kMRC_ACCT_USER_NOT_EXIST = new DOMIRspCode(21, _kMRC_ACCT_USER_NOT_EXIST, "kMRC_ACCT_USER_NOT_EXIST");
      public static final DOMIRspCode kMRC_ACCT_ILLEGAL_NICK = new DOMIRspCode(22, _kMRC_ACCT_ILLEGAL_NICK, "kMRC_ACCT_ILLEGAL_NICK");
      public static final DOMIRspCode kMRC_ACCT_ILLEGAL_AVATAR = new DOMIRspCode(23, _kMRC_ACCT_ILLEGAL_AVATAR, "kMRC_ACCT_ILLEGAL_AVATAR");
      public static final DOMIRspCode kMRC_ACCT_AVATAR_SHORT = new DOMIRspCode(24, _kMRC_ACCT_AVATAR_SHORT, "kMRC_ACCT_AVATAR_SHORT");
      public static final DOMIRspCode kMRC_ACCT_GENDER_ERR = new DOMIRspCode(25, _kMRC_ACCT_GENDER_ERR, "kMRC_ACCT_GENDER_ERR");
      public static final DOMIRspCode kMRC_MODIFY_NICK_INTERCEPTED = new DOMIRspCode(26, _kMRC_MODIFY_NICK_INTERCEPTED, "kMRC_MODIFY_NICK_INTERCEPTED");
      public static final DOMIRspCode kMRC_MODIFY_AVATAR_INTERCEPTED = new DOMIRspCode(27, _kMRC_MODIFY_AVATAR_INTERCEPTED, "kMRC_MODIFY_AVATAR_INTERCEPTED");
      public static final DOMIRspCode kMRC_ACCT_LOGOUT = new DOMIRspCode(28, _kMRC_ACCT_LOGOUT, "kMRC_ACCT_LOGOUT");
      public static final DOMIRspCode kMRC_FRI_ALRREADY_FRIEND = new DOMIRspCode(29, _kMRC_FRI_ALRREADY_FRIEND, "kMRC_FRI_ALRREADY_FRIEND");
      public static final DOMIRspCode kMRC_FRI_IN_BLACK = new DOMIRspCode(30, _kMRC_FRI_IN_BLACK, "kMRC_FRI_IN_BLACK");
      public static final DOMIRspCode kMRC_FRI_NOT_FRI_RELATION = new DOMIRspCode(31, _kMRC_FRI_NOT_FRI_RELATION, "kMRC_FRI_NOT_FRI_RELATION");
      public static final DOMIRspCode kMRC_FRI_NOT_IN_BLACK = new DOMIRspCode(32, _kMRC_FRI_NOT_IN_BLACK, "kMRC_FRI_NOT_IN_BLACK");
      public static final DOMIRspCode kMRC_FRI_APPLY_EXPIRE = new DOMIRspCode(33, _kMRC_FRI_APPLY_EXPIRE, "kMRC_FRI_APPLY_EXPIRE");
      public static final DOMIRspCode kMRC_FRI_IN_SELF_BLACK = new DOMIRspCode(34, _kMRC_FRI_IN_SELF_BLACK, "kMRC_FRI_IN_SELF_BLACK");
      public static final DOMIRspCode kMRC_FRI_REQUEST_EXIST = new DOMIRspCode(35, _kMRC_FRI_REQUEST_EXIST, "kMRC_FRI_REQUEST_EXIST");
      public static final DOMIRspCode kMRC_CHANNELNUM_LIMIT = new DOMIRspCode(36, _kMRC_CHANNELNUM_LIMIT, "kMRC_CHANNELNUM_LIMIT");
      public static final DOMIRspCode kMRC_CHANNEL_NOT_EXIST = new DOMIRspCode(37, _kMRC_CHANNEL_NOT_EXIST, "kMRC_CHANNEL_NOT_EXIST");
      public static final DOMIRspCode kMRC_CHANNEL_ILLEGAL_USER = new DOMIRspCode(38, _kMRC_CHANNEL_ILLEGAL_USER, "kMRC_CHANNEL_ILLEGAL_USER");
      public static final DOMIRspCode kMRC_SHARELINK_ERR = new DOMIRspCode(39, _kMRC_SHARELINK_ERR, "kMRC_SHARELINK_ERR");
      public static final DOMIRspCode kMRC_SHARELINK_EXPIRED = new DOMIRspCode(40, _kMRC_SHARELINK_EXPIRED, "kMRC_SHARELINK_EXPIRED");
      public static final DOMIRspCode kMRC_TO_CREATOR_NOT_IN_ROOM = new DOMIRspCode(41, _kMRC_TO_CREATOR_NOT_IN_ROOM, "kMRC_TO_CREATOR_NOT_IN_ROOM");
      public static final DOMIRspCode kMRC_CREATOR_MUST_NOT_ANON = new DOMIRspCode(42, _kMRC_CREATOR_MUST_NOT_ANON, "kMRC_CREATOR_MUST_NOT_ANON");
      public static final DOMIRspCode kMRC_CHANNEL_USER_MAX_LIMIT_ERR = new DOMIRspCode(43, _kMRC_CHANNEL_USER_MAX_LIMIT_ERR, "kMRC_CHANNEL_USER_MAX_LIMIT_ERR");
      public static final DOMIRspCode kMRC_CHANNEL_AUDIO_INTERCEPT = new DOMIRspCode(44, _kMRC_CHANNEL_AUDIO_INTERCEPT, "kMRC_CHANNEL_AUDIO_INTERCEPT");
      public static final DOMIRspCode kMRC_IM_INTERCEPT = new DOMIRspCode(45, _kMRC_IM_INTERCEPT, "kMRC_IM_INTERCEPT");
      public static final DOMIRspCode kMRC_CHANNELROOM_NOT_EXIST = new DOMIRspCode(46, _kMRC_CHANNELROOM_NOT_EXIST, "kMRC_CHANNELROOM_NOT_EXIST");
      public static final DOMIRspCode kMRC_CHANNEL_USER_BLACKLIST = new DOMIRspCode(47, _kMRC_CHANNEL_USER_BLACKLIST, "kMRC_CHANNEL_USER_BLACKLIST");
      public static final DOMIRspCode kMRC_RECALL_TIMEOUT = new DOMIRspCode(48, _kMRC_RECALL_TIMEOUT, "kMRC_RECALL_TIMEOUT");
      public static final DOMIRspCode kMRC_MSGNUM_LIMIT = new DOMIRspCode(49, _kMRC_MSGNUM_LIMIT, "kMRC_MSGNUM_LIMIT");
      public static final DOMIRspCode kMRC_TEXT_LONG = new DOMIRspCode(50, _kMRC_TEXT_LONG, "kMRC_TEXT_LONG");
      public static final DOMIRspCode kMRC_REPORT_TOO_OFTEN = new DOMIRspCode(51, _kMRC_REPORT_TOO_OFTEN, "kMRC_REPORT_TOO_OFTEN");
      public static final DOMIRspCode kMRC_TOPIC_REPEAT = new DOMIRspCode(52, _kMRC_TOPIC_REPEAT, "kMRC_TOPIC_REPEAT");
      public static final DOMIRspCode KMRC_TOPIC_NOT_EXIST = new DOMIRspCode(53, _KMRC_TOPIC_NOT_EXIST, "KMRC_TOPIC_NOT_EXIST");
      public static final DOMIRspCode kMRC_TOPIC_NUM_LIMIT = new DOMIRspCode(54, _kMRC_TOPIC_NUM_LIMIT, "kMRC_TOPIC_NUM_LIMIT");
      public static final DOMIRspCode kMRC_POST_TOP_NUM_LIMIT = new DOMIRspCode(55, _kMRC_POST_TOP_NUM_LIMIT, "kMRC_POST_TOP_NUM_LIMIT");
      public static final DOMIRspCode kMRC_POST_SHARELINK_EXPIRE = new DOMIRspCode(56, _kMRC_POST_SHARELINK_EXPIRE, "kMRC_POST_SHARELINK_EXPIRE");
      public static final DOMIRspCode kMRC_POST_DELETED = new DOMIRspCode(57, _kMRC_POST_DELETED, "kMRC_POST_DELETED");
      public static final DOMIRspCode kMRC_COMMENT_BEFORE_JOIN = new DOMIRspCode(58, _kMRC_COMMENT_BEFORE_JOIN, "kMRC_COMMENT_BEFORE_JOIN");
      public static final DOMIRspCode kMRC_COMMENT_DELETED = new DOMIRspCode(59, _kMRC_COMMENT_DELETED, "kMRC_COMMENT_DELETED");
      public static final DOMIRspCode kMRC_ROOM_NOT_EXIST = new DOMIRspCode(60, _kMRC_ROOM_NOT_EXIST, "kMRC_ROOM_NOT_EXIST");
      public static final DOMIRspCode kMRC_ROOM_EXIT_FAIL = new DOMIRspCode(61, _kMRC_ROOM_EXIT_FAIL, "kMRC_ROOM_EXIT_FAIL");
      public static final DOMIRspCode kMRC_ROOM_MEMBER_NOT_EXIST = new DOMIRspCode(62, _kMRC_ROOM_MEMBER_NOT_EXIST, "kMRC_ROOM_MEMBER_NOT_EXIST");
      public static final DOMIRspCode kMRC_INVITE_PARTIAL_SUCCESS = new DOMIRspCode(63, _kMRC_INVITE_PARTIAL_SUCCESS, "kMRC_INVITE_PARTIAL_SUCCESS");
      public static final DOMIRspCode kMRC_INVITE_ALL_FAIL = new DOMIRspCode(64, _kMRC_INVITE_ALL_FAIL, "kMRC_INVITE_ALL_FAIL");
      public static final DOMIRspCode kMRC_IN_VIDEO_ROOM = new DOMIRspCode(65, _kMRC_IN_VIDEO_ROOM, "kMRC_IN_VIDEO_ROOM");
      public static final DOMIRspCode kMRC_ROOM_END = new DOMIRspCode(66, _kMRC_ROOM_END, "kMRC_ROOM_END");
      public static final DOMIRspCode kMRC_ROOM_FULL = new DOMIRspCode(67, _kMRC_ROOM_FULL, "kMRC_ROOM_FULL");
      public static final DOMIRspCode kMRC_IN_VIDEO_GAME_ROOM = new DOMIRspCode(68, _kMRC_IN_VIDEO_GAME_ROOM, "kMRC_IN_VIDEO_GAME_ROOM");
      /**
       * Last entry; adding a code means a new field here with index 70, an array length of 71
       * above, and a matching int constant.
       */
      public static final DOMIRspCode KMRC_GAME_INFO_ILLEGAL_NICK = new DOMIRspCode(69, _KMRC_GAME_INFO_ILLEGAL_NICK, "KMRC_GAME_INFO_ILLEGAL_NICK");
      
      /**
       * Returns the number passed as value at construction, which is what convert(int) compares.
       */
      public int value()
      {
        return this.value;
      }
      
      /**
       * Returns the first instance whose code equals value, or null when none does; codes are
       * unique, so the first match is the only one, e.g. convert(305) gives kMRC_FRI_APPLY_EXPIRE
       * and convert(808) gives null.
       */
      public static DOMIRspCode convert(int value)
      {
        for (int i = 0; i < values.length; i++)
          if (values[i].value() == value)
            return values[i];
        return null;
      }
      
      /**
       * Compares against toString, the exact name given at construction; matching is
       * case-sensitive, and null or unknown input returns null since String.equals(null) is false.
       */
      public static DOMIRspCode convert(String name)
      {
        for (int i = 0; i < values.length; i++)
          if (values[i].toString().equals(name))
            return values[i]; 
        return null;
      }
      
      /**
       * Returns the constant's own spelling, such as "kMRC_ROOM_FULL", not its number;
       * convert(String) depends on this.
       */
      public String toString()
      {
        return this.name;
      }
      
      /**
       * Private and called only from the static fields above, so each code has exactly one
       * instance and == is enough to compare instances.
       */
      private DOMIRspCode(int index, int value, String name)
      {
        this.name = name;
        this.value = value;
        // Registration happens as each static field initializes in source order, so values is
        // complete only once the last field, index 69, has been built.
        values[index] = this;
      }
      
      /**
       * The empty-string initializer runs before the constructor body, which always overwrites it
       * with the given name.
       */
      private String name = new String();
      /**
       * The numeric code, which differs from the array index for every entry from index 16 on.
       */
      private int value;
}
