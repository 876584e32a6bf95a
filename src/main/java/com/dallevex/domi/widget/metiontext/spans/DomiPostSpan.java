/*
 * A clickable post span that colours its text without an underline and reports its PostEntity to
 * one listener when tapped. A span with no registered listener ignores taps.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;

public class DomiPostSpan extends ClickableSpan {

    /**
     * Used unless the colour constructor supplies another value.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF40B5EB);
    private OnPostSpanClickListener mListener;
    private PostEntity mPostEntity;

    public DomiPostSpan(int color, PostEntity entity) {
        this.mColor = color;
        this.mPostEntity = entity;
    }

    public DomiPostSpan(PostEntity entity) {
        this.mPostEntity = entity;
    }

    /**
     * Holds a single listener; registering again overwrites the previous one.
     */
    public void registerListener(OnPostSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Drops the stored listener without comparing it to the argument.
     */
    public void removeListener(OnPostSpanClickListener listener) {
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * The settings come after super, so they win over the default link colour and underline.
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
            mListener.onSpanClicked(mPostEntity);
        }
    }

    public interface OnPostSpanClickListener {
        void onSpanClicked(PostEntity entity);
    }
}
