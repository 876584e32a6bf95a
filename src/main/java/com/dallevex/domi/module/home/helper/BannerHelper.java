/*
 * Builds one banner carousel, made of a BannerGallery and a CircleIndicator, and moves it into
 * whichever container a list item supplies. The view is inflated only once, on first bind. The
 * banner list is shared with BannerAdapter, so showRequestBannerComplete refills it in place,
 * notifies the adapter and chooses a starting selection. Each selection change maps the gallery
 * position to a data index, moves the indicator, tells the listener and reports a banner show.
 * handleBannerJump is static and turns a banner's jump type into web, room or channel navigation.
 */
package com.dallevex.domi.module.home.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.duowan.DOMI.BannerRecommend;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ClickViewDelayHelper;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.home.adapter.BannerAdapter;
import com.dallevex.domi.module.home.widget.BannerGallery;
import com.dallevex.domi.module.home.widget.CircleIndicator;
import com.dallevex.domi.push.JumpManager;

import java.util.ArrayList;
import java.util.List;

public class BannerHelper {

    /**
     * Source codes passed as the from argument of handleBannerJump. Each one maps to a
     * RoomConstant source value when a channel or room is opened.
     */
    public interface From {
        int FROM_HOME_FIND_TOP_BANNER = 10000;
        int FROM_HOME_RECOM_GRID_BANNER = 10001;
    }

    private Activity mActivity;
    private View                     bannerView;
    private BannerGallery            bannerGallery;
    private CircleIndicator          circleIndicator;
    /**
     * The same list instance is handed to BannerAdapter in the constructor. Refilling it with
     * clear and addAll therefore changes the adapter's data directly, which is why
     * notifyDataSetChanged follows.
     */
    private List<BannerRecommend>    mBannerIndexEntityList;
    private BannerAdapter            mBannerAdapter;


    public interface BannerItemClickListener {
        void onItemClick(View v, int position, BannerRecommend item);

        void onItemSelected(int position, BannerRecommend item);
    }

    private BannerItemClickListener itemClickListener;

    public void setItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Number of banners from the last load, used as the indicator's point count.
     */
    private int count = 0;

    public BannerHelper(Activity activity) {
        this.mActivity = activity;
        mBannerIndexEntityList = new ArrayList<>();
        mBannerAdapter = new BannerAdapter(mBannerIndexEntityList);
    }

    /**
     * Can be called on every bind. The banner view is removed from its previous parent first,
     * because Android throws IllegalStateException when a view that already has a parent is added
     * again.
     */
    public void bindToAdapterItem(ViewGroup container) {
        initBannerView();
        if (bannerView == null || container == null) return;
        ViewParent parent = bannerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeViewInLayout(bannerView);
        }
        container.removeAllViews();
        container.addView(bannerView);
    }


    private void initBannerView() {
        if (bannerView != null) return;
        // Inflated with a null root and kept for reuse; the guard above turns later calls into
        // no-ops.
        bannerView = mActivity.getLayoutInflater().inflate(R.layout.view_banner_indicator, null);
        bannerGallery = (BannerGallery) bannerView.findViewById(R.id.banner);
        circleIndicator = (CircleIndicator) bannerView.findViewById(R.id.circle_indicator);
        circleIndicator.setFillColor(mActivity.getResources().getColor(R.color.white_transparency_70_percent));
        circleIndicator.setStrokeColor(Color.parseColor("#ffffffff"));
        bannerGallery.setLongClickable(false);
        bannerGallery.setAdapter(mBannerAdapter);
        bannerGallery.setUnselectedAlpha(1);
        bannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // ClickViewDelayHelper decides whether this tap is allowed; taps it rejects are
                // dropped.
                if (!ClickViewDelayHelper.enableClick()) return;
                // 真正的position
                position = mBannerAdapter.getRealPosition(position);
                if (itemClickListener != null) {
                    BannerRecommend item = mBannerIndexEntityList.get(position);
                    itemClickListener.onItemClick(view, position, item);
                }
            }
        });

        bannerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateBannerIndicator();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs at first inflation, when the list may still be empty. The size check in
        // updateBannerIndicator then skips the listener and the report.
        updateBannerIndicator();
    }

    private void selectBannerIndicator(int position) {
        if (mBannerAdapter == null) return;
        circleIndicator.setCirclePoints(count, position);
    }

    /**
     * 更新indicator选中位置并上报banner展示
     */
    private void updateBannerIndicator() {
        if (mBannerAdapter == null) return;
        int position = bannerGallery.getSelectedItemPosition();
        position = mBannerAdapter.getRealPosition(position);
        selectBannerIndicator(position);
        // With an empty list the size is 0, so the listener call and the show report are skipped.
        // Otherwise both run on every selection change, and the report carries the banner's lId.
        if (itemClickListener != null && mBannerIndexEntityList != null && position < mBannerIndexEntityList.size()) {
            itemClickListener.onItemSelected(position, mBannerIndexEntityList.get(position));
            if (mBannerIndexEntityList.get(position) != null) {
                DataReporter.reportDataMap("sys/pageshow/banner/squarepage", "activityid", String.valueOf(mBannerIndexEntityList.get(position).lId));
            }
        }
    }

    /**
     * 请求到item数据 完成
     */
    public void showRequestBannerComplete(List<BannerRecommend> data) {
        if (data != null) {
            mBannerIndexEntityList.clear();
            mBannerIndexEntityList.addAll(data);
        }
        // Recomputed even when data is null, in which case the previous banners are kept.
        count = mBannerIndexEntityList.size();
        mBannerAdapter.notifyDataSetChanged();
        // getSelectedItemPosition returns -1 when nothing is selected, and Math.max clamps that to
        // 0.
        int index = Math.max(0, bannerGallery.getSelectedItemPosition());

        // The selection is reset only when it sits at 0; any other position is kept across
        // reloads. If the adapter reports more than 1000 items and data is non-null, the gallery
        // jumps to data.size() times 1000, for example position 3000 for three banners.
        if (index == 0) {
            if (mBannerAdapter.getCount() > 1000 && data != null) {
                bannerGallery.setSelection(data.size() * 1000);
            } else {
                bannerGallery.setSelection(0);
            }
        }

        // The indicator is hidden when the adapter has one item or none.
        if (mBannerAdapter.getCount() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
        updateBannerIndicator();
    }


    /**
     * 处理banner 跳转
     * @param context
     * @param item
     * @param from     来自哪里
     */
    public static void handleBannerJump(Context context, BannerRecommend item, int from) {
        // Jump type 1 opens the banner URL in a web view, and type 2 opens a channel; any other
        // type does nothing. A from value other than the two From codes leaves activitySrc at 0,
        // and a channel id of 0 or below shows a toast instead of navigating.
        if (item.getIJumpType() == 1) {
            JumpManager.gotoWebViewActivity(context, item.getSJumpUrl(), null);
        } else if (item.getIJumpType() == 2) {
            if (item.getLChannelId() > 0) {
                int activitySrc = 0;
                if (from == From.FROM_HOME_FIND_TOP_BANNER) {
                    activitySrc = RoomConstant.FROM_MAIN_GROUND_BANNER;
                } else if (from == From.FROM_HOME_RECOM_GRID_BANNER) {
                    activitySrc = RoomConstant.FROM_MAIN_RECOM_GRID_BANNER;
                }
                // A positive room id opens that room inside the channel; otherwise the channel's
                // main page opens.
                if (item.getLRoomId() > 0) {
                    JumpManager.gotoTargetRoom(context, item.getLChannelId(), item.getLRoomId(), activitySrc);
                } else {
                    JumpManager.gotoChannelMain(context, item.lChannelId, activitySrc);
                }
            } else {
                ToastUtil.showShort(R.string.channel_deleted);
            }
        }
    }

}
