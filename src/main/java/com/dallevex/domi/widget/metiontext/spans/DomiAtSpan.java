/*
 * A clickable mention span that tints its text, removes the underline and passes its AtEntity to
 * one registered listener on a tap. Until registerListener is called, taps do nothing.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;

/**
 * @ 选人span
 */
public class DomiAtSpan extends ClickableSpan {

    private AtEntity mAtEntity;
    /**
     * Default tint, replaced when the colour constructor is used.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF6691CC);
    private OnAtSpanClickListener mListener;

    public DomiAtSpan(int color, AtEntity entity) {
        this.mColor = color;
        this.mAtEntity = entity;
    }

    public DomiAtSpan(AtEntity entity) {
        this.mAtEntity = entity;
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void registerListener(OnAtSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears the current listener, whichever one is passed in.
     */
    public void removeListener(OnAtSpanClickListener listener) {
        if (mListener != null) {
            this.mListener = null;
        }
    }

    /**
     * The colour and underline are set after super, so they override the link style applied there.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false); //不设置下划线
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onSpanClicked(mAtEntity);
        }
    }
    public interface OnAtSpanClickListener {
        void onSpanClicked(AtEntity entity);
    }
}
