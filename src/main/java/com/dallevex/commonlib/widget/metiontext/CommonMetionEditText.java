/*
 * EditText that finds mention substrings with patterns supplied by registered filters and makes
 * backspace delete a mention as one unit. Every text change removes the foreground-colour spans,
 * runs each filter over the view, then records the start and end of every pattern match in a range
 * list. The input connection is wrapped: a delete key, or a one-character backward delete, first
 * selects a recorded range holding the caret, so the delete that follows removes the whole
 * mention. Setting text also posts a move of the caret to the end.
 */
package com.dallevex.commonlib.widget.metiontext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.commonlib.widget.metiontext.filters.IMentionTextFilter;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMetionEditText extends AppCompatEditText {

    /**
     * Filters and their compiled patterns are added together by registerFilter, so the two lists
     * stay the same length.
     */
    private List<IMentionTextFilter> mMetionTextFilters = new ArrayList<>();
    private List<Pattern> mFilterPattern = new ArrayList<>();
    private List<Range> mRangeArrayList;
    private Range mLastSelectedRange;
    private boolean mIsSelected;
    /**
     * Caret-to-end task, built on the first setText and reused for every later post.
     */
    private Runnable mAction;


    public CommonMetionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonMetionEditText(Context context) {
        super(context);
        init();
    }


    public CommonMetionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; before it runs the range list is null, which is why the methods
     * reading it check for null.
     */
    private void init() {
        mRangeArrayList = new ArrayList<>(5);
    }

    /**
     * The pattern is compiled once here, so an invalid pattern throws at registration rather than
     * while typing.
     */
    public void registerFilter(IMentionTextFilter filter) {
        mMetionTextFilters.add(filter);
        mFilterPattern.add(Pattern.compile(filter.getInputPattern()));
    }

    /**
     * Offsets of one mention in the current text: from is its first index and to the index just
     * past its end, as built by handleMetionTextRange.
     */
    public class Range {

        public int to;

        public int from;

        Range(int from, int to) {
            this.from = from;
            this.to = to;
        }

        /**
         * True when either endpoint lies strictly inside the range; touching an edge does not
         * count. With from 3 and to 8, (5, 10) is wrapped but (3, 8) is not.
         */
        boolean isWrappedBy(int begin, int end) {
            return (begin > from && begin < to) || (end > from && end < to);
        }

        /**
         * Inclusive on both edges, so a caret sitting at to counts as inside; a bare caret at from
         * does not.
         */
        boolean contains(int begin, int end) {
            return from <= begin && to >= end && (from < begin || begin < end);
        }

        /**
         * Accepts the selection in either direction, since a selection can run backwards.
         */
        boolean isEqual(int begin, int end) {
            return from == begin && to == end || from == end && to == begin;
        }

        /**
         * Returns the edge nearer to selStart, ties going to to. With from 2 and to 8, selStart 6
         * gives 6-2-2=2, so 8; selStart 4 gives -2, so 2.
         */
        int getAnchorPosition(int selStart) {
            return selStart - from - (to - selStart) >= 0 ? to : from;
        }

    }

    /**
     * Wraps the platform connection so keyboard deletes pass through HackInputConnection first.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new HackInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * On ArrayIndexOutOfBoundsException the text is replaced by its plain string, dropping all
     * spans, and the call is retried once; a second failure propagates.
     */
    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }

    }

    /**
     * Same recovery as setGravity: reset to plain text, then measure again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The caret move is posted, so it runs after this call returns and overrides any selection set
     * in between, such as the one in DomiMentionEditText.inputAt.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text,type);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(text.toString());
        }

        if (mAction == null) {
            mAction = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        post(mAction);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        handleMetionTextDisplay();
    }

    /**
     * Order matters: old ranges and colour spans go first, filters then restyle, and ranges are
     * computed last from the string read before the filters ran.
     */
    private void handleMetionTextDisplay() {

        mIsSelected = false;

        if (mRangeArrayList != null)
            mRangeArrayList.clear();

        Editable msgCard = getText();


        // Empty text leaves the range list empty, so no delete is redirected.
        if (msgCard == null || TextUtils.isEmpty(msgCard.toString()))
            return;

        // Every ForegroundColorSpan is removed, not only ones a filter added, so colour must be
        // reapplied by the filters on each change.
        ForegroundColorSpan allInputSpan[] = msgCard.getSpans(0, msgCard.length(), ForegroundColorSpan.class);

        for (ForegroundColorSpan span : allInputSpan) {
            msgCard.removeSpan(span);
        }

        String textMsg = msgCard.toString();

        filterMetionText();
        handleMetionTextRange(textMsg);
    }

    private void filterMetionText() {
        if (mMetionTextFilters == null || mMetionTextFilters.isEmpty()) {
            return;
        }
        for (IMentionTextFilter filter : mMetionTextFilters) {
            filter.filter(this);
        }
    }

    private void handleMetionTextRange(String textMsg) {
        if (mFilterPattern == null || mFilterPattern.isEmpty()) {
            return;
        }

        for (Pattern pattern : mFilterPattern) {
            // anchor restarts for each pattern, so ranges from different patterns may overlap.
            int anchor = -1;

            Matcher matcher = pattern.matcher(textMsg);
            while (matcher.find()) {
                String mentionText = matcher.group();

                KLog.debug("MentionEt",mentionText);

                int start = anchor != -1 ? textMsg.indexOf(mentionText, anchor) : textMsg.indexOf(mentionText);
                anchor = start + mentionText.length();
                mRangeArrayList.add(new Range(start, anchor));
            }
        }


    }

    /**
     * 删除键落在@文本内时，先选中整个@文本再删除
     */
    private class HackInputConnection extends InputConnectionWrapper {
        private EditText editText;


        public HackInputConnection(InputConnection target, boolean mutable, CommonMetionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        /**
         * On a delete key press, if the selection lies inside a recorded mention, the whole
         * mention is selected before the event is forwarded, so the delete removes it in one step;
         * key up and other keys pass straight through.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent
                    .KEYCODE_DEL) {
                int selStart = editText.getSelectionStart();
                int selEnd = editText.getSelectionEnd();

                Range range = getRangeOfClosestMentionString(selStart, selEnd);
                if (range == null) {
                    mIsSelected = false;
                } else {
                    // Arguments run from end to start; the selected text is the same mention
                    // either way.
                    setSelection(range.to, range.from);
                }

            }
            return super.sendKeyEvent(event);
        }

        /**
         * Soft keyboards can send a one-character backward delete this way instead of a key event;
         * it is turned into a DEL down and up pair so the mention handling above applies.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * Returns the first recorded range containing the selection; with overlapping ranges the
     * earliest added wins. A caret right after a mention counts, so backspacing off its end
     * selects it.
     */
    private Range getRangeOfClosestMentionString(int selStart, int selEnd) {
        if (mRangeArrayList == null)
            return null;

        for (Range range : mRangeArrayList) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Like the lookup above but uses isWrappedBy, so an endpoint must lie strictly inside a range.
     */
    private Range getRangeOfNearbyMentionString(int selStart, int selEnd) {
        if (mRangeArrayList == null)
            return null;

        for (Range range : mRangeArrayList) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

}
