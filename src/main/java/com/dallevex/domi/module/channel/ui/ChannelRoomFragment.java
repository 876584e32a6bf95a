/*
 * Shows one tab of a channel's room list, filtered to one room type. onCreate reads the channel id
 * and the type, then registers for bus events. onViewCreated sets up the list and observes the
 * channel data and unread counts of the activity's ChannelViewModel. Each successful channel
 * update is filtered by type into RoomListAdapter. Server notices about rooms or voice joins ask
 * the model to reload through refreshChannel, and the reloaded data comes back through the same
 * observer.
 */
package com.dallevex.domi.module.channel.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.CreateChannelRoomVxNotice;
import com.duowan.DOMI.DelChannelRoomVxNotice;
import com.duowan.DOMI.ExitChannelAudioNotice;
import com.duowan.DOMI.JoinChannelAudioNotice;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.module.channel.ui.adapter.AudioRoomItemAdapter;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One room list tab of a channel page: KEY_ROOM_TYPE 0 lists the text (chat) rooms with their
 * unread counts, 1 the voice rooms with the users talking in them. The rooms come from the
 * channel's ChannelViewModel, shared with the activity; tapping a room opens it.
 */
public class ChannelRoomFragment extends ChannelBaseFragment {
    private static final String TAG = "ChannelRoomFragment";
    /**
     * A missing channel id becomes 0 and a missing type becomes the text type.
     */
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    public static final String KEY_ROOM_TYPE = "KEY_ROOM_TYPE";
    /**
     * Compared directly with RoomEntity.audioType, so these must equal the values the room rows
     * carry.
     */
    public static final int ROOM_TYPE_TEXT = 0;
    public static final int ROOM_TYPE_AUDIO = 1;
    /**
     * Entering a room from this list reports as "click".
     */
    private static final int ENTER_FROM_ROOM_LIST = 113;

    private long mChannelId;
    private int mRoomType = ROOM_TYPE_TEXT;
    private ChannelViewModel mChannelViewModel;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private RoomListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mChannelId = args.getLong(KEY_CHANNEL_ID, 0);
            mRoomType = args.getInt(KEY_ROOM_TYPE, ROOM_TYPE_TEXT);
        }
        // Registered here and unregistered in onDestroy, so notices can arrive before the view or
        // the model exists. refreshChannel and the delete handler check for null before acting.
        EventBusManager.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_room, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mEmptyView = view.findViewById(R.id.tv_room_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomListAdapter();
        // The adapter is attached before the activity check, so the list exists, empty, even when
        // no model can be attached.
        mRecyclerView.setAdapter(mAdapter);

        // Without an activity no model is attached, and mChannelViewModel stays null, which makes
        // refreshChannel do nothing.
        if (getActivity() == null) {
            return;
        }
        // Keyed like the activity's own model, so this tab shares the channel's data with it.
        mChannelViewModel = ViewModelProviders.of(getActivity(), new ChannelViewModel.Factory(mChannelId))
                .get(String.valueOf(mChannelId), ChannelViewModel.class);
        mChannelViewModel.mChannelLiveData.observe(this, new Observer<ChannelData>() {
            @Override
            public void onChanged(@Nullable ChannelData channelData) {
                // Null data or a non-zero errorCode leaves the rows already shown untouched.
                if (channelData != null && channelData.errorCode == 0) {
                    showRooms(channelData.mChannelRoomList);
                }
            }
        });
        // The unread counts are written into the room rows, so a change only needs a rebind.
        mChannelViewModel.mUnreadNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showRooms(List<RoomEntity> allRooms) {
        // A fresh list is built each time, so the adapter never holds the model's list. A null
        // input gives an empty list and shows the empty view.
        List<RoomEntity> rooms = new ArrayList<>();
        if (allRooms != null) {
            for (RoomEntity room : allRooms) {
                // Example: with rooms of types [0, 1, 0] and this tab of type 1, only the middle
                // room is kept.
                if (room.audioType == mRoomType) {
                    rooms.add(room);
                }
            }
        }
        mAdapter.setRooms(rooms);
        // findViewById can return null, hence the check.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onRoomClick(RoomEntity room) {
        KLog.info(TAG, "enter room %d of channel %d", room.roomId, room.channelId);
        JumpManager.gotoTargetRoom(getActivity(), room, ENTER_FROM_ROOM_LIST);
    }

    private void refreshChannel() {
        // Does nothing before the model is attached or when isHostInvalid returns true. Otherwise
        // it asks the model to reload, and the answer reaches showRooms through the observer.
        if (mChannelViewModel != null && !isHostInvalid()) {
            mChannelViewModel.updateChannelInfo(mChannelId);
        }
    }

    /**
     * Required by the base fragment; this tab does not react to header scrolling.
     */
    @Override
    public void onHeadScrollStateChange(boolean idle) {
    }

    /**
     * Required by the base fragment; this tab does nothing on the post button.
     */
    @Override
    public void onPostBtnClick() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    // Only the tab listing the room type a notice is about reloads the channel, so one notice
    // causes one reload.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CreateChannelRoomVxNotice notice) {
        // tInfo can be null; a new room of another type or another channel is ignored.
        if (notice.tInfo != null && notice.tInfo.lChannelId == mChannelId && notice.tInfo.iAudioType == mRoomType) {
            refreshChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DelChannelRoomVxNotice notice) {
        // The deleted room is looked up among the rows this tab shows, so only the tab that listed
        // it reloads. Before onViewCreated mAdapter is null and the notice is dropped.
        if (notice.lChannelId == mChannelId && mAdapter != null && mAdapter.hasRoom(notice.lRoomId)) {
            refreshChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelAudioNotice notice) {
        // Joining or leaving voice changes only the users shown under voice rooms, so only the
        // voice tab reloads; the text tab shows no users.
        if (notice.lChannelId == mChannelId && mRoomType == ROOM_TYPE_AUDIO) {
            refreshChannel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelAudioNotice notice) {
        if (notice.lChannelId == mChannelId && mRoomType == ROOM_TYPE_AUDIO) {
            refreshChannel();
        }
    }

    private class RoomListAdapter extends RecyclerView.Adapter<RoomHolder> {
        /**
         * The adapter's own copy, replaced whole by setRooms; hasRoom scans it linearly by room
         * id.
         */
        private final List<RoomEntity> mRooms = new ArrayList<>();

        void setRooms(List<RoomEntity> rooms) {
            mRooms.clear();
            mRooms.addAll(rooms);
            notifyDataSetChanged();
        }

        boolean hasRoom(long roomId) {
            for (RoomEntity room : mRooms) {
                if (room.roomId == roomId) {
                    return true;
                }
            }
            return false;
        }

        @NonNull
        @Override
        public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_room, parent, false);
            return new RoomHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
            // The room is captured at bind time, so a recycled row opens the room it was last
            // bound to.
            final RoomEntity room = mRooms.get(position);
            holder.bind(room);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRoomClick(room);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRooms.size();
        }
    }

    private class RoomHolder extends RecyclerView.ViewHolder {
        private final ImageView mAvatarIv;
        private final TextView mNameTv;
        private final TextView mUnreadTv;
        private final TextView mUserNumTv;
        private final ImageView mMuteIv;
        private final RecyclerView mUsersRv;
        private AudioRoomItemAdapter mUsersAdapter;

        RoomHolder(View itemView) {
            super(itemView);
            mAvatarIv = itemView.findViewById(R.id.room_avatar);
            mNameTv = itemView.findViewById(R.id.room_name);
            mUnreadTv = itemView.findViewById(R.id.room_unread);
            mUserNumTv = itemView.findViewById(R.id.room_user_num);
            mMuteIv = itemView.findViewById(R.id.room_mute);
            mUsersRv = itemView.findViewById(R.id.room_user_list);
        }

        /**
         * Binds the row by type. Text rooms show the mute mark and the unread badge. Voice rooms
         * show the user count and a strip of the room's users. Every view of the other type is
         * hidden, because holders are recycled across types.
         */
        void bind(RoomEntity room) {
            mNameTv.setText(room.name);
            String avatar = CloudImageHelper.getUserAvatarUrl(room.avatar, "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatar, mAvatarIv, R.drawable.aurora_headicon_default);

            if (room.audioType == ROOM_TYPE_TEXT) {
                mUsersRv.setVisibility(View.GONE);
                mUserNumTv.setVisibility(View.GONE);
                // A muted room (notices not accepted) shows the mute mark instead of a count.
                mMuteIv.setVisibility(room.isAccept == 1 ? View.GONE : View.VISIBLE);
                // The badge shows only while there are unread messages; otherwise it is hidden.
                if (room.unReadNum > 0) {
                    mUnreadTv.setVisibility(View.VISIBLE);
                    // Example: isAccept 1 with 150 unread shows "99+", and with 7 unread shows
                    // "7". A muted room with unread messages shows the badge with no text.
                    mUnreadTv.setText(room.isAccept == 1 ? (room.unReadNum > 99 ? "99+" : String.valueOf(room.unReadNum)) : "");
                } else {
                    mUnreadTv.setVisibility(View.GONE);
                }
            } else {
                mUnreadTv.setVisibility(View.GONE);
                mMuteIv.setVisibility(View.GONE);
                // Example: 3 users with userLimit 10 shows "3/10"; with a limit of 0 or less it
                // shows just "3".
                int userNum = room.roomUserList != null ? room.roomUserList.size() : 0;
                mUserNumTv.setVisibility(View.VISIBLE);
                mUserNumTv.setText(room.userLimit > 0 ? userNum + "/" + room.userLimit : String.valueOf(userNum));
                if (userNum > 0) {
                    // The strip adapter is created once per holder and reused after recycling;
                    // only its data is replaced.
                    if (mUsersAdapter == null) {
                        // Before layout the strip's width is 0, so the screen width minus 32dp is
                        // used instead.
                        int width = mUsersRv.getWidth() > 0 ? mUsersRv.getWidth()
                                : itemView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(itemView.getContext(), 32);
                        mUsersAdapter = new AudioRoomItemAdapter(width);
                        mUsersRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        mUsersRv.setAdapter(mUsersAdapter);
                    }
                    mUsersAdapter.setData(room.roomUserList);
                    mUsersRv.setVisibility(View.VISIBLE);
                } else {
                    // A voice room with nobody in it hides the strip and keeps only the count.
                    mUsersRv.setVisibility(View.GONE);
                }
            }
        }
    }
}
