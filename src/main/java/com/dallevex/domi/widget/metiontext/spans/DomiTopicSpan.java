/*
 * A clickable topic span that shows its text in a colour without an underline. On a tap it hands
 * the stored topic string to one registered listener; without a listener the tap is ignored.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;

/**
 * #topic-span
 */
public class DomiTopicSpan extends ClickableSpan {

    private String mText;
    /**
     * Default colour, replaced when a colour is passed to the constructor.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF40B5EB);
    private OnSpanClickListener mListener;

    public DomiTopicSpan(String text) {
        this.mText = text;
    }

    public DomiTopicSpan(String text, int color) {
        this.mText = text;
        this.mColor = color;
    }

    /**
     * Keeps a single listener; registering again replaces it.
     */
    public void registerListener(OnSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears the listener whatever the argument is.
     */
    public void removeListener(OnSpanClickListener listener) {
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * Applied after super so that these settings override the default link style.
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
            mListener.onSpanClicked(mText);
        }
    }

    public interface OnSpanClickListener {
        void onSpanClicked(String text);
    }
}
