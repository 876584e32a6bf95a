/*
 * Shows chat message text through the mention-text base class with at-mention and emoji filters,
 * and holds back link presses that last too long. showText rebuilds the filter chain on every
 * call, so filters from an earlier bind do not carry over, then registers the click listener.
 * onTouchEvent times the press from down to up while clickable spans are present.
 */
package com.dallevex.domi.module.chat.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dallevex.domi.module.chat.utils.DomiEmojiFilter;
import com.dallevex.domi.widget.metiontext.CommonMentionTextView;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.filters.DomiAtFilter;

import java.util.List;

public class IMContentTextView extends CommonMentionTextView {

    /**
     * When true, onTouchEvent skips the press-time check and passes every event to the superclass.
     */
    private boolean mLinkIsResponseLongClick = false;
    public IMContentTextView(Context context) {
        this(context , null);
    }

    public IMContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public boolean isLinkIsResponseLongClick() {
        return mLinkIsResponseLongClick;
    }

    public void setLinkIsResponseLongClick(boolean linkIsResponseLongClick) {
        this.mLinkIsResponseLongClick = linkIsResponseLongClick;
    }

    /**
     * 包含了数据绑定 点击处理 等逻辑
     * @param text
     * @param atList
     * @param atListener
     */
    public void showText(String text, List<AtEntity> atList , CommonMentionTextView.OnMentionTextClickListener atListener) {
        clearFilters();
        addFilter(new DomiAtFilter(atList));
        addFilter(new DomiEmojiFilter());
        // Filters are in place before setText and updateView, and the listener is registered only
        // afterwards.
        setText(text);
        updateView();
        registerListener(atListener);
        handleClickEvent();
    }

    /**
     * Time of the last ACTION_DOWN; it stays 0 until a first down arrives.
     */
    private long mTime ;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();

        if(text == null) return super.onTouchEvent(event);

        if (!mLinkIsResponseLongClick && text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            ClickableSpan[] clickableSpans = spannable.getSpans(0, end,
                    ClickableSpan.class);

            // Without clickable spans there is no link to hold back, so default handling applies.
            if (clickableSpans == null || clickableSpans.length == 0) {
                return super.onTouchEvent(event);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mTime = System.currentTimeMillis();
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long curTime = System.currentTimeMillis();
                    // Example: down at 1000 ms and up at 1600 ms gives 600 > 500, so the up is
                    // consumed without reaching the superclass; an up at 1400 ms goes through.
                    if (curTime - mTime > 500) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
