/*
 * Holds per-channel screen state in plain fields behind IChannelService. That state is the channel
 * id, entry source, loaded ChannelData, refresh and join-button flags, background drawable, top
 * post list, unread top ids and view model. Most members are plain getters and setters that
 * neither copy nor check values. setChannelData also copies the data's unread top id list into the
 * unread field, so that list follows the last data set until setUnreadTop replaces it. The role
 * and membership checks and the topic room lookup all read from the stored ChannelData.
 */
package com.dallevex.domi.module.channel.ui.service;

import android.graphics.drawable.Drawable;

import com.duowan.DOMI.PostInfo;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;

import java.util.List;

public class ChannelCacheService implements IChannelService {
    private static final String TAG = "ChannelCacheService";
    private long mChannelId;
    private int mFrom;
    private ChannelData mChannelData;
    private boolean mIsRefresh = false;
    private boolean mShowJoin = false;
    private Drawable mBgDrawable;
    private List<PostInfo> mTopPostList;
    private List<Long> mUnreadTopList;
    private ChannelViewModel mChannelViewModel;
    @Override
    public long getChannelId() {
        return mChannelId;
    }

    @Override
    public void setChannelId(long channelId) {
        mChannelId = channelId;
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
    public ChannelData getChannelData() {
        return mChannelData;
    }

    @Override
    public void setChannelData(ChannelData data) {
        mChannelData = data;
        // A null data clears mChannelData but skips the sync, so the previous unread top list
        // stays in place.
        if (data != null) {
            setUnreadTop(mChannelData.mUnreadTopIdList);
        }
    }

    @Override
    public boolean isDataRefresh() {
        return mIsRefresh;
    }

    @Override
    public void setIsDataRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    @Override
    public boolean shouldShowJoinBtn() {
        return mShowJoin;
    }

    @Override
    public void setShouldShowJoinBtn(boolean showJoin) {
        mShowJoin = showJoin;
    }

    @Override
    public Drawable getBgDrawable() {
        return mBgDrawable;
    }

    @Override
    public void setBgDrawable(Drawable bgDrawable) {
        mBgDrawable = bgDrawable;
    }

    @Override
    public List<PostInfo> getTopPost() {
        return mTopPostList;
    }

    @Override
    public void setTopPost(List<PostInfo> topPost) {
        mTopPostList = topPost;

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
    public boolean isMeCreaterOrManager() {
        // Counts user types 2 and 1 as creator or manager; with no channel data the type falls
        // back to 101, so this returns false.
        int type = getMyUserType();
        return (type == 2 || type == 1);
    }

    @Override
    public int getMyUserType() {
        // Falls back to 101 when no ChannelData has been set, which both role checks here treat as
        // neither creator, manager nor member.
        return this.mChannelData == null ? 101 : this.mChannelData.mMyUserType;
    }

    @Override
    public List<Long> getUnreadTop() {
        return mUnreadTopList;
    }

    @Override
    public void setUnreadTop(List<Long> unreadTopIds) {
        mUnreadTopList = unreadTopIds;
    }

    @Override
    public boolean isMeChannelMember() {
        int type = getMyUserType();
        // Any negative type or 101 means not a member; for example 0, 1 and 2 pass, while -1 and
        // 101 fail.
        return type >= 0 && 101 != type;
    }


    @Override
    public long getTopicRoomId() {
        // Takes the roomId of the first room in list order whose audioType is 3, and returns 0
        // when there is no data, no room list or no such room.
        RoomEntity matchingRoom = null;
        if (mChannelData != null && mChannelData.mChannelRoomList != null) {
            for (RoomEntity curRoom : mChannelData.mChannelRoomList) {
                if (curRoom.audioType == 3) {
                    matchingRoom = curRoom;
                    break;
                }
            }
            if (matchingRoom != null) {
                return matchingRoom.roomId;
            }
        }
        return 0l;
    }
}
