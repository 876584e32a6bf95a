/*
 * Turns a Gallery into a self-advancing banner that moves one item every three seconds and keeps
 * touches away from an enclosing pager. startAutoScroll posts the runnable; each run sends one
 * SWIPE_IMAGE_FLAG message and reposts itself, and GalleryHandler turns that message into a
 * one-step scroll plus a D-pad key press. isStart is the shared on/off switch: stopAutoScroll
 * clears it, detaching only drops pending work, and attaching resumes while it is still set.
 */
package com.dallevex.domi.module.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

import java.lang.ref.WeakReference;

public class BannerGallery extends Gallery {
    /**
     * When false, flings are swallowed and onTouchEvent applies its own movement filter; defaults
     * to true.
     */
    private boolean mFling = true;
    /**
     * Auto-scroll switch read by the runnable and by onAttachedToWindow; the constructor already
     * sets it.
     */
    private boolean isStart = false;
    /**
     * Enclosing parent asked not to intercept touches; while null no such request is made.
     */
    private ViewGroup viewPager;

    /**
     * Created during field initialization, so it binds to the Looper of the thread constructing
     * the view.
     */
    private final Handler mHandler = new GalleryHandler(this);
    private static final int SWIPE_IMAGE_FLAG = 598;
    /**
     * Delay in milliseconds between automatic steps.
     */
    private static final int TIME_INTERVL = 3000;
    private float startX = 0;
    private float startY = 0;

    /**
     * Runs on mHandler's thread; clearing queued messages before sending one leaves at most one
     * step pending per tick.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isStart)
                return;

            mHandler.removeMessages(SWIPE_IMAGE_FLAG);
            mHandler.sendEmptyMessage(SWIPE_IMAGE_FLAG);
            // Reposting keeps the loop going until isStart is cleared or the callbacks are
            // removed.
            startAutoScroll();
        }
    };

    public BannerGallery(Context context) {
        this(context, null);
    }

    public BannerGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Auto-scroll starts as soon as the view exists, before it is attached or has items.
        startAutoScroll();
    }

    public void setFling(boolean flag) {
        mFling = flag;
    }

    /**
     * True unless position is the last index; with an empty adapter getCount() - 1 is -1, so this
     * is false.
     */
    private boolean isMoveRight(int position) {
        return position < getCount() - 1;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!mFling) return true;

        int keyCode;
        // A finger moving right selects the previous item through DPAD_LEFT, so one fling moves
        // exactly one item.
        if (isScrollingLeft(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        try {
            onKeyDown(keyCode, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The movement filter below applies only when flings are disabled.
        if (mFling) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
            // UP and CANCEL fall through to this check on purpose: a gesture that travelled more
            // than 5 px on either axis is reported as unhandled and never reaches the Gallery.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - startX) > 5 || Math.abs(event.getY() - startY) > 5)
                    return false;
                break;
        }
        if (viewPager != null)
            viewPager.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public void startAutoScroll() {
        isStart = true;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, TIME_INTERVL);
    }

    public void stopAutoScroll() {
        isStart = false;
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStart)
            startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps isStart so that auto-scroll picks up again if the view is attached later.
        mHandler.removeCallbacks(runnable);
        mHandler.removeMessages(SWIPE_IMAGE_FLAG);
        super.onDetachedFromWindow();
    }

    public void setPager(ViewGroup viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Asking the pager not to intercept on every dispatched event keeps it from taking over a drag
     * inside the gallery.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (viewPager != null)
            viewPager.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (viewPager != null)
            viewPager.requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Holds the gallery weakly so queued messages do not keep a discarded view alive; a cleared
     * reference just drops the message.
     */
    private static class GalleryHandler extends Handler {
        private final WeakReference<BannerGallery> bannerGalleryWeakReference;

        public GalleryHandler(BannerGallery bannerGallery) {

            bannerGalleryWeakReference = new WeakReference<>(bannerGallery);
        }

        @Override
        public void handleMessage(Message msg) {
            BannerGallery bannerGallery = bannerGalleryWeakReference.get();
            if (bannerGallery == null) {
                return;
            }

            if (msg.what == SWIPE_IMAGE_FLAG) {
                int position = bannerGallery.getSelectedItemPosition();
                try {
                    // Steps right until the last item, where it steps left instead; the next tick
                    // then steps right again.
                    if (bannerGallery.isMoveRight(position)) {
                        bannerGallery.onScroll(null, null, 1, 0);
                        bannerGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    } else {
                        bannerGallery.onScroll(null, null, -1, 0);
                        bannerGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
