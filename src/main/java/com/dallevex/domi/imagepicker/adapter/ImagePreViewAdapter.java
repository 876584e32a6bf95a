/*
 * Feeds a ViewPager with one PinchImageView per list entry, loading each picture when the pager
 * instantiates its page and removing the view when the pager destroys it. The view itself serves
 * as the page key.
 */
package com.dallevex.domi.imagepicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.view.PinchImageView;

import java.util.List;

/**
 * Pages of the full-size pictures, one zoomable view each. It reads the screen's own list, so a
 * removal there followed by notifyDataSetChanged rebuilds the pages.
 */
public class ImagePreViewAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<MediaFile> mMediaFiles;

    public ImagePreViewAdapter(Context context, List<MediaFile> mediaFiles) {
        mContext = context;
        mMediaFiles = mediaFiles;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mMediaFiles == null ? 0 : mMediaFiles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PinchImageView imageView = new PinchImageView(mContext);
        ApplicationController.getImageLoader().loadImage(mMediaFiles.get(position).getPath(), imageView,
                R.drawable.aurora_picture_not_found);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate the live pages, so
        // no view stays at a position its file no longer holds.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity matches page to view.
        return view == object;
    }
}
