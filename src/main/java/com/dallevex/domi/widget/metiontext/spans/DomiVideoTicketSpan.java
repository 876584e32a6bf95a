/*
 * A clickable video ticket span that colours its text without an underline and reports its
 * VideoTicketEntity to one registered listener when tapped. It has no effect on taps until
 * registerListener supplies a listener.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;

public class DomiVideoTicketSpan extends ClickableSpan {

    private VideoTicketEntity mVideoTicketEntity;
    /**
     * Default colour, replaced when the two-argument constructor is used.
     */
    private int mColor = ResourceUtils.getColor(R.color.color_FF40B5EB);
    private OnVideoTicketSpanClickListener mListener;

    public DomiVideoTicketSpan(int color, VideoTicketEntity entity) {
        this.mColor = color;
        this.mVideoTicketEntity = entity;
    }

    public DomiVideoTicketSpan(VideoTicketEntity entity) {
        this.mVideoTicketEntity = entity;
    }

    /**
     * Holds one listener; registering again overwrites the earlier one.
     */
    public void registerListener(OnVideoTicketSpanClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Removes whatever listener is stored, whichever one is passed in.
     */
    public void removeListener(OnVideoTicketSpanClickListener listener) {
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * Runs after super so its colour and no-underline setting override the link style applied
     * there.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false); //不设置下划线
    }

    /**
     * Does nothing when no listener is set.
     */
    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onSpanClicked(mVideoTicketEntity);
        }
    }

    public interface OnVideoTicketSpanClickListener {
        void onSpanClicked(VideoTicketEntity entity);
    }
}
