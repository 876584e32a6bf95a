/*
 * Shows the end-of-video-call member list: one title row holding the room name, then one row per
 * MemberInfo with avatar, nickname and an add-friend button. Adapter position 0 is always the
 * title, and every later position p maps to list index p - 1, so getItemCount, getItemViewType,
 * onBindViewHolder and updateFriendStatus all share that offset. Button and avatar taps go to the
 * OnItemClickListener set through registerItemClickListener. updateFriendStatus changes a member's
 * friend flag in place and redraws only that member's row.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.MemberInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.login.manager.UserManager;

public class VideoCallEndAdapter extends BaseAdapter<MemberInfo, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_DATA = 2;
    /**
     * Shown in the title row; when it is null or empty the title text is left as the layout
     * defines it.
     */
    private String mRoomName;
    private OnItemClickListener mOnItemClickListener;

    public VideoCallEndAdapter(String roomName) {
        this.mRoomName = roomName;
    }

    public void registerItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks the member up by id, writes the new status and redraws the row at pos + 1 because of
     * the title row; e.g. the member at list index 0 sits at adapter position 1. An unknown id
     * changes nothing.
     */
    public void updateFriendStatus(long domiId, int status) {
        int pos = getPos(domiId);
        if (pos != -1) {
            mDataList.get(pos).iFriendStatus = status;
            notifyItemChanged(pos + 1);
        }
    }

    /**
     * Linear search returning the index of the first member whose lDomiId matches, or -1 when
     * nothing matches or the list is null or empty.
     */
    private int getPos(long domiId) {
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).lDomiId == domiId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_call_end_title, parent, false);
            return new VideoCallEndTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_end_addfriend, parent, false);
            return new AddFriendViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the title; any other position p binds list entry p - 1, e.g. position 3
        // shows mDataList.get(2).
        if (position > 0) {
            final MemberInfo memberInfo = mDataList.get(position - 1);
            AddFriendViewHolder viewHolder = (AddFriendViewHolder) holder;
            viewHolder.mNickTv.setText(memberInfo.sNick);
            String avatar = CloudImageHelper.getUserAvatarUrl(memberInfo.sAvatar, "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(avatar, viewHolder.mIconIv, R.drawable.aurora_headicon_default);
            // The button is hidden for members with iFriendStatus 1 and for the logged-in user's
            // own row; INVISIBLE keeps its space, so rows stay aligned.
            if (memberInfo.iFriendStatus == 1 || (UserManager.getInstance().isLogined() && memberInfo.lDomiId == UserManager.getInstance().getLoginDomiId())) {
                viewHolder.mAddFriTv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddFriTv.setVisibility(View.VISIBLE);
                // iApplyStatus 1 shows the agree-reply text instead of the plain add-friend text.
                if (memberInfo.iApplyStatus == 1) {
                    viewHolder.mAddFriTv.setText(R.string.agree_fri_reply);
                } else {
                    viewHolder.mAddFriTv.setText(R.string.add_friend);
                }
                viewHolder.mAddFriTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No listener may be registered yet, in which case taps are ignored.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAddFriendBtnClicked(memberInfo);
                        }
                    }
                });
            }

            viewHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAvatarClicked(memberInfo);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(mRoomName)) {
                VideoCallEndTitleViewHolder titleHolder = (VideoCallEndTitleViewHolder) holder;
                titleHolder.mRoomTitleTv.setText(mRoomName);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the title row, so an empty list still shows one row.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_DATA;
        }
    }

    public interface OnItemClickListener {
        void onAddFriendBtnClicked(MemberInfo memberInfo);

        void onAvatarClicked(MemberInfo memberInfo);
    }

    static class AddFriendViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIconIv;
        public TextView mNickTv;
        public TextView mAddFriTv;

        public AddFriendViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.user_avatar_iv);
            mNickTv = itemView.findViewById(R.id.user_nick_tv);
            mAddFriTv = itemView.findViewById(R.id.add_friend_tv);
        }
    }

    static class VideoCallEndTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mRoomTitleTv;

        public VideoCallEndTitleViewHolder(View itemView) {
            super(itemView);
            mRoomTitleTv = itemView.findViewById(R.id.room_title_tv);
        }
    }
}
