/*
 * Maps numeric packet-type codes to named singleton objects and back again. The int fields hold
 * the raw codes as compile-time constants. Each SecPackType instance pairs one code with a name
 * string, and while it is built during class initialisation it stores itself at a fixed slot of
 * the private values array. convert(int) and convert(String) scan that array from slot 0 upward
 * and return the stored instance, or null when nothing matches; value() and toString() expose the
 * pair. The array must exist before the first instance is built, and every slot must be filled,
 * because both lookups read each slot they pass.
 */
package com.duowan.HUYA;

/**
 * The class is final and its constructor is private, so the 461 objects created below are the only
 * SecPackType instances the language lets this code make. Both convert methods hand back those
 * same objects. Callers can therefore compare results with == as well as with equals, and null is
 * the only result that is not one of them.
 */
public final class SecPackType {

    /**
     * Each int field in this block is a static final primitive set from a literal, so Java treats
     * it as a compile-time constant and copies the number into every class that reads it. Reading
     * one does not start initialisation of SecPackType, and a changed number reaches callers only
     * after they are recompiled. The lookups never read these fields; they search only the
     * instances registered further down. An int field with no matching instance is therefore never
     * found by convert(int).
     */
    public static final int _KSecPackTypeAdsChannelPush = 1502;
    /**
     * These six codes, 6610 to 6615, are named with a capital K, and so are their instances.
     * convert(String) compares with equals, which is case-sensitive. So
     * "kSecPackTypeHongBaoInfoNotify" with a small k returns null, while
     * "KSecPackTypeHongBaoInfoNotify" returns the object holding 6610.
     */
    public static final int _KSecPackTypeHongBaoAllChannelNotify = 6612;
    public static final int _KSecPackTypeHongBaoFecthSubChannelNotify = 6613;
    public static final int _KSecPackTypeHongBaoFetchFinishNotify = 6614;
    public static final int _KSecPackTypeHongBaoInfoNotify = 6610;
    public static final int _KSecPackTypeHongBaoSubChannelNotify = 6611;
    public static final int _KSecPackTypeHongBaoTimeCountdownNotify = 6615;
    /**
     * The int fields are listed by name in case-sensitive character order, not by number, so runs
     * of related codes come out scrambled: here 1000001 is followed by 1000008, then 1000004,
     * 1000002 and 1000005. The instances holding these eight codes are declared in ascending order
     * from 1000001 to 1000008 at indexes 266 to 273. As a result, convert(1000008) compares 274
     * slots.
     */
    public static final int _KSecPackTypeMLiveComment = 1000001;
    public static final int _KSecPackTypeMLiveEndLive = 1000008;
    public static final int _KSecPackTypeMLiveEnterLive = 1000004;
    public static final int _KSecPackTypeMLiveFavor = 1000002;
    public static final int _KSecPackTypeMLiveLeaveLive = 1000005;
    public static final int _KSecPackTypeMLiveLiveInfo = 1000003;
    public static final int _KSecPackTypeMLivePresentGift = 1000006;
    public static final int _KSecPackTypeMLiveUserInteraction = 1000007;
    /**
     * 1025000 sits well below the 1025300 to 1025302 codes listed just below it. No code in either
     * list falls between 1025001 and 1025299, so convert(int) returns null for every number in
     * that gap, and only after comparing all 461 slots.
     */
    public static final int _KSecPackTypeRMessageNotify = 1025000;
    /**
     * 3100 pairs with _kSecPackTypeSubscribeEnd, 3199, further down, and the codes 3101 to 3104
     * and 3140 fall between the two. Nothing in the shown code treats the pair as bounds.
     * convert(int) matches exact numbers only, so convert(3150) returns null even though 3150 lies
     * between them.
     */
    public static final int _KSecPackTypeSubscribeBegin = 3100;
    public static final int _KSecPackTypeSupportCampInfo = 1025300;
    /**
     * 9012 is the highest four-digit code, following 9000, 9010 and 9011; the next code up is
     * 10000. Its instance sits at index 238, directly after 9011 at index 237, so lookups across
     * this stretch cost one comparison more per step up in code.
     */
    public static final int _KSecPackTypeTelecomSpeedup = 9012;
    public static final int _KSecPackTypeUserChangeSupportCamp = 1025301;
    public static final int _KSecPackTypeUserLevelUpgradeNotice = 1000106;
    public static final int _KSecPackTypeUserNovieTaskComplete = 1000107;
    public static final int _KSecPackTypeUserSupportEffect = 1025302;
    /**
     * 10220251 is the largest code here and has eight digits, like the 10220051 to 10220058 codes.
     * It is still far below Integer.MAX_VALUE, 2147483647, so every code fits the int that value()
     * returns and convert(int) accepts, without overflow or narrowing.
     */
    public static final int _kAdvertisementReleaseNotify = 10220251;
    /**
     * This name lacks the SecPack part used by most others. Its instance is
     * kConfigurableChatNotice, holding 43000 at index 263. The stored names never carry the
     * leading underscore these int fields have, so a string lookup must use
     * "kConfigurableChatNotice" exactly.
     */
    public static final int _kConfigurableChatNotice = 43000;
    /**
     * The kPSecPack codes form two runs, 5152 and 5160 to 5166. 5151, the code just below, belongs
     * to _kSecPackTourFieldAudienceNotice, a name without the P, so neighbouring numbers do not
     * imply matching prefixes. All nine of these instances sit together at indexes 24 to 32.
     */
    public static final int _kPSecPackGlamourWeekRank10ChangeNotice = 5165;
    public static final int _kPSecPackPrincessUpgradeNotice = 5161;
    public static final int _kPSecPackRicherWeekRank10ChangeNotice = 5164;
    public static final int _kPSecPackStampUserListNotice = 5160;
    public static final int _kPSecPackTop10PrincessGlamourListNotice = 5162;
    public static final int _kPSecPackTop10RicherEnterNotice = 5166;
    public static final int _kPSecPackTop10RicherListNotice = 5163;
    public static final int _kPSecPackTourFieldPresenterNotice = 5152;
    /**
     * The name is spelled kSecPacTypeWJBeginLiveNotice in both lists, and its stored string has
     * the same spelling. A string lookup must reproduce that spelling character for character:
     * convert("kSecPacTypeWJBeginLiveNotice") returns the instance holding 1023000 at index 337,
     * and any other spelling returns null.
     */
    public static final int _kSecPacTypeWJBeginLiveNotice = 1023000;
    /**
     * The kSecPackAC names cover two separate numeric runs, 6241 to 6243 and 6337 to 6338, so a
     * name prefix does not pick out a contiguous block of codes. The instances follow the numbers
     * and place the first run at indexes 67 to 69 and the second at 112 and 113, with 42 unrelated
     * entries between them.
     */
    public static final int _kSecPackACBigOrderNotice = 6338;
    public static final int _kSecPackACRoomHourRankChangeNotice = 6243;
    public static final int _kSecPackACSmallOrderNotice = 6337;
    public static final int _kSecPackACWeekCTRankChangeNotice = 6242;
    public static final int _kSecPackACWeekMTRankChangeNotice = 6241;
    /**
     * 1110000 stands alone between the 1100000 to 1100002 codes and 1120000. Within that lower
     * run, 1100002 belongs to _kSecPackVideoBackgroundDetectNotice, which name order places far
     * below. The instances keep all three together at indexes 444 to 446, with 1110000 at 447.
     */
    public static final int _kSecPackAIRecogAppletMsgNotice = 1110000;
    public static final int _kSecPackARDanceMsgNotice = 1100000;
    public static final int _kSecPackARFaceMsgNotice = 1100001;
    /**
     * The Accompany codes fill 1060001 to 1060006 with no holes, and name order scatters them. The
     * instances list them in ascending order from 1060001 at index 420 to 1060006 at index 425, so
     * convert(1060006) compares 426 slots.
     */
    public static final int _kSecPackAccompanyCustomerDispatchOrderNotice = 1060004;
    public static final int _kSecPackAccompanyCustomerPurchaseInfoNotice = 1060005;
    public static final int _kSecPackAccompanyOrderInvitationNotice = 1060002;
    public static final int _kSecPackAccompanyOrderStatusNotice = 1060003;
    public static final int _kSecPackAccompanyQuickOrderReactiveNotice = 1060006;
    public static final int _kSecPackAccompanyRoomDispatchOrderNotice = 1060001;
    /**
     * 6650 is the highest code below 7000. Its instance, at index 166, is directly followed by the
     * 7000 entry at index 167, so the numbers 6651 to 6999 all fall through every slot and return
     * null.
     */
    public static final int _kSecPackActivetyBarrageNotice = 6650;
    public static final int _kSecPackActivityStatusNotice = 6270;
    public static final int _kSecPackAdvanceUserEnterNotice = 6202;
    public static final int _kSecPackBannerNotice = 6291;
    public static final int _kSecPackChampionPresenterEnterChannel = 6260;
    public static final int _kSecPackCheckRoomInviteStatusNotice = 6341;
    public static final int _kSecPackCheckRoomStatusNotice = 6340;
    /**
     * The codes 1031001 through 1035002 fall into blocks that each begin at an xxx001 number:
     * 1031001, 1032001, 1033001, 1034001 and 1035001. The instances keep the blocks in ascending
     * order at indexes 400 to 414, so a code missing from a block costs the full 461-slot scan.
     */
    public static final int _kSecPackCloudGameEventNotify = 1032001;
    public static final int _kSecPackCloudGameQueueNotice = 1032002;
    public static final int _kSecPackEnterPushInfoNotice = 6200;
    /**
     * The kSecPackFaceHitCall codes run from 6404 to 6417 with holes: 6407, 6408 and 6413 have no
     * entry. convert(6413) therefore walks every slot, passing 6412 at index 123 and 6414 at index
     * 124, and returns null. A caller that dereferences that result without checking throws
     * NullPointerException.
     */
    public static final int _kSecPackFaceHitCallBetaBannerPush = 6412;
    public static final int _kSecPackFaceHitCallBetaPannelChest = 6410;
    public static final int _kSecPackFaceHitCallBetaPannelPresenterTips = 6411;
    public static final int _kSecPackFaceHitCallBetaPannelPush = 6409;
    public static final int _kSecPackFaceHitCallGammaBannerPush = 6417;
    public static final int _kSecPackFaceHitCallGammaPannelChest = 6415;
    public static final int _kSecPackFaceHitCallGammaPannelPresenterTips = 6416;
    public static final int _kSecPackFaceHitCallGammaPannelPush = 6414;
    public static final int _kSecPackFaceHitCallPannel = 6406;
    public static final int _kSecPackFaceHitCallPresnterTips = 6404;
    public static final int _kSecPackFaceHitCallUserTips = 6405;
    /**
     * The codes 6110 to 6115 are spread over six names with different stems, listed far apart by
     * name order. The instances hold them in ascending order at indexes 41 to 46, so a lookup for
     * any of them stops within the first 47 slots.
     */
    public static final int _kSecPackFacePidFansEnterMsg = 6113;
    public static final int _kSecPackFaceRankNotice = 6401;
    /**
     * 6230 to 6233 are contiguous Fans codes, and 6223, a fifth Fans code, sits just below the
     * 6220 to 6222 codes. The instances run 6220 at index 52 through 6233 at index 59, and 6234
     * follows at index 60 under a name without Fans.
     */
    public static final int _kSecPackFansBadgeScoreChangedNotice = 6232;
    public static final int _kSecPackFansInfoNotice = 6233;
    public static final int _kSecPackFansRankListNotice = 6230;
    public static final int _kSecPackFansSupportListNotice = 6223;
    public static final int _kSecPackFansUsingBadgeInfoNotice = 6231;
    public static final int _kSecPackGameAdvertisementNotice = 6201;
    /**
     * The GamePK codes 10101 to 10105 sit apart from the PK codes in the 6302 to 6322 range.
     * convert(int) matches exact numbers only, so a shared PK in the names links nothing. The
     * GamePK instances sit at indexes 251 to 255, after the 10050 entry at index 250.
     */
    public static final int _kSecPackGamePKInviteeNotice = 10101;
    public static final int _kSecPackGamePKInviterRsp = 10102;
    public static final int _kSecPackGamePKProgressEvent = 10104;
    public static final int _kSecPackGamePKReadyNotice = 10103;
    public static final int _kSecPackGamePKResult = 10105;
    public static final int _kSecPackGiftBarNotice = 6250;
    /**
     * The GiftBox codes run from 1031001 to 1031005 and are followed by 1031010 to 1031012 and
     * 1031020 under other names. 1031006 to 1031009 have no entry in either list, so convert(int)
     * returns null for each of them after a full scan.
     */
    public static final int _kSecPackGiftBoxBigRecordNotice = 1031005;
    public static final int _kSecPackGiftBoxPrizeNotice = 1031001;
    public static final int _kSecPackGiftBoxPrizeNoticeByUid = 1031002;
    public static final int _kSecPackGiftBoxScoreNotice = 1031003;
    public static final int _kSecPackGiftBoxScoreNoticeV2 = 1031004;
    /**
     * Name order puts the CountDown code 1030010 before the Info code 1030009. The instances
     * restore numeric order, holding 1030009 at index 394 and 1030010 at index 395, so the order
     * of the int fields says nothing about lookup order.
     */
    public static final int _kSecPackGiftInventBigAwardPoolCountDownNotice = 1030010;
    public static final int _kSecPackGiftInventBigAwardPoolInfoNotice = 1030009;
    public static final int _kSecPackGiftInventBigPrizeInfoNotice = 1030007;
    public static final int _kSecPackGiftInventBigPrizeInfoNoticeByUid = 1030008;
    public static final int _kSecPackGiftInventSmallPrizeInfoNotice = 1030005;
    public static final int _kSecPackGiftInventSmallPrizeInfoNoticeByUid = 1030006;
    /**
     * 6420 and 6421 are the last codes below 6500. Their instances at indexes 128 and 129 sit just
     * before the 6500 entry at index 130, so every number from 6422 to 6499 returns null from
     * convert(int).
     */
    public static final int _kSecPackGiftVotePanel = 6420;
    public static final int _kSecPackGiftVoteUserInfo = 6421;
    /**
     * The Guest codes cover 6237 to 6240. Name order lists the Diss codes before the Love codes,
     * while the instances alternate by number: 6237 Love list at index 63, 6238 Diss list at 64,
     * 6239 Love banner at 65 and 6240 Diss banner at 66.
     */
    public static final int _kSecPackGuestDissWeekRankChangeBanner = 6240;
    public static final int _kSecPackGuestDissWeekRankListNotice = 6238;
    public static final int _kSecPackGuestLoveWeekRankChangeBanner = 6239;
    public static final int _kSecPackGuestLoveWeekRankListNotice = 6237;
    public static final int _kSecPackH5ActivityHorizontalInfoChanged = 6271;
    public static final int _kSecPackH5ActivityPanelURL = 6272;
    public static final int _kSecPackInteractiveComInfo = 6645;
    public static final int _kSecPackInteractiveComInfoNewNotic = 6646;
    /**
     * The Lottery codes fill 6285 to 6289, and a sixth Lottery name holds 6251, apart from the
     * others. The instances put 6251 at index 72 and the run at indexes 80 to 84, with the 6260
     * and 6270 to 6282 entries between them.
     */
    public static final int _kSecPackLotteryAggreData = 6287;
    public static final int _kSecPackLotteryAnnounce = 6289;
    public static final int _kSecPackLotteryData = 6286;
    public static final int _kSecPackLotteryDecoResultNotify = 6251;
    public static final int _kSecPackLotteryEndNotice = 6288;
    public static final int _kSecPackLotteryPanel = 6285;
    /**
     * The LuckyCat codes fill 6280 to 6282 at indexes 77 to 79. 6283 and 6284 have no entry, so
     * the next instance, at index 80, already holds 6285.
     */
    public static final int _kSecPackLuckyCatAwardNotice = 6281;
    public static final int _kSecPackLuckyCatPannel = 6280;
    public static final int _kSecPackLuckyCatStateChanged = 6282;
    /**
     * 1034001 and 1093000 differ by 59000 even though both names begin kSecPackMatch. Searching by
     * name prefix and searching by number range therefore give different sets. The instances sit
     * at indexes 412 and 443, on either side of the 1040000 to 1090014 entries.
     */
    public static final int _kSecPackMatchEndNotice = 1034001;
    public static final int _kSecPackMatchInfoChangeNotice = 1093000;
    public static final int _kSecPackMultiAudioRoomEnterMsg = 6115;
    /**
     * The MultiPK codes cover every number from 1090000 to 1090014, fifteen in all. The instances
     * hold them in ascending order at indexes 428 to 442, so convert(1090014) compares 443 slots
     * before it returns.
     */
    public static final int _kSecPackMultiPK3R2WGameNotice = 1090013;
    public static final int _kSecPackMultiPKCancelInviteNotice = 1090002;
    public static final int _kSecPackMultiPKChaosStartNotice = 1090014;
    public static final int _kSecPackMultiPKEndPKNotice = 1090007;
    public static final int _kSecPackMultiPKEndPKRoundNotice = 1090006;
    public static final int _kSecPackMultiPKKickMemberNotice = 1090004;
    public static final int _kSecPackMultiPKMatchResultNotice = 1090012;
    public static final int _kSecPackMultiPKMemberInfoNotice = 1090009;
    public static final int _kSecPackMultiPKMemberQuitNotice = 1090008;
    public static final int _kSecPackMultiPKNextRoundNotice = 1090010;
    public static final int _kSecPackMultiPKPanelInfoNotice = 1090000;
    public static final int _kSecPackMultiPKResponseInviteNotice = 1090003;
    public static final int _kSecPackMultiPKStartInviteNotice = 1090001;
    public static final int _kSecPackMultiPKStartPKRoundNotice = 1090005;
    public static final int _kSecPackMultiPKUpdateContextNotice = 1090011;
    public static final int _kSecPackNearbyNNTEnterNoticePid = 6112;
    public static final int _kSecPackNewsTickerNotice = 6290;
    public static final int _kSecPackNormalUsrEnterMsg = 6111;
    /**
     * The OnTV codes fill 6294 to 6300. 6301 has no entry, so convert(6301) returns null after
     * comparing all 461 slots, while 6302, just above it, is found at index 96.
     */
    public static final int _kSecPackOnTVAccompanyModePanel = 6300;
    public static final int _kSecPackOnTVAutoAwardNotice = 6299;
    public static final int _kSecPackOnTVBarrageNotice = 6298;
    public static final int _kSecPackOnTVData = 6296;
    public static final int _kSecPackOnTVEndNotice = 6297;
    public static final int _kSecPackOnTVPanel = 6295;
    public static final int _kSecPackOnTVSendItemModePanel = 6294;
    public static final int _kSecPackOnlineWeekRankNotice = 6292;
    /**
     * The PK codes form two runs, 6302 to 6309 and 6320 to 6322, with no code at all from 6310 to
     * 6319. Their instances occupy indexes 96 to 106 without a break, because the gap has nothing
     * to register.
     */
    public static final int _kSecPackPKEndNotice = 6303;
    public static final int _kSecPackPKInfoNotice = 6320;
    public static final int _kSecPackPKInviteeNotice = 6306;
    public static final int _kSecPackPKInviterRsp = 6307;
    public static final int _kSecPackPKLotteryNotice = 6321;
    public static final int _kSecPackPKOpponentMsg = 6308;
    public static final int _kSecPackPKRoundEndNotice = 6305;
    public static final int _kSecPackPKRoundStartNotice = 6304;
    public static final int _kSecPackPKScreenShotNotice = 6309;
    public static final int _kSecPackPKSpeakNotice = 6322;
    public static final int _kSecPackPKStartNotice = 6302;
    public static final int _kSecPackPayLiveRoomNotice = 1033001;
    public static final int _kSecPackPopupWindowNotice = 1050001;
    /**
     * The PrizeWheel codes fill 1030500 to 1030502 at indexes 397 to 399. They sit between 1030011
     * at index 396 and 1031001 at index 400, so every number from 1030012 to 1030499 misses.
     */
    public static final int _kSecPackPrizeWheelPanelInfoNotice = 1030500;
    public static final int _kSecPackPrizeWheelUserAwardNotice = 1030501;
    public static final int _kSecPackPrizeWheelUserSendItemNotice = 1030502;
    public static final int _kSecPackPullDynamicConfigNotice = 1120000;
    public static final int _kSecPackRedBookUserExpRecordInfoNotice = 1030011;
    public static final int _kSecPackRedPacketPannelNotice = 1031012;
    public static final int _kSecPackRedPacketScoreNotice = 1031010;
    public static final int _kSecPackRedPacketUserNotice = 1031011;
    public static final int _kSecPackSetVBadgeInfoNotice = 6236;
    public static final int _kSecPackSpecialUserEnterMsg = 6114;
    public static final int _kSecPackSuperFansExtendNotice = 6245;
    public static final int _kSecPackToastNotice = 6293;
    public static final int _kSecPackTourFieldAudienceNotice = 5151;
    public static final int _kSecPackTreasureScoreNotice = 1031020;
    /**
     * The ADPush codes are 1025500, 1025502 and 1025503. 1025501, between them, belongs to
     * _kSecPackTypePhonePushNotice, whose instance is declared at index 376, after the 1025800 and
     * 1025801 entries. In this region, lookup order does not follow the numbers.
     */
    public static final int _kSecPackTypeADPushAISceneNotice = 1025502;
    public static final int _kSecPackTypeADPushIdleNotice = 1025503;
    public static final int _kSecPackTypeADPushRTBNotice = 1025500;
    /**
     * The codes 7500 to 7513 are all present, under names with Game, Bet and Presenter in them.
     * Their instances occupy indexes 190 to 203 in ascending order, so convert(7513) compares 204
     * slots.
     */
    public static final int _kSecPackTypeActiveGameRspNotice = 7507;
    public static final int _kSecPackTypeActivityCommon = 1010002;
    public static final int _kSecPackTypeActivityMsgNotice = 1010003;
    public static final int _kSecPackTypeActivityTorMsgNotice = 1010005;
    public static final int _kSecPackTypeActivityUserInfo = 1010004;
    public static final int _kSecPackTypeAddCdnLineNotice = 8901;
    /**
     * 1500 and _kSecPackTypeAdsEnd, 2000, enclose only the codes 1501 and 1502. No other code lies
     * between 1503 and 1999, so convert(int) returns null for all of them. Nothing in the shown
     * code tests a number against these two as a range.
     */
    public static final int _kSecPackTypeAdsBegin = 1500;
    public static final int _kSecPackTypeAdsEnd = 2000;
    public static final int _kSecPackTypeAdsPush = 1501;
    public static final int _kSecPackTypeAppNobleResourceUpdateNotice = 1140000;
    /**
     * The codes 8000 to 8007 are all present, and 8010 follows with 8008 and 8009 absent. The
     * instances run 8000 at index 221 to 8007 at index 228, with 8010 at index 229.
     */
    public static final int _kSecPackTypeAttendeeCountNotice = 8006;
    /**
     * 10040 to 10044 are contiguous but carry three different stems: Auditor, RoomAuditConf, and
     * GHManager or GuildPos. The instances keep them together at indexes 245 to 249, just after
     * the 10030 to 10032 entries.
     */
    public static final int _kSecPackTypeAuditorEnterLiveNotice = 10040;
    public static final int _kSecPackTypeAuditorRoleChangeNotice = 10041;
    /**
     * The codes 7010 to 7027 are all present, eighteen codes under many different stems. Their
     * instances fill indexes 168 to 185 in order, so convert(7022) stops at index 180 after 181
     * comparisons.
     */
    public static final int _kSecPackTypeAwardNotice = 7022;
    public static final int _kSecPackTypeBatchGameInfoNotice = 7500;
    public static final int _kSecPackTypeBeatMonstorResultNotice = 7023;
    public static final int _kSecPackTypeBeginLiveNotice = 8000;
    public static final int _kSecPackTypeBeginLivePopupNotify = 1023100;
    /**
     * The codes 10000, 10001 and 10010 share the BlackWord stem. The instances holding 10000 and
     * 10001 are registered at indexes 22 and 23, between the 3140 entry and the 5151 entry, so a
     * lookup for 10000 compares 23 slots. 10010 sits at index 239 and needs 240 comparisons.
     */
    public static final int _kSecPackTypeBlackWordBc = 10000;
    public static final int _kSecPackTypeBlackWordBcNew = 10001;
    public static final int _kSecPackTypeBlackWordsNotice = 10010;
    public static final int _kSecPackTypeBoxTaskCleanBroadcast = 1020200;
    public static final int _kSecPackTypeBuyBetNotice = 7505;
    public static final int _kSecPackTypeChangePushStreamNotice = 8902;
    public static final int _kSecPackTypeCharadesRankNotice = 10050;
    public static final int _kSecPackTypeChiJiSelectItemNotice = 1021102;
    public static final int _kSecPackTypeChiJiSettleResultNotice = 1021103;
    public static final int _kSecPackTypeChiJiStartGuessNotice = 1021101;
    public static final int _kSecPackTypeClickLuckBagNotice = 7020;
    public static final int _kSecPackTypeClickPraiseNotice = 7010;
    public static final int _kSecPackTypeContributionPresenterNotify = 6630;
    public static final int _kSecPackTypeContributionRankChangeBanner = 6632;
    public static final int _kSecPackTypeContributionRankNotify = 6631;
    public static final int _kSecPackTypeCorpsMsg = 1010001;
    public static final int _kSecPackTypeCountDownNotice = 7024;
    public static final int _kSecPackTypeCoverHostPushConfig = 10032;
    public static final int _kSecPackTypeDailyPresentNotice = 1020002;
    public static final int _kSecPackTypeDebugProxyLoginNotice = 1070001;
    /**
     * Name order lists the DevExt codes as 1040001, 1040000, 1040002. The instances hold them in
     * ascending order at indexes 415 to 417, right after the 1035002 entry.
     */
    public static final int _kSecPackTypeDevExtMessageProfile = 1040001;
    public static final int _kSecPackTypeDevExtMessagePush = 1040000;
    public static final int _kSecPackTypeDevExtMessageSystem = 1040002;
    public static final int _kSecPackTypeDirectorLMStatusChangeNotice = 42010;
    public static final int _kSecPackTypeDownPlaneNotice = 7603;
    public static final int _kSecPackTypeEndGameNotice = 1020102;
    public static final int _kSecPackTypeEndHistoryGameNotice = 7502;
    public static final int _kSecPackTypeEndLiveNotice = 8001;
    public static final int _kSecPackTypeEndMonstorNotice = 7026;
    public static final int _kSecPackTypeEnterLivePushConfig = 10031;
    public static final int _kSecPackTypeExpressionEmoticonNotice = 1420;
    public static final int _kSecPackTypeExpressionEmoticonUpdate = 1421;
    public static final int _kSecPackTypeFaceWeekStarWeekChanged = 6101;
    public static final int _kSecPackTypeFansVideoSharedNotify = 1000108;
    public static final int _kSecPackTypeFastItemNotify = 6511;
    public static final int _kSecPackTypeFloatMomentNotice = 1130050;
    public static final int _kSecPackTypeForceChangeStreamSettingNotice = 8005;
    public static final int _kSecPackTypeGHManagerChangeNotice = 10043;
    public static final int _kSecPackTypeGambleMatchNotice = 7550;
    public static final int _kSecPackTypeGambleResultNoticePacket = 7012;
    public static final int _kSecPackTypeGameGetbackBeanFinishNotice = 7513;
    public static final int _kSecPackTypeGameInfoChangeNotice = 7501;
    public static final int _kSecPackTypeGameInfoNotice = 1020101;
    public static final int _kSecPackTypeGameResettlementFinishNotice = 7512;
    public static final int _kSecPackTypeGameResettlementNotice = 7511;
    public static final int _kSecPackTypeGameSettlementNotice = 7503;
    public static final int _kSecPackTypeGameStartNotice = 1020104;
    public static final int _kSecPackTypeGetFreePropNotice = 7027;
    public static final int _kSecPackTypeGrantBigLuckBagNotice = 7016;
    public static final int _kSecPackTypeGrantLuckBagNotice = 7015;
    /**
     * 1020000 to 1020002, 1020100 to 1020104 and 1020200 form three small runs under several
     * stems. Their instances fill indexes 296 to 304 in ascending order, and every number in the
     * gaps between the runs returns null.
     */
    public static final int _kSecPackTypeGuardianNoticeInfoList = 1020000;
    public static final int _kSecPackTypeGuardianPresenterInfoNotice = 1020001;
    public static final int _kSecPackTypeGuildPosNotice = 10044;
    /**
     * The HYUDB codes run from 10220051 to 10220058 and have eight digits, while the 1022000 to
     * 1022002 codes have seven. One digit more or less selects a different range. For example,
     * convert(1022005) returns null because neither list holds it.
     */
    public static final int _kSecPackTypeHYUDBKickBan = 10220052;
    public static final int _kSecPackTypeHYUDBKickLogoff = 10220056;
    public static final int _kSecPackTypeHYUDBKickPasswordChange = 10220053;
    public static final int _kSecPackTypeHYUDBNewDeviceLogin = 10220057;
    public static final int _kSecPackTypeHYUDBNotify = 10220051;
    public static final int _kSecPackTypeHYUDBSafetyVerification = 10220054;
    public static final int _kSecPackTypeHYUDBSecureRiskInfo = 10220055;
    public static final int _kSecPackTypeHYUDBSongIdentifyResult = 10220058;
    public static final int _kSecPackTypeHidePrePictureNotify = 6643;
    public static final int _kSecPackTypeHideScreenSkinNotify = 6641;
    /**
     * The HonourOfKings codes fill 1130000 to 1130004, but name order lists 1130004 second. The
     * instances hold them in ascending order at indexes 449 to 453, so convert(1130004) compares
     * 454 slots.
     */
    public static final int _kSecPackTypeHonourOfKingsBaseData = 1130000;
    public static final int _kSecPackTypeHonourOfKingsHeroPositionNotify = 1130004;
    public static final int _kSecPackTypeHonourOfKingsKillAction = 1130001;
    public static final int _kSecPackTypeHonourOfKingsMapOtherData = 1130002;
    public static final int _kSecPackTypeHonourOfKingsStatusNotify = 1130003;
    public static final int _kSecPackTypeHuyaClientInteractiveMsg = 1130100;
    public static final int _kSecPackTypeHuyaClientP2PMsg = 1130101;
    public static final int _kSecPackTypeIntegralTopThreeNotice = 7030;
    public static final int _kSecPackTypeInteractiveGameNotice = 1025513;
    public static final int _kSecPackTypeInterveneCountRsp = 44000;
    public static final int _kSecPackTypeItemActivitySubNotify = 6508;
    /**
     * 6500 and _kSecPackTypeItemConsumEnd, 7000, enclose the item codes 6501 to 6513, except 6509,
     * which has no entry. They also enclose the 6600 to 6650 codes under other names. A number
     * lying between the two says nothing about its name, and convert(int) ignores both as bounds.
     */
    public static final int _kSecPackTypeItemConsumBegin = 6500;
    public static final int _kSecPackTypeItemConsumEnd = 7000;
    public static final int _kSecPackTypeItemConsumSubNotify = 6501;
    public static final int _kSecPackTypeItemConsumTopNotify = 6502;
    public static final int _kSecPackTypeItemGameTopNotify = 6507;
    public static final int _kSecPackTypeItemLotteryGameNotify = 6617;
    public static final int _kSecPackTypeItemLotterySubNotify = 6616;
    public static final int _kSecPackTypeItemPresenterNotify = 6504;
    public static final int _kSecPackTypeItemReloadNotify = 6505;
    public static final int _kSecPackTypeItemScreenNotify = 6506;
    public static final int _kSecPackTypeItemTallyNotify = 6510;
    public static final int _kSecPackTypeItemUpdateNotify = 6503;
    /**
     * The LM codes are 42005, 42006, 42008, 42009 and 42012. 42007 has no entry, and 42010 and
     * 42011 belong to names containing Director and Match. convert(42007) returns null after a
     * full scan.
     */
    public static final int _kSecPackTypeLMInviteReq = 42005;
    public static final int _kSecPackTypeLMInviteResp = 42006;
    public static final int _kSecPackTypeLMPresenterListNotice = 42012;
    public static final int _kSecPackTypeLMRemovePresenterReq = 42009;
    public static final int _kSecPackTypeLMStatusChangeNotice = 42008;
    /**
     * 9000 is followed by 9010 to 9012. No code lies between 9001 and 9009. The four instances
     * occupy indexes 235 to 238 in ascending order.
     */
    public static final int _kSecPackTypeLinkMicPresenterMessage = 9000;
    public static final int _kSecPackTypeLiveFavorNotify = 1000101;
    public static final int _kSecPackTypeLiveInfoChangedNotice = 8004;
    public static final int _kSecPackTypeLiveMeetingSyncNotice = 1025601;
    public static final int _kSecPackTypeLiveRoomTransferNotice = 1025605;
    public static final int _kSecPackTypeLiveSharedNotify = 1000104;
    /**
     * 8102 and 8103 are followed by 8900 to 8902. The instances sit at indexes 230 to 234, so
     * every number from 8104 to 8899 misses.
     */
    public static final int _kSecPackTypeLivingStreamEndNotice = 8103;
    public static final int _kSecPackTypeLivingStreamInfoNotice = 8102;
    public static final int _kSecPackTypeLuckyUserNotice = 1020103;
    public static final int _kSecPackTypeMFGuardChangeEventNotice = 1025606;
    public static final int _kSecPackTypeMGGUSChannelNotice = 1025498;
    public static final int _kSecPackTypeMGGUSUpRequestListNotice = 1025499;
    public static final int _kSecPackTypeMGGUStatusNotice = 1025497;
    /**
     * The MLinkMic codes fill 1000009 to 1000012, and the MVideoLinkMic codes fill 1000031 to
     * 1000033. Nothing is registered from 1000013 to 1000030. The instances occupy indexes 274 to
     * 280, continuing straight on from the 1000001 to 1000008 block.
     */
    public static final int _kSecPackTypeMLinkMicSeatStatNotify = 1000010;
    public static final int _kSecPackTypeMLinkMicStatNotify = 1000012;
    public static final int _kSecPackTypeMLinkMicStatNotifyOld = 1000011;
    public static final int _kSecPackTypeMLinkMicSwitchNotify = 1000009;
    public static final int _kSecPackTypeMVideoLinkMicActionNotify = 1000032;
    public static final int _kSecPackTypeMVideoLinkMicStatNotify = 1000031;
    public static final int _kSecPackTypeMVideoLinkMicStatNotify2 = 1000033;
    public static final int _kSecPackTypeMaiXuChangeNotice = 8010;
    public static final int _kSecPackTypeMakeFriendsAuthNotice = 1025603;
    public static final int _kSecPackTypeMakeFriendsHatNotice = 1025602;
    public static final int _kSecPackTypeMakeFriendsPKInfoNotice = 1025604;
    public static final int _kSecPackTypeMatchMatchRecLiveInfo = 1029001;
    public static final int _kSecPackTypeMatchPlaybackPointUpdateNotice = 1150000;
    public static final int _kSecPackTypeMatchPresenterListNotice = 42011;
    public static final int _kSecPackTypeMatchPushLiveProfile = 1029000;
    /**
     * 1400, 1420 and 1421 are the only codes between 1203 and 1500. Their instances sit at indexes
     * 8 to 10, so lookups for them stop within the first eleven slots.
     */
    public static final int _kSecPackTypeMessageNotice = 1400;
    public static final int _kSecPackTypeMonsterEntryNotice = 7021;
    /**
     * Name order lists these three as 1022002, 1022001, 1022000, the reverse of their numbers. The
     * instances hold 1022000 at index 325, 1022001 at 326 and 1022002 at 327.
     */
    public static final int _kSecPackTypeMsgMarkDelNotify = 1022002;
    public static final int _kSecPackTypeMsgMarkReadNotify = 1022001;
    public static final int _kSecPackTypeMsgPullNotify = 1022000;
    /**
     * The MultiAudio codes fill 1025401 to 1025405, and name order shuffles them. The instances
     * hold them in ascending order at indexes 350 to 354, between the WebSocket entries and
     * 1025490.
     */
    public static final int _kSecPackTypeMultiAudioKickNotice = 1025402;
    public static final int _kSecPackTypeMultiAudioRoomChatNotice = 1025403;
    public static final int _kSecPackTypeMultiAudioRoomMessageTransmit = 1025405;
    public static final int _kSecPackTypeMultiAudioRoomSyncNotice = 1025401;
    public static final int _kSecPackTypeMultiAudioSystemNotice = 1025404;
    /**
     * The Noble codes are the lowest here: 1000 to 1006, plus 1203. kSecPackTypeNobleTips, holding
     * 1000, is registered at index 0, so convert(1000) returns after a single comparison.
     */
    public static final int _kSecPackTypeNewNobleLevelNotice = 1006;
    public static final int _kSecPackTypeNewNobleNotice = 1001;
    public static final int _kSecPackTypeNobleEnd = 1203;
    public static final int _kSecPackTypeNobleEnterNotice = 1002;
    public static final int _kSecPackTypeNobleSpeak = 1003;
    public static final int _kSecPackTypeNobleSpeakNew = 1004;
    public static final int _kSecPackTypeNobleTips = 1000;
    /**
     * The four PCPushAD codes run from 1025493 to 1025496. Three names carry a suffix and one does
     * not, and the suffix-free name holds 1025495, not a value at either end. The code a name
     * holds cannot be read from its suffix; only the literal numbers decide.
     */
    public static final int _kSecPackTypePCPushADNotice = 1025495;
    public static final int _kSecPackTypePCPushADNoticeADR = 1025494;
    public static final int _kSecPackTypePCPushADNoticeIOS = 1025496;
    public static final int _kSecPackTypePCPushADNoticeWeb = 1025493;
    /**
     * The codes 7600 to 7605 are all present. Their instances fill indexes 205 to 210 in ascending
     * order, right after the 7550 entry at index 204.
     */
    public static final int _kSecPackTypePanelInfoNotice = 7600;
    public static final int _kSecPackTypePetardPanelInfoNotice = 7017;
    public static final int _kSecPackTypePetardRankInfoNotice = 7018;
    public static final int _kSecPackTypePhonePushNotice = 1025501;
    public static final int _kSecPackTypePlanePopupNotice = 7604;
    public static final int _kSecPackTypePlayPlaneRankChangeNotice = 7605;
    public static final int _kSecPackTypePopupWindowNotify = 1023102;
    public static final int _kSecPackTypePresenterEndBreakGameNotice = 7506;
    public static final int _kSecPackTypePresenterEndGameNotice = 7504;
    public static final int _kSecPackTypePresenterEndGameRspNotice = 7510;
    /**
     * 7700 to 7709 are all present: 7700 and 7707 to 7709 carry Presenter names, and 7701 to 7706
     * carry Welfare names. The instances fill indexes 211 to 220 in ascending order.
     */
    public static final int _kSecPackTypePresenterHighlightMomentCompleteNotice = 1030002;
    public static final int _kSecPackTypePresenterLevelInfoNotice = 7707;
    public static final int _kSecPackTypePresenterLevelNotice = 7708;
    public static final int _kSecPackTypePresenterLevelUpgradeNotice = 7709;
    public static final int _kSecPackTypePresenterListChangeNotice = 8007;
    public static final int _kSecPackTypePresenterPopupNotice = 7602;
    public static final int _kSecPackTypePresenterUpgradeNotice = 7700;
    public static final int _kSecPackTypePresenterVideoClipComplateNotice = 1030001;
    /**
     * 1025800 and 1025801 are registered at indexes 374 and 375. They sit before 1025501 at index
     * 376 and 1025601 at index 377, which are lower codes, so convert(1025801) stops sooner than
     * convert(1025601).
     */
    public static final int _kSecPackTypePugcListUpdateNotice = 1025800;
    public static final int _kSecPackTypePugcVipRedirectNotice = 1025801;
    public static final int _kSecPackTypePushDirectorNotice = 1130060;
    public static final int _kSecPackTypePushFaceDirectorCurrentProgram = 1130070;
    public static final int _kSecPackTypeQQVipEnterNotify = 6513;
    public static final int _kSecPackTypeQQVipListNotify = 6512;
    public static final int _kSecPackTypeRankChangeNotice = 7019;
    public static final int _kSecPackTypeRankInfoNotice = 7601;
    public static final int _kSecPackTypeRePushCdnNotice = 8900;
    /**
     * 5170 and 5171 follow the 5160 to 5166 codes and precede 6001. Their instances sit at indexes
     * 33 and 34, directly after the index 32 entry, which holds 5166.
     */
    public static final int _kSecPackTypeRecptionRankEnterNotice = 5171;
    public static final int _kSecPackTypeRecptionRankListNotice = 5170;
    public static final int _kSecPackTypeReplayMessage = 9011;
    public static final int _kSecPackTypeReplayPresenterInLive = 9010;
    public static final int _kSecPackTypeResumeGameRspNotice = 7509;
    public static final int _kSecPackTypeRevenueDayRankNotice = 1030004;
    public static final int _kSecPackTypeRevenueHourRankNotice = 1030003;
    public static final int _kSecPackTypeRoomAuditConfNotice = 10042;
    public static final int _kSecPackTypeShowPrePictureNotify = 6642;
    public static final int _kSecPackTypeShowScreenSkinNotify = 6640;
    public static final int _kSecPackTypeStandingsTopThreeNotice = 7025;
    public static final int _kSecPackTypeStreamEndNotice = 8003;
    public static final int _kSecPackTypeStreamSetting = 8002;
    public static final int _kSecPackTypeSubscribeEnd = 3199;
    public static final int _kSecPackTypeSubscribeInfoNotice = 3102;
    /**
     * The Taf variants hold 3103 and 3104, and the names without Taf hold 3101 and 3102. The
     * instances register them as 3101, 3102, 3103, 3104 at indexes 16 to 19.
     */
    public static final int _kSecPackTypeSubscribeInfoNoticeTaf = 3104;
    public static final int _kSecPackTypeSubscribeInform = 3140;
    public static final int _kSecPackTypeSubscribePresenterNotice = 3101;
    public static final int _kSecPackTypeSubscribePresenterNoticeTaf = 3103;
    public static final int _kSecPackTypeSubscriberBeginLivePopup = 1024000;
    public static final int _kSecPackTypeSuspendGameRspNotice = 7508;
    public static final int _kSecPackTypeTMCupPushTeamInfo = 1029002;
    /**
     * The Texas codes run from 1021003 to 1021019, except 1021010, which is held by
     * _kSecPackTyperShowCardActionNotify. The instances keep the numbers in order, so index 312,
     * between 1021009 and 1021011, is that instance.
     */
    public static final int _kSecPackTypeTexasActionNotice = 1021005;
    public static final int _kSecPackTypeTexasActionResp = 1021003;
    public static final int _kSecPackTypeTexasCardInfoNotice = 1021004;
    public static final int _kSecPackTypeTexasCountdownBroadcast = 1021018;
    public static final int _kSecPackTypeTexasDealCardsNotice = 1021008;
    public static final int _kSecPackTypeTexasDelPlayerBroadcast = 1021011;
    public static final int _kSecPackTypeTexasGameOverNotify = 1021009;
    public static final int _kSecPackTypeTexasGameResultNotify = 1021006;
    public static final int _kSecPackTypeTexasJoinGameBroadcast = 1021015;
    public static final int _kSecPackTypeTexasLiveInfoBroadcast = 1021013;
    public static final int _kSecPackTypeTexasNewGameBroadcast = 1021012;
    public static final int _kSecPackTypeTexasPlayerLeaveBroadcast = 1021014;
    public static final int _kSecPackTypeTexasPlayerStatusBroadcast = 1021016;
    public static final int _kSecPackTypeTexasRechargeBankrollBroadcast = 1021019;
    public static final int _kSecPackTypeTexasRoundOverNotice = 1021007;
    public static final int _kSecPackTypeTexasSpeakerBanBroadcast = 1021017;
    public static final int _kSecPackTypeTopicListNotice = 7050;
    public static final int _kSecPackTypeTransmitMsg = 10020;
    public static final int _kSecPackTypeTransmitMsgByUid = 10021;
    public static final int _kSecPackTypeTreasureLotteryResultBroadCast = 6605;
    /**
     * The Treasure codes fill 6600 to 6605. Name order puts the two LotteryResult names first, but
     * the instances place 6600 at index 143 and 6605 at index 148.
     */
    public static final int _kSecPackTypeTreasureLotteryResultNotice = 6600;
    public static final int _kSecPackTypeTreasureNotice = 6601;
    public static final int _kSecPackTypeTreasureResultBroadcast = 6602;
    public static final int _kSecPackTypeTreasureSendNotice = 6604;
    public static final int _kSecPackTypeTreasureStatNotice = 6603;
    public static final int _kSecPackTypeUDBSafeNotify = 1000105;
    /**
     * 100100 is the only six-digit code. Its instance sits at index 265, between 44000 at index
     * 264 and 1000001 at index 266, so the numbers rise steadily across that stretch.
     */
    public static final int _kSecPackTypeUploadLog = 100100;
    /**
     * 6001, 6002 and 6051 are the only codes from 6000 to 6099. Their instances are registered at
     * indexes 35 to 37, just before the 6100 entry.
     */
    public static final int _kSecPackTypeUserCardNotice = 6001;
    public static final int _kSecPackTypeUserEnter = 1000102;
    public static final int _kSecPackTypeUserInfoChange = 6002;
    public static final int _kSecPackTypeUserLeave = 1000103;
    public static final int _kSecPackTypeUserStampListNoticePacket = 7013;
    public static final int _kSecPackTypeUserStampNotice = 7011;
    public static final int _kSecPackTypeUserTeaseRecordsBroadcast = 1020100;
    public static final int _kSecPackTypeVideoModeNoticePacket = 7014;
    /**
     * The codes 1025510 to 1025515 are all present. 1025513 carries a name without Virtual in it,
     * yet its instance sits in the run at index 371, between 1025512 at index 370 and 1025514 at
     * index 372.
     */
    public static final int _kSecPackTypeVirtualCrownGameDataNotify = 1025510;
    public static final int _kSecPackTypeVirtualInteractCommNotice = 1025514;
    public static final int _kSecPackTypeVirtualRolePlayGameStatusNotice = 1025515;
    public static final int _kSecPackTypeVirtualTravelEmpowermentGameNotice = 1025512;
    public static final int _kSecPackTypeVirtualTravelGuessWordsGameNotice = 1025511;
    /**
     * 1025490 to 1025492 sit directly below the 1025493 PCPushAD code. Their instances occupy
     * indexes 355 to 357, so the six codes 1025490 to 1025495 fill indexes 355 to 361, with only
     * 1025495 and 1025496 swapped.
     */
    public static final int _kSecPackTypeWCMATVCNotice = 1025492;
    public static final int _kSecPackTypeWCRRoomChatNotice = 1025491;
    public static final int _kSecPackTypeWCRRoomStateNotice = 1025490;
    public static final int _kSecPackTypeWebActMessagePush = 1080000;
    /**
     * The WebSocket codes fill 1025305 to 1025308. 1025303 and 1025304 have no entry, so the
     * instance just before this run, at index 345, holds 1025302.
     */
    public static final int _kSecPackTypeWebSocketCloseP2P = 1025308;
    public static final int _kSecPackTypeWebSocketOpenP2P = 1025307;
    public static final int _kSecPackTypeWebSocketRedirect = 1025305;
    public static final int _kSecPackTypeWebSocketRegisterGroup = 1025306;
    /**
     * 6100 to 6102 are the WeekStar codes. Their instances occupy indexes 38 to 40 and are
     * followed by the 6110 entry at index 41.
     */
    public static final int _kSecPackTypeWeekStarPropsWeekChanged = 6100;
    public static final int _kSecPackTypeWeekStarTab = 6102;
    public static final int _kSecPackTypeWelcomeTextNotice = 10030;
    public static final int _kSecPackTypeWelfarePackageEndNotice = 7706;
    public static final int _kSecPackTypeWelfarePackageNotice = 7704;
    public static final int _kSecPackTypeWelfarePackageStartNotice = 7703;
    public static final int _kSecPackTypeWelfareTaskNotice = 7701;
    public static final int _kSecPackTypeWelfareTaskResultNotice = 7702;
    public static final int _kSecPackTypeWelfareWinnersNotice = 7705;
    public static final int _kSecPackTypeZhixuPopupNotify = 1023101;
    public static final int _kSecPackTyperShowCardActionNotify = 1021010;
    public static final int _kSecPackUserBarNotice = 6051;
    public static final int _kSecPackUserGetGiftNotice = 6234;
    public static final int _kSecPackVideoBackgroundDetectNotice = 1100002;
    public static final int _kSecPackViewerListNotice = 6203;
    public static final int _kSecPackVipBarListNotice = 6210;
    public static final int _kSecPackVipEnterBanner = 6110;
    /**
     * 1050000 and 1050001 sit at indexes 418 and 419, after the 1040002 entry. The numbers 1050002
     * to 1060000 hold no code, so the next registered number is 1060001.
     */
    public static final int _kSecPackWSPushProxyPopup = 1050000;
    public static final int _kSecPackWatchTogetherVipRoomEventNotice = 1035001;
    public static final int _kSecPackWatchTogetherVipRoomTimeEventNotice = 1035002;
    /**
     * 6220 to 6222 are contiguous, and 6223 belongs to a Fans name. The instances place 6220 at
     * index 52 through 6223 at index 55.
     */
    public static final int _kSecPackWeekRankChangeBanner = 6222;
    public static final int _kSecPackWeekRankEnterBanner = 6221;
    public static final int _kSecPackWeekRankListNotice = 6220;
    public static final int _kSecPackWeekStarGiftInfo = 6235;
    /**
     * The XKShow codes fill 6332 to 6336 at indexes 107 to 111. The next code, 6337 at index 112,
     * carries an AC name, so the run ends at 6336.
     */
    public static final int _kSecPackXKShowGameOverNotice = 6336;
    public static final int _kSecPackXKShowGamePrepareNotice = 6334;
    public static final int _kSecPackXKShowGameStatusNotice = 6335;
    public static final int _kSecPackXKShowInviteeNotice = 6332;
    public static final int _kSecPackXKShowInviterRsp = 6333;
    /**
     * Name order lists 7055 before 7054. The instances keep them in numeric order, 7054 at index
     * 188 and 7055 at index 189, followed by 7500 at index 190.
     */
    public static final int _kSecPacketRaffleResultNotice = 7055;
    public static final int _kSecPacketRaffleWinnerNotice = 7054;
    /**
     * These two names have no Pack part. Their codes, 1000109 and 1000110, close the 1000101 to
     * 1000110 run, and their instances sit at indexes 289 and 290.
     */
    public static final int _kSecPresenterTurnBackground = 1000109;
    public static final int _kSecPresenterTurnForeground = 1000110;
    /**
     * This field comes last in name order, because the lower-case e after _k sorts after the
     * capital letters used by the other names. Its code, 1005, belongs to the instance at index 5,
     * in the middle of the 1000 to 1006 codes.
     */
    public static final int _kecPackTypeNobleEnterSingle = 1005;
    // Must be declared before the instances below, which register themselves here
    private static SecPackType values[] = new SecPackType[461];

    /**
     * Each of these declarations runs once, in textual order, during class initialisation. The
     * constructor stores the new object at the slot named by the first literal. The index literals
     * run 0, 1, 2 and so on up to 460, one per declaration, which leaves every one of the 461
     * slots filled. The second literal is the code that value() and convert(int) use, and the
     * third is the name that toString() and convert(String) use.
     */
    public static final SecPackType kSecPackTypeNobleTips = new SecPackType(0, 1000, "kSecPackTypeNobleTips");
    public static final SecPackType kSecPackTypeNewNobleNotice = new SecPackType(1, 1001, "kSecPackTypeNewNobleNotice");
    public static final SecPackType kSecPackTypeNobleEnterNotice = new SecPackType(2, 1002, "kSecPackTypeNobleEnterNotice");
    public static final SecPackType kSecPackTypeNobleSpeak = new SecPackType(3, 1003, "kSecPackTypeNobleSpeak");
    public static final SecPackType kSecPackTypeNobleSpeakNew = new SecPackType(4, 1004, "kSecPackTypeNobleSpeakNew");
    public static final SecPackType kecPackTypeNobleEnterSingle = new SecPackType(5, 1005, "kecPackTypeNobleEnterSingle");
    public static final SecPackType kSecPackTypeNewNobleLevelNotice = new SecPackType(6, 1006, "kSecPackTypeNewNobleLevelNotice");
    /**
     * 1203 at index 7 follows 1006 at index 6. No code lies from 1007 to 1202, so every number in
     * that gap misses after the full 461-slot scan.
     */
    public static final SecPackType kSecPackTypeNobleEnd = new SecPackType(7, 1203, "kSecPackTypeNobleEnd");
    public static final SecPackType kSecPackTypeMessageNotice = new SecPackType(8, 1400, "kSecPackTypeMessageNotice");
    public static final SecPackType kSecPackTypeExpressionEmoticonNotice = new SecPackType(9, 1420, "kSecPackTypeExpressionEmoticonNotice");
    public static final SecPackType kSecPackTypeExpressionEmoticonUpdate = new SecPackType(10, 1421, "kSecPackTypeExpressionEmoticonUpdate");
    public static final SecPackType kSecPackTypeAdsBegin = new SecPackType(11, 1500, "kSecPackTypeAdsBegin");
    public static final SecPackType kSecPackTypeAdsPush = new SecPackType(12, 1501, "kSecPackTypeAdsPush");
    public static final SecPackType KSecPackTypeAdsChannelPush = new SecPackType(13, 1502, "KSecPackTypeAdsChannelPush");
    public static final SecPackType kSecPackTypeAdsEnd = new SecPackType(14, 2000, "kSecPackTypeAdsEnd");
    public static final SecPackType KSecPackTypeSubscribeBegin = new SecPackType(15, 3100, "KSecPackTypeSubscribeBegin");
    public static final SecPackType kSecPackTypeSubscribePresenterNotice = new SecPackType(16, 3101, "kSecPackTypeSubscribePresenterNotice");
    public static final SecPackType kSecPackTypeSubscribeInfoNotice = new SecPackType(17, 3102, "kSecPackTypeSubscribeInfoNotice");
    public static final SecPackType kSecPackTypeSubscribePresenterNoticeTaf = new SecPackType(18, 3103, "kSecPackTypeSubscribePresenterNoticeTaf");
    public static final SecPackType kSecPackTypeSubscribeInfoNoticeTaf = new SecPackType(19, 3104, "kSecPackTypeSubscribeInfoNoticeTaf");
    /**
     * This entry is registered at index 20 with 3199, ahead of 3140 at index 21, so the array is
     * not sorted by value. For that reason, convert(int) cannot stop early or binary-search; it
     * must compare slot by slot until it meets an equal number.
     */
    public static final SecPackType kSecPackTypeSubscribeEnd = new SecPackType(20, 3199, "kSecPackTypeSubscribeEnd");
    public static final SecPackType kSecPackTypeSubscribeInform = new SecPackType(21, 3140, "kSecPackTypeSubscribeInform");
    /**
     * 10000 and 10001 take indexes 22 and 23, between the 3140 entry and the 5151 entry. The order
     * of slots here therefore jumps from a five-digit code back down to four digits.
     */
    public static final SecPackType kSecPackTypeBlackWordBc = new SecPackType(22, 10000, "kSecPackTypeBlackWordBc");
    public static final SecPackType kSecPackTypeBlackWordBcNew = new SecPackType(23, 10001, "kSecPackTypeBlackWordBcNew");
    public static final SecPackType kSecPackTourFieldAudienceNotice = new SecPackType(24, 5151, "kSecPackTourFieldAudienceNotice");
    public static final SecPackType kPSecPackTourFieldPresenterNotice = new SecPackType(25, 5152, "kPSecPackTourFieldPresenterNotice");
    public static final SecPackType kPSecPackStampUserListNotice = new SecPackType(26, 5160, "kPSecPackStampUserListNotice");
    public static final SecPackType kPSecPackPrincessUpgradeNotice = new SecPackType(27, 5161, "kPSecPackPrincessUpgradeNotice");
    public static final SecPackType kPSecPackTop10PrincessGlamourListNotice = new SecPackType(28, 5162, "kPSecPackTop10PrincessGlamourListNotice");
    public static final SecPackType kPSecPackTop10RicherListNotice = new SecPackType(29, 5163, "kPSecPackTop10RicherListNotice");
    public static final SecPackType kPSecPackRicherWeekRank10ChangeNotice = new SecPackType(30, 5164, "kPSecPackRicherWeekRank10ChangeNotice");
    public static final SecPackType kPSecPackGlamourWeekRank10ChangeNotice = new SecPackType(31, 5165, "kPSecPackGlamourWeekRank10ChangeNotice");
    public static final SecPackType kPSecPackTop10RicherEnterNotice = new SecPackType(32, 5166, "kPSecPackTop10RicherEnterNotice");
    public static final SecPackType kSecPackTypeRecptionRankListNotice = new SecPackType(33, 5170, "kSecPackTypeRecptionRankListNotice");
    public static final SecPackType kSecPackTypeRecptionRankEnterNotice = new SecPackType(34, 5171, "kSecPackTypeRecptionRankEnterNotice");
    public static final SecPackType kSecPackTypeUserCardNotice = new SecPackType(35, 6001, "kSecPackTypeUserCardNotice");
    public static final SecPackType kSecPackTypeUserInfoChange = new SecPackType(36, 6002, "kSecPackTypeUserInfoChange");
    public static final SecPackType kSecPackUserBarNotice = new SecPackType(37, 6051, "kSecPackUserBarNotice");
    public static final SecPackType kSecPackTypeWeekStarPropsWeekChanged = new SecPackType(38, 6100, "kSecPackTypeWeekStarPropsWeekChanged");
    public static final SecPackType kSecPackTypeFaceWeekStarWeekChanged = new SecPackType(39, 6101, "kSecPackTypeFaceWeekStarWeekChanged");
    public static final SecPackType kSecPackTypeWeekStarTab = new SecPackType(40, 6102, "kSecPackTypeWeekStarTab");
    public static final SecPackType kSecPackVipEnterBanner = new SecPackType(41, 6110, "kSecPackVipEnterBanner");
    public static final SecPackType kSecPackNormalUsrEnterMsg = new SecPackType(42, 6111, "kSecPackNormalUsrEnterMsg");
    public static final SecPackType kSecPackNearbyNNTEnterNoticePid = new SecPackType(43, 6112, "kSecPackNearbyNNTEnterNoticePid");
    public static final SecPackType kSecPackFacePidFansEnterMsg = new SecPackType(44, 6113, "kSecPackFacePidFansEnterMsg");
    public static final SecPackType kSecPackSpecialUserEnterMsg = new SecPackType(45, 6114, "kSecPackSpecialUserEnterMsg");
    public static final SecPackType kSecPackMultiAudioRoomEnterMsg = new SecPackType(46, 6115, "kSecPackMultiAudioRoomEnterMsg");
    public static final SecPackType kSecPackEnterPushInfoNotice = new SecPackType(47, 6200, "kSecPackEnterPushInfoNotice");
    public static final SecPackType kSecPackGameAdvertisementNotice = new SecPackType(48, 6201, "kSecPackGameAdvertisementNotice");
    public static final SecPackType kSecPackAdvanceUserEnterNotice = new SecPackType(49, 6202, "kSecPackAdvanceUserEnterNotice");
    public static final SecPackType kSecPackViewerListNotice = new SecPackType(50, 6203, "kSecPackViewerListNotice");
    public static final SecPackType kSecPackVipBarListNotice = new SecPackType(51, 6210, "kSecPackVipBarListNotice");
    public static final SecPackType kSecPackWeekRankListNotice = new SecPackType(52, 6220, "kSecPackWeekRankListNotice");
    public static final SecPackType kSecPackWeekRankEnterBanner = new SecPackType(53, 6221, "kSecPackWeekRankEnterBanner");
    public static final SecPackType kSecPackWeekRankChangeBanner = new SecPackType(54, 6222, "kSecPackWeekRankChangeBanner");
    public static final SecPackType kSecPackFansSupportListNotice = new SecPackType(55, 6223, "kSecPackFansSupportListNotice");
    public static final SecPackType kSecPackFansRankListNotice = new SecPackType(56, 6230, "kSecPackFansRankListNotice");
    public static final SecPackType kSecPackFansUsingBadgeInfoNotice = new SecPackType(57, 6231, "kSecPackFansUsingBadgeInfoNotice");
    public static final SecPackType kSecPackFansBadgeScoreChangedNotice = new SecPackType(58, 6232, "kSecPackFansBadgeScoreChangedNotice");
    public static final SecPackType kSecPackFansInfoNotice = new SecPackType(59, 6233, "kSecPackFansInfoNotice");
    public static final SecPackType kSecPackUserGetGiftNotice = new SecPackType(60, 6234, "kSecPackUserGetGiftNotice");
    public static final SecPackType kSecPackWeekStarGiftInfo = new SecPackType(61, 6235, "kSecPackWeekStarGiftInfo");
    public static final SecPackType kSecPackSetVBadgeInfoNotice = new SecPackType(62, 6236, "kSecPackSetVBadgeInfoNotice");
    public static final SecPackType kSecPackGuestLoveWeekRankListNotice = new SecPackType(63, 6237, "kSecPackGuestLoveWeekRankListNotice");
    public static final SecPackType kSecPackGuestDissWeekRankListNotice = new SecPackType(64, 6238, "kSecPackGuestDissWeekRankListNotice");
    public static final SecPackType kSecPackGuestLoveWeekRankChangeBanner = new SecPackType(65, 6239, "kSecPackGuestLoveWeekRankChangeBanner");
    public static final SecPackType kSecPackGuestDissWeekRankChangeBanner = new SecPackType(66, 6240, "kSecPackGuestDissWeekRankChangeBanner");
    public static final SecPackType kSecPackACWeekMTRankChangeNotice = new SecPackType(67, 6241, "kSecPackACWeekMTRankChangeNotice");
    public static final SecPackType kSecPackACWeekCTRankChangeNotice = new SecPackType(68, 6242, "kSecPackACWeekCTRankChangeNotice");
    public static final SecPackType kSecPackACRoomHourRankChangeNotice = new SecPackType(69, 6243, "kSecPackACRoomHourRankChangeNotice");
    public static final SecPackType kSecPackSuperFansExtendNotice = new SecPackType(70, 6245, "kSecPackSuperFansExtendNotice");
    public static final SecPackType kSecPackGiftBarNotice = new SecPackType(71, 6250, "kSecPackGiftBarNotice");
    public static final SecPackType kSecPackLotteryDecoResultNotify = new SecPackType(72, 6251, "kSecPackLotteryDecoResultNotify");
    public static final SecPackType kSecPackChampionPresenterEnterChannel = new SecPackType(73, 6260, "kSecPackChampionPresenterEnterChannel");
    public static final SecPackType kSecPackActivityStatusNotice = new SecPackType(74, 6270, "kSecPackActivityStatusNotice");
    public static final SecPackType kSecPackH5ActivityHorizontalInfoChanged = new SecPackType(75, 6271, "kSecPackH5ActivityHorizontalInfoChanged");
    public static final SecPackType kSecPackH5ActivityPanelURL = new SecPackType(76, 6272, "kSecPackH5ActivityPanelURL");
    public static final SecPackType kSecPackLuckyCatPannel = new SecPackType(77, 6280, "kSecPackLuckyCatPannel");
    public static final SecPackType kSecPackLuckyCatAwardNotice = new SecPackType(78, 6281, "kSecPackLuckyCatAwardNotice");
    public static final SecPackType kSecPackLuckyCatStateChanged = new SecPackType(79, 6282, "kSecPackLuckyCatStateChanged");
    public static final SecPackType kSecPackLotteryPanel = new SecPackType(80, 6285, "kSecPackLotteryPanel");
    public static final SecPackType kSecPackLotteryData = new SecPackType(81, 6286, "kSecPackLotteryData");
    public static final SecPackType kSecPackLotteryAggreData = new SecPackType(82, 6287, "kSecPackLotteryAggreData");
    public static final SecPackType kSecPackLotteryEndNotice = new SecPackType(83, 6288, "kSecPackLotteryEndNotice");
    public static final SecPackType kSecPackLotteryAnnounce = new SecPackType(84, 6289, "kSecPackLotteryAnnounce");
    public static final SecPackType kSecPackNewsTickerNotice = new SecPackType(85, 6290, "kSecPackNewsTickerNotice");
    public static final SecPackType kSecPackBannerNotice = new SecPackType(86, 6291, "kSecPackBannerNotice");
    public static final SecPackType kSecPackOnlineWeekRankNotice = new SecPackType(87, 6292, "kSecPackOnlineWeekRankNotice");
    public static final SecPackType kSecPackToastNotice = new SecPackType(88, 6293, "kSecPackToastNotice");
    public static final SecPackType kSecPackOnTVSendItemModePanel = new SecPackType(89, 6294, "kSecPackOnTVSendItemModePanel");
    public static final SecPackType kSecPackOnTVPanel = new SecPackType(90, 6295, "kSecPackOnTVPanel");
    public static final SecPackType kSecPackOnTVData = new SecPackType(91, 6296, "kSecPackOnTVData");
    public static final SecPackType kSecPackOnTVEndNotice = new SecPackType(92, 6297, "kSecPackOnTVEndNotice");
    public static final SecPackType kSecPackOnTVBarrageNotice = new SecPackType(93, 6298, "kSecPackOnTVBarrageNotice");
    public static final SecPackType kSecPackOnTVAutoAwardNotice = new SecPackType(94, 6299, "kSecPackOnTVAutoAwardNotice");
    public static final SecPackType kSecPackOnTVAccompanyModePanel = new SecPackType(95, 6300, "kSecPackOnTVAccompanyModePanel");
    /**
     * convert(6302) stops here, at index 96, after 97 comparisons. The code 6301 has no entry, so
     * the previous instance, at index 95, holds 6300.
     */
    public static final SecPackType kSecPackPKStartNotice = new SecPackType(96, 6302, "kSecPackPKStartNotice");
    public static final SecPackType kSecPackPKEndNotice = new SecPackType(97, 6303, "kSecPackPKEndNotice");
    public static final SecPackType kSecPackPKRoundStartNotice = new SecPackType(98, 6304, "kSecPackPKRoundStartNotice");
    public static final SecPackType kSecPackPKRoundEndNotice = new SecPackType(99, 6305, "kSecPackPKRoundEndNotice");
    public static final SecPackType kSecPackPKInviteeNotice = new SecPackType(100, 6306, "kSecPackPKInviteeNotice");
    public static final SecPackType kSecPackPKInviterRsp = new SecPackType(101, 6307, "kSecPackPKInviterRsp");
    public static final SecPackType kSecPackPKOpponentMsg = new SecPackType(102, 6308, "kSecPackPKOpponentMsg");
    public static final SecPackType kSecPackPKScreenShotNotice = new SecPackType(103, 6309, "kSecPackPKScreenShotNotice");
    public static final SecPackType kSecPackPKInfoNotice = new SecPackType(104, 6320, "kSecPackPKInfoNotice");
    public static final SecPackType kSecPackPKLotteryNotice = new SecPackType(105, 6321, "kSecPackPKLotteryNotice");
    public static final SecPackType kSecPackPKSpeakNotice = new SecPackType(106, 6322, "kSecPackPKSpeakNotice");
    public static final SecPackType kSecPackXKShowInviteeNotice = new SecPackType(107, 6332, "kSecPackXKShowInviteeNotice");
    public static final SecPackType kSecPackXKShowInviterRsp = new SecPackType(108, 6333, "kSecPackXKShowInviterRsp");
    public static final SecPackType kSecPackXKShowGamePrepareNotice = new SecPackType(109, 6334, "kSecPackXKShowGamePrepareNotice");
    public static final SecPackType kSecPackXKShowGameStatusNotice = new SecPackType(110, 6335, "kSecPackXKShowGameStatusNotice");
    public static final SecPackType kSecPackXKShowGameOverNotice = new SecPackType(111, 6336, "kSecPackXKShowGameOverNotice");
    public static final SecPackType kSecPackACSmallOrderNotice = new SecPackType(112, 6337, "kSecPackACSmallOrderNotice");
    public static final SecPackType kSecPackACBigOrderNotice = new SecPackType(113, 6338, "kSecPackACBigOrderNotice");
    public static final SecPackType kSecPackCheckRoomStatusNotice = new SecPackType(114, 6340, "kSecPackCheckRoomStatusNotice");
    public static final SecPackType kSecPackCheckRoomInviteStatusNotice = new SecPackType(115, 6341, "kSecPackCheckRoomInviteStatusNotice");
    public static final SecPackType kSecPackFaceRankNotice = new SecPackType(116, 6401, "kSecPackFaceRankNotice");
    public static final SecPackType kSecPackFaceHitCallPresnterTips = new SecPackType(117, 6404, "kSecPackFaceHitCallPresnterTips");
    public static final SecPackType kSecPackFaceHitCallUserTips = new SecPackType(118, 6405, "kSecPackFaceHitCallUserTips");
    public static final SecPackType kSecPackFaceHitCallPannel = new SecPackType(119, 6406, "kSecPackFaceHitCallPannel");
    public static final SecPackType kSecPackFaceHitCallBetaPannelPush = new SecPackType(120, 6409, "kSecPackFaceHitCallBetaPannelPush");
    public static final SecPackType kSecPackFaceHitCallBetaPannelChest = new SecPackType(121, 6410, "kSecPackFaceHitCallBetaPannelChest");
    public static final SecPackType kSecPackFaceHitCallBetaPannelPresenterTips = new SecPackType(122, 6411, "kSecPackFaceHitCallBetaPannelPresenterTips");
    public static final SecPackType kSecPackFaceHitCallBetaBannerPush = new SecPackType(123, 6412, "kSecPackFaceHitCallBetaBannerPush");
    public static final SecPackType kSecPackFaceHitCallGammaPannelPush = new SecPackType(124, 6414, "kSecPackFaceHitCallGammaPannelPush");
    public static final SecPackType kSecPackFaceHitCallGammaPannelChest = new SecPackType(125, 6415, "kSecPackFaceHitCallGammaPannelChest");
    public static final SecPackType kSecPackFaceHitCallGammaPannelPresenterTips = new SecPackType(126, 6416, "kSecPackFaceHitCallGammaPannelPresenterTips");
    public static final SecPackType kSecPackFaceHitCallGammaBannerPush = new SecPackType(127, 6417, "kSecPackFaceHitCallGammaBannerPush");
    public static final SecPackType kSecPackGiftVotePanel = new SecPackType(128, 6420, "kSecPackGiftVotePanel");
    public static final SecPackType kSecPackGiftVoteUserInfo = new SecPackType(129, 6421, "kSecPackGiftVoteUserInfo");
    /**
     * 6500 here at index 130 and 7000 at index 167 enclose 36 instances. Code order and index
     * order agree throughout this stretch.
     */
    public static final SecPackType kSecPackTypeItemConsumBegin = new SecPackType(130, 6500, "kSecPackTypeItemConsumBegin");
    public static final SecPackType kSecPackTypeItemConsumSubNotify = new SecPackType(131, 6501, "kSecPackTypeItemConsumSubNotify");
    public static final SecPackType kSecPackTypeItemConsumTopNotify = new SecPackType(132, 6502, "kSecPackTypeItemConsumTopNotify");
    public static final SecPackType kSecPackTypeItemUpdateNotify = new SecPackType(133, 6503, "kSecPackTypeItemUpdateNotify");
    public static final SecPackType kSecPackTypeItemPresenterNotify = new SecPackType(134, 6504, "kSecPackTypeItemPresenterNotify");
    public static final SecPackType kSecPackTypeItemReloadNotify = new SecPackType(135, 6505, "kSecPackTypeItemReloadNotify");
    public static final SecPackType kSecPackTypeItemScreenNotify = new SecPackType(136, 6506, "kSecPackTypeItemScreenNotify");
    public static final SecPackType kSecPackTypeItemGameTopNotify = new SecPackType(137, 6507, "kSecPackTypeItemGameTopNotify");
    public static final SecPackType kSecPackTypeItemActivitySubNotify = new SecPackType(138, 6508, "kSecPackTypeItemActivitySubNotify");
    public static final SecPackType kSecPackTypeItemTallyNotify = new SecPackType(139, 6510, "kSecPackTypeItemTallyNotify");
    public static final SecPackType kSecPackTypeFastItemNotify = new SecPackType(140, 6511, "kSecPackTypeFastItemNotify");
    public static final SecPackType kSecPackTypeQQVipListNotify = new SecPackType(141, 6512, "kSecPackTypeQQVipListNotify");
    public static final SecPackType kSecPackTypeQQVipEnterNotify = new SecPackType(142, 6513, "kSecPackTypeQQVipEnterNotify");
    public static final SecPackType kSecPackTypeTreasureLotteryResultNotice = new SecPackType(143, 6600, "kSecPackTypeTreasureLotteryResultNotice");
    public static final SecPackType kSecPackTypeTreasureNotice = new SecPackType(144, 6601, "kSecPackTypeTreasureNotice");
    public static final SecPackType kSecPackTypeTreasureResultBroadcast = new SecPackType(145, 6602, "kSecPackTypeTreasureResultBroadcast");
    public static final SecPackType kSecPackTypeTreasureStatNotice = new SecPackType(146, 6603, "kSecPackTypeTreasureStatNotice");
    public static final SecPackType kSecPackTypeTreasureSendNotice = new SecPackType(147, 6604, "kSecPackTypeTreasureSendNotice");
    public static final SecPackType kSecPackTypeTreasureLotteryResultBroadCast = new SecPackType(148, 6605, "kSecPackTypeTreasureLotteryResultBroadCast");
    public static final SecPackType KSecPackTypeHongBaoInfoNotify = new SecPackType(149, 6610, "KSecPackTypeHongBaoInfoNotify");
    public static final SecPackType KSecPackTypeHongBaoSubChannelNotify = new SecPackType(150, 6611, "KSecPackTypeHongBaoSubChannelNotify");
    public static final SecPackType KSecPackTypeHongBaoAllChannelNotify = new SecPackType(151, 6612, "KSecPackTypeHongBaoAllChannelNotify");
    public static final SecPackType KSecPackTypeHongBaoFecthSubChannelNotify = new SecPackType(152, 6613, "KSecPackTypeHongBaoFecthSubChannelNotify");
    public static final SecPackType KSecPackTypeHongBaoFetchFinishNotify = new SecPackType(153, 6614, "KSecPackTypeHongBaoFetchFinishNotify");
    public static final SecPackType KSecPackTypeHongBaoTimeCountdownNotify = new SecPackType(154, 6615, "KSecPackTypeHongBaoTimeCountdownNotify");
    public static final SecPackType kSecPackTypeItemLotterySubNotify = new SecPackType(155, 6616, "kSecPackTypeItemLotterySubNotify");
    public static final SecPackType kSecPackTypeItemLotteryGameNotify = new SecPackType(156, 6617, "kSecPackTypeItemLotteryGameNotify");
    public static final SecPackType kSecPackTypeContributionPresenterNotify = new SecPackType(157, 6630, "kSecPackTypeContributionPresenterNotify");
    public static final SecPackType kSecPackTypeContributionRankNotify = new SecPackType(158, 6631, "kSecPackTypeContributionRankNotify");
    public static final SecPackType kSecPackTypeContributionRankChangeBanner = new SecPackType(159, 6632, "kSecPackTypeContributionRankChangeBanner");
    public static final SecPackType kSecPackTypeShowScreenSkinNotify = new SecPackType(160, 6640, "kSecPackTypeShowScreenSkinNotify");
    public static final SecPackType kSecPackTypeHideScreenSkinNotify = new SecPackType(161, 6641, "kSecPackTypeHideScreenSkinNotify");
    public static final SecPackType kSecPackTypeShowPrePictureNotify = new SecPackType(162, 6642, "kSecPackTypeShowPrePictureNotify");
    public static final SecPackType kSecPackTypeHidePrePictureNotify = new SecPackType(163, 6643, "kSecPackTypeHidePrePictureNotify");
    public static final SecPackType kSecPackInteractiveComInfo = new SecPackType(164, 6645, "kSecPackInteractiveComInfo");
    public static final SecPackType kSecPackInteractiveComInfoNewNotic = new SecPackType(165, 6646, "kSecPackInteractiveComInfoNewNotic");
    public static final SecPackType kSecPackActivetyBarrageNotice = new SecPackType(166, 6650, "kSecPackActivetyBarrageNotice");
    /**
     * 7000 takes index 167 and is followed directly by 7010 at index 168, so the numbers 7001 to
     * 7009 have no instance.
     */
    public static final SecPackType kSecPackTypeItemConsumEnd = new SecPackType(167, 7000, "kSecPackTypeItemConsumEnd");
    public static final SecPackType kSecPackTypeClickPraiseNotice = new SecPackType(168, 7010, "kSecPackTypeClickPraiseNotice");
    public static final SecPackType kSecPackTypeUserStampNotice = new SecPackType(169, 7011, "kSecPackTypeUserStampNotice");
    public static final SecPackType kSecPackTypeGambleResultNoticePacket = new SecPackType(170, 7012, "kSecPackTypeGambleResultNoticePacket");
    public static final SecPackType kSecPackTypeUserStampListNoticePacket = new SecPackType(171, 7013, "kSecPackTypeUserStampListNoticePacket");
    public static final SecPackType kSecPackTypeVideoModeNoticePacket = new SecPackType(172, 7014, "kSecPackTypeVideoModeNoticePacket");
    public static final SecPackType kSecPackTypeGrantLuckBagNotice = new SecPackType(173, 7015, "kSecPackTypeGrantLuckBagNotice");
    public static final SecPackType kSecPackTypeGrantBigLuckBagNotice = new SecPackType(174, 7016, "kSecPackTypeGrantBigLuckBagNotice");
    public static final SecPackType kSecPackTypePetardPanelInfoNotice = new SecPackType(175, 7017, "kSecPackTypePetardPanelInfoNotice");
    public static final SecPackType kSecPackTypePetardRankInfoNotice = new SecPackType(176, 7018, "kSecPackTypePetardRankInfoNotice");
    public static final SecPackType kSecPackTypeRankChangeNotice = new SecPackType(177, 7019, "kSecPackTypeRankChangeNotice");
    public static final SecPackType kSecPackTypeClickLuckBagNotice = new SecPackType(178, 7020, "kSecPackTypeClickLuckBagNotice");
    public static final SecPackType kSecPackTypeMonsterEntryNotice = new SecPackType(179, 7021, "kSecPackTypeMonsterEntryNotice");
    public static final SecPackType kSecPackTypeAwardNotice = new SecPackType(180, 7022, "kSecPackTypeAwardNotice");
    public static final SecPackType kSecPackTypeBeatMonstorResultNotice = new SecPackType(181, 7023, "kSecPackTypeBeatMonstorResultNotice");
    public static final SecPackType kSecPackTypeCountDownNotice = new SecPackType(182, 7024, "kSecPackTypeCountDownNotice");
    public static final SecPackType kSecPackTypeStandingsTopThreeNotice = new SecPackType(183, 7025, "kSecPackTypeStandingsTopThreeNotice");
    public static final SecPackType kSecPackTypeEndMonstorNotice = new SecPackType(184, 7026, "kSecPackTypeEndMonstorNotice");
    public static final SecPackType kSecPackTypeGetFreePropNotice = new SecPackType(185, 7027, "kSecPackTypeGetFreePropNotice");
    public static final SecPackType kSecPackTypeIntegralTopThreeNotice = new SecPackType(186, 7030, "kSecPackTypeIntegralTopThreeNotice");
    public static final SecPackType kSecPackTypeTopicListNotice = new SecPackType(187, 7050, "kSecPackTypeTopicListNotice");
    public static final SecPackType kSecPacketRaffleWinnerNotice = new SecPackType(188, 7054, "kSecPacketRaffleWinnerNotice");
    public static final SecPackType kSecPacketRaffleResultNotice = new SecPackType(189, 7055, "kSecPacketRaffleResultNotice");
    public static final SecPackType kSecPackTypeBatchGameInfoNotice = new SecPackType(190, 7500, "kSecPackTypeBatchGameInfoNotice");
    public static final SecPackType kSecPackTypeGameInfoChangeNotice = new SecPackType(191, 7501, "kSecPackTypeGameInfoChangeNotice");
    public static final SecPackType kSecPackTypeEndHistoryGameNotice = new SecPackType(192, 7502, "kSecPackTypeEndHistoryGameNotice");
    public static final SecPackType kSecPackTypeGameSettlementNotice = new SecPackType(193, 7503, "kSecPackTypeGameSettlementNotice");
    public static final SecPackType kSecPackTypePresenterEndGameNotice = new SecPackType(194, 7504, "kSecPackTypePresenterEndGameNotice");
    public static final SecPackType kSecPackTypeBuyBetNotice = new SecPackType(195, 7505, "kSecPackTypeBuyBetNotice");
    public static final SecPackType kSecPackTypePresenterEndBreakGameNotice = new SecPackType(196, 7506, "kSecPackTypePresenterEndBreakGameNotice");
    public static final SecPackType kSecPackTypeActiveGameRspNotice = new SecPackType(197, 7507, "kSecPackTypeActiveGameRspNotice");
    public static final SecPackType kSecPackTypeSuspendGameRspNotice = new SecPackType(198, 7508, "kSecPackTypeSuspendGameRspNotice");
    public static final SecPackType kSecPackTypeResumeGameRspNotice = new SecPackType(199, 7509, "kSecPackTypeResumeGameRspNotice");
    public static final SecPackType kSecPackTypePresenterEndGameRspNotice = new SecPackType(200, 7510, "kSecPackTypePresenterEndGameRspNotice");
    public static final SecPackType kSecPackTypeGameResettlementNotice = new SecPackType(201, 7511, "kSecPackTypeGameResettlementNotice");
    public static final SecPackType kSecPackTypeGameResettlementFinishNotice = new SecPackType(202, 7512, "kSecPackTypeGameResettlementFinishNotice");
    public static final SecPackType kSecPackTypeGameGetbackBeanFinishNotice = new SecPackType(203, 7513, "kSecPackTypeGameGetbackBeanFinishNotice");
    public static final SecPackType kSecPackTypeGambleMatchNotice = new SecPackType(204, 7550, "kSecPackTypeGambleMatchNotice");
    public static final SecPackType kSecPackTypePanelInfoNotice = new SecPackType(205, 7600, "kSecPackTypePanelInfoNotice");
    public static final SecPackType kSecPackTypeRankInfoNotice = new SecPackType(206, 7601, "kSecPackTypeRankInfoNotice");
    public static final SecPackType kSecPackTypePresenterPopupNotice = new SecPackType(207, 7602, "kSecPackTypePresenterPopupNotice");
    public static final SecPackType kSecPackTypeDownPlaneNotice = new SecPackType(208, 7603, "kSecPackTypeDownPlaneNotice");
    public static final SecPackType kSecPackTypePlanePopupNotice = new SecPackType(209, 7604, "kSecPackTypePlanePopupNotice");
    public static final SecPackType kSecPackTypePlayPlaneRankChangeNotice = new SecPackType(210, 7605, "kSecPackTypePlayPlaneRankChangeNotice");
    public static final SecPackType kSecPackTypePresenterUpgradeNotice = new SecPackType(211, 7700, "kSecPackTypePresenterUpgradeNotice");
    public static final SecPackType kSecPackTypeWelfareTaskNotice = new SecPackType(212, 7701, "kSecPackTypeWelfareTaskNotice");
    public static final SecPackType kSecPackTypeWelfareTaskResultNotice = new SecPackType(213, 7702, "kSecPackTypeWelfareTaskResultNotice");
    public static final SecPackType kSecPackTypeWelfarePackageStartNotice = new SecPackType(214, 7703, "kSecPackTypeWelfarePackageStartNotice");
    public static final SecPackType kSecPackTypeWelfarePackageNotice = new SecPackType(215, 7704, "kSecPackTypeWelfarePackageNotice");
    public static final SecPackType kSecPackTypeWelfareWinnersNotice = new SecPackType(216, 7705, "kSecPackTypeWelfareWinnersNotice");
    public static final SecPackType kSecPackTypeWelfarePackageEndNotice = new SecPackType(217, 7706, "kSecPackTypeWelfarePackageEndNotice");
    public static final SecPackType kSecPackTypePresenterLevelInfoNotice = new SecPackType(218, 7707, "kSecPackTypePresenterLevelInfoNotice");
    public static final SecPackType kSecPackTypePresenterLevelNotice = new SecPackType(219, 7708, "kSecPackTypePresenterLevelNotice");
    public static final SecPackType kSecPackTypePresenterLevelUpgradeNotice = new SecPackType(220, 7709, "kSecPackTypePresenterLevelUpgradeNotice");
    public static final SecPackType kSecPackTypeBeginLiveNotice = new SecPackType(221, 8000, "kSecPackTypeBeginLiveNotice");
    public static final SecPackType kSecPackTypeEndLiveNotice = new SecPackType(222, 8001, "kSecPackTypeEndLiveNotice");
    public static final SecPackType kSecPackTypeStreamSetting = new SecPackType(223, 8002, "kSecPackTypeStreamSetting");
    public static final SecPackType kSecPackTypeStreamEndNotice = new SecPackType(224, 8003, "kSecPackTypeStreamEndNotice");
    public static final SecPackType kSecPackTypeLiveInfoChangedNotice = new SecPackType(225, 8004, "kSecPackTypeLiveInfoChangedNotice");
    public static final SecPackType kSecPackTypeForceChangeStreamSettingNotice = new SecPackType(226, 8005, "kSecPackTypeForceChangeStreamSettingNotice");
    public static final SecPackType kSecPackTypeAttendeeCountNotice = new SecPackType(227, 8006, "kSecPackTypeAttendeeCountNotice");
    public static final SecPackType kSecPackTypePresenterListChangeNotice = new SecPackType(228, 8007, "kSecPackTypePresenterListChangeNotice");
    public static final SecPackType kSecPackTypeMaiXuChangeNotice = new SecPackType(229, 8010, "kSecPackTypeMaiXuChangeNotice");
    public static final SecPackType kSecPackTypeLivingStreamInfoNotice = new SecPackType(230, 8102, "kSecPackTypeLivingStreamInfoNotice");
    public static final SecPackType kSecPackTypeLivingStreamEndNotice = new SecPackType(231, 8103, "kSecPackTypeLivingStreamEndNotice");
    public static final SecPackType kSecPackTypeRePushCdnNotice = new SecPackType(232, 8900, "kSecPackTypeRePushCdnNotice");
    public static final SecPackType kSecPackTypeAddCdnLineNotice = new SecPackType(233, 8901, "kSecPackTypeAddCdnLineNotice");
    public static final SecPackType kSecPackTypeChangePushStreamNotice = new SecPackType(234, 8902, "kSecPackTypeChangePushStreamNotice");
    public static final SecPackType kSecPackTypeLinkMicPresenterMessage = new SecPackType(235, 9000, "kSecPackTypeLinkMicPresenterMessage");
    public static final SecPackType kSecPackTypeReplayPresenterInLive = new SecPackType(236, 9010, "kSecPackTypeReplayPresenterInLive");
    public static final SecPackType kSecPackTypeReplayMessage = new SecPackType(237, 9011, "kSecPackTypeReplayMessage");
    public static final SecPackType KSecPackTypeTelecomSpeedup = new SecPackType(238, 9012, "KSecPackTypeTelecomSpeedup");
    public static final SecPackType kSecPackTypeBlackWordsNotice = new SecPackType(239, 10010, "kSecPackTypeBlackWordsNotice");
    public static final SecPackType kSecPackTypeTransmitMsg = new SecPackType(240, 10020, "kSecPackTypeTransmitMsg");
    public static final SecPackType kSecPackTypeTransmitMsgByUid = new SecPackType(241, 10021, "kSecPackTypeTransmitMsgByUid");
    public static final SecPackType kSecPackTypeWelcomeTextNotice = new SecPackType(242, 10030, "kSecPackTypeWelcomeTextNotice");
    public static final SecPackType kSecPackTypeEnterLivePushConfig = new SecPackType(243, 10031, "kSecPackTypeEnterLivePushConfig");
    public static final SecPackType kSecPackTypeCoverHostPushConfig = new SecPackType(244, 10032, "kSecPackTypeCoverHostPushConfig");
    public static final SecPackType kSecPackTypeAuditorEnterLiveNotice = new SecPackType(245, 10040, "kSecPackTypeAuditorEnterLiveNotice");
    public static final SecPackType kSecPackTypeAuditorRoleChangeNotice = new SecPackType(246, 10041, "kSecPackTypeAuditorRoleChangeNotice");
    public static final SecPackType kSecPackTypeRoomAuditConfNotice = new SecPackType(247, 10042, "kSecPackTypeRoomAuditConfNotice");
    public static final SecPackType kSecPackTypeGHManagerChangeNotice = new SecPackType(248, 10043, "kSecPackTypeGHManagerChangeNotice");
    public static final SecPackType kSecPackTypeGuildPosNotice = new SecPackType(249, 10044, "kSecPackTypeGuildPosNotice");
    public static final SecPackType kSecPackTypeCharadesRankNotice = new SecPackType(250, 10050, "kSecPackTypeCharadesRankNotice");
    public static final SecPackType kSecPackGamePKInviteeNotice = new SecPackType(251, 10101, "kSecPackGamePKInviteeNotice");
    public static final SecPackType kSecPackGamePKInviterRsp = new SecPackType(252, 10102, "kSecPackGamePKInviterRsp");
    public static final SecPackType kSecPackGamePKReadyNotice = new SecPackType(253, 10103, "kSecPackGamePKReadyNotice");
    public static final SecPackType kSecPackGamePKProgressEvent = new SecPackType(254, 10104, "kSecPackGamePKProgressEvent");
    public static final SecPackType kSecPackGamePKResult = new SecPackType(255, 10105, "kSecPackGamePKResult");
    public static final SecPackType kSecPackTypeLMInviteReq = new SecPackType(256, 42005, "kSecPackTypeLMInviteReq");
    public static final SecPackType kSecPackTypeLMInviteResp = new SecPackType(257, 42006, "kSecPackTypeLMInviteResp");
    public static final SecPackType kSecPackTypeLMStatusChangeNotice = new SecPackType(258, 42008, "kSecPackTypeLMStatusChangeNotice");
    public static final SecPackType kSecPackTypeLMRemovePresenterReq = new SecPackType(259, 42009, "kSecPackTypeLMRemovePresenterReq");
    public static final SecPackType kSecPackTypeDirectorLMStatusChangeNotice = new SecPackType(260, 42010, "kSecPackTypeDirectorLMStatusChangeNotice");
    public static final SecPackType kSecPackTypeMatchPresenterListNotice = new SecPackType(261, 42011, "kSecPackTypeMatchPresenterListNotice");
    public static final SecPackType kSecPackTypeLMPresenterListNotice = new SecPackType(262, 42012, "kSecPackTypeLMPresenterListNotice");
    public static final SecPackType kConfigurableChatNotice = new SecPackType(263, 43000, "kConfigurableChatNotice");
    public static final SecPackType kSecPackTypeInterveneCountRsp = new SecPackType(264, 44000, "kSecPackTypeInterveneCountRsp");
    public static final SecPackType kSecPackTypeUploadLog = new SecPackType(265, 100100, "kSecPackTypeUploadLog");
    public static final SecPackType KSecPackTypeMLiveComment = new SecPackType(266, 1000001, "KSecPackTypeMLiveComment");
    public static final SecPackType KSecPackTypeMLiveFavor = new SecPackType(267, 1000002, "KSecPackTypeMLiveFavor");
    public static final SecPackType KSecPackTypeMLiveLiveInfo = new SecPackType(268, 1000003, "KSecPackTypeMLiveLiveInfo");
    public static final SecPackType KSecPackTypeMLiveEnterLive = new SecPackType(269, 1000004, "KSecPackTypeMLiveEnterLive");
    public static final SecPackType KSecPackTypeMLiveLeaveLive = new SecPackType(270, 1000005, "KSecPackTypeMLiveLeaveLive");
    public static final SecPackType KSecPackTypeMLivePresentGift = new SecPackType(271, 1000006, "KSecPackTypeMLivePresentGift");
    public static final SecPackType KSecPackTypeMLiveUserInteraction = new SecPackType(272, 1000007, "KSecPackTypeMLiveUserInteraction");
    public static final SecPackType KSecPackTypeMLiveEndLive = new SecPackType(273, 1000008, "KSecPackTypeMLiveEndLive");
    public static final SecPackType kSecPackTypeMLinkMicSwitchNotify = new SecPackType(274, 1000009, "kSecPackTypeMLinkMicSwitchNotify");
    public static final SecPackType kSecPackTypeMLinkMicSeatStatNotify = new SecPackType(275, 1000010, "kSecPackTypeMLinkMicSeatStatNotify");
    public static final SecPackType kSecPackTypeMLinkMicStatNotifyOld = new SecPackType(276, 1000011, "kSecPackTypeMLinkMicStatNotifyOld");
    public static final SecPackType kSecPackTypeMLinkMicStatNotify = new SecPackType(277, 1000012, "kSecPackTypeMLinkMicStatNotify");
    public static final SecPackType kSecPackTypeMVideoLinkMicStatNotify = new SecPackType(278, 1000031, "kSecPackTypeMVideoLinkMicStatNotify");
    public static final SecPackType kSecPackTypeMVideoLinkMicActionNotify = new SecPackType(279, 1000032, "kSecPackTypeMVideoLinkMicActionNotify");
    public static final SecPackType kSecPackTypeMVideoLinkMicStatNotify2 = new SecPackType(280, 1000033, "kSecPackTypeMVideoLinkMicStatNotify2");
    public static final SecPackType kSecPackTypeLiveFavorNotify = new SecPackType(281, 1000101, "kSecPackTypeLiveFavorNotify");
    public static final SecPackType kSecPackTypeUserEnter = new SecPackType(282, 1000102, "kSecPackTypeUserEnter");
    public static final SecPackType kSecPackTypeUserLeave = new SecPackType(283, 1000103, "kSecPackTypeUserLeave");
    public static final SecPackType kSecPackTypeLiveSharedNotify = new SecPackType(284, 1000104, "kSecPackTypeLiveSharedNotify");
    public static final SecPackType kSecPackTypeUDBSafeNotify = new SecPackType(285, 1000105, "kSecPackTypeUDBSafeNotify");
    public static final SecPackType KSecPackTypeUserLevelUpgradeNotice = new SecPackType(286, 1000106, "KSecPackTypeUserLevelUpgradeNotice");
    public static final SecPackType KSecPackTypeUserNovieTaskComplete = new SecPackType(287, 1000107, "KSecPackTypeUserNovieTaskComplete");
    public static final SecPackType kSecPackTypeFansVideoSharedNotify = new SecPackType(288, 1000108, "kSecPackTypeFansVideoSharedNotify");
    public static final SecPackType kSecPresenterTurnBackground = new SecPackType(289, 1000109, "kSecPresenterTurnBackground");
    public static final SecPackType kSecPresenterTurnForeground = new SecPackType(290, 1000110, "kSecPresenterTurnForeground");
    public static final SecPackType kSecPackTypeCorpsMsg = new SecPackType(291, 1010001, "kSecPackTypeCorpsMsg");
    public static final SecPackType kSecPackTypeActivityCommon = new SecPackType(292, 1010002, "kSecPackTypeActivityCommon");
    public static final SecPackType kSecPackTypeActivityMsgNotice = new SecPackType(293, 1010003, "kSecPackTypeActivityMsgNotice");
    public static final SecPackType kSecPackTypeActivityUserInfo = new SecPackType(294, 1010004, "kSecPackTypeActivityUserInfo");
    public static final SecPackType kSecPackTypeActivityTorMsgNotice = new SecPackType(295, 1010005, "kSecPackTypeActivityTorMsgNotice");
    public static final SecPackType kSecPackTypeGuardianNoticeInfoList = new SecPackType(296, 1020000, "kSecPackTypeGuardianNoticeInfoList");
    public static final SecPackType kSecPackTypeGuardianPresenterInfoNotice = new SecPackType(297, 1020001, "kSecPackTypeGuardianPresenterInfoNotice");
    public static final SecPackType kSecPackTypeDailyPresentNotice = new SecPackType(298, 1020002, "kSecPackTypeDailyPresentNotice");
    public static final SecPackType kSecPackTypeUserTeaseRecordsBroadcast = new SecPackType(299, 1020100, "kSecPackTypeUserTeaseRecordsBroadcast");
    public static final SecPackType kSecPackTypeGameInfoNotice = new SecPackType(300, 1020101, "kSecPackTypeGameInfoNotice");
    public static final SecPackType kSecPackTypeEndGameNotice = new SecPackType(301, 1020102, "kSecPackTypeEndGameNotice");
    public static final SecPackType kSecPackTypeLuckyUserNotice = new SecPackType(302, 1020103, "kSecPackTypeLuckyUserNotice");
    public static final SecPackType kSecPackTypeGameStartNotice = new SecPackType(303, 1020104, "kSecPackTypeGameStartNotice");
    public static final SecPackType kSecPackTypeBoxTaskCleanBroadcast = new SecPackType(304, 1020200, "kSecPackTypeBoxTaskCleanBroadcast");
    public static final SecPackType kSecPackTypeTexasActionResp = new SecPackType(305, 1021003, "kSecPackTypeTexasActionResp");
    public static final SecPackType kSecPackTypeTexasCardInfoNotice = new SecPackType(306, 1021004, "kSecPackTypeTexasCardInfoNotice");
    public static final SecPackType kSecPackTypeTexasActionNotice = new SecPackType(307, 1021005, "kSecPackTypeTexasActionNotice");
    public static final SecPackType kSecPackTypeTexasGameResultNotify = new SecPackType(308, 1021006, "kSecPackTypeTexasGameResultNotify");
    public static final SecPackType kSecPackTypeTexasRoundOverNotice = new SecPackType(309, 1021007, "kSecPackTypeTexasRoundOverNotice");
    public static final SecPackType kSecPackTypeTexasDealCardsNotice = new SecPackType(310, 1021008, "kSecPackTypeTexasDealCardsNotice");
    public static final SecPackType kSecPackTypeTexasGameOverNotify = new SecPackType(311, 1021009, "kSecPackTypeTexasGameOverNotify");
    public static final SecPackType kSecPackTyperShowCardActionNotify = new SecPackType(312, 1021010, "kSecPackTyperShowCardActionNotify");
    public static final SecPackType kSecPackTypeTexasDelPlayerBroadcast = new SecPackType(313, 1021011, "kSecPackTypeTexasDelPlayerBroadcast");
    public static final SecPackType kSecPackTypeTexasNewGameBroadcast = new SecPackType(314, 1021012, "kSecPackTypeTexasNewGameBroadcast");
    public static final SecPackType kSecPackTypeTexasLiveInfoBroadcast = new SecPackType(315, 1021013, "kSecPackTypeTexasLiveInfoBroadcast");
    public static final SecPackType kSecPackTypeTexasPlayerLeaveBroadcast = new SecPackType(316, 1021014, "kSecPackTypeTexasPlayerLeaveBroadcast");
    public static final SecPackType kSecPackTypeTexasJoinGameBroadcast = new SecPackType(317, 1021015, "kSecPackTypeTexasJoinGameBroadcast");
    public static final SecPackType kSecPackTypeTexasPlayerStatusBroadcast = new SecPackType(318, 1021016, "kSecPackTypeTexasPlayerStatusBroadcast");
    public static final SecPackType kSecPackTypeTexasSpeakerBanBroadcast = new SecPackType(319, 1021017, "kSecPackTypeTexasSpeakerBanBroadcast");
    public static final SecPackType kSecPackTypeTexasCountdownBroadcast = new SecPackType(320, 1021018, "kSecPackTypeTexasCountdownBroadcast");
    public static final SecPackType kSecPackTypeTexasRechargeBankrollBroadcast = new SecPackType(321, 1021019, "kSecPackTypeTexasRechargeBankrollBroadcast");
    public static final SecPackType kSecPackTypeChiJiStartGuessNotice = new SecPackType(322, 1021101, "kSecPackTypeChiJiStartGuessNotice");
    public static final SecPackType kSecPackTypeChiJiSelectItemNotice = new SecPackType(323, 1021102, "kSecPackTypeChiJiSelectItemNotice");
    public static final SecPackType kSecPackTypeChiJiSettleResultNotice = new SecPackType(324, 1021103, "kSecPackTypeChiJiSettleResultNotice");
    public static final SecPackType kSecPackTypeMsgPullNotify = new SecPackType(325, 1022000, "kSecPackTypeMsgPullNotify");
    public static final SecPackType kSecPackTypeMsgMarkReadNotify = new SecPackType(326, 1022001, "kSecPackTypeMsgMarkReadNotify");
    public static final SecPackType kSecPackTypeMsgMarkDelNotify = new SecPackType(327, 1022002, "kSecPackTypeMsgMarkDelNotify");
    /**
     * Although 10220051 has eight digits, it is registered at index 328, after 1022002 and before
     * 1023000. The slots run 1022002, then 10220051 to 10220058, then 10220251, then 1023000, so a
     * search for 1023000 must pass these nine larger codes first.
     */
    public static final SecPackType kSecPackTypeHYUDBNotify = new SecPackType(328, 10220051, "kSecPackTypeHYUDBNotify");
    public static final SecPackType kSecPackTypeHYUDBKickBan = new SecPackType(329, 10220052, "kSecPackTypeHYUDBKickBan");
    public static final SecPackType kSecPackTypeHYUDBKickPasswordChange = new SecPackType(330, 10220053, "kSecPackTypeHYUDBKickPasswordChange");
    public static final SecPackType kSecPackTypeHYUDBSafetyVerification = new SecPackType(331, 10220054, "kSecPackTypeHYUDBSafetyVerification");
    public static final SecPackType kSecPackTypeHYUDBSecureRiskInfo = new SecPackType(332, 10220055, "kSecPackTypeHYUDBSecureRiskInfo");
    public static final SecPackType kSecPackTypeHYUDBKickLogoff = new SecPackType(333, 10220056, "kSecPackTypeHYUDBKickLogoff");
    public static final SecPackType kSecPackTypeHYUDBNewDeviceLogin = new SecPackType(334, 10220057, "kSecPackTypeHYUDBNewDeviceLogin");
    public static final SecPackType kSecPackTypeHYUDBSongIdentifyResult = new SecPackType(335, 10220058, "kSecPackTypeHYUDBSongIdentifyResult");
    /**
     * convert(10220251) compares 337 slots. It finds the largest code long before the last slot,
     * because slot order is not code order.
     */
    public static final SecPackType kAdvertisementReleaseNotify = new SecPackType(336, 10220251, "kAdvertisementReleaseNotify");
    public static final SecPackType kSecPacTypeWJBeginLiveNotice = new SecPackType(337, 1023000, "kSecPacTypeWJBeginLiveNotice");
    public static final SecPackType kSecPackTypeBeginLivePopupNotify = new SecPackType(338, 1023100, "kSecPackTypeBeginLivePopupNotify");
    public static final SecPackType kSecPackTypeZhixuPopupNotify = new SecPackType(339, 1023101, "kSecPackTypeZhixuPopupNotify");
    public static final SecPackType kSecPackTypePopupWindowNotify = new SecPackType(340, 1023102, "kSecPackTypePopupWindowNotify");
    public static final SecPackType kSecPackTypeSubscriberBeginLivePopup = new SecPackType(341, 1024000, "kSecPackTypeSubscriberBeginLivePopup");
    public static final SecPackType KSecPackTypeRMessageNotify = new SecPackType(342, 1025000, "KSecPackTypeRMessageNotify");
    public static final SecPackType KSecPackTypeSupportCampInfo = new SecPackType(343, 1025300, "KSecPackTypeSupportCampInfo");
    public static final SecPackType KSecPackTypeUserChangeSupportCamp = new SecPackType(344, 1025301, "KSecPackTypeUserChangeSupportCamp");
    public static final SecPackType KSecPackTypeUserSupportEffect = new SecPackType(345, 1025302, "KSecPackTypeUserSupportEffect");
    public static final SecPackType kSecPackTypeWebSocketRedirect = new SecPackType(346, 1025305, "kSecPackTypeWebSocketRedirect");
    public static final SecPackType kSecPackTypeWebSocketRegisterGroup = new SecPackType(347, 1025306, "kSecPackTypeWebSocketRegisterGroup");
    public static final SecPackType kSecPackTypeWebSocketOpenP2P = new SecPackType(348, 1025307, "kSecPackTypeWebSocketOpenP2P");
    public static final SecPackType kSecPackTypeWebSocketCloseP2P = new SecPackType(349, 1025308, "kSecPackTypeWebSocketCloseP2P");
    public static final SecPackType kSecPackTypeMultiAudioRoomSyncNotice = new SecPackType(350, 1025401, "kSecPackTypeMultiAudioRoomSyncNotice");
    public static final SecPackType kSecPackTypeMultiAudioKickNotice = new SecPackType(351, 1025402, "kSecPackTypeMultiAudioKickNotice");
    public static final SecPackType kSecPackTypeMultiAudioRoomChatNotice = new SecPackType(352, 1025403, "kSecPackTypeMultiAudioRoomChatNotice");
    public static final SecPackType kSecPackTypeMultiAudioSystemNotice = new SecPackType(353, 1025404, "kSecPackTypeMultiAudioSystemNotice");
    public static final SecPackType kSecPackTypeMultiAudioRoomMessageTransmit = new SecPackType(354, 1025405, "kSecPackTypeMultiAudioRoomMessageTransmit");
    public static final SecPackType kSecPackTypeWCRRoomStateNotice = new SecPackType(355, 1025490, "kSecPackTypeWCRRoomStateNotice");
    public static final SecPackType kSecPackTypeWCRRoomChatNotice = new SecPackType(356, 1025491, "kSecPackTypeWCRRoomChatNotice");
    public static final SecPackType kSecPackTypeWCMATVCNotice = new SecPackType(357, 1025492, "kSecPackTypeWCMATVCNotice");
    public static final SecPackType kSecPackTypePCPushADNoticeWeb = new SecPackType(358, 1025493, "kSecPackTypePCPushADNoticeWeb");
    public static final SecPackType kSecPackTypePCPushADNoticeADR = new SecPackType(359, 1025494, "kSecPackTypePCPushADNoticeADR");
    /**
     * The instances register 1025496 at index 360 before 1025495 at index 361. convert(1025495)
     * therefore compares 362 slots, skipping past the 1025496 entry first.
     */
    public static final SecPackType kSecPackTypePCPushADNoticeIOS = new SecPackType(360, 1025496, "kSecPackTypePCPushADNoticeIOS");
    public static final SecPackType kSecPackTypePCPushADNotice = new SecPackType(361, 1025495, "kSecPackTypePCPushADNotice");
    /**
     * 1025500, 1025502 and 1025503 take indexes 362 to 364. Then 1025497 to 1025499 follow at 365
     * to 367, and 1025501 waits until index 376. In this region, the cost of a lookup does not
     * track the size of the code.
     */
    public static final SecPackType kSecPackTypeADPushRTBNotice = new SecPackType(362, 1025500, "kSecPackTypeADPushRTBNotice");
    public static final SecPackType kSecPackTypeADPushAISceneNotice = new SecPackType(363, 1025502, "kSecPackTypeADPushAISceneNotice");
    public static final SecPackType kSecPackTypeADPushIdleNotice = new SecPackType(364, 1025503, "kSecPackTypeADPushIdleNotice");
    public static final SecPackType kSecPackTypeMGGUStatusNotice = new SecPackType(365, 1025497, "kSecPackTypeMGGUStatusNotice");
    public static final SecPackType kSecPackTypeMGGUSChannelNotice = new SecPackType(366, 1025498, "kSecPackTypeMGGUSChannelNotice");
    public static final SecPackType kSecPackTypeMGGUSUpRequestListNotice = new SecPackType(367, 1025499, "kSecPackTypeMGGUSUpRequestListNotice");
    public static final SecPackType kSecPackTypeVirtualCrownGameDataNotify = new SecPackType(368, 1025510, "kSecPackTypeVirtualCrownGameDataNotify");
    public static final SecPackType kSecPackTypeVirtualTravelGuessWordsGameNotice = new SecPackType(369, 1025511, "kSecPackTypeVirtualTravelGuessWordsGameNotice");
    public static final SecPackType kSecPackTypeVirtualTravelEmpowermentGameNotice = new SecPackType(370, 1025512, "kSecPackTypeVirtualTravelEmpowermentGameNotice");
    public static final SecPackType kSecPackTypeInteractiveGameNotice = new SecPackType(371, 1025513, "kSecPackTypeInteractiveGameNotice");
    public static final SecPackType kSecPackTypeVirtualInteractCommNotice = new SecPackType(372, 1025514, "kSecPackTypeVirtualInteractCommNotice");
    public static final SecPackType kSecPackTypeVirtualRolePlayGameStatusNotice = new SecPackType(373, 1025515, "kSecPackTypeVirtualRolePlayGameStatusNotice");
    public static final SecPackType kSecPackTypePugcListUpdateNotice = new SecPackType(374, 1025800, "kSecPackTypePugcListUpdateNotice");
    public static final SecPackType kSecPackTypePugcVipRedirectNotice = new SecPackType(375, 1025801, "kSecPackTypePugcVipRedirectNotice");
    /**
     * 1025501 is registered at index 376, after 1025801 at index 375. It is found only after all
     * 376 earlier slots have been compared.
     */
    public static final SecPackType kSecPackTypePhonePushNotice = new SecPackType(376, 1025501, "kSecPackTypePhonePushNotice");
    public static final SecPackType kSecPackTypeLiveMeetingSyncNotice = new SecPackType(377, 1025601, "kSecPackTypeLiveMeetingSyncNotice");
    public static final SecPackType kSecPackTypeMakeFriendsHatNotice = new SecPackType(378, 1025602, "kSecPackTypeMakeFriendsHatNotice");
    public static final SecPackType kSecPackTypeMakeFriendsAuthNotice = new SecPackType(379, 1025603, "kSecPackTypeMakeFriendsAuthNotice");
    public static final SecPackType kSecPackTypeMakeFriendsPKInfoNotice = new SecPackType(380, 1025604, "kSecPackTypeMakeFriendsPKInfoNotice");
    public static final SecPackType kSecPackTypeLiveRoomTransferNotice = new SecPackType(381, 1025605, "kSecPackTypeLiveRoomTransferNotice");
    public static final SecPackType kSecPackTypeMFGuardChangeEventNotice = new SecPackType(382, 1025606, "kSecPackTypeMFGuardChangeEventNotice");
    public static final SecPackType kSecPackTypeMatchPushLiveProfile = new SecPackType(383, 1029000, "kSecPackTypeMatchPushLiveProfile");
    public static final SecPackType kSecPackTypeMatchMatchRecLiveInfo = new SecPackType(384, 1029001, "kSecPackTypeMatchMatchRecLiveInfo");
    public static final SecPackType kSecPackTypeTMCupPushTeamInfo = new SecPackType(385, 1029002, "kSecPackTypeTMCupPushTeamInfo");
    public static final SecPackType kSecPackTypePresenterVideoClipComplateNotice = new SecPackType(386, 1030001, "kSecPackTypePresenterVideoClipComplateNotice");
    public static final SecPackType kSecPackTypePresenterHighlightMomentCompleteNotice = new SecPackType(387, 1030002, "kSecPackTypePresenterHighlightMomentCompleteNotice");
    public static final SecPackType kSecPackTypeRevenueHourRankNotice = new SecPackType(388, 1030003, "kSecPackTypeRevenueHourRankNotice");
    public static final SecPackType kSecPackTypeRevenueDayRankNotice = new SecPackType(389, 1030004, "kSecPackTypeRevenueDayRankNotice");
    public static final SecPackType kSecPackGiftInventSmallPrizeInfoNotice = new SecPackType(390, 1030005, "kSecPackGiftInventSmallPrizeInfoNotice");
    public static final SecPackType kSecPackGiftInventSmallPrizeInfoNoticeByUid = new SecPackType(391, 1030006, "kSecPackGiftInventSmallPrizeInfoNoticeByUid");
    public static final SecPackType kSecPackGiftInventBigPrizeInfoNotice = new SecPackType(392, 1030007, "kSecPackGiftInventBigPrizeInfoNotice");
    public static final SecPackType kSecPackGiftInventBigPrizeInfoNoticeByUid = new SecPackType(393, 1030008, "kSecPackGiftInventBigPrizeInfoNoticeByUid");
    public static final SecPackType kSecPackGiftInventBigAwardPoolInfoNotice = new SecPackType(394, 1030009, "kSecPackGiftInventBigAwardPoolInfoNotice");
    public static final SecPackType kSecPackGiftInventBigAwardPoolCountDownNotice = new SecPackType(395, 1030010, "kSecPackGiftInventBigAwardPoolCountDownNotice");
    public static final SecPackType kSecPackRedBookUserExpRecordInfoNotice = new SecPackType(396, 1030011, "kSecPackRedBookUserExpRecordInfoNotice");
    public static final SecPackType kSecPackPrizeWheelPanelInfoNotice = new SecPackType(397, 1030500, "kSecPackPrizeWheelPanelInfoNotice");
    public static final SecPackType kSecPackPrizeWheelUserAwardNotice = new SecPackType(398, 1030501, "kSecPackPrizeWheelUserAwardNotice");
    public static final SecPackType kSecPackPrizeWheelUserSendItemNotice = new SecPackType(399, 1030502, "kSecPackPrizeWheelUserSendItemNotice");
    public static final SecPackType kSecPackGiftBoxPrizeNotice = new SecPackType(400, 1031001, "kSecPackGiftBoxPrizeNotice");
    public static final SecPackType kSecPackGiftBoxPrizeNoticeByUid = new SecPackType(401, 1031002, "kSecPackGiftBoxPrizeNoticeByUid");
    public static final SecPackType kSecPackGiftBoxScoreNotice = new SecPackType(402, 1031003, "kSecPackGiftBoxScoreNotice");
    public static final SecPackType kSecPackGiftBoxScoreNoticeV2 = new SecPackType(403, 1031004, "kSecPackGiftBoxScoreNoticeV2");
    public static final SecPackType kSecPackGiftBoxBigRecordNotice = new SecPackType(404, 1031005, "kSecPackGiftBoxBigRecordNotice");
    public static final SecPackType kSecPackRedPacketScoreNotice = new SecPackType(405, 1031010, "kSecPackRedPacketScoreNotice");
    public static final SecPackType kSecPackRedPacketUserNotice = new SecPackType(406, 1031011, "kSecPackRedPacketUserNotice");
    public static final SecPackType kSecPackRedPacketPannelNotice = new SecPackType(407, 1031012, "kSecPackRedPacketPannelNotice");
    public static final SecPackType kSecPackTreasureScoreNotice = new SecPackType(408, 1031020, "kSecPackTreasureScoreNotice");
    public static final SecPackType kSecPackCloudGameEventNotify = new SecPackType(409, 1032001, "kSecPackCloudGameEventNotify");
    public static final SecPackType kSecPackCloudGameQueueNotice = new SecPackType(410, 1032002, "kSecPackCloudGameQueueNotice");
    public static final SecPackType kSecPackPayLiveRoomNotice = new SecPackType(411, 1033001, "kSecPackPayLiveRoomNotice");
    public static final SecPackType kSecPackMatchEndNotice = new SecPackType(412, 1034001, "kSecPackMatchEndNotice");
    public static final SecPackType kSecPackWatchTogetherVipRoomEventNotice = new SecPackType(413, 1035001, "kSecPackWatchTogetherVipRoomEventNotice");
    public static final SecPackType kSecPackWatchTogetherVipRoomTimeEventNotice = new SecPackType(414, 1035002, "kSecPackWatchTogetherVipRoomTimeEventNotice");
    public static final SecPackType kSecPackTypeDevExtMessagePush = new SecPackType(415, 1040000, "kSecPackTypeDevExtMessagePush");
    public static final SecPackType kSecPackTypeDevExtMessageProfile = new SecPackType(416, 1040001, "kSecPackTypeDevExtMessageProfile");
    public static final SecPackType kSecPackTypeDevExtMessageSystem = new SecPackType(417, 1040002, "kSecPackTypeDevExtMessageSystem");
    public static final SecPackType kSecPackWSPushProxyPopup = new SecPackType(418, 1050000, "kSecPackWSPushProxyPopup");
    public static final SecPackType kSecPackPopupWindowNotice = new SecPackType(419, 1050001, "kSecPackPopupWindowNotice");
    public static final SecPackType kSecPackAccompanyRoomDispatchOrderNotice = new SecPackType(420, 1060001, "kSecPackAccompanyRoomDispatchOrderNotice");
    public static final SecPackType kSecPackAccompanyOrderInvitationNotice = new SecPackType(421, 1060002, "kSecPackAccompanyOrderInvitationNotice");
    public static final SecPackType kSecPackAccompanyOrderStatusNotice = new SecPackType(422, 1060003, "kSecPackAccompanyOrderStatusNotice");
    public static final SecPackType kSecPackAccompanyCustomerDispatchOrderNotice = new SecPackType(423, 1060004, "kSecPackAccompanyCustomerDispatchOrderNotice");
    public static final SecPackType kSecPackAccompanyCustomerPurchaseInfoNotice = new SecPackType(424, 1060005, "kSecPackAccompanyCustomerPurchaseInfoNotice");
    public static final SecPackType kSecPackAccompanyQuickOrderReactiveNotice = new SecPackType(425, 1060006, "kSecPackAccompanyQuickOrderReactiveNotice");
    public static final SecPackType kSecPackTypeDebugProxyLoginNotice = new SecPackType(426, 1070001, "kSecPackTypeDebugProxyLoginNotice");
    public static final SecPackType kSecPackTypeWebActMessagePush = new SecPackType(427, 1080000, "kSecPackTypeWebActMessagePush");
    public static final SecPackType kSecPackMultiPKPanelInfoNotice = new SecPackType(428, 1090000, "kSecPackMultiPKPanelInfoNotice");
    public static final SecPackType kSecPackMultiPKStartInviteNotice = new SecPackType(429, 1090001, "kSecPackMultiPKStartInviteNotice");
    public static final SecPackType kSecPackMultiPKCancelInviteNotice = new SecPackType(430, 1090002, "kSecPackMultiPKCancelInviteNotice");
    public static final SecPackType kSecPackMultiPKResponseInviteNotice = new SecPackType(431, 1090003, "kSecPackMultiPKResponseInviteNotice");
    public static final SecPackType kSecPackMultiPKKickMemberNotice = new SecPackType(432, 1090004, "kSecPackMultiPKKickMemberNotice");
    public static final SecPackType kSecPackMultiPKStartPKRoundNotice = new SecPackType(433, 1090005, "kSecPackMultiPKStartPKRoundNotice");
    public static final SecPackType kSecPackMultiPKEndPKRoundNotice = new SecPackType(434, 1090006, "kSecPackMultiPKEndPKRoundNotice");
    public static final SecPackType kSecPackMultiPKEndPKNotice = new SecPackType(435, 1090007, "kSecPackMultiPKEndPKNotice");
    public static final SecPackType kSecPackMultiPKMemberQuitNotice = new SecPackType(436, 1090008, "kSecPackMultiPKMemberQuitNotice");
    public static final SecPackType kSecPackMultiPKMemberInfoNotice = new SecPackType(437, 1090009, "kSecPackMultiPKMemberInfoNotice");
    public static final SecPackType kSecPackMultiPKNextRoundNotice = new SecPackType(438, 1090010, "kSecPackMultiPKNextRoundNotice");
    public static final SecPackType kSecPackMultiPKUpdateContextNotice = new SecPackType(439, 1090011, "kSecPackMultiPKUpdateContextNotice");
    public static final SecPackType kSecPackMultiPKMatchResultNotice = new SecPackType(440, 1090012, "kSecPackMultiPKMatchResultNotice");
    public static final SecPackType kSecPackMultiPK3R2WGameNotice = new SecPackType(441, 1090013, "kSecPackMultiPK3R2WGameNotice");
    public static final SecPackType kSecPackMultiPKChaosStartNotice = new SecPackType(442, 1090014, "kSecPackMultiPKChaosStartNotice");
    public static final SecPackType kSecPackMatchInfoChangeNotice = new SecPackType(443, 1093000, "kSecPackMatchInfoChangeNotice");
    public static final SecPackType kSecPackARDanceMsgNotice = new SecPackType(444, 1100000, "kSecPackARDanceMsgNotice");
    public static final SecPackType kSecPackARFaceMsgNotice = new SecPackType(445, 1100001, "kSecPackARFaceMsgNotice");
    public static final SecPackType kSecPackVideoBackgroundDetectNotice = new SecPackType(446, 1100002, "kSecPackVideoBackgroundDetectNotice");
    public static final SecPackType kSecPackAIRecogAppletMsgNotice = new SecPackType(447, 1110000, "kSecPackAIRecogAppletMsgNotice");
    public static final SecPackType kSecPackPullDynamicConfigNotice = new SecPackType(448, 1120000, "kSecPackPullDynamicConfigNotice");
    public static final SecPackType kSecPackTypeHonourOfKingsBaseData = new SecPackType(449, 1130000, "kSecPackTypeHonourOfKingsBaseData");
    public static final SecPackType kSecPackTypeHonourOfKingsKillAction = new SecPackType(450, 1130001, "kSecPackTypeHonourOfKingsKillAction");
    public static final SecPackType kSecPackTypeHonourOfKingsMapOtherData = new SecPackType(451, 1130002, "kSecPackTypeHonourOfKingsMapOtherData");
    public static final SecPackType kSecPackTypeHonourOfKingsStatusNotify = new SecPackType(452, 1130003, "kSecPackTypeHonourOfKingsStatusNotify");
    public static final SecPackType kSecPackTypeHonourOfKingsHeroPositionNotify = new SecPackType(453, 1130004, "kSecPackTypeHonourOfKingsHeroPositionNotify");
    public static final SecPackType kSecPackTypeFloatMomentNotice = new SecPackType(454, 1130050, "kSecPackTypeFloatMomentNotice");
    public static final SecPackType kSecPackTypePushDirectorNotice = new SecPackType(455, 1130060, "kSecPackTypePushDirectorNotice");
    public static final SecPackType kSecPackTypePushFaceDirectorCurrentProgram = new SecPackType(456, 1130070, "kSecPackTypePushFaceDirectorCurrentProgram");
    public static final SecPackType kSecPackTypeHuyaClientInteractiveMsg = new SecPackType(457, 1130100, "kSecPackTypeHuyaClientInteractiveMsg");
    public static final SecPackType kSecPackTypeHuyaClientP2PMsg = new SecPackType(458, 1130101, "kSecPackTypeHuyaClientP2PMsg");
    public static final SecPackType kSecPackTypeAppNobleResourceUpdateNotice = new SecPackType(459, 1140000, "kSecPackTypeAppNobleResourceUpdateNotice");
    /**
     * Index 460 is the last one, and the array holds 461 slots, so a new instance needs index 461
     * and a larger array. An index of 461 with the array left at 461 slots throws
     * ArrayIndexOutOfBoundsException inside the static initialiser. That surfaces as
     * ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError. Enlarging the array without filling the new slot leaves a null there,
     * and both convert methods throw NullPointerException when they reach it.
     */
    public static final SecPackType kSecPackTypeMatchPlaybackPointUpdateNotice = new SecPackType(460, 1150000, "kSecPackTypeMatchPlaybackPointUpdateNotice");
    /**
     * Holds the name that toString() returns and that convert(String) matches. The constructor
     * always overwrites the initial value before the object is stored, so every instance reports
     * the string passed when it was created.
     */
    private String m_name = new String();
    /**
     * Holds the numeric code that value() returns and that convert(int) matches. It is set once in
     * the constructor, and no shown method changes it afterwards.
     */
    private int m_value;

    /**
     * Instance fields such as m_name and m_value are set up as part of each constructor call, so
     * declaring them after the static instances causes no trouble. The static values array is the
     * only state that must already exist. The index must lie in 0..460 and be unique. A reused
     * index overwrites the earlier object in its slot; that object stays reachable through its own
     * field but can no longer be found by either convert method.
     */
    private SecPackType(int index, int value, String s) {
        // The string is kept as passed, so the third literal in each declaration above is exactly
        // what toString() returns and what convert(String) compares against.
        m_name = s;
        // The second literal becomes the code. Nothing here compares it with the int fields at the
        // top, so the two lists agree only because the same numbers are written in both.
        m_value = value;
        // Registration happens after both fields are set, so the object placed in values already
        // carries its name and code. Any lookup that later reaches this slot sees a complete pair.
        values[index] = this;
    }

    /**
     * Searches linearly from index 0 and returns the first instance whose value() equals the
     * argument, or null when none does. The cost grows with the index of the match: one comparison
     * for 1000 at index 0, and 461 for 1150000 at index 460 or for any unknown code. If two
     * instances ever shared a code, the one with the lower index would always win, and the other
     * could never be returned.
     */
    public static SecPackType convert(int value) {
        // The bound is the array length, not a count of registered objects. The loop therefore
        // relies on every slot holding an instance; a null slot throws NullPointerException as
        // soon as value() is called on it.
        for (int i = 0; i < values.length; i++) {
            // Compares ints with ==, which is exact. Zero and negative numbers go through the same
            // path, and since every registered code is positive they end in null.
            if (values[i].value() == value)
                return values[i];
        }

        // Reached only after all 461 comparisons have failed. An unknown code is signalled by
        // null, not by an exception, so a caller must test the result before calling value() or
        // toString() on it.
        return null;
    }

    /**
     * Looks an instance up by its stored name using String.equals, which is exact, case-sensitive
     * and does no trimming. The names have no leading underscore, so
     * convert("kSecPackTypeNobleTips") finds index 0, while convert("_kSecPackTypeNobleTips") and
     * convert("ksecpacktypenobletips") both return null. Like the int version, it scans the slots
     * in index order and returns the first match.
     */
    public static SecPackType convert(String s) {
        for (int i = 0; i < values.length; i++) {
            // The stored name is the receiver of equals, so a null argument does not throw;
            // equals(null) is false for every slot, and the method returns null. The class is
            // final, so toString() cannot be overridden and here always yields m_name.
            if (values[i].toString().equals(s))
                return values[i];
        }

        // As in convert(int), null means no slot matched after all of them were compared. An empty
        // string also ends here, because every instance is built with a non-empty name.
        return null;
    }

    /**
     * Returns the code stored at construction, for example 1000 for kSecPackTypeNobleTips. For any
     * instance x whose code no lower-index instance also holds, convert(x.value()) returns x
     * itself.
     */
    public int value() {
        return m_value;
    }

    @Override
    public String toString() {
        // Returns the name passed at construction, which is also the key that convert(String)
        // matches. So convert(x.toString()) returns x whenever no lower-index instance carries the
        // same name.
        return m_name;
    }
}
