package com.dallevex.commonlib.widget.ptr.indicator;

/**
 * Keeps the pull state of a {@link com.dallevex.commonlib.widget.ptr.PtrFrameLayout}: where the
 * finger went down, how far the content is pulled, and the line past which a release refreshes.
 * Positions are in pixels, 0 meaning the content rests at the top.
 */
public class PtrIndicator {

    public final static int POS_START = 0;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mPressedPos = 0;
    private int mOffsetToRefresh = 0;
    private final float mRatioOfHeaderHeightToRefresh = 1.2f;
    private final float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;

    private float mLastMoveY;
    private float mOffsetY;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mLastMoveY = y;
        mOffsetY = 0;
    }

    /**
     * The vertical finger move is divided by the resistance, so the header follows the finger
     * more slowly than the finger itself moves.
     */
    public void onMove(float x, float y) {
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    /**
     * Where the content stops while a refresh runs with the header kept: the header height, so
     * the whole header shows.
     */
    public int getOffsetToKeepHeaderWhileLoading() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mOffsetToRefresh = (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    /**
     * Keeps a position within [0, ...); a pull never moves the content above its resting place.
     */
    public boolean willOverTop(int to) {
        return to < POS_START;
    }
}
