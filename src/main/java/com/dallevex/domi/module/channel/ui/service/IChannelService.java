/*
 * Contract for a per-channel state holder extending IService, with getter and setter pairs for the
 * channel id, entry source, channel data, refresh and join flags, background, top posts, unread
 * top ids and view model, plus role queries and a topic room lookup.
 */
package com.dallevex.domi.module.channel.ui.service;

import android.graphics.drawable.Drawable;

import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.frame.IService;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;

import java.util.List;

public interface IChannelService extends IService {
    long getChannelId();

    void setChannelId(long channelId);

    void setFrom(int from);

    int getFrom();

    ChannelData getChannelData();

    void setChannelData(ChannelData data);

    boolean isDataRefresh();

    void setIsDataRefresh(boolean isRefresh);

    boolean shouldShowJoinBtn();

    void setShouldShowJoinBtn(boolean show);

    Drawable getBgDrawable();

    void setBgDrawable(Drawable bgDrawable);

    List<PostInfo> getTopPost();

    void setTopPost(List<PostInfo> topPost);

    ChannelViewModel getChannelViewModel();

    void setChannelViewModel(ChannelViewModel channelViewModel);

    /**
     * In the shown implementation the role queries are derived from getMyUserType rather than
     * stored separately.
     */
    boolean isMeCreaterOrManager();

    int getMyUserType();

    List<Long> getUnreadTop();

    void setUnreadTop(List<Long> unreadTopIds);

    boolean isMeChannelMember();

    long getTopicRoomId();
}
