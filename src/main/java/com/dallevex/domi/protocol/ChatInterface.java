/*
 * Declares the message, post, comment, topic and unread-count calls of the servant named domi_chat
 * as a bodiless interface. @NSApi ties it to WupProtocol, @WupServant supplies the servant string,
 * and each method's @WupFunc string names its remote function. Every method takes one request
 * object and returns an RxJava Observable of the matching response type. Callers get an
 * implementation from the NS framework and subscribe to the result, so the interface holds no
 * state and requires no order of calls.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.AckGroupMsgReq;
import com.duowan.DOMI.AckGroupMsgRsp;
import com.duowan.DOMI.AckPrivateMsgReq;
import com.duowan.DOMI.AckPrivateMsgRsp;
import com.duowan.DOMI.AckTopPostReq;
import com.duowan.DOMI.AckTopPostRsp;
import com.duowan.DOMI.AddCommentInfoReq;
import com.duowan.DOMI.AddCommentInfoRsp;
import com.duowan.DOMI.AddPostReq;
import com.duowan.DOMI.AddPostRsp;
import com.duowan.DOMI.CreateTopicReq;
import com.duowan.DOMI.CreateTopicRsp;
import com.duowan.DOMI.DelCommentInfoReq;
import com.duowan.DOMI.DelCommentInfoRsp;
import com.duowan.DOMI.DeletePostReq;
import com.duowan.DOMI.DeletePostRsp;
import com.duowan.DOMI.DeleteTopicReq;
import com.duowan.DOMI.DeleteTopicRsp;
import com.duowan.DOMI.DiscoveryPageReq;
import com.duowan.DOMI.DiscoveryPageRsp;
import com.duowan.DOMI.GetCommentSystemInfoReq;
import com.duowan.DOMI.GetCommentSystemInfoRsp;
import com.duowan.DOMI.GetEmojiInfoReq;
import com.duowan.DOMI.GetEmojiInfoRsp;
import com.duowan.DOMI.GetHistoryGroupMsgReq;
import com.duowan.DOMI.GetHistoryGroupMsgRsp;
import com.duowan.DOMI.GetHistoryPrivateMsgReq;
import com.duowan.DOMI.GetHistoryPrivateMsgRsp;
import com.duowan.DOMI.GetHomePagePostInfoReq;
import com.duowan.DOMI.GetHomePagePostInfoRsp;
import com.duowan.DOMI.GetMyChannelMsgIDVxReq;
import com.duowan.DOMI.GetMyChannelMsgIDVxRsp;
import com.duowan.DOMI.GetMyMsgIDVxReq;
import com.duowan.DOMI.GetMyMsgIDVxRsp;
import com.duowan.DOMI.GetPostByCursorReq;
import com.duowan.DOMI.GetPostByCursorRsp;
import com.duowan.DOMI.GetPostReq;
import com.duowan.DOMI.GetPostRsp;
import com.duowan.DOMI.GetPostShareLinkReq;
import com.duowan.DOMI.GetPostShareLinkRsp;
import com.duowan.DOMI.GetTopPostReq;
import com.duowan.DOMI.GetTopPostRsp;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdReq;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdRsp;
import com.duowan.DOMI.GetUnReadSystemInfoCountReq;
import com.duowan.DOMI.GetUnReadSystemInfoCountRsp;
import com.duowan.DOMI.PostSensitiveWordReq;
import com.duowan.DOMI.PostSensitiveWordRsp;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.PraisePostRsp;
import com.duowan.DOMI.QueryCommentInfoReq;
import com.duowan.DOMI.QueryCommentInfoRsp;
import com.duowan.DOMI.QueryDefaultSystemInfoReq;
import com.duowan.DOMI.QueryDefaultSystemInfoRsp;
import com.duowan.DOMI.QueryPostAtInfoReq;
import com.duowan.DOMI.QueryPostAtInfoRsp;
import com.duowan.DOMI.QueryPostByPostIdReq;
import com.duowan.DOMI.QueryPostByPostIdRsp;
import com.duowan.DOMI.QueryPostDetailReq;
import com.duowan.DOMI.QueryPostDetailRsp;
import com.duowan.DOMI.QueryPostPraiseInfoReq;
import com.duowan.DOMI.QueryPostPraiseInfoRsp;
import com.duowan.DOMI.QueryPraiseAtUnReadCountReq;
import com.duowan.DOMI.QueryPraiseAtUnReadCountRsp;
import com.duowan.DOMI.QueryTopicReq;
import com.duowan.DOMI.QueryTopicRsp;
import com.duowan.DOMI.RecallGroupMsgReq;
import com.duowan.DOMI.RecallGroupMsgRsp;
import com.duowan.DOMI.RecallPrivateMsgReq;
import com.duowan.DOMI.RecallPrivateMsgRsp;
import com.duowan.DOMI.ReeditGroupMsgReq;
import com.duowan.DOMI.ReeditGroupMsgRsp;
import com.duowan.DOMI.SendDanmakuReq;
import com.duowan.DOMI.SendDanmakuRsp;
import com.duowan.DOMI.SendGroupMsgVxReq;
import com.duowan.DOMI.SendGroupMsgVxRsp;
import com.duowan.DOMI.SendMassMsgReq;
import com.duowan.DOMI.SendMassMsgRsp;
import com.duowan.DOMI.SendPrivateMsgReq;
import com.duowan.DOMI.SendPrivateMsgRsp;
import com.duowan.DOMI.SetPostTopReq;
import com.duowan.DOMI.SetPostTopRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

/**
 * The protocol class and servant string apply to all methods of this interface, so a method moved
 * to DomiUIInterface would fall under domi_ui instead.
 */
@NSApi(value = WupProtocol.class)
@WupServant("domi_chat")
public interface ChatInterface {

    /**
     * Private messages have send, ack and history calls here; the matching recall is further down
     * as recallPrivMsg.
     */
    @WupFunc("sendPrivateMsg")
    Observable<SendPrivateMsgRsp> sendPrivateMsg(SendPrivateMsgReq req);

    @WupFunc("ackPrivateMsg")
    Observable<AckPrivateMsgRsp> ackPrivateMsg(AckPrivateMsgReq req);

    @WupFunc("getHistoryPrivateMsg")
    Observable<GetHistoryPrivateMsgRsp> getHistoryPrivateMsg(GetHistoryPrivateMsgReq req);

    @WupFunc("sendGroupMsgVx")
    Observable<SendGroupMsgVxRsp> sendGroupMsg(SendGroupMsgVxReq req);

    /**
     * The group ack and history calls mirror the private-message pair above, with group request
     * and response types.
     */
    @WupFunc("ackGroupMsg")
    Observable<AckGroupMsgRsp> ackGroupMsg(AckGroupMsgReq req);

    @WupFunc("getHistoryGroupMsg")
    Observable<GetHistoryGroupMsgRsp> getHistoryGroupMsg(GetHistoryGroupMsgReq req);

    @WupFunc("sendMassMsg")
    Observable<SendMassMsgRsp> sendMassMsg(SendMassMsgReq req);

    @WupFunc("getHomePagePostInfo")
    Observable<GetHomePagePostInfoRsp> getHomePagePostInfo(GetHomePagePostInfoReq req);

    /**
     * The Java name speaks of unread channel messages while the function string is
     * getMyChannelMsgIDVx; callers receive GetMyChannelMsgIDVxRsp whatever the method is called.
     */
    @WupFunc("getMyChannelMsgIDVx")
    Observable<GetMyChannelMsgIDVxRsp> getChannelUnReadMsg(GetMyChannelMsgIDVxReq req);

    /**
     * Same pattern as the channel variant above: getUnReadMsg is bound to getMyMsgIDVx and yields
     * GetMyMsgIDVxRsp.
     */
    @WupFunc("getMyMsgIDVx")
    Observable<GetMyMsgIDVxRsp> getUnReadMsg(GetMyMsgIDVxReq req);

    @WupFunc("queryDefaultSystemInfo")
    Observable<QueryDefaultSystemInfoRsp> queryDefaultSystemInfo(QueryDefaultSystemInfoReq req);

    @WupFunc("getUnReadSystemInfoCount")
    Observable<GetUnReadSystemInfoCountRsp> getUnReadSystemInfoCount(GetUnReadSystemInfoCountReq req);

    @WupFunc("queryCommentInfo")
    Observable<QueryCommentInfoRsp> queryCommentInfo(QueryCommentInfoReq req);

    /**
     * The request and response types here are GetPostReq and GetPostRsp rather than names built
     * from queryPost, unlike queryPostByCursor and queryPostByPostId further down.
     */
    @WupFunc("queryPost")
    Observable<GetPostRsp> queryPost(GetPostReq req);


    @WupFunc("sendDanmaku")
    Observable<SendDanmakuRsp> sendDanmaku(SendDanmakuReq req);

    /**
     * Reading the top post uses GetTopPostReq/GetTopPostRsp, while changing it below uses
     * SetPostTopReq/SetPostTopRsp under the function string modifyPostTop.
     */
    @WupFunc("queryPostTop")
    Observable<GetTopPostRsp> queryPostTop(GetTopPostReq req);

    @WupFunc("modifyPostTop")
    Observable<SetPostTopRsp> modifyPostTop(SetPostTopReq req);

    /**
     * The Java name is shortened to recallPrivMsg; the function string stays recallPrivateMsg.
     */
    @WupFunc("recallPrivateMsg")
    Observable<RecallPrivateMsgRsp> recallPrivMsg(RecallPrivateMsgReq req);

    @WupFunc("recallGroupMsg")
    Observable<RecallGroupMsgRsp> recallGroupMsg(RecallGroupMsgReq req);

    /**
     * Re-editing is declared only for group messages; there is no private-message counterpart in
     * this interface.
     */
    @WupFunc("reeditGroupMsg")
    Observable<ReeditGroupMsgRsp> reeditGroupMsg(ReeditGroupMsgReq req);

    @WupFunc("ackTopPost")
    Observable<AckTopPostRsp> ackTopPost(AckTopPostReq req);

    /**
     * Posts are added here and removed by deletePost near the end, which is bound to the function
     * string delPost.
     */
    @WupFunc("addPost")
    Observable<AddPostRsp> addPost(AddPostReq req);

    /**
     * Pairs with delCommentInfo below; queryCommentInfo and getCommentSystemInfo earlier read
     * comment data.
     */
    @WupFunc("addCommentInfo")
    Observable<AddCommentInfoRsp> addCommentInfo(AddCommentInfoReq req);

    @WupFunc("getPostShareLink")
    Observable<GetPostShareLinkRsp> getPostShareLink(GetPostShareLinkReq req);

    @WupFunc("queryPraiseInfo")
    Observable<QueryPostPraiseInfoRsp> queryPraiseInfo(QueryPostPraiseInfoReq req);

    @WupFunc("praisePost")
    Observable<PraisePostRsp> praisePost(PraisePostReq req);

    @WupFunc("getCommentSystemInfo")
    Observable<GetCommentSystemInfoRsp> getCommentSystemInfo(GetCommentSystemInfoReq req);

    @WupFunc("getUnReadGroupAtMsgId")
    Observable<GetUnReadGroupAtMsgIdRsp> getUnReadGroupAtMsgId(GetUnReadGroupAtMsgIdReq req);

    @WupFunc("queryPostDetail")
    Observable<QueryPostDetailRsp> queryPostDetail(QueryPostDetailReq req);

    /**
     * Uses the del prefix in both the Java name and the function string, like delTopic.
     */
    @WupFunc("delCommentInfo")
    Observable<DelCommentInfoRsp> delCommentInfo(DelCommentInfoReq req);

    /**
     * 动态分页拉取
     */
    @WupFunc("queryPostByCursor")
    Observable<GetPostByCursorRsp> queryPostByCursor(GetPostByCursorReq req);

    /**
     * A lookup by post id, next to the cursor-paged queryPostByCursor above.
     */
    @WupFunc("queryPostByPostId")
    Observable<QueryPostByPostIdRsp> queryPostByPostId(QueryPostByPostIdReq req);

    /**
     * Counts unread praise and @ entries in one call; queryAtInfo below fetches the @ details
     * themselves.
     */
    @WupFunc("queryPraiseAtUnReadCount")
    Observable<QueryPraiseAtUnReadCountRsp> queryPraiseAtUnReadCount(QueryPraiseAtUnReadCountReq req);

    @WupFunc("queryAtInfo")
    Observable<QueryPostAtInfoRsp> queryAtInfo(QueryPostAtInfoReq req);

    /**
     * 群额外互动信息：表情点赞和群成员回执
     */
    @WupFunc("getEmojiInfo")
    Observable<GetEmojiInfoRsp> getEmojiInfo(GetEmojiInfoReq req);


    /**
     * Takes a PostSensitiveWordReq and returns PostSensitiveWordRsp under the function string
     * sensitiveWord.
     */
    @WupFunc("sensitiveWord")
    Observable<PostSensitiveWordRsp> sensitiveWord(PostSensitiveWordReq req);

    @WupFunc("discoveryPageList")
    Observable<DiscoveryPageRsp> discoveryPageList(DiscoveryPageReq req);

    /**
     * The Java name deletePost differs from the function string delPost; the request type is
     * DeletePostReq.
     */
    @WupFunc("delPost")
    Observable<DeletePostRsp> deletePost(DeletePostReq req);

    /**
     * The function string is addTopic while the types are CreateTopicReq and CreateTopicRsp.
     */
    @WupFunc("addTopic")
    Observable<CreateTopicRsp> addTopic(CreateTopicReq req);

    @WupFunc("queryTopic")
    Observable<QueryTopicRsp> queryTopic(QueryTopicReq req);

    /**
     * Topic removal is bound to delTopic and uses DeleteTopicReq/DeleteTopicRsp.
     */
    @WupFunc("delTopic")
    Observable<DeleteTopicRsp> delTopic(DeleteTopicReq req);
}
