/*
 * Binds a list of image paths and appends one extra "add" tile while at least one image is chosen
 * and fewer than the maximum are chosen. getItemCount decides whether the tile exists.
 * onBindViewHolder draws the tile at the position equal to the data size, and otherwise loads the
 * image and shows its delete button. Deleting removes the path from mDataList, refreshes the whole
 * list, then calls the delete listener. Tapping an image or the tile calls the click listener with
 * its path, or an empty string for the tile.
 */
package com.dallevex.domi.module.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.adapter.BaseAdapter;

public class ImgListAdapter extends BaseAdapter<String, ImgListAdapter.ImgListViewHolder> {

    /**
     * 图片可选张数，不计算+号
     */
    private int mMaxImgCount = 9;

    private Context mContext;

    public ImgListAdapter(Context context, int selectCount) {
        this.mContext = context;
        // selectCount replaces the default of 9 and counts images only, not the tile.
        this.mMaxImgCount = selectCount;
    }

    @Override
    public void onBindViewHolder(ImgListViewHolder holder, int i) {
        final int position = i;
        String imgPath;
        // For example, with 3 paths and a maximum of 9, the count is 4 and position 3 is the tile;
        // an empty list has a count of 0, so no tile is ever bound.
        if (mDataList.size() > 0 && position == mDataList.size()) {
            // INVISIBLE hides the delete button on the tile but keeps its space in the layout.
            holder.mDelIv.setVisibility(View.INVISIBLE);
            holder.mSrcIv.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.bg_2f3644_btn_radius_4dp));
            holder.mSrcIv.setImageResource(R.drawable.editor_add_img);
            holder.mSrcIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgPath = "";
        } else {
            // A recycled holder may last have shown the tile, so its background and scale type are
            // reset here.
            holder.mSrcIv.setBackground(null);
            holder.mDelIv.setVisibility(View.VISIBLE);
            holder.mSrcIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgPath = mDataList.get(position);
            ApplicationController.getImageLoader().loadImage(imgPath, holder.mSrcIv, R.drawable.aurora_picture_not_found);
            final String url = imgPath;
            holder.mDelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; the guard ignores a click whose index now
                    // lies past the end of the list, and notifyDataSetChanged rebinds the rows
                    // with fresh indexes.
                    if (null == mDataList || mDataList.size() <= position) {
                        return;
                    }
                    mDataList.remove(position);
                    notifyDataSetChanged();

                    if (mItemDelListener != null) {
                        mItemDelListener.onItemDel(v, url, position);
                    }
                }
            });
        }

        // For the tile this is the empty string, so the click listener can tell the tile from an
        // image.
        final String url = imgPath;
        holder.mSrcIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(v, url, position);
                }
            }
        });
    }

    @Override
    public ImgListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_img_list, viewGroup, false);
        return new ImgListViewHolder(itemView);
    }

    @Override
    public int getItemCount() {

        int dataCount = mDataList.size();

        // With a maximum of 9: 0 paths give 0, 8 give 9 (8 images plus the tile), and 9 give 9
        // with no tile.
        return dataCount > 0 && dataCount < mMaxImgCount ? (dataCount + 1) : dataCount;
    }

    private OnItemDelListener mItemDelListener;

    public void setItemDelListener(OnItemDelListener listener) {
        mItemDelListener = listener;
    }

    /**
     * The adapter stores this interface raw-typed and passes the deleted String path as data.
     */
    public interface OnItemDelListener<T> {

        void onItemDel(View view, T data, int position);
    }

    static class ImgListViewHolder extends RecyclerView.ViewHolder {

        public ImageView mSrcIv;
        public ImageView mDelIv;

        public ImgListViewHolder(View view) {
            super(view);

            mSrcIv = (ImageView) view.findViewById(R.id.img_src);
            mDelIv = (ImageView) view.findViewById(R.id.del_img);
        }
    }
}
