/*
 * Holds a fixed two-way registry between integer command codes and the message classes that
 * MessageDispatcher decodes. The static initializer fills both maps through register before any
 * lookup can run, and nothing in this code changes them afterwards. isUriExist and uriToClass
 * answer lookups by code for the dispatcher, and classToCommand answers the reverse question. A
 * code missing from the table causes the dispatcher to drop the message, so supporting a new push
 * type takes one more register call here.
 */
package com.dallevex.domi.tube;

import com.duowan.DOMI.AccountLoginNotice;
import com.duowan.DOMI.AddPostNotice;
import com.duowan.DOMI.AudioMicAvailableNotice;
import com.duowan.DOMI.AudioMicSpeakNotice;
import com.duowan.DOMI.AudioMicSwitchNotice;
import com.duowan.DOMI.AuthorizeChannelAdminVxNotice;
import com.duowan.DOMI.BanChannelRoomVxNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoChangedVxNotice;
import com.duowan.DOMI.ChannelRoomInfoChangedVxNotice;
import com.duowan.DOMI.CommentInfoAtNotice;
import com.duowan.DOMI.CommentInfoReliedNotice;
import com.duowan.DOMI.CreateChannelRoomVxNotice;
import com.duowan.DOMI.CreateChannelVxNotice;
import com.duowan.DOMI.CreateTopicNotice;
import com.duowan.DOMI.DanmakuInterceptedNotice;
import com.duowan.DOMI.DanmakuNotice;
import com.duowan.DOMI.DelChannelRoomVxNotice;
import com.duowan.DOMI.DelChannelVxNotice;
import com.duowan.DOMI.DelFriNotice;
import com.duowan.DOMI.DeleteTopicNotice;
import com.duowan.DOMI.ExitChannelAudioNotice;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.FriListChangedNotice;
import com.duowan.DOMI.FriRequestAgreeNotice;
import com.duowan.DOMI.FriRequestApplyNotice;
import com.duowan.DOMI.FriRequestRefuseNotice;
import com.duowan.DOMI.GroupMsgNotice;
import com.duowan.DOMI.HeartBeatChangeNotice;
import com.duowan.DOMI.IMMsgAtNotice;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.KickDeviceNotice;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MyPostCommentedNotice;
import com.duowan.DOMI.NotSmileSwitchVideoNotice;
import com.duowan.DOMI.PostAtNotice;
import com.duowan.DOMI.PraisePostNotice;
import com.duowan.DOMI.PrivateMsgV2Notice;
import com.duowan.DOMI.ReadFriApplyNotice;
import com.duowan.DOMI.RecallGroupMsgNotice;
import com.duowan.DOMI.RecallPrivateMsgNotice;
import com.duowan.DOMI.ReeditGroupMsgNotice;
import com.duowan.DOMI.RoomChangeSimpleInfo;
import com.duowan.DOMI.RoomInviteInfo;
import com.duowan.DOMI.RoomInviteTimeOutInfo;
import com.duowan.DOMI.RoomOwnerChangeInfo;
import com.duowan.DOMI.RoomRecommendChangeNotice;
import com.duowan.DOMI.RoomRemoveInfo;
import com.duowan.DOMI.SetMsgAcceptVxNotice;
import com.duowan.DOMI.SystemNotice;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.DOMI.UserGameInfo;
import com.duowan.DOMI.VideoGameCancelReadyGameStopNotice;
import com.duowan.DOMI.VideoGameChangeSimpleInfo;
import com.duowan.DOMI.VideoGameEndRankNotice;
import com.duowan.DOMI.VideoGameInviteTimeOutInfo;
import com.duowan.DOMI.VideoGameRoomInfoNotice;

import java.util.HashMap;

public class MessageMapper {

    /**
     * Forward map, keyed by the value that MessageDispatcher reads from HySignalMessage.getIUri().
     */
    private static final HashMap<Integer, Class> sCommandToClassMap;

    /**
     * Reverse map kept in step with the forward one by register, so a class can be turned back
     * into its code.
     */
    private static final HashMap<Class, Integer> sClassToCommandMap;

    static {
        // Both maps are created and filled during class initialization, and the language
        // guarantees that initialization completes before any static method here runs, so lookups
        // always see the full table.
        sCommandToClassMap = new HashMap<>();
        sClassToCommandMap = new HashMap<>();

        register(18200, AccountLoginNotice.class);
        register(18020, CreateChannelVxNotice.class);
        register(18030, SetMsgAcceptVxNotice.class);
        register(18106, PrivateMsgV2Notice.class);
        // Once this code is decoded and posted by MessageDispatcher, it reaches TubeModule's
        // HeartBeatChangeNotice subscriber, which changes the heartbeat interval.
        register(18401, HeartBeatChangeNotice.class);
        register(18201, KickDeviceNotice.class);
        register(18300, FriListChangedNotice.class);
        register(18305, ReadFriApplyNotice.class);
        register(18301, FriRequestApplyNotice.class);
        register(18400, SystemNotice.class);
        register(18303, FriRequestRefuseNotice.class);
        register(18302, FriRequestAgreeNotice.class);
        register(18306, DelFriNotice.class);
        register(18503, ModifyPostTopNotice.class);
        register(18500, AddPostNotice.class);
        register(18102, RecallPrivateMsgNotice.class);
        register(18505, DeleteTopicNotice.class);
        register(18504, CreateTopicNotice.class);
        register(18506, PraisePostNotice.class);
        register(18021, CreateChannelRoomVxNotice.class);
        register(18023, DelChannelRoomVxNotice.class);
        register(18022, DelChannelVxNotice.class);
        register(18028, ChannelInfoChangedVxNotice.class);
        register(18029, ChannelRoomInfoChangedVxNotice.class);
        register(18025, JoinChannelVxNotice.class);
        register(18027, ExitChannelVxNotice.class);
        register(18033, BanChannelRoomVxNotice.class);
        register(18032, TransferChannelCreatorVxNotice.class);
        register(18024, AuthorizeChannelAdminVxNotice.class);
        register(18031, BlacklistChannelUserVxNotice.class);
        register(18010, AudioMicAvailableNotice.class);
        register(18011, AudioMicSwitchNotice.class);
        register(18012, AudioMicSpeakNotice.class);
        register(18013, ExitChannelAudioNotice.class);
        register(18009, JoinChannelAudioNotice.class);
        register(18103, GroupMsgNotice.class);
        register(18105, RecallGroupMsgNotice.class);
        register(18108, ReeditGroupMsgNotice.class);
        register(18111, IMMsgAtNotice.class);
        register(18509, PostAtNotice.class);
        register(18512, CommentInfoAtNotice.class);
        register(18513, MyPostCommentedNotice.class);
        register(18514, CommentInfoReliedNotice.class);
        register(18600, RoomInviteInfo.class);
        // A different class from the RoomInviteInfo registered under 18600, because it comes from
        // another package; the two are distinct keys in the reverse map and do not overwrite each
        // other.
        register(19001, com.dallevex.domi.module.videogame.entity.jce.RoomInviteInfo.class);
        register(18601, RoomChangeSimpleInfo.class);
        register(18801, VideoGameChangeSimpleInfo.class);
        register(18602, RoomInviteTimeOutInfo.class);
        register(19002, VideoGameInviteTimeOutInfo.class);
        register(18609, RoomRecommendChangeNotice.class);
        register(18610, RoomOwnerChangeInfo.class);
        register(18606, RoomRemoveInfo.class);
        register(18608, UserGameInfo.class);
        register(18125, DanmakuNotice.class);
        register(18124, DanmakuInterceptedNotice.class);
        register(18800, VideoGameRoomInfoNotice.class);
        register(18802, VideoGameEndRankNotice.class);
        register(18804, NotSmileSwitchVideoNotice.class);
        register(18805, VideoGameCancelReadyGameStopNotice.class);
    }

    /**
     * Writes both directions in one call so the maps stay consistent. Registering a code twice
     * would let the later class win in the forward map and leave the earlier class still pointing
     * at that code in the reverse map.
     */
    private static void register(int command, Class responseClass) {
        sCommandToClassMap.put(command, responseClass);
        sClassToCommandMap.put(responseClass, command);
    }

    /**
     * Auto-boxes uri to an Integer key; true only for codes passed to register.
     */
    public static boolean isUriExist(int uri) {
        return sCommandToClassMap.containsKey(uri);
    }

    public static int classToCommand(Class responseClass) {
        Integer command = sClassToCommandMap.get(responseClass);
        // Returns -1 for a class that was never registered, so callers must check for it before
        // treating the result as a real code.
        return command == null ? -1 : command;
    }

    public static Class uriToClass(int command) {
        // Returns null for an unregistered code, which is why the dispatcher checks isUriExist
        // first.
        return sCommandToClassMap.get(command);
    }
}
