/*
 * Shows the members of an invited room as a list of round avatar icons, one per entry in the data
 * list. Each avatar address is built from the member's avatar field plus a fixed size suffix, then
 * loaded with the shared image loader.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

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
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // This suffix is passed with the member's avatar value to CloudImageHelper to form the
        // final avatar address for a 100 by 100 image.
        String imgTail = "h_100,w_100";
        String imgUrl = CloudImageHelper.getUserAvatarUrl(mDataList.get(position).sAvatar, imgTail);
        // Loads the avatar as a borderless circle and shows the default head icon when nothing
        // loads.
        ApplicationController.getImageLoader().loadCircleImageNoBorder(imgUrl,
                holder.mUserIcon, R.drawable.aurora_headicon_default);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder{
        public ImageView mUserIcon;
        public UserViewHolder(View itemView) {
            super(itemView);
            mUserIcon = itemView.findViewById(R.id.user_icon_iv);
        }
    }
}
