/*
 * Lays out up to nine ImageViews for a list of pictures. setUrlList filters the input and
 * bindImages brings the child count to the picture count, setting each child's click handler and
 * starting its image load. onMeasure picks the child sizes from the count and onLayout places the
 * children in rows. Measuring and layout read children by index alongside mPictures, so both must
 * stay the same length, which bindImages ensures.
 */
package com.dallevex.domi.widget.nine_grid_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.editor.entity.PictureEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post, at most nine. One picture is shown alone, keeping its aspect ratio
 * within two thirds of the width; four are shown 2x2; any other count fills rows of three square
 * cells. A tap on a picture tells every registered listener its position and all picture URLs.
 */
public class DomiNineGridLayout extends ViewGroup {

    /**
     * Each call receives its own copy of the URL list, so changing it does not affect the view.
     */
    public interface OnImageClickListener {
        void onImageCliked(int position, List<String> urlList);
    }

    private static final int MAX_COUNT = 9;

    /**
     * Parallel to mPictures: same order and same length.
     */
    private final List<String> mUrlList = new ArrayList<>();
    private final List<PictureEntity> mPictures = new ArrayList<>();
    /**
     * Listeners are called in the order they registered; a second registration of the same
     * listener is ignored.
     */
    private final List<OnImageClickListener> mListeners = new ArrayList<>();
    /**
     * 4dp gap between cells, used both across and down.
     */
    private int mSpacing;

    public DomiNineGridLayout(Context context) {
        this(context, null);
    }

    public DomiNineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DomiNineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
    }

    public void registerListener(OnImageClickListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void clearListener() {
        mListeners.clear();
    }

    /**
     * Shows the given pictures; entries without a URL are skipped and only the first nine count.
     */
    public void setUrlList(List<PictureEntity> pictures) {
        mPictures.clear();
        mUrlList.clear();
        if (pictures != null) {
            for (PictureEntity picture : pictures) {
                if (picture == null || picture.url == null || picture.url.isEmpty()) {
                    continue;
                }
                mPictures.add(picture);
                mUrlList.add(picture.url);
                // Only kept entries count toward the limit, so entries skipped for a missing URL
                // do not use up one of the nine.
                if (mPictures.size() == MAX_COUNT) {
                    break;
                }
            }
        }
        bindImages();
        requestLayout();
    }

    private void bindImages() {
        int count = mPictures.size();
        // Surplus views are removed from the end and existing ones reused, so rebinding the same
        // count creates no views.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // A single picture loads its full URL because it can be drawn larger than a cell; grids
        // request the 300x300 resized version.
        String size = count == 1 ? null : CloudImageHelper.Size.SIZE_300_300;
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            final int position = i;
            // The handler is replaced on each bind, so the position always matches the current
            // order.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lists are copied, so a listener can register, clear or change the list
                    // during the callback without disturbing this loop.
                    List<String> urls = new ArrayList<>(mUrlList);
                    for (OnImageClickListener listener : new ArrayList<>(mListeners)) {
                        listener.onImageCliked(position, urls);
                    }
                }
            });
            String url = mPictures.get(i).url;
            ApplicationController.getImageLoader().loadImage(
                    size == null ? url : CloudImageHelper.getResizedImgUrl(url, size),
                    imageView, R.drawable.aurora_picture_not_found);
        }
    }

    /**
     * 4 pictures give 2 columns, 1 gives 1, and any other count gives 3; with 2 pictures, only two
     * of the three cells in the row are used.
     */
    private int getColumns(int count) {
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mPictures.size();
        // When the parent puts no limit on the width, the screen width is used.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // With no pictures or no room, the view asks for zero size.
        if (count == 0 || contentWidth <= 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        int contentHeight;
        if (count == 1) {
            int[] single = getSingleSize(contentWidth);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(single[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(single[1], MeasureSpec.EXACTLY));
            contentHeight = single[1];
        } else {
            int cell = getCellSize(contentWidth);
            int columns = getColumns(count);
            // Rounds up: 5 pictures in 3 columns need 2 rows.
            int rows = (count + columns - 1) / columns;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // With 2 rows of 102px and 12px spacing, the content is 216px tall.
            contentHeight = rows * cell + (rows - 1) * mSpacing;
        }
        // The view takes the full available width even when the pictures use fewer columns.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Cells are the same size for every count, a third of the width less the spacing, so grids of
     * two or four line up with grids of three.
     */
    private int getCellSize(int contentWidth) {
        // A content width of 330 with 12px spacing gives (330 - 24) / 3 = 102.
        return Math.max(0, (contentWidth - 2 * mSpacing) / 3);
    }

    private int[] getSingleSize(int contentWidth) {
        // A content width of 300 gives maxSide 200. An 800x400 picture becomes 200x100, a 400x800
        // one becomes 100x200, and unknown sizes give a 200x200 square.
        int maxSide = contentWidth * 2 / 3;
        PictureEntity picture = mPictures.get(0);
        int pictureWidth = picture.width;
        int pictureHeight = picture.height;
        if (pictureWidth <= 0 || pictureHeight <= 0) {
            return new int[]{maxSide, maxSide};
        }
        if (pictureWidth >= pictureHeight) {
            // Multiplying before dividing keeps the integer precision, and the minimum of 1 keeps
            // a very wide picture at least 1px tall.
            return new int[]{maxSide, Math.max(1, maxSide * pictureHeight / pictureWidth)};
        }
        return new int[]{Math.max(1, maxSide * pictureWidth / pictureHeight), maxSide};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Taking the smaller count keeps getChildAt within the children if the two counts ever
        // differ.
        int count = Math.min(getChildCount(), mPictures.size());
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (count == 1) {
            View child = getChildAt(0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            return;
        }
        int columns = getColumns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // All grid children have the same measured size, so it serves as the cell pitch: with
            // 102px cells and 12px spacing, column 2 starts at left + 228.
            int cellLeft = left + column * (child.getMeasuredWidth() + mSpacing);
            int cellTop = top + row * (child.getMeasuredHeight() + mSpacing);
            child.layout(cellLeft, cellTop, cellLeft + child.getMeasuredWidth(), cellTop + child.getMeasuredHeight());
        }
    }
}
