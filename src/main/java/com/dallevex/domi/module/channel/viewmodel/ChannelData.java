package com.dallevex.domi.module.channel.viewmodel;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelRoomUserAudioSetVx;
import com.duowan.DOMI.ChannelRoomUserSetVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.GetChannelInfoV3Rsp;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.MyChannelRoomBasicSetVx;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.dataRepository.ChannelDataRespository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One load of a channel as the screens use it: the channel, the user's own settings and role,
 * the rooms (as RoomEntity rows, voice rooms with the users in them) and the unread top post ids.
 * errorCode is the server's return code; only 0 means the other fields are filled.
 */
public class ChannelData {
    public int errorCode = -1;
    public String errorMsg = "";
    public ChannelInfoVx mChannelInfo;
    public MyChannelBasicSetVx mChannelSetInfo;
    public List<RoomEntity> mChannelRoomList = new ArrayList<>();
    /**
     * Admin user ids to their user type (1 creator, 2 manager).
     */
    public Map<Long, Integer> mManagerList = new HashMap<>();
    /**
     * 101 is "not a member", as in the cache services.
     */
    public int mMyUserType = 101;
    public List<Long> mUnreadTopIdList = new ArrayList<>();

    public ChannelData() {
    }

    public ChannelData(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Builds the data from a channel info answer. The room rows take their accept setting from
     * the user's room settings, and each room gets the users whose current room it is, with their
     * audio state.
     */
    public static ChannelData from(GetChannelInfoV3Rsp rsp) {
        ChannelData data = new ChannelData();
        if (rsp == null || rsp.tRetCode == null) {
            return data;
        }
        data.errorCode = rsp.tRetCode.iCode;
        data.errorMsg = rsp.tRetCode.sMsg;
        if (data.errorCode != 0) {
            return data;
        }
        data.mChannelInfo = rsp.tCInfo;
        data.mChannelSetInfo = rsp.tCBasicSet != null ? rsp.tCBasicSet
                : new MyChannelBasicSetVx(rsp.tCInfo != null ? rsp.tCInfo.lChannelId : 0, 1);
        data.mMyUserType = rsp.iMyUserType;
        if (rsp.mAdminUserType != null) {
            data.mManagerList = new HashMap<>(rsp.mAdminUserType);
        }

        ChannelDataRespository respository = ChannelDataRespository.getInstance();
        if (rsp.vCRInfo != null) {
            for (ChannelRoomInfoVx roomInfo : rsp.vCRInfo) {
                RoomEntity room = respository.convertRoomInfo(roomInfo);
                if (room == null) {
                    continue;
                }
                if (rsp.mCRBasicSet != null) {
                    MyChannelRoomBasicSetVx roomSet = rsp.mCRBasicSet.get(room.roomId);
                    if (roomSet != null) {
                        room.isAccept = roomSet.iAccept;
                    }
                }
                room.roomUserList = roomUsers(rsp, room.roomId);
                data.mChannelRoomList.add(room);
            }
        }
        return data;
    }

    private static List<ChannelUserEntity> roomUsers(GetChannelInfoV3Rsp rsp, long roomId) {
        List<ChannelUserEntity> users = new ArrayList<>();
        if (rsp.vCUInfo == null) {
            return users;
        }
        Map<Long, ChannelRoomUserSetVx> userSets = new HashMap<>();
        if (rsp.mCRUInfo != null && rsp.mCRUInfo.get(roomId) != null) {
            for (ChannelRoomUserSetVx set : rsp.mCRUInfo.get(roomId)) {
                userSets.put(set.lUserId, set);
            }
        }
        for (ChannelUserBasicInfoVx info : rsp.vCUInfo) {
            if (info.lRoomId != roomId) {
                continue;
            }
            ChannelUserEntity user = ChannelDataRespository.getInstance().convertUserInfo(info);
            if (user == null) {
                continue;
            }
            ChannelRoomUserSetVx set = userSets.get(info.lUserId);
            if (set != null && set.tAudioSet != null) {
                ChannelRoomUserAudioSetVx audioSet = set.tAudioSet;
                user.setJoinAudio(audioSet.iJoinAudio);
                user.setMicAvailable(audioSet.iMicAvailable);
                user.setMicSwitch(audioSet.iMicSwitch);
                user.setVolume(audioSet.iVolume);
                user.setAudioSessionId(audioSet.lAudioSessionId);
            }
            if (set != null && set.tBasicSet != null) {
                user.setBlock(set.tBasicSet.iBlock);
            }
            users.add(user);
        }
        return users;
    }
}
