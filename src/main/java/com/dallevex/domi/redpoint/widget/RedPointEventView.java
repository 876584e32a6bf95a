/*
 * Shows a red dot from state held in RedPointHelper. Each view keeps its own key list and
 * recomputes its visibility when the keys are set, when it is attached, and on every change the
 * helper reports. The helper can report from any thread, so updates reach the view on the main
 * thread.
 */
package com.dallevex.domi.redpoint.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.domi.redpoint.helper.RedPointHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A small red dot that shows while any of its configs is on in RedPointHelper. It follows the
 * helper while attached to a window and is hidden when it has no config.
 */
public class RedPointEventView extends View implements RedPointHelper.OnRedPointChangeListener {

    /**
     * A copy of the caller's keys, so later changes to the caller's list do not affect this view.
     */
    private final List<String> mConfigs = new ArrayList<>();

    public RedPointEventView(Context context) {
        this(context, null);
    }

    public RedPointEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default oval is used only when no background came from the layout or style.
        if (getBackground() == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#FFFF4760"));
            setBackground(dot);
        }
        // Starts hidden until updateVisibility finds one of its keys on.
        setVisibility(GONE);
    }

    public void setConfig(String config) {
        List<String> configs = new ArrayList<>();
        configs.add(config);
        setConfigs(configs);
    }

    public void setConfigs(List<String> configs) {
        mConfigs.clear();
        if (configs != null) {
            mConfigs.addAll(configs);
        }
        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RedPointHelper.getInstance().addListener(this);
        // Changes made while detached were not heard, so the state is read again here.
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the singleton helper stops holding a detached view.
        RedPointHelper.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRedPointChanged() {
        // The helper calls back on whichever thread changed a key, but visibility must be set on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateVisibility();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateVisibility();
                }
            });
        }
    }

    private void updateVisibility() {
        // An empty key list never matches, so the dot stays hidden.
        setVisibility(RedPointHelper.getInstance().hasAnyConfig(mConfigs) ? VISIBLE : GONE);
    }
}
