/*
 * Lays out avatar images for a list of URLs as ImageView children: one large image, a small grid,
 * or a single row. setUrlList copies the URLs and toggles visibility; onMeasure derives rows and
 * columns through generateChildrenLayout and sizes the view from mSingleWidth, mSpacing and
 * mOneItemSize; refresh then rebuilds every child and places each one with an explicit layout()
 * call. The first onLayout triggers the first refresh, and after that each non-empty setUrlList
 * posts one, so refresh runs later on the UI thread. Cell sizes come only from setSingleWidth and
 * setOneItemSize, and both start at zero.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class AvatarGridLayout extends ViewGroup {

    /**
     * Values for setLayoutMode: Grid_Layout draws a single URL at mOneItemSize and several URLs in
     * up to two rows, while Linear_Layout puts every URL in one row.
     */
    public interface Mode{
        int Grid_Layout = 0x10;
        int Linear_Layout = 0x11;
    }

    private static final float DEFUALT_SPACING = 3.0f;

    private int mOneItemSize;

    private int mTotalWidth;

    private int mColumns; // 列数

    private int mRows;

    private int mSingleWidth;

    /**
     * Spacing is how far neighbouring cells overlap, not a gap, because cells step by mSingleWidth
     * - mSpacing. The attribute constructor replaces the 3px default with the dp_8 dimension.
     */
    private float mSpacing = DEFUALT_SPACING;

    /**
     * True until the first onLayout, which performs the first refresh; while it is true,
     * setUrlList only stores the URLs.
     */
    private boolean mIsFirst = true;

    private static final String TAG = "AvatarGridLayout";

    protected Context mContext;

    private List<String> mUrlList = new ArrayList<>();

    private int mLayoutMode = Mode.Grid_Layout;

    public AvatarGridLayout(Context context) {
        super(context);
        init(context);
    }

    public AvatarGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = ResourceUtils.getDimen(context, R.dimen.dp_8);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // mUrlList is still empty here, so a new view starts hidden until setUrlList receives a
        // non-empty list.
        if(getListSize(mUrlList) == 0){
            setVisibility(View.GONE);
        }
    }

    /**
     * Overrides ViewGroup.setLayoutMode without calling super, so the value only selects one of
     * the Mode constants for this class.
     */
    @Override
    public void setLayoutMode(int layoutMode){
        mLayoutMode = layoutMode;
    }

    public void setSingleWidth(int singleWidth) {
        this.mSingleWidth = singleWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (mUrlList == null || mUrlList.isEmpty()) {
            height = 0;
        } else {
            // Example in grid mode with 5 URLs, mSingleWidth 40 and mSpacing 8: 2 rows and 3
            // columns give width 3*40 - 8*2 = 104 and height 2*40 - 8 = 72.
            generateChildrenLayout(mUrlList.size());
            if (mLayoutMode == Mode.Grid_Layout && mUrlList.size() == 1) {
                width = mOneItemSize ;
                height = mOneItemSize;
            } else {
                width = (int) (mColumns * mSingleWidth - mSpacing * (mColumns - 1));
                height = (int) (mRows * mSingleWidth - mSpacing * (mRows - 1));
            }
        }
        // Kept so layoutImageView can centre a short last row inside this width.
        mTotalWidth = width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // Children are placed directly by refresh, so this callback only starts the first refresh.
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void setSpacing(float f) {
        mSpacing = f;
    }

    public void setOneItemSize(int oneItemSize){
        mOneItemSize = oneItemSize;
    }

    public void setUrlList(List<String> urlList) {
        // A null or empty list hides the view and returns early, leaving the earlier URLs in
        // mUrlList.
        if(getListSize(urlList) == 0){
            setVisibility(View.GONE);
            return;
        }else{
            setVisibility(View.VISIBLE);
        }
        mUrlList.clear();
        mUrlList.addAll(urlList);
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        // Posting defers refresh to the view's message queue, so it runs after the current measure
        // and layout pass has finished.
        this.post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Each call discards all children and creates new ImageViews, so every image load starts
        // again.
        removeAllViews();
        int size = getListSize(mUrlList);
        if (size > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        if(mLayoutMode == Mode.Grid_Layout && size == 1){
            String url = mUrlList.get(0);
            ImageView iv = createImageView(0, url);
            addView(iv);
            // The single item is laid out at the origin with mOneItemSize, matching the size
            // onMeasure reports for this case.
            iv.layout(0, 0, mOneItemSize, mOneItemSize);
            displayImage(iv, url);

        }else{
            // Recomputes rows and columns so the grid matches the current list even if no measure
            // pass has run since setUrlList.
            generateChildrenLayout(size);
            for (int i = 0; i < size; i++) {
                String url = mUrlList.get(i);
                ImageView iv = createImageView(i, url);
                layoutImageView(iv, i, url, size);
            }
        }
    }

    private ImageView createImageView(int i, String url) {
        ImageView iv = new ImageView(mContext);
        // Each cell starts with the default head icon on a white circle with 2dp padding until
        // displayImage replaces the image; it is not clickable, so it does not consume taps.
        iv.setBackgroundResource(R.drawable.bg_common_white_circle);
        iv.setImageResource(R.drawable.aurora_headicon_default);
        int padding = (int) ResourceUtils.getDimen(getContext(), R.dimen.dp_2);
        iv.setPadding(padding, padding, padding, padding);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setClickable(false);
        return iv;
    }

    private void layoutImageView(ImageView iv, int position, String url, int size) {
        int[] poson = findPosition(position);
        KLog.debug(TAG, "layoutImageView " + "rowNum:" + mRows + " columnNum: " + mColumns);
        KLog.debug(TAG, "layoutImageView " + "curRow:" + poson[0] + " curColumn: " + poson[1]);
        // Row and column offsets use a step of mSingleWidth - mSpacing, so neighbouring cells
        // overlap by mSpacing.
        int top = (int) ((mSingleWidth - mSpacing) * poson[0]);
        int left = (int) ((mSingleWidth - mSpacing) * poson[1]);
        // A last row with fewer items than columns is centred. With 5 items, 3 columns,
        // mSingleWidth 40, mSpacing 8 and mTotalWidth 104: columnCount = 2, w = 72, s = 16, so the
        // two cells start at 16 and 48.
        if (poson[0] + 1 == mRows) { // 最后一行
            int columnCount = size % mColumns;
            KLog.debug(TAG, "last column count:" + columnCount);
            if (columnCount > 0 && columnCount < mColumns) {
                float w = mSingleWidth * columnCount - (columnCount - 1)
                        * mSpacing;
                int s = (int) ((mTotalWidth - w) / 2.0f);
                KLog.debug(TAG, "last row start:" + s);
                left = s + (int) ((mSingleWidth - mSpacing) * poson[1]);
            }
        }
        int right = left + mSingleWidth;
        int btm = top + mSingleWidth;

        KLog.debug(TAG, "layoutImageView " + "layout: top:" + top + " left:"
                + left + " right:" + right + " btm:" + btm);
        addView(iv);
        iv.layout(left, top, right, btm);
        displayImage(iv, url);
    }

    /**
     * Maps a child index to {row, column} by scanning the grid; for index 4 with 3 columns it
     * returns {1, 1}. An index outside the grid yields {0, 0}.
     */
    private int[] findPosition(int childPosition) {
        int[] poz = new int[2];
        for (int i = 0; i < mRows; i++)
            for (int j = 0; j < mColumns; j++)
                if (mColumns * i + j == childPosition) {
                    poz[0] = i;
                    poz[1] = j;
                    break;
                }
        return poz;
    }

    /**
     * Grid mode: up to 2 items form one row, 3 or 4 items a 2x2 grid, 5 or 6 items a 2x3 grid.
     * Linear mode: one row with a column per item.
     */
    private void generateChildrenLayout(int size) {
        if(mLayoutMode == Mode.Grid_Layout){
            if (size <= 2) {
                mRows = 1;
                mColumns = size;
            } else if (size <= 4) {
                mRows = 2;
                mColumns = 2;
            } else if (size <= 6) {
                mRows = 2;
                mColumns = 3;
            }
        }else if(mLayoutMode == Mode.Linear_Layout){
            mRows = 1;
            mColumns = size;
        }
    }

    /**
     * Treats null and empty alike, returning 0 for both.
     */
    private int getListSize(List<String> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Asks CloudImageHelper for an avatar URL with the size option "h_100,w_100" and loads it as a
     * borderless circle, keeping the default head icon as placeholder. Protected so subclasses can
     * change how images load.
     */
    protected void displayImage(ImageView imageView, String url) {
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(url, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl,
                imageView, R.drawable.aurora_headicon_default);
    }

}
