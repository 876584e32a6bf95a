/*
 * Shows member avatars as round images, one row per MemberInfo in the list inherited from
 * BaseAdapter; each view holder keeps its single image view so binding only has to load the
 * picture.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.DOMI.MemberInfo;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class BeInvitedRoomUsersAdapter extends BaseAdapter<MemberInfo, BeInvitedRoomUsersAdapter.UserViewHolder> {

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_be_invited_room_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder viewHolder, int position) {
        // CloudImageHelper turns the avatar field into a loadable URL, together with the fixed
        // option string h_100,w_100.
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(mDataList.get(position).sAvatar, "h_100,w_100");
        // Loads the image as a borderless circle and hands the loader the default head-icon
        // drawable as its placeholder resource.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, viewHolder.mUserIcon, R.drawable.aurora_headicon_default);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView mUserIcon;

        public UserViewHolder(View itemView) {
            super(itemView);

            mUserIcon = itemView.findViewById(R.id.user_icon_iv);
        }
    }
}
