// Stand-in for the app's backend server: group and private messages (send, history, reads,
// recall, re-edit, unread counts), danmaku, and the posts of the channels' post rooms with their
// comments, likes, topics and @ mentions, and the Messages tab's unread counts and system notices.
// Each public method answers the WUP function of its name; new messages, recalls, likes and
// comments are pushed to the users they concern.
package com.dallevex.backend;

import com.duowan.DOMI.AckGroupMsgReq;
import com.duowan.DOMI.AckGroupMsgRsp;
import com.duowan.DOMI.AckPrivateMsgReq;
import com.duowan.DOMI.AckPrivateMsgRsp;
import com.duowan.DOMI.AckTopPostReq;
import com.duowan.DOMI.AckTopPostRsp;
import com.duowan.DOMI.AddCommentInfoReq;
import com.duowan.DOMI.AddCommentInfoRsp;
import com.duowan.DOMI.AddPostNotice;
import com.duowan.DOMI.AddPostReq;
import com.duowan.DOMI.AddPostRsp;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.CommentInfoReliedNotice;
import com.duowan.DOMI.CreateTopicNotice;
import com.duowan.DOMI.CreateTopicReq;
import com.duowan.DOMI.CreateTopicRsp;
import com.duowan.DOMI.DanmakuInfo;
import com.duowan.DOMI.DanmakuNotice;
import com.duowan.DOMI.DelCommentInfoReq;
import com.duowan.DOMI.DelCommentInfoRsp;
import com.duowan.DOMI.DeletePostReq;
import com.duowan.DOMI.DeletePostRsp;
import com.duowan.DOMI.DeleteTopicNotice;
import com.duowan.DOMI.DeleteTopicReq;
import com.duowan.DOMI.DeleteTopicRsp;
import com.duowan.DOMI.DiscoveryPageReq;
import com.duowan.DOMI.DiscoveryPageRsp;
import com.duowan.DOMI.GetCommentSystemInfoReq;
import com.duowan.DOMI.GetCommentSystemInfoRsp;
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
import com.duowan.DOMI.GroupMsgNotice;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.MyChannelMsgIDVx;
import com.duowan.DOMI.MyChannelPostIDVx;
import com.duowan.DOMI.MyGroupMsgIDVx;
import com.duowan.DOMI.MyGroupPostIDVx;
import com.duowan.DOMI.MyPostCommentedNotice;
import com.duowan.DOMI.MyPrivateMsgIDVx;
import com.duowan.DOMI.PostAtInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PostPraiseInfo;
import com.duowan.DOMI.PostSensitiveWordReq;
import com.duowan.DOMI.PostSensitiveWordRsp;
import com.duowan.DOMI.PraisePostNotice;
import com.duowan.DOMI.PraisePostReq;
import com.duowan.DOMI.PraisePostRsp;
import com.duowan.DOMI.PraiseStats;
import com.duowan.DOMI.PrivateMsgV2Notice;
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
import com.duowan.DOMI.RecallGroupMsgNotice;
import com.duowan.DOMI.RecallGroupMsgReq;
import com.duowan.DOMI.RecallGroupMsgRsp;
import com.duowan.DOMI.RecallPrivateMsgNotice;
import com.duowan.DOMI.RecallPrivateMsgReq;
import com.duowan.DOMI.RecallPrivateMsgRsp;
import com.duowan.DOMI.ReeditGroupMsgNotice;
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
import com.duowan.DOMI.SystemInfo;
import com.duowan.DOMI.TopicInfo;
import com.duowan.taf.jce.JceInputStream;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatHandlers {

    // Message kinds and states (EMsgType, EMsgStatus).
    private static final int TO_GROUP = 0;
    private static final int TO_FRIEND = 11;
    private static final int TO_STRANGER = 12;
    private static final int RECALLED = 1;

    // ---- group messages ----

    private static Store.Channel memberChannel(Call c, long channelId, long roomId) {
        Store.Channel ch = c.store.channel(channelId);
        if (ch == null) {
            throw Call.fail(Store.CHANNEL_NOT_EXIST);
        }
        if (roomId != 0 && !ch.rooms.containsKey(roomId)) {
            throw Call.fail(Store.CHANNELROOM_NOT_EXIST);
        }
        return ch;
    }

    public void sendGroupMsgVx(Call c, SendGroupMsgVxReq req, SendGroupMsgVxRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, req.lRoomId);
        Store.Member member = ch.members.get(me.id);
        if (member == null) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        ChannelRoomInfoVx room = ch.rooms.get(req.lRoomId);
        if (room != null && room.iBanIMType != 0 && member.type == Store.USER) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        MsgInfo m = message(c, me, req.iContentType, req.sMsgContent, req.sSerialNumber, req.iHeight, req.iWidth,
                req.iDuration, req.sExtraContent);
        m.iMsgType = TO_GROUP;
        m.lChannelId = ch.info.lChannelId;
        m.lRoomId = req.lRoomId;
        m.sRoomName = room == null ? "" : room.sName;
        m.iAudioType = room == null ? 0 : room.iAudioType;
        m.iMsgFromUserType = member.type;
        c.store.groupMsgs.computeIfAbsent(req.lRoomId, k -> new ArrayList<>()).add(m);
        c.store.reads.put(me.id + ":" + req.lRoomId, m.lMsgID);
        rsp.lMsgID = m.lMsgID;
        rsp.sSerialNumber = m.sSerialNumber;
        // Every member gets the message, the sender too: its client matches the echo to the sent copy.
        for (Store.Member each : ch.members.values()) {
            Integer accept = each.roomAccept.get(req.lRoomId);
            MsgInfo copy = copy(m);
            copy.iAccept = accept == null ? each.accept : accept;
            c.store.push(each.uid, new GroupMsgNotice(list(copy)));
        }
    }

    private static MsgInfo message(Call c, Store.User me, int contentType, String content, String serial, int height,
                                   int width, int duration, String extra) {
        MsgInfo m = new MsgInfo();
        m.lMsgID = c.store.nextId();
        m.lMsgFromUid = me.id;
        m.iContentType = contentType;
        m.sMsgContent = content == null ? "" : content;
        m.iMsgTime = Store.now();
        m.sSerialNumber = serial == null ? "" : serial;
        m.sSenderNick = me.info.sNick;
        m.sSenderAvatar = me.info.sAvatar;
        m.iHeight = height;
        m.iWidth = width;
        m.iDuration = duration;
        m.sExtraContent = extra == null ? "" : extra;
        m.sExtraInfo = "";
        m.iAccept = 1;
        return m;
    }

    private static MsgInfo copy(MsgInfo m) {
        MsgInfo copy = new MsgInfo();
        copy.readFrom(new JceInputStream(m.toByteArray()));
        return copy;
    }

    private static <T> ArrayList<T> list(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** iSize messages before lFromMsgID (0: the latest), oldest first. */
    private static ArrayList<MsgInfo> before(List<MsgInfo> msgs, long fromId, int size) {
        ArrayList<MsgInfo> out = new ArrayList<>();
        if (msgs == null) {
            return out;
        }
        for (int i = msgs.size() - 1; i >= 0 && (size <= 0 || out.size() < size); i--) {
            if (fromId == 0 || msgs.get(i).lMsgID < fromId) {
                out.add(0, msgs.get(i));
            }
        }
        return out;
    }

    public void getHistoryGroupMsg(Call c, GetHistoryGroupMsgReq req, GetHistoryGroupMsgRsp rsp) {
        memberChannel(c, req.lChannelId, req.lRoomId);
        rsp.vInfo = before(c.store.groupMsgs.get(req.lRoomId), req.lFromMsgID, req.iSize);
    }

    public void ackGroupMsg(Call c, AckGroupMsgReq req, AckGroupMsgRsp rsp) {
        read(c, c.need().id + ":" + req.lRoomId, req.vMsgID);
    }

    private static void read(Call c, String key, List<Long> ids) {
        long max = c.store.reads.getOrDefault(key, 0L);
        if (ids != null) {
            for (Long id : ids) {
                max = Math.max(max, id);
            }
        }
        c.store.reads.put(key, max);
    }

    private static MsgInfo groupMsg(Call c, long roomId, long msgId) {
        List<MsgInfo> msgs = c.store.groupMsgs.get(roomId);
        if (msgs != null) {
            for (MsgInfo m : msgs) {
                if (m.lMsgID == msgId) {
                    return m;
                }
            }
        }
        throw Call.fail(Store.NOT_FOUND);
    }

    /** The sender, or the channel's owner or an admin, recalls a message. */
    public void recallGroupMsg(Call c, RecallGroupMsgReq req, RecallGroupMsgRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, req.lRoomId);
        MsgInfo m = groupMsg(c, req.lRoomId, req.lMsgID);
        int type = c.store.userType(ch, me.id);
        if (m.lMsgFromUid != me.id && type != Store.OWNER && type != Store.ADMIN) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        m.iMsgStatus = RECALLED;
        m.iUpdateTime = Store.now();
        c.store.pushToChannel(ch, 0, new RecallGroupMsgNotice(req.lChannelId, req.lRoomId, req.lMsgID, RECALLED));
    }

    public void reeditGroupMsg(Call c, ReeditGroupMsgReq req, ReeditGroupMsgRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, req.lRoomId);
        MsgInfo m = groupMsg(c, req.lRoomId, req.lMsgID);
        if (m.lMsgFromUid != me.id) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        m.sMsgContent = req.sMsgContent == null ? "" : req.sMsgContent;
        if (req.sExtraContent != null) {
            m.sExtraContent = req.sExtraContent;
        }
        m.iUpdateTime = Store.now();
        c.store.pushToChannel(ch, 0, new ReeditGroupMsgNotice(list(m)));
    }

    // ---- private messages ----

    public void sendPrivateMsg(Call c, SendPrivateMsgReq req, SendPrivateMsgRsp rsp) {
        Store.User me = c.need();
        MsgInfo m = sendTo(c, me, req.lMsgToUid, req.iContentType, req.sMsgContent, req.sSerialNumber, req.iHeight,
                req.iWidth, req.iDuration, req.sExtraContent);
        rsp.lMsgID = m.lMsgID;
        rsp.sSerialNumber = m.sSerialNumber;
    }

    public void sendMassMsg(Call c, SendMassMsgReq req, SendMassMsgRsp rsp) {
        Store.User me = c.need();
        rsp.mUidMsgID = new HashMap<>();
        rsp.sSerialNumber = req.sSerialNumber;
        if (req.vMsgToUid != null) {
            for (Long to : req.vMsgToUid) {
                MsgInfo m = sendTo(c, me, to, req.iContentType, req.sMsgContent, req.sSerialNumber, req.iHeight,
                        req.iWidth, req.iDuration, req.sExtraContent);
                rsp.mUidMsgID.put(to, m.lMsgID);
            }
        }
    }

    private static MsgInfo sendTo(Call c, Store.User me, long toUid, int contentType, String content, String serial,
                                  int height, int width, int duration, String extra) {
        Store.User to = c.store.user(toUid);
        if (to.black.contains(me.id)) {
            throw Call.fail(Store.IN_BLACK);
        }
        MsgInfo m = message(c, me, contentType, content, serial, height, width, duration, extra);
        m.lMsgToUid = to.id;
        m.iMsgType = me.friends.contains(to.id) ? TO_FRIEND : TO_STRANGER;
        c.store.privateMsgs.add(m);
        c.store.reads.put(me.id + ":p:" + to.id, m.lMsgID);
        c.store.push(to.id, new PrivateMsgV2Notice(list(m)));
        c.store.push(me.id, new PrivateMsgV2Notice(list(m)));
        return m;
    }

    private static boolean between(MsgInfo m, long a, long b) {
        return (m.lMsgFromUid == a && m.lMsgToUid == b) || (m.lMsgFromUid == b && m.lMsgToUid == a);
    }

    public void getHistoryPrivateMsg(Call c, GetHistoryPrivateMsgReq req, GetHistoryPrivateMsgRsp rsp) {
        c.need();
        ArrayList<MsgInfo> msgs = new ArrayList<>();
        for (MsgInfo m : c.store.privateMsgs) {
            if (between(m, req.lMsgFromUid, req.lMsgToUid)) {
                msgs.add(m);
            }
        }
        rsp.vInfo = before(msgs, req.lFromMsgID, req.iSize);
    }

    public void ackPrivateMsg(Call c, AckPrivateMsgReq req, AckPrivateMsgRsp rsp) {
        long me = c.need().id;
        long other = req.lMsgFromUid == me ? req.lMsgToUid : req.lMsgFromUid;
        read(c, me + ":p:" + other, req.vMsgID);
    }

    public void recallPrivateMsg(Call c, RecallPrivateMsgReq req, RecallPrivateMsgRsp rsp) {
        Store.User me = c.need();
        for (MsgInfo m : c.store.privateMsgs) {
            if (m.lMsgID == req.lMsgID && m.lMsgFromUid == me.id) {
                m.iMsgStatus = RECALLED;
                m.iUpdateTime = Store.now();
                c.store.push(m.lMsgToUid, new RecallPrivateMsgNotice(m.lMsgFromUid, m.lMsgToUid, m.lMsgID));
                c.store.push(me.id, new RecallPrivateMsgNotice(m.lMsgFromUid, m.lMsgToUid, m.lMsgID));
                return;
            }
        }
        throw Call.fail(Store.NOT_FOUND);
    }

    // ---- unread counts ----

    /** The caller's conversations and channels with their latest message and unread counts. */
    public void getMyMsgIDVx(Call c, GetMyMsgIDVxReq req, GetMyMsgIDVxRsp rsp) {
        Store.User me = c.need();
        Map<Long, MyPrivateMsgIDVx> byOther = new LinkedHashMap<>();
        for (MsgInfo m : c.store.privateMsgs) {
            if (m.lMsgFromUid != me.id && m.lMsgToUid != me.id) {
                continue;
            }
            long otherId = m.lMsgFromUid == me.id ? m.lMsgToUid : m.lMsgFromUid;
            if (req.iFilterNotFriend == 1 && !me.friends.contains(otherId)) {
                continue;
            }
            MyPrivateMsgIDVx v = byOther.get(otherId);
            if (v == null) {
                v = new MyPrivateMsgIDVx();
                Store.User other = c.store.users.get(otherId);
                v.sOtherNick = other == null ? "" : other.info.sNick;
                v.sOtherAvatar = other == null ? "" : other.info.sAvatar;
                v.iOfficial = other == null ? 0 : other.info.iOfficial;
                v.lReadMsgID = c.store.reads.getOrDefault(me.id + ":p:" + otherId, 0L);
                byOther.put(otherId, v);
            }
            v.lMsgFromUid = m.lMsgFromUid;
            v.lMsgToUid = m.lMsgToUid;
            v.lMaxMsgID = m.lMsgID;
            v.iMsgTime = m.iMsgTime;
            v.sMsgContent = m.sMsgContent;
            v.iContentType = m.iContentType;
            v.lSenderUID = m.lMsgFromUid;
            v.sSenderNick = m.sSenderNick;
            v.sExtraContent = m.sExtraContent;
            v.iMsgStatus = m.iMsgStatus;
            if (m.lMsgFromUid != me.id && m.lMsgID > v.lReadMsgID && m.iMsgStatus == 0) {
                v.iUnReadMsgCount++;
            }
        }
        rsp.vMyPrivateMsgIDVx = new ArrayList<>(byOther.values());
        rsp.vMyChannelMsgIDVx = new ArrayList<>();
        rsp.vMyChannelPostIDVx = new ArrayList<>();
        for (Store.Channel ch : c.store.channels.values()) {
            Store.Member member = ch.members.get(me.id);
            if (member == null) {
                continue;
            }
            MyChannelMsgIDVx v = new MyChannelMsgIDVx();
            v.lChannelId = ch.info.lChannelId;
            v.iAccept = member.accept;
            for (ChannelRoomInfoVx room : ch.rooms.values()) {
                List<MsgInfo> msgs = c.store.groupMsgs.get(room.lRoomId);
                if (msgs == null || msgs.isEmpty()) {
                    continue;
                }
                long read = c.store.reads.getOrDefault(me.id + ":" + room.lRoomId, 0L);
                for (MsgInfo m : msgs) {
                    if (m.lMsgID > read && m.lMsgFromUid != me.id && m.iMsgStatus == 0) {
                        v.iAllUnReadMsgCount++;
                        Integer accept = member.roomAccept.get(room.lRoomId);
                        if ((accept == null ? 1 : accept) != 0) {
                            v.iUnReadMsgCount++;
                        }
                    }
                }
                MsgInfo last = msgs.get(msgs.size() - 1);
                if (last.iMsgTime >= v.iMsgTime) {
                    v.iMsgTime = last.iMsgTime;
                    v.sMsgContent = last.sMsgContent;
                    v.iContentType = last.iContentType;
                    v.sSenderNick = last.sSenderNick;
                    v.sSenderRoom = room.sName;
                    v.lSenderUID = last.lMsgFromUid;
                    v.lSenderRoomId = room.lRoomId;
                    v.iMsgStatus = last.iMsgStatus;
                    v.sExtraContent = last.sExtraContent;
                }
            }
            rsp.vMyChannelMsgIDVx.add(v);
            MyChannelPostIDVx p = new MyChannelPostIDVx();
            p.lChannelId = ch.info.lChannelId;
            for (Store.Post post : c.store.posts.values()) {
                if (post.info.lChannelId == ch.info.lChannelId && post.info.iPostStatus == 0) {
                    p.lMaxPostID = Math.max(p.lMaxPostID, post.info.lPostId);
                    p.iChangeTime = (int) Math.max(p.iChangeTime, post.info.lUpdateAtMS / 1000);
                    if (!post.readBy.contains(me.id) && post.info.lPosterId != me.id) {
                        p.iUnReadPostCount++;
                        if (post.info.iIsTop == 1) {
                            p.iUnReadTopPostCount++;
                        }
                    }
                }
            }
            rsp.vMyChannelPostIDVx.add(p);
        }
    }

    /** Per room of one channel: the latest message, what the caller read, the unread posts. */
    public void getMyChannelMsgIDVx(Call c, GetMyChannelMsgIDVxReq req, GetMyChannelMsgIDVxRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, 0);
        rsp.vMyGroupMsgIDVx = new ArrayList<>();
        for (ChannelRoomInfoVx room : ch.rooms.values()) {
            MyGroupMsgIDVx v = new MyGroupMsgIDVx();
            v.lChannelId = ch.info.lChannelId;
            v.lRoomId = room.lRoomId;
            v.lReadMsgID = c.store.reads.getOrDefault(me.id + ":" + room.lRoomId, 0L);
            v.vAtMsgId = new ArrayList<>();
            List<MsgInfo> msgs = c.store.groupMsgs.get(room.lRoomId);
            if (msgs != null && !msgs.isEmpty()) {
                for (MsgInfo m : msgs) {
                    if (m.lMsgID > v.lReadMsgID && m.lMsgFromUid != me.id && m.iMsgStatus == 0) {
                        v.iUnReadMsgCount++;
                    }
                }
                MsgInfo last = msgs.get(msgs.size() - 1);
                v.lMaxMsgID = last.lMsgID;
                v.iMsgTime = last.iMsgTime;
                v.sMsgContent = last.sMsgContent;
                v.iContentType = last.iContentType;
                v.lSenderUID = last.lMsgFromUid;
                v.sSenderNick = last.sSenderNick;
                v.iMsgStatus = last.iMsgStatus;
                v.sExtraContent = last.sExtraContent;
            }
            rsp.vMyGroupMsgIDVx.add(v);
        }
        MyGroupPostIDVx posts = new MyGroupPostIDVx();
        posts.lChannelId = ch.info.lChannelId;
        posts.vUnReadPostId = new ArrayList<>();
        for (Store.Post p : c.store.posts.values()) {
            if (p.info.lChannelId == ch.info.lChannelId && p.info.iPostStatus == 0 && !p.readBy.contains(me.id)
                    && p.info.lPosterId != me.id) {
                posts.vUnReadPostId.add(p.info.lPostId);
            }
        }
        rsp.tMyGroupPostIDVx = posts;
    }

    // ---- danmaku ----

    public void sendDanmaku(Call c, SendDanmakuReq req, SendDanmakuRsp rsp) {
        Store.User me = c.need();
        Store.VideoRoom room = c.store.videoRooms.get(req.lVideoRoomId);
        if (room == null) {
            throw Call.fail(Store.ROOM_NOT_EXIST);
        }
        DanmakuInfo d = new DanmakuInfo();
        d.lMsgId = c.store.nextId();
        d.lVideoRoomId = req.lVideoRoomId;
        d.lFromUid = me.id;
        d.sFromNick = me.info.sNick;
        d.sFromAvatar = me.info.sAvatar;
        d.sMsgContent = req.sMsgContent;
        d.sMsgExtraContent = req.sMsgExtraContent;
        d.sSerialNumber = req.sSerialNumber;
        d.lMsgTimeMS = System.currentTimeMillis();
        d.iUserGender = me.info.iGender;
        for (MemberInfo m : room.info.vMembers) {
            c.store.push(m.lDomiId, new DanmakuNotice(d));
        }
    }

    // ---- posts ----

    private static Store.Post post(Call c, long postId) {
        Store.Post p = c.store.posts.get(postId);
        if (p == null) {
            throw Call.fail(Store.NOT_FOUND);
        }
        return p;
    }

    public void addPost(Call c, AddPostReq req, AddPostRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, req.lRoomId);
        if (!ch.members.containsKey(me.id)) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        PostInfo info = new PostInfo();
        info.lPostId = c.store.nextId();
        info.lChannelId = req.lChannelId;
        info.lRoomId = req.lRoomId;
        info.lPosterId = me.id;
        info.iPostType = req.iPostType;
        info.sPostContent = req.sPostContent == null ? "" : req.sPostContent;
        info.sExtraContent = req.sExtraContent == null ? "" : req.sExtraContent;
        info.vTopicId = req.vTopicId == null ? new ArrayList<>() : req.vTopicId;
        info.iIsTop = req.iIsTop;
        info.lCreateAtMS = System.currentTimeMillis();
        info.lUpdateAtMS = info.lCreateAtMS;
        Store.Post p = new Store.Post(info);
        p.readBy.add(me.id);
        c.store.posts.put(info.lPostId, p);
        rsp.lPostId = info.lPostId;
        c.store.pushToChannel(ch, me.id, new AddPostNotice(list(c.store.post(p, 0))));
    }

    /** The channel's posts (of one topic when lTopicId is set), newest first. */
    private static ArrayList<Store.Post> channelPosts(Call c, long channelId, long roomId, long topicId) {
        ArrayList<Store.Post> out = new ArrayList<>();
        for (Store.Post p : c.store.posts.values()) {
            if (p.info.iPostStatus == 0 && (channelId == 0 || p.info.lChannelId == channelId)
                    && (roomId == 0 || p.info.lRoomId == roomId)
                    && (topicId == 0 || (p.info.vTopicId != null && p.info.vTopicId.contains(topicId)))) {
                out.add(0, p);
            }
        }
        return out;
    }

    private static ArrayList<PostInfo> infos(Call c, List<Store.Post> posts) {
        ArrayList<PostInfo> out = new ArrayList<>();
        for (Store.Post p : posts) {
            p.readBy.add(c.myId());
            out.add(c.store.post(p, c.myId()));
        }
        return out;
    }

    public void queryPost(Call c, GetPostReq req, GetPostRsp rsp) {
        rsp.vPostInfo = infos(c, UserHandlers.page(channelPosts(c, req.lChannelId, req.lRoomId, req.lTopicId), req.iPage, req.iSize));
    }

    /** iSize posts after lFromPostId in the order asked (EOrder: 0 oldest first, 1 newest first). */
    public void queryPostByCursor(Call c, GetPostByCursorReq req, GetPostByCursorRsp rsp) {
        ArrayList<Store.Post> all = channelPosts(c, req.lChannelId, req.lRoomId, req.lTopicId);
        for (Store.Post p : all) {
            if (!p.readBy.contains(c.myId())) {
                rsp.iUnreadCount++;
            }
        }
        if (req.iOrder == 0) {
            Collections.reverse(all);
        }
        ArrayList<Store.Post> out = new ArrayList<>();
        for (Store.Post p : all) {
            boolean after = req.lFromPostId == 0 || (req.iOrder == 0 ? p.info.lPostId > req.lFromPostId : p.info.lPostId < req.lFromPostId);
            if (after && (req.iSize <= 0 || out.size() < req.iSize)) {
                out.add(p);
            }
        }
        rsp.vPostInfo = infos(c, out);
    }

    public void queryPostTop(Call c, GetTopPostReq req, GetTopPostRsp rsp) {
        ArrayList<Store.Post> top = new ArrayList<>();
        for (Store.Post p : channelPosts(c, req.lChannelId, req.lRoomId, 0)) {
            if (p.info.iIsTop == 1) {
                top.add(p);
            }
        }
        rsp.vPostInfo = infos(c, top);
    }

    public void ackTopPost(Call c, AckTopPostReq req, AckTopPostRsp rsp) {
        long me = c.need().id;
        if (req.vTopPostId != null) {
            for (Long id : req.vTopPostId) {
                Store.Post p = c.store.posts.get(id);
                if (p != null) {
                    p.readBy.add(me);
                }
            }
        }
    }

    public void queryPostByPostId(Call c, QueryPostByPostIdReq req, QueryPostByPostIdRsp rsp) {
        Store.Post p = post(c, req.lPostId);
        if (p.info.iPostStatus != 0) {
            Call.code(rsp, Store.POST_DELETED, "post deleted");
            return;
        }
        p.readBy.add(c.myId());
        rsp.tPostInfo = c.store.post(p, c.myId());
    }

    public void queryPostDetail(Call c, QueryPostDetailReq req, QueryPostDetailRsp rsp) {
        Store.Post p = post(c, req.lPostId);
        if (p.info.iPostStatus != 0) {
            Call.code(rsp, Store.POST_DELETED, "post deleted");
            return;
        }
        Store.Channel ch = c.store.channel(p.info.lChannelId);
        p.readBy.add(c.myId());
        rsp.tPostInfo = c.store.post(p, c.myId());
        rsp.iSelfUserType = c.store.userType(ch, c.myId());
        rsp.lPosterUid = p.info.lPosterId;
        rsp.iPosterUserType = c.store.userType(ch, p.info.lPosterId);
        rsp.vCommentInfo = new ArrayList<>();
        for (CommentInfo comment : p.comments) {
            if (comment.iCommentStatus == 0 && (req.iCommentCnt <= 0 || rsp.vCommentInfo.size() < req.iCommentCnt)) {
                rsp.vCommentInfo.add(c.store.comment(comment));
            }
        }
        rsp.vChannelAdmin = new ArrayList<>();
        if (ch != null) {
            rsp.lChannelOwner = ch.info.lCreatorUId;
            for (Store.Member m : ch.members.values()) {
                if (m.type == Store.ADMIN) {
                    rsp.vChannelAdmin.add(m.uid);
                }
            }
        }
    }

    /** The poster, or the channel's owner or an admin, deletes a post. */
    public void delPost(Call c, DeletePostReq req, DeletePostRsp rsp) {
        Store.User me = c.need();
        Store.Post p = post(c, req.lPostId);
        int type = c.store.userType(c.store.channel(p.info.lChannelId), me.id);
        if (p.info.lPosterId != me.id && type != Store.OWNER && type != Store.ADMIN) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        p.info.iPostStatus = 1;
    }

    public void modifyPostTop(Call c, SetPostTopReq req, SetPostTopRsp rsp) {
        Store.User me = c.need();
        Store.Post p = post(c, req.lPostId);
        Store.Channel ch = c.store.channel(p.info.lChannelId);
        int type = c.store.userType(ch, me.id);
        if (type != Store.OWNER && type != Store.ADMIN) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        p.info.iIsTop = req.iTop;
        p.info.lUpdateAtMS = System.currentTimeMillis();
        if (ch != null) {
            ModifyPostTopNotice n = new ModifyPostTopNotice();
            n.lChannelId = ch.info.lChannelId;
            n.lRoomId = p.info.lRoomId;
            n.lPostId = p.info.lPostId;
            n.iTop = req.iTop;
            n.lOperUid = me.id;
            n.sOperName = me.info.sNick;
            n.sOperChannelName = ch.info.sName;
            n.sChannelName = ch.info.sName;
            n.sRoomName = ch.rooms.containsKey(p.info.lRoomId) ? ch.rooms.get(p.info.lRoomId).sName : "";
            n.sChannelAvatar = ch.info.sAvatar;
            c.store.pushToChannel(ch, me.id, n);
        }
    }

    public void getHomePagePostInfo(Call c, GetHomePagePostInfoReq req, GetHomePagePostInfoRsp rsp) {
        ArrayList<Store.Post> mine = new ArrayList<>();
        for (Store.Post p : channelPosts(c, 0, 0, 0)) {
            if (p.info.lPosterId == req.lDomiId) {
                rsp.iTotal++;
                if ((req.lFromTimeMS == 0 || p.info.lCreateAtMS < req.lFromTimeMS) && (req.iSize <= 0 || mine.size() < req.iSize)) {
                    mine.add(p);
                }
            }
        }
        rsp.vPostInfo = infos(c, mine);
    }

    /** The discovery feed: all posts, newest first, iCount from iIndex. */
    public void discoveryPageList(Call c, DiscoveryPageReq req, DiscoveryPageRsp rsp) {
        ArrayList<Store.Post> all = channelPosts(c, 0, 0, 0);
        int from = Math.min(Math.max(req.iIndex, 0), all.size());
        int to = req.iCount <= 0 ? all.size() : Math.min(from + req.iCount, all.size());
        rsp.vPostInfo = infos(c, all.subList(from, to));
        rsp.iIndex = to;
        rsp.iCount = rsp.vPostInfo.size();
        rsp.sVersion = Integer.toString(c.store.posts.size());
    }

    public void getPostShareLink(Call c, GetPostShareLinkReq req, GetPostShareLinkRsp rsp) {
        Store.Post p = post(c, req.lPostId);
        rsp.sShareLink = c.store.shareLink(p.info.lChannelId, p.info.lRoomId) + "?post=" + p.info.lPostId;
    }

    /** iPraiseType 0 takes the caller's like back; lCommentId set likes a comment. */
    public void praisePost(Call c, PraisePostReq req, PraisePostRsp rsp) {
        Store.User me = c.need();
        Store.Post p = post(c, req.lPostId);
        if (req.lCommentId != 0) {
            for (CommentInfo comment : p.comments) {
                if (comment.lCommentId == req.lCommentId) {
                    if (comment.tPraiseStats == null) {
                        comment.tPraiseStats = new PraiseStats();
                        comment.tPraiseStats.mPraiseCounter = new HashMap<>();
                    }
                    comment.tPraiseStats.lPraiseTotal += req.iPraiseType == 0 ? -1 : 1;
                    comment.tPraiseStats.iPraiseType = req.iPraiseType;
                }
            }
            return;
        }
        if (req.iPraiseType == 0) {
            p.praises.remove(me.id);
            p.praiseIds.remove(me.id);
            return;
        }
        p.praises.put(me.id, req.iPraiseType);
        p.praiseIds.put(me.id, c.store.nextId());
        if (p.info.lPosterId != me.id) {
            PraisePostNotice n = new PraisePostNotice();
            n.lChannelId = p.info.lChannelId;
            n.lRoomId = p.info.lRoomId;
            n.lPostId = p.info.lPostId;
            n.iPraiseType = req.iPraiseType;
            n.sPraiseUserName = me.info.sNick;
            n.lPraiseUserId = me.id;
            n.sPostContent = p.info.sPostContent;
            n.sExtraContent = p.info.sExtraContent;
            n.lNoticeTimeMS = System.currentTimeMillis();
            c.store.push(p.info.lPosterId, n);
        }
    }

    /** The likes of the caller's posts, newest first, before lTimeMS. */
    public void queryPraiseInfo(Call c, QueryPostPraiseInfoReq req, QueryPostPraiseInfoRsp rsp) {
        Store.User me = c.need();
        rsp.vInfo = new ArrayList<>();
        rsp.mPostInfo = new HashMap<>();
        rsp.mCommentInfo = new HashMap<>();
        for (Store.Post p : channelPosts(c, 0, 0, 0)) {
            if (p.info.lPosterId != me.id) {
                continue;
            }
            for (Map.Entry<Long, Integer> e : p.praises.entrySet()) {
                Store.User u = c.store.users.get(e.getKey());
                if (u == null || u.id == me.id || (req.iSize > 0 && rsp.vInfo.size() >= req.iSize)) {
                    continue;
                }
                PostPraiseInfo info = new PostPraiseInfo();
                info.lPraiseUserId = u.id;
                info.sNick = u.info.sNick;
                info.sPraiseAvatar = u.info.sAvatar;
                info.lChannelId = p.info.lChannelId;
                info.lRoomId = p.info.lRoomId;
                info.lPostId = p.info.lPostId;
                info.iPraiseType = e.getValue();
                info.lTimeMS = p.info.lUpdateAtMS;
                rsp.vInfo.add(info);
                rsp.mPostInfo.put(postKey(p), c.store.post(p, me.id));
            }
        }
        seen(c, me, "likes");
    }

    public void queryPraiseAtUnReadCount(Call c, QueryPraiseAtUnReadCountReq req, QueryPraiseAtUnReadCountRsp rsp) {
        c.need();
    }

    // ---- @ mentions (sExtraContent {"at": [{"atUid": .., "atNick": ..}]}) ----

    private static boolean atMe(String extra, long uid) {
        try {
            for (JsonElement e : new JsonParser().parse(extra).getAsJsonObject().getAsJsonArray("at")) {
                if (e.getAsJsonObject().get("atUid").getAsLong() == uid) {
                    return true;
                }
            }
        } catch (RuntimeException ignored) {
            // no JSON object, no "at" list, or an entry without atUid
        }
        return false;
    }

    /** The room's messages that @ the caller and were not asked for before; asking marks them seen. */
    public void getUnReadGroupAtMsgId(Call c, GetUnReadGroupAtMsgIdReq req, GetUnReadGroupAtMsgIdRsp rsp) {
        Store.User me = c.need();
        String key = me.id + ":at:" + req.lRoomId;
        long seen = c.store.reads.getOrDefault(key, 0L);
        rsp.vAtMsgId = new ArrayList<>();
        for (MsgInfo m : c.store.groupMsgs.getOrDefault(req.lRoomId, Collections.<MsgInfo>emptyList())) {
            if (m.lMsgID > seen && m.iMsgStatus == 0 && atMe(m.sExtraContent, me.id)) {
                rsp.vAtMsgId.add(m.lMsgID);
                c.store.reads.put(key, m.lMsgID);
            }
        }
    }

    /** Posts that @ the caller, newest first, older than lTimeMS when set. */
    public void queryAtInfo(Call c, QueryPostAtInfoReq req, QueryPostAtInfoRsp rsp) {
        Store.User me = c.need();
        rsp.vInfo = new ArrayList<>();
        rsp.mPostInfo = new HashMap<>();
        for (Store.Post p : channelPosts(c, 0, 0, 0)) {
            PostInfo info = p.info;
            if ((req.iSize <= 0 || rsp.vInfo.size() < req.iSize) && (req.lTimeMS == 0 || info.lCreateAtMS < req.lTimeMS)
                    && atMe(info.sExtraContent, me.id)) {
                Store.User poster = c.store.users.get(info.lPosterId);
                rsp.vInfo.add(new PostAtInfo(info.lPosterId, poster == null ? "" : poster.info.sNick, info.lChannelId,
                        info.lRoomId, info.lPostId, info.lCreateAtMS));
                rsp.mPostInfo.put(postKey(p), c.store.post(p, me.id));
            }
        }
        seen(c, me, "mentions");
    }

    /** The words of sContent listed in the "sensitive_words" config value (comma separated). */
    public void sensitiveWord(Call c, PostSensitiveWordReq req, PostSensitiveWordRsp rsp) {
        rsp.vSensitiveWords = new ArrayList<>();
        for (String word : c.store.config.getOrDefault("sensitive_words", "").split(",")) {
            if (!word.trim().isEmpty() && req.sContent != null && req.sContent.contains(word.trim())) {
                rsp.vSensitiveWords.add(word.trim());
            }
        }
    }

    // ---- comments ----

    public void addCommentInfo(Call c, AddCommentInfoReq req, AddCommentInfoRsp rsp) {
        Store.User me = c.need();
        Store.Post p = post(c, req.lPostId);
        if (p.info.iPostStatus != 0) {
            Call.code(rsp, Store.POST_DELETED, "post deleted");
            return;
        }
        CommentInfo comment = new CommentInfo();
        comment.lChannelId = p.info.lChannelId;
        comment.lRoomId = p.info.lRoomId;
        comment.lPostId = p.info.lPostId;
        comment.lCommentId = c.store.nextId();
        comment.sCommentContent = req.sCommentContent == null ? "" : req.sCommentContent;
        comment.sExtraContent = req.sExtraContent == null ? "" : req.sExtraContent;
        comment.lFromUid = me.id;
        comment.lToUid = req.lToUid;
        comment.lToCommentId = req.lToCommentId;
        comment.lCreateAtMs = System.currentTimeMillis();
        comment.lUpdateAtMs = comment.lCreateAtMs;
        comment.iCommentType = req.lToCommentId != 0 ? 1 : 0;
        comment.tPraiseStats = new PraiseStats();
        comment.tPraiseStats.mPraiseCounter = new HashMap<>();
        p.comments.add(comment);
        p.info.lUpdateAtMS = comment.lCreateAtMs;
        rsp.lCommentId = comment.lCommentId;
        c.store.comment(comment);
        if (p.info.lPosterId != me.id) {
            c.store.push(p.info.lPosterId, new MyPostCommentedNotice(comment));
        }
        if (req.lToUid != 0 && req.lToUid != me.id && req.lToUid != p.info.lPosterId) {
            c.store.push(req.lToUid, new CommentInfoReliedNotice(comment));
        }
    }

    public void queryCommentInfo(Call c, QueryCommentInfoReq req, QueryCommentInfoRsp rsp) {
        Store.Post p = post(c, req.lPostId);
        ArrayList<CommentInfo> all = new ArrayList<>();
        for (CommentInfo comment : p.comments) {
            if (comment.iCommentStatus == 0) {
                all.add(c.store.comment(comment));
            }
        }
        if (req.iOrder == 1) {
            Collections.reverse(all);
        }
        rsp.iTotalCount = all.size();
        ArrayList<CommentInfo> out = new ArrayList<>();
        boolean started = req.lFromCommentId == 0;
        for (int i = 0; i < all.size(); i++) {
            CommentInfo comment = all.get(i);
            if (started && i >= req.iOffset && (req.iSize <= 0 || out.size() < req.iSize)) {
                out.add(comment);
            }
            if (comment.lCommentId == req.lFromCommentId) {
                started = true;
            }
        }
        rsp.vCommentInfo = out;
    }

    public void delCommentInfo(Call c, DelCommentInfoReq req, DelCommentInfoRsp rsp) {
        Store.User me = c.need();
        Store.Post p = post(c, req.lPostId);
        int type = c.store.userType(c.store.channel(p.info.lChannelId), me.id);
        for (CommentInfo comment : p.comments) {
            if (comment.lCommentId == req.lCommentId) {
                if (comment.lFromUid != me.id && p.info.lPosterId != me.id && type != Store.OWNER && type != Store.ADMIN) {
                    throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
                }
                comment.iCommentStatus = 1;
                return;
            }
        }
        Call.code(rsp, Store.COMMENT_DELETED, "comment not found");
    }

    /** Comments on the caller's posts and replies to the caller, newest first, before lFromTimeMS. */
    public void getCommentSystemInfo(Call c, GetCommentSystemInfoReq req, GetCommentSystemInfoRsp rsp) {
        Store.User me = c.need();
        rsp.vCommentInfo = new ArrayList<>();
        rsp.mPostInfo = new HashMap<>();
        for (Store.Post p : channelPosts(c, 0, 0, 0)) {
            for (int i = p.comments.size() - 1; i >= 0; i--) {
                CommentInfo comment = p.comments.get(i);
                if (toMe(p, comment, me) && (req.lFromTimeMS == 0 || comment.lCreateAtMs < req.lFromTimeMS)
                        && (req.iSize <= 0 || rsp.vCommentInfo.size() < req.iSize)) {
                    rsp.vCommentInfo.add(c.store.comment(comment));
                    rsp.mPostInfo.put(postKey(p), c.store.post(p, me.id));
                }
            }
        }
        seen(c, me, "comments");
    }

    /** The key of a post in the mailboxes' mPostInfo, as the app looks it up: channelId:roomId:postId. */
    private static String postKey(Store.Post p) {
        return p.info.lChannelId + ":" + p.info.lRoomId + ":" + p.info.lPostId;
    }

    /** A comment of someone else on the user's post, or a reply to the user. */
    private static boolean toMe(Store.Post p, CommentInfo comment, Store.User me) {
        return comment.lFromUid != me.id && (p.info.lPosterId == me.id || comment.lToUid == me.id) && comment.iCommentStatus == 0;
    }

    // ---- the Messages tab's counts and system notices ----

    /** Marks the user's list of that kind (mentions, likes, comments, notices) as read up to now. */
    private static void seen(Call c, Store.User me, String kind) {
        c.store.reads.put(me.id + ":" + kind, c.store.nextId());
    }

    private static boolean unread(Call c, Store.User me, String kind, long id) {
        return id > c.store.reads.getOrDefault(me.id + ":" + kind, 0L);
    }

    /** The system notices sent to the user, newest first. */
    private static ArrayList<SystemInfo> systemNotices(Call c, Store.User me) {
        ArrayList<SystemInfo> out = new ArrayList<>();
        for (SystemInfo info : c.store.systemNotices) {
            if (info.iRevoke == 0 && (info.vUid.isEmpty() || info.vUid.contains(me.id))) {
                out.add(0, info);
            }
        }
        return out;
    }

    /**
     * What the caller has not seen yet of the lists the Messages tab leads to: posts that @ it,
     * likes and comments of its posts (and replies to it), system notices; and the newest notice.
     */
    public void getUnReadSystemInfoCount(Call c, GetUnReadSystemInfoCountReq req, GetUnReadSystemInfoCountRsp rsp) {
        Store.User me = c.need();
        for (Store.Post p : channelPosts(c, 0, 0, 0)) {
            if (atMe(p.info.sExtraContent, me.id) && unread(c, me, "mentions", p.info.lPostId)) {
                rsp.iAtInfoCount++;
            }
            for (Map.Entry<Long, Long> like : p.praiseIds.entrySet()) {
                if (p.info.lPosterId == me.id && like.getKey() != me.id && c.store.users.containsKey(like.getKey())
                        && unread(c, me, "likes", like.getValue())) {
                    rsp.iPraiseInfoCount++;
                }
            }
            for (CommentInfo comment : p.comments) {
                if (toMe(p, comment, me) && unread(c, me, "comments", comment.lCommentId)) {
                    rsp.iCommentInfoCount++;
                }
            }
        }
        for (SystemInfo info : systemNotices(c, me)) {
            if (rsp.tSystemInfo == null) {
                rsp.tSystemInfo = info;
            }
            if (unread(c, me, "notices", info.lId)) {
                rsp.iDefaultMsgCount++;
            }
        }
    }

    /** The system notices sent to the caller, newest first, iSize of them before lFromMsgId when set. */
    public void queryDefaultSystemInfo(Call c, QueryDefaultSystemInfoReq req, QueryDefaultSystemInfoRsp rsp) {
        Store.User me = c.need();
        rsp.vSystemInfo = new ArrayList<>();
        for (SystemInfo info : systemNotices(c, me)) {
            if ((req.lFromMsgId == 0 || info.lId < req.lFromMsgId) && (req.iSize <= 0 || rsp.vSystemInfo.size() < req.iSize)) {
                rsp.vSystemInfo.add(info);
            }
        }
        seen(c, me, "notices");
    }

    // ---- topics ----

    public void addTopic(Call c, CreateTopicReq req, CreateTopicRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = memberChannel(c, req.lChannelId, req.lRoomId);
        if (!ch.members.containsKey(me.id) || UserHandlers.isEmpty(req.sTopicName)) {
            throw Call.fail(Store.PARAMETER_ERR);
        }
        for (TopicInfo t : c.store.topics.values()) {
            if (t.lChannelId == req.lChannelId && t.iTopicStatus == 0 && req.sTopicName.equals(t.sTopicName)) {
                Call.code(rsp, Store.TOPIC_REPEAT, "topic exists");
                rsp.lTopicId = t.lTopicId;
                return;
            }
        }
        TopicInfo t = new TopicInfo();
        t.lTopicId = c.store.nextId();
        t.lChannelId = req.lChannelId;
        t.lRoomId = req.lRoomId;
        t.sTopicName = req.sTopicName;
        t.lCreateAtMS = System.currentTimeMillis();
        c.store.topics.put(t.lTopicId, t);
        rsp.lTopicId = t.lTopicId;
        c.store.pushToChannel(ch, me.id, new CreateTopicNotice(t.lChannelId, t.lRoomId, t.lTopicId, t.sTopicName));
    }

    public void queryTopic(Call c, QueryTopicReq req, QueryTopicRsp rsp) {
        rsp.vTopicInfo = new ArrayList<>();
        for (TopicInfo t : c.store.topics.values()) {
            if (t.lChannelId == req.lChannelId && t.iTopicStatus == 0 && (req.lRoomId == 0 || t.lRoomId == req.lRoomId)) {
                rsp.vTopicInfo.add(t);
            }
        }
    }

    public void delTopic(Call c, DeleteTopicReq req, DeleteTopicRsp rsp) {
        Store.User me = c.need();
        TopicInfo t = c.store.topics.get(req.lTopicId);
        if (t == null || t.iTopicStatus != 0) {
            Call.code(rsp, Store.TOPIC_NOT_EXIST, "topic not found");
            return;
        }
        Store.Channel ch = c.store.channel(t.lChannelId);
        int type = c.store.userType(ch, me.id);
        if (type != Store.OWNER && type != Store.ADMIN) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        t.iTopicStatus = 1;
        if (ch != null) {
            c.store.pushToChannel(ch, me.id, new DeleteTopicNotice(t.lChannelId, t.lRoomId, t.lTopicId));
        }
    }
}
