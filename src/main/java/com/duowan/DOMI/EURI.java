/*
 * Defines a fixed set of 129 named codes, each pairing an int value with its own name string, as a
 * hand-written type-safe enumeration instead of a Java enum. The static initializer builds every
 * instance once. Each constructor call also files the instance into a private array at a given
 * slot. The two convert methods then scan that array to map an incoming int code or name back to
 * its instance, and return null rather than throwing when nothing matches. Parallel int constants
 * repeat each code so it can be used where a compile-time constant is required, such as a switch
 * case label.
 */
package com.duowan.DOMI;

/**
 * The class is final and its only constructor is private, so the instances created in the static
 * block are the only ones that can exist. Callers can therefore compare them with == as well as by
 * value().
 */
public final class EURI
{

    /**
     * These fields have no initializer here; each is assigned exactly once in the static block
     * below, which the final modifier enforces at compile time. Any outside access to one of them
     * triggers class initialization first, so callers never see them unset.
     */
    public static final EURI EUriChannelInfoChangedNotice;
    public static final EURI EUriJoinChannelNotice;
    public static final EURI EUriExitChannelNotice;
    public static final EURI EUriCreateRoomNotice;
    public static final EURI EUriDelChannelNotice;
    public static final EURI EUriRoomInfoChangedNotice;
    public static final EURI EUriAuthorizeChannelAdminNotice;
    public static final EURI EUriBanChannelUserNotice;
    public static final EURI EUriBlacklistChannelUserNotice;
    public static final EURI EUriJoinChannelAudioNotice;
    public static final EURI EUriAudioMicAvailableNotice;
    public static final EURI EUriAudioMicSwitchNotice;
    public static final EURI EUriAudioMicSpeakNotice;
    public static final EURI EUriExitChannelAudioNotice;
    public static final EURI EUriSetMsgAcceptNotice;
    public static final EURI EUriCreateChannelNotice;
    public static final EURI EUriChannelUserOnlineStatusNotice;
    public static final EURI EUriTransferChannelCreatorNotice;
    public static final EURI EUriAudioForceMicSwitchNotice;
    public static final EURI EUriCreateChannelVxNotice;
    public static final EURI EUriCreateChannelRoomVxNotice;
    public static final EURI EUriDelChannelVxNotice;
    public static final EURI EUriDelChannelRoomVxNotice;
    public static final EURI EUriAuthorizeChannelAdminVxNotice;
    public static final EURI EUriJoinChannelVxNotice;
    public static final EURI EUriJoinChannelRoomVxNotice;
    public static final EURI EUriExitChannelVxNotice;
    public static final EURI EUriChannelInfoChangedVxNotice;
    public static final EURI EUriChannelRoomInfoChangedVxNotice;
    public static final EURI EUriSetMsgAcceptVxNotice;
    public static final EURI EUriBlacklistChannelUserVxNotice;
    public static final EURI EUriTransferChannelCreatorVxNotice;
    public static final EURI EUriBanChannelRoomVxNotice;
    public static final EURI EUriSetChannelCardNotice;
    public static final EURI EUriNewCreateChannelRoomVxNotice;
    public static final EURI EUriNewDelChannelVxNotice;
    public static final EURI EUriNewDelChannelRoomVxNotice;
    public static final EURI EUriNewAuthorizeChannelAdminVxNotice;
    public static final EURI EUriNewJoinChannelVxNotice;
    public static final EURI EUriNewExitChannelVxNotice;
    public static final EURI EUriNewChannelInfoChangedVxNotice;
    public static final EURI EUriNewChannelRoomInfoChangedVxNotice;
    public static final EURI EUriNewBlacklistChannelUserVxNotice;
    public static final EURI EUriNewTransferChannelCreatorVxNotice;
    public static final EURI EUriNewBanChannelRoomVxNotice;
    public static final EURI EUriNewJoinChannelAudioNotice;
    public static final EURI EUriNewAudioMicAvailableNotice;
    public static final EURI EUriNewAudioMicSwitchNotice;
    public static final EURI EUriNewAudioMicSpeakNotice;
    public static final EURI EUriNewExitChannelAudioNotice;
    public static final EURI EUriKickOutUserAudioNotice;
    public static final EURI EUriSwitchAudioModeNotice;
    public static final EURI EUriChannelUserIMSettingNotice;
    public static final EURI EUriChannelUserIMSettingChangeNotice;
    public static final EURI EUriPrivateMsgNotice;
    public static final EURI EUriAckPrivateMsgNotice;
    public static final EURI EUriRecallPrivateMsgNotice;
    public static final EURI EUriGroupMsgNotice;
    public static final EURI EUriAckGroupMsgNotice;
    public static final EURI EUriRecallGroupMsgNotice;
    public static final EURI EUriPrivateMsgV2Notice;
    public static final EURI EUriReeditPrivateMsgNotice;
    public static final EURI EUriReeditGroupMsgNotice;
    public static final EURI EUriPlatformDeletePrivateMsgNotice;
    public static final EURI EUriPlatformDeleteGroupMsgNotice;
    public static final EURI EUriIMMsgAtNotice;
    public static final EURI EUriNewGroupMsgNotice;
    public static final EURI EUriNewRecallGroupMsgNotice;
    public static final EURI EUriNewReeditGroupMsgNotice;
    public static final EURI EUriGroupAtMsgReadNotice;
    public static final EURI EUriDanmakuInterceptedNotice;
    public static final EURI EUriDanmakuNotice;
    public static final EURI EUriAccountLoginNotice;
    public static final EURI EUriKickDeviceNotice;
    public static final EURI EUriAccountInfoChangedNotice;
    public static final EURI EUriFriListChangedNotice;
    public static final EURI EUriFriRequestApplyNotice;
    public static final EURI EUriFriRequestAgreeNotice;
    public static final EURI EUriFriRequestRefuseNotice;
    public static final EURI EUriAckFriRequestNotice;
    public static final EURI EUriReadFriApplyNotice;
    public static final EURI EUriDelFriNotice;
    public static final EURI EUriBlackFriNotice;
    public static final EURI EUriSystemNotice;
    public static final EURI EUriHeartBeatChangeNotice;
    public static final EURI EUriSystemInfoReadNotice;
    public static final EURI EUriNewSystemInfoNotice;
    public static final EURI EUriAddPostNotice;
    public static final EURI EUriDelPostNotice;
    public static final EURI EUriModifyPostNotice;
    public static final EURI EUriModifyPostTopNotice;
    public static final EURI EUriAddTopicNotice;
    public static final EURI EUriDelTopicNotice;
    public static final EURI EUriPraisePostNotice;
    public static final EURI EUriAckPostNotice;
    public static final EURI EUriAckTopPostNotice;
    public static final EURI EUriPostAtNotice;
    public static final EURI EUriPostPraiseMsgReadNotice;
    public static final EURI EUriPostAtMsgReadNotice;
    public static final EURI EUriCommentInfoAtNotice;
    public static final EURI EUriMyPostCommentedNotice;
    public static final EURI EUriCommentInfoReliedNotice;
    public static final EURI EUriCommentInfoDelNotice;
    public static final EURI EUriCommentInfoPraiseNotice;
    public static final EURI EUriCommentInfoReadNotice;
    public static final EURI EUriRoomServerInvite;
    public static final EURI EUriRoomServerChange;
    public static final EURI EUriRoomServerTimeOut;
    public static final EURI EUriRoomServerVersionLow;
    public static final EURI EUriRoomServerClientError;
    public static final EURI EUriRoomServerRemoveFromOtherClient;
    public static final EURI EUriRoomServerRemoveFromHomeOwner;
    public static final EURI EUriRoomServerUpdateAttribute;
    public static final EURI EUriRoomServerUpdateUserGameInfo;
    public static final EURI EUriRoomServerRoomRecommendChange;
    public static final EURI EUriRoomServerRoomOwnerChange;
    public static final EURI EUriVideoGameRoomServerInvite;
    public static final EURI EUriVideoGameRoomServerTimeOut;
    public static final EURI EUriVideoGameRoomServerVersionLow;
    public static final EURI EUriVideoGameRoomServerClientError;
    public static final EURI EUriWheatInvite;
    public static final EURI EUriWheatChange;
    public static final EURI EUriWheatOperate;
    public static final EURI EUriVideoGameServerRoomInfo;
    public static final EURI EUriVideoGameServerChange;
    public static final EURI EUriVideoGameServerGameEndRank;
    public static final EURI EUriVideoGameServerGlobalRoomBroad;
    public static final EURI EUriVideoGameServerNotSmileSwitchVideo;
    public static final EURI EUriVideoGameServerCancelReadyGameStop;
    /**
     * Each int constant mirrors the code given to the matching instance in the static block.
     * Changing one does not change the instance, so both places must be edited together. These are
     * compile-time constants, so they can serve as switch labels on a value() result, and their
     * values are copied into classes that use them, which must be recompiled after a change.
     */
    public static final int _EUriChannelInfoChangedNotice = 18000;
    public static final int _EUriJoinChannelNotice = 18001;
    public static final int _EUriExitChannelNotice = 18002;
    public static final int _EUriCreateRoomNotice = 18003;
    public static final int _EUriDelChannelNotice = 18004;
    public static final int _EUriRoomInfoChangedNotice = 18005;
    public static final int _EUriAuthorizeChannelAdminNotice = 18006;
    public static final int _EUriBanChannelUserNotice = 18007;
    public static final int _EUriBlacklistChannelUserNotice = 18008;
    public static final int _EUriJoinChannelAudioNotice = 18009;
    public static final int _EUriAudioMicAvailableNotice = 18010;
    public static final int _EUriAudioMicSwitchNotice = 18011;
    public static final int _EUriAudioMicSpeakNotice = 18012;
    public static final int _EUriExitChannelAudioNotice = 18013;
    public static final int _EUriSetMsgAcceptNotice = 18014;
    public static final int _EUriCreateChannelNotice = 18015;
    public static final int _EUriChannelUserOnlineStatusNotice = 18016;
    /**
     * The codes skip 18017: no constant or instance uses it, so convert(18017) scans all 129 slots
     * and returns null.
     */
    public static final int _EUriTransferChannelCreatorNotice = 18018;
    public static final int _EUriAudioForceMicSwitchNotice = 18019;
    public static final int _EUriCreateChannelVxNotice = 18020;
    public static final int _EUriCreateChannelRoomVxNotice = 18021;
    public static final int _EUriDelChannelVxNotice = 18022;
    public static final int _EUriDelChannelRoomVxNotice = 18023;
    public static final int _EUriAuthorizeChannelAdminVxNotice = 18024;
    public static final int _EUriJoinChannelVxNotice = 18025;
    public static final int _EUriJoinChannelRoomVxNotice = 18026;
    public static final int _EUriExitChannelVxNotice = 18027;
    public static final int _EUriChannelInfoChangedVxNotice = 18028;
    public static final int _EUriChannelRoomInfoChangedVxNotice = 18029;
    public static final int _EUriSetMsgAcceptVxNotice = 18030;
    public static final int _EUriBlacklistChannelUserVxNotice = 18031;
    public static final int _EUriTransferChannelCreatorVxNotice = 18032;
    public static final int _EUriBanChannelRoomVxNotice = 18033;
    public static final int _EUriSetChannelCardNotice = 18034;
    /**
     * Codes jump from 18034 to 18040 here, so values 18035 through 18039 map to no instance and
     * convert returns null for them.
     */
    public static final int _EUriNewCreateChannelRoomVxNotice = 18040;
    public static final int _EUriNewDelChannelVxNotice = 18041;
    public static final int _EUriNewDelChannelRoomVxNotice = 18042;
    public static final int _EUriNewAuthorizeChannelAdminVxNotice = 18043;
    public static final int _EUriNewJoinChannelVxNotice = 18044;
    public static final int _EUriNewExitChannelVxNotice = 18045;
    public static final int _EUriNewChannelInfoChangedVxNotice = 18046;
    public static final int _EUriNewChannelRoomInfoChangedVxNotice = 18047;
    public static final int _EUriNewBlacklistChannelUserVxNotice = 18048;
    public static final int _EUriNewTransferChannelCreatorVxNotice = 18049;
    public static final int _EUriNewBanChannelRoomVxNotice = 18050;
    public static final int _EUriNewJoinChannelAudioNotice = 18060;
    public static final int _EUriNewAudioMicAvailableNotice = 18061;
    public static final int _EUriNewAudioMicSwitchNotice = 18062;
    public static final int _EUriNewAudioMicSpeakNotice = 18063;
    public static final int _EUriNewExitChannelAudioNotice = 18064;
    public static final int _EUriKickOutUserAudioNotice = 18065;
    public static final int _EUriSwitchAudioModeNotice = 18066;
    public static final int _EUriChannelUserIMSettingNotice = 18067;
    public static final int _EUriChannelUserIMSettingChangeNotice = 18068;
    public static final int _EUriPrivateMsgNotice = 18100;
    public static final int _EUriAckPrivateMsgNotice = 18101;
    public static final int _EUriRecallPrivateMsgNotice = 18102;
    public static final int _EUriGroupMsgNotice = 18103;
    public static final int _EUriAckGroupMsgNotice = 18104;
    public static final int _EUriRecallGroupMsgNotice = 18105;
    public static final int _EUriPrivateMsgV2Notice = 18106;
    public static final int _EUriReeditPrivateMsgNotice = 18107;
    public static final int _EUriReeditGroupMsgNotice = 18108;
    public static final int _EUriPlatformDeletePrivateMsgNotice = 18109;
    public static final int _EUriPlatformDeleteGroupMsgNotice = 18110;
    public static final int _EUriIMMsgAtNotice = 18111;
    public static final int _EUriNewGroupMsgNotice = 18120;
    public static final int _EUriNewRecallGroupMsgNotice = 18121;
    public static final int _EUriNewReeditGroupMsgNotice = 18122;
    public static final int _EUriGroupAtMsgReadNotice = 18123;
    public static final int _EUriDanmakuInterceptedNotice = 18124;
    public static final int _EUriDanmakuNotice = 18125;
    public static final int _EUriAccountLoginNotice = 18200;
    public static final int _EUriKickDeviceNotice = 18201;
    public static final int _EUriAccountInfoChangedNotice = 18202;
    public static final int _EUriFriListChangedNotice = 18300;
    public static final int _EUriFriRequestApplyNotice = 18301;
    public static final int _EUriFriRequestAgreeNotice = 18302;
    public static final int _EUriFriRequestRefuseNotice = 18303;
    public static final int _EUriAckFriRequestNotice = 18304;
    public static final int _EUriReadFriApplyNotice = 18305;
    public static final int _EUriDelFriNotice = 18306;
    public static final int _EUriBlackFriNotice = 18307;
    public static final int _EUriSystemNotice = 18400;
    public static final int _EUriHeartBeatChangeNotice = 18401;
    public static final int _EUriSystemInfoReadNotice = 18402;
    public static final int _EUriNewSystemInfoNotice = 18403;
    public static final int _EUriAddPostNotice = 18500;
    public static final int _EUriDelPostNotice = 18501;
    public static final int _EUriModifyPostNotice = 18502;
    public static final int _EUriModifyPostTopNotice = 18503;
    public static final int _EUriAddTopicNotice = 18504;
    public static final int _EUriDelTopicNotice = 18505;
    public static final int _EUriPraisePostNotice = 18506;
    public static final int _EUriAckPostNotice = 18507;
    public static final int _EUriAckTopPostNotice = 18508;
    public static final int _EUriPostAtNotice = 18509;
    public static final int _EUriPostPraiseMsgReadNotice = 18510;
    public static final int _EUriPostAtMsgReadNotice = 18511;
    public static final int _EUriCommentInfoAtNotice = 18512;
    public static final int _EUriMyPostCommentedNotice = 18513;
    public static final int _EUriCommentInfoReliedNotice = 18514;
    public static final int _EUriCommentInfoDelNotice = 18515;
    public static final int _EUriCommentInfoPraiseNotice = 18516;
    public static final int _EUriCommentInfoReadNotice = 18517;
    public static final int _EUriRoomServerInvite = 18600;
    public static final int _EUriRoomServerChange = 18601;
    public static final int _EUriRoomServerTimeOut = 18602;
    public static final int _EUriRoomServerVersionLow = 18603;
    public static final int _EUriRoomServerClientError = 18604;
    public static final int _EUriRoomServerRemoveFromOtherClient = 18605;
    public static final int _EUriRoomServerRemoveFromHomeOwner = 18606;
    public static final int _EUriRoomServerUpdateAttribute = 18607;
    public static final int _EUriRoomServerUpdateUserGameInfo = 18608;
    public static final int _EUriRoomServerRoomRecommendChange = 18609;
    public static final int _EUriRoomServerRoomOwnerChange = 18610;
    /**
     * These four 19xxx codes sit between the 186xx and 187xx groups, both here and in array order,
     * so array order is not numeric order. The lookups rely on a full linear scan and make no
     * sorted-order assumption.
     */
    public static final int _EUriVideoGameRoomServerInvite = 19001;
    public static final int _EUriVideoGameRoomServerTimeOut = 19002;
    public static final int _EUriVideoGameRoomServerVersionLow = 19003;
    public static final int _EUriVideoGameRoomServerClientError = 19004;
    public static final int _EUriWheatInvite = 18700;
    public static final int _EUriWheatChange = 18701;
    public static final int _EUriWheatOperate = 18702;
    public static final int _EUriVideoGameServerRoomInfo = 18800;
    public static final int _EUriVideoGameServerChange = 18801;
    public static final int _EUriVideoGameServerGameEndRank = 18802;
    public static final int _EUriVideoGameServerGlobalRoomBroad = 18803;
    public static final int _EUriVideoGameServerNotSmileSwitchVideo = 18804;
    /**
     * 18805 is the highest 18xxx code, and the four 19xxx codes are the only ones above it, so
     * valid codes run from 18000 to 19004 with gaps.
     */
    public static final int _EUriVideoGameServerCancelReadyGameStop = 18805;

    /**
     * Builds one instance and registers it. index is its slot in __values, value is the code later
     * returned by value(), and s is the name later returned by toString(). Only the static block
     * calls this, using each index from 0 to 128 once.
     */
    private EURI(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        // Storing this into the shared array is what makes the instance findable by both convert
        // methods. An index at or above the array length would throw
        // ArrayIndexOutOfBoundsException during class initialization. A reused index would
        // overwrite the earlier instance, so convert could no longer return that one.
        __values[index] = this;
    }

    /**
     * Walks __values from slot 0 and returns the first instance whose code equals value, so a
     * lookup costs up to 129 comparisons. Example: convert(18018) stops at slot 17 and returns
     * EUriTransferChannelCreatorNotice. convert(18017) finds no match and returns null, so callers
     * must check the result before using it.
     */
    public static EURI convert(int value)
    {
        // Each slot is dereferenced without a null check, so every slot below __values.length must
        // have been filled by the static block. That holds only while the array size equals the
        // number of constructor calls.
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        // Reached only when no slot matched, for example a gap such as 18017, a negative number,
        // or anything above 19004. Returning null leaves the handling of unknown codes to the
        // caller.
        return null;
    }

    /**
     * Compares s with each stored name using String.equals, so the match is exact and
     * case-sensitive. "EUriDanmakuNotice" returns that instance, while "euridanmakunotice" or the
     * name with a trailing space returns null. A null argument never equals a stored name, so it
     * also yields null.
     */
    public static EURI convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
                return __values[i];

        // Reached for null or for any string not spelled exactly like one of the 129 stored names.
        return null;
    }

    /**
     * Returns the code fixed at construction, for example 18125 for EUriDanmakuNotice.
     * convert(int) reverses this for every code assigned in the static block.
     */
    public int value()
    {
        return __value;
    }

    /**
     * Returns the name string passed to the constructor, which in the static block matches the
     * name of the field holding the instance. convert(String) depends on this value to resolve
     * names back to instances.
     */
    public String toString()
    {
        return __T;
    }

    /**
     * The name and code are set once in the constructor, and no other method writes them, so each
     * instance keeps the same name and code for its whole life.
     */
    private String __T;
    private int __value;
    /**
     * The array size must equal the number of instances created below: 129, filling slots 0 to
     * 128. A smaller size fails class initialization, and a larger one leaves null slots that make
     * convert throw NullPointerException. This declaration must also stay above the static block,
     * because static initializers run in textual order and the constructor writes into this array.
     */
    private static EURI __values[] = new EURI[129];

    /**
     * Runs once, when the class is initialized, and creates every instance in slot order. Each
     * call passes the slot, the same code as the matching underscore constant, and the field's own
     * name.
     */
    static 
    {
        // Slot 0 holds the lowest code, 18000, and both convert methods check this slot first.
        EUriChannelInfoChangedNotice = new EURI(0, 18000, "EUriChannelInfoChangedNotice");
        EUriJoinChannelNotice = new EURI(1, 18001, "EUriJoinChannelNotice");
        EUriExitChannelNotice = new EURI(2, 18002, "EUriExitChannelNotice");
        EUriCreateRoomNotice = new EURI(3, 18003, "EUriCreateRoomNotice");
        EUriDelChannelNotice = new EURI(4, 18004, "EUriDelChannelNotice");
        EUriRoomInfoChangedNotice = new EURI(5, 18005, "EUriRoomInfoChangedNotice");
        EUriAuthorizeChannelAdminNotice = new EURI(6, 18006, "EUriAuthorizeChannelAdminNotice");
        EUriBanChannelUserNotice = new EURI(7, 18007, "EUriBanChannelUserNotice");
        EUriBlacklistChannelUserNotice = new EURI(8, 18008, "EUriBlacklistChannelUserNotice");
        EUriJoinChannelAudioNotice = new EURI(9, 18009, "EUriJoinChannelAudioNotice");
        EUriAudioMicAvailableNotice = new EURI(10, 18010, "EUriAudioMicAvailableNotice");
        EUriAudioMicSwitchNotice = new EURI(11, 18011, "EUriAudioMicSwitchNotice");
        EUriAudioMicSpeakNotice = new EURI(12, 18012, "EUriAudioMicSpeakNotice");
        EUriExitChannelAudioNotice = new EURI(13, 18013, "EUriExitChannelAudioNotice");
        EUriSetMsgAcceptNotice = new EURI(14, 18014, "EUriSetMsgAcceptNotice");
        EUriCreateChannelNotice = new EURI(15, 18015, "EUriCreateChannelNotice");
        EUriChannelUserOnlineStatusNotice = new EURI(16, 18016, "EUriChannelUserOnlineStatusNotice");
        // Slot 17 takes code 18018, not 18017. From here on the slot number and the code minus
        // 18000 no longer agree, so neither can be derived from the other.
        EUriTransferChannelCreatorNotice = new EURI(17, 18018, "EUriTransferChannelCreatorNotice");
        EUriAudioForceMicSwitchNotice = new EURI(18, 18019, "EUriAudioForceMicSwitchNotice");
        EUriCreateChannelVxNotice = new EURI(19, 18020, "EUriCreateChannelVxNotice");
        EUriCreateChannelRoomVxNotice = new EURI(20, 18021, "EUriCreateChannelRoomVxNotice");
        EUriDelChannelVxNotice = new EURI(21, 18022, "EUriDelChannelVxNotice");
        EUriDelChannelRoomVxNotice = new EURI(22, 18023, "EUriDelChannelRoomVxNotice");
        EUriAuthorizeChannelAdminVxNotice = new EURI(23, 18024, "EUriAuthorizeChannelAdminVxNotice");
        EUriJoinChannelVxNotice = new EURI(24, 18025, "EUriJoinChannelVxNotice");
        EUriJoinChannelRoomVxNotice = new EURI(25, 18026, "EUriJoinChannelRoomVxNotice");
        EUriExitChannelVxNotice = new EURI(26, 18027, "EUriExitChannelVxNotice");
        EUriChannelInfoChangedVxNotice = new EURI(27, 18028, "EUriChannelInfoChangedVxNotice");
        EUriChannelRoomInfoChangedVxNotice = new EURI(28, 18029, "EUriChannelRoomInfoChangedVxNotice");
        EUriSetMsgAcceptVxNotice = new EURI(29, 18030, "EUriSetMsgAcceptVxNotice");
        EUriBlacklistChannelUserVxNotice = new EURI(30, 18031, "EUriBlacklistChannelUserVxNotice");
        EUriTransferChannelCreatorVxNotice = new EURI(31, 18032, "EUriTransferChannelCreatorVxNotice");
        EUriBanChannelRoomVxNotice = new EURI(32, 18033, "EUriBanChannelRoomVxNotice");
        EUriSetChannelCardNotice = new EURI(33, 18034, "EUriSetChannelCardNotice");
        // Slot 34 jumps to code 18040, leaving 18035 through 18039 unassigned.
        EUriNewCreateChannelRoomVxNotice = new EURI(34, 18040, "EUriNewCreateChannelRoomVxNotice");
        EUriNewDelChannelVxNotice = new EURI(35, 18041, "EUriNewDelChannelVxNotice");
        EUriNewDelChannelRoomVxNotice = new EURI(36, 18042, "EUriNewDelChannelRoomVxNotice");
        EUriNewAuthorizeChannelAdminVxNotice = new EURI(37, 18043, "EUriNewAuthorizeChannelAdminVxNotice");
        EUriNewJoinChannelVxNotice = new EURI(38, 18044, "EUriNewJoinChannelVxNotice");
        EUriNewExitChannelVxNotice = new EURI(39, 18045, "EUriNewExitChannelVxNotice");
        EUriNewChannelInfoChangedVxNotice = new EURI(40, 18046, "EUriNewChannelInfoChangedVxNotice");
        EUriNewChannelRoomInfoChangedVxNotice = new EURI(41, 18047, "EUriNewChannelRoomInfoChangedVxNotice");
        EUriNewBlacklistChannelUserVxNotice = new EURI(42, 18048, "EUriNewBlacklistChannelUserVxNotice");
        EUriNewTransferChannelCreatorVxNotice = new EURI(43, 18049, "EUriNewTransferChannelCreatorVxNotice");
        EUriNewBanChannelRoomVxNotice = new EURI(44, 18050, "EUriNewBanChannelRoomVxNotice");
        // Codes resume at 18060 after 18050 in slot 44, so 18051 through 18059 are unassigned.
        EUriNewJoinChannelAudioNotice = new EURI(45, 18060, "EUriNewJoinChannelAudioNotice");
        EUriNewAudioMicAvailableNotice = new EURI(46, 18061, "EUriNewAudioMicAvailableNotice");
        EUriNewAudioMicSwitchNotice = new EURI(47, 18062, "EUriNewAudioMicSwitchNotice");
        EUriNewAudioMicSpeakNotice = new EURI(48, 18063, "EUriNewAudioMicSpeakNotice");
        EUriNewExitChannelAudioNotice = new EURI(49, 18064, "EUriNewExitChannelAudioNotice");
        EUriKickOutUserAudioNotice = new EURI(50, 18065, "EUriKickOutUserAudioNotice");
        EUriSwitchAudioModeNotice = new EURI(51, 18066, "EUriSwitchAudioModeNotice");
        EUriChannelUserIMSettingNotice = new EURI(52, 18067, "EUriChannelUserIMSettingNotice");
        EUriChannelUserIMSettingChangeNotice = new EURI(53, 18068, "EUriChannelUserIMSettingChangeNotice");
        // Slot 54 starts the 181xx codes at 18100, after 18068 in slot 53.
        EUriPrivateMsgNotice = new EURI(54, 18100, "EUriPrivateMsgNotice");
        EUriAckPrivateMsgNotice = new EURI(55, 18101, "EUriAckPrivateMsgNotice");
        EUriRecallPrivateMsgNotice = new EURI(56, 18102, "EUriRecallPrivateMsgNotice");
        EUriGroupMsgNotice = new EURI(57, 18103, "EUriGroupMsgNotice");
        EUriAckGroupMsgNotice = new EURI(58, 18104, "EUriAckGroupMsgNotice");
        EUriRecallGroupMsgNotice = new EURI(59, 18105, "EUriRecallGroupMsgNotice");
        EUriPrivateMsgV2Notice = new EURI(60, 18106, "EUriPrivateMsgV2Notice");
        EUriReeditPrivateMsgNotice = new EURI(61, 18107, "EUriReeditPrivateMsgNotice");
        EUriReeditGroupMsgNotice = new EURI(62, 18108, "EUriReeditGroupMsgNotice");
        EUriPlatformDeletePrivateMsgNotice = new EURI(63, 18109, "EUriPlatformDeletePrivateMsgNotice");
        EUriPlatformDeleteGroupMsgNotice = new EURI(64, 18110, "EUriPlatformDeleteGroupMsgNotice");
        EUriIMMsgAtNotice = new EURI(65, 18111, "EUriIMMsgAtNotice");
        // Code 18120 follows 18111 here, leaving 18112 through 18119 unassigned.
        EUriNewGroupMsgNotice = new EURI(66, 18120, "EUriNewGroupMsgNotice");
        EUriNewRecallGroupMsgNotice = new EURI(67, 18121, "EUriNewRecallGroupMsgNotice");
        EUriNewReeditGroupMsgNotice = new EURI(68, 18122, "EUriNewReeditGroupMsgNotice");
        EUriGroupAtMsgReadNotice = new EURI(69, 18123, "EUriGroupAtMsgReadNotice");
        EUriDanmakuInterceptedNotice = new EURI(70, 18124, "EUriDanmakuInterceptedNotice");
        EUriDanmakuNotice = new EURI(71, 18125, "EUriDanmakuNotice");
        // New hundreds begin at slots 72, 75, 83 and 87, with codes 18200, 18300, 18400 and 18500,
        // each followed by consecutive codes within its group.
        EUriAccountLoginNotice = new EURI(72, 18200, "EUriAccountLoginNotice");
        EUriKickDeviceNotice = new EURI(73, 18201, "EUriKickDeviceNotice");
        EUriAccountInfoChangedNotice = new EURI(74, 18202, "EUriAccountInfoChangedNotice");
        EUriFriListChangedNotice = new EURI(75, 18300, "EUriFriListChangedNotice");
        EUriFriRequestApplyNotice = new EURI(76, 18301, "EUriFriRequestApplyNotice");
        EUriFriRequestAgreeNotice = new EURI(77, 18302, "EUriFriRequestAgreeNotice");
        EUriFriRequestRefuseNotice = new EURI(78, 18303, "EUriFriRequestRefuseNotice");
        EUriAckFriRequestNotice = new EURI(79, 18304, "EUriAckFriRequestNotice");
        EUriReadFriApplyNotice = new EURI(80, 18305, "EUriReadFriApplyNotice");
        EUriDelFriNotice = new EURI(81, 18306, "EUriDelFriNotice");
        EUriBlackFriNotice = new EURI(82, 18307, "EUriBlackFriNotice");
        EUriSystemNotice = new EURI(83, 18400, "EUriSystemNotice");
        EUriHeartBeatChangeNotice = new EURI(84, 18401, "EUriHeartBeatChangeNotice");
        EUriSystemInfoReadNotice = new EURI(85, 18402, "EUriSystemInfoReadNotice");
        EUriNewSystemInfoNotice = new EURI(86, 18403, "EUriNewSystemInfoNotice");
        EUriAddPostNotice = new EURI(87, 18500, "EUriAddPostNotice");
        EUriDelPostNotice = new EURI(88, 18501, "EUriDelPostNotice");
        EUriModifyPostNotice = new EURI(89, 18502, "EUriModifyPostNotice");
        EUriModifyPostTopNotice = new EURI(90, 18503, "EUriModifyPostTopNotice");
        EUriAddTopicNotice = new EURI(91, 18504, "EUriAddTopicNotice");
        EUriDelTopicNotice = new EURI(92, 18505, "EUriDelTopicNotice");
        EUriPraisePostNotice = new EURI(93, 18506, "EUriPraisePostNotice");
        EUriAckPostNotice = new EURI(94, 18507, "EUriAckPostNotice");
        EUriAckTopPostNotice = new EURI(95, 18508, "EUriAckTopPostNotice");
        EUriPostAtNotice = new EURI(96, 18509, "EUriPostAtNotice");
        EUriPostPraiseMsgReadNotice = new EURI(97, 18510, "EUriPostPraiseMsgReadNotice");
        EUriPostAtMsgReadNotice = new EURI(98, 18511, "EUriPostAtMsgReadNotice");
        EUriCommentInfoAtNotice = new EURI(99, 18512, "EUriCommentInfoAtNotice");
        EUriMyPostCommentedNotice = new EURI(100, 18513, "EUriMyPostCommentedNotice");
        EUriCommentInfoReliedNotice = new EURI(101, 18514, "EUriCommentInfoReliedNotice");
        EUriCommentInfoDelNotice = new EURI(102, 18515, "EUriCommentInfoDelNotice");
        EUriCommentInfoPraiseNotice = new EURI(103, 18516, "EUriCommentInfoPraiseNotice");
        EUriCommentInfoReadNotice = new EURI(104, 18517, "EUriCommentInfoReadNotice");
        // Slots 105 through 115 take the consecutive codes 18600 to 18610.
        EUriRoomServerInvite = new EURI(105, 18600, "EUriRoomServerInvite");
        EUriRoomServerChange = new EURI(106, 18601, "EUriRoomServerChange");
        EUriRoomServerTimeOut = new EURI(107, 18602, "EUriRoomServerTimeOut");
        EUriRoomServerVersionLow = new EURI(108, 18603, "EUriRoomServerVersionLow");
        EUriRoomServerClientError = new EURI(109, 18604, "EUriRoomServerClientError");
        EUriRoomServerRemoveFromOtherClient = new EURI(110, 18605, "EUriRoomServerRemoveFromOtherClient");
        EUriRoomServerRemoveFromHomeOwner = new EURI(111, 18606, "EUriRoomServerRemoveFromHomeOwner");
        EUriRoomServerUpdateAttribute = new EURI(112, 18607, "EUriRoomServerUpdateAttribute");
        EUriRoomServerUpdateUserGameInfo = new EURI(113, 18608, "EUriRoomServerUpdateUserGameInfo");
        EUriRoomServerRoomRecommendChange = new EURI(114, 18609, "EUriRoomServerRoomRecommendChange");
        EUriRoomServerRoomOwnerChange = new EURI(115, 18610, "EUriRoomServerRoomOwnerChange");
        // Slots 116 to 119 take codes 19001 to 19004 ahead of the 18700 and 18800 codes. A
        // convert(int) for 19001 therefore finishes at slot 116, while one for 18805 must scan to
        // slot 128.
        EUriVideoGameRoomServerInvite = new EURI(116, 19001, "EUriVideoGameRoomServerInvite");
        EUriVideoGameRoomServerTimeOut = new EURI(117, 19002, "EUriVideoGameRoomServerTimeOut");
        EUriVideoGameRoomServerVersionLow = new EURI(118, 19003, "EUriVideoGameRoomServerVersionLow");
        EUriVideoGameRoomServerClientError = new EURI(119, 19004, "EUriVideoGameRoomServerClientError");
        EUriWheatInvite = new EURI(120, 18700, "EUriWheatInvite");
        EUriWheatChange = new EURI(121, 18701, "EUriWheatChange");
        EUriWheatOperate = new EURI(122, 18702, "EUriWheatOperate");
        EUriVideoGameServerRoomInfo = new EURI(123, 18800, "EUriVideoGameServerRoomInfo");
        EUriVideoGameServerChange = new EURI(124, 18801, "EUriVideoGameServerChange");
        EUriVideoGameServerGameEndRank = new EURI(125, 18802, "EUriVideoGameServerGameEndRank");
        EUriVideoGameServerGlobalRoomBroad = new EURI(126, 18803, "EUriVideoGameServerGlobalRoomBroad");
        EUriVideoGameServerNotSmileSwitchVideo = new EURI(127, 18804, "EUriVideoGameServerNotSmileSwitchVideo");
        // Slot 128 is the final one, equal to __values.length minus one. Adding another instance
        // means raising the array size to 130 and adding its underscore int constant with the same
        // code.
        EUriVideoGameServerCancelReadyGameStop = new EURI(128, 18805, "EUriVideoGameServerCancelReadyGameStop");
    }
}
