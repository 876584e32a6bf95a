/*
 * Feeds a RecyclerView with an optional banner row followed by channel cards. When the banner list
 * is non-empty, position 0 is the banner and every channel position shifts by one;
 * getItemViewType, getItemCount and onBindViewHolder all apply that same offset. Under a
 * GridLayoutManager the banner spans two columns and each channel card one. Card sizes come from
 * the screen width when the adapter is attached, and ChannelViewHolder reads them in its
 * constructor, so attaching must come before holders are created. The banner's content is drawn by
 * an outside BannerHelper, which is given the container when the banner holder is created and fed
 * data on the first bind after setBannerData.
 */
package com.dallevex.domi.module.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.BannerRecommend;
import com.duowan.DOMI.ChannelRecommend;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.chat.ChatModule;
import com.dallevex.domi.module.home.helper.BannerHelper;

import java.util.ArrayList;
import java.util.List;

public class GroundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemSize computes a width only when this is 2; with any other value mItemWidth keeps its
     * earlier value, which starts at 0.
     */
    private int spanCount = 2;
    public static final int VIEW_TYPE_CHANNEL = 1;
    public static final int VIEW_TYPE_BANNER = 2;
    private Context mContext;
    private ChatModule mChatModule;
    private LayoutInflater mLayoutInflater;
    private BannerHelper mBannerHelper;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set by setBannerData and cleared by the next banner bind, so the helper gets each data
     * update once rather than on every rebind of the banner row.
     */
    private boolean mRefreshBanner;
    /**
     * Both lists may be replaced by the caller's own list reference or cleared in place, and the
     * getters return these live lists.
     */
    private List<BannerRecommend> mBannerList = new ArrayList<>();
    private List<ChannelRecommend> mChannelList = new ArrayList<>();
    /**
     * margin is the outer edge gap of each card; middleMargin is half the gap between the two
     * columns and half the gap below each row.
     */
    private int margin;
    private int middleMargin;
    private int mItemWidth;
    private int mItemHeight;

    public GroundListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mChatModule = ArkValue.getModule(ChatModule.class);
        margin = DensityUtil.dip2px(mContext,16);
        middleMargin = DensityUtil.dip2px(mContext,6);
    }

    public interface OnItemClickListener {
        void onChannelItemClick(ChannelRecommend channelRecommend);
    }

    public List<BannerRecommend> getBannerList() {
        return mBannerList;
    }

    public List<ChannelRecommend> getChannelList() {
        return mChannelList;
    }

    public void setBannerHelper(BannerHelper bannerHelper) {
        mBannerHelper = bannerHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A non-empty list replaces the stored reference, while null or empty clears the current list
     * in place, which also empties a list the caller passed in earlier. The refresh flag is set
     * even when clearing, though with no banners the banner row is not shown.
     */
    public void setBannerData(List<BannerRecommend> list) {
        mRefreshBanner = true;
        if (list != null && !list.isEmpty()) {
            mBannerList = list;
        } else {
            mBannerList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Same replace-or-clear rule as setBannerData, without a refresh flag, since channel rows
     * always rebind from mChannelList.
     */
    public void setChannelListData(List<ChannelRecommend> list) {
        if (list != null && !list.isEmpty()) {
            mChannelList = list;
        } else {
            mChannelList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The banner can only sit at position 0, and only while there is banner data.
        if (position == 0 && !mBannerList.isEmpty()) {
            return VIEW_TYPE_BANNER;
        }
        return VIEW_TYPE_CHANNEL;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager no span lookup is set and getItemSize is never called, so
        // mItemHeight stays 0.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Must run before any ChannelViewHolder is built, because the holder sizes its views
            // from mItemHeight.
            getItemSize();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // 设置banner占2列
                    return viewType == VIEW_TYPE_CHANNEL ? 1 : 2;
                }
            });
        }
    }


    private void getItemSize() {
        int width = DensityUtil.getDisplayWidth(DomiApplication.getContext());
        if (spanCount == 2) {
            // Two cards share the width left after both outer margins and the two inner halves;
            // for a 1080 px screen with margin 48 px and middleMargin 18 px, (1080 - 36 - 96) / 2
            // = 474.
            mItemWidth = (width - middleMargin * 2  - margin * 2)/2;
        }
        // Keeps a 166:240 width-to-height ratio with integer division; 474 * 240 / 166 gives 685.
        mItemHeight = mItemWidth * 240 / 166;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_CHANNEL:
                viewHolder = new ChannelViewHolder(mLayoutInflater.inflate(R.layout.item_ground_channel_view, viewGroup, false));
                break;

            case VIEW_TYPE_BANNER:
                viewHolder = new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_ground_banner, viewGroup, false));
                if (mBannerHelper != null) {
                    // The helper receives the container once, at creation; the banner data reaches
                    // it later through BannerViewHolder.bind.
                    mBannerHelper.bindToAdapterItem(((BannerViewHolder) viewHolder).bannerContainer);
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null && viewHolder instanceof ChannelViewHolder) {
            // With a banner present, adapter position 3 maps to channel index 2.
            int itemPos = mBannerList.isEmpty() ? position : position - 1;
            ((ChannelViewHolder) viewHolder).bind(itemPos);
        } else if (viewHolder != null && viewHolder instanceof BannerViewHolder) {
            ((BannerViewHolder) viewHolder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Three channels and some banners give 4 rows; three channels and no banners give 3.
        return mBannerList.isEmpty() ? mChannelList.size() : mChannelList.size() + 1;
    }

    /**
     * Card and cover heights are fixed when the holder is built, from the mItemHeight value at
     * that moment.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public ImageView bgCoverView; //封面
        public ImageView ivIcon; //logo 100*100
        public TextView tvTitle; //标题
        public TextView tvDesc; //描述
        public TextView tvNum; //人数
        private Drawable joinIcon;

        public ChannelViewHolder(View v) {
            super(v);
            contentView = v.findViewById(R.id.rl_content);
            bgCoverView = v.findViewById(R.id.iv_bg_cover);
            ivIcon = v.findViewById(R.id.iv_cover);
            tvTitle = v.findViewById(R.id.tv_name);
            tvDesc = v.findViewById(R.id.tv_desc);
            tvNum = v.findViewById(R.id.tv_num);
            joinIcon = mContext.getResources().getDrawable(R.drawable.ic_join_left);
            joinIcon.setBounds(0, 0, joinIcon.getMinimumWidth(), joinIcon.getMinimumHeight());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            //根据图片内容和尺寸比例动态设置布局高度，以便上面的图片加载自适应
            layoutParams.height = mItemHeight;
            contentView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bgCoverView.getLayoutParams();
            // The cover takes 140/220 of the card height; a 685 px card gets 685 * 140 / 220 = 435
            // px.
            layoutParams1.height = mItemHeight * 140 / 220;
            bgCoverView.setLayoutParams(layoutParams1);
        }

        public void bind(int position) {
            // Skips the bind when the index falls outside the current channel list.
            if (position < 0 || position >= mChannelList.size())
                return;
            final ChannelRecommend item = mChannelList.get(position);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // Column comes from the channel index, not the adapter position, which works because
            // the banner fills a whole row. Even indexes are left cards with the full margin on
            // the left; odd ones mirror it on the right.
            int location = position % 2;
            if (location == 0) {
                lp.setMargins(margin,0,middleMargin,middleMargin * 2);
            } else if (location == 1) {
                lp.setMargins(middleMargin,0,margin,middleMargin * 2);
            }
            contentView.setLayoutParams(lp);

            tvTitle.setText(item.getSChannelName());
            tvDesc.setText(item.getSRecReason());
            // Appending "" turns the count into a String; passing the int itself would make
            // setText look it up as a resource id.
            tvNum.setText(item.getIUserNum() + "");
            ApplicationController.getImageLoader().loadImage(item.getSCover(),bgCoverView,R.drawable.aurora_picture_not_found);
            // Asks for a 100x100 variant of the channel image through the "h_100,w_100" parameter.
            String ccoverUrl = CloudImageHelper.getChannelCoverUrl(item.getSChannelImg(), "h_100,w_100");
            // If loading the icon throws, the stack trace is printed and the bind goes on, so the
            // click listener is still set.
            try {
                ApplicationController.getImageLoader().loadImage(ccoverUrl, ivIcon, R.drawable.ic_default_channel_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new listener is set on each bind and holds the item bound now. The null check runs
            // at click time, so a listener set after binding still gets clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onChannelItemClick(item);
                    }
                }
            });
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout bannerContainer;

        public BannerViewHolder(View v) {
            super(v);
            bannerContainer = v.findViewById(R.id.view_banner_container);
        }

        public void bind() {
            // Consumes the flag so the helper gets each banner list only once.
            if (mRefreshBanner) {
                mRefreshBanner = false;
                if (mBannerHelper != null && mBannerList != null) {
                    mBannerHelper.showRequestBannerComplete(mBannerList);
                }
            }
        }
    }
}
