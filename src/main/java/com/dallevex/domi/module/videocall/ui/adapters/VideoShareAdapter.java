/*
 * Binds a list of share items into RecyclerView rows, each showing the item's icon and title. Row
 * taps go to the item click listener held by the base adapter, together with the tapped item and
 * its position; both the list (mDataList) and the listener come from that base adapter.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class VideoShareAdapter extends BaseAdapter<IShareItem,VideoShareAdapter.ShareItemViewHolder>{

    @Override
    public ShareItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_share_item_layout,parent,false);
        return new ShareItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareItemViewHolder holder, int position) {
        IShareItem shareShareType = mDataList.get(position);
        holder.mIcon.setImageResource(shareShareType.getIcon());
        holder.mText.setText(shareShareType.getTitle());
        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // the captured item and position always match the current binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped silently when no item click listener has been set.
                if(mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,shareShareType,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder{

        ImageView mIcon;

        TextView mText;


        public ShareItemViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.share_icon);
            mText = itemView.findViewById(R.id.share_text);
        }
    }
}
