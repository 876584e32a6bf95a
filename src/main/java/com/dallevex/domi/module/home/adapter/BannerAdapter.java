/*
 * Serves banner images to a Gallery. getCount and getRealPosition share one rule: with two or more
 * banners the count is Integer.MAX_VALUE, and every position, item and id is reduced modulo the
 * list size. With zero or one banner the count is the real size. getView reuses ImageView rows and
 * loads each cover with rounded corners.
 */
package com.dallevex.domi.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.duowan.DOMI.BannerRecommend;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.base.ApplicationController;

import java.util.List;

/**
 * Gallery adapter for the banner covers. With more than one banner it reports a huge count so the
 * gallery can scroll on without end; getRealPosition maps a gallery position back to the list.
 */
public class BannerAdapter extends BaseAdapter {

    private static final int BANNER_HEIGHT_DP = 120;
    private static final int BANNER_CORNER_DP = 8;

    private final List<BannerRecommend> mBannerList;

    public BannerAdapter(List<BannerRecommend> bannerList) {
        mBannerList = bannerList;
    }

    @Override
    public int getCount() {
        int size = mBannerList == null ? 0 : mBannerList.size();
        // One banner gives a count of 1 and zero gives 0, so neither case scrolls without end.
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    public int getRealPosition(int position) {
        int size = mBannerList == null ? 0 : mBannerList.size();
        // An empty list or a negative position maps to 0 instead of dividing by zero or giving a
        // negative index.
        if (size == 0 || position < 0) {
            return 0;
        }
        // With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        return position % size;
    }

    @Override
    public BannerRecommend getItem(int position) {
        if (mBannerList == null || mBannerList.isEmpty()) {
            return null;
        }
        return mBannerList.get(getRealPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the list index, so every repeat of a banner shares one id.
        return getRealPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Scale type and layout params are set only on new views; a reused view keeps those from
        // its creation.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            Context context = parent.getContext();
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, BANNER_HEIGHT_DP)));
        }
        BannerRecommend item = getItem(position);
        if (item != null) {
            imageView.setContentDescription(item.getSBannerName());
            ApplicationController.getImageLoader().loadRoundImage(item.getSCover(), imageView, 0,
                    DensityUtil.dip2px(parent.getContext(), BANNER_CORNER_DP));
        }
        return imageView;
    }
}
