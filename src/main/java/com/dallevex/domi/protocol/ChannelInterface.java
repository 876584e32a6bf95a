/*
 * Declares the client-side contract for channel, room, voice-mic, invite, share-link and mini-game
 * calls to the remote servant named on the interface. Each method takes one request object and
 * returns an RxJava Observable of a response type, and the remote function it names is given by
 * its @WupFunc string. No state is kept here: callers build a request, call the method and read
 * the reply from the returned Observable. Many operations come in pairs, a plain one and a
 * videoGame one, that share a request type and usually a response type but name different remote
 * functions. Result types are not uniform: removeRoomMemberByHomeOwner yields a bare
 * CommonRetCode, the reconnect, discovery-entry, invite-op and share-link-entry calls share
 * CommonRetRoomRsp, and roomDefaultTitle and resetRoomMember take the shared CommonReq rather than
 * a dedicated request.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.AudioMicAvailableReq;
import com.duowan.DOMI.AudioMicAvailableRsp;
import com.duowan.DOMI.AudioMicSpeakReq;
import com.duowan.DOMI.AudioMicSpeakRsp;
import com.duowan.DOMI.AudioMicSwitchReq;
import com.duowan.DOMI.AudioMicSwitchRsp;
import com.duowan.DOMI.AuthorizeChannelAdminVxReq;
import com.duowan.DOMI.AuthorizeChannelAdminVxRsp;
import com.duowan.DOMI.BanChannelRoomVxReq;
import com.duowan.DOMI.BanChannelRoomVxRsp;
import com.duowan.DOMI.BlacklistChannelUserVxReq;
import com.duowan.DOMI.BlacklistChannelUserVxRsp;
import com.duowan.DOMI.CleanChannelAudioReq;
import com.duowan.DOMI.CleanChannelAudioRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.CommonRetRoomRsp;
import com.duowan.DOMI.CreateChannelRoomVxReq;
import com.duowan.DOMI.CreateChannelRoomVxRsp;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.DelChannelRoomVxReq;
import com.duowan.DOMI.DelChannelRoomVxRsp;
import com.duowan.DOMI.DelChannelVxReq;
import com.duowan.DOMI.DelChannelVxRsp;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.DomiCreateRoomRsp;
import com.duowan.DOMI.ExitChannelAudioReq;
import com.duowan.DOMI.ExitChannelAudioRsp;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.ExitGameReq;
import com.duowan.DOMI.ExitGameRsp;
import com.duowan.DOMI.ExitRoomReq;
import com.duowan.DOMI.ExitRoomRsp;
import com.duowan.DOMI.GameReadyReq;
import com.duowan.DOMI.GameReadyRsp;
import com.duowan.DOMI.GetChannelAudioTokenReq;
import com.duowan.DOMI.GetChannelAudioTokenRsp;
import com.duowan.DOMI.GetChannelInfoV3Req;
import com.duowan.DOMI.GetChannelInfoV3Rsp;
import com.duowan.DOMI.GetChannelRoomBaseInfoVxReq;
import com.duowan.DOMI.GetChannelRoomBaseInfoVxRsp;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetChannelRoomInfoVxReq;
import com.duowan.DOMI.GetChannelRoomInfoVxRsp;
import com.duowan.DOMI.GetChannelRoomListV0Req;
import com.duowan.DOMI.GetChannelRoomListV0Rsp;
import com.duowan.DOMI.GetChannelUserBaseInfoReq;
import com.duowan.DOMI.GetChannelUserBaseInfoRsp;
import com.duowan.DOMI.GetChannelUserListVxReq;
import com.duowan.DOMI.GetChannelUserListVxRsp;
import com.duowan.DOMI.GetChannelUserReq;
import com.duowan.DOMI.GetChannelUserRsp;
import com.duowan.DOMI.GetChannelUserTypeReq;
import com.duowan.DOMI.GetChannelUserTypeRsp;
import com.duowan.DOMI.GetCreatorChannelListReq;
import com.duowan.DOMI.GetCreatorChannelListRsp;
import com.duowan.DOMI.GetDomiInviteInfoReq;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetDomiRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetDomiRoomInfoReq;
import com.duowan.DOMI.GetDomiRoomInfoRsp;
import com.duowan.DOMI.GetInviteFriendListReq;
import com.duowan.DOMI.GetInviteFriendListRsp;
import com.duowan.DOMI.GetRoomRecommendListV2Req;
import com.duowan.DOMI.GetRoomRecommendListV2Rsp;
import com.duowan.DOMI.GetRoomShareLinkReq;
import com.duowan.DOMI.GetRoomShareLinkRsp;
import com.duowan.DOMI.GetRoomShareLinkV2Req;
import com.duowan.DOMI.GetRoomShareLinkV2Rsp;
import com.duowan.DOMI.GetShareLinkVxReq;
import com.duowan.DOMI.GetShareLinkVxRsp;
import com.duowan.DOMI.GetUserChannelListVxReq;
import com.duowan.DOMI.GetUserChannelListVxRsp;
import com.duowan.DOMI.InviteOpReq;
import com.duowan.DOMI.JoinChannelAudioReq;
import com.duowan.DOMI.JoinChannelAudioRsp;
import com.duowan.DOMI.JoinChannelFromShareLinkVxReq;
import com.duowan.DOMI.JoinChannelFromShareLinkVxRsp;
import com.duowan.DOMI.JoinChannelRoomVxReq;
import com.duowan.DOMI.JoinChannelRoomVxRsp;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.JoinRoomFromShareLinkReq;
import com.duowan.DOMI.JudgeChannelAudioVxReq;
import com.duowan.DOMI.JudgeChannelAudioVxRsp;
import com.duowan.DOMI.ListGameMaxScoreReq;
import com.duowan.DOMI.ListGameMaxScoreRsp;
import com.duowan.DOMI.PlayAgainReq;
import com.duowan.DOMI.PlayAgainRsp;
import com.duowan.DOMI.QueryInAudioRoomReq;
import com.duowan.DOMI.QueryInAudioRoomRsp;
import com.duowan.DOMI.ReconnectRoomReq;
import com.duowan.DOMI.RemoveRoomMemberByHomeOwnerReq;
import com.duowan.DOMI.ResetRoomMemberRsp;
import com.duowan.DOMI.RoomDefaultTitleRsp;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.DOMI.RoomVoiceOpReq;
import com.duowan.DOMI.SetInviteReq;
import com.duowan.DOMI.SetInviteRsp;
import com.duowan.DOMI.SetMsgAcceptVxReq;
import com.duowan.DOMI.SetMsgAcceptVxRsp;
import com.duowan.DOMI.SinglePlayGameReq;
import com.duowan.DOMI.SinglePlayGameRsp;
import com.duowan.DOMI.TransferChannelCreatorVxReq;
import com.duowan.DOMI.TransferChannelCreatorVxRsp;
import com.duowan.DOMI.UpdateChannelInfoVxReq;
import com.duowan.DOMI.UpdateChannelInfoVxRsp;
import com.duowan.DOMI.UpdateChannelRoomInfoVxReq;
import com.duowan.DOMI.UpdateChannelRoomInfoVxRsp;
import com.duowan.DOMI.UpdateScoreReq;
import com.duowan.DOMI.UpdateScoreRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("domi_channel")
public interface ChannelInterface {

    /**
     * 获取用户可以到的频道列表
     */
    @WupFunc("getUserChannelListVx")
    Observable<GetUserChannelListVxRsp> getUserChannel(GetUserChannelListVxReq req);

    /**
     * 获取频道信息
     */
    @WupFunc("getChannelInfoV3")
    Observable<GetChannelInfoV3Rsp> getChannelInfo(GetChannelInfoV3Req req);

    /**
     * 创建频道
     */
    @WupFunc("createChannelVx")
    Observable<CreateChannelVxRsp> createChannel(CreateChannelVxReq req);

    /**
     * 删除频道
     */
    @WupFunc("delChannelVx")
    Observable<DelChannelVxRsp> delChannel(DelChannelVxReq req);

    /**
     * 获取频道子房间列表
     */
    @WupFunc("getChannelRoomListV0")
    Observable<GetChannelRoomListV0Rsp> getChannelRoomList(GetChannelRoomListV0Req req);

    /**
     * 加入频道
     */
    @WupFunc("joinChannelVx")
    Observable<JoinChannelVxRsp> joinChannel(JoinChannelVxReq req);

    /**
     * 通过分享链接加入频道
     */
    @WupFunc("joinChannelFromShareLinkVx")
    Observable<JoinChannelFromShareLinkVxRsp> joinChannelFromShareLink(JoinChannelFromShareLinkVxReq req);

    /**
     * 加入频道房间
     */
    @WupFunc("joinChannelRoomVx")
    Observable<JoinChannelRoomVxRsp> joinChannelRoom(JoinChannelRoomVxReq req);


    /**
     * 退出频道
     */
    @WupFunc("exitChannelVx")
    Observable<ExitChannelVxRsp> exitChannel(ExitChannelVxReq req);


    /**
     * 频道内语音上麦
     */
    @WupFunc("joinChannelAudio")
    Observable<JoinChannelAudioRsp> joinChannelAudio(JoinChannelAudioReq req);

    /**
     * 频道内语音下麦
     */
    @WupFunc("exitChannelAudio")
    Observable<ExitChannelAudioRsp> exitChannelAudio(ExitChannelAudioReq req);

    /**
     * 清理频道语麦
     */
    @WupFunc("cleanChannelAudio")
    Observable<CleanChannelAudioRsp> cleanChannelAudio(CleanChannelAudioReq req);

    /**
     * 查询用户是否上麦
     */
    @WupFunc("queryInAudioRoom")
    Observable<QueryInAudioRoomRsp> queryInAudioRoom(QueryInAudioRoomReq req);

    /**
     * 查询用户是否能上麦
     */
    @WupFunc("audioMicAvailable")
    Observable<AudioMicAvailableRsp> audioMicAvailable(AudioMicAvailableReq req);

    /**
     * 语音设置开关麦状态
     */
    @WupFunc("audioMicSwitch")
    Observable<AudioMicSwitchRsp> audioMicSwitch(AudioMicSwitchReq req);

    /**
     * 语音设置说话状态
     */
    @WupFunc("audioMicSpeak")
    Observable<AudioMicSpeakRsp> audioMicSpeak(AudioMicSpeakReq req);

    /**
     * 房间语音操作
     */
    @WupFunc("roomVoiceOp")
    Observable<CommonRetCodeRsp> roomVoiceOp(RoomVoiceOpReq req);

    /**
     * 邀请好友列表
     */
    @WupFunc("getInviteFriendList")
    Observable<GetInviteFriendListRsp> getInviteFriendList(GetInviteFriendListReq req);

    /**
     * 游戏内邀请好友列表
     */
    @WupFunc("videoGameGetInviteFriendList")
    Observable<GetInviteFriendListRsp> videoGameGetInviteFriendList(GetInviteFriendListReq req);

    /**
     * 单人游戏
     */
    @WupFunc("singlePlayGame")
    Observable<SinglePlayGameRsp> singlePlayGame(SinglePlayGameReq req);

    /**
     * 创建房间
     */
    @WupFunc("createRoom")
    Observable<DomiCreateRoomRsp> createVideoRoom(DomiCreateRoomReq req);

    /**
     * 游戏内创建房间
     */
    @WupFunc("videoGameCreateRoom")
    Observable<DomiCreateRoomRsp> videoGameCreateRoom(DomiCreateRoomReq req);

    /**
     * 获取频道用户类型
     */
    @WupFunc("getChannelUserType")
    Observable<GetChannelUserTypeRsp> getChannelUserType(GetChannelUserTypeReq req);

    /**
     * 获取频道房间详细信息
     */
    @WupFunc("getChannelRoomInfoVx")
    Observable<GetChannelRoomInfoVxRsp> getChannelRoomInfo(GetChannelRoomInfoVxReq req);

    /**
     * 修改频道房间信息
     */
    @WupFunc("updateChannelRoomInfoVx")
    Observable<UpdateChannelRoomInfoVxRsp> updateChannelRoomInfoVx(UpdateChannelRoomInfoVxReq req);

    /**
     * 创建频道房间
     */
    @WupFunc("createChannelRoomVx")
    Observable<CreateChannelRoomVxRsp> createChannelRoom(CreateChannelRoomVxReq req);

    /**
     * 更新频道信息
     */
    @WupFunc("updateChannelInfoVx")
    Observable<UpdateChannelInfoVxRsp> updateChannelInfo(UpdateChannelInfoVxReq req);

    /**
     * 获取频道语麦Token
     */
    @WupFunc("getChannelAudioToken")
    Observable<GetChannelAudioTokenRsp> getChannelAudioToken(GetChannelAudioTokenReq req);

    /**
     * 通过分享链接查询频道房间信息
     */
    @WupFunc("getChannelRoomInfoByShareLink")
    Observable<GetChannelRoomInfoByShareLinkRsp> getChannelRoomInfoByShareLink(GetChannelRoomInfoByShareLinkReq req);

    /**
     * 设置消息接收
     */
    @WupFunc("setMsgAcceptVx")
    Observable<SetMsgAcceptVxRsp> setMsgAccept(SetMsgAcceptVxReq req);

    /**
     * 查询频道用户
     */
    @WupFunc("getChannelUser")
    Observable<GetChannelUserRsp> getChannelUser(GetChannelUserReq req);

    /**
     * Fetches a channel's user list through getChannelUserListVx, with its own request and
     * response pair, separate from the types used by getChannelUser and getChannelUserBaseInfo.
     * Unlike updateChannelInfo or createChannelRoom, whose Java names drop the Vx suffix carried
     * by their remote names, this method keeps the remote name exactly.
     */
    @WupFunc("getChannelUserListVx")
    Observable<GetChannelUserListVxRsp> getChannelUserListVx(GetChannelUserListVxReq req);


    /**
     * 删除频道房间
     */
    @WupFunc("delChannelRoomVx")
    Observable<DelChannelRoomVxRsp> delChannelRoom(DelChannelRoomVxReq req);

    /**
     * 频道创建者变更
     */
    @WupFunc("transferChannelCreatorVx")
    Observable<TransferChannelCreatorVxRsp> transferChannelCreator(TransferChannelCreatorVxReq req);

    /**
     * 频道给管理员授权
     */
    @WupFunc("authorizeChannelAdminVx")
    Observable<AuthorizeChannelAdminVxRsp> authorizeChannelAdminVx(AuthorizeChannelAdminVxReq req);

    /**
     * 频道拉黑用户
     */
    @WupFunc("blacklistChannelUserVx")
    Observable<BlacklistChannelUserVxRsp> blacklistChannelUserVx(BlacklistChannelUserVxReq req);

    /**
     * 频道房间禁言
     */
    @WupFunc("banChannelRoomVx")
    Observable<BanChannelRoomVxRsp> banChannelRoomVx(BanChannelRoomVxReq req);

    /**
     * 获取创建人频道列表
     */
    @WupFunc("getCreatorChannelList")
    Observable<GetCreatorChannelListRsp> getCreatorChannelList(GetCreatorChannelListReq req);

    /**
     * 获取房间信息(新)
     */
    @WupFunc("getDomiRoomInfo")
    Observable<GetDomiRoomInfoRsp> getDomiRoomInfo(GetDomiRoomInfoReq req);

    /**
     * "房间分享链接"内获取房间信息
     */
    @WupFunc("getDomiRoomInfoByShareLink")
    Observable<GetDomiRoomInfoByShareLinkRsp> getDomiRoomInfoByShareLink(GetDomiRoomInfoByShareLinkReq req);

    /**
     * 设置接收邀请
     */
    @WupFunc("setInvite")
    Observable<SetInviteRsp> setInvite(SetInviteReq req);

    /**
     * 游戏内设置接收邀请
     */
    @WupFunc("videoGameSetInvite")
    Observable<SetInviteRsp> videoGameSetInvite(SetInviteReq req);

    /**
     * 重连房间
     */
    @WupFunc("reconnectRoom")
    Observable<CommonRetRoomRsp> reconnectRoom(ReconnectRoomReq req);

    /**
     * 游戏内重连房间
     */
    @WupFunc("videoGameReconnectRoom")
    Observable<CommonRetRoomRsp> videoGameReconnectRoom(ReconnectRoomReq req);

    /**
     * 从发现页进入房间
     */
    @WupFunc("enterRoomByDiscovery")
    Observable<CommonRetRoomRsp> enterRoomByDiscovery(ReconnectRoomReq req);

    /**
     * 游戏内从发现页进入房间
     */
    @WupFunc("videoGameEnterRoomByDiscovery")
    Observable<CommonRetRoomRsp> videoGameEnterRoomByDiscovery(ReconnectRoomReq req);

    /**
     * 邀请/取消邀请/确定/拒绝
     */
    @WupFunc("inviteOp")
    Observable<CommonRetRoomRsp> inviteOp(InviteOpReq req);

    /**
     * 游戏内邀请/取消邀请/确定/拒绝
     */
    @WupFunc("videoGameInviteOp")
    Observable<CommonRetRoomRsp> videoGameInviteOp(InviteOpReq req);

    /**
     * 获取邀请房间信息
     */
    @WupFunc("getInviteInfo")
    Observable<RoomInviteInfo> getInviteInfo(GetDomiInviteInfoReq req);

    /**
     * 游戏内获取邀请房间信息
     */
    @WupFunc("videoGameGetInviteInfo")
    Observable<com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo> videoGameGetInviteInfo(GetDomiInviteInfoReq req);

    /**
     * 获取默认的房间标题
     */
    @WupFunc("roomDefaultTitle")
    Observable<RoomDefaultTitleRsp> roomDefaultTitle(CommonReq req);

    /**
     * 游戏内获取默认的房间标题
     */
    @WupFunc("videoGameRoomDefaultTitle")
    Observable<RoomDefaultTitleRsp> videoGameRoomDefaultTitle(CommonReq req);

    /**
     * 游戏内获取房间信息(新)
     */
    @WupFunc("videoGameGetDomiRoomInfo")
    Observable<GetDomiRoomInfoRsp> getVideoGameDomiRoomInfo(GetDomiRoomInfoReq req);

    /**
     * 房主移除房间成员
     */
    @WupFunc("removeRoomMemberByHomeOwner")
    Observable<CommonRetCode> removeRoomMemberByHomeOwner(RemoveRoomMemberByHomeOwnerReq req);

    /**
     * 游戏内房主移除房间成员
     */
    @WupFunc("videoGameRemoveRoomMemberByHomeOwner")
    Observable<CommonRetCode> videoGameRemoveRoomMemberByHomeOwner(RemoveRoomMemberByHomeOwnerReq req);


    /**
     * 游戏外离开房间
     */
    @WupFunc("exitRoom")
    Observable<ExitRoomRsp> exitRoom(ExitRoomReq req);

    /**
     * 游戏内离开房间
     */
    @WupFunc("videoGameExitRoom")
    Observable<ExitRoomRsp> videoGameExitRoom(ExitRoomReq req);

    /**
     * 判断该用户在频道内是否语音参与者
     */
    @WupFunc("judgeChannelAudioVx")
    Observable<JudgeChannelAudioVxRsp> judgeChannelAudioVx(JudgeChannelAudioVxReq req);


    /**
     * 重置房间成员列表信息
     */
    @WupFunc("resetRoomMember")
    Observable<ResetRoomMemberRsp> resetRoomMember(CommonReq req);

    /**
     * 游戏内重置房间成员列表信息
     */
    @WupFunc("videoGameResetRoomMember")
    Observable<ResetRoomMemberRsp> videoGameResetRoomMember(CommonReq req);

    /**
     * 获取"房间分享链接"
     */
    @WupFunc("getRoomShareLink")
    Observable<GetRoomShareLinkRsp> getRoomShareLink(GetRoomShareLinkReq req);

    /**
     * 游戏内获取"房间分享链接"
     */
    @WupFunc("getRoomShareLinkV2")
    Observable<GetRoomShareLinkV2Rsp> videoGameGetRoomShareLink(GetRoomShareLinkV2Req req);

    /**
     * 房间分享链接进入房间
     */
    @WupFunc("joinRoomFromShareLink")
    Observable<CommonRetRoomRsp> joinRoomFromShareLink(JoinRoomFromShareLinkReq req);

    /**
     * 游戏内房间分享链接进入房间
     */
    @WupFunc("videoGameJoinRoomFromShareLink")
    Observable<CommonRetRoomRsp> videoGameJoinRoomFromShareLink(JoinRoomFromShareLinkReq req);

    /**
     * 游戏内"房间分享链接"内获取房间信息
     */
    @WupFunc("videoGameGetDomiRoomInfoByShareLink")
    Observable<GetDomiRoomInfoByShareLinkRsp> videoGameGetDomiRoomInfoByShareLink(GetDomiRoomInfoByShareLinkReq req);


    /**
     * 获取频道分享链接
     */
    @WupFunc("getShareLinkVx")
    Observable<GetShareLinkVxRsp> getShareLink(GetShareLinkVxReq req);

    /**
     * 获取推荐房间列表
     */
    @WupFunc("getRoomRecommendListV2")
    Observable<GetRoomRecommendListV2Rsp> getRoomRecommendList(GetRoomRecommendListV2Req req);

    /**
     * 获取频道用户基本信息
     */
    @WupFunc("getChannelUserBaseInfo")
    Observable<GetChannelUserBaseInfoRsp> getChannelUserBaseInfo(GetChannelUserBaseInfoReq req);


    /**
     * 频道房间基本信息
     */
    @WupFunc("getChannelRoomBaseInfoVx")
    Observable<GetChannelRoomBaseInfoVxRsp> getChannelRoomBaseInfo(GetChannelRoomBaseInfoVxReq req);

    /**
     * 准备游戏
     */
    @WupFunc("gameReady")
    Observable<GameReadyRsp> gameReady(GameReadyReq req);

    /**
     * 拉取游戏最高分
     */
    @WupFunc("listGameMaxScore")
    Observable<ListGameMaxScoreRsp> listGameMaxScore(ListGameMaxScoreReq req);

    /**
     * 上报游戏内分数
     */
    @WupFunc("updateScore")
    Observable<UpdateScoreRsp> updateScore(UpdateScoreReq req);

    /**
     * 退出游戏
     */
    @WupFunc("exitGame")
    Observable<ExitGameRsp> exitGame(ExitGameReq req);

    /**
     * 再来一局
     */
    @WupFunc("playAgain")
    Observable<PlayAgainRsp> playAgain(PlayAgainReq req);


}
