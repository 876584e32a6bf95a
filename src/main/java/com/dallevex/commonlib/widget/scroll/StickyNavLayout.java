package com.dallevex.commonlib.widget.scroll;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout of three children: a top view, a navigation bar (tabs) and the content (a
 * pager of scrolling lists). Scrolling up first slides the top view away until the navigation
 * bar sticks at the top, then scrolls the list; scrolling down scrolls the list back to its
 * start before the top view comes back. Lists that take part in nested scrolling (RecyclerView)
 * drive it; a drag on the top view moves it directly. Every scroll is reported to the
 * {@link StickyScrollListener}.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    public interface StickyScrollListener {
        /**
         * The layout has scrolled to y, between 0 (top view shown) and getTopViewHeight().
         */
        void scrollTo(int x, int y);

        /**
         * A scroll step of distanceY (positive when the content moves up); curScrollEnd tells
         * whether the top view is fully hidden.
         */
        void onScrollStateChange(boolean curScrollEnd, int distanceY);

        void onStopScroll();
    }

    private View mTop;
    private View mNav;
    private View mContent;
    private int mTopViewHeight;

    private StickyScrollListener mScrollListener;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private boolean mDragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setScrollListener(StickyScrollListener listener) {
        mScrollListener = listener;
    }

    public int getTopViewHeight() {
        return mTopViewHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = getChildAt(0);
        mNav = getChildAt(1);
        mContent = getChildAt(2);
    }

    /**
     * The content gets the whole height below the navigation bar, so once the top view is
     * scrolled away the content fills the layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContent != null) {
            int navHeight = mNav != null ? mNav.getMeasuredHeight() : 0;
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = getMeasuredHeight() - navHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(),
                    (mTop != null ? mTop.getMeasuredHeight() : 0) + navHeight + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop != null ? mTop.getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mTopViewHeight = mTop != null ? mTop.getMeasuredHeight() : 0;
        if (getScrollY() > mTopViewHeight) {
            scrollTo(0, mTopViewHeight);
        }
    }

    private boolean isTopHidden() {
        return getScrollY() >= mTopViewHeight;
    }

    // ----------------------------------------------------------------- nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mScroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (mScrollListener != null) {
            mScrollListener.onStopScroll();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    /**
     * Up: the top view goes first. Down: only once the list is back at its start.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
        if (dy != 0 && mScrollListener != null) {
            mScrollListener.onScrollStateChange(isTopHidden(), dy);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling up while the top view still shows hides it first; a fling down on a list at
        // its start brings it back.
        if (velocityY > 0 && getScrollY() < mTopViewHeight) {
            fling((int) velocityY);
            return true;
        }
        if (velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1)) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // ----------------------------------------------------------------- direct drag on the top

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // Only a vertical drag that starts on the top view or the bar is taken here;
                // drags on the content belong to its lists.
                boolean onTop = mContent == null || ev.getY() + getScrollY() < mContent.getTop();
                if (onTop && Math.abs(dy) > mTouchSlop && (dy < 0 ? !isTopHidden() : getScrollY() > 0)) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollBy(0, (int) -dy);
                    if (mScrollListener != null) {
                        mScrollListener.onScrollStateChange(isTopHidden(), (int) -dy);
                    }
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        fling(-velocityY);
                    }
                }
                recycleVelocityTracker();
                mDragging = false;
                if (mScrollListener != null) {
                    mScrollListener.onStopScroll();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                break;
        }
        return super.onTouchEvent(event) || mDragging;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(int velocityY) {
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Keeps the scroll within [0, top view height] and reports every change.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (mScrollListener != null) {
                mScrollListener.scrollTo(x, y);
            }
        }
    }
}
