/*
 * Shows FriendInfo rows, each with a circular avatar, a nickname and a relieve button, using the
 * data list and click listener held by BaseAdapter. The relieve text and the avatar both call the
 * same listener with the same item and position, so the receiver tells them apart by the clicked
 * view. removeByDomiId finds a row by its domi id with a linear scan and removes it with a
 * matching item-removed notification.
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

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class BlackListAdapter extends BaseAdapter<FriendInfo, BlackListAdapter.UserViewHolder> {


    private Context mContext;

    public BlackListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_black, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        // Both click listeners capture this item and the position given at bind time.
        // mItemClickListener is read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks.
        final FriendInfo item = mDataList.get(position);

        holder.mRelieveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position);
                }
            }
        });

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

    /**
     * Does nothing when no row has this id. Otherwise it removes the first match and calls
     * notifyItemRemoved with the same index, so the RecyclerView stays in step with mDataList.
     */
    public void removeByDomiId(long domiId) {
        final int index = this.getItemPosition(domiId);
        if (index != -1) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Returns the index of the first FriendInfo whose getLDomiId equals domiId, or -1 when there
     * is none or the list is empty. For example, ids [7, 9, 9] with domiId 9 give 1.
     */
    private int getItemPosition(long domiId) {
        int resultIndex = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            FriendInfo item = mDataList.get(i);
            if (item.getLDomiId() == domiId) {
                resultIndex = i;
                break;
            }
        }
        return resultIndex;
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView mUserAvatarIv;
        public TextView mUserNickTv;
        public TextView mRelieveTv;

        public UserViewHolder(View itemView) {
            super(itemView);

            mUserAvatarIv = itemView.findViewById(R.id.user_avatar);
            mUserNickTv = itemView.findViewById(R.id.user_nick);
            mRelieveTv = itemView.findViewById(R.id.relieve);
        }
    }

}
