/*
 * Shows a vertical wheel of strings whose whole scroll state is one float offset in pixels, where
 * row i sits in the middle when the offset equals i times the row height. Touch moves drive that
 * offset directly, and a fling or snap runs through the OverScroller, which computeScroll reads on
 * each frame. When motion ends, a final snap puts the offset exactly on a row, and onSettled turns
 * that row into the selected index and tells the listener. Wrapping is on only when loop is
 * enabled and there are more than five items; otherwise the offset is clamped to the first and
 * last rows. setItems resets the offset without notifying anyone.
 */
package com.dallevex.domi.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the date picker: a vertical list of text items with the selected one in the
 * middle between two lines. It is dragged or flung and always comes to rest on an item; with loop
 * on, the last item is followed by the first again. The listener hears the item it rests on.
 */
class WheelView extends View {

    /**
     * Called from onSettled only when the resting index differs from the previous one; setItems
     * never calls it.
     */
    interface OnItemSelectedListener {
        void onItemSelected(WheelView wheel, int index);
    }

    /**
     * Rows the view is measured to show. VISIBLE_ITEMS / 2 = 2 rows sit on each side of the middle
     * row, and looping needs more items than this.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Row height in px, fixed at construction; every conversion between offset and row divides by
     * it.
     */
    private final int mItemHeight;

    /**
     * Always a private copy made by setItems, so later changes to the caller's list do not show
     * here.
     */
    private List<String> mItems = new ArrayList<>();
    private boolean mCanLoop = true;
    private int mTextColor = 0xFF999999;
    private int mSelectedTextColor = Color.BLACK;

    /**
     * Scroll position in px: item i is centred at offset i * mItemHeight.
     */
    private float mOffset;
    /**
     * Kept inside the list by setItems and onSettled; it is 0 for an empty list.
     */
    private int mSelectedIndex;
    private OnItemSelectedListener mListener;

    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * Y of ACTION_DOWN, used only to test the touch slop; mLastY follows each ACTION_MOVE instead.
     */
    private float mDownY;
    private boolean mDragging;

    WheelView(Context context) {
        super(context);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        // Rows are 2.2 times the text height: with ascent -16 and descent 4 that is 20 * 2.2 =
        // 44px.
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // At least 40dp, also where a font reports no height.
        mItemHeight = Math.max((int) ((metrics.descent - metrics.ascent) * 2.2f),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        invalidate();
    }

    void setLineColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    /**
     * Replaces the items and rests on selectedIndex (clamped into the list) without telling the
     * listener.
     */
    void setItems(List<String> items, int selectedIndex) {
        // A null list becomes empty, so mItems is never null.
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        // Stops any running fling or snap, so computeScroll cannot move the offset away from the
        // new index and fire the listener.
        mScroller.forceFinished(true);
        // With 12 items, an index of 15 becomes 11 and -3 becomes 0.
        int index = mItems.isEmpty() ? 0 : Math.max(0, Math.min(mItems.size() - 1, selectedIndex));
        mSelectedIndex = index;
        mOffset = index * mItemHeight;
        // Layout is requested because the measured width depends on the longest item text.
        requestLayout();
        invalidate();
    }

    int getSelectedIndex() {
        return mSelectedIndex;
    }

    String getSelectedItem() {
        // An empty wheel gives "" rather than indexing into an empty list.
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    /**
     * With five or fewer items, the wheel always scrolls between fixed ends, whatever mCanLoop
     * says.
     */
    private boolean isLooping() {
        return mCanLoop && mItems.size() > VISIBLE_ITEMS;
    }

    /**
     * Maps a row position, which may be negative or past the end, to an item index, or -1 where no
     * item is drawn. With 7 looping items, position -2 gives ((-2 % 7) + 7) % 7 = 5 and position 9
     * gives 2.
     */
    private int indexAt(int position) {
        int size = mItems.size();
        if (size == 0) {
            return -1;
        }
        if (isLooping()) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    /**
     * A looping wheel has no ends, so its offset passes unchanged. Otherwise, with 10 items of
     * 44px, the offset stays in 0..396.
     */
    private float clampOffset(float offset) {
        if (isLooping()) {
            return offset;
        }
        float max = Math.max(0, (mItems.size() - 1) * mItemHeight);
        return Math.max(0, Math.min(max, offset));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width starts at the width of "0000", so short items keep at least that much room. The
        // added row height leaves at least half a row on each side of the centred text.
        float maxTextWidth = mTextPaint.measureText("0000");
        for (String item : mItems) {
            maxTextWidth = Math.max(maxTextWidth, mTextPaint.measureText(item));
        }
        int desiredWidth = (int) (maxTextWidth + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Moves the baseline so the glyphs are centred on y. With ascent -16 and descent 4 this
        // gives 6, and the text then spans y - 10 to y + 10.
        float baselineOffset = (-metrics.ascent - metrics.descent) / 2f;
        // Covers two rows on each side plus one more for rows that are partly scrolled in. With an
        // offset of 110 and rows of 44px, 2.5 floors to 2 and ceils to 3, so rows -1 to 6 are
        // tried.
        int first = (int) Math.floor(mOffset / mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(mOffset / mItemHeight) + VISIBLE_ITEMS / 2 + 1;
        float halfSpan = mItemHeight * (VISIBLE_ITEMS / 2f);
        for (int position = first; position <= last; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            // A row's centre lands on centerY exactly when mOffset equals position * mItemHeight.
            float y = centerY + position * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY);
            if (distance > halfSpan) {
                continue;
            }
            // Only the row within half a row of the centre gets the selected colour; while
            // dragging, this switches as a row passes halfway.
            boolean selected = distance < mItemHeight / 2f;
            // setColor also replaces the paint's alpha, so the fade must be set after it.
            mTextPaint.setColor(selected ? mSelectedTextColor : mTextColor);
            // Items fade towards the edges.
            mTextPaint.setAlpha((int) (255 * (1f - 0.6f * distance / halfSpan)));
            canvas.drawText(mItems.get(index), centerX, y + baselineOffset, mTextPaint);
        }
        float top = centerY - mItemHeight / 2f;
        float bottom = centerY + mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, mLinePaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other views while there is nothing to scroll.
        if (mItems.isEmpty()) {
            return false;
        }
        // The tracker is obtained once per gesture and recycled on ACTION_UP or ACTION_CANCEL.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling or snap stops it at the current offset.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                mDownY = mLastY;
                mDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Because mLastY moves on every event, the movement made before the slop is
                // crossed is dropped, and the drag starts from the last event.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Moving the finger up makes mLastY - y positive, which raises the offset and
                    // brings later items to the middle.
                    mOffset = clampOffset(mOffset + (mLastY - y));
                    invalidate();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // The velocity is in px per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // A looping wheel has no ends, so the fling gets bounds of half the int
                        // range in each direction.
                        int min = isLooping() ? Integer.MIN_VALUE / 2 : 0;
                        int max = isLooping() ? Integer.MAX_VALUE / 2 : Math.max(0, (mItems.size() - 1) * mItemHeight);
                        // The velocity is negated because a downward finger speed must lower the
                        // offset. The fling may stop between rows, and computeScroll snaps it
                        // afterwards.
                        mScroller.fling(0, (int) mOffset, 0, (int) -velocity, 0, 0, min, max);
                        invalidate();
                    } else {
                        settle();
                    }
                } else {
                    // A tap above or below the middle moves by the items tapped.
                    float centerY = getHeight() / 2f;
                    // With a height of 220 and rows of 44px, a tap at y = 200 gives (200 - 110) /
                    // 44 = 2.05, which rounds to 2 rows down.
                    int steps = Math.round((event.getY() - centerY) / mItemHeight);
                    // The current offset is rounded to a row first, so a tap during a
                    // half-scrolled state still lands exactly on a row.
                    scrollToOffset(clampOffset(Math.round(mOffset / mItemHeight + steps) * (float) mItemHeight));
                }
                mDragging = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancelled gesture snaps to the nearest row without flinging.
                settle();
                recycleTracker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * An offset of 130 with rows of 44px gives 2.95, which rounds to 3, so the target is 132.
     */
    private void settle() {
        float target = clampOffset(Math.round(mOffset / mItemHeight) * (float) mItemHeight);
        scrollToOffset(target);
    }

    /**
     * When the rounded distance is zero, no scroll would run for computeScroll to finish, so the
     * target is applied and settled here.
     */
    private void scrollToOffset(float target) {
        int start = Math.round(mOffset);
        int dy = Math.round(target) - start;
        if (dy == 0) {
            mOffset = target;
            onSettled();
            invalidate();
            return;
        }
        // OverScroller works in whole pixels, hence the rounding of start and dy; the snap takes
        // 200 ms.
        mScroller.startScroll(0, start, 0, dy, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing after each invalidate; every step asks for another frame until the
        // scroller finishes.
        if (mScroller.computeScrollOffset()) {
            // Clamping also holds a non-looping offset inside the ends during the animation.
            mOffset = clampOffset(mScroller.getCurrY());
            invalidate();
            if (mScroller.isFinished()) {
                settleOrFinish();
            }
        }
    }

    /**
     * A fling usually stops between rows, so it is followed by one more snap; after that snap the
     * offset is within 1px of a row and the selection is committed.
     */
    private void settleOrFinish() {
        float target = clampOffset(Math.round(mOffset / mItemHeight) * (float) mItemHeight);
        if (Math.abs(target - mOffset) >= 1f) {
            scrollToOffset(target);
        } else {
            mOffset = target;
            onSettled();
        }
    }

    /**
     * Turns the settled offset into an index and tells the listener only when that index has
     * changed.
     */
    private void onSettled() {
        int index = indexAt(Math.round(mOffset / mItemHeight));
        if (index < 0) {
            return;
        }
        if (isLooping()) {
            // Keeps the offset small after many turns.
            mOffset = index * mItemHeight;
        }
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onItemSelected(this, index);
            }
        }
    }
}
