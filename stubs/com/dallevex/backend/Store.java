// Stand-in for the app's backend server: the in-memory state (accounts, friends and requests,
// channels with rooms and members, messages and reads, posts, comments, likes and topics, video
// rooms and invites, push tokens, the offered update, config, system notices) and the pushes its
// changes cause.
// Handlers run one at a time under the store's lock.
package com.dallevex.backend;

import com.dallevex.domi.tube.MessageMapper;
import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.FriendInfo;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.MsgReport;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PraiseStats;
import com.duowan.DOMI.SystemInfo;
import com.duowan.DOMI.SystemNotice;
import com.duowan.DOMI.TopicInfo;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.DOMI.UserReport;
import com.duowan.HYMP.PushReportEvent;
import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    // Return codes (com.duowan.DOMI.DOMIRspCode).
    static final int NOT_FOUND = 4;
    static final int PARAMETER_ERR = 5;
    static final int USER_ILLEGAL = 13;
    static final int SYSTEM_ERR = 98;
    static final int USER_NOT_EXIST = 200;
    static final int ALREADY_FRIEND = 301;
    static final int IN_BLACK = 302;
    static final int NOT_FRIEND = 303;
    static final int APPLY_EXPIRE = 305;
    static final int CHANNEL_NOT_EXIST = 501;
    static final int CHANNEL_ILLEGAL_USER = 502;
    static final int SHARELINK_ERR = 503;
    static final int IN_OTHER_AUDIO = 500;
    static final int CHANNEL_USER_MAX = 507;
    static final int CHANNELROOM_NOT_EXIST = 510;
    static final int CHANNEL_USER_BLACKLIST = 511;
    static final int TOPIC_REPEAT = 800;
    static final int TOPIC_NOT_EXIST = 801;
    static final int POST_DELETED = 805;
    static final int COMMENT_DELETED = 807;
    static final int ROOM_NOT_EXIST = 1001;
    static final int ROOM_MEMBER_NOT_EXIST = 1003;
    static final int ROOM_FULL = 1008;

    /** The bucket that picUploadAuth names; uploads may come with it as their first path segment. */
    static final String UPLOAD_BUCKET = "domi";

    // Channel user types (EUserType) and room kinds (EAudioType).
    static final int USER = 0;
    static final int OWNER = 1;
    static final int ADMIN = 2;
    static final int VISITOR = 101;
    static final int TEXT_ROOM = 0;
    static final int AUDIO_ROOM = 1;
    static final int DYNAMIC_ROOM = 3;

    static final class User {
        final long id;
        final long udbId;
        final AccountInfo info;
        final Set<Long> friends = new LinkedHashSet<>();
        final Set<Long> black = new LinkedHashSet<>();
        /** Where the user is on a voice mic: channel, room, audio session; null when not. */
        long[] audio;
        int micSwitch = 1;
        int micAvailable = 1;
        /** Game cards by game id, and best scores by game id. */
        final Map<Long, UserGameInfo> games = new LinkedHashMap<>();
        final Map<Long, Long> bestScores = new HashMap<>();

        User(long id, long udbId, AccountInfo info) {
            this.id = id;
            this.udbId = udbId;
            this.info = info;
        }
    }

    static final class FriendRequest {
        final long index;
        final long from;
        final long to;
        final long createdAt;
        /** EFriendApply: 1 applying, 2 agreed, 3 refused, 4 expired. */
        int status = 1;
        boolean read;

        FriendRequest(long index, long from, long to, long createdAt) {
            this.index = index;
            this.from = from;
            this.to = to;
            this.createdAt = createdAt;
        }
    }

    static final class Member {
        final long uid;
        int type;
        final int joinTime;
        int accept = 1;
        final Map<Long, Integer> roomAccept = new HashMap<>();

        Member(long uid, int type, int joinTime) {
            this.uid = uid;
            this.type = type;
            this.joinTime = joinTime;
        }
    }

    static final class Channel {
        final ChannelInfoVx info;
        final Map<Long, ChannelRoomInfoVx> rooms = new LinkedHashMap<>();
        final Map<Long, Member> members = new LinkedHashMap<>();
        final Set<Long> blacklist = new LinkedHashSet<>();

        Channel(ChannelInfoVx info) {
            this.info = info;
        }

        ChannelRoomInfoVx room(int audioType) {
            for (ChannelRoomInfoVx room : rooms.values()) {
                if (room.iAudioType == audioType) {
                    return room;
                }
            }
            return null;
        }
    }

    static final class Post {
        final PostInfo info;
        final Map<Long, Integer> praises = new LinkedHashMap<>();
        /** Liker -> the id of the like, which the poster has read when it is not above its "likes" mark. */
        final Map<Long, Long> praiseIds = new HashMap<>();
        final List<CommentInfo> comments = new ArrayList<>();
        final Set<Long> readBy = new LinkedHashSet<>();

        Post(PostInfo info) {
            this.info = info;
        }
    }

    static final class VideoRoom {
        final DomiRoomInfo info;
        final String shareLink;
        /** Invitee -> inviter, for invites not answered yet. */
        final Map<Long, Long> invites = new LinkedHashMap<>();
        /** Game rooms: the sequence of the last game notice, and how many started the game. */
        long gameSeq;
        int players;

        VideoRoom(DomiRoomInfo info, String shareLink) {
            this.info = info;
            this.shareLink = shareLink;
        }
    }

    private final BackendServer mServer;
    private long mNextId = 10000;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> usersByPhone = new HashMap<>();
    final List<FriendRequest> friendRequests = new ArrayList<>();
    final Map<Long, Channel> channels = new LinkedHashMap<>();
    /** Group messages by room id, oldest first. */
    final Map<Long, List<MsgInfo>> groupMsgs = new HashMap<>();
    /** Private messages, oldest first. */
    final List<MsgInfo> privateMsgs = new ArrayList<>();
    /**
     * "uid:roomId" or "uid:p:otherUid" -> highest message id read; "uid:mentions", "uid:likes",
     * "uid:comments", "uid:notices" -> the id up to which the user has seen that list.
     */
    final Map<String, Long> reads = new HashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, TopicInfo> topics = new LinkedHashMap<>();
    final Map<Long, VideoRoom> videoRooms = new LinkedHashMap<>();
    /** Share link -> {channel id, room id} or {0, video room id}. */
    final Map<String, long[]> shareLinks = new HashMap<>();
    /** The audio session of each voice room, given out by judgeChannelAudioVx. */
    final Map<Long, Long> audioSessions = new HashMap<>();
    /** Video room names used so far, by game id: the default titles offered. */
    final Map<Long, Set<String>> roomTitles = new HashMap<>();
    /** The update getAppUpdateInfo offers (see offerUpdate); null: "no update". */
    GetAppUpdateInfoRsp update;
    /** The patch getDynamicConfigHotFixUpdateInfo offers (see offerHotfix); null: "no patch". */
    GetDynamicConfigHotFixUpdateInfoRsp hotfix;
    /** Push tokens bound by addPushTokenBinding: token -> UDB uid; and the push reports received. */
    final Map<String, Long> pushTokens = new LinkedHashMap<>();
    final List<PushReportEvent> pushReports = new ArrayList<>();
    /** The games the server offers (getGameInfo, getGameInviteInfo): the video games of EVideoGameId. */
    final Map<Long, String> gameCatalog = new LinkedHashMap<>();
    /** Reports received (userTextReport and the others): UserReport or MsgReport. */
    final List<JceStruct> reports = new ArrayList<>();
    /** Values of getBackendConfig, set by whoever runs the server. */
    final Map<String, String> config = new LinkedHashMap<>();
    /** The system notices sent (sendSystemNotice), oldest first. */
    final List<SystemInfo> systemNotices = new ArrayList<>();

    Store(BackendServer server) {
        mServer = server;
        gameCatalog.put(1L, "Car Drive");
        gameCatalog.put(2L, "Don't Smile");
        gameCatalog.put(3L, "Car Drive 2");
    }

    /** Sets a value that getBackendConfig answers for its key. */
    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** From now on getAppUpdateInfo offers build version (major.minor.build) from url, whose file has that MD5. */
    public synchronized void offerUpdate(String version, String url, String md5) {
        update = new GetAppUpdateInfoRsp();
        update.iIsUpdate = 1;
        update.sNewVersion = version;
        update.vDownloadUrl = new ArrayList<>();
        update.vDownloadUrl.add(url);
        update.sFileMd5 = md5 == null ? "" : md5;
        update.iRuleId = (int) nextId();
        update.sTitle = "New version";
        update.sContent = "Version " + version + " is ready to install.";
        update.sMd5 = Long.toString(update.iRuleId, 36);
    }

    /** Serves apk from this server and offers it as build version; gives back its url. */
    public String offerUpdate(String version, byte[] apk) {
        String path = "/upgrade/" + version + ".apk";
        mServer.putFile(path, apk);
        String url = baseUrl() + path.substring(1);
        offerUpdate(version, url, BackendServer.md5(apk).toLowerCase());
        return url;
    }

    /** Serves patch from this server and offers it to every build as a hotfix; gives back its rule id. */
    public synchronized int offerHotfix(byte[] patch) {
        String md5 = BackendServer.md5(patch).toLowerCase();
        String path = "/hotfix/" + md5 + ".patch";
        mServer.putFile(path, patch);
        hotfix = new GetDynamicConfigHotFixUpdateInfoRsp();
        hotfix.iIsUpdate = 1;
        hotfix.sAppUrl = baseUrl() + path.substring(1);
        hotfix.sFileMd5 = md5;
        hotfix.iRuleId = (int) nextId();
        return hotfix.iRuleId;
    }

    /**
     * Sends a system notice, as the operator's console does: kept for queryDefaultSystemInfo and
     * pushed to the users named (none named: to every user).
     */
    public synchronized SystemInfo sendSystemNotice(String title, String content, long... domiIds) {
        SystemInfo info = new SystemInfo();
        info.lId = nextId();
        info.sTitle = title;
        info.sContent = content;
        info.lSendTime = System.currentTimeMillis();
        info.iSend = 1;
        info.vUid = new ArrayList<>();
        for (long id : domiIds) {
            info.vUid.add(id);
        }
        systemNotices.add(info);
        for (Long uid : new ArrayList<>(info.vUid.isEmpty() ? users.keySet() : info.vUid)) {
            push(uid, new SystemNotice(uid, title, content, info.lSendTime));
        }
        return info;
    }

    /** How many of the reports received name the user as the one reported. */
    public synchronized int reportsAgainst(long domiId) {
        int count = 0;
        for (JceStruct r : reports) {
            long flagee = r instanceof UserReport ? ((UserReport) r).lFlageeId
                    : r instanceof MsgReport ? ((MsgReport) r).lFlageeId : 0;
            if (flagee == domiId) {
                count++;
            }
        }
        return count;
    }

    synchronized long nextId() {
        return ++mNextId;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    String baseUrl() {
        return "http://" + mServer.getHost() + "/";
    }

    String uploadHost() {
        return mServer.getUploadHost();
    }

    // ---- lookups ----

    User userByUdb(long udbId) {
        for (User u : users.values()) {
            if (u.udbId == udbId) {
                return u;
            }
        }
        return null;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw Call.fail(USER_NOT_EXIST);
        }
        return u;
    }

    Channel channel(long id) {
        return channels.get(id);
    }

    Member member(Channel c, long uid) {
        return c == null ? null : c.members.get(uid);
    }

    int userType(Channel c, long uid) {
        Member m = member(c, uid);
        return m == null ? VISITOR : m.type;
    }

    boolean online(User u) {
        return mServer.longLink().isOnline(u.udbId);
    }

    /** The device the user is online from (its guid), "" when offline. */
    String onlineGuid(User u) {
        return mServer.longLink().guidOf(u.udbId);
    }

    String shareLink(long a, long b) {
        String link = baseUrl() + "s/" + Long.toString(nextId(), 36);
        shareLinks.put(link, new long[]{a, b});
        return link;
    }

    // ---- structs made from the state ----

    AccountInfo account(User u) {
        u.info.iOnline = online(u) ? 1 : 0;
        return u.info;
    }

    FriendInfo friendInfo(User u, int status) {
        FriendInfo f = new FriendInfo();
        f.lDomiId = u.id;
        f.sNick = u.info.sNick;
        f.sAvatar = u.info.sAvatar;
        f.iGender = u.info.iGender;
        f.sIntro = u.info.sIntro;
        f.iStatus = status;
        f.iOnline = online(u) ? 1 : 0;
        return f;
    }

    ChannelUserBasicInfoVx channelUser(Channel c, Member m) {
        User u = users.get(m.uid);
        ChannelUserBasicInfoVx info = new ChannelUserBasicInfoVx();
        info.lChannelId = c.info.lChannelId;
        info.lUserId = m.uid;
        info.iUserType = m.type;
        info.iJoinTime = m.joinTime;
        if (u != null) {
            info.iOnline = online(u) ? 1 : 0;
            info.sNick = u.info.sNick;
            info.sAvatar = u.info.sAvatar;
            info.lBirth = u.info.lBirth;
            info.sBirth = u.info.sBirth;
            info.iGender = u.info.iGender;
            info.sIntro = u.info.sIntro;
            if (u.audio != null && u.audio[0] == c.info.lChannelId) {
                info.lRoomId = u.audio[1];
            }
        }
        return info;
    }

    MemberInfo videoMember(long uid, int status) {
        User u = users.get(uid);
        MemberInfo m = new MemberInfo();
        m.lDomiId = uid;
        m.iStatus = status;
        if (u != null) {
            m.sNick = u.info.sNick;
            m.sAvatar = u.info.sAvatar;
            m.lUdbUserId = u.udbId;
            m.iUserGender = u.info.iGender;
        }
        return m;
    }

    PostInfo post(Post p, long viewer) {
        PostInfo info = p.info;
        User poster = users.get(info.lPosterId);
        info.tAccountInfo = poster == null ? null : account(poster);
        Channel c = channel(info.lChannelId);
        if (c != null) {
            info.sChannelName = c.info.sName;
            info.sChannelAvatar = c.info.sAvatar;
            info.iPosterUserType = userType(c, info.lPosterId);
        }
        info.vTopicName = new ArrayList<>();
        if (info.vTopicId != null) {
            for (Long id : info.vTopicId) {
                TopicInfo t = topics.get(id);
                if (t != null) {
                    info.vTopicName.add(t.sTopicName);
                }
            }
        }
        PraiseStats stats = new PraiseStats();
        stats.mPraiseCounter = new HashMap<>();
        for (Integer type : p.praises.values()) {
            stats.mPraiseCounter.put(type, stats.mPraiseCounter.getOrDefault(type, 0L) + 1);
        }
        stats.lPraiseTotal = p.praises.size();
        Integer mine = p.praises.get(viewer);
        stats.iPraiseType = mine == null ? 0 : mine;
        info.tPraiseStats = stats;
        info.iTotalLikeCount = p.praises.size();
        int comments = 0;
        for (CommentInfo comment : p.comments) {
            if (comment.iCommentStatus == 0) {
                comments++;
            }
        }
        info.iTotalCommentCount = comments;
        return info;
    }

    CommentInfo comment(CommentInfo comment) {
        User u = users.get(comment.lFromUid);
        comment.tAccountInfo = u == null ? null : account(u);
        comment.iCreatorUserType = userType(channel(comment.lChannelId), comment.lFromUid);
        return comment;
    }

    // ---- pushes ----

    /** Pushes the notice (uri as com.dallevex.domi.tube decodes it) to one user's links. */
    void push(long uid, JceStruct notice) {
        User u = users.get(uid);
        int uri = MessageMapper.classToCommand(notice.getClass());
        if (u != null && uri > 0) {
            BackendServer.fillDefaults(notice);
            mServer.longLink().pushToUser(u.udbId, uri, notice);
        }
    }

    /** Pushes the notice to the channel's members but one (0: to all). */
    void pushToChannel(Channel c, long except, JceStruct notice) {
        for (Long uid : new ArrayList<>(c.members.keySet())) {
            if (uid != except) {
                push(uid, notice);
            }
        }
    }

    void pushToRoom(VideoRoom room, long except, JceStruct notice) {
        for (MemberInfo m : room.info.vMembers) {
            if (m.lDomiId != except) {
                push(m.lDomiId, notice);
            }
        }
    }
}
