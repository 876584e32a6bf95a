/*
 * Shows a channel's members with avatar, nickname, online dot and a role badge taken from
 * `userType`. The data lives in `BaseAdapter`'s `mDataList`. The role and removal methods change
 * entries in place and notify only the rows they touch, so other rows keep their bound state. Taps
 * report the row's current position.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.db.entity.ChannelUserEntity;

/**
 *  用户列表
 */
public class ChannelUserAdapter extends BaseAdapter<ChannelUserEntity, ChannelUserAdapter.UserViewHolder> {
    private Context mContext;

    public ChannelUserAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ChannelUserAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user,parent,false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelUserAdapter.UserViewHolder holder, final int position) {
        // The click reports the holder's current adapter position.
        final ChannelUserEntity data = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if(mItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, data, currentPosition);
                }
            }
        });
        // Asks for a 100x100 avatar variant.
        String userAvatarUrl = CloudImageHelper.getUserAvatarUrl(data.getAvatar(), "h_100,w_100");

        ApplicationController.getImageLoader().loadCircleImageNoBorder(userAvatarUrl, holder.mChannelUserAvatar, R.drawable.aurora_headicon_default);

        holder.mChannelUserNick.setText(data.getNick());
        // INVISIBLE rather than GONE keeps the row layout stable whether the user is online or
        // not.
        if(data.getOnline() == 0) {
            holder.mUserOnline.setVisibility(View.INVISIBLE);
        } else {
            holder.mUserOnline.setVisibility(View.VISIBLE);
        }

        // Types 1, 100 and 2 map to the `channel_owner`, `visitor` and `adminitor` drawables. Any
        // other value hides the badge but keeps its space.
        if(data.getUserType() == 1) {
            holder.mUserIdentity.setVisibility(View.VISIBLE);
            holder.mUserIdentity.setImageResource(R.drawable.channel_owner);
        }else if(data.getUserType() == 100) {
            holder.mUserIdentity.setVisibility(View.VISIBLE);
            holder.mUserIdentity.setImageResource(R.drawable.visitor);
        } else if(data.getUserType() == 2) {
            holder.mUserIdentity.setVisibility(View.VISIBLE);
            holder.mUserIdentity.setImageResource(R.drawable.adminitor);
        } else {
            holder.mUserIdentity.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Demotes every entry of type 1 to 0 and sets type 1 on the entry with the given `domiId`,
     * refreshing each changed row.
     */
    public void creatorChanged(long domiId) {
        for(int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity userEntity = mDataList.get(i);
            if(userEntity.getUserType() == 1) {
                userEntity.setUserType(0);
                notifyItemChanged(i);
            } else if(userEntity.getDomiId() ==  domiId){
                userEntity.setUserType(1);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Updates every entry with the matching id, duplicates included.
     */
    public void userTypeChanged(long domiId, int userType) {
        for(int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity userEntity = mDataList.get(i);
            if(userEntity.getDomiId() ==  domiId) {
                userEntity.setUserType(userType);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Stepping `i` back after a removal rechecks the element that slid into that index, so
     * consecutive duplicates are all removed. Each removal is notified at its index before the
     * next one.
     */
    public void deleteUser(long domiId) {
        for(int i = 0; i < mDataList.size(); i++) {
            ChannelUserEntity userEntity = mDataList.get(i);
            if(userEntity.getDomiId() ==  domiId) {
                mDataList.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class  UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView mChannelUserAvatar;
        public ImageView mUserOnline;
        public ImageView mUserIdentity;
        public TextView mChannelUserNick;

        public UserViewHolder(View itemView) {
            super(itemView);
            mChannelUserAvatar = itemView.findViewById(R.id.user_avatar);
            mUserOnline = itemView.findViewById(R.id.user_online);
            mUserIdentity = itemView.findViewById(R.id.user_identity);
            mChannelUserNick = itemView.findViewById(R.id.user_nick);
        }
    }
}
