/*
 * Holds string constants that name remote functions, grouped into nested interfaces by feature
 * area, so that service interfaces can cite them in their WupFunc annotations instead of repeating
 * literals. Every field is implicitly public, static and final and is set from a literal. Each is
 * therefore a compile-time constant that Java inlines into any class that references it, so a
 * changed value takes effect only in classes recompiled against it. In several entries the field
 * name and the string differ, and the annotations carry the string value. Groups are by feature,
 * not by servant: SearchInterface also cites a ChannelFunc constant.
 */
package com.dallevex.domi.protocol;

import com.dallevex.commonlib.mtp.http.WupConstants;

/**
 * Extending WupConstants makes its constants reachable through this interface's name as well, and
 * a nested type or field declared here with the same name would hide the inherited one.
 */
public interface DomiWupConstants extends WupConstants {

    /**
     * Nested interfaces inside an interface are implicitly public and static, so callers write
     * DomiWupConstants.UIFunc.heartbeat without any instance.
     */
    interface UIFunc {
        String picUploadAuth = "picUploadAuth";
        String getRecommendHome = "getRecommendHome";
        /**
         * The field is named getMessagePageData but holds getMessagePageV2, so annotations citing
         * this field carry the V2 name.
         */
        String getMessagePageData ="getMessagePageV2";
        String heartbeat = "heartbeat";
        String getHeartBeatInterval = "getHeartBeatInterval";
        String getBackendConfig = "getBackendConfig";
        String getRecommendChannelChat = "getRecommendChannelChat"; //获取频道聊天室列表

    }

    interface AccountFunc {
        String hello = "hello";
        String isAccountRegistered = "isAccountRegistered";
        String searchUser = "searchUser";
        String queryAccountInfo = "queryAccountInfo";
        String setAccountInfo = "setAccountInfo";
        String registerOrLogin = "registerOrLogin";
        String getHomePage = "getHomePage";
        String queryRecommendPlayer = "queryRecommendPlayer";

        String getGameInviteInfo = "getGameInviteInfo";
        String batchGetUserGameInfo = "batchGetUserGameInfo";
        String setUserGameInfo = "setUserGameInfo";
        String delUserGameInfo = "delUserGameInfo";
        String getGameInfo = "getGameInfo";
        String getOnlineSte = "getOnlineSte";
        String batchGetAccountInfo="batchGetAccountInfo";
        String setAccountLogout = "setAccountLogout";
        String thirdPartyLogin = "thirdPartyLogin";
        String mobilePhoneLogin = "mobilePhoneLogin";
    }

    /**
     * Most values in this group carry a suffix the field name lacks, such as Vx, V3 or V0
     * (getChannelInfo holds getChannelInfoV3, getChannelRoomList holds getChannelRoomListV0). When
     * tracing a function, search for the string value rather than the field name.
     */
    interface ChannelFunc {
        String getChannelInfo = "getChannelInfoV3";
        String getUserChannel = "getUserChannelListVx";
        String joinChannel = "joinChannelVx";
        String exitChannel = "exitChannelVx";
        String delChannel = "delChannelVx";
        String setMsgAccept = "setMsgAcceptVx";
        String createChannel = "createChannelVx";
        String updateChannelInfoVx="updateChannelInfoVx";
        /**
         * These getChannelUser entries have values identical to their field names, unlike the
         * suffixed entries around them; SearchInterface cites getChannelUserInfo from this block.
         */
        String getChannelUserInfo = "getChannelUserInfo";
        String getChannelUserBaseInfo = "getChannelUserBaseInfo";
        String getChannelUserType = "getChannelUserType";
        String getChannelUser = "getChannelUser";
        String getCreatorChannelList = "getCreatorChannelList";
        String delChannelRoomVx= "delChannelRoomVx";
        String createChannelRoomVx= "createChannelRoomVx";
        String updateChannelRoomInfoVx="updateChannelRoomInfoVx";
        String joinChannelRoom = "joinChannelRoomVx";
        String getShareLink = "getShareLinkVx";
        /**
         * The field starts with an upper-case J while its value starts with a lower-case j, and
         * references must use the field's exact spelling.
         */
        String JoinChannelFromShareLink = "joinChannelFromShareLinkVx";
        String getChannelUserListVx = "getChannelUserListVx";
        String authorizeChannelAdminVx = "authorizeChannelAdminVx";
        String blacklistChannelUserVx = "blacklistChannelUserVx";
        String banChannelRoomVx = "banChannelRoomVx";
        String transferChannelCreator = "transferChannelCreatorVx";
        String getChannelRoomInfoByShareLink = "getChannelRoomInfoByShareLink";

        String getChannelRoomBaseInfoVx = "getChannelRoomBaseInfoVx";
        String getChannelRoomInfo = "getChannelRoomInfoVx";

        String getChannelRoomList = "getChannelRoomListV0";

    }


    interface VoiceRoomFunc {
        String getChannelAudioToken = "getChannelAudioToken";
        String audioMicSwitch = "audioMicSwitch";
        String audioMicAvailable = "audioMicAvailable";
        String audioMicSpeak = "audioMicSpeak";
        String joinChannelAudio = "joinChannelAudio";
        String exitChannelAudio = "exitChannelAudio";
        String queryInAudioRoom = "queryInAudioRoom";
        String judgeChannelAudioVx = "judgeChannelAudioVx";
        String cleanChannelAudio = "cleanChannelAudio";
    }


    /**
     * Several fields here differ from their values: createVideoRoom holds createRoom, and
     * getRoomRecommendList holds getRoomRecommendListV2.
     */
    interface VideoRoomFunc {
        String createVideoRoom = "createRoom";
        String exitRoom = "exitRoom";
        /**
         * This is distinct from VideoGameRoomFunc.videoGameGetRoomShareLink, whose value is
         * getRoomShareLinkV2, so the two room kinds use different share-link function names.
         */
        String getRoomShareLink = "getRoomShareLink";
        String getRoomRecommendList = "getRoomRecommendListV2";
        String roomDefaultTitle = "roomDefaultTitle";
        String listGameBanner = "listGameBanner";
        String inviteOp = "inviteOp";
        String getInviteFriendList = "getInviteFriendList";
        String getInviteInfo = "getInviteInfo";
        String setInvite = "setInvite";
        String reconnectRoom = "reconnectRoom";
        String resetRoomMember = "resetRoomMember";
        String removeRoomMemberByHomeOwner = "removeRoomMemberByHomeOwner";
        String getDomiRoomInfo = "getDomiRoomInfo";
        String getDomiRoomInfoByShareLink="getDomiRoomInfoByShareLink";

        String enterRoomByDiscovery = "enterRoomByDiscovery";
        String joinRoomFromShareLink = "joinRoomFromShareLink";
        String roomVoiceOp = "roomVoiceOp";

    }

    /**
     * FriendInterface annotates one method with each of the seven constants in this group.
     */
    interface FriendFunc {
        String getFriendList = "getFriendList";
        String autoAddFriend = "autoAddFriend";
        String friendOp = "friendOp";
        String friendApplyOp = "friendApplyOp";
        String getFriendApplyHistory = "getFriendApplyHistory";
        String setFriApplyMessRead = "setFriApplyMessRead";
        String getUnreadFriendApplyCount = "getUnreadFriendApplyCount";

    }

    interface ChatFunc {
        /**
         * Field sendGroupMsg holds sendGroupMsgVx; likewise recallPrivMsg holds recallPrivateMsg
         * and getMyMsgID holds getMyMsgIDVx, so the field name is not always the string value.
         */
        String sendGroupMsg = "sendGroupMsgVx";
        String getEmojiInfo = "getEmojiInfo";
        String reeditGroupMsg = "reeditGroupMsg";
        String getHistoryGroupMsg = "getHistoryGroupMsg";
        String getHistoryPrivateMsg = "getHistoryPrivateMsg";
        String sendPrivateMsg = "sendPrivateMsg";
        String getUnReadGroupAtMsgId = "getUnReadGroupAtMsgId";
        String ackGroupMsg = "ackGroupMsg";    // 消息提交接口(消息已接收到，通知服务端已接收)
        String ackPrivateMsg = "ackPrivateMsg";// 私聊消息送达确认
        String getOffLineGroupMsg = "getOffLineGroupMsg";// 拉取离线消息列表
        String sendDanmaku = "sendDanmaku";
        String recallGroupMsg = "recallGroupMsg";  // 撤回频道消息
        String recallPrivMsg = "recallPrivateMsg";                    // 撤回私聊消息
        String getMyMsgID = "getMyMsgIDVx";                            // 获取我的消息ID(频道及私聊等)
        String getMyChannelMsgIDVx = "getMyChannelMsgIDVx";
        String delTopic = "delTopic";
        String addTopic = "addTopic";
        String queryTopic = "queryTopic";

        String getHomePagePostInfo = "getHomePagePostInfo";
        String addCommentInfo = "addCommentInfo";
        String queryCommentInfo = "queryCommentInfo";
        String queryPostDetail = "queryPostDetail";
        String modifyPostTop = "modifyPostTop";
        String delPost = "delPost";
        String praisePost = "praisePost";
        String delCommentInfo = "delCommentInfo";
        String getCommentSystemInfo = "getCommentSystemInfo";
        String getUnReadSystemInfoCount = "getUnReadSystemInfoCount";
        String queryPraiseInfo = "queryPraiseInfo";
        String addPost = "addPost";
        String queryPost = "queryPost";
        String getPostShareLink = "getPostShareLink";

        String queryPraiseAtUnReadCount = "queryPraiseAtUnReadCount";
        String queryAtInfo = "queryAtInfo";
        String queryDefaultSystemInfo = "queryDefaultSystemInfo";
        String queryPostByPostId = "queryPostByPostId";
        String queryPostByCursor = "queryPostByCursor";
        String queryPostTop = "queryPostTop";
        String ackTopPost = "ackTopPost";

        String discoveryPageList = "discoveryPageList";

        String sendMassMsg = "sendMassMsg";
        String sensitiveWord ="sensitiveWord";

    }

    interface ReportFunc {
        String userTextReport = "userTextReport";
        String msgTextReport = "msgTextReport";
        String userImgReport = "userImgReport";
        String msgImgReport = "msgImgReport";
        String userAudioReport ="userAudioReport";
    }
    /**
     * This group is named SearchFun, not SearchFunc like its siblings, and SearchInterface refers
     * to it by that exact name.
     */
    interface SearchFun {
        String searchAccountChannel = "searchAccountChannel";
    }
    /**
     * 视频游戏房间业务
     */
    interface VideoGameRoomFunc {

        /**
         * 创建房间
         */
        String videoGameCreateRoom = "videoGameCreateRoom";
        /**
         * 投屏退出游戏
         */
        String exitGame = "exitGame";
        /**
         * 投屏玩家是否准备就绪
         */
        String gameReady = "gameReady";
        /**
         * 房主在同一房间再来一局
         */
        String playAgain = "playAgain";
        /**
         * 更新分数
         */
        String updateScore = "updateScore";
        /**
         * 获取排行榜分数情况
         */
        String listGameMaxScore = "listGameMaxScore";
        /**
         * 退出房间
         */
        String videoGameExitRoom = "videoGameExitRoom";
        /**
         * 获取房间的信息
         */
        String videoGameGetDomiRoomInfo = "videoGameGetDomiRoomInfo";

        /**
         * Most fields in this group hold a string prefixed with videoGame. This keeps them apart
         * from similarly named VideoRoomFunc entries, for example reconnectRoom versus
         * videoGameReconnectRoom.
         */
        String videoGameRoomDefaultTitle = "videoGameRoomDefaultTitle";
        /**
         * 发起一个游戏邀请
         */
        String videoGameInviteOp = "videoGameInviteOp";
        /**
         * 重新进入房间
         */
        String videoGameReconnectRoom = "videoGameReconnectRoom";
        /**
         * 重置房间成员
         */
        String videoGameResetRoomMember = "videoGameResetRoomMember";
        /**
         * 房主移除房间内的某些成员
         */
        String videoGameRemoveRoomMemberByHomeOwner = "videoGameRemoveRoomMemberByHomeOwner";
        /**
         * 加入房间
         */
        String videoGameJoinRoomFromShareLink = "videoGameJoinRoomFromShareLink";

        /**
         * This pairs with VideoRoomFunc.enterRoomByDiscovery. Pick the group that matches the room
         * kind, because the two values are distinct.
         */
        String videoGameEnterRoomByDiscovery = "videoGameEnterRoomByDiscovery";
        /**
         * 开房页面可邀请的好友列表
         */
        String videoGameGetInviteFriendList = "videoGameGetInviteFriendList";
        /**
         * 分享链接
         */
        String videoGameGetRoomShareLink = "getRoomShareLinkV2";
        /**
         * 进房间页面重新拉取邀请信息
         */
        String videoGameGetInviteInfo = "videoGameGetInviteInfo";

        /**
         * This pairs with VideoRoomFunc.getDomiRoomInfoByShareLink; the values differ only by the
         * videoGame prefix, so citing the wrong group carries the other room kind's name.
         */
        String videoGameGetDomiRoomInfoByShareLink = "videoGameGetDomiRoomInfoByShareLink";

        String videoGameSetInvite = "videoGameSetInvite";
        /**
         * 单机游戏上报结果
         */
        String singlePlayGame = "singlePlayGame";

    }
}
