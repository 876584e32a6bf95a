/*
 * Places children in rows by their measured size plus margins, repeating the same row walk in
 * onMeasure and onLayout so the rows break in the same places. This group takes every touch. While
 * nothing is dragged, a GestureDetector turns touches into taps and long presses. Once a long
 * press starts a drag, moves go to onDragMove, which reorders the child list and asks for layout,
 * and an up or cancel ends the drag. The child order is the item order. Removed and cleared views
 * go to mCachedViews and are reused for later items.
 */
package com.dallevex.commonlib.widget.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of items (left to right, wrapping into rows) whose order can be changed by
 * dragging: a long press on an item whose data is an {@link IDraggable} that allows it lifts the
 * item, which then follows the finger and takes the place of any draggable item it is moved
 * over. Items are made and bound by a {@link DragAdapter} and managed through
 * {@link #getDragItemManager()}; taps go to the {@link OnItemClickListener}.
 */
public class DragFlowLayout extends ViewGroup {

    /**
     * Drag states passed to OnItemClickListener with each tap.
     */
    public static final int DRAG_STATE_IDLE = 1;
    public static final int DRAG_STATE_DRAGGING = 2;

    public interface OnItemClickListener {
        /**
         * @param dragState DRAG_STATE_IDLE or DRAG_STATE_DRAGGING
         * @return whether the tap was handled
         */
        boolean performClick(DragFlowLayout dragFlowLayout, View clickedView, MotionEvent event, int dragState);
    }

    private DragAdapter mDragAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final DragItemManager mDragItemManager = new DragItemManager();
    /**
     * Detached item views kept for reuse. obtainItemView takes from the end, and removeItem and
     * clearItems add to it, so views are recycled instead of inflated again.
     */
    private final List<View> mCachedViews = new ArrayList<>();
    private final GestureDetector mGestureDetector;

    /**
     * The child being dragged, or null. A non-null value switches onTouchEvent from the gesture
     * detector to drag handling.
     */
    private View mDragView;
    /**
     * The finger's offset within the dragged child when the drag started, so the child keeps the
     * same grip while it moves.
     */
    private float mTouchOffsetX;
    private float mTouchOffsetY;
    /**
     * The latest finger position in this view's coordinates, kept so that a later layout pass can
     * put the dragged child back under the finger.
     */
    private float mLastX;
    private float mLastY;

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Event coordinates are in this view's space, the same space as the children's
                // left, top, right and bottom.
                View child = findChildUnder(e.getX(), e.getY(), null);
                if (child != null && mOnItemClickListener != null) {
                    return mOnItemClickListener.performClick(DragFlowLayout.this, child, e,
                            mDragView != null ? DRAG_STATE_DRAGGING : DRAG_STATE_IDLE);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildUnder(e.getX(), e.getY(), null);
                // Only an item whose data allows dragging can be lifted; a long press anywhere
                // else does nothing.
                if (child != null && isDraggable(child)) {
                    startDrag(child, e.getX(), e.getY());
                }
            }
        });
    }

    public void setDragAdapter(DragAdapter adapter) {
        mDragAdapter = adapter;
    }

    public DragAdapter getDragAdapter() {
        return mDragAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public DragItemManager getDragItemManager() {
        return mDragItemManager;
    }

    /**
     * Inflates count item views ahead, so adding items later does not inflate.
     */
    public void prepareItemsByCount(int count) {
        // Without an adapter there is no item layout to inflate, so the call does nothing.
        if (mDragAdapter == null) {
            return;
        }
        // Tops the cache up to count views, counting those already cached: with 3 cached and a
        // count of 5, it inflates 2.
        for (int i = mCachedViews.size(); i < count; i++) {
            mCachedViews.add(inflateItem());
        }
    }

    private View inflateItem() {
        // attachToRoot is false, so the view gets this group's layout params but is only attached
        // later, by addView.
        return LayoutInflater.from(getContext()).inflate(mDragAdapter.getItemLayoutId(), this, false);
    }

    private View obtainItemView() {
        if (!mCachedViews.isEmpty()) {
            // Takes the most recently cached view. Nothing is inflated while the cache holds any
            // view.
            return mCachedViews.remove(mCachedViews.size() - 1);
        }
        return inflateItem();
    }

    private boolean isDraggable(View child) {
        Object data = mDragAdapter == null ? null : mDragAdapter.getData(child);
        return data instanceof IDraggable && ((IDraggable) data).isDraggable();
    }

    private View findChildUnder(float x, float y, View exclude) {
        // Walks from the last child down, so where items overlap, the one drawn on top wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // exclude lets a drag find the item under the finger other than the dragged child
            // itself.
            if (child == exclude || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    // ----------------------------------------------------------------- drag

    private void startDrag(View child, float x, float y) {
        mDragView = child;
        // The grip within the child: a press at x 130 on a child whose left edge is at 100 keeps a
        // 30 px offset.
        mTouchOffsetX = x - child.getLeft();
        mTouchOffsetY = y - child.getTop();
        mLastX = x;
        mLastY = y;
        // Drawn above the other items without changing its place in the order.
        child.setTranslationZ(8 * getResources().getDisplayMetrics().density);
        child.setScaleX(1.1f);
        child.setScaleY(1.1f);
        child.setAlpha(0.8f);
        // Stops an ancestor, such as a scrolling parent, from taking over the gesture while the
        // item is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void followFinger() {
        if (mDragView != null) {
            // Translation is relative to the child's laid-out left edge, so after a reorder moves
            // that edge, the same finger position gives a new translation. For example, a finger
            // at 200 with a 30 px grip and a left edge at 100 gives 70.
            mDragView.setTranslationX(mLastX - mTouchOffsetX - mDragView.getLeft());
            mDragView.setTranslationY(mLastY - mTouchOffsetY - mDragView.getTop());
        }
    }

    private void onDragMove(float x, float y) {
        mLastX = x;
        mLastY = y;
        followFinger();
        // The dragged child is excluded, because otherwise it would always be the one found under
        // the finger.
        View target = findChildUnder(x, y, mDragView);
        if (target != null && isDraggable(target)) {
            int targetIndex = indexOfChild(target);
            View dragView = mDragView;
            // The InLayout variants skip their own layout requests, and the single requestLayout
            // below asks for one pass after the move.
            removeViewInLayout(dragView);
            // The index is read before the removal, so the dragged child ends at the target's old
            // index either way. For example, dragging item 0 over item 2 of A, B, C gives B, C, A.
            addViewInLayout(dragView, targetIndex, dragView.getLayoutParams(), true);
            requestLayout();
        }
    }

    private void endDrag() {
        if (mDragView != null) {
            // Undoes every visual effect of startDrag. requestLayout then settles the item into
            // its slot in the new order.
            mDragView.setTranslationX(0);
            mDragView.setTranslationY(0);
            mDragView.setTranslationZ(0);
            mDragView.setScaleX(1f);
            mDragView.setScaleY(1f);
            mDragView.setAlpha(1f);
            mDragView = null;
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get the gesture: every tap and drag is handled here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a drag is active, every event is consumed here and the gesture detector sees none,
        // so no tap or long press fires during the drag.
        if (mDragView != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    onDragMove(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    return true;
            }
            return true;
        }
        // Returning true keeps the rest of the gesture coming to this view, which the detector
        // needs in order to see the up event or the long press.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    // ----------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no wrapping, so all items go on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Nothing is marked as used. measureChildWithMargins takes this view's padding and the
            // child's margins off the specs itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the item would overflow, unless the row is still empty, so an item wider
            // than the row gets a row of its own. For example, with a limit of 300 and 250 already
            // used, a 100 px item starts a new row.
            if (lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop never wraps out of.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given width. Otherwise the width is the widest row plus padding,
        // capped at the given size for AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's own coordinates. It equals the measured width minus both
        // paddings, the same limit onMeasure used, so the rows break in the same places.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + childWidth > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child's bounds exclude its margins, while x advances by the width including
            // them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The dragged item moved in the order: keep it under the finger at its new place.
        followFinger();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast every child's params to MarginLayoutParams. When params fail
        // this check, the framework converts them through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Adds, removes and rebinds the items; each item's data is what the adapter reads back from
     * its view.
     */
    public class DragItemManager {

        /**
         * mDragAdapter is a raw DragAdapter, so binding Object data to it is an unchecked call.
         */
        @SuppressWarnings("unchecked")
        public void addItems(List<?> datas) {
            if (mDragAdapter == null || datas == null) {
                return;
            }
            for (Object data : datas) {
                View view = obtainItemView();
                // The position given to the adapter is the index the view is about to take, which
                // is the current child count.
                mDragAdapter.onBindData(view, getChildCount(), data);
                addView(view);
            }
        }

        public void removeItem(Object data) {
            if (mDragAdapter == null) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Object childData = mDragAdapter.getData(child);
                // Matches by identity or by equals, and only the first matching item is removed.
                if (childData == data || (childData != null && childData.equals(data))) {
                    // Ending the drag first resets the view's translation, scale and alpha before
                    // the view goes back into the cache.
                    if (child == mDragView) {
                        endDrag();
                    }
                    removeViewAt(i);
                    // The detached view is cached and can be handed out again by the next
                    // addItems.
                    mCachedViews.add(child);
                    return;
                }
            }
        }

        public void clearItems() {
            // Ends any drag first, so the view being cached is not left lifted or translated.
            endDrag();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                mCachedViews.add(getChildAt(i));
            }
            removeAllViews();
        }

        /**
         * Binds every item again with its own data, e.g. after an edit mode switch.
         */
        @SuppressWarnings("unchecked")
        public void updateAllItems() {
            if (mDragAdapter == null) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each item is rebound with the data it already gives back and with its current
                // index, which reflects any reordering done by drags.
                mDragAdapter.onBindData(child, i, mDragAdapter.getData(child));
            }
        }
    }
}
