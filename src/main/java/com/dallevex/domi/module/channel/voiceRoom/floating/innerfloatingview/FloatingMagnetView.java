/*
 * Drags itself with raw screen coordinates and snaps sideways on release. Touch down saves the
 * view's position, the finger's raw position and the time, and recomputes mScreenWidth; move and
 * up then use those values. Any release within TOUCH_TIME_THRESHOLD of the down counts as a click,
 * however far the finger moved.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view that follows the finger and, when let go, slides to the nearer side edge. A
 * short touch without movement counts as a click and goes to the MagnetViewListener.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * In pixels; it is the left and right gap after snapping, and FloatingView uses it as the
     * starting left margin.
     */
    public static final int MARGIN_EDGE = 13;
    /**
     * Milliseconds from down to up below which the release counts as a click.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    private static final int MOVE_DURATION = 300;

    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;
    private MagnetViewListener mMagnetViewListener;
    /**
     * The largest x the view's left edge may take, which is the parent's width minus the view's
     * own. Example: parent 1080, view 150 gives 930.
     */
    private int mScreenWidth;

    public FloatingMagnetView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeOriginalTouchParams(event);
                updateSize();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // Snapping runs on every release, clicks included.
                moveToEdge();
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
        }
        // Every event is consumed, so this view keeps getting the rest of the gesture.
        return true;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    private void updateViewPosition(MotionEvent event) {
        // Follows the finger by how far it has moved since down. X isn't bounded, while y is kept
        // at 0 or more so the view can't go above the top.
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        float desY = mOriginalY + event.getRawY() - mOriginalRawY;
        if (desY < 0) {
            desY = 0;
        }
        setY(desY);
    }

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mLastTouchDownTime = System.currentTimeMillis();
    }

    protected void updateSize() {
        ViewGroup parent = (ViewGroup) getParent();
        // The parent's width is used once it is laid out; before that, the display width stands
        // in.
        if (parent != null && parent.getWidth() > 0) {
            mScreenWidth = parent.getWidth() - getWidth();
        } else {
            mScreenWidth = getResources().getDisplayMetrics().widthPixels - getWidth();
        }
    }

    /**
     * Slides to the left edge when the view's centre is in the left half, otherwise to the right.
     */
    public void moveToEdge() {
        // Example: mScreenWidth 930 puts the middle at 465, so x 300 goes to 13 and x 600 goes to
        // 930 - 13 = 917.
        float moveDistance = isNearestLeft() ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
        animate().x(moveDistance).setDuration(MOVE_DURATION).start();
    }

    protected boolean isNearestLeft() {
        // Because mScreenWidth already has the view's width taken off, testing x against half of
        // it is the same as testing the view's centre against the parent's.
        int middle = mScreenWidth / 2;
        return getX() < middle;
    }

    /**
     * Tells the listener, then takes the view out of its parent.
     */
    public void onRemove() {
        // The listener runs while the view still has its parent.
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
