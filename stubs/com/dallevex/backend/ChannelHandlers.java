// Stand-in for the app's backend server: channels (create, join, leave, rename, members, admins,
// blacklist, share links, notice settings), their text, voice and post rooms with the voice mics,
// and the video rooms with their invites and games. Each public method answers the WUP function of
// its name; changes are pushed to the channel's or room's other members.
package com.dallevex.backend;

import com.duowan.DOMI.AudioMicAvailableNotice;
import com.duowan.DOMI.AudioMicAvailableReq;
import com.duowan.DOMI.AudioMicAvailableRsp;
import com.duowan.DOMI.AudioMicSpeakNotice;
import com.duowan.DOMI.AudioMicSpeakReq;
import com.duowan.DOMI.AudioMicSpeakRsp;
import com.duowan.DOMI.AudioMicSwitchNotice;
import com.duowan.DOMI.AudioMicSwitchReq;
import com.duowan.DOMI.AudioMicSwitchRsp;
import com.duowan.DOMI.AuthorizeChannelAdminVxNotice;
import com.duowan.DOMI.AuthorizeChannelAdminVxReq;
import com.duowan.DOMI.AuthorizeChannelAdminVxRsp;
import com.duowan.DOMI.BanChannelRoomVxNotice;
import com.duowan.DOMI.BanChannelRoomVxReq;
import com.duowan.DOMI.BanChannelRoomVxRsp;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.BlacklistChannelUserVxReq;
import com.duowan.DOMI.BlacklistChannelUserVxRsp;
import com.duowan.DOMI.ChannelInfo;
import com.duowan.DOMI.ChannelInfoChangedVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoChangedVxNotice;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelRoomUserAudioSetVx;
import com.duowan.DOMI.ChannelRoomUserSetVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.ChannelUserInfo;
import com.duowan.DOMI.ChannelUserSimpleInfo;
import com.duowan.DOMI.CleanChannelAudioReq;
import com.duowan.DOMI.CleanChannelAudioRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.CommonRetRoomRsp;
import com.duowan.DOMI.CreateChannelRoomVxNotice;
import com.duowan.DOMI.CreateChannelRoomVxReq;
import com.duowan.DOMI.CreateChannelRoomVxRsp;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.duowan.DOMI.DelChannelRoomVxNotice;
import com.duowan.DOMI.DelChannelRoomVxReq;
import com.duowan.DOMI.DelChannelRoomVxRsp;
import com.duowan.DOMI.DelChannelVxNotice;
import com.duowan.DOMI.DelChannelVxReq;
import com.duowan.DOMI.DelChannelVxRsp;
import com.duowan.DOMI.DomiCreateRoomReq;
import com.duowan.DOMI.DomiCreateRoomRsp;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.ExitChannelAudioNotice;
import com.duowan.DOMI.ExitChannelAudioReq;
import com.duowan.DOMI.ExitChannelAudioRsp;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.ExitGameReq;
import com.duowan.DOMI.ExitGameRsp;
import com.duowan.DOMI.ExitRoomReq;
import com.duowan.DOMI.ExitRoomRsp;
import com.duowan.DOMI.FailedInviteInfo;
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
import com.duowan.DOMI.GetChannelUserInfoReq;
import com.duowan.DOMI.GetChannelUserInfoRsp;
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
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.DOMI.JoinChannelAudioReq;
import com.duowan.DOMI.JoinChannelAudioRsp;
import com.duowan.DOMI.JoinChannelFromShareLinkVxReq;
import com.duowan.DOMI.JoinChannelFromShareLinkVxRsp;
import com.duowan.DOMI.JoinChannelRoomVxReq;
import com.duowan.DOMI.JoinChannelRoomVxRsp;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.JoinChannelVxReq;
import com.duowan.DOMI.JoinChannelVxRsp;
import com.duowan.DOMI.JoinRoomFromShareLinkReq;
import com.duowan.DOMI.JudgeChannelAudioVxReq;
import com.duowan.DOMI.JudgeChannelAudioVxRsp;
import com.duowan.DOMI.ListGameMaxScoreReq;
import com.duowan.DOMI.ListGameMaxScoreRsp;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.MyChannelRoomBasicSetVx;
import com.duowan.DOMI.PlayAgainReq;
import com.duowan.DOMI.PlayAgainRsp;
import com.duowan.DOMI.QueryInAudioRoomReq;
import com.duowan.DOMI.QueryInAudioRoomRsp;
import com.duowan.DOMI.ReconnectRoomReq;
import com.duowan.DOMI.RemoveRoomMemberByHomeOwnerReq;
import com.duowan.DOMI.ResetRoomMemberRsp;
import com.duowan.DOMI.RoomChangeSimpleInfo;
import com.duowan.DOMI.RoomDefaultTitleRsp;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.DOMI.RoomRecommendInfo;
import com.duowan.DOMI.RoomRecommendRoomInfo;
import com.duowan.DOMI.RoomRemoveInfo;
import com.duowan.DOMI.RoomVoiceOpReq;
import com.duowan.DOMI.SetInviteReq;
import com.duowan.DOMI.SetInviteRsp;
import com.duowan.DOMI.SetMsgAcceptVxReq;
import com.duowan.DOMI.SetMsgAcceptVxRsp;
import com.duowan.DOMI.SinglePlayGameReq;
import com.duowan.DOMI.SinglePlayGameRsp;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.DOMI.TransferChannelCreatorVxReq;
import com.duowan.DOMI.TransferChannelCreatorVxRsp;
import com.duowan.DOMI.UpdateChannelInfoVxReq;
import com.duowan.DOMI.UpdateChannelInfoVxRsp;
import com.duowan.DOMI.UpdateChannelRoomInfoVxReq;
import com.duowan.DOMI.UpdateChannelRoomInfoVxRsp;
import com.duowan.DOMI.UpdateScoreReq;
import com.duowan.DOMI.UpdateScoreRsp;
import com.duowan.DOMI.VideoGameChangeSimpleInfo;
import com.duowan.DOMI.VideoGameEndRankNotice;
import com.duowan.DOMI.VideoGameRoomInfoNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelHandlers {

    // Video room member states and room change kinds (VideoCallManager.ROOM_MEMBER_STATUS, ROOM_EVENTS).
    private static final int INVITING = 1;
    private static final int IN_ROOM = 2;
    private static final int EXITED = 3;
    private static final int REJECTED = 4;
    private static final int USER_JOIN = 0;
    private static final int USER_EXIT = 1;
    private static final int STATUS_CHANGED = 4;
    // MemberInfo.operate bit 0: the camera is on (CallStatusUtil.videoStatus).
    private static final int VIDEO_ON = 1;
    // Video game member and room states (EVideoGameMemberStatus, EVideoGameRoomStatus).
    private static final int READY = 11;
    private static final int PLAYING = 12;
    private static final int GAME_PLAYING = 13;
    private static final int GAME_END = 14;
    private static final int SINGLE_GAME_END = 15;

    // ---- channels ----

    private static Store.Channel channel(Call c, long id) {
        Store.Channel ch = c.store.channel(id);
        if (ch == null) {
            throw Call.fail(Store.CHANNEL_NOT_EXIST);
        }
        return ch;
    }

    /** The channel, which the caller must own or administer. */
    private static Store.Channel managed(Call c, long id) {
        Store.Channel ch = channel(c, id);
        int type = c.store.userType(ch, c.need().id);
        if (type != Store.OWNER && type != Store.ADMIN) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        return ch;
    }

    private static ChannelRoomInfoVx newRoom(Call c, Store.Channel ch, String name, int audioType, int banIm) {
        ChannelRoomInfoVx room = new ChannelRoomInfoVx();
        room.lChannelId = ch.info.lChannelId;
        room.lRoomId = c.store.nextId();
        room.lCreatorUId = c.myId();
        room.iAudioType = audioType;
        room.iBanIMType = banIm;
        room.sName = name;
        room.sAvatar = "";
        room.sBulletin = "";
        room.sPassword = "";
        room.iUserLimit = ch.info.iUserLimit;
        room.lCreateTime = Store.now();
        ch.rooms.put(room.lRoomId, room);
        return room;
    }

    public void createChannelVx(Call c, CreateChannelVxReq req, CreateChannelVxRsp rsp) {
        Store.User me = c.need();
        if (UserHandlers.isEmpty(req.sName)) {
            throw Call.fail(Store.PARAMETER_ERR);
        }
        ChannelInfoVx info = new ChannelInfoVx();
        info.lChannelId = c.store.nextId();
        info.lCreatorUId = me.id;
        info.sName = req.sName;
        info.sBulletin = req.sBulletin == null ? "" : req.sBulletin;
        info.sAvatar = req.sAvatar == null ? "" : req.sAvatar;
        info.sPassword = "";
        info.iUserLimit = 1000;
        info.lCreateTime = Store.now();
        Store.Channel ch = new Store.Channel(info);
        c.store.channels.put(info.lChannelId, ch);
        ch.members.put(me.id, new Store.Member(me.id, Store.OWNER, Store.now()));
        info.iUserNumber = 1;
        rsp.tTextRoomInfo = newRoom(c, ch, req.sName, Store.TEXT_ROOM, 0);
        rsp.tAudioRoomInfo = newRoom(c, ch, req.sName, Store.AUDIO_ROOM, 0);
        rsp.tDynamicRoomInfo = newRoom(c, ch, req.sName, Store.DYNAMIC_ROOM, 0);
        info.lRoomId = rsp.tTextRoomInfo.lRoomId;
        rsp.tChannelInfo = info;
    }

    public void delChannelVx(Call c, DelChannelVxReq req, DelChannelVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        if (ch.info.lCreatorUId != c.need().id) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        c.store.channels.remove(ch.info.lChannelId);
        for (Long roomId : ch.rooms.keySet()) {
            c.store.groupMsgs.remove(roomId);
            c.store.audioSessions.remove(roomId);
        }
        for (Store.User u : c.store.users.values()) {
            if (u.audio != null && u.audio[0] == ch.info.lChannelId) {
                u.audio = null;
            }
        }
        c.store.pushToChannel(ch, c.myId(), new DelChannelVxNotice(ch.info.lChannelId));
    }

    public void getUserChannelListVx(Call c, GetUserChannelListVxReq req, GetUserChannelListVxRsp rsp) {
        Store.User me = c.need();
        rsp.vInfo = new ArrayList<>();
        rsp.vUCSInfo = new ArrayList<>();
        rsp.mJoinTime = new HashMap<>();
        for (Store.Channel ch : c.store.channels.values()) {
            Store.Member m = ch.members.get(me.id);
            if (m != null) {
                rsp.vInfo.add(ch.info);
                rsp.vUCSInfo.add(new MyChannelBasicSetVx(ch.info.lChannelId, m.accept));
                rsp.mJoinTime.put(ch.info.lChannelId, m.joinTime);
            }
        }
    }

    public void getCreatorChannelList(Call c, GetCreatorChannelListReq req, GetCreatorChannelListRsp rsp) {
        Store.User me = c.need();
        rsp.vInfo = new ArrayList<>();
        for (Store.Channel ch : c.store.channels.values()) {
            if (ch.info.lCreatorUId == me.id) {
                ChannelInfo info = new ChannelInfo();
                info.lChannelId = ch.info.lChannelId;
                info.lRoomId = ch.info.lRoomId;
                info.lCreatorUId = ch.info.lCreatorUId;
                info.sName = ch.info.sName;
                info.sBulletin = ch.info.sBulletin;
                info.sAvatar = ch.info.sAvatar;
                info.sPassword = "";
                info.iUserLimit = ch.info.iUserLimit;
                info.iUserNumber = ch.info.iUserNumber;
                info.iCreateTime = (int) ch.info.lCreateTime;
                rsp.vInfo.add(info);
            }
        }
    }

    public void getChannelInfoV3(Call c, GetChannelInfoV3Req req, GetChannelInfoV3Rsp rsp) {
        Store.Channel ch = c.store.channel(req.lChannelId);
        if (ch == null) {
            Call.code(rsp, Store.CHANNEL_NOT_EXIST, "channel not found");
            return;
        }
        Store.Member me = ch.members.get(c.myId());
        rsp.tCInfo = ch.info;
        rsp.tCBasicSet = new MyChannelBasicSetVx(ch.info.lChannelId, me == null ? 1 : me.accept);
        rsp.iMyUserType = c.store.userType(ch, c.myId());
        rsp.mAdminUserType = new HashMap<>();
        for (Store.Member m : ch.members.values()) {
            if (m.type == Store.OWNER || m.type == Store.ADMIN) {
                rsp.mAdminUserType.put(m.uid, m.type);
            }
        }
        GetChannelRoomListV0Rsp rooms = new GetChannelRoomListV0Rsp();
        roomList(c, ch, rooms);
        rsp.vCUInfo = rooms.vCUInfo;
        rsp.vCRInfo = rooms.vCRInfo;
        rsp.mCRBasicSet = rooms.mCRBasicSet;
        rsp.mCRUInfo = rooms.mCRUInfo;
    }

    public void getChannelRoomListV0(Call c, GetChannelRoomListV0Req req, GetChannelRoomListV0Rsp rsp) {
        roomList(c, channel(c, req.lChannelId), rsp);
    }

    /** Rooms, members, the caller's room settings and who sits on each voice room's mics. */
    private static void roomList(Call c, Store.Channel ch, GetChannelRoomListV0Rsp rsp) {
        Store.Member me = ch.members.get(c.myId());
        rsp.vCUInfo = new ArrayList<>();
        for (Store.Member m : ch.members.values()) {
            rsp.vCUInfo.add(c.store.channelUser(ch, m));
        }
        rsp.vCRInfo = new ArrayList<>(ch.rooms.values());
        rsp.mCRBasicSet = new HashMap<>();
        rsp.mCRUInfo = new HashMap<>();
        for (ChannelRoomInfoVx room : ch.rooms.values()) {
            Integer accept = me == null ? null : me.roomAccept.get(room.lRoomId);
            rsp.mCRBasicSet.put(room.lRoomId, new MyChannelRoomBasicSetVx(ch.info.lChannelId, room.lRoomId,
                    accept == null ? 1 : accept));
            rsp.mCRUInfo.put(room.lRoomId, audioUsers(c, room));
        }
    }

    private static ArrayList<ChannelRoomUserSetVx> audioUsers(Call c, ChannelRoomInfoVx room) {
        ArrayList<ChannelRoomUserSetVx> list = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.audio != null && u.audio[1] == room.lRoomId) {
                ChannelRoomUserSetVx set = new ChannelRoomUserSetVx();
                set.lUserId = u.id;
                ChannelRoomUserAudioSetVx audio = new ChannelRoomUserAudioSetVx();
                audio.lChannelId = room.lChannelId;
                audio.lRoomId = room.lRoomId;
                audio.iJoinAudio = 1;
                audio.iMicAvailable = u.micAvailable;
                audio.iMicSwitch = u.micSwitch;
                audio.lAudioSessionId = u.audio[2];
                set.tAudioSet = audio;
                list.add(set);
            }
        }
        return list;
    }

    public void getChannelRoomInfoVx(Call c, GetChannelRoomInfoVxReq req, GetChannelRoomInfoVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        ChannelRoomInfoVx room = room(ch, req.lRoomId);
        rsp.tInfo = room;
        rsp.vCUInfo = new ArrayList<>();
        for (Store.Member m : ch.members.values()) {
            rsp.vCUInfo.add(c.store.channelUser(ch, m));
        }
        Store.Member me = ch.members.get(c.myId());
        Integer accept = me == null ? null : me.roomAccept.get(room.lRoomId);
        rsp.vCRBasicSet = new ArrayList<>();
        rsp.vCRBasicSet.add(new MyChannelRoomBasicSetVx(ch.info.lChannelId, room.lRoomId, accept == null ? 1 : accept));
        rsp.vCRUInfo = audioUsers(c, room);
    }

    public void getChannelRoomBaseInfoVx(Call c, GetChannelRoomBaseInfoVxReq req, GetChannelRoomBaseInfoVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.tCInfo = ch.info;
        rsp.tCRInfo = room(ch, req.lRoomId);
    }

    private static ChannelRoomInfoVx room(Store.Channel ch, long roomId) {
        ChannelRoomInfoVx room = ch.rooms.get(roomId);
        if (room == null) {
            throw Call.fail(Store.CHANNELROOM_NOT_EXIST);
        }
        return room;
    }

    public void joinChannelVx(Call c, JoinChannelVxReq req, JoinChannelVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        join(c, ch);
        rsp.tCInfo = ch.info;
        rsp.tCRInfo = ch.rooms.containsKey(req.lRoomId) ? ch.rooms.get(req.lRoomId) : ch.rooms.get(ch.info.lRoomId);
    }

    private static void join(Call c, Store.Channel ch) {
        Store.User me = c.need();
        if (ch.blacklist.contains(me.id)) {
            throw Call.fail(Store.CHANNEL_USER_BLACKLIST);
        }
        if (ch.members.containsKey(me.id)) {
            return;
        }
        Store.Member m = new Store.Member(me.id, Store.USER, Store.now());
        ch.members.put(me.id, m);
        ch.info.iUserNumber = ch.members.size();
        // The joining user gets the notice too: its screens turn it into a member from the notice.
        c.store.pushToChannel(ch, 0, new JoinChannelVxNotice(ch.info.lChannelId, c.store.channelUser(ch, m)));
    }

    public void joinChannelRoomVx(Call c, JoinChannelRoomVxReq req, JoinChannelRoomVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        room(ch, req.lRoomId);
        join(c, ch);
    }

    public void joinChannelFromShareLinkVx(Call c, JoinChannelFromShareLinkVxReq req, JoinChannelFromShareLinkVxRsp rsp) {
        long[] target = link(c, req.sShareLink);
        Store.Channel ch = channel(c, target[0]);
        join(c, ch);
        rsp.tCInfo = ch.info;
        rsp.tCRInfo = ch.rooms.get(target[1]);
    }

    public void getChannelRoomInfoByShareLink(Call c, GetChannelRoomInfoByShareLinkReq req, GetChannelRoomInfoByShareLinkRsp rsp) {
        long[] target = link(c, req.sShareLink);
        Store.Channel ch = channel(c, target[0]);
        rsp.tCInfo = ch.info;
        rsp.tCRInfo = ch.rooms.get(target[1]);
    }

    /** The channel (or 0) and room a share link names: the whole link, or its last segment. */
    private static long[] link(Call c, String link) {
        if (link != null) {
            for (Map.Entry<String, long[]> e : c.store.shareLinks.entrySet()) {
                String code = e.getKey().substring(e.getKey().lastIndexOf('/') + 1);
                if (e.getKey().equals(link) || link.endsWith("/" + code) || link.equals(code)) {
                    return e.getValue();
                }
            }
        }
        throw Call.fail(Store.SHARELINK_ERR);
    }

    public void getShareLinkVx(Call c, GetShareLinkVxReq req, GetShareLinkVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.sShareLink = c.store.shareLink(ch.info.lChannelId, req.lRoomId != 0 ? req.lRoomId : ch.info.lRoomId);
    }

    public void exitChannelVx(Call c, ExitChannelVxReq req, ExitChannelVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        Store.User me = c.need();
        if (ch.members.remove(me.id) == null) {
            return;
        }
        ch.info.iUserNumber = ch.members.size();
        leaveAudio(c, me, ch.info.lChannelId);
        ExitChannelVxNotice n = new ExitChannelVxNotice();
        n.lChannelId = ch.info.lChannelId;
        n.vUid = new ArrayList<>();
        n.vUid.add(me.id);
        n.vNick = new ArrayList<>();
        n.vNick.add(me.info.sNick);
        c.store.pushToChannel(ch, 0, n);
    }

    public void updateChannelInfoVx(Call c, UpdateChannelInfoVxReq req, UpdateChannelInfoVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        ArrayList<String> changed = new ArrayList<>();
        if (req.sName != null && !req.sName.isEmpty() && !req.sName.equals(ch.info.sName)) {
            ch.info.sName = req.sName;
            changed.add("sName");
        }
        if (req.sBulletin != null && !req.sBulletin.equals(ch.info.sBulletin)) {
            ch.info.sBulletin = req.sBulletin;
            changed.add("sBulletin");
        }
        if (req.sAvatar != null && !req.sAvatar.isEmpty() && !req.sAvatar.equals(ch.info.sAvatar)) {
            ch.info.sAvatar = req.sAvatar;
            changed.add("sAvatar");
        }
        if (!changed.isEmpty()) {
            c.store.pushToChannel(ch, 0, new ChannelInfoChangedVxNotice(ch.info, changed));
        }
    }

    public void createChannelRoomVx(Call c, CreateChannelRoomVxReq req, CreateChannelRoomVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        rsp.tInfo = newRoom(c, ch, req.sName, req.iAudioType, req.iBanIMType);
        c.store.pushToChannel(ch, 0, new CreateChannelRoomVxNotice(rsp.tInfo));
    }

    public void updateChannelRoomInfoVx(Call c, UpdateChannelRoomInfoVxReq req, UpdateChannelRoomInfoVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        ChannelRoomInfoVx room = room(ch, req.lRoomId);
        ArrayList<String> changed = new ArrayList<>();
        if (req.sName != null && !req.sName.isEmpty() && !req.sName.equals(room.sName)) {
            room.sName = req.sName;
            changed.add("sName");
        }
        if (req.sAvatar != null && !req.sAvatar.isEmpty() && !req.sAvatar.equals(room.sAvatar)) {
            room.sAvatar = req.sAvatar;
            changed.add("sAvatar");
        }
        if (!changed.isEmpty()) {
            c.store.pushToChannel(ch, 0, new ChannelRoomInfoChangedVxNotice(room, changed));
        }
    }

    public void delChannelRoomVx(Call c, DelChannelRoomVxReq req, DelChannelRoomVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        room(ch, req.lRoomId);
        ch.rooms.remove(req.lRoomId);
        c.store.groupMsgs.remove(req.lRoomId);
        c.store.audioSessions.remove(req.lRoomId);
        for (Store.User u : c.store.users.values()) {
            if (u.audio != null && u.audio[1] == req.lRoomId) {
                u.audio = null;
            }
        }
        c.store.pushToChannel(ch, 0, new DelChannelRoomVxNotice(ch.info.lChannelId, req.lRoomId));
    }

    /** The channel's or one room's message notice setting of the caller. */
    public void setMsgAcceptVx(Call c, SetMsgAcceptVxReq req, SetMsgAcceptVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        Store.Member m = ch.members.get(c.need().id);
        if (m == null) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        if (req.lRoomId == 0) {
            m.accept = req.iAccept;
        } else {
            m.roomAccept.put(req.lRoomId, req.iAccept);
        }
    }

    public void banChannelRoomVx(Call c, BanChannelRoomVxReq req, BanChannelRoomVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        room(ch, req.lRoomId).iBanIMType = req.iOperate;
        c.store.pushToChannel(ch, 0, new BanChannelRoomVxNotice(ch.info.lChannelId, req.lRoomId, req.iOperate));
    }

    /** iOperate 1 makes lUid an admin, 0 a plain member again. */
    public void authorizeChannelAdminVx(Call c, AuthorizeChannelAdminVxReq req, AuthorizeChannelAdminVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        if (ch.info.lCreatorUId != c.need().id) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        Store.Member m = ch.members.get(req.lUid);
        if (m == null || m.type == Store.OWNER) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        m.type = req.iOperate == 1 ? Store.ADMIN : Store.USER;
        Store.User u = c.store.users.get(req.lUid);
        AuthorizeChannelAdminVxNotice n = new AuthorizeChannelAdminVxNotice();
        n.lChannelId = ch.info.lChannelId;
        n.lUid = req.lUid;
        n.iOperate = req.iOperate;
        n.sNick = u == null ? "" : u.info.sNick;
        n.sAvatar = u == null ? "" : u.info.sAvatar;
        n.iUserType = m.type;
        c.store.pushToChannel(ch, 0, n);
    }

    public void transferChannelCreatorVx(Call c, TransferChannelCreatorVxReq req, TransferChannelCreatorVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        Store.User me = c.need();
        Store.Member to = ch.members.get(req.lToCreator);
        if (ch.info.lCreatorUId != me.id || to == null) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        Store.User toUser = c.store.user(req.lToCreator);
        ch.members.get(me.id).type = Store.ADMIN;
        to.type = Store.OWNER;
        ch.info.lCreatorUId = toUser.id;
        TransferChannelCreatorVxNotice n = new TransferChannelCreatorVxNotice();
        n.lChannelId = ch.info.lChannelId;
        n.lRoomId = req.lRoomId;
        n.lFromCreator = me.id;
        n.lToCreator = toUser.id;
        n.iFromCreatorUserType = Store.ADMIN;
        n.iToCreatorUserType = Store.OWNER;
        n.sChannelName = ch.info.sName;
        n.sFromCreatorName = me.info.sNick;
        n.sFromCreatorAvatar = me.info.sAvatar;
        n.sToCreatorName = toUser.info.sNick;
        n.sToCreatotAvatar = toUser.info.sAvatar;
        c.store.pushToChannel(ch, 0, n);
    }

    /** Puts lUid out of the channel and keeps them out. */
    public void blacklistChannelUserVx(Call c, BlacklistChannelUserVxReq req, BlacklistChannelUserVxRsp rsp) {
        Store.Channel ch = managed(c, req.lChannelId);
        Store.User u = c.store.user(req.lUid);
        if (c.store.userType(ch, u.id) == Store.OWNER) {
            throw Call.fail(Store.CHANNEL_ILLEGAL_USER);
        }
        BlacklistChannelUserVxNotice n = new BlacklistChannelUserVxNotice();
        n.lChannelId = ch.info.lChannelId;
        n.lRoomId = req.lRoomId;
        n.lUid = u.id;
        n.iExpiredTime = req.iExpiredTime;
        n.iNoticeTime = Store.now();
        n.sNick = u.info.sNick;
        c.store.pushToChannel(ch, 0, n);
        ch.blacklist.add(u.id);
        ch.members.remove(u.id);
        ch.info.iUserNumber = ch.members.size();
        leaveAudio(c, u, ch.info.lChannelId);
    }

    // ---- channel members ----

    public void getChannelUserListVx(Call c, GetChannelUserListVxReq req, GetChannelUserListVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.vInfo = new ArrayList<>();
        for (Store.Member m : ch.members.values()) {
            rsp.vInfo.add(c.store.channelUser(ch, m));
        }
    }

    public void getChannelUser(Call c, GetChannelUserReq req, GetChannelUserRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.vInfo = new ArrayList<>();
        for (Store.Member m : ch.members.values()) {
            ChannelUserBasicInfoVx b = c.store.channelUser(ch, m);
            Store.User u = c.store.users.get(m.uid);
            ChannelUserInfo info = new ChannelUserInfo();
            info.lChannelId = b.lChannelId;
            info.lRoomId = b.lRoomId;
            info.lUserId = b.lUserId;
            info.iOnline = b.iOnline;
            info.sNick = b.sNick;
            info.sAvatar = b.sAvatar;
            info.iUserType = b.iUserType;
            info.iJoinTime = b.iJoinTime;
            info.iAccept = m.accept;
            if (u != null && u.audio != null && u.audio[0] == ch.info.lChannelId) {
                info.iJoinAudio = 1;
                info.iMicAvailable = u.micAvailable;
                info.iMicSwitch = u.micSwitch;
                info.lAudioSessionId = u.audio[2];
            }
            rsp.vInfo.add(info);
        }
    }

    public void getChannelUserInfo(Call c, GetChannelUserInfoReq req, GetChannelUserInfoRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        ArrayList<ChannelUserSimpleInfo> all = new ArrayList<>();
        for (Store.Member m : ch.members.values()) {
            ChannelUserBasicInfoVx b = c.store.channelUser(ch, m);
            all.add(new ChannelUserSimpleInfo(b.lUserId, b.iOnline, b.sNick, b.sAvatar, b.iUserType));
        }
        rsp.lTotalSize = all.size();
        rsp.vCUSMemInfo = UserHandlers.page(all, req.iPage, req.iPageSize);
    }

    public void getChannelUserBaseInfo(Call c, GetChannelUserBaseInfoReq req, GetChannelUserBaseInfoRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.vAccountInfo = new ArrayList<>();
        for (Long uid : ch.members.keySet()) {
            Store.User u = c.store.users.get(uid);
            if (u != null) {
                rsp.vAccountInfo.add(c.store.account(u));
            }
        }
    }

    public void getChannelUserType(Call c, GetChannelUserTypeReq req, GetChannelUserTypeRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        rsp.mUserType = new HashMap<>();
        rsp.mAccountInfo = new HashMap<>();
        List<Long> uids = req.vUid == null || req.vUid.isEmpty() ? new ArrayList<>(ch.members.keySet()) : req.vUid;
        for (Long uid : uids) {
            rsp.mUserType.put(uid, c.store.userType(ch, uid));
            Store.User u = c.store.users.get(uid);
            if (u != null) {
                rsp.mAccountInfo.put(uid, c.store.account(u));
            }
        }
    }

    // ---- voice rooms ----

    public void joinChannelAudio(Call c, JoinChannelAudioReq req, JoinChannelAudioRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        ChannelRoomInfoVx room = room(ch, req.lRoomId);
        Store.User me = c.need();
        if (ch.blacklist.contains(me.id)) {
            throw Call.fail(Store.CHANNEL_USER_BLACKLIST);
        }
        JoinChannelAudioNotice n = new JoinChannelAudioNotice();
        if (me.audio != null) {
            Store.Channel pre = c.store.channel(me.audio[0]);
            n.lPreChannelId = me.audio[0];
            n.lPreRoomId = me.audio[1];
            n.sPreChannelName = pre == null ? "" : pre.info.sName;
            n.sPreRoomName = pre == null || !pre.rooms.containsKey(me.audio[1]) ? "" : pre.rooms.get(me.audio[1]).sName;
            leaveAudio(c, me, me.audio[0]);
        }
        me.audio = new long[]{ch.info.lChannelId, room.lRoomId, req.lAudioSessionId};
        me.micSwitch = 1;
        me.micAvailable = 1;
        room.iUserNumber = audioUsers(c, room).size();
        n.lChannelId = ch.info.lChannelId;
        n.lRoomId = room.lRoomId;
        n.lUid = me.id;
        n.sGuid = req.tId == null ? "" : req.tId.sGuid;
        n.lAudioSessionId = req.lAudioSessionId;
        n.iAvailable = me.micAvailable;
        n.iSwitch = me.micSwitch;
        n.sChannelName = ch.info.sName;
        n.sRoomName = room.sName;
        n.sNick = me.info.sNick;
        n.sAvatar = me.info.sAvatar;
        // The caller, member or visitor, gets it too: the voice room adds its own seat from it, and
        // the device it names (sGuid) stays in the room while the caller's other devices leave.
        c.store.pushToChannel(ch, me.id, n);
        c.store.push(me.id, n);
    }

    public void exitChannelAudio(Call c, ExitChannelAudioReq req, ExitChannelAudioRsp rsp) {
        leaveAudio(c, c.need(), req.lChannelId);
    }

    public void cleanChannelAudio(Call c, CleanChannelAudioReq req, CleanChannelAudioRsp rsp) {
        Store.User me = c.need();
        if (me.audio != null) {
            leaveAudio(c, me, me.audio[0]);
        }
    }

    private static void leaveAudio(Call c, Store.User u, long channelId) {
        if (u.audio == null || u.audio[0] != channelId) {
            return;
        }
        long roomId = u.audio[1];
        u.audio = null;
        Store.Channel ch = c.store.channel(channelId);
        if (ch == null) {
            return;
        }
        ChannelRoomInfoVx room = ch.rooms.get(roomId);
        if (room != null) {
            room.iUserNumber = audioUsers(c, room).size();
        }
        c.store.pushToChannel(ch, u.id, new ExitChannelAudioNotice(channelId, roomId, u.id, ""));
    }

    public void queryInAudioRoom(Call c, QueryInAudioRoomReq req, QueryInAudioRoomRsp rsp) {
        Store.User me = c.need();
        if (me.audio != null) {
            rsp.iInAudeioRoom = 1;
            rsp.lChannelId = me.audio[0];
            rsp.lRoomId = me.audio[1];
            rsp.iETerminal = 2;
        }
    }

    /**
     * May the caller go onto this voice room's mics? Yes (0) with the room's audio session, which
     * every listener of the room shares; 500 with the same session when the caller is on another
     * room's mics (the app logs out there first, tInfo names that room); 507 when the room is full;
     * a blacklisted user is refused. Visitors may listen, so membership is not required.
     */
    public void judgeChannelAudioVx(Call c, JudgeChannelAudioVxReq req, JudgeChannelAudioVxRsp rsp) {
        Store.Channel ch = channel(c, req.lChannelId);
        ChannelRoomInfoVx room = room(ch, req.lRoomId);
        Store.User me = c.need();
        rsp.tInfo = room;
        if (ch.blacklist.contains(me.id)) {
            Call.code(rsp, Store.CHANNEL_USER_BLACKLIST, "you are on this channel's blacklist");
            return;
        }
        boolean here = me.audio != null && me.audio[1] == room.lRoomId;
        if (!here && room.iUserLimit > 0 && audioUsers(c, room).size() >= room.iUserLimit) {
            Call.code(rsp, Store.CHANNEL_USER_MAX, "the voice room is full");
            return;
        }
        rsp.lAudioSessionId = c.store.audioSessions.computeIfAbsent(room.lRoomId, k -> c.store.nextId());
        rsp.iMicSwitchOn = here ? me.micSwitch : 1;
        Store.Channel pre = me.audio == null || here ? null : c.store.channel(me.audio[0]);
        if (pre != null && pre.rooms.containsKey(me.audio[1])) {
            rsp.tInfo = pre.rooms.get(me.audio[1]);
            Call.code(rsp, Store.IN_OTHER_AUDIO, "you are in another voice room");
        }
    }

    public void audioMicSwitch(Call c, AudioMicSwitchReq req, AudioMicSwitchRsp rsp) {
        Store.User me = c.need();
        me.micSwitch = req.iSwitch;
        Store.Channel ch = c.store.channel(req.lChannelId);
        if (ch != null) {
            c.store.pushToChannel(ch, me.id, new AudioMicSwitchNotice(req.lChannelId, req.lRoomId, me.id, req.iSwitch));
        }
    }

    public void audioMicAvailable(Call c, AudioMicAvailableReq req, AudioMicAvailableRsp rsp) {
        Store.User me = c.need();
        me.micAvailable = req.iAvailable;
        Store.Channel ch = c.store.channel(req.lChannelId);
        if (ch != null) {
            c.store.pushToChannel(ch, me.id, new AudioMicAvailableNotice(req.lChannelId, req.lRoomId, me.id, req.iAvailable));
        }
    }

    /** A token naming the caller and the moment, for the voice engine. */
    public void getChannelAudioToken(Call c, GetChannelAudioTokenReq req, GetChannelAudioTokenRsp rsp) {
        Store.User me = c.need();
        rsp.sAudioToken = Long.toString(me.id, 36) + "." + Long.toString(c.store.nextId(), 36);
    }

    // ---- video rooms ----

    private static Store.VideoRoom videoRoom(Call c, long id) {
        Store.VideoRoom room = c.store.videoRooms.get(id);
        if (room == null) {
            throw Call.fail(Store.ROOM_NOT_EXIST);
        }
        return room;
    }

    private static MemberInfo roomMember(Store.VideoRoom room, long uid) {
        for (MemberInfo m : room.info.vMembers) {
            if (m.lDomiId == uid) {
                return m;
            }
        }
        return null;
    }

    /** In the room: joined, or ready for or playing its game. */
    private static boolean inRoom(MemberInfo m) {
        return m.iStatus == IN_ROOM || m.iStatus == READY || m.iStatus == PLAYING;
    }

    /** Game rooms (iRoomType 1) are made by videoGameCreateRoom; their pushes are the game ones. */
    private static boolean gameRoom(Store.VideoRoom room) {
        return room.info.iRoomType == 1;
    }

    /** Counts the members in the room; the room works while anyone is in it (a game keeps its state). */
    private static void countMembers(Store.VideoRoom room) {
        int n = 0;
        for (MemberInfo m : room.info.vMembers) {
            if (inRoom(m)) {
                n++;
            }
        }
        room.info.iMemberCount = n;
        if (n == 0 || room.info.iStatus < GAME_PLAYING) {
            room.info.iStatus = n == 0 ? 0 : 1;
        }
    }

    private static void roomChanged(Call c, Store.VideoRoom room, int type, MemberInfo member) {
        countMembers(room);
        ArrayList<MemberInfo> changed = new ArrayList<>();
        changed.add(member);
        c.store.pushToRoom(room, member.lDomiId, gameRoom(room)
                ? new VideoGameChangeSimpleInfo(type, room.info.lRoomId, changed, room.info)
                : new RoomChangeSimpleInfo(type, room.info.lRoomId, changed, room.info));
    }

    public void createRoom(Call c, DomiCreateRoomReq req, DomiCreateRoomRsp rsp) {
        createRoom(c, req, rsp, 0);
    }

    /** roomType 1 is a video game room; the creator of a video call starts with the camera on, as its preview had it. */
    private void createRoom(Call c, DomiCreateRoomReq req, DomiCreateRoomRsp rsp, int roomType) {
        Store.User me = c.need();
        leaveVideoRooms(c, me.id);
        DomiRoomInfo info = new DomiRoomInfo();
        info.lRoomId = c.store.nextId();
        info.lGameId = req.lGameId;
        info.sRoomName = UserHandlers.isEmpty(req.sRoomName) ? me.info.sNick : req.sRoomName;
        info.lCreatorDomiId = me.id;
        info.iMaxMemberCount = 9;
        info.iType = req.iType;
        info.sGameInfo = req.sGameInfo == null ? "" : req.sGameInfo;
        info.iRoomType = roomType;
        info.vMembers = new ArrayList<>();
        MemberInfo m = c.store.videoMember(me.id, IN_ROOM);
        m.isHomeOwner = 1;
        m.operate = roomType == 1 ? 0 : VIDEO_ON;
        m.sStreamName = req.sStreamName;
        m.sAttach = req.sAttach;
        info.vMembers.add(m);
        Store.VideoRoom room = new Store.VideoRoom(info, c.store.shareLink(0, info.lRoomId));
        c.store.videoRooms.put(info.lRoomId, room);
        if (!UserHandlers.isEmpty(req.sRoomName)) {
            c.store.roomTitles.computeIfAbsent(req.lGameId, k -> new LinkedHashSet<>()).add(req.sRoomName);
        }
        countMembers(room);
        rsp.tRoom = info;
    }

    public void videoGameCreateRoom(Call c, DomiCreateRoomReq req, DomiCreateRoomRsp rsp) {
        createRoom(c, req, rsp, 1);
    }

    public void getDomiRoomInfo(Call c, GetDomiRoomInfoReq req, GetDomiRoomInfoRsp rsp) {
        rsp.tRoom = videoRoom(c, req.lRoomId).info;
    }

    public void videoGameGetDomiRoomInfo(Call c, GetDomiRoomInfoReq req, GetDomiRoomInfoRsp rsp) {
        getDomiRoomInfo(c, req, rsp);
    }

    /** Invites the friends listed to the room; each gets the invite pushed. */
    public void setInvite(Call c, SetInviteReq req, SetInviteRsp rsp) {
        Store.User me = c.need();
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        rsp.vFailedInviteInfos = new ArrayList<>();
        if (req.vAcceptDomiIds == null) {
            return;
        }
        for (Long uid : req.vAcceptDomiIds) {
            Store.User u = c.store.users.get(uid);
            MemberInfo m = roomMember(room, uid);
            if (u == null || (m != null && inRoom(m))) {
                rsp.vFailedInviteInfos.add(new FailedInviteInfo(uid, u == null ? "" : u.info.sNick,
                        u == null ? "no such user" : "already in the room"));
                continue;
            }
            room.invites.put(uid, me.id);
            if (m == null) {
                m = c.store.videoMember(uid, INVITING);
                room.info.vMembers.add(m);
            }
            m.iStatus = INVITING;
            c.store.push(uid, gameRoom(room)
                    ? new com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo(me.id, me.info.sNick, me.info.sAvatar, room.info)
                    : new RoomInviteInfo(me.id, me.info.sNick, me.info.sAvatar, room.info));
        }
    }

    public void videoGameSetInvite(Call c, SetInviteReq req, SetInviteRsp rsp) {
        setInvite(c, req, rsp);
    }

    public void getInviteInfo(Call c, GetDomiInviteInfoReq req, RoomInviteInfo rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        Store.User inviter = c.store.user(req.lInviteId != 0 ? req.lInviteId : room.info.lCreatorDomiId);
        rsp.lDomiId = inviter.id;
        rsp.sNickName = inviter.info.sNick;
        rsp.sAvatar = inviter.info.sAvatar;
        rsp.tDomiRoomInfo = room.info;
    }

    public void videoGameGetInviteInfo(Call c, GetDomiInviteInfoReq req, com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo rsp) {
        RoomInviteInfo info = new RoomInviteInfo();
        getInviteInfo(c, req, info);
        rsp.lDomiId = info.lDomiId;
        rsp.sNickName = info.sNickName;
        rsp.sAvatar = info.sAvatar;
        rsp.tDomiRoomInfo = info.tDomiRoomInfo;
    }

    /** The caller's own voice and network state in the room (MemberInfo.operate), told to the others. */
    public void roomVoiceOp(Call c, RoomVoiceOpReq req, CommonRetCodeRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        MemberInfo m = player(c, room);
        m.operate = req.operate;
        roomChanged(c, room, STATUS_CHANGED, m);
    }

    // ---- video games: ready, start, leave the game, play again ----

    private static MemberInfo player(Call c, Store.VideoRoom room) {
        MemberInfo m = roomMember(room, c.need().id);
        if (m == null || !inRoom(m)) {
            throw Call.fail(Store.ROOM_MEMBER_NOT_EXIST);
        }
        return m;
    }

    /** Sends the room with its game state to everyone in it, the caller too. */
    private static void gameTick(Call c, Store.VideoRoom room) {
        c.store.pushToRoom(room, 0, new VideoGameRoomInfoNotice(++room.gameSeq, room.info, 0, ""));
    }

    private static void startGame(Store.VideoRoom room, int memberStatus) {
        room.players = 0;
        for (MemberInfo m : room.info.vMembers) {
            if (m.iStatus == memberStatus) {
                m.iStatus = PLAYING;
                m.lScore = 0;
                room.players++;
            }
        }
        room.info.iStatus = GAME_PLAYING;
    }

    /** The caller starts the game alone. */
    public void singlePlayGame(Call c, SinglePlayGameReq req, SinglePlayGameRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        MemberInfo me = player(c, room);
        for (MemberInfo m : room.info.vMembers) {
            if (m.iStatus == READY) {
                m.iStatus = IN_ROOM;
            }
        }
        me.iStatus = READY;
        startGame(room, READY);
        gameTick(c, room);
    }

    /** iReadyStatus 1 gets ready, 0 not; when all of two or more are ready the game starts. */
    public void gameReady(Call c, GameReadyReq req, GameReadyRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        MemberInfo me = player(c, room);
        if (me.iStatus == PLAYING) {
            return;
        }
        me.iStatus = req.iReadyStatus == 1 ? READY : IN_ROOM;
        int in = 0;
        int ready = 0;
        for (MemberInfo m : room.info.vMembers) {
            in += inRoom(m) ? 1 : 0;
            ready += m.iStatus == READY ? 1 : 0;
        }
        if (room.info.iStatus != GAME_PLAYING && in >= 2 && ready == in) {
            startGame(room, READY);
        }
        gameTick(c, room);
    }

    /** The caller leaves the game (not the room); the game ends with its last player. */
    public void exitGame(Call c, ExitGameReq req, ExitGameRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        player(c, room).iStatus = IN_ROOM;
        for (MemberInfo m : room.info.vMembers) {
            if (m.iStatus == PLAYING) {
                gameTick(c, room);
                return;
            }
        }
        if (room.info.iStatus == GAME_PLAYING) {
            room.info.iStatus = room.players == 1 ? SINGLE_GAME_END : GAME_END;
            c.store.pushToRoom(room, 0, new VideoGameEndRankNotice(++room.gameSeq, room.info, 0, "", 0, ""));
        } else {
            gameTick(c, room);
        }
    }

    /** Back to the room after a game: everyone in it waits to get ready again. */
    public void playAgain(Call c, PlayAgainReq req, PlayAgainRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        player(c, room);
        for (MemberInfo m : room.info.vMembers) {
            if (inRoom(m)) {
                m.iStatus = IN_ROOM;
            }
        }
        room.info.iStatus = 1;
        gameTick(c, room);
    }

    /** operate 1 takes up the invite of lInviteDomiId, 2 turns it down. */
    public void inviteOp(Call c, InviteOpReq req, CommonRetRoomRsp rsp) {
        Store.User me = c.need();
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        room.invites.remove(me.id);
        if (req.operate == 1) {
            enter(c, me, room, req.sStreamName, req.sAttach);
        } else {
            MemberInfo m = roomMember(room, me.id);
            if (m != null && m.iStatus == INVITING) {
                m.iStatus = REJECTED;
                roomChanged(c, room, STATUS_CHANGED, m);
            }
        }
        rsp.tDomiRoomInfo = room.info;
    }

    public void videoGameInviteOp(Call c, InviteOpReq req, CommonRetRoomRsp rsp) {
        inviteOp(c, req, rsp);
    }

    private static void enter(Call c, Store.User me, Store.VideoRoom room, String stream, String attach) {
        MemberInfo m = roomMember(room, me.id);
        if (m != null && inRoom(m)) {
            m.sStreamName = stream;
            m.sAttach = attach;
            return;
        }
        leaveVideoRooms(c, me.id);
        if (room.info.iMemberCount >= room.info.iMaxMemberCount) {
            throw Call.fail(Store.ROOM_FULL);
        }
        if (m == null) {
            m = c.store.videoMember(me.id, IN_ROOM);
            room.info.vMembers.add(m);
        }
        m.iStatus = IN_ROOM;
        m.sStreamName = stream;
        m.sAttach = attach;
        roomChanged(c, room, USER_JOIN, m);
    }

    public void reconnectRoom(Call c, ReconnectRoomReq req, CommonRetRoomRsp rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        enter(c, c.need(), room, req.sStreamName, req.sAttach);
        rsp.tDomiRoomInfo = room.info;
    }

    public void videoGameReconnectRoom(Call c, ReconnectRoomReq req, CommonRetRoomRsp rsp) {
        reconnectRoom(c, req, rsp);
    }

    public void enterRoomByDiscovery(Call c, ReconnectRoomReq req, CommonRetRoomRsp rsp) {
        reconnectRoom(c, req, rsp);
    }

    public void videoGameEnterRoomByDiscovery(Call c, ReconnectRoomReq req, CommonRetRoomRsp rsp) {
        reconnectRoom(c, req, rsp);
    }

    public void joinRoomFromShareLink(Call c, JoinRoomFromShareLinkReq req, CommonRetRoomRsp rsp) {
        Store.VideoRoom room = videoRoom(c, link(c, req.sShareLink)[1]);
        enter(c, c.need(), room, req.sStreamName, req.sAttach);
        rsp.tDomiRoomInfo = room.info;
    }

    public void videoGameJoinRoomFromShareLink(Call c, JoinRoomFromShareLinkReq req, CommonRetRoomRsp rsp) {
        joinRoomFromShareLink(c, req, rsp);
    }

    public void getDomiRoomInfoByShareLink(Call c, GetDomiRoomInfoByShareLinkReq req, GetDomiRoomInfoByShareLinkRsp rsp) {
        Store.VideoRoom room = videoRoom(c, link(c, req.sShareLink)[1]);
        rsp.tRoom = room.info;
        Store.User owner = c.store.users.get(room.info.lCreatorDomiId);
        if (owner != null) {
            rsp.tRoomInvite = new RoomInviteInfo(owner.id, owner.info.sNick, owner.info.sAvatar, room.info);
        }
    }

    public void videoGameGetDomiRoomInfoByShareLink(Call c, GetDomiRoomInfoByShareLinkReq req, GetDomiRoomInfoByShareLinkRsp rsp) {
        getDomiRoomInfoByShareLink(c, req, rsp);
    }

    public void getRoomShareLink(Call c, GetRoomShareLinkReq req, GetRoomShareLinkRsp rsp) {
        rsp.sShareLink = videoRoom(c, req.lRoomId).shareLink;
    }

    public void exitRoom(Call c, ExitRoomReq req, ExitRoomRsp rsp) {
        Store.User me = c.need();
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        leave(c, room, me.id, EXITED);
        rsp.vMembers = room.info.vMembers;
        for (MemberInfo m : rsp.vMembers) {
            m.iFriendStatus = me.friends.contains(m.lDomiId) ? 1 : 0;
        }
    }

    public void videoGameExitRoom(Call c, ExitRoomReq req, ExitRoomRsp rsp) {
        exitRoom(c, req, rsp);
    }

    public void removeRoomMemberByHomeOwner(Call c, RemoveRoomMemberByHomeOwnerReq req, CommonRetCode rsp) {
        Store.VideoRoom room = videoRoom(c, req.lRoomId);
        if (room.info.lCreatorDomiId != c.need().id) {
            throw Call.fail(Store.USER_ILLEGAL);
        }
        if (roomMember(room, req.lDomiId) == null) {
            throw Call.fail(Store.ROOM_MEMBER_NOT_EXIST);
        }
        c.store.push(req.lDomiId, new RoomRemoveInfo(req.lDomiId, 2, room.info.lRoomId));
        leave(c, room, req.lDomiId, EXITED);
    }

    public void videoGameRemoveRoomMemberByHomeOwner(Call c, RemoveRoomMemberByHomeOwnerReq req, CommonRetCode rsp) {
        removeRoomMemberByHomeOwner(c, req, rsp);
    }

    /** Takes the caller out of any video room they are in and answers 0 for "none now". */
    public void resetRoomMember(Call c, CommonReq req, ResetRoomMemberRsp rsp) {
        leaveVideoRooms(c, c.need().id);
    }

    public void videoGameResetRoomMember(Call c, CommonReq req, ResetRoomMemberRsp rsp) {
        resetRoomMember(c, req, rsp);
    }

    private static void leaveVideoRooms(Call c, long uid) {
        for (Store.VideoRoom room : new ArrayList<>(c.store.videoRooms.values())) {
            MemberInfo m = roomMember(room, uid);
            if (m != null && inRoom(m)) {
                leave(c, room, uid, EXITED);
            }
        }
    }

    /** Takes uid out; the room ends when nobody is left, else passes to the next member. */
    private static void leave(Call c, Store.VideoRoom room, long uid, int status) {
        Iterator<MemberInfo> it = room.info.vMembers.iterator();
        MemberInfo gone = null;
        while (it.hasNext()) {
            MemberInfo m = it.next();
            if (m.lDomiId == uid) {
                gone = m;
                it.remove();
            }
        }
        if (gone == null) {
            return;
        }
        gone.iStatus = status;
        countMembers(room);
        if (room.info.iMemberCount == 0) {
            c.store.videoRooms.remove(room.info.lRoomId);
            return;
        }
        if (room.info.lCreatorDomiId == uid) {
            for (MemberInfo m : room.info.vMembers) {
                if (inRoom(m)) {
                    room.info.lCreatorDomiId = m.lDomiId;
                    m.isHomeOwner = 1;
                    break;
                }
            }
        }
        roomChanged(c, room, USER_EXIT, gone);
    }

    /** Friends to invite: those in the room, and the others. */
    public void getInviteFriendList(Call c, GetInviteFriendListReq req, GetInviteFriendListRsp rsp) {
        Store.User me = c.need();
        Store.VideoRoom room = c.store.videoRooms.get(req.lRoomId);
        rsp.vInRoomFriends = new ArrayList<>();
        rsp.vFriends = new ArrayList<>();
        rsp.vRecentInviteFriends = new ArrayList<>();
        for (Long id : me.friends) {
            Store.User f = c.store.users.get(id);
            MemberInfo m = room == null ? null : roomMember(room, id);
            if (m != null && inRoom(m)) {
                rsp.vInRoomFriends.add(c.store.friendInfo(f, 1));
            } else {
                rsp.vFriends.add(c.store.friendInfo(f, 1));
                if (room != null && room.invites.containsKey(id)) {
                    rsp.vRecentInviteFriends.add(c.store.friendInfo(f, 1));
                }
            }
        }
    }

    public void videoGameGetInviteFriendList(Call c, GetInviteFriendListReq req, GetInviteFriendListRsp rsp) {
        getInviteFriendList(c, req, rsp);
    }

    /** Recommended rooms: the open video rooms, the fullest first, and the users in the car (game 3) and laugh (game 2) rooms. */
    public void getRoomRecommendListV2(Call c, GetRoomRecommendListV2Req req, GetRoomRecommendListV2Rsp rsp) {
        ArrayList<RoomRecommendInfo> all = new ArrayList<>();
        for (Store.VideoRoom room : c.store.videoRooms.values()) {
            RoomRecommendRoomInfo info = new RoomRecommendRoomInfo();
            info.lRoomId = room.info.lRoomId;
            info.sRoomName = room.info.sRoomName;
            info.iRoomStatus = room.info.iStatus;
            info.sGameInfo = room.info.sGameInfo;
            info.lGameId = room.info.lGameId;
            info.vAvatar = new ArrayList<>();
            for (MemberInfo m : room.info.vMembers) {
                if (inRoom(m)) {
                    info.vAvatar.add(m.sAvatar == null ? "" : m.sAvatar);
                }
            }
            boolean game = gameRoom(room);
            if (game && info.lGameId == 3) {
                rsp.iVideoGameCount += info.vAvatar.size();
            } else if (game && info.lGameId == 2) {
                rsp.iDontSmileCount += info.vAvatar.size();
            }
            RoomRecommendInfo r = new RoomRecommendInfo();
            // 1 is a banner (tBannerInfo), 2 a video room and 3 a game room (tRoomInfo).
            r.iRecommendType = game ? 3 : 2;
            r.tRoomInfo = info;
            all.add(r);
        }
        all.sort((a, b) -> b.tRoomInfo.vAvatar.size() - a.tRoomInfo.vAvatar.size());
        rsp.lCount = all.size();
        rsp.vRRInfo = UserHandlers.page(all, req.iPage, req.iPageSize);
    }

    public void getRoomShareLinkV2(Call c, GetRoomShareLinkV2Req req, GetRoomShareLinkV2Rsp rsp) {
        rsp.sShareLink = videoRoom(c, req.lRoomId).shareLink;
    }

    /** Default titles: the room names used so far for each game. */
    public void roomDefaultTitle(Call c, CommonReq req, RoomDefaultTitleRsp rsp) {
        rsp.mGameRoomTitle = new HashMap<>();
        for (Map.Entry<Long, Set<String>> e : c.store.roomTitles.entrySet()) {
            rsp.mGameRoomTitle.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void videoGameRoomDefaultTitle(Call c, CommonReq req, RoomDefaultTitleRsp rsp) {
        roomDefaultTitle(c, req, rsp);
    }

    /** Keeps the caller's best score in the room's game. */
    public void updateScore(Call c, UpdateScoreReq req, UpdateScoreRsp rsp) {
        Store.User me = c.need();
        long game = videoRoom(c, req.lRoomId).info.lGameId;
        me.bestScores.put(game, Math.max(me.bestScores.getOrDefault(game, 0L), req.lScore));
        MemberInfo m = roomMember(videoRoom(c, req.lRoomId), me.id);
        if (m != null) {
            m.lScore = req.lScore;
        }
    }

    public void listGameMaxScore(Call c, ListGameMaxScoreReq req, ListGameMaxScoreRsp rsp) {
        rsp.mUserScore = new HashMap<>();
        if (req.vUid != null) {
            for (Long uid : req.vUid) {
                Store.User u = c.store.users.get(uid);
                if (u != null && u.bestScores.containsKey(req.lGameId)) {
                    rsp.mUserScore.put(uid, u.bestScores.get(req.lGameId));
                }
            }
        }
    }

    public void audioMicSpeak(Call c, AudioMicSpeakReq req, AudioMicSpeakRsp rsp) {
        Store.User me = c.need();
        Store.Channel ch = c.store.channel(req.lChannelId);
        if (ch != null) {
            AudioMicSpeakNotice n = new AudioMicSpeakNotice();
            n.lChannelId = req.lChannelId;
            n.lRoomId = req.lRoomId;
            n.mUidVolume = new HashMap<>();
            n.mUidVolume.put(me.id, req.iVolume);
            c.store.pushToChannel(ch, me.id, n);
        }
    }
}
