/*
 * Contract for a per-channel room state holder extending IService, tracking channel and current
 * room ids, channel info and personal settings, the room list, the admin map and own user type,
 * per-user volumes for muted users and the voice room user count.
 */
package com.dallevex.domi.module.channel.ui.service;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.commonlib.base.frame.IService;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;

import java.util.List;
import java.util.Map;

public interface IRoomService extends IService {
    long getChannelId();

    void setChannelId(long channelId);

    long getRoomId();

    void setRoomId(long roomId);

    RoomEntity getCurRoomInfo();

    void setMyChannelSetInfo(MyChannelBasicSetVx channelSetInfo);

    MyChannelBasicSetVx getMyChannelSetInfo();

    void setChannelInfo(ChannelInfoVx channelInfo);

    ChannelInfoVx getChannelInfo();

    void setChannelRoomList(List<RoomEntity> roomList);

    List<RoomEntity> getChannelRoomList();

    /**
     * Reports whether the room was added; the shown implementation refuses a room whose id is
     * already in the list.
     */
    boolean addNewRoomEntity(RoomEntity newRoom);

    void setFrom(int from);

    int getFrom();

    ChannelViewModel getChannelViewModel();

    void setChannelViewModel(ChannelViewModel channelViewModel);

    Map<Long, Integer> getAdminList();

    void setAdminList(Map<Long, Integer> adminList);

    int getMyUserType();

    void setMyUserType(int userType);

    boolean isMeCreaterOrManager();

    boolean isMeMember();

    int getUserType(long domiId);

    RoomEntity getTargetRoomById(long roomId);

    RoomEntity getFirstTextRoom();

    void updateMutedUserVolume(long domiId, int volume);

    int getMutedUserVolume(long domiId);

    void clearMutedUserVolumeMap();

    void removeMutedUser(long domiId);

    void updateVoiceRoomUserNum(int userNum);

    int getVoiceRoomUserNum();

    /**
     * In the shown implementation this resets the ids, room list and cached info to empty values,
     * while the admin map and own user type are kept.
     */
    void clear();

    void updateManagerList(Long id, int userType);
}
