/*
 * Draws an image span centred on the middle of the text and makes room for it in the line. getSize
 * stretches the passed font metrics to the drawable's height, and draw moves the canvas so the
 * drawable's middle meets the text's middle. Both read the drawable's current bounds, so those
 * bounds must be set before layout.
 */
package com.dallevex.domi.widget.metiontext.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    private int ALIGN_FONTCENTER = 2;

    public CenterAlignImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }

    /**
     * The text middle is the average of y+ascent and y+descent. For example, y=100, ascent=-40 and
     * descent=10 give 85, so a drawable whose bounds end at 30 starts at 70. save and restore undo
     * the translation for later drawing.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.translate(x,transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * The new metrics make the line exactly as tall as the drawable, raised by a quarter of the
     * font height. For example, an image 40 high with font 20 gives ascent -25 and descent 15. The
     * width is the bounds' right edge.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取字符的高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // 获取图片Y轴方向上的高度
            int drHeight =  rect.bottom - rect.top;
            // 设定Font的显示高度, 使图片与文字居中对齐
            int need = drHeight/2 - fontHeight/4;

            fm.ascent = -(drHeight/2+fontHeight/4);
            fm.bottom = need;
            fm.descent = need;
            fm.top = fm.ascent;
        }
        return rect.right;
    }
}
