/*
 * Keeps the in-memory state of a channel's rooms behind IRoomService: ids, channel info, the room
 * list, the manager map, the logged-in user's own type, muted-user volumes and the voice room user
 * count. Room lookups scan mRoomList in order, and getCurRoomInfo resolves the current room id
 * through that same scan. getUserType checks the logged-in id from UserManager first, then the
 * manager map, then the channel creator. updateManagerList keeps both the own type and the map in
 * step. clear resets most state but keeps the manager map and own type.
 */
package com.dallevex.domi.module.channel.ui.service;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomCacheService implements IRoomService {
    private long mChannelId;
    private long mCurRoomId;
    private MyChannelBasicSetVx mChannelSetInfo;
    private List<RoomEntity> mRoomList = new ArrayList<>();
    private int mFrom;
    private ChannelInfoVx mChannelInfo;
    private ChannelViewModel mChannelViewModel;
    /**
     * Keys are user ids; getUserType checks only key presence, so the stored value does not change
     * its result. Stays null until setAdminList is called, and updateManagerList leaves the map
     * alone while it is null.
     */
    public Map<Long, Integer> mManagerList;
    /**
     * Starts at 101, the same value getUserType returns for users who are neither manager nor
     * creator.
     */
    public int mMyUserType = 101;
    //禁麦的用户音量大小
    private Map<Long, Integer> mMutedUserVolumeMap = new HashMap<>();
    private int mVoiceRoomUserNum = 0;
    private List<ChannelUserEntity> mVoiceRoomUserList;

    @Override
    public long getChannelId() {
        return mChannelId;
    }

    @Override
    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }

    @Override
    public long getRoomId() {
        return mCurRoomId;
    }

    @Override
    public void setRoomId(long roomId) {
        mCurRoomId = roomId;
    }

    @Override
    public RoomEntity getCurRoomInfo() {
        return getTargetRoomById(mCurRoomId);
    }

    @Override
    public void setMyChannelSetInfo(MyChannelBasicSetVx myChannelBasicSetVx) {
        mChannelSetInfo = myChannelBasicSetVx;
    }

    @Override
    public MyChannelBasicSetVx getMyChannelSetInfo() {
        return mChannelSetInfo;
    }

    @Override
    public void setChannelInfo(ChannelInfoVx channelInfo) {
        mChannelInfo = channelInfo;
    }

    @Override
    public ChannelInfoVx getChannelInfo() {
        return mChannelInfo;
    }

    @Override
    public void setChannelRoomList(List<RoomEntity> roomEntityList) {
        mRoomList = roomEntityList;
    }

    @Override
    public List<RoomEntity> getChannelRoomList() {
        return mRoomList;
    }

    @Override
    public boolean addNewRoomEntity(RoomEntity newRoom) {
        // An id already present is rejected with false, so this method never adds a room twice; a
        // null list, as left by clear, is recreated before adding.
        RoomEntity checkRoom = getTargetRoomById(newRoom.roomId);
        if (checkRoom == null) {
            if (mRoomList == null) {
                mRoomList = new ArrayList<>();
            }
            mRoomList.add(newRoom);
            return true;
        }
        return false;
    }


    @Override
    public void setFrom(int from) {
        mFrom = from;
    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public ChannelViewModel getChannelViewModel() {
        return mChannelViewModel;
    }

    @Override
    public void setChannelViewModel(ChannelViewModel channelViewModel) {
        mChannelViewModel = channelViewModel;
    }

    @Override
    public Map<Long, Integer> getAdminList() {
        return mManagerList;
    }

    @Override
    public void setAdminList(Map<Long, Integer> adminList) {
        this.mManagerList = adminList;
    }

    @Override
    public int getMyUserType() {
        return mMyUserType;
    }

    @Override
    public void setMyUserType(int userType) {
        mMyUserType = userType;
    }

    @Override
    public boolean isMeCreaterOrManager() {
        // getUserType returns mMyUserType for the logged-in id, so this is true only when the own
        // type is 2 or 1.
        int myUserType = getUserType(UserManager.getInstance().getLoginDomiId());
        return (myUserType == 2 || myUserType == 1);
    }

    @Override
    public boolean isMeMember() {
        return getUserType(UserManager.getInstance().getLoginDomiId()) != 101;
    }

    @Override
    public int getUserType(long domiId) {
        // The logged-in user always gets mMyUserType, even when also listed as manager or creator,
        // so the own type must be kept current through setMyUserType or updateManagerList.
        if (UserManager.getInstance().getLoginDomiId() == domiId) {
            return mMyUserType;
        }
        // The manager map is checked before the creator id, so a creator who is also in the map
        // gets 2 rather than 1.
        if (mManagerList != null && mManagerList.containsKey(domiId)) {
            //如果是管理员
            return 2;
        }
        if (mChannelInfo != null && mChannelInfo.lCreatorUId == domiId) {
            return 1;
        }
        return 101;
    }

    @Override
    public RoomEntity getTargetRoomById(long roomId) {
        if (mRoomList != null) {
            for (RoomEntity curRoom : mRoomList) {
                if (curRoom.roomId == roomId) {
                    return curRoom;
                }
            }
        }
        return null;
    }

    @Override
    public RoomEntity getFirstTextRoom() {
        // Returns the first room in list order with audioType 0, or null when the list is null or
        // holds none.
        if (mRoomList != null) {
            for (RoomEntity curRoom : mRoomList) {
                if (curRoom.audioType == 0) {
                    return curRoom;
                }
            }
        }
        return null;
    }

    @Override
    public void updateMutedUserVolume(long domiId, int volume) {
        if (mMutedUserVolumeMap != null) {
            mMutedUserVolumeMap.put(domiId, volume);
        }
    }

    @Override
    public int getMutedUserVolume(long domiId) {
        // Ids never set, or since removed, read back as 50; for example, after
        // updateMutedUserVolume(7, 80), id 7 gives 80 and any other id gives 50.
        if (mMutedUserVolumeMap != null && mMutedUserVolumeMap.containsKey(domiId)) {
            return mMutedUserVolumeMap.get(domiId);
        }
        return 50;
    }

    @Override
    public void clearMutedUserVolumeMap() {
        if (mMutedUserVolumeMap != null) {
            mMutedUserVolumeMap.clear();
        }
    }

    @Override
    public void removeMutedUser(long domiId) {
        if (mMutedUserVolumeMap.containsKey(domiId)) {
            mMutedUserVolumeMap.remove(domiId);
        }
    }

    @Override
    public void updateVoiceRoomUserNum(int userNum) {
        mVoiceRoomUserNum = userNum;
    }

    @Override
    public int getVoiceRoomUserNum() {
        return mVoiceRoomUserNum;
    }

    @Override
    public void clear() {
        // The volume map is emptied rather than nulled, while mRoomList becomes null and is
        // rebuilt on the next addNewRoomEntity.
        clearMutedUserVolumeMap();
        mChannelSetInfo = null;
        mChannelViewModel = null;
        mRoomList = null;
        mChannelInfo = null;
        mVoiceRoomUserNum = 0;
        mCurRoomId = 0;
        mChannelId = 0;
        mFrom = 0;
    }

    @Override
    public void updateManagerList(Long key, int userType) {
        // The Long key is unboxed for this comparison, and the own type is updated before the null
        // check below, so it changes even when no manager map is set.
        if (key == UserManager.getInstance().getLoginDomiId()) {
            setMyUserType(userType);
        }
        if (mManagerList == null) {
            return;
        }
        // Types 2 and 1 add or overwrite the entry, 0 and 101 remove it, and any other type leaves
        // the map unchanged; for example, (5, 2) then (5, 0) leaves id 5 absent.
        switch (userType) {
            case 2:
            case 1:
                mManagerList.put(key, userType);
                break;
            case 0:
            case 101:
                if (mManagerList.containsKey(key)) {
                    mManagerList.remove(key);
                }
                break;
        }
    }
}
