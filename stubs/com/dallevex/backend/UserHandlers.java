// Stand-in for the app's backend server: accounts and profiles, friends, friend requests and the
// blacklist, search, the game catalog, the app-wide calls of domi_ui (recommendations, message
// page, upload credentials, config), deleting an account, and the upgrade, push and media-auth servers. Each
// public method answers the WUP function of its name.
package com.dallevex.backend;

import com.dallevex.mint.common.huyasdk.verify.GetMediaAuthInfoReq;
import com.dallevex.mint.common.huyasdk.verify.GetMediaAuthInfoRsp;
import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoReq;
import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.duowan.DOMI.UserReportReq;
import com.duowan.DOMI.MsgReportReq;
import com.duowan.taf.jce.JceStruct;
import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.AutoAddFriendRsp;
import com.duowan.DOMI.BackendConfigReq;
import com.duowan.DOMI.BackendConfigRsp;
import com.duowan.DOMI.BatchGetAccountInfoReq;
import com.duowan.DOMI.BatchGetAccountInfoRsp;
import com.duowan.DOMI.BatchGetUserGameInfoReq;
import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRecommend;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelSearchInfo;
import com.duowan.DOMI.CleanChannelAudioReq;
import com.duowan.DOMI.CleanChannelAudioRsp;
import com.duowan.DOMI.CommonReq;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.DelChannelVxReq;
import com.duowan.DOMI.DelChannelVxRsp;
import com.duowan.DOMI.DelFriNotice;
import com.duowan.DOMI.DelUserGameInfoReq;
import com.duowan.DOMI.DelUserGameInfoRsp;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.FriListChangedNotice;
import com.duowan.DOMI.FriRequestAgreeNotice;
import com.duowan.DOMI.FriRequestApplyNotice;
import com.duowan.DOMI.FriRequestRefuseNotice;
import com.duowan.DOMI.FriendApplyReq;
import com.duowan.DOMI.FriendOpReq;
import com.duowan.DOMI.FriendRequester;
import com.duowan.DOMI.GameInfo;
import com.duowan.DOMI.GameInviteInfo;
import com.duowan.DOMI.GetFirendRequestListReq;
import com.duowan.DOMI.GetFirendRequestListRsp;
import com.duowan.DOMI.GetFriendListReq;
import com.duowan.DOMI.GetFriendListRsp;
import com.duowan.DOMI.GetGameInfoReq;
import com.duowan.DOMI.GetGameInfoRsp;
import com.duowan.DOMI.GetGameInviteInfoReq;
import com.duowan.DOMI.GetGameInviteInfoRsp;
import com.duowan.DOMI.GetHeartBeatReq;
import com.duowan.DOMI.GetHeartBeatRsp;
import com.duowan.DOMI.GetHomePageReq;
import com.duowan.DOMI.GetHomePageRsp;
import com.duowan.DOMI.GetMessagePageV2Req;
import com.duowan.DOMI.GetMessagePageV2Rsp;
import com.duowan.DOMI.GetMyMsgIDVxReq;
import com.duowan.DOMI.GetMyMsgIDVxRsp;
import com.duowan.DOMI.GetOnlineSteReq;
import com.duowan.DOMI.GetOnlineSteRsp;
import com.duowan.DOMI.GetRecommendChannelChatReq;
import com.duowan.DOMI.GetRecommendChannelChatRsp;
import com.duowan.DOMI.GetRecommendReq;
import com.duowan.DOMI.GetRecommendRsp;
import com.duowan.DOMI.GetUnreadFriApplyCntReq;
import com.duowan.DOMI.GetUnreadFriApplyCntRsp;
import com.duowan.DOMI.GetUserChannelListVxReq;
import com.duowan.DOMI.GetUserChannelListVxRsp;
import com.duowan.DOMI.HeartBeatSte;
import com.duowan.DOMI.IsAccountRegisteredReq;
import com.duowan.DOMI.MobilePhoneLoginReq;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.PicUploadAuthReq;
import com.duowan.DOMI.PicUploadAuthRsp;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.QueryRecommendPlayerReq;
import com.duowan.DOMI.QueryRecommendPlayerRsp;
import com.duowan.DOMI.RecommendChannelChat;
import com.duowan.DOMI.RecommendPlayerInfo;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.ResetRoomMemberRsp;
import com.duowan.DOMI.SearchAccountChannelReq;
import com.duowan.DOMI.SearchAccountChannelRsp;
import com.duowan.DOMI.SearchUserReq;
import com.duowan.DOMI.SearchUserRsp;
import com.duowan.DOMI.SetAccountInfoReq;
import com.duowan.DOMI.SetAccountLogoutReq;
import com.duowan.DOMI.SetAccountLogoutRsp;
import com.duowan.DOMI.SetFriApplyMessReadReq;
import com.duowan.DOMI.SetFriApplyMessReadRsp;
import com.duowan.DOMI.SetUserGameInfoReq;
import com.duowan.DOMI.SetUserGameInfoRsp;
import com.duowan.DOMI.ThirdPartyLoginReq;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.DOMI.UserId;
import com.duowan.DOMI.UserSearchInfo;
import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.duowan.HYMP.PushToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserHandlers {

    // ---- accounts ----

    public void registerOrLogin(Call c, RegisterOrLoginReq req, AccountInfoRsp rsp) {
        login(c, req.tUserId, req.tAccount, rsp);
    }

    public void thirdPartyLogin(Call c, ThirdPartyLoginReq req, AccountInfoRsp rsp) {
        login(c, req.tUserId, req.tAccount, rsp);
    }

    public void mobilePhoneLogin(Call c, MobilePhoneLoginReq req, AccountInfoRsp rsp) {
        login(c, req.tUserId, null, rsp);
    }

    /** Returns the account of the UDB uid (or phone), made on the first login. */
    private static void login(Call c, UserId id, AccountInfo sent, AccountInfoRsp rsp) {
        Store s = c.store;
        if (id == null || (id.lUDBId == 0 && isEmpty(id.sRegAccount))) {
            throw Call.fail(Store.PARAMETER_ERR);
        }
        Store.User u = id.lUDBId != 0 ? s.userByUdb(id.lUDBId) : null;
        if (u == null && !isEmpty(id.sRegAccount) && s.usersByPhone.containsKey(id.sRegAccount)) {
            u = s.users.get(s.usersByPhone.get(id.sRegAccount));
        }
        if (u == null) {
            long domiId = s.nextId();
            AccountInfo info = new AccountInfo();
            if (sent != null) {
                merge(info, sent);
                info.iLoginType = sent.iLoginType;
            }
            if (isEmpty(info.sNick)) {
                info.sNick = "Domi" + domiId;
            }
            info.lDomiId = domiId;
            info.lUDBId = id.lUDBId != 0 ? id.lUDBId : domiId;
            info.iERegOrigin = id.iERegOrigin;
            info.lRegAt = Store.now();
            info.sMobile = id.sRegAccount == null ? "" : id.sRegAccount;
            u = new Store.User(domiId, info.lUDBId, info);
            s.users.put(domiId, u);
            if (!isEmpty(id.sRegAccount)) {
                s.usersByPhone.put(id.sRegAccount, domiId);
            }
            rsp.iNewUser = 1;
        }
        rsp.tAccount = s.account(u);
    }

    public void isAccountRegistered(Call c, IsAccountRegisteredReq req, AccountInfoRsp rsp) {
        Store.User u = c.store.userByUdb(req.lUDBId);
        if (u == null) {
            Call.code(rsp, Store.USER_NOT_EXIST, "not registered");
        } else {
            rsp.tAccount = c.store.account(u);
        }
    }

    public void queryAccountInfo(Call c, QueryAccountReq req, AccountInfoRsp rsp) {
        long target = req.lTargetId != 0 ? req.lTargetId : c.need().id;
        rsp.tAccount = c.store.account(c.store.user(target));
    }

    public void setAccountInfo(Call c, SetAccountInfoReq req, AccountInfoRsp rsp) {
        Store.User me = c.need();
        if (req.tAccount != null) {
            merge(me.info, req.tAccount);
        }
        rsp.tAccount = c.store.account(me);
    }

    /** Takes the profile fields that the request sets. */
    private static void merge(AccountInfo to, AccountInfo from) {
        if (!isEmpty(from.sNick)) {
            to.sNick = from.sNick;
        }
        if (!isEmpty(from.sAvatar)) {
            to.sAvatar = from.sAvatar;
        }
        if (from.sIntro != null) {
            to.sIntro = from.sIntro;
        }
        if (from.iGender != 0) {
            to.iGender = from.iGender;
        }
        if (from.lBirth != 0) {
            to.lBirth = from.lBirth;
        }
        if (!isEmpty(from.sBirth)) {
            to.sBirth = from.sBirth;
        }
        if (!isEmpty(from.sAddress)) {
            to.sAddress = from.sAddress;
        }
        if (!isEmpty(from.sHomePageBg)) {
            to.sHomePageBg = from.sHomePageBg;
        }
        if (!isEmpty(from.sLang)) {
            to.sLang = from.sLang;
        }
    }

    public void batchGetAccountInfo(Call c, BatchGetAccountInfoReq req, BatchGetAccountInfoRsp rsp) {
        rsp.vAccounts = new ArrayList<>();
        if (req.vDomiIdList != null) {
            for (Long id : req.vDomiIdList) {
                Store.User u = c.store.users.get(id);
                if (u != null) {
                    rsp.vAccounts.add(c.store.account(u));
                }
            }
        }
    }

    public void searchUser(Call c, SearchUserReq req, SearchUserRsp rsp) {
        Store.User u = c.store.users.get(req.lDomiId);
        if (u == null) {
            Call.code(rsp, Store.USER_NOT_EXIST, "user not found");
            return;
        }
        rsp.tAccountInfo = c.store.account(u);
        rsp.iIsFriend = c.me != null && c.me.friends.contains(u.id) ? 1 : 0;
    }

    public void getHomePage(Call c, GetHomePageReq req, GetHomePageRsp rsp) {
        Store.User u = c.store.user(req.lDomiId);
        rsp.tAccountInfo = c.store.account(u);
        rsp.iIsFriend = c.me != null && c.me.friends.contains(u.id) ? 1 : 0;
        rsp.vPostInfo = new ArrayList<>();
        for (Store.Post p : c.store.posts.values()) {
            if (p.info.lPosterId == u.id && p.info.iPostStatus == 0) {
                rsp.iTotal++;
                rsp.vPostInfo.add(0, c.store.post(p, c.myId()));
            }
        }
        rsp.vUserGameInfo = new ArrayList<>(u.games.values());
        if (req.iSize > 0 && rsp.vPostInfo.size() > req.iSize) {
            rsp.vPostInfo = new ArrayList<>(rsp.vPostInfo.subList(0, req.iSize));
        }
    }

    public void getOnlineSte(Call c, GetOnlineSteReq req, GetOnlineSteRsp rsp) {
        Store.User u = c.store.users.get(req.lDomiID);
        rsp.vSte = new ArrayList<>();
        if (u != null && c.store.online(u)) {
            HeartBeatSte ste = new HeartBeatSte();
            ste.lDomiID = u.id;
            ste.iLoginType = u.info.iLoginType;
            ste.sGuid = c.store.onlineGuid(u);
            rsp.vSte.add(ste);
        }
    }

    /** Players to play with: the other accounts, those online first, then the newest. */
    public void queryRecommendPlayer(Call c, QueryRecommendPlayerReq req, QueryRecommendPlayerRsp rsp) {
        rsp.vPlayer = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.id == c.myId()) {
                continue;
            }
            RecommendPlayerInfo p = new RecommendPlayerInfo();
            p.lUid = u.id;
            p.sNick = u.info.sNick;
            p.sAvatar = u.info.sAvatar;
            p.iGender = u.info.iGender;
            p.iOnline = c.store.online(u) ? 1 : 0;
            rsp.vPlayer.add(p);
        }
        rsp.vPlayer.sort((a, b) -> a.iOnline != b.iOnline ? b.iOnline - a.iOnline : Long.compare(b.lUid, a.lUid));
        rsp.vPlayer = page(rsp.vPlayer, req.iPage, req.iPageSize);
        rsp.sVersion = req.sVersion;
    }

    // ---- game cards ----

    /** Keeps the caller's game cards; in a video room the members see them change. */
    public void setUserGameInfo(Call c, SetUserGameInfoReq req, SetUserGameInfoRsp rsp) {
        Store.User me = c.need();
        if (req.vUserGameInfo == null) {
            return;
        }
        Store.VideoRoom room = c.store.videoRooms.get(req.lRoomId);
        for (UserGameInfo game : req.vUserGameInfo) {
            game.lDomiId = me.id;
            me.games.put(game.lGameId, game);
            if (room != null) {
                c.store.pushToRoom(room, me.id, game);
            }
        }
    }

    /** The game catalog (one game when lGameId is set), for the game cards. */
    public void getGameInfo(Call c, GetGameInfoReq req, GetGameInfoRsp rsp) {
        rsp.vGameInfo = new ArrayList<>();
        for (Map.Entry<Long, String> g : c.store.gameCatalog.entrySet()) {
            if (req.lGameId == 0 || req.lGameId == g.getKey()) {
                GameInfo info = new GameInfo();
                info.lGameId = g.getKey();
                info.sGameName = g.getValue();
                info.lOrder = g.getKey();
                rsp.vGameInfo.add(info);
            }
        }
    }

    /** The game catalog, as the games a video room can be opened for. */
    public void getGameInviteInfo(Call c, GetGameInviteInfoReq req, GetGameInviteInfoRsp rsp) {
        rsp.vGameInfo = new ArrayList<>();
        for (Map.Entry<Long, String> g : c.store.gameCatalog.entrySet()) {
            if (req.lGameId == 0 || req.lGameId == g.getKey()) {
                GameInviteInfo info = new GameInviteInfo();
                info.lGameId = g.getKey();
                info.sGameName = g.getValue();
                info.lOrder = g.getKey();
                rsp.vGameInfo.add(info);
            }
        }
    }

    public void delUserGameInfo(Call c, DelUserGameInfoReq req, DelUserGameInfoRsp rsp) {
        c.need().games.remove(req.lGameId);
    }

    public void batchGetUserGameInfo(Call c, BatchGetUserGameInfoReq req, BatchGetUserGameInfoRsp rsp) {
        rsp.mUserGameInfo = new HashMap<>();
        if (req.vDomiId != null) {
            for (Long id : req.vDomiId) {
                Store.User u = c.store.users.get(id);
                if (u == null) {
                    continue;
                }
                ArrayList<UserGameInfo> games = new ArrayList<>();
                for (UserGameInfo game : u.games.values()) {
                    if (req.lGameId == 0 || game.lGameId == req.lGameId) {
                        games.add(game);
                    }
                }
                rsp.mUserGameInfo.put(id, games);
            }
        }
    }

    // ---- friends ----

    public void getFriendList(Call c, GetFriendListReq req, GetFriendListRsp rsp) {
        Store.User me = c.need();
        rsp.vFriends = new ArrayList<>();
        rsp.vBlack = new ArrayList<>();
        for (Long id : me.friends) {
            rsp.vFriends.add(c.store.friendInfo(c.store.users.get(id), 1));
        }
        for (Long id : me.black) {
            rsp.vBlack.add(c.store.friendInfo(c.store.users.get(id), 2));
        }
    }

    /** eOer 1: apply to lTargetId; 2: agree to lRequestId's request; 3: refuse it. */
    public void friendApplyOp(Call c, FriendApplyReq req, CommonRetCodeRsp rsp) {
        Store s = c.store;
        Store.User me = c.need();
        if (req.eOer == 1) {
            Store.User target = s.user(req.lTargetId);
            if (me.friends.contains(target.id)) {
                Call.code(rsp, Store.ALREADY_FRIEND, "already friends");
                return;
            }
            if (target.black.contains(me.id)) {
                Call.code(rsp, Store.IN_BLACK, "blacklisted");
                return;
            }
            Store.FriendRequest r = new Store.FriendRequest(s.nextId(), me.id, target.id, System.currentTimeMillis() / 1000);
            s.friendRequests.add(r);
            FriRequestApplyNotice n = new FriRequestApplyNotice();
            n.sMsgId = Long.toString(r.index);
            n.lRequester = me.id;
            n.sNick = me.info.sNick;
            n.sAvatar = me.info.sAvatar;
            n.iGender = me.info.iGender;
            n.sIntro = me.info.sIntro;
            n.lCreateAt = r.createdAt;
            n.lIndex = r.index;
            s.push(target.id, n);
            return;
        }
        Store.User applicant = s.user(req.lRequestId);
        Store.FriendRequest r = null;
        for (Store.FriendRequest each : s.friendRequests) {
            if (each.from == applicant.id && each.to == me.id && each.status == 1
                    && (req.lIndex == 0 || req.lIndex == each.index)) {
                r = each;
            }
        }
        if (r == null) {
            Call.code(rsp, Store.APPLY_EXPIRE, "request expired");
            return;
        }
        r.read = true;
        if (req.eOer == 2) {
            r.status = 2;
            befriend(s, me, applicant);
            FriRequestAgreeNotice n = new FriRequestAgreeNotice();
            n.sMsgId = Long.toString(r.index);
            n.lAssentor = me.id;
            n.sNick = me.info.sNick;
            n.sAvatar = me.info.sAvatar;
            n.iGender = me.info.iGender;
            n.sIntro = me.info.sIntro;
            n.lCreateAt = System.currentTimeMillis() / 1000;
            s.push(applicant.id, n);
        } else if (req.eOer == 3) {
            r.status = 3;
            FriRequestRefuseNotice n = new FriRequestRefuseNotice();
            n.sMsgId = Long.toString(r.index);
            n.lRejecter = me.id;
            n.sNick = me.info.sNick;
            n.sAvatar = me.info.sAvatar;
            n.iGender = me.info.iGender;
            n.sIntro = me.info.sIntro;
            n.lCreateAt = System.currentTimeMillis() / 1000;
            s.push(applicant.id, n);
        } else {
            throw Call.fail(Store.PARAMETER_ERR);
        }
    }

    private static void befriend(Store s, Store.User a, Store.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.black.remove(b.id);
        s.push(b.id, new FriListChangedNotice(b.id));
        s.push(a.id, new FriListChangedNotice(a.id));
    }

    public void autoAddFriend(Call c, AutoAddFriendReq req, AutoAddFriendRsp rsp) {
        Store.User me = c.need();
        Store.User target = c.store.user(req.lToUid);
        if (target.black.contains(me.id)) {
            Call.code(rsp, Store.IN_BLACK, "blacklisted");
            return;
        }
        befriend(c.store, me, target);
    }

    /** eOer 1: delete the friend lTargetId; 2: blacklist; 3: take off the blacklist. */
    public void friendOp(Call c, FriendOpReq req, CommonRetCodeRsp rsp) {
        Store s = c.store;
        Store.User me = c.need();
        Store.User target = s.user(req.lTargetId);
        switch (req.eOer) {
            case 1:
                if (!me.friends.remove(target.id)) {
                    Call.code(rsp, Store.NOT_FRIEND, "not friends");
                    return;
                }
                target.friends.remove(me.id);
                DelFriNotice n = new DelFriNotice();
                n.lActiveSideId = me.id;
                n.lReceiverId = target.id;
                s.push(target.id, n);
                break;
            case 2:
                me.black.add(target.id);
                if (me.friends.remove(target.id)) {
                    target.friends.remove(me.id);
                    s.push(target.id, new FriListChangedNotice(target.id));
                }
                // The caller's own lists (friends and blacklist) changed too.
                s.push(me.id, new FriListChangedNotice(me.id));
                break;
            case 3:
                me.black.remove(target.id);
                break;
            default:
                throw Call.fail(Store.PARAMETER_ERR);
        }
    }

    /** The requests made to the caller, newest first. */
    public void getFriendApplyHistory(Call c, GetFirendRequestListReq req, GetFirendRequestListRsp rsp) {
        Store.User me = c.need();
        rsp.vRequesters = new ArrayList<>();
        for (Store.FriendRequest r : c.store.friendRequests) {
            Store.User from = c.store.users.get(r.from);
            if (r.to != me.id || from == null) {
                continue;
            }
            FriendRequester f = new FriendRequester();
            f.lDomiId = from.id;
            f.sNick = from.info.sNick;
            f.sAvatar = from.info.sAvatar;
            f.iGender = from.info.iGender;
            f.sIntro = from.info.sIntro;
            f.lIndex = r.index;
            f.iEApplyStatus = r.status;
            f.lCreateAt = r.createdAt;
            f.iIsRead = r.read ? 1 : 0;
            rsp.vRequesters.add(0, f);
        }
    }

    public void setFriApplyMessRead(Call c, SetFriApplyMessReadReq req, SetFriApplyMessReadRsp rsp) {
        Store.User me = c.need();
        for (Store.FriendRequest r : c.store.friendRequests) {
            if (r.to == me.id && (req.lIndex == 0 || r.index <= req.lIndex)) {
                r.read = true;
            }
        }
    }

    public void getUnreadFriendApplyCount(Call c, GetUnreadFriApplyCntReq req, GetUnreadFriApplyCntRsp rsp) {
        Store.User me = c.need();
        for (Store.FriendRequest r : c.store.friendRequests) {
            if (r.to == me.id && !r.read && r.status == 1) {
                rsp.iCount++;
            }
        }
    }

    // ---- search ----

    public void searchAccountChannel(Call c, SearchAccountChannelReq req, SearchAccountChannelRsp rsp) {
        String q = req.sSearchContent == null ? "" : req.sSearchContent.trim().toLowerCase();
        rsp.vUserSearchInfo = new ArrayList<>();
        rsp.vChannelSearchInfo = new ArrayList<>();
        if (q.isEmpty()) {
            return;
        }
        for (Store.User u : c.store.users.values()) {
            if (Long.toString(u.id).equals(q) || (u.info.sNick != null && u.info.sNick.toLowerCase().contains(q))) {
                UserSearchInfo info = new UserSearchInfo();
                info.lDomiId = u.id;
                info.lUDBId = u.udbId;
                info.sNick = u.info.sNick;
                info.sAvatar = u.info.sAvatar;
                info.iGender = u.info.iGender;
                info.sIntro = u.info.sIntro;
                info.iOnline = c.store.online(u) ? 1 : 0;
                info.lBirth = u.info.lBirth;
                info.iIsFriend = c.me != null && c.me.friends.contains(u.id) ? 1 : 0;
                rsp.vUserSearchInfo.add(info);
            }
        }
        for (Store.Channel ch : c.store.channels.values()) {
            ChannelInfoVx ci = ch.info;
            if (Long.toString(ci.lChannelId).equals(q) || (ci.sName != null && ci.sName.toLowerCase().contains(q))) {
                ChannelSearchInfo info = new ChannelSearchInfo();
                info.lChannelId = ci.lChannelId;
                info.sName = ci.sName;
                info.sAvatar = ci.sAvatar;
                info.iUserLimit = ci.iUserLimit;
                info.iUserNumber = ci.iUserNumber;
                info.iJoinChannel = ch.members.containsKey(c.myId()) ? 1 : 0;
                rsp.vChannelSearchInfo.add(info);
            }
        }
    }

    // ---- domi_ui ----

    /**
     * Upload credentials: the object store is this server, endpoint "localhost:port" (a host name
     * that is no OSS domain, so the object store's SDK puts to http://localhost:port/key with its
     * own Host header; an IP endpoint would need ClientConfiguration's ipWithHeader, which the app
     * doesn't set); objects go under the caller's folder. The app loads them back from
     * https://bucket.localhost:port/key (see BackendServer.listenUploads).
     */
    public void picUploadAuth(Call c, PicUploadAuthReq req, PicUploadAuthRsp rsp) {
        Store.User me = c.need();
        rsp.sUploadUrl = c.store.uploadHost();
        rsp.sOssBucketName = Store.UPLOAD_BUCKET;
        rsp.sOssObjectKey = "pic/" + req.iPicType + "/" + me.id + "/";
        rsp.sOssTmpKeyId = "local-" + me.id;
        rsp.sOssTmpKeySecret = "local-" + me.udbId;
        rsp.sOssToken = Long.toString(c.store.nextId(), 36);
        rsp.iExpiredTime = 3600;
        rsp.sExprire = "3600";
        rsp.sCallBackUrl = c.store.baseUrl();
    }

    // ---- reports (kept in Store.reports) ----

    public void userTextReport(Call c, UserReportReq req, CommonRetCodeRsp rsp) {
        report(c, req.tUserReport);
    }

    public void userImgReport(Call c, UserReportReq req, CommonRetCodeRsp rsp) {
        report(c, req.tUserReport);
    }

    public void userAudioReport(Call c, UserReportReq req, CommonRetCodeRsp rsp) {
        report(c, req.tUserReport);
    }

    public void msgTextReport(Call c, MsgReportReq req, CommonRetCodeRsp rsp) {
        report(c, req.tMsgReport);
    }

    public void msgImgReport(Call c, MsgReportReq req, CommonRetCodeRsp rsp) {
        report(c, req.tMsgReport);
    }

    private static void report(Call c, JceStruct report) {
        c.need();
        if (report == null) {
            throw Call.fail(Store.PARAMETER_ERR);
        }
        c.store.reports.add(report);
    }

    /** The values of the keys asked for that have been set on the store. */
    public void getBackendConfig(Call c, BackendConfigReq req, BackendConfigRsp rsp) {
        rsp.mBackConfig = new HashMap<>();
        if (req.vKeys != null) {
            for (String key : req.vKeys) {
                if (c.store.config.containsKey(key)) {
                    rsp.mBackConfig.put(key, c.store.config.get(key));
                }
            }
        }
    }

    /** 0 (keep the app's own interval) unless "heartbeat" is configured. */
    public void getHeartBeatInterval(Call c, GetHeartBeatReq req, GetHeartBeatRsp rsp) {
        String value = c.store.config.get("heartbeat");
        rsp.iHeartBeat = value == null ? 0 : Integer.parseInt(value);
    }

    /** Recommended channels: the existing ones, the most members first. */
    public void getRecommendHome(Call c, GetRecommendReq req, GetRecommendRsp rsp) {
        rsp.vRecChannel = new ArrayList<>();
        for (Store.Channel ch : newestFirst(c.store)) {
            ChannelRecommend r = new ChannelRecommend();
            r.lId = ch.info.lChannelId;
            r.lChannelId = ch.info.lChannelId;
            r.lRoomId = ch.info.lRoomId;
            r.sChannelName = ch.info.sName;
            r.sRecReason = ch.info.sBulletin;
            r.iUserNum = ch.members.size();
            r.sCover = ch.info.sAvatar;
            r.sChannelImg = ch.info.sAvatar;
            r.iJoin = ch.members.containsKey(c.myId()) ? 1 : 0;
            rsp.vRecChannel.add(r);
        }
    }

    /** Recommended channel chats: the existing channels with their latest text messages. */
    public void getRecommendChannelChat(Call c, GetRecommendChannelChatReq req, GetRecommendChannelChatRsp rsp) {
        rsp.vRecommendChannelChat = new ArrayList<>();
        for (Store.Channel ch : newestFirst(c.store)) {
            RecommendChannelChat r = new RecommendChannelChat();
            r.tChannelInfoVx = ch.info;
            r.sRecReason = ch.info.sBulletin;
            r.vMsgInfo = new ArrayList<>();
            r.vAccountInfo = new ArrayList<>();
            r.mChannelRoomInfoVx = new HashMap<>();
            for (ChannelRoomInfoVx room : ch.rooms.values()) {
                r.mChannelRoomInfoVx.put(room.lRoomId, room);
            }
            ChannelRoomInfoVx text = ch.room(Store.TEXT_ROOM);
            List<MsgInfo> msgs = text == null ? null : c.store.groupMsgs.get(text.lRoomId);
            if (msgs != null) {
                for (MsgInfo m : msgs.subList(Math.max(0, msgs.size() - 3), msgs.size())) {
                    r.vMsgInfo.add(m);
                    Store.User u = c.store.users.get(m.lMsgFromUid);
                    if (u != null && !r.vAccountInfo.contains(u.info)) {
                        r.vAccountInfo.add(c.store.account(u));
                    }
                }
            }
            for (Store.Post p : c.store.posts.values()) {
                if (p.info.lChannelId == ch.info.lChannelId && p.info.iPostStatus == 0) {
                    r.iTotalPostCount++;
                }
            }
            rsp.vRecommendChannelChat.add(r);
        }
    }

    /** Channels to recommend: the newest first. */
    private static ArrayList<Store.Channel> newestFirst(Store s) {
        ArrayList<Store.Channel> list = new ArrayList<>(s.channels.values());
        Collections.sort(list, (a, b) -> Long.compare(b.info.lChannelId, a.info.lChannelId));
        return list;
    }

    /** The message page: the caller's channels and the latest private and channel messages. */
    public void getMessagePageV2(Call c, GetMessagePageV2Req req, GetMessagePageV2Rsp rsp) {
        GetUserChannelListVxReq channelsReq = new GetUserChannelListVxReq();
        GetUserChannelListVxRsp channels = new GetUserChannelListVxRsp();
        new ChannelHandlers().getUserChannelListVx(c, channelsReq, channels);
        rsp.vInfo = channels.vInfo;
        rsp.vUCSInfo = channels.vUCSInfo;
        GetMyMsgIDVxRsp ids = new GetMyMsgIDVxRsp();
        new ChatHandlers().getMyMsgIDVx(c, new GetMyMsgIDVxReq(), ids);
        rsp.vMyPrivateMsgIDVx = ids.vMyPrivateMsgIDVx;
        rsp.vMyChannelMsgIDVx = ids.vMyChannelMsgIDVx;
        rsp.vMyChannelPostIDVx = ids.vMyChannelPostIDVx;
    }

    /**
     * Deletes the caller's account: it leaves its voice and video rooms and its channels (those it
     * created are deleted), its friends, friend requests, posts, comments, likes, messages and
     * reads go, and the next sign-in of its phone or UDB uid makes a new account.
     */
    public void setAccountLogout(Call c, SetAccountLogoutReq req, SetAccountLogoutRsp rsp) {
        Store s = c.store;
        Store.User me = c.need();
        ChannelHandlers channels = new ChannelHandlers();
        channels.cleanChannelAudio(c, new CleanChannelAudioReq(), new CleanChannelAudioRsp());
        channels.resetRoomMember(c, new CommonReq(), new ResetRoomMemberRsp());
        for (Store.Channel ch : new ArrayList<>(s.channels.values())) {
            if (ch.info.lCreatorUId == me.id) {
                channels.delChannelVx(c, new DelChannelVxReq(req.tUserId, ch.info.lChannelId), new DelChannelVxRsp());
            } else if (ch.members.containsKey(me.id)) {
                channels.exitChannelVx(c, new ExitChannelVxReq(req.tUserId, ch.info.lChannelId), new ExitChannelVxRsp());
            }
        }
        for (Long id : me.friends) {
            Store.User friend = s.users.get(id);
            if (friend != null && friend.friends.remove(me.id)) {
                s.push(friend.id, new FriListChangedNotice(friend.id));
            }
        }
        for (Store.User u : s.users.values()) {
            u.black.remove(me.id);
        }
        s.friendRequests.removeIf(r -> r.from == me.id || r.to == me.id);
        s.posts.values().removeIf(p -> p.info.lPosterId == me.id);
        for (Store.Post p : s.posts.values()) {
            p.praises.remove(me.id);
            p.praiseIds.remove(me.id);
            p.readBy.remove(me.id);
            p.comments.removeIf(comment -> comment.lFromUid == me.id);
        }
        s.privateMsgs.removeIf(m -> m.lMsgFromUid == me.id || m.lMsgToUid == me.id);
        for (List<MsgInfo> msgs : s.groupMsgs.values()) {
            msgs.removeIf(m -> m.lMsgFromUid == me.id);
        }
        s.reads.keySet().removeIf(key -> key.startsWith(me.id + ":") || key.endsWith(":p:" + me.id));
        for (Store.VideoRoom room : s.videoRooms.values()) {
            room.invites.remove(me.id);
        }
        s.users.remove(me.id);
        s.usersByPhone.values().remove(me.id);
    }

    /** A token for the media SDK, naming the caller. */
    public void getMediaAuthInfo(Call c, GetMediaAuthInfoReq req, GetMediaAuthInfoRsp rsp) {
        rsp.sToken = Long.toString(c.udbId, 36) + "." + Long.toString(c.store.nextId(), 36);
    }

    // ---- upgrade and push servers ----

    /** The update a tester offered with Store.offerUpdate, else "no update". */
    public void getAppUpdateInfo(Call c, GetAppUpdateInfoReq req, GetAppUpdateInfoRsp rsp) {
        GetAppUpdateInfoRsp u = c.store.update;
        if (u != null) {
            rsp.iIsUpdate = u.iIsUpdate;
            rsp.sNewVersion = u.sNewVersion;
            rsp.iBuildNo = u.iBuildNo;
            rsp.vDownloadUrl = new ArrayList<>(u.vDownloadUrl);
            rsp.sFileMd5 = u.sFileMd5;
            rsp.iRuleId = u.iRuleId;
            rsp.sTitle = u.sTitle;
            rsp.sContent = u.sContent;
            rsp.sMd5 = u.sMd5;
        }
    }

    /** The patch a tester offered with Store.offerHotfix, else "no patch". */
    public void getDynamicConfigHotFixUpdateInfo(Call c, GetDynamicConfigHotFixUpdateInfoReq req,
                                                 GetDynamicConfigHotFixUpdateInfoRsp rsp) {
        GetDynamicConfigHotFixUpdateInfoRsp h = c.store.hotfix;
        if (h != null) {
            rsp.iIsUpdate = h.iIsUpdate;
            rsp.sAppUrl = h.sAppUrl;
            rsp.sFileMd5 = h.sFileMd5;
            rsp.iRuleId = h.iRuleId;
        }
    }

    public void addPushTokenBinding(Call c, AddPushTokenBindingReq req, AddPushTokenBindingRsp rsp) {
        for (PushToken t : req.vToken == null ? new ArrayList<PushToken>() : req.vToken) {
            c.store.pushTokens.put(t.sToken, req.tId == null ? 0 : req.tId.lUid);
        }
        rsp.sMessage = "ok";
    }

    public void delPushTokenBinding(Call c, DelPushTokenBindingReq req, DelPushTokenBindingRsp rsp) {
        for (PushToken t : req.vToken == null ? new ArrayList<PushToken>() : req.vToken) {
            c.store.pushTokens.remove(t.sToken);
        }
        rsp.sMessage = "ok";
    }

    public void addPushReportEvent(Call c, AddPushReportEventReq req, AddPushReportEventRsp rsp) {
        if (req.vReport != null) {
            c.store.pushReports.addAll(req.vReport);
        }
        rsp.sMessage = "ok";
    }

    // ---- helpers ----

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Page iPage (from 0 or 1, both read as the first) of size iPageSize; all when no size. */
    static <T> ArrayList<T> page(ArrayList<T> list, int page, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, page - (page > 0 ? 1 : 0)) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }
}
