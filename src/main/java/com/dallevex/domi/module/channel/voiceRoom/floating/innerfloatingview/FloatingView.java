/*
 * Shares one lazily built FloatingView across the app, which owns at most one EnFloatingView at a
 * time. The icon, layout params and listener are stored and also applied to the live view, so a
 * view built later by add gets them too. mContainer remembers the last attached content frame: add
 * places the new view there, and attach moves the view from frame to frame. remove clears the
 * field under the lock and takes the view out on the main thread.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.domi.R;

/**
 * One in-app floating icon (an EnFloatingView), shared by all activities: add creates it, attach
 * moves it into an activity's content frame, detach takes it out again, and remove drops it.
 */
public class FloatingView implements IFloatingView {

    private EnFloatingView mEnFloatingView;
    /**
     * Volatile so that the double-checked locking in get() doesn't hand out a half-built instance.
     */
    private static volatile FloatingView mInstance;
    /**
     * Set even when attach runs before add, so that add can place the view there later.
     */
    private FrameLayout mContainer;
    @DrawableRes
    private int mIconRes = R.drawable.aurora_headicon_default;
    private String mIconUrl;
    /**
     * Built at construction: wrap-content size at the bottom-start corner.
     */
    private ViewGroup.LayoutParams mLayoutParams = getParams();
    private MagnetViewListener mMagnetViewListener;
    /**
     * Bound to the main looper, so remove can be called from any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public FloatingView remove() {
        final EnFloatingView view;
        // The field is emptied under the lock, so an add that follows builds a new view even
        // before the posted removal has run.
        synchronized (this) {
            view = mEnFloatingView;
            mEnFloatingView = null;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // The view is taken out only if, when the runnable runs, its parent is still
                // mContainer.
                if (mContainer != null && view.getParent() == mContainer) {
                    mContainer.removeView(view);
                }
            }
        });
        return this;
    }

    /**
     * Does nothing while a view exists. The view is built on the application context, not on an
     * activity.
     */
    private void ensureFloatingView() {
        synchronized (this) {
            if (mEnFloatingView != null) {
                return;
            }
            EnFloatingView view = new EnFloatingView(CommonApplication.getContext());
            mEnFloatingView = view;
            view.setLayoutParams(mLayoutParams);
            if (mIconUrl != null) {
                view.setIconImage(mIconUrl);
            } else {
                view.setIconImage(mIconRes);
            }
            view.setMagnetViewListener(mMagnetViewListener);
            // With no container known yet, the view stays unattached until attach is called.
            addViewToWindow(view);
        }
    }

    @Override
    public FloatingView add() {
        ensureFloatingView();
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        // Records the container even when it is null, so a null activity root makes attach forget
        // the current container.
        if (container == null || mEnFloatingView == null) {
            mContainer = container;
            return this;
        }
        if (mEnFloatingView.getParent() == container) {
            return this;
        }
        // The view is removed from its old parent first, because addView throws
        // IllegalStateException for a view that already has one.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer = container;
        container.addView(mEnFloatingView);
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // The container is forgotten only if it is the current one, so detaching an older activity
        // after a newer one attached leaves the newer container in place.
        if (mContainer == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView icon(@DrawableRes int resId) {
        mIconRes = resId;
        mIconUrl = null;
        if (mEnFloatingView != null) {
            mEnFloatingView.setIconImage(resId);
        }
        return this;
    }

    @Override
    public FloatingView icon(String imagerUrl) {
        mIconUrl = imagerUrl;
        if (mEnFloatingView != null) {
            mEnFloatingView.setIconImage(imagerUrl);
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    private void addViewToWindow(final EnFloatingView view) {
        if (mContainer == null) {
            return;
        }
        mContainer.addView(view);
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // Left margin matches the snap gap; the bottom margin lifts the starting spot off the
        // bottom edge.
        params.setMargins(FloatingMagnetView.MARGIN_EDGE, params.topMargin, params.rightMargin, 500);
        return params;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Returns the activity's content frame. Any exception, such as a failed cast, is
            // printed and gives null.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
