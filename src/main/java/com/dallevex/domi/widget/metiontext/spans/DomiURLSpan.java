/*
 * A link span that keeps its URL but colours it and removes the underline. It hands the URL to a
 * registered listener instead of acting on it itself.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;

public class DomiURLSpan extends URLSpan {

    /**
     * Default colour, overridden by the two-argument constructor.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF40B5EB);
    private OnSpanClickListener mListener;

    public DomiURLSpan(String url) {
        super(url);
    }

    public void registerListener(OnSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears the stored listener regardless of the argument.
     */
    public void removeListener(OnSpanClickListener listener) {
        if (mListener != null) {
            mListener = null;
        }
    }

    public DomiURLSpan(String url, int color) {
        this(url);
        this.mColor = color;
    }

    /**
     * The changes follow super, so they replace the link colour and underline set there.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(mColor);
    }

    /**
     * Overriding onClick without calling super replaces URLSpan's own handling of the link, so
     * with no listener a tap does nothing.
     */
    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onSpanClicked(getURL());
        }
    }


    public interface OnSpanClickListener {
        void onSpanClicked(String url);
    }
}
