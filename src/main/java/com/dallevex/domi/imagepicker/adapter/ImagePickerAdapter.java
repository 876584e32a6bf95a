/*
 * Shows the loaded media in a RecyclerView grid whose cells are built in code, with an optional
 * leading camera cell that shifts every media position by one. setData replaces the adapter's own
 * copy of the list. Each bind reads the shared SelectionManager singleton, so a cell's badge and
 * mask change only when that cell is rebound. Taps go to the one listener: the camera cell calls
 * onCameraClick, and a media cell calls onMediaClick with its index in the data list, not its
 * adapter position.
 */
package com.dallevex.domi.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The picker's grid: an optional camera cell first, then square thumbnails. A selected cell shows
 * its 1-based place in the selection; a video shows its length.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Grid tap callbacks. The position given to onMediaClick has already been corrected for the
     * camera cell, so it indexes the list passed to setData.
     */
    public interface OnItemClickListener {
        void onCameraClick();

        void onMediaClick(MediaFile file, int position);
    }

    /**
     * Only position 0 can have TYPE_CAMERA, and only when mShowCamera is set.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    private final Context mContext;
    private final boolean mShowCamera;
    /**
     * Full square, in pixels, that each cell takes up including its margins. onCreateViewHolder
     * takes a 1dp margin off each side.
     */
    private final int mItemSize;
    /**
     * The adapter's own copy. Later changes to the caller's list are not seen until setData is
     * called again.
     */
    private final List<MediaFile> mMediaFiles = new ArrayList<>();
    private OnItemClickListener mListener;

    public ImagePickerAdapter(Context context, boolean showCamera, int itemSize) {
        mContext = context;
        mShowCamera = showCamera;
        mItemSize = itemSize;
    }

    public void setData(List<MediaFile> files) {
        // A null list leaves the grid empty, apart from the camera cell when it is shown.
        mMediaFiles.clear();
        if (files != null) {
            mMediaFiles.addAll(files);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera on and 3 files, positions run 0 to 3, and position 0 is the camera.
        return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera: 5 files with the camera shown give 6 items.
        return mMediaFiles.size() + (mShowCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext);
        int margin = DensityUtil.dip2px(mContext, 1);
        // If 1dp is 3px and mItemSize is 120, the cell is 114px square with 3px on every side, so
        // it still fills 120px.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mItemSize - 2 * margin, mItemSize - 2 * margin);
        lp.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(lp);
        cell.setBackgroundColor(Color.parseColor("#FF2D3340"));
        if (viewType == TYPE_CAMERA) {
            ImageView camera = new ImageView(mContext);
            camera.setScaleType(ImageView.ScaleType.CENTER);
            camera.setImageResource(android.R.drawable.ic_menu_camera);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The camera cell keeps no child references, so a bare anonymous holder is enough.
            // onBindViewHolder recognises it because it is not a MediaHolder.
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        return new MediaHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MediaHolder)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCameraClick();
                    }
                }
            });
            return;
        }
        // Maps the adapter position back to the data index: with the camera shown, position 4 is
        // file 3.
        final int index = mShowCamera ? position - 1 : position;
        final MediaFile file = mMediaFiles.get(index);
        MediaHolder mediaHolder = (MediaHolder) holder;
        ApplicationController.getImageLoader().loadImage(file.getPath(), mediaHolder.image,
                R.drawable.aurora_picture_not_found);

        // indexOf uses MediaFile.equals, which compares paths, so a selected file matches even
        // when it is a different object. The badge shows the 1-based order, so the third selected
        // file shows 3.
        int selectIndex = SelectionManager.getInstance().getSelectPaths().indexOf(file);
        if (selectIndex >= 0) {
            mediaHolder.check.setText(String.valueOf(selectIndex + 1));
            mediaHolder.check.setBackgroundResource(R.drawable.bg_imgpicker_select_num);
            mediaHolder.mask.setVisibility(View.VISIBLE);
        } else {
            mediaHolder.check.setText("");
            mediaHolder.check.setBackgroundResource(R.drawable.ic_invite_friend_uncheck);
            mediaHolder.mask.setVisibility(View.GONE);
        }

        if (file.getMediaType() == MediaFile.TYPE_VIDEO) {
            // Duration is in milliseconds, so 125000 gives 125 s, shown as 02:05. Minutes are not
            // folded into hours, so 3725 s shows 62:05. Locale.US keeps the digits ASCII.
            long seconds = file.getDuration() / 1000;
            mediaHolder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            mediaHolder.duration.setVisibility(View.VISIBLE);
        } else {
            mediaHolder.duration.setVisibility(View.GONE);
        }

        // file and index are captured at bind time. The listener is replaced on every bind, so a
        // recycled cell reports the file it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMediaClick(file, index);
                }
            }
        });
    }

    /**
     * Non-static because it uses the adapter's mContext. Children are added in drawing order:
     * picture, dimming mask, a 20dp badge at the top right, and a duration label at the bottom
     * right.
     */
    private class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View mask;
        final TextView check;
        final TextView duration;

        MediaHolder(FrameLayout cell) {
            super(cell);
            image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mask = new View(mContext);
            // A translucent black layer that dims the picture while it is selected.
            mask.setBackgroundColor(0x66000000);
            cell.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int size = DensityUtil.dip2px(mContext, 20);
            int margin = DensityUtil.dip2px(mContext, 5);
            check = new TextView(mContext);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(mContext.getResources().getColor(R.color.common_text_black));
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkLp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
            checkLp.setMargins(margin, margin, margin, margin);
            cell.addView(check, checkLp);

            duration = new TextView(mContext);
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            FrameLayout.LayoutParams durationLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
            durationLp.setMargins(margin, margin, margin, margin);
            cell.addView(duration, durationLp);
        }
    }
}
