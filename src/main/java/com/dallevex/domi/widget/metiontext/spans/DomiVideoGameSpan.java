/*
 * A clickable span for a video game entry that draws its text in a colour without an underline. On
 * a tap it passes its VideoTicketEntity to the one registered listener; until a listener is
 * registered, taps are ignored.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;

public class DomiVideoGameSpan extends ClickableSpan {

    private VideoTicketEntity mVideoTicketEntity;
    /**
     * Default colour, used unless the colour constructor sets another.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF40B5EB);
    private OnVideoGameSpanClickListener mListener;

    public DomiVideoGameSpan(int color, VideoTicketEntity entity) {
        this.mColor = color;
        this.mVideoTicketEntity = entity;
    }

    public DomiVideoGameSpan(VideoTicketEntity entity) {
        this.mVideoTicketEntity = entity;
    }

    /**
     * Only one listener is held; a second registration replaces the first.
     */
    public void registerListener(OnVideoGameSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Drops the current listener; the argument is not compared.
     */
    public void removeListener(OnVideoGameSpanClickListener listener) {
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * Set after super so this colour and the removed underline take effect over the link defaults.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false); //不设置下划线
    }

    /**
     * Silent when no listener is registered.
     */
    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onSpanClicked(mVideoTicketEntity);
        }
    }

    public interface OnVideoGameSpanClickListener {
        void onSpanClicked(VideoTicketEntity entity);
    }
}
