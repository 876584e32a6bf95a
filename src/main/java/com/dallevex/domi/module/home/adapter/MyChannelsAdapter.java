/*
 * Shows the user's channels as rows of a rounded avatar, name and member count, reading items from
 * mDataList and reporting clicks through mItemClickListener, both inherited from BaseAdapter. Each
 * bind sets a click listener that reports the row view, its item and the position it was bound at.
 */
package com.dallevex.domi.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.DOMI.ChannelInfoVx;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class MyChannelsAdapter extends BaseAdapter<ChannelInfoVx, MyChannelsAdapter.ChannelViewHolder> {
    private Context mContext;
    public MyChannelsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View
       view = LayoutInflater.from(mContext).inflate(R.layout.item_my_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        // Item and position are captured at bind time, so a click reports them as they were at the
        // last bind.
        final ChannelInfoVx item = mDataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, item, position);
                }
            }
        });
        // Requests a 100x100 avatar variant and rounds its corners by 4 dp.
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(item.sAvatar, "h_100,w_100");
        ApplicationController.getImageLoader().loadRoundImage(avatarUrl, holder.mChannelAvatarIv, R.drawable.aurora_picture_not_found,
                DensityUtil.dip2px(mContext, 4));
        holder.mChannelNameTv.setText(item.sName);
        // The member count is shown followed by the suffix "人".
        holder.mUserCtnTv.setText(item.iUserNumber + "人");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Only caches the three child views found by id; all data is set in onBindViewHolder.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView mChannelAvatarIv;//频道头像
        public TextView mUserCtnTv;//用户数量
        public TextView mChannelNameTv;//频道名字

        public ChannelViewHolder(View itemView) {
            super(itemView);
            mChannelAvatarIv = itemView.findViewById(R.id.channel_avatar_iv);
            mUserCtnTv = itemView.findViewById(R.id.user_cnt_tv);
            mChannelNameTv = itemView.findViewById(R.id.channel_name_tv);
        }
    }
}
