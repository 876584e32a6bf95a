/*
 * Shows the given files as 56dp thumbnails with 4dp margins, loaded through the app's image
 * loader. The item at mCurrentPos gets a frame made of 2dp padding over a white background. Taps
 * report the bound position to the listener.
 */
package com.dallevex.domi.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.data.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview screens' strip of selected thumbnails. It keeps its own copy of the list, so the
 * screen removes from its list and from here separately; the current position is drawn framed.
 */
public class ImagePickerGallaryAdapter extends RecyclerView.Adapter<ImagePickerGallaryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter's own copy, filled by setData and shrunk by remove.
     */
    private final List<MediaFile> mMediaFiles = new ArrayList<>();
    /**
     * Index into mMediaFiles. remove does not adjust it, so after an earlier item is removed it
     * points at the next file; if it falls past the end, no item is framed.
     */
    private int mCurrentPos;
    private OnItemClickListener mListener;

    public ImagePickerGallaryAdapter(int currentPos) {
        mCurrentPos = currentPos;
    }

    public void setData(List<MediaFile> files) {
        mMediaFiles.clear();
        if (files != null) {
            mMediaFiles.addAll(files);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the frame moves when the caller next notifies the adapter.
     */
    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    public void remove(int position) {
        // An out-of-range position is ignored without any refresh.
        if (position < 0 || position >= mMediaFiles.size()) {
            return;
        }
        mMediaFiles.remove(position);
        // A full refresh rebinds every cell, so each captured click position matches its shifted
        // item again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtil.dip2px(context, 56);
        int margin = DensityUtil.dip2px(context, 4);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.itemView;
        ApplicationController.getImageLoader().loadImage(mMediaFiles.get(position).getPath(), imageView,
                R.drawable.aurora_picture_not_found);
        // The 2dp padding lets the white background show around the picture as a frame. Other
        // items get zero padding and a transparent background, which also clears a frame left on a
        // recycled view.
        int border = position == mCurrentPos ? DensityUtil.dip2px(imageView.getContext(), 2) : 0;
        imageView.setPadding(border, border, border, border);
        imageView.setBackgroundColor(position == mCurrentPos ? 0xFFFFFFFF : 0x00000000);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is captured at bind time. It stays right because every change
                    // to the list triggers a full rebind.
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaFiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
