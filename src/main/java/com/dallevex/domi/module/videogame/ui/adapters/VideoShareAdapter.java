/*
 * Shows share targets as a list of icon-and-title rows, one per IShareItem, and reports a row tap
 * through the item click listener inherited from BaseAdapter.
 */
package com.dallevex.domi.module.videogame.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.domi.R;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class VideoShareAdapter extends BaseAdapter<IShareItem, VideoShareAdapter.ShareItemViewHolder> {

    @Override
    public ShareItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_share_item_layout, parent, false);
        return new ShareItemViewHolder(view);
    }

    /**
     * A new click handler is made on each bind and captures that bind's item and position, passing
     * the tapped view, item and position to mItemClickListener; a null listener makes the tap do
     * nothing.
     */
    @Override
    public void onBindViewHolder(ShareItemViewHolder holder, final int position) {
        final IShareItem item = mDataList.get(position);
        holder.mIcon.setImageResource(item.getIcon());
        holder.mText.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item, with no header or footer row.
        return mDataList.size();
    }

    /**
     * Holds the icon and label views, looked up once per inflated row so that binding does no view
     * lookups.
     */
    public static class ShareItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mText;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.share_icon);
            mText = itemView.findViewById(R.id.share_text);
        }
    }

}
