/*
 * Lists the members of an ended video call under a room-title header, with add-friend and profile
 * actions. Position 0 is the title row and member i sits at position i + 1; getItemCount,
 * onBindViewHolder and updateFriendStatus each apply this offset. Button and avatar taps are
 * passed as MemberInfo to the listener set with registerItemClickListener.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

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
    private VideoCallEndAdapter.OnItemClickListener mOnItemClickListener;
    private String mRoomName;

    /**
     * The room name is fixed for the adapter's life and is shown in the header only when
     * non-empty.
     */
    public VideoCallEndAdapter(String roomName) {
        this.mRoomName = roomName;
    }

    public interface OnItemClickListener {
        void onAddFriendBtnClicked(MemberInfo info);
        void onAvatarClicked(MemberInfo info);
    }

    public void registerItemClickListener(VideoCallEndAdapter.OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Updates the stored status in place and redraws just that row; pos + 1 skips the title row,
     * so the first member (index 0) is redrawn at position 1. Unknown ids are ignored.
     */
    public void updateFriendStatus(long domiId, int iFriendStatus) {
        int pos = getPos(domiId);
        if (pos != -1) {
            mDataList.get(pos).iFriendStatus = iFriendStatus;
            notifyItemChanged(pos + 1);
        }
    }

    /**
     * Linear search by lDomiId that returns the first match, or -1 for a null or empty list.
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
        // Any view type other than the title builds a member row.
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_call_end_title, parent, false);
            return new VideoCallEndTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_end_addfriend, parent, false);
            return new VideoCallEndAdapter.AddFriendViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position p shows member p - 1; the title takes position 0.
        if (position > 0) {
            MemberInfo memberInfo = mDataList.get(position - 1);
            AddFriendViewHolder addFriViewHolder = (AddFriendViewHolder) holder;
            addFriViewHolder.mNickTv.setText(memberInfo.sNick);

            String url = CloudImageHelper.getUserAvatarUrl(memberInfo.sAvatar, "h_100,w_100");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(url, addFriViewHolder.mIconIv, R.drawable.aurora_headicon_default);

            // The add button shows when iFriendStatus is not 1 and the member is not the signed-in
            // user; with no one signed in, the id check is skipped. An iApplyStatus of 1 swaps in
            // the agree label.
            if (memberInfo.iFriendStatus != 1 &&
                    (!UserManager.getInstance().isLogined() || memberInfo.lDomiId != UserManager.getInstance().getLoginDomiId())) {
                addFriViewHolder.mAddFriTv.setVisibility(View.VISIBLE);
                if (memberInfo.iApplyStatus == 1) {
                    addFriViewHolder.mAddFriTv.setText(R.string.agree_fri_reply);
                } else {
                    addFriViewHolder.mAddFriTv.setText(R.string.add_friend);
                }

                // A new listener per bind captures this row's memberInfo, so a recycled holder
                // reports the member it currently shows.
                addFriViewHolder.mAddFriTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAddFriendBtnClicked(memberInfo);
                        }
                    }
                });
            } else {
                addFriViewHolder.mAddFriTv.setVisibility(View.INVISIBLE);
            }

            // Avatar taps are forwarded for every member, whether or not the add button is shown.
            addFriViewHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAvatarClicked(memberInfo);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(mRoomName)) {
                ((VideoCallEndTitleViewHolder) holder).mRoomTitleTv.setText(mRoomName);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the title, so an empty member list still shows the header.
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

    static class VideoCallEndTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mRoomTitleTv;

        public VideoCallEndTitleViewHolder(View itemView) {
            super(itemView);
            mRoomTitleTv = itemView.findViewById(R.id.room_title_tv);
        }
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

}
