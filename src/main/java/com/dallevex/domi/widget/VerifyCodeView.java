/*
 * Shows six TextView boxes in a row of equal widths, each mirroring one character of an EditText
 * stacked on top of them. All input, focus and keyboard handling go through that EditText, which
 * accepts at most six characters. Every text change clears the error flag, redraws the boxes and
 * then tells the listener; focus changes and showErrorState also redraw. refreshBoxes is the only
 * place that sets box text and borders, so any new visual state has to pass through it.
 */
package com.dallevex.domi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input for a 6-digit verification code: one box per digit, fed by a transparent EditText laid
 * over the boxes, which holds the real text and the keyboard focus. The listener hears
 * inputComplete once the last digit is in, and invalidContent on any other change.
 */
public class VerifyCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    /**
     * Sets the box count, the EditText length limit and the completeness check.
     */
    private static final int CODE_COUNT = 6;

    private static final int TEXT_COLOR = Color.WHITE;
    private static final int BOX_COLOR = 0xFF2F3644;
    private static final int BOX_STROKE_COLOR = 0xFF4A5366;
    private static final int BOX_FOCUS_STROKE_COLOR = 0xFF40B5EB;
    private static final int BOX_ERROR_STROKE_COLOR = 0xFFFF5A5A;

    private final TextView[] mBoxes = new TextView[CODE_COUNT];
    private EditText mEditText;
    private InputCompleteListener mInputCompleteListener;
    /**
     * Set by showErrorState and cleared by the next text change; while it is set, every box gets
     * the error border.
     */
    private boolean mErrorState = false;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(TEXT_COLOR);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Width 0 with weight 1 gives each box an equal share of the row; the first and last
            // boxes drop their outer margin so the row reaches the view's edges.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48), 1);
            lp.leftMargin = i == 0 ? 0 : dp(5);
            lp.rightMargin = i == CODE_COUNT - 1 ? 0 : dp(5);
            boxRow.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the box row, so it sits above it in the FrameLayout and receives the
        // touches. Its text is transparent and it has no cursor, so only the boxes are seen.
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // With long click off, no selection or paste menu opens over the hidden field.
        mEditText.setLongClickable(false);
        // TYPE_CLASS_NUMBER asks for a numeric keyboard; the length filter is what stops the text
        // at six characters.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_COUNT)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit ends the error look. The boxes are refreshed before the listener runs,
                // so they already show the new text when it reacts.
                mErrorState = false;
                refreshBoxes();
                if (mInputCompleteListener != null) {
                    // Runs on every change. For example, typing the sixth digit calls
                    // inputComplete, and deleting a digit afterwards calls invalidContent.
                    if (isInputComplete()) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshBoxes();
            }
        });
        // Same 48dp height as the boxes, so it covers the whole row.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        // Draws the empty boxes before any input or focus arrives.
        refreshBoxes();
    }

    private void refreshBoxes() {
        String content = getEditContent();
        boolean focused = mEditText.hasFocus();
        for (int i = 0; i < CODE_COUNT; i++) {
            // Box i shows the i-th character, or nothing when the text is shorter than that.
            mBoxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            int stroke;
            if (mErrorState) {
                stroke = BOX_ERROR_STROKE_COLOR;
            } else if (focused && i == Math.min(content.length(), CODE_COUNT - 1)) {
                stroke = BOX_FOCUS_STROKE_COLOR;
            } else {
                stroke = BOX_STROKE_COLOR;
            }
            // Each box gets a new drawable on every refresh, so no drawable is shared between two
            // boxes.
            GradientDrawable background = new GradientDrawable();
            background.setColor(BOX_COLOR);
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), stroke);
            mBoxes[i].setBackground(background);
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getEditContent() {
        Editable text = mEditText.getText();
        // Falls back to an empty string when getText returns null, so callers always get a
        // non-null value.
        return text == null ? "" : text.toString();
    }

    public boolean isInputComplete() {
        return getEditContent().length() == CODE_COUNT;
    }

    /**
     * Marks the boxes as wrong until the code is edited again.
     */
    public void showErrorState() {
        mErrorState = true;
        refreshBoxes();
    }

    /**
     * Puts a received code in: its digits, at most six, replace the current input.
     */
    public void fillData(String data) {
        if (data == null) {
            return;
        }
        StringBuilder digits = new StringBuilder();
        // Drops non-digits and stops after six digits: "12-34 56 78" becomes "123456".
        for (int i = 0; i < data.length() && digits.length() < CODE_COUNT; i++) {
            char c = data.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // setText fires the text watcher, so the boxes and the listener update just as they would
        // for typed input; putting the selection at the end makes further typing append.
        mEditText.setText(digits.toString());
        mEditText.setSelection(digits.length());
    }
}
