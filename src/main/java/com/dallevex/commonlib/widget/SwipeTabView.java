/*
 * Keeps each tab as a FrameLayout in a horizontal container, tagged with a TabHolder that gives
 * the style, selection and badge methods direct access to its title, dot and count views. The
 * marked tab (mCurrentItem) and the indicator's position (mScrollPosition plus mScrollOffset) are
 * tracked apart. setCurrentItem sets both, while a scroll update moves only the indicator.
 * dispatchDraw paints the indicator over the tabs by blending between the centres of two
 * neighbouring tabs. setTabArrays has to run before the per-tab calls, which ignore indexes that
 * have no tab.
 */
package com.dallevex.commonlib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs over a sliding indicator, meant to sit over a {@link SwipeViewPage}. A tab
 * tap goes to {@link OnTabSelectedListener}; the pager's scroll moves the indicator through
 * {@link #updateIndicatorByCoordinate(int, float, int)} and its selection marks the tab through
 * {@link #setCurrentItem(int)}. Each tab can show a red dot or an unread count.
 */
public class SwipeTabView extends FrameLayout {

    /**
     * ARGB colours: the default indicator colour, and the fill shared by the red dot and the count
     * badge.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF44F2D3;
    private static final int RED_DOT_COLOR = 0xFFFF4A4A;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Holds only the tab views. Each child's tag is its TabHolder, and the casts throughout this
     * class rely on that.
     */
    private final LinearLayout mTabContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    private OnTabSelectedListener mOnTabSelectedListener;
    private boolean mIndicatorVisible = true;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorCornerRadius;

    private int mTabBackgroundRes = 0;
    private ColorStateList mTabTextColor;
    private int mTabTextSizeSp = 16;
    private boolean mSelectedBold = false;

    /**
     * mCurrentItem is the marked tab. mScrollPosition and mScrollOffset say where the indicator is
     * drawn, which during a swipe can differ from the marked tab.
     */
    private int mCurrentItem = 0;
    private int mScrollPosition = 0;
    private float mScrollOffset = 0f;

    public SwipeTabView(Context context) {
        this(context, null);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mIndicatorWidth = dp(20);
        mIndicatorHeight = dp(3);
        mIndicatorCornerRadius = 0;
        mIndicatorPaint.setColor(DEFAULT_INDICATOR_COLOR);
        // Selected tabs are white and the others a translucent white. The list picks a colour by
        // the selected state that updateSelectedState sets on each tab.
        mTabTextColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.WHITE, 0x99FFFFFF});
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    public void setTabIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        invalidate();
    }

    /**
     * Indicator sizes are in pixels.
     */
    public void setIndicatorWidth(int width) {
        mIndicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setIndicatorConerRadius(int radius) {
        mIndicatorCornerRadius = radius;
        invalidate();
    }

    /**
     * Style of the tab items, applied to the tabs that exist and to those set later.
     *
     * @param backgroundRes  background of each tab, 0 for none
     * @param textColorRes   colour (or colour selector on the selected state) of the tab text
     * @param textSizeSp     text size in sp
     * @param selectedBold   whether the selected tab's text is bold
     */
    public void setTabItemStyle(int backgroundRes, int textColorRes, int textSizeSp, boolean selectedBold) {
        mTabBackgroundRes = backgroundRes;
        if (textColorRes != 0) {
            // Only a non-zero resource replaces the colours, so 0 keeps the current ones.
            mTabTextColor = getResources().getColorStateList(textColorRes, getContext().getTheme());
        }
        mTabTextSizeSp = textSizeSp;
        mSelectedBold = selectedBold;
        // Restyles every existing tab. updateSelectedState then reapplies bold, because the
        // typeface is set there and not in applyTabStyle.
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            applyTabStyle((TabHolder) mTabContainer.getChildAt(i).getTag());
        }
        updateSelectedState();
    }

    /**
     * Rebuilds the tabs, one per title; the selection goes back to the first tab.
     */
    public void setTabArrays(String[] titles) {
        // The old tabs, their badges and the indicator position are dropped before the new tabs
        // are built. A null array leaves no tabs.
        mTabContainer.removeAllViews();
        mCurrentItem = 0;
        mScrollPosition = 0;
        mScrollOffset = 0f;
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // Width 0 with weight 1 gives every tab an equal share of the row, so four tabs in
                // a 400 px row are 100 px each.
                mTabContainer.addView(createTab(i, titles[i]),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        updateSelectedState();
        invalidate();
    }

    /**
     * position is fixed when the tab is made. Tabs are only ever rebuilt as a whole set, so it
     * always equals the tab's index.
     */
    private View createTab(final int position, String title) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        TabHolder holder = new TabHolder();
        tab.setTag(holder);
        holder.tab = tab;

        holder.title = new TextView(context);
        holder.title.setText(title);
        holder.title.setGravity(Gravity.CENTER);
        holder.title.setSingleLine(true);
        tab.addView(holder.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(RED_DOT_COLOR);
        holder.redDot = new View(context);
        holder.redDot.setBackground(dot);
        holder.redDot.setVisibility(GONE);
        // The dot and the badge start at the tab's top left corner, and placeBadges later moves
        // them with margins.
        tab.addView(holder.redDot, new LayoutParams(dp(6), dp(6)));

        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(dp(8));
        badge.setColor(RED_DOT_COLOR);
        holder.unread = new TextView(context);
        holder.unread.setBackground(badge);
        holder.unread.setTextColor(Color.WHITE);
        holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        holder.unread.setGravity(Gravity.CENTER);
        holder.unread.setMinWidth(dp(16));
        holder.unread.setPadding(dp(4), 0, dp(4), 0);
        holder.unread.setVisibility(GONE);
        tab.addView(holder.unread, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16)));

        // The style comes from the current fields, so tabs built after setTabItemStyle already
        // match it.
        applyTabStyle(holder);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only reports its position. The marked tab changes only when setCurrentItem
                // is called, for example from the pager's selection.
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(position);
                }
            }
        });
        return tab;
    }

    private void applyTabStyle(TabHolder holder) {
        // A zero resource leaves the tab's current background in place rather than clearing it.
        if (mTabBackgroundRes != 0) {
            holder.tab.setBackgroundResource(mTabBackgroundRes);
        }
        holder.title.setTextColor(mTabTextColor);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSizeSp);
    }

    /**
     * Marks the tab as selected (the pager's onPageSelected calls this) and puts the indicator
     * under it.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored, which covers every position while there are no tabs.
        if (position < 0 || position >= mTabContainer.getChildCount()) {
            return;
        }
        mCurrentItem = position;
        mScrollPosition = position;
        // Resetting the offset puts the indicator exactly under the marked tab rather than between
        // two tabs.
        mScrollOffset = 0f;
        updateSelectedState();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Follows the pager's scroll: the indicator sits between tab position and the next one,
     * positionOffset of the way.
     */
    public void updateIndicatorByCoordinate(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    public void showRedDot(int index, boolean show) {
        TabHolder holder = getHolder(index);
        if (holder != null) {
            holder.redDot.setVisibility(show ? VISIBLE : GONE);
            placeBadges(holder);
        }
    }

    /**
     * Shows count on the tab (99+ above 99); 0 or less hides it.
     */
    public void showUnreadRedDot(int index, int count) {
        TabHolder holder = getHolder(index);
        if (holder == null) {
            return;
        }
        if (count > 0) {
            // A count of 5 shows "5", and 150 shows "99+".
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.unread.setVisibility(VISIBLE);
        } else {
            holder.unread.setVisibility(GONE);
        }
        placeBadges(holder);
    }

    private TabHolder getHolder(int index) {
        if (index < 0 || index >= mTabContainer.getChildCount()) {
            return null;
        }
        return (TabHolder) mTabContainer.getChildAt(index).getTag();
    }

    private void updateSelectedState() {
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            TabHolder holder = (TabHolder) mTabContainer.getChildAt(i).getTag();
            boolean selected = i == mCurrentItem;
            // The selected state drives the ColorStateList text colour and any state-based tab
            // background.
            holder.tab.setSelected(selected);
            holder.title.setTypeface(selected && mSelectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Badges sit at the top right corner of the title text once the tab is laid out.
     */
    private void placeBadges(final TabHolder holder) {
        // Posting defers reading the title's bounds until after the calling code has returned,
        // instead of reading them while the visibility change is still unlaid.
        holder.tab.post(new Runnable() {
            @Override
            public void run() {
                int right = holder.title.getRight();
                int top = holder.title.getTop();
                LayoutParams dotLp = (LayoutParams) holder.redDot.getLayoutParams();
                // A left margin equal to the title's right edge, in the tab's own coordinates,
                // starts the mark where the text ends.
                dotLp.leftMargin = right;
                // Raised 2 dp above the top of the text, but never above the tab itself: a title
                // top of 1 px gives a margin of 0.
                dotLp.topMargin = Math.max(0, top - dp(2));
                holder.redDot.setLayoutParams(dotLp);
                LayoutParams unreadLp = (LayoutParams) holder.unread.getLayoutParams();
                unreadLp.leftMargin = right;
                // The 16 dp badge is raised 8 dp, half its height, so its middle lines up with the
                // top of the text.
                unreadLp.topMargin = Math.max(0, top - dp(8));
                holder.unread.setLayoutParams(unreadLp);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the indicator is painted over the tabs.
        super.dispatchDraw(canvas);
        int count = mTabContainer.getChildCount();
        // This also guards against an mScrollPosition left beyond the current tab count.
        if (!mIndicatorVisible || count == 0 || mScrollPosition < 0 || mScrollPosition >= count) {
            return;
        }
        View current = mTabContainer.getChildAt(mScrollPosition);
        float center = (current.getLeft() + current.getRight()) / 2f;
        // Blends toward the next tab's centre only when a next tab exists. For example, position 1
        // at offset 0.25 with centres 150 and 250 gives 175.
        if (mScrollOffset > 0f && mScrollPosition < count - 1) {
            View next = mTabContainer.getChildAt(mScrollPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * mScrollOffset;
        }
        // The indicator sits on the bottom padding edge, mIndicatorHeight tall and mIndicatorWidth
        // wide around the centre.
        float bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(center - mIndicatorWidth / 2f, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2f, bottom);
        canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }

    /**
     * References to one tab's views, stored as that tab's tag so a lookup by index needs no
     * search.
     */
    private static class TabHolder {
        FrameLayout tab;
        TextView title;
        View redDot;
        TextView unread;
    }
}
