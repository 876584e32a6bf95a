package domi.huya.com.imui.chatinput.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import domi.huya.com.imui.chatinput.emoji.adapter.EmoticonsAdapter;
import domi.huya.com.imui.chatinput.emoji.data.EmoticonPageEntity;
import domi.huya.com.imui.chatinput.emoji.listener.EmoticonDisplayListener;
import domi.huya.com.imui.chatinput.emoji.listener.PageViewInstantiateListener;

public class SimpleCommonUtils {

    /**
     * The delete key of the emoji panel: removes the selection if there is one, else the emoji
     * picture that ends at the caret, else the one character before the caret.
     */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (text == null || start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        for (ImageSpan span : text.getSpans(start, start, ImageSpan.class)) {
            int spanStart = text.getSpanStart(span);
            if (text.getSpanEnd(span) == start && spanStart < start) {
                // An inclusive span would otherwise stay behind with no text.
                text.removeSpan(span);
                text.delete(spanStart, start);
                return;
            }
        }
        text.delete(start - Character.charCount(Character.codePointBefore(text, start)), start);
    }

    /**
     * Pages shown as a grid of getLine rows by getRow columns whose cells the display listener
     * fills.
     */
    public static <T> PageViewInstantiateListener<EmoticonPageEntity<T>> getDefaultEmoticonPageViewInstantiateItem(
            final EmoticonDisplayListener<T> displayListener) {
        return new PageViewInstantiateListener<EmoticonPageEntity<T>>() {
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity<T> pageEntity) {
                GridView gridView = new GridView(container.getContext());
                gridView.setNumColumns(pageEntity.getRow());
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setGravity(Gravity.CENTER);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                gridView.setAdapter(new EmoticonsAdapter<>(container.getContext(), pageEntity, displayListener));
                return gridView;
            }
        };
    }
}
