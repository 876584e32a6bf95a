/*
 * Binds each chosen friend to a circular avatar and forwards taps to BaseAdapter's item click
 * listener, passing the friend and its position. The list itself is BaseAdapter's mDataList, read
 * here at each bind.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

/**
 * The strip of avatars of the friends chosen in InviteFriendDialog. The dialog adds and removes
 * the friends through getDataList itself.
 */
public class InviteSelectUserAdapter extends BaseAdapter<FriendInfo, InviteSelectUserAdapter.SelectUserHolder> {

    /**
     * Empties the list in place and redraws every row.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videocall_selected_friends, parent, false);
        return new SelectUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectUserHolder holder, final int position) {
        // The friend and its position at bind time are both captured for the click listener.
        final FriendInfo friendInfo = mDataList.get(position);
        // Requests an 85 by 85 version of the avatar, with the default head icon as the loader's
        // fallback image.
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(friendInfo.getSAvatar(), "h_85,w_85");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mAvatarIv, R.drawable.aurora_headicon_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The tap is forwarded only when a listener has been set.
                    mItemClickListener.onItemClick(v, friendInfo, position);
                }
            }
        });
    }

    static class SelectUserHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarIv;

        SelectUserHolder(View itemView) {
            super(itemView);
            mAvatarIv = itemView.findViewById(R.id.user_icon_iv);
        }
    }
}
