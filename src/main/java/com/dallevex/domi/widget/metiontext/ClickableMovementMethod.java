/*
 * Turns taps on text into ClickableSpan clicks for a TextView. On press it highlights the span
 * under the finger by selecting that span's range, and on release it calls the span's onClick. One
 * shared, lazily created instance serves every view, and CommonMentionTextView installs it before
 * wiring its span listeners.
 */
package com.dallevex.domi.widget.metiontext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 触发 ClickableSpan 点击事件的 MovementMethod，
 * 按下时选中 span，抬起时回调 span 的 onClick
 */
public class ClickableMovementMethod extends BaseMovementMethod {

        /**
         * Created on the first getInstance call. It keeps no per-view state, so the one instance
         * can serve all views.
         */
        private static ClickableMovementMethod sInstance;

        public static ClickableMovementMethod getInstance() {
         if (sInstance == null)
             sInstance = new ClickableMovementMethod();

         return sInstance;
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Clears any leftover selection when the method is attached, so no span starts out
            // highlighted.
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Maps the touch point into layout coordinates. For example, a tap at x=120 in a view
            // with 20px left padding and scrollX 30 lands at layout x = 120 - 20 + 30 = 130.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns every ClickableSpan that covers the offset, and only the
            // first of them is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // Returns true to consume the event only when a span was hit. A miss clears the
                // highlight and returns false.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
            return false;
        }
            // Actions other than down and up, such as move or cancel, are left unhandled.
            return false;
        }


}
