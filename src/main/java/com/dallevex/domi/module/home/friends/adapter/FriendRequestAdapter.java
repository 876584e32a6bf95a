/*
 * Shows friend requests as rows with an avatar, a nickname, and either agree and refuse buttons or
 * a resolved-state label, chosen by each FriendRequester's iEApplyStatus. Clicks on the buttons
 * and on the avatar all go to the one listener from BaseAdapter, with the item and its bind-time
 * position. Callers change the list by domi id: addItem puts a new requester at the top unless
 * that id is already listed, updateRequesterStatus changes a status and rebinds the row, and
 * removeByDomiId drops the row. All three rely on getItemPosition, a linear scan for the first
 * matching id.
 */
package com.dallevex.domi.module.home.friends.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.FriendRequester;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class FriendRequestAdapter extends BaseAdapter<FriendRequester, FriendRequestAdapter.UserViewHolder> {


    private Context mContext;

    public FriendRequestAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_request, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        final FriendRequester item = mDataList.get(position);

        // Status 1 shows the agree and refuse buttons and hides the resolved label, and any other
        // status reverses that. Every bind therefore sets all three visibilities, so a recycled
        // holder never shows a mix of states.
        if (item.iEApplyStatus == 1) {
            holder.mFriendRequestResolvedTv.setVisibility(View.GONE);
            holder.mFriendRequestRefuseTv.setVisibility(View.VISIBLE);
            holder.mFriendRequestAgreeTv.setVisibility(View.VISIBLE);
            holder.mFriendRequestRefuseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, position);
                    }
                }
            });

            holder.mFriendRequestAgreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        } else {
            holder.mFriendRequestResolvedTv.setVisibility(View.VISIBLE);
            holder.mFriendRequestRefuseTv.setVisibility(View.GONE);
            holder.mFriendRequestAgreeTv.setVisibility(View.GONE);

            // Among resolved statuses, 2 shows the agreed text and 3 the refused text. Every other
            // value, such as 0 or 4, shows the expired text.
            if (item.iEApplyStatus == 2) {
                holder.mFriendRequestResolvedTv.setText(R.string.agreeed);
            } else if (item.iEApplyStatus == 3) {
                holder.mFriendRequestResolvedTv.setText(R.string.refused);
            } else {
                holder.mFriendRequestResolvedTv.setText(R.string.expired);
            }
        }

        holder.mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position);
                }
            }
        });

        String avatarUrl = CloudImageHelper.getUserAvatarUrl(item.sAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mUserAvatarIv, R.drawable.aurora_headicon_default);

        holder.mUserNickTv.setText(item.sNick);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void removeByDomiId(long domiId) {
        final int index = this.getItemPosition(domiId);
        if (index != -1) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Changes the stored FriendRequester in place, then calls notifyItemChanged so the row is
     * rebound. For example, a pending item (status 1) updated to 3 loses its buttons and shows the
     * refused text. Unknown ids are ignored.
     */
    public void updateRequesterStatus(long domiId, int status) {
        final int index = this.getItemPosition(domiId);
        if (index != -1) {
            FriendRequester item = mDataList.get(index);
            item.setIEApplyStatus(status);
            notifyItemChanged(index);
        }
    }

    /**
     * Returns the first index whose getLDomiId matches, or -1 when there is no match, which
     * includes an empty list.
     */
    private int getItemPosition(long domiId) {
        int resultIndex = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            FriendRequester item = mDataList.get(i);
            if (item.getLDomiId() == domiId) {
                resultIndex = i;
                break;
            }
        }
        return resultIndex;
    }

    /**
     * Duplicates are dropped by id, so adding a requester that is already listed leaves the list
     * and its view untouched. New requesters go to index 0, followed by notifyItemInserted(0).
     */
    public void addItem(FriendRequester data) {
        int resultIndex = getItemPosition(data.getLDomiId());
        if (resultIndex == -1) {
            mDataList.add(0, data);
            notifyItemInserted(0);
        }

    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView mUserAvatarIv;
        public TextView mUserNickTv;
        public TextView mFriendRequestRefuseTv;
        public TextView mFriendRequestAgreeTv;
        public TextView mFriendRequestResolvedTv;


        public UserViewHolder(View itemView) {
            super(itemView);

            mUserAvatarIv = itemView.findViewById(R.id.user_avatar);
            mUserNickTv = itemView.findViewById(R.id.user_nick);
            mFriendRequestRefuseTv = itemView.findViewById(R.id.friend_request_refuse);
            mFriendRequestAgreeTv = itemView.findViewById(R.id.friend_request_agree);
            mFriendRequestResolvedTv = itemView.findViewById(R.id.resolved_request);
        }
    }

}
