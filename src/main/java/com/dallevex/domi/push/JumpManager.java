/*
 * Turns deep-link URIs with the app's custom scheme and host into action Bundles, turns such
 * Bundles into screen launches, and holds static launchers for most screens in the app.
 * parseJumpUri reads the last path segment and query parameters, asks JumpFilter for a matching
 * Bundle, and records the "rso" and "invcode" report fields. jumpToTarget stamps a source code
 * into a Bundle and routes it through JumpTransferActivity. handleJumpAction switches on the
 * Bundle's "extra_action" string and calls the goto methods. The generate methods build URIs in
 * the same formats parseJumpUri reads. Share-link and invite flows first make a network request
 * through ChannelInterface and open a screen only when the response passes their checks.
 */
package com.dallevex.domi.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.EVideoGameMemberStatus;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkReq;
import com.duowan.DOMI.GetChannelRoomInfoByShareLinkRsp;
import com.duowan.DOMI.GetDomiInviteInfoReq;
import com.duowan.DOMI.MemberInfo;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;
import com.dallevex.commonlib.utils.EnvironmentUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.browser.DimiBrowserActivity;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelNoticeSettingFragment;
import com.dallevex.domi.module.channel.ui.ChannelRoomCreateFragment;
import com.dallevex.domi.module.channel.ui.ChannelRoomSettingFragment;
import com.dallevex.domi.module.channel.ui.ChannelSettingFragment;
import com.dallevex.domi.module.channel.ui.ChannelUsersActivity;
import com.dallevex.domi.module.channel.ui.ChooseChannelUserFragment;
import com.dallevex.domi.module.channel.ui.RoomActivity;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.chat.ImgPreviewActivity;
import com.dallevex.domi.module.chat.PrivateChatActivity;
import com.dallevex.domi.module.chat.VideoCallRecordFragment;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.editor.TopicEditorFragment;
import com.dallevex.domi.module.editor.TopicListFragment;
import com.dallevex.domi.module.home.AccountInfoSettingFragment;
import com.dallevex.domi.module.home.MainActivity;
import com.dallevex.domi.module.home.MyChannelsFragment;
import com.dallevex.domi.module.home.friends.ui.BlackListFragment;
import com.dallevex.domi.module.home.friends.ui.FriendListFragment2;
import com.dallevex.domi.module.home.friends.ui.FriendRequestListFragment;
import com.dallevex.domi.module.login.ui.LoginActivity;
import com.dallevex.domi.module.login.ui.QuickBindPhoneFragment;
import com.dallevex.domi.module.login.ui.QuickLoginActivity;
import com.dallevex.domi.module.login.ui.SmsSendFragment;
import com.dallevex.domi.module.login.ui.SmsVerifyFragment;
import com.dallevex.domi.module.msglist.AtMessageActivity;
import com.dallevex.domi.module.msglist.CommentMessageListFragment;
import com.dallevex.domi.module.msglist.LikeMessageListFragment;
import com.dallevex.domi.module.report.ReportFragment;
import com.dallevex.domi.module.search.ui.SearchActivity;
import com.dallevex.domi.module.setting.ui.AboutActivityWithFlutter;
import com.dallevex.domi.module.setting.ui.AboutFragment;
import com.dallevex.domi.module.setting.ui.FeedbackFragment;
import com.dallevex.domi.module.setting.ui.SettingFragment;
import com.dallevex.domi.module.setting.ui.SysNoticeSettingFragment;
import com.dallevex.domi.module.sysmsg.SystemMessageFragment;
import com.dallevex.domi.module.usercenter.GameCardEditFragment;
import com.dallevex.domi.module.usercenter.UserProfileFragment;
import com.dallevex.domi.module.video.entity.VideoInviteInfo;
import com.dallevex.domi.module.video.ui.BeInvitedActivity;
import com.dallevex.domi.module.videocall.manager.VideoCallManager;
import com.dallevex.domi.module.videocall.ui.VideoCallActivity;
import com.dallevex.domi.module.videocall.ui.VideoCallEndActivity;
import com.dallevex.domi.module.videogame.manager.VideoGameManager;
import com.dallevex.domi.module.videogame.ui.VideoGameActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 外部统一跳转管理类
 */
public class JumpManager {

    /**
     * 解析跳转uri
     */
    public static Bundle parseJumpUri(Uri uri) {
        // The whole parse is inside one try, so an exception from Uri access, from JumpFilter or
        // from the friend module is printed and null is returned. A caller cannot tell a failing
        // URI from an unrecognized one.
        try {
            if (uri == null) {
                return null;
            }

            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Scheme and host must both match exactly, using case-sensitive equals. For example,
            // an https share link returns null here, before the report fields below are recorded.
            if (!"yotok".equals(scheme) || !"yotok.dallevex.com".equals(host)) {
                return null;
            }

            // b stays null when the path matches none of the branches. The rso and invcode fields
            // are still recorded in that case, and null is returned.
            Bundle b = null;
            // Only the final path segment is compared, case-sensitively, and query parameters are
            // not part of it. For ".../groupim?channelId=1&roomid=2" it is "groupim".
            String path = uri.getLastPathSegment();
            if ("groupim".equals(path)) {
                //聊天频道房间消息推送
                String roomId = parseUriParameter(uri, "roomid");
                String channelId = parseUriParameter(uri, "channelId");
                // 0 is passed as the fallback for a missing or non-numeric id. handleJumpAction
                // later ignores a room bundle whose channel id is not positive, and it opens the
                // channel main page when the room id is 0.
                b = JumpFilter.getRoomBundle(StringUtils.toLong(roomId, 0), StringUtils.toLong(channelId, 0));
            } else if ("friendApply".equals(path)) {
                //好友申请消息
                b = JumpFilter.getFriendApplyBundle();
            } else if ("privateim".equals(path)) {
                //单聊消息推送
                long fromUid = StringUtils.toLong(parseUriParameter(uri, "fromuid"), 0);
                long toUid = StringUtils.toLong(parseUriParameter(uri, "touid"), 0);
                long loginId = UserManager.getInstance().getLoginDomiId();
                // With no logged-in id (0 or below), b stays null and no chat bundle is produced.
                if (loginId > 0) {
                    fromUid = fromUid == loginId ? toUid : fromUid;
                    b = JumpFilter.getPrivChatBundle(fromUid);
                }
            } else if ("postdetail".equals(path)) {
                //帖子推送
                String postId = parseUriParameter(uri, "postid");
                String roomId = parseUriParameter(uri, "roomid");
                long postIdLong = StringUtils.toLong(postId, 0);
                long roomIdLong = StringUtils.toLong(roomId, 0);
                String channelId = parseUriParameter(uri, "channelid");
                b = JumpFilter.getPostDetailBundle(StringUtils.toLong(channelId, 0), roomIdLong, postIdLong);
            } else if ("msgAt".equals(path)) {
                //@消息
                b = JumpFilter.getAtMsgBundle();
            } else if ("videoInvite".equals(path)) {
                //视频房间邀请消息
                String roomId = parseUriParameter(uri, "roomId");
                long roomIdLong = StringUtils.toLong(roomId, 0);

                String inviteId = parseUriParameter(uri, "inviteId");
                long inviteIdLong = StringUtils.toLong(inviteId, 0);

                String checkValid = parseUriParameter(uri, "checkValid");
                int checkValidInt = StringUtils.toInt(checkValid, 0);

                b = JumpFilter.getVideoRoomInviteMsgBundle(roomIdLong, inviteIdLong, checkValidInt);
            } else if ("videoGameInvite".equals(path)) {
                //游戏房间邀请消息
                String roomId = parseUriParameter(uri, "roomId");
                long roomIdLong = StringUtils.toLong(roomId, 0);

                String inviteId = parseUriParameter(uri, "inviteId");
                long inviteIdLong = StringUtils.toLong(inviteId, 0);

                String checkValid = parseUriParameter(uri, "checkValid");
                int checkValidInt = StringUtils.toInt(checkValid, 0);

                b = JumpFilter.getVideoGameInviteMsgBundle(roomIdLong, inviteIdLong, checkValidInt);
            } else if ("videoroom".equals(path)) {
                //视频房间链接分享的推送
                String shareCode = parseUriParameter(uri, "invcode");
                String uid = parseUriParameter(uri, "inviteId");

                //自动发送好友申请
                long inviteId = StringUtils.toLong(uid, 0);
                // A friend request to the inviter is triggered during parsing itself, before the
                // bundle is returned or dispatched. A missing inviteId is passed on as 0.
                FriendsModule module = ArkValue.getModule(FriendsModule.class);
                module.autoAddFriend(inviteId);
                b = JumpFilter.getVideoCallMsgBundle(shareCode, inviteId);
            } else if ("videoGame".equals(path)) {
                //游戏房间链接分享的推送
                String shareCode = parseUriParameter(uri, "invcode");
                String uid = parseUriParameter(uri, "inviteId");

                //自动发送好友申请
                long inviteId = StringUtils.toLong(uid, 0);
                FriendsModule module = ArkValue.getModule(FriendsModule.class);
                module.autoAddFriend(inviteId);
                b = JumpFilter.getVideoGameBundle(shareCode, inviteId);
            } else if ("systemNotice".equals(path)) {
                //系统通知消息
                b = JumpFilter.getSysMsgBundle();
            }

            //记录推送上报字段
            DataReporter.setRso(uri.getQueryParameter("rso"));
            DataReporter.setInvcode(uri.getQueryParameter("invcode"));

            return b;
        } catch (Exception e) {
            // The error is only printed; control falls through to the final return null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The output round-trips through parseJumpUri. For example, generateRoomUri(5, 9) gives
     * ".../groupim?channelId=5&roomid=9", which parses back to channel 5, room 9. Keep the
     * parameter casing in step with the parser.
     */
    public static String generateRoomUri(long channelId, long roomId) {
        return "yotok://yotok.dallevex.com/groupim?channelId=" + channelId + "&roomid=" + roomId;
    }

    /**
     * All keys are lowercase here, matching the postdetail branch of parseJumpUri.
     */
    public static String generatePostDetailUri(long channelId, long roomId, long postId) {
        return "yotok://yotok.dallevex.com/postdetail?channelid=" + channelId + "&roomid=" + roomId + "&postid=" + postId;
    }

    /**
     * Either side may be the current user; parseJumpUri picks the party that is not the logged-in
     * user as the chat target.
     */
    public static String generatePrivChatUri(long fromId, long toId) {
        return "yotok://yotok.dallevex.com/privateim?fromuid=" + fromId + "&touid=" + toId;
    }

    /**
     * checkValid travels through the URI into the bundle. A positive value makes
     * gotoVideoRoomBeInvited check VideoCallManager.checkValidInviteInfo before any network call.
     */
    public static String generateVideoRoomInviteUri(long roomId, long inviteId, int checkValid) {
        return "yotok://yotok.dallevex.com/videoInvite?roomId=" + roomId + "&inviteId=" + inviteId + "&checkValid=" + checkValid;
    }

    /**
     * This differs from generateVideoRoomInviteUri only in the "videoGameInvite" path, which
     * selects the game-room invite branch when parsed.
     */
    public static String generateVideoGameInviteUri(long roomId, long inviteId, int checkValid) {
        return "yotok://yotok.dallevex.com/videoGameInvite?roomId=" + roomId + "&inviteId=" + inviteId + "&checkValid=" + checkValid;
    }

    /**
     * The share code is a path segment after "video/", and the inviter id is the only query
     * parameter.
     */
    public static String generateVideoCallUri(String shareCode, long inviteCode) {
        return "yotok://yotok.dallevex.com/video/" + shareCode + "?inviteId=" + inviteCode;
    }

    /**
     * The host is chosen by EnvironmentUtils.isTest(), test or production. handleJumpAction
     * rebuilds this link from a parsed share code and inviter id before handing it to
     * VideoCallManager.
     */
    public static String generateVideoCallShrareLink(String shareCode, long inviteCode) {
        if (EnvironmentUtils.isTest()) {
            return "https://test-s.yotok.chat/video/" + shareCode + "?inviteId=" + inviteCode;
        } else {
            return "https://s.yotok.chat/video/" + shareCode + "?inviteId=" + inviteCode;
        }
    }

    /**
     * This is the same as generateVideoCallShrareLink but with a "videogame" path segment.
     * handleJumpAction passes the result to VideoGameManager.
     */
    public static String generateVideoGameShrareLink(String shareCode, long inviteCode) {
        if (EnvironmentUtils.isTest()) {
            return "https://test-s.yotok.chat/videogame/" + shareCode + "?inviteId=" + inviteCode;
        } else {
            return "https://s.yotok.chat/videogame/" + shareCode + "?inviteId=" + inviteCode;
        }
    }

    /**
     * Parameterless URIs: the matching parse branches build their bundles without reading any
     * query values.
     */
    public static String generateFriendUri() {
        return "yotok://yotok.dallevex.com/friendApply";
    }

    public static String generateAtMsgUri() {
        return "yotok://yotok.dallevex.com/msgAt";
    }

    public static String generateSystemNoticeUri() {
        return "yotok://yotok.dallevex.com/systemNotice";
    }

    /**
     * 解析uri参数信息，解析失败时返回空串
     */
    public static String parseUriParameter(Uri uri, String key) {
        // The value starts as "" so that both an absent key and any exception give an empty string
        // rather than null, and callers can pass the result straight to the StringUtils parsers.
        // Uri.getQueryParameter returns the percent-decoded value.
        String value = "";
        try {
            String raw = uri.getQueryParameter(key);
            if (raw != null) {
                value = raw;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 处理跳转
     */
    public static void handleJumpAction(Context context, Bundle b) {
        // A null bundle, which parseJumpUri returns for unknown or failing URIs, is ignored, so
        // the parse result can be passed in unchecked.
        if (b == null) {
            return;
        }
        // The action string picks the branch. A missing or unknown action matches none of them,
        // and nothing is opened.
        String action = b.getString("extra_action");
        if ("KEY_ACTION_OPEN_ROOM".equals(action)) {
            long roomId = b.getLong("KEY_ROOM_ID");
            long channelId = b.getLong("KEY_CHANNEL_ID");
            // Bundle.getInt returns 0 when the key is absent. Any value other than the three
            // JumpFilter constants leaves fromNew at -1 below.
            int from = b.getInt("EXTRA_FROM");

            // A room bundle without a positive channel id opens nothing.
            if (channelId <= 0) {
                return;
            }

            // A negative room id is clamped to 0. Any room id of 0 then selects the channel main
            // page: channel 5 with room 0 calls gotoChannelMain(5), and channel 5 with room 9
            // calls gotoTargetRoom(5, 9).
            if (roomId < 0) {
                roomId = 0;
            }

            // Translates JumpFilter's source codes into RoomConstant entry codes, because the room
            // and channel screens take their own constants.
            int fromNew = -1;
            switch (from) {
                case JumpFilter.FROM_PUSH_NOTIFY:
                    fromNew = RoomConstant.FROM_NOTIFICATION;
                    break;
                case JumpFilter.FROM_OUT_LINK:
                    fromNew = RoomConstant.FROM_OUT_INVITE_LINK;
                    break;
                case JumpFilter.FROM_ENTER_DIALOG:
                    fromNew = RoomConstant.FROM_ENTER_DIALOG;
                    break;
            }

            if (roomId <= 0) {
                gotoChannelMain(context, channelId, fromNew);
            } else {
                gotoTargetRoom(context, channelId, roomId, fromNew);
            }
        } else if ("KEY_ACTION_FRI_APPLY".equals(action)) {
            gotoFriendRequestList(context);
        } else if ("KEY_ACTION_PRIV_CHAT".equals(action)) {
            // There is no check on the uid; an absent key yields 0 from getLong, and that value is
            // passed to the chat screen as is.
            long targetUid = b.getLong("KEY_TARGET_UID");
            gotoPrivateChat(context, targetUid);
        } else if ("KEY_ACTION_POST_DETAIL".equals(action)) {
            long roomId = b.getLong("KEY_ROOM_ID");
            long channelId = b.getLong("KEY_CHANNEL_ID");
            long postId = b.getLong("KEY_POST_ID");
            int from = b.getInt("EXTRA_FROM");
            // The same three sources map to TopicDetailFragment.From codes instead of RoomConstant
            // ones. No id is validated, and the five-argument gotoTopicDetail fills topicId with
            // -1.
            int fromNew = -1;
            switch (from) {
                case JumpFilter.FROM_PUSH_NOTIFY:
                    fromNew = TopicDetailFragment.From.FROM_PUSH;
                    break;
                case JumpFilter.FROM_OUT_LINK:
                    fromNew = TopicDetailFragment.From.FROM_OUT;
                    break;
                case JumpFilter.FROM_ENTER_DIALOG:
                    fromNew = TopicDetailFragment.From.FROM_ENTER_DIALOG;
                    break;
            }
            gotoTopicDetail(context, channelId, roomId, postId, fromNew);
        } else if ("KEY_ACTION_MSG_AT".equals(action)) {
            gotoAtMeMessage(context);
        } else if ("KEY_ACTION_MSG_LIKE".equals(action)) {
            gotoLikeMeMessage(context);
        } else if ("KEY_ACTION_MSG_VIDEO_INVITE".equals(action)) {
            long roomId = b.getLong("KEY_ROOM_ID");
            long inviteId = b.getLong("KEY_INVITE_ID");
            // An absent KEY_CHECK_VALID reads as 0, which skips the local validity check in
            // gotoVideoRoomBeInvited.
            int checkValid = b.getInt("KEY_CHECK_VALID");
            gotoVideoRoomBeInvited(context, roomId, inviteId, checkValid);
        } else if ("KEY_ACTION_MSG_VIDEO_GAME_INVITE".equals(action)) {
            long roomId = b.getLong("KEY_ROOM_ID");
            long inviteId = b.getLong("KEY_INVITE_ID");
            int checkValid = b.getInt("KEY_CHECK_VALID");
            gotoVideoGameBeInvited(context, roomId, inviteId, checkValid);
        } else if ("KEY_ACTION_MSG_VIDEO_CALL".equals(action)) {
            String shareCode = b.getString("KEY_INVITE_CODE");
            long inviteId = b.getLong("KEY_INVITE_ID");
            // A video-call bundle does not open a screen directly. The share code and inviter id
            // are rebuilt into the environment's https share link, which VideoCallManager joins
            // with from value 2.
            String videoInviteLink = JumpManager.generateVideoCallShrareLink(shareCode, inviteId);
            gotoVideoCallByShareLink(context, videoInviteLink, 2);
        } else if ("KEY_ACTION_VIDEO_GAME".equals(action)) {
            String shareCode = b.getString("KEY_INVITE_CODE");
            long inviteId = b.getLong("KEY_INVITE_ID");
            // The game counterpart rebuilds a "videogame" share link and joins through
            // VideoGameManager, also with from value 2.
            String videoInviteLink = JumpManager.generateVideoGameShrareLink(shareCode, inviteId);
            gotoVideoGameByShareLink(context, videoInviteLink, 2);
        } else if ("KEY_ACTION_SYS_NOTICE".equals(action)) {
            gotoSystemNotice(context);
        }
    }

    /**
     * 跳转到目标页
     *
     * @param b    每个activity/fragment自定义的key-value数据
     * @param from 功能来源
     */
    public static void jumpToTarget(Context context, Bundle b, int from) {
        // A null bundle is ignored. Otherwise the caller's own bundle is modified: the source code
        // is stored under "EXTRA_FROM", the key handleJumpAction reads to pick entry codes.
        if (b == null) {
            return;
        }

        if (b != null) {
            b.putInt("EXTRA_FROM", from);
        }

        // Every jump goes through JumpTransferActivity, with the bundle carried under
        // "extra_datas".
        Intent intent = new Intent(context, JumpTransferActivity.class);
        if (b != null) {
            intent.putExtra("extra_datas", b);
        }
        // Starting an activity from a non-Activity context (application, service or receiver)
        // requires FLAG_ACTIVITY_NEW_TASK. Most launchers below repeat this check.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a RoomEntity carrying only the two ids; every other field keeps its default.
     */
    public static void gotoTargetRoom(Context context, long channelId, long roomId, int enterFrom) {
        RoomEntity room = new RoomEntity();
        room.channelId = channelId;
        room.roomId = roomId;
        gotoTargetRoom(context, room, enterFrom);
    }

    /**
     * The room entity and the entry source travel as intent extras; the same non-Activity NEW_TASK
     * rule applies.
     */
    public static void gotoTargetRoom(Context context, RoomEntity roomInfo, int enterFrom) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("KEY_ROOM_INFO", roomInfo);
        intent.putExtra("KEY_ENTER_FROM", enterFrom);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Flag handling and extras are left entirely to ChannelActivity.start.
     */
    public static void gotoChannelMain(Context context, long channelId, int enterFrom) {
        ChannelActivity.start(context, channelId, enterFrom);
    }

    /**
     * FragContainerActivity hosts the named fragment class with the given arguments. The key
     * strings in each args bundle must match what that fragment reads.
     */
    public static void gotoChannelNoticeSetting(Context context, ChannelInfoVx channelInfo) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_CHANNEL_INFO", channelInfo);
        FragContainerActivity.start(context, ChannelNoticeSettingFragment.class, args);
    }

    public static void gotoChannelSetting(Context context, ChannelInfoVx channelInfo) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_CHANNEL_INFO", channelInfo);
        FragContainerActivity.start(context, ChannelSettingFragment.class, args);
    }

    public static void gotoChannelRoomSetting(Context context, RoomEntity info) {
        Bundle args = new Bundle();
        // The argument key here is the literal string "ChannelRoomSettingFragment", not a KEY_
        // constant.
        args.putSerializable("ChannelRoomSettingFragment", info);
        FragContainerActivity.start(context, ChannelRoomSettingFragment.class, args);
    }

    public static void gotoUserProfile(Context context, long uid) {
        Bundle args = new Bundle();
        args.putLong("KEY_USER_ID", uid);
        FragContainerActivity.start(context, UserProfileFragment.class, args);
    }

    public static void gotoSystemNoticeSetting(Context context) {
        // Passing null args means the fragment gets no arguments bundle at all.
        FragContainerActivity.start(context, SysNoticeSettingFragment.class, null);
    }

    public static void gotoAccountInfoSetting(Context context) {
        FragContainerActivity.start(context, AccountInfoSettingFragment.class, null);
    }

    public static void gotoFriendsList(Context context) {
        FragContainerActivity.start(context, FriendListFragment2.class, null);
    }

    public static void gotoSetting(Context context) {
        FragContainerActivity.start(context, SettingFragment.class, null);
    }

    public static void gotoBlackListSetting(Context context) {
        FragContainerActivity.start(context, BlackListFragment.class, null);
    }

    public static void gotoAboutSetting(Context context) {
        FragContainerActivity.start(context, AboutFragment.class, null);
    }

    public static void gotoFriendRequestList(Context context) {
        FragContainerActivity.start(context, FriendRequestListFragment.class, null);
    }

    public static void gotoPrivateChat(Context context, long uid) {
        Intent intent = new Intent(context, PrivateChatActivity.class);
        // The extra key is "KEY_TARGET_USER_ID", which is distinct from the "KEY_TARGET_UID" that
        // handleJumpAction reads out of jump bundles.
        intent.putExtra("KEY_TARGET_USER_ID", uid);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoSystemNotice(Context context) {
        FragContainerActivity.start(context, SystemMessageFragment.class, null);
    }

    public static void gotoAtMeMessage(Context context) {
        Intent intent = new Intent(context, AtMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoCommentMessage(Context context) {
        FragContainerActivity.start(context, CommentMessageListFragment.class, null);
    }

    public static void gotoLikeMeMessage(Context context) {
        FragContainerActivity.start(context, LikeMessageListFragment.class, null);
    }

    public static void gotoSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The from value is forwarded as an extra. The three-argument overload below passes -1.
     */
    public static void gotoWebViewActivity(Context context, String url, String title, int from) {
        Intent intent = new Intent(context, DimiBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoWebViewActivity(Context context, String url, String title) {
        gotoWebViewActivity(context, url, title, -1);
    }

    /**
     * The starting index goes under KEY_PARAM_1 and the message list under KEY_PARAM_2.
     */
    public static void gotoImagePreview(Context context, int index, ArrayList<MessageExtend> mMessages) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_PARAM_1", index);
        intent.putExtra("KEY_PARAM_2", mMessages);
        context.startActivity(intent);
    }

    public static void gotoChannelRoomCreate(Context context, long channelId) {
        Bundle args = new Bundle();
        args.putLong("KEY_PARAM_1", channelId);
        FragContainerActivity.start(context, ChannelRoomCreateFragment.class, args);
    }

    /**
     * Mode 1 (edit) also passes the current tag under KEY_PARAM_3. The result returns to the given
     * Activity under requestCode, which is why this takes an Activity rather than a Context.
     */
    public static void gotoGameCardEdit(Activity activity, int requestCode, ArrayList<UserGameInfo> userGames, long currentTag) {
        Bundle args = new Bundle();
        args.putInt("KEY_PARAM_1", 1);
        args.putParcelableArrayList("KEY_PARAM_2", userGames);
        args.putLong("KEY_PARAM_3", currentTag);
        FragContainerActivity.startActivityForResult(activity, GameCardEditFragment.class, args, requestCode);
    }

    /**
     * This opens the same fragment in mode 2 (add), without a current tag.
     */
    public static void gotoAddGameCard(Activity activity, int requestCode, ArrayList<UserGameInfo> userGames) {
        Bundle args = new Bundle();
        args.putInt("KEY_PARAM_1", 2);
        args.putParcelableArrayList("KEY_PARAM_2", userGames);
        FragContainerActivity.startActivityForResult(activity, GameCardEditFragment.class, args, requestCode);
    }

    public static void gotoSystemNetSetting(Context context) {
        // An implicit intent opens the system Wi-Fi settings screen, not a component of this app.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has every activity
     * above it finished and receives this intent itself. The intent carries KEY_IS_LOGOUT_ACTION
     * true. NO_ANIMATION suppresses the transition.
     */
    public static void goLogout(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("KEY_IS_LOGOUT_ACTION", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoChannelUsersActivity(Context context, long channelCreatorId, long channelId,
                                                long roomId, int type, int from) {
        Intent intent = new Intent(context, ChannelUsersActivity.class);
        // The values go into a nested Bundle stored under the "bundle" extra, not directly onto
        // the intent.
        Bundle bundle = new Bundle();
        bundle.putLong("channelCreatorId", channelCreatorId);
        bundle.putLong("channelId", channelId);
        bundle.putLong("roomId", roomId);
        bundle.putInt("from", type);
        bundle.putInt("userCount", from);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void gotoAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivityWithFlutter.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The report screen takes every value through the args bundle; msgInfo is stored as a
     * Serializable.
     */
    public static void gotoReportFragment(Context context, int from, String flageeNick, long flageeId, long cid, long roomid, long audioSessionId, MsgInfo msgInfo) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("flagee_nick", flageeNick);
        args.putLong("flagee_id", flageeId);
        args.putLong("channelid", cid);
        args.putLong("roomid", roomid);
        args.putLong("audio_sessionid", audioSessionId);
        args.putSerializable("msg_info", msgInfo);
        FragContainerActivity.start(context, ReportFragment.class, args);
    }

    public static void gotoFeedbackFragment(Context context, int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        FragContainerActivity.start(context, FeedbackFragment.class, args);
    }

    /**
     * The editor receives the channel, room and topic ids together with the topic's display name.
     */
    public static void gotoTopicEditor(Context context, long channelId, long roomId, long topicId, String topicName) {
        Bundle args = new Bundle();
        args.putLong("channel_id_key", channelId);
        args.putLong("room_id_key", roomId);
        args.putLong("topic_id_key", topicId);
        args.putString("topic_name_key", topicName);
        FragContainerActivity.start(context, TopicEditorFragment.class, args);
    }

    /**
     * This needs an Activity because the chosen topic comes back through startActivityForResult
     * under requestCode.
     */
    public static void gotoTopicSelectFragment(Activity context, long channelId, long roomId, int requestCode) {
        Bundle args = new Bundle();
        args.putLong("channel_id_key", channelId);
        args.putLong("room_id_key", roomId);
        FragContainerActivity.startActivityForResult(context, TopicListFragment.class, args, requestCode);
    }

    /**
     * The keys run KEY_PARAM_4 to KEY_PARAM_8. Note that srcType is stored under 7 and topicId
     * under 8, which is the reverse of the parameter order.
     */
    public static void gotoTopicDetail(Context context, long channelId, long roomId, long postId, long topicId, int srcType) {
        Bundle args = new Bundle();
        args.putLong("KEY_PARAM_4", channelId);
        args.putLong("KEY_PARAM_5", roomId);
        args.putLong("KEY_PARAM_6", postId);
        args.putInt("KEY_PARAM_7", srcType);
        args.putLong("KEY_PARAM_8", topicId);
        FragContainerActivity.start(context, TopicDetailFragment.class, args);
    }

    public static void gotoTopicDetail(Context context, long channelId, long roomId, long postId, int srcType) {
        // Callers without a topic pass through here, with -1 used as the topicId.
        gotoTopicDetail(context, channelId, roomId, postId, -1, srcType);
    }

    /**
     * One record fragment serves both kinds. The from argument, a VideoCallRecordFragment.TYPE
     * value, is stored under KEY_PARAM_3.
     */
    public static void gotoIMRecord(Context context, ArrayList<IMVideoCallUser> videoCallUser, String title, int from) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_PARAM_1", videoCallUser);
        args.putString("KEY_PARAM_2", title);
        args.putInt("KEY_PARAM_3", from);
        FragContainerActivity.start(context, VideoCallRecordFragment.class, args);
    }

    /**
     * 去视频通话记录直播间
     */
    public static void gotoVideoRecord(Context context, ArrayList<IMVideoCallUser> videoCallUser, String title) {
        gotoIMRecord(context, videoCallUser, title, VideoCallRecordFragment.TYPE.TYPE_VIDEO);
    }

    /**
     * 去游戏记录直播间
     */
    public static void gotoGameRecord(Context context, ArrayList<IMVideoCallUser> videoCallUser, String title) {
        gotoIMRecord(context, videoCallUser, title, VideoCallRecordFragment.TYPE.TYPE_GAME);
    }

    /**
     * 根据房间分享链接跳转到房间内
     */
    public static void gotoTargetRoomByLink(Context context, String shareLink) {
        // A WeakReference is used so that the pending network call does not keep the caller, such
        // as an Activity, reachable. If the reference is cleared, the application context is used
        // instead.
        getRoomInfoAndJump(new WeakReference<>(context), shareLink);
    }


    /**
     * 获取频道信息&房间信息, 然后跳转到房间/频道
     */
    private static void getRoomInfoAndJump(WeakReference<Context> weakContext, String shareLink) {
        // The request carries the current user id and the raw share link unchanged.
        GetChannelRoomInfoByShareLinkReq req = new GetChannelRoomInfoByShareLinkReq(
                UserManager.getInstance().createRequestUserId(),
                shareLink);

        NS.get(ChannelInterface.class).getChannelRoomInfoByShareLink(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetChannelRoomInfoByShareLinkRsp>() {
                    @Override
                    public void accept(GetChannelRoomInfoByShareLinkRsp rsp) throws Exception {
                        // Code 0 means success. Any other code shows the server's message as a
                        // toast.
                        int code = rsp.tRetCode.getICode();
                        String msg = rsp.getTRetCode().getSMsg();
                        if (code == 0) {
                            ChannelInfoVx channelInfo = rsp.getTCInfo();
                            ChannelRoomInfoVx roomInfo = rsp.getTCRInfo();
                            // roomId stays 0 unless room info is present with a positive id. A 0
                            // leads to the channel main page below.
                            long roomId = 0;
                            if (roomInfo != null && roomInfo.lRoomId > 0) {
                                roomId = roomInfo.getLRoomId();
                            }

                            // Even with code 0, a missing channel or a non-positive channel id
                            // shows the server message instead of navigating.
                            if (channelInfo != null
                                    && channelInfo.getLChannelId() > 0) {
                                Context context = weakContext.get();
                                if (null == context) {
                                    // Falling back to the application context keeps the jump alive
                                    // after the caller is gone. gotoTargetRoom adds
                                    // FLAG_ACTIVITY_NEW_TASK for such a context.
                                    context = CommonApplication.getContext();
                                }

                                if (roomId > 0) {
                                    // Both destinations use FROM_TOPIC_TICKET as the entry source,
                                    // whichever one is chosen.
                                    gotoTargetRoom(context, channelInfo.lChannelId, roomId, RoomConstant.FROM_TOPIC_TICKET);
                                } else {
                                    gotoChannelMain(context, channelInfo.lChannelId, RoomConstant.FROM_TOPIC_TICKET);
                                }
                            } else {
                                ToastUtil.showShort(msg);
                            }

                        } else {
                            ToastUtil.showShort(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is logged and shows a generic failure toast instead of
                        // a server message.
                        KLog.error("JumpManager", throwable);
                        ToastUtil.showShort(R.string.common_fail);
                    }
                });

    }

    /**
     * 跳转到频道用户页面
     */
    public static void gotoChooseChannelUserFragment(Activity activity, long channelId, int requestCode) {
        // The selected user comes back to the given Activity under requestCode.
        Bundle args = new Bundle();
        args.putLong("channel_id", channelId);
        FragContainerActivity.startActivityForResult(activity, ChooseChannelUserFragment.class, args, requestCode);
    }

    public static void gotoMyChannelsFragment(Activity activity) {
        FragContainerActivity.start(activity, MyChannelsFragment.class,
                null);
    }

    /**
     * 视频通话
     */
    public static void gotoVideoRoomActivity(Context context, int from) {
        // The VideoCallActivity overloads differ in their extras. This one sets only "from", and
        // leaves "inputType" unset.
        Intent intent = new Intent(context, VideoCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 游戏房
     */
    public static void gotoVideoGameRoomActivity(Context context, int from) {
        Intent intent = new Intent(context, VideoGameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 通过好友关系通话
     */
    public static void gotoVideoRoomActivity(Context context, long friendId, int from, int inputType) {
        // The friend id is passed under "roomId", and the caller's inputType is forwarded
        // unchanged.
        Intent intent = new Intent(context, VideoCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("roomId", friendId);
        intent.putExtra("inputType", inputType);
        context.startActivity(intent);
    }

    /**
     * 分享链接
     */
    public static void gotoVideoRoomActivity(Context context, String videoShareLink, int from) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("shareLink", videoShareLink);
        // Share-link entry always uses inputType 5, with the link under "shareLink".
        intent.putExtra("inputType", 5);
        context.startActivity(intent);
    }

    /**
     * 视频（游戏）直播间
     */
    public static void gotoVideoRoomActivity(Context context, int from, long id, String gameInfo, int type, String roomName, boolean isCreate) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("gameId", id);
        intent.putExtra("gameInfo", gameInfo);
        intent.putExtra("type", type);
        intent.putExtra("roomName", roomName);
        intent.putExtra("isCreate", isCreate);
        // inputType is derived from from. For example, from 8 or 9 gives 2, and any other value,
        // such as 3, gives 1.
        if (from == 8 || from == 9) {
            intent.putExtra("inputType", 2);
        } else {
            intent.putExtra("inputType", 1);
        }
        context.startActivity(intent);
    }

    /**
     * "beInvited页面"
     */
    public static void gotoVideoBeInvited(Context context, VideoInviteInfo info) {
        // The invite info is the only extra passed to BeInvitedActivity.
        Intent intent = new Intent(context, BeInvitedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("invite_info", info);
        context.startActivity(intent);
    }

    public static void gotoVideoRoomBeInvited(Context context, long roomId, long inviterId, int checkValid) {
        KLog.info("RoomInviteInfo", "RoomInviteInfo roomid : %d, invitedId %d  checkValid %d", roomId, inviterId, checkValid);

        // When checkValid is positive and VideoCallManager reports no valid invite, the method
        // returns silently with no network call. A checkValid of 0 or below skips this check.
        VideoCallManager videoGameManager = ArkValue.getModule(VideoCallManager.class);
        if (checkValid > 0 && !videoGameManager.checkValidInviteInfo()) {
            return;
        }

        // The server is asked for the invite described by this room and inviter, on behalf of the
        // current user.
        NS.get(ChannelInterface.class)
                .getInviteInfo(new GetDomiInviteInfoReq(UserManager.getInstance().createRequestUserId(), roomId, inviterId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<RoomInviteInfo>() {
                    @Override
                    public void accept(RoomInviteInfo rsp) throws Exception {
                        KLog.info("RoomInviteInfo", "getInviteInfo rsp " + rsp.toString());
                        // A missing response or missing room info falls back to a private chat
                        // with the inviter.
                        if (rsp == null || rsp.tDomiRoomInfo == null) {
                            gotoPrivateChat(context, inviterId);
                            return;
                        }

                        DomiRoomInfo roomInfo = rsp.tDomiRoomInfo;
                        MemberInfo selfInfo = null;
                        // This is a linear scan of the room members for the logged-in user's
                        // entry. The first match wins.
                        for (MemberInfo info : roomInfo.vMembers) {
                            if (info.lDomiId == UserManager.getInstance().getLoginDomiId()) {
                                selfInfo = info;
                                break;
                            }
                        }

                        //根据用户自己的状态判断，房间是否已经关闭了
                        if (selfInfo == null) {
                            // If the user is no longer a member, the invite has expired: a timeout
                            // toast is shown and the inviter's chat is opened.
                            ToastUtil.showShort(R.string.room_invite_time_out);
                            gotoPrivateChat(context, inviterId);
                            return;
                        } else if (selfInfo.iStatus != EVideoGameMemberStatus._E_ROOM_MEMBER_INVITING) {
                            //仅状态为1时继续处理邀请
                            return;
                        }

                        // The response is stored in the manager before the invite screen is
                        // opened.
                        videoGameManager.setRoomInviteInfo(rsp);

                        // The last argument is 0 for a video room; the game-room counterpart
                        // passes 1.
                        VideoInviteInfo videoInviteInfo = new VideoInviteInfo(rsp.lDomiId,
                                rsp.sNickName,
                                rsp.sAvatar,
                                rsp.tDomiRoomInfo,
                                0);
                        JumpManager.gotoVideoBeInvited(context, videoInviteInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the user sees no toast and no screen.
                        KLog.error("RoomInviteInfo", throwable);
                    }
                });

    }

    /**
     * Mirrors gotoVideoRoomBeInvited, but uses VideoGameManager, the videoGameGetInviteInfo
     * request and the game module's RoomInviteInfo type.
     */
    public static void gotoVideoGameBeInvited(Context context, long roomId, long inviterId, int checkValid) {
        KLog.info("RoomInviteInfo", "RoomInviteInfo roomid : %d, invitedId %d  checkValid %d", roomId, inviterId, checkValid);

        VideoGameManager videoGameManager = ArkValue.getModule(VideoGameManager.class);
        // Same gate as the video room: a positive checkValid with a failed local check returns
        // before any request.
        if (checkValid > 0 && !videoGameManager.checkValidInviteInfo()) {
            return;
        }

        NS.get(ChannelInterface.class)
                .videoGameGetInviteInfo(new GetDomiInviteInfoReq(UserManager.getInstance().createRequestUserId(), roomId, inviterId))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo>() {
                    @Override
                    public void accept(com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo rsp) throws Exception {
                        KLog.info("RoomInviteInfo", "getInviteInfo rsp " + rsp.toString());
                        if (rsp == null || rsp.tDomiRoomInfo == null) {
                            gotoPrivateChat(context, inviterId);
                            return;
                        }

                        DomiRoomInfo roomInfo = rsp.tDomiRoomInfo;
                        MemberInfo selfInfo = null;
                        for (MemberInfo info : roomInfo.vMembers) {
                            if (info.lDomiId == UserManager.getInstance().getLoginDomiId()) {
                                selfInfo = info;
                                break;
                            }
                        }

                        //根据用户自己的状态判断，房间是否已经关闭了
                        if (selfInfo == null) {
                            // Not found among the members means timeout: a toast is shown and the
                            // inviter's private chat is opened.
                            ToastUtil.showShort(R.string.room_invite_time_out);
                            gotoPrivateChat(context, inviterId);
                            return;
                        } else if (selfInfo.iStatus != EVideoGameMemberStatus._E_ROOM_MEMBER_INVITING) {
                            //仅状态为1时继续处理邀请
                            return;
                        }

                        // The game manager stores the invite before BeInvitedActivity starts.
                        videoGameManager.setRoomInviteInfo(rsp);

                        // The trailing 1 marks this invite as a game-room invite, in contrast to
                        // the 0 used in the video room version.
                        VideoInviteInfo videoInviteInfo = new VideoInviteInfo(rsp.lDomiId,
                                rsp.sNickName,
                                rsp.sAvatar,
                                rsp.tDomiRoomInfo,
                                1);
                        JumpManager.gotoVideoBeInvited(context, videoInviteInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error("RoomInviteInfo", throwable);
                    }
                });

    }

    /**
     * 小结算页面
     */
    public static void gotoVideoCallEndActivity(Context context, DomiRoomInfo roomInfo) {
        Intent intent = new Intent(context, VideoCallEndActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The cast to Serializable selects the Serializable overload of putExtra for the room
        // info.
        intent.putExtra(VideoCallEndActivity.ROOM_INFO_KEY, (Serializable) roomInfo);
        context.startActivity(intent);
    }

    public static void gotoVideoCallByShareLink(Context context, String videoUri, int from) {
        // Joining, including any screen launch, is left to VideoCallManager; null is passed as the
        // third argument.
        VideoCallManager videoCallManager = ArkValue.getModule(VideoCallManager.class);
        videoCallManager.joinVideoRoomByShareLink(context, videoUri, null, from);
    }

    public static void gotoVideoGameByShareLink(Context context, String videoUri, int from) {
        // Same as the video-call version, but delegated to VideoGameManager.
        VideoGameManager videoCallManager = ArkValue.getModule(VideoGameManager.class);
        videoCallManager.joinVideoRoomByShareLink(context, videoUri, null, from);
    }

    public static void gotoSmsLogin(Context context, Bundle args) {
        // Defaults isUserLogout to false.
        gotoSmsLogin(context, args, false);
    }

    public static void gotoSmsLogin(Context context, Bundle args, boolean isUserLogout) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The args bundle is nested under "extra_datas", the same key jumpToTarget uses, and is
        // omitted when null. The logout flag goes under KEY_PARAM_1.
        if (args != null) {
            intent.putExtra("extra_datas", args);
        }
        intent.putExtra("KEY_PARAM_1", isUserLogout);
        context.startActivity(intent);
    }

    public static void gotoQuickLogin(Context context, Bundle args) {
        // Like gotoSmsLogin, but it opens QuickLoginActivity and carries no logout flag.
        Intent intent = new Intent(context, QuickLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (args != null) {
            intent.putExtra("extra_datas", args);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到快捷手机号绑定
     */
    public static void startQuickBindPhone(Activity activity, ThirdLoginEntity bundle, Bundle extra) {
        // The extra bundle is nested under KEY_PARAM_1 and the third-party login entity under
        // KEY_PARAM_2.
        Bundle args = new Bundle();
        args.putBundle("KEY_PARAM_1", extra);
        args.putSerializable("KEY_PARAM_2", bundle);
        FragContainerActivity.start(activity, QuickBindPhoneFragment.class, args);
    }

    /**
     * sms login local login
     */
    public static void gotoSmsVerifyForLogin(Context context, String phone, Bundle bundle, int from) {
        // The argument order differs from the delegate's: this method takes (phone, bundle, from),
        // while startSmsLogin takes (phone, from, bundle).
        SmsVerifyFragment.startSmsLogin(context, phone, from, bundle);
    }

    /**
     * bind phone
     */
    public static void gotoSendSmsForBind(Activity activity, ThirdLoginEntity thirdLoginEntity, Bundle bundle, int from) {
        // This delegates to SmsSendFragment's static starter with the arguments in the same order.
        SmsSendFragment.startSendSmsForBindPhone(activity, thirdLoginEntity, bundle, from);
    }

    /**
     * bind phone
     */
    public static void gotoSmsVerifyForBind(Activity activity, Bundle bundle, String phone, ThirdLoginEntity thirdLoginEntity, int requestCode, int method) {
        // This delegates to SmsVerifyFragment, which receives requestCode and method so the bind
        // result can return to the given Activity.
        SmsVerifyFragment.startBindPhone(activity, bundle, phone, thirdLoginEntity, requestCode, method);
    }
}
