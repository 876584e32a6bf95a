/*
 * Draws another string in place of the text it covers while the layout keeps the raw text's width.
 * getSize measures mRawText with the given paint. draw measures both strings and centres a
 * narrower replacement inside that reserved width.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 动态span
 */
public class DomiReplacementSpan extends ReplacementSpan {

    private String mRawText; // 面板上的原始文本
    private String mReplacedText; // 需要替换绘制的额外的文本
    private int mTextColor; // 须要绘制的文本的颜色

    /**
     * Width and content come only from these two strings; the covered characters in the widget are
     * never read.
     */
    public DomiReplacementSpan(String rawStr, String replacedStr, int color) {
        mTextColor = color;
        mRawText = rawStr;
        mReplacedText = replacedStr;
    }

    /**
     * fm is left unchanged, so the line height still follows the paint.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // 返回原始文本的宽度, 占位即可, 实际内容在 draw 函数里绘制
        return (int) paint.measureText(mRawText, 0, mRawText.length());
    }

    /**
     * setColor changes the paint passed in before drawing. For example, a raw width of 60 and a
     * replacement width of 40 shift the drawing right by 10. A wider replacement starts at x with
     * no shift and runs past the reserved width.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(mTextColor);
        // 绘制进原始文本应该在的位置上
        int paintReplacementTxtLength = (int)paint.measureText(mReplacedText, 0, mReplacedText.length());
        int rawTextLength = (int)paint.measureText(mRawText, 0, mRawText.length());

        // 如果替换字符串的宽度小于原始字符串的宽度, 就需要往中间平移, 以免显示不在文本中间
        int movedLineWidth = 0;
        if (paintReplacementTxtLength < rawTextLength) {
            movedLineWidth = (rawTextLength - paintReplacementTxtLength) / 2;
        }
        canvas.drawText(mReplacedText, 0, mReplacedText.length(), x + movedLineWidth, y, paint);
    }
}
