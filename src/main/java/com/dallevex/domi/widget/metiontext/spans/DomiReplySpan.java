/*
 * A clickable reply span that colours its text, drops the underline and gives its CommReplyEntity
 * to the registered listener on a tap. With no listener set, a tap has no effect.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;

/**
 * 回复自己的span
 */
public class DomiReplySpan extends ClickableSpan {

    private CommReplyEntity mReplyEntity;
    /**
     * Default colour, overwritten by the two-argument constructor.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF6691CC);
    private OnSpanClickListener mListener;

    public DomiReplySpan(int color, CommReplyEntity entity) {
        this.mColor = color;
        this.mReplyEntity = entity;
    }

    public DomiReplySpan(CommReplyEntity entity) {
        this.mReplyEntity = entity;
    }

    /**
     * Stores one listener; a later call replaces it.
     */
    public void registerListener(OnSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Removes the current listener no matter which one is passed.
     */
    public void removeListener(OnSpanClickListener listener) {
        if (mListener != null) {
            this.mListener = null;
        }
    }

    /**
     * Runs after super so this colour and the missing underline replace the link style set there.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onSpanClicked(mReplyEntity);
        }
    }

    public interface OnSpanClickListener {
        void onSpanClicked(CommReplyEntity entity);
    }
}
