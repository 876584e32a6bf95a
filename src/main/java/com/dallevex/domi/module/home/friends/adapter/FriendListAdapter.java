/*
 * Binds FriendInfo rows to item_user views that show a circular avatar, a nickname, an online
 * marker and an identity icon, backed by the list and click listener from BaseAdapter. A tap
 * anywhere on the row passes that row's item and its bind-time position to the listener.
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

public class FriendListAdapter extends BaseAdapter<FriendInfo, FriendListAdapter.UserViewHolder> {

    private Context mContext;

    public FriendListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {

        final FriendInfo item = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position);
                }
            }
        });

        String avatarUrl = CloudImageHelper.getUserAvatarUrl(item.sAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, holder.mUserAvatar, R.drawable.aurora_headicon_default);
        holder.mUserNick.setText(item.sNick);
        // An iOnline of 0 hides the online marker with INVISIBLE, which keeps its layout space,
        // and any other value shows it. Both branches set the visibility, so a recycled holder
        // never keeps the previous row's marker state.
        if (item.iOnline == 0) {
            holder.mUserOnline.setVisibility(View.INVISIBLE);
        } else {
            holder.mUserOnline.setVisibility(View.VISIBLE);
        }

        // 设置身份图标
        holder.mUserIdentity.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up its four child views once, when the row view is created, so onBindViewHolder only
     * sets their content and visibility.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView mUserAvatar;

        public ImageView mUserOnline;

        public ImageView mUserIdentity;

        public TextView mUserNick;

        public UserViewHolder(View itemView) {
            super(itemView);
            mUserAvatar = itemView.findViewById(R.id.user_avatar);
            mUserOnline = itemView.findViewById(R.id.user_online);
            mUserIdentity = itemView.findViewById(R.id.user_identity);
            mUserNick = itemView.findViewById(R.id.user_nick);
        }
    }
}
