/*
 * Feeds an IndexableAdapter with FriendListUserEntity items, using two kinds of row: title rows
 * that show an index value, and content rows that show a friend's avatar, nickname and online
 * marker. Each create method pairs with its matching bind method, and each bind method casts the
 * holder to the type its create method returns. Content rows read the FriendInfo wrapped in the
 * entity's mFriendInfo field.
 */
package com.dallevex.domi.module.home.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.FriendInfo;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.indexablerv.IndexableAdapter;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.home.entity.FriendListUserEntity;

public class FriendListAdapter2 extends IndexableAdapter<FriendListUserEntity> {
    private Context mContext;

    public FriendListAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list_user_title, parent, false);
        return new CodeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user2, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, boolean focusedTitle, String titleValue) {
        // The cast holds because onCreateTitleViewHolder always returns a CodeViewHolder for title
        // rows.
        final CodeViewHolder mHolder = (CodeViewHolder) holder;
        mHolder.mCodeTv.setText(titleValue);
        // A focused title is drawn in color_FF44F2D3 and any other title in
        // white_transparency_30_percent. Both branches set the color, so a recycled title row
        // never keeps its old one.
        if (focusedTitle) {
            mHolder.mCodeTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
        } else {
            mHolder.mCodeTv.setTextColor(ResourceUtils.getColor(R.color.white_transparency_30_percent));
        }

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendListUserEntity entity) {
        // mFriendInfo is read without a null check, so every content entity must carry a
        // FriendInfo.
        FriendInfo mFriendInfo = entity.mFriendInfo;

        final UserViewHolder mHolder = (UserViewHolder) holder;

        String avatarUrl = CloudImageHelper.getUserAvatarUrl(mFriendInfo.sAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mHolder.mUserAvatar, R.drawable.aurora_headicon_default);
        mHolder.mUserNick.setText(mFriendInfo.sNick);
        // An iOnline of 0 makes the marker INVISIBLE while keeping its space, and any other value
        // shows it. Setting both cases resets state left on recycled holders.
        if (mFriendInfo.iOnline == 0) {
            mHolder.mUserOnline.setVisibility(View.INVISIBLE);
        } else {
            mHolder.mUserOnline.setVisibility(View.VISIBLE);
        }

        // 设置身份图标
        mHolder.mUserIdentity.setVisibility(View.GONE);

    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView mUserAvatar;

        ImageView mUserOnline;

        ImageView mUserIdentity;

        TextView mUserNick;

        UserViewHolder(View itemView) {
            super(itemView);
            mUserAvatar = itemView.findViewById(R.id.user_avatar);
            mUserOnline = itemView.findViewById(R.id.user_online);
            mUserIdentity = itemView.findViewById(R.id.user_identity);
            mUserNick = itemView.findViewById(R.id.user_nick);
        }
    }

    /**
     * Holds the single TextView that shows a title row's index value.
     */
    static class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView mCodeTv;

        CodeViewHolder(View itemView) {
            super(itemView);
            mCodeTv = (TextView) itemView.findViewById(R.id.code_tv);
        }
    }
}
