/*
 * Supplies the views for an indexed, sectioned list of channel users. The IndexableAdapter base
 * asks separately for title rows and content rows, and this class inflates each layout from the
 * stored context and fills it. Content rows show a user's nickname and a circular avatar. Title
 * rows show the index string and pick their text color from a flag the base passes in.
 */
package com.dallevex.domi.module.channel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.widget.indexablerv.IndexableAdapter;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.channel.entity.ChooseChannelUserEntity;

public class ChooseChannelUserAdapter extends IndexableAdapter<ChooseChannelUserEntity> {


    /**
     * Context given at construction and used for both layout inflations.
     */
    private Context mContext;

    public ChooseChannelUserAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_choose_channel_user, parent, false);
        return new ChannelUserViewHolder(inflate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_choose_user_title, parent, false);
        return new CodeViewHolder(inflate);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ChooseChannelUserEntity entity) {
        ChannelUserViewHolder cholder = (ChannelUserViewHolder) holder;
        // Reads both the nickname and the avatar from mAccountInfo, so each entity bound here must
        // carry it.
        cholder.mChannelUserNickTv.setText(entity.mAccountInfo.getSNick());

        // Builds the avatar address through CloudImageHelper with the "h_100,w_100" processing
        // string. The image loader then draws it as a circle with no border and gets the default
        // head icon resource as its drawable.
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(entity.mAccountInfo.getSAvatar(), "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, cholder.mChannelUserAvatarIv, R.drawable.aurora_headicon_default);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, boolean indexChanged, String indexString) {
        CodeViewHolder cholder = (CodeViewHolder) holder;
        cholder.mCodeTv.setText(indexString);
        // The color depends only on indexChanged: true selects the color_FF44F2D3 resource and
        // false the 30-percent-transparent white resource. Both branches set a color, so a
        // recycled title holder never keeps the color from its previous row.
        if (indexChanged) {
            cholder.mCodeTv.setTextColor(ResourceUtils.getColor(R.color.color_FF44F2D3));
        } else {
            cholder.mCodeTv.setTextColor(ResourceUtils.getColor(R.color.white_transparency_30_percent));
        }
    }

    /**
     * Holder for title rows, exposing the text view that shows the index string.
     */
    static class CodeViewHolder extends RecyclerView.ViewHolder {
        public TextView mCodeTv;

        public CodeViewHolder(View itemView) {
            super(itemView);
            mCodeTv = itemView.findViewById(R.id.code_tv);
        }
    }

    /**
     * Holder for content rows, keeping the avatar image and nickname text found once at creation.
     */
    static class ChannelUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView mChannelUserAvatarIv;
        public TextView mChannelUserNickTv;

        public ChannelUserViewHolder(View itemView) {
            super(itemView);
            mChannelUserAvatarIv = itemView.findViewById(R.id.user_avatar);
            mChannelUserNickTv = itemView.findViewById(R.id.user_nick);
        }
    }
}
