/*
 * Turns vertical drags into a shared pull position held in one PtrIndicator, which measure,
 * layout, touch and animation all read and write. dispatchTouchEvent feeds finger moves to
 * movePos, which clamps them. updatePos then shifts both children, advances the status and
 * notifies the UI handlers. On release, onRelease picks a target and ScrollChecker animates toward
 * it through the same movePos path. Status runs INIT, PREPARE, LOADING, COMPLETE and back to INIT.
 * refreshComplete closes the header, and tryToNotifyReset returns to INIT once the position is
 * back at 0.
 */
package com.dallevex.commonlib.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dallevex.commonlib.widget.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container. It holds a header view and one content view; pulling the content
 * down while its {@link PtrHandler} allows it moves both, and releasing past the refresh line
 * starts a refresh ({@link PtrHandler#onPreRefresh()} then
 * {@link PtrHandler#onRefreshBegin(PtrFrameLayout)}). The header stays shown until
 * {@link #refreshComplete()} when {@link #setKeepHeaderWhenRefresh(boolean)} is on. Registered
 * {@link PtrUIHandler}s follow every state switch and position change.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * PREPARE is entered when the content first leaves the top while INIT, or by autoRefresh.
     * LOADING comes from performRefresh and COMPLETE from refreshComplete. INIT returns from
     * COMPLETE or PREPARE at position 0.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    /**
     * Milliseconds: the short one settles on the hold position or opens for autoRefresh, the long
     * one closes to the top.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    /**
     * Holds no duplicates or nulls; every notification loops over a copy, so a handler may change
     * this list from inside a callback.
     */
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private final ScrollChecker mScrollChecker;
    private final int mTouchSlop;

    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mRefreshEnable = true;

    /**
     * Latched once per gesture and cleared on the next down; while set, the gesture belongs to the
     * children.
     */
    private boolean mPreventForHorizontal = false;
    /**
     * Limits updatePos to one cancel per gesture.
     */
    private boolean mHasSentCancelEvent = false;
    private float mDownX;
    private float mDownY;
    /**
     * Read by sendCancelEvent to build the cancel from the last move's down time and coordinates.
     */
    private MotionEvent mLastMoveEvent;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollChecker = new ScrollChecker();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The content is the child from the layout file that is not the header. A header given in
     * the layout file as the first of two children is taken as the header.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Only a layout with exactly two children and no header set yet has its first child taken
        // as header.
        if (mHeaderView == null && count == 2) {
            mHeaderView = getChildAt(0);
        }
        // Scans from the end, so the last child that is not the header becomes the content.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
        if (mHeaderView != null) {
            // bringToFront moves the header to the end of the child list, so it draws over the
            // content.
            mHeaderView.bringToFront();
        }
    }

    public void setHeaderView(View header) {
        // A different earlier header is removed before the new one is added.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // MarginLayoutParams are needed because onMeasure and onLayout cast the header's
            // params to that type.
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        addView(header);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    /**
     * true: the content stops below the header while refreshing; false: it goes back to the top
     * at once and the refresh runs with the header hidden.
     */
    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * When set, a gesture that starts mostly sideways is left to the children (for example a
     * horizontal list or a pager inside the content) and never pulls.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * false turns pulling off; a refresh that already runs still ends through refreshComplete.
     */
    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    // ----------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header height with margins feeds the indicator, e.g. 100 px gives a refresh line
            // at 120 and a hold position at 100.
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            // Padding and margins are taken off the parent spec, so the content fits inside them.
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children move by the pull offset, and the header sits one header height above the
        // content. With header 100 and offset 40, the header top is 60 above the padding and the
        // content top 40 below it, ignoring margins.
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Each child must carry MarginLayoutParams because measure and layout cast to that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ----------------------------------------------------------------- touch

    private boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without both views, or when disabled, touches pass through as in a plain ViewGroup.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the touch flag first, so the animation that onRelease starts reports no
                // touch.
                mPtrIndicator.onRelease();
                // When the position changed since the down, the children get a cancel instead of
                // the up, so no click fires, and the event is consumed.
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease();
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return dispatchTouchEventSupper(e);

            case MotionEvent.ACTION_DOWN:
                // Per-gesture flags are reset and any running animation stopped, so the finger
                // takes over from the current position. The down still reaches the children, but
                // true keeps the moves coming here.
                mHasSentCancelEvent = false;
                mPreventForHorizontal = false;
                mDownX = e.getX();
                mDownY = e.getY();
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abortIfWorking();
                dispatchTouchEventSupper(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mPtrIndicator.onMove(e.getX(), e.getY());
                // The finger step divided by 1.7, e.g. 17 px down gives 10.
                float offsetY = mPtrIndicator.getOffsetY();

                // Sideways detection runs only before a pull has started; e.g. with a slop of 16,
                // dx 30 and dy 10 latch the flag.
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && !mPtrIndicator.hasLeftStartPosition()) {
                    float dx = Math.abs(e.getX() - mDownX);
                    float dy = Math.abs(e.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal || !mRefreshEnable) {
                    return dispatchTouchEventSupper(e);
                }

                // A zero step counts as moving up.
                boolean moveDown = offsetY > 0;
                boolean moveUp = !moveDown;
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();

                // The handler decides whether the content is at its top, so a pull can start.
                if (moveDown && !mPtrIndicator.hasLeftStartPosition()
                        && (mPtrHandler == null || !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    // With no handler set, a pull never starts.
                    return dispatchTouchEventSupper(e);
                }

                // Moving up at the top falls through to the children, so the content scrolls
                // normally.
                if ((moveUp && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    return true;
                }
                return dispatchTouchEventSupper(e);
        }
        return dispatchTouchEventSupper(e);
    }

    /**
     * Moves header and content by deltaY (positive is down), clamped at the resting place.
     */
    private void movePos(float deltaY) {
        // Already at the top, an upward step does nothing.
        if (deltaY < 0 && mPtrIndicator.isInStartPosition()) {
            return;
        }
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        // Clamps at 0, e.g. position 8 with a step of -15 ends at 0, a change of -8.
        if (mPtrIndicator.willOverTop(to)) {
            to = PtrIndicator.POS_START;
        }
        mPtrIndicator.setCurrentPos(to);
        // setCurrentPos just saved the old position, so this equals the distance moved in this
        // step.
        int change = to - mPtrIndicator.getLastPosY();
        updatePos(change);
    }

    private void updatePos(int change) {
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();

        // The children get a cancel once the pull has taken over, so a click does not fire.
        if (isUnderTouch && !mHasSentCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSentCancelEvent = true;
            sendCancelEvent();
        }

        // Leaving the top opens PREPARE only from INIT; a pull during LOADING or COMPLETE keeps
        // that status.
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }

        // Reaching 0, whether under the finger or by animation, lets a PREPARE or COMPLETE state
        // reset.
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }

        if (mHeaderView != null) {
            // offsetTopAndBottom shifts without a new layout; onLayout reads the same position, so
            // a later layout puts the views in the same place.
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();

        // Sent after the status changes above, so the first step off the top already reports
        // PREPARE.
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease() {
        // e.g. with the line at 120, a release at 130 starts loading and a release at 110 closes
        // to the top.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            performRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING) {
            // Only a position beyond the header height is brought back to it: released at 130 with
            // header 100, it settles at 100; at 80 it stays put.
            if (mKeepHeaderWhenRefresh) {
                if (mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading()) {
                    mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), DURATION_TO_CLOSE);
                }
            } else {
                mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, DURATION_TO_CLOSE_HEADER);
            }
        } else {
            // PREPARE below the line, INIT or COMPLETE: close to the top, where the animation's
            // end resets the state.
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, DURATION_TO_CLOSE_HEADER);
        }
    }

    private void performRefresh() {
        // Set before any callback, so handlers and the onRelease that follows see LOADING.
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        // onPreRefresh always runs just before onRefreshBegin, and both run after the UI handlers.
        if (mPtrHandler != null) {
            mPtrHandler.onPreRefresh();
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Back at the top after a finished (or given up) pull: the state returns to INIT.
     */
    private boolean tryToNotifyReset() {
        // Callable from several places; once the state is INIT, later calls do nothing.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
            return true;
        }
        return false;
    }

    /**
     * Ends a refresh: the header closes and the state goes back to INIT once at the top. Safe to
     * call when no refresh runs.
     */
    public final void refreshComplete() {
        // Outside LOADING nothing happens, so repeated calls are harmless.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        // At the top it resets now; pulled and released, it animates closed and resets at the end.
        // Under the finger it waits: the release then closes it, since the status is COMPLETE.
        if (mPtrIndicator.isInStartPosition()) {
            tryToNotifyReset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, DURATION_TO_CLOSE_HEADER);
        }
    }

    public void autoRefresh() {
        autoRefresh(false);
    }

    /**
     * Opens the header as if pulled and starts a refresh; atOnce skips the opening animation.
     * Nothing happens while a pull or refresh is already under way.
     */
    public void autoRefresh(boolean atOnce) {
        // Only from INIT, so a pull, refresh or close under way is left alone.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        performRefresh();
        // A handler may call refreshComplete inside performRefresh; then the status is no longer
        // LOADING and no opening animation runs.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // With the header not kept the target is 0, and at 0 tryToScrollTo only tries a reset,
        // which LOADING ignores.
        int to = mKeepHeaderWhenRefresh ? mPtrIndicator.getOffsetToKeepHeaderWhileLoading() : PtrIndicator.POS_START;
        if (atOnce) {
            mScrollChecker.abortIfWorking();
            // Jumps in one movePos step, which still runs updatePos, so views shift and handlers
            // are told.
            movePos(to - mPtrIndicator.getCurrentPosY());
        } else {
            mScrollChecker.tryToScrollTo(to, DURATION_TO_CLOSE);
        }
    }

    private void sendCancelEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        // The cancel keeps the last move's down time and coordinates, with its event time moved
        // forward by the long-press timeout.
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        // Goes to the children through the ViewGroup path, skipping this layout's own touch
        // handling.
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation and removes its pending frame callback once detached.
        mScrollChecker.abortIfWorking();
    }

    /**
     * Animates the position with a Scroller, one step per display frame.
     */
    private class ScrollChecker implements Runnable {

        /**
         * The Scroller runs from 0 to the distance; this holds its last value so each frame moves
         * by the difference.
         */
        private int mLastFlingY;
        private final Scroller mScroller;
        private boolean mIsRunning = false;

        ScrollChecker() {
            mScroller = new Scroller(getContext());
        }

        @Override
        public void run() {
            // The step ends when the Scroller has no further offset or reports finished.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            if (!finish) {
                mLastFlingY = curY;
                movePos(deltaY);
                postOnAnimation(this);
            } else {
                // The last step still applies its remaining delta, so the position lands on the
                // target.
                movePos(deltaY);
                mIsRunning = false;
                removeCallbacks(this);
                // A finished close that ends at the top resets the state.
                if (!mPtrIndicator.isUnderTouch()) {
                    tryToNotifyReset();
                }
            }
        }

        void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                mIsRunning = false;
                removeCallbacks(this);
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Already at the target: no animation, only a reset check when the finger is up.
            if (mPtrIndicator.getCurrentPosY() == to) {
                if (!mPtrIndicator.isUnderTouch()) {
                    tryToNotifyReset();
                }
                return;
            }
            int start = mPtrIndicator.getCurrentPosY();
            int distance = to - start;
            // A running animation is dropped and a new one starts from the current position.
            removeCallbacks(this);
            mLastFlingY = 0;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            // Relative run: from 130 to 100 the distance is -30, and the per-frame deltas add up
            // to -30.
            mScroller.startScroll(0, 0, 0, distance, duration);
            postOnAnimation(this);
            mIsRunning = true;
        }
    }
}
