/*
 * Draws 26 letters in equal cells down the view and maps a touch's y to one of those cells. onDraw
 * and getLetterIndex both take the cell height from getCellHeight, so drawing and hit testing
 * share one grid. mTouchedIndex holds the highlighted cell. onTouchEvent changes it, redraws and
 * calls the listener only when the cell changes, then resets it to -1 on up or cancel.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. The letters share the height evenly; touching or sliding over one
 * reports it (once per letter reached), and lifting the finger reports onActionUp.
 */
public class QuickIndexView extends View {

    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Idle letters are white at partial alpha; the touched letter is drawn opaque white and bold.
     */
    private static final int NORMAL_COLOR = 0x99FFFFFF;
    private static final int TOUCHED_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the letter under the finger, -1 while not touched.
     */
    private int mTouchedIndex = -1;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sized in sp, so the letters follow the user's font scale; centre alignment makes
        // drawText's x the middle of each glyph.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width is the width of "W" plus 4dp on each side, and desired height is one text
        // line plus 4dp per letter. resolveSize can cut either one down, and the cells then shrink
        // to fit.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        int desiredWidth = (int) mPaint.measureText("W") + padding * 2 + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int desiredHeight = (int) ((metrics.descent - metrics.ascent + padding) * LETTERS.length)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getCellHeight();
        // Nothing is drawn until the view has a positive inner height.
        if (cellHeight <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Moves from a cell's centre to the text baseline: ascent is negative, so adding (-ascent
        // - descent)/2 puts the middle of the glyph box on centerY.
        float baselineOffset = (-metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouchedIndex ? TOUCHED_COLOR : NORMAL_COLOR);
            mPaint.setFakeBoldText(i == mTouchedIndex);
            // Example: an inner height of 520 gives cells of 20, so index 2 (C) is centred at the
            // top padding plus 50.
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            canvas.drawText(LETTERS[i], centerX, centerY + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // getLetterIndex stays within 0..25, so LETTERS[index] cannot go out of bounds.
                // The change check keeps a slide inside one cell from repeating the callback.
                int index = getLetterIndex(event.getY());
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Returning true on DOWN claims the gesture, so MOVE and UP also reach this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so the listener hears onActionUp even when a parent
                // takes over the gesture.
                mTouchedIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onActionUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    /**
     * Touches above the first or below the last letter count as that letter.
     */
    private int getLetterIndex(float y) {
        float cellHeight = getCellHeight();
        if (cellHeight <= 0) {
            // Before the view has an inner height, any touch maps to A.
            return 0;
        }
        // Example: with top padding 0 and cell height 20, y 45 gives 2 (C). y -30 gives -1.5,
        // which the cast turns into -1 and the clamp raises to 0; a y past the bottom clamps to
        // 25.
        int index = (int) ((y - getPaddingTop()) / cellHeight);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }
}
