/*
 * Builds its whole layout in code from init: a horizontal bar on top and a hidden menu container
 * below it, with the emoji panel and the more menu stacked inside. The state that matters is the
 * visibility of the container, of the two panels and of the more and send buttons, plus the emoji
 * button's icon. Clicks all go through onClick. The listener may refuse a mode switch by returning
 * false, and decides whether sent text is cleared. Without a listener, menus always open and
 * nothing is sent.
 */
package domi.huya.com.imui.chatinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import domi.huya.com.imui.R;
import domi.huya.com.imui.chatinput.emoji.EmojiView;
import domi.huya.com.imui.chatinput.emoji.widget.EmoticonsEditText;
import domi.huya.com.imui.chatinput.listener.OnMenuClickListener;
import domi.huya.com.imui.chatinput.more.MoreMenuView;
import domi.huya.com.imui.chatinput.more.adapter.MoreMenuAdapter;
import domi.huya.com.imui.chatinput.more.entity.MoreMenuEntity;

import java.util.List;

/**
 * Chat input bar: an emoji toggle, the text field, a "more" toggle that turns into a send button
 * while there is text, and under them a menu area holding either the emoji panel or the more
 * menu. Opening a menu hides the soft keyboard; touching the text field closes the menu.
 */
public class ChatInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Fixed height of the menu area. At a density of 3 it becomes 774 px.
     */
    private static final int MENU_HEIGHT_DP = 258;

    private ImageView mEmojiBtn;
    private EmoticonsEditText mInput;
    private ImageView mMoreBtn;
    private TextView mSendBtn;
    private FrameLayout mMenuContainer;
    private EmojiView mEmojiView;
    private MoreMenuView mMoreMenuView;

    private OnMenuClickListener mListener;

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts dp to px, rounding to nearest: 258 dp at density 3 gives 774 + 0.5, truncated to
     * 774.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shared by all three constructors. The bar is added before the menu container, so the menu
     * sits below the input row.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        // A background set by XML or a style is kept; the grey is used only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(0xFFF5F5F5);
        }

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), dp(6), dp(8), dp(6));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEmojiBtn = new ImageView(context);
        mEmojiBtn.setImageResource(R.drawable.ic_topic_editor_emoji);
        mEmojiBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mEmojiBtn.setOnClickListener(this);
        bar.addView(mEmojiBtn, new LayoutParams(dp(36), dp(36)));

        mInput = new EmoticonsEditText(context);
        mInput.setMaxLines(4);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mInput.setTextColor(0xFF333333);
        mInput.setPadding(dp(8), dp(6), dp(8), dp(6));
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.WHITE);
        inputBg.setCornerRadius(dp(4));
        inputBg.setStroke(1, 0xFFDDDDDD);
        mInput.setBackground(inputBg);
        // Zero width with weight 1 lets the text field take all the space the two 36 dp buttons
        // and the send button leave.
        LayoutParams inputLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        inputLp.leftMargin = dp(6);
        inputLp.rightMargin = dp(6);
        bar.addView(mInput, inputLp);
        mInput.setOnClickListener(this);
        // Gaining focus closes any open menu, so the keyboard and a panel are not both shown after
        // focus moves to the field.
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissMenuLayout();
                }
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") after a send, which brings the more
                // button back.
                updateSendButton();
            }
        });

        mMoreBtn = new ImageView(context);
        mMoreBtn.setImageResource(R.drawable.aurora_menuitem_more);
        mMoreBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mMoreBtn.setOnClickListener(this);
        bar.addView(mMoreBtn, new LayoutParams(dp(36), dp(36)));

        mSendBtn = new TextView(context);
        mSendBtn.setText("发送");
        mSendBtn.setTextColor(Color.WHITE);
        mSendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSendBtn.setGravity(Gravity.CENTER);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(0xFF68BBFF);
        sendBg.setCornerRadius(dp(4));
        mSendBtn.setBackground(sendBg);
        mSendBtn.setOnClickListener(this);
        // The more and send buttons are both in the bar. updateSendButton keeps exactly one of
        // them visible.
        bar.addView(mSendBtn, new LayoutParams(dp(56), dp(32)));

        mMenuContainer = new FrameLayout(context);
        // The container starts hidden. Both panels fill it and overlap, and showMenu picks which
        // one is visible.
        mMenuContainer.setVisibility(GONE);
        addView(mMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(MENU_HEIGHT_DP)));

        mEmojiView = new EmojiView(context);
        // The emoji panel's own send view goes through onClick as well, so it sends exactly like
        // the bar's send button.
        mEmojiView.getSendTextView().setOnClickListener(this);
        mMenuContainer.addView(mEmojiView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mMoreMenuView = new MoreMenuView(context);
        mMenuContainer.addView(mMoreMenuView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Sets the initial state: with empty text, the more button shows and the send button is
        // gone.
        updateSendButton();
    }

    /**
     * The send button stands in place of the more button while there is text to send.
     */
    private void updateSendButton() {
        // Whitespace counts as text here, so " " shows the send button, but send() trims the text
        // and ignores it.
        boolean hasText = !TextUtils.isEmpty(mInput.getText());
        mSendBtn.setVisibility(hasText ? VISIBLE : GONE);
        mMoreBtn.setVisibility(hasText ? GONE : VISIBLE);
    }

    public EditText getInputView() {
        return mInput;
    }

    /**
     * The emoji panel of the menu area; the owner gives it its pages and delete action.
     */
    public EmojiView getEmojiContainer() {
        return mEmojiView;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void setMoreMenuClickListener(MoreMenuAdapter.OnMoreMenuItemClickListener listener) {
        mMoreMenuView.setMenuClickListener(listener);
    }

    public void setUpMoreMenuItems(List<MoreMenuEntity> moreMenuEntities) {
        mMoreMenuView.setUpMoreMenuItems(moreMenuEntities);
    }

    /**
     * Closes the emoji panel or more menu, if one is open.
     */
    public void dismissMenuLayout() {
        // Only the container is hidden and the emoji icon reset. The panels keep their own
        // visibility, which is why isMenuShowing checks the container as well.
        mMenuContainer.setVisibility(GONE);
        mEmojiBtn.setImageResource(R.drawable.ic_topic_editor_emoji);
    }

    @Override
    public void onClick(View v) {
        if (v == mInput) {
            dismissMenuLayout();
        } else if (v == mSendBtn || v == mEmojiView.getSendTextView()) {
            send();
        } else if (v == mEmojiBtn) {
            // A second tap on the emoji button while its panel is open returns to the keyboard.
            if (isMenuShowing(mEmojiView)) {
                dismissMenuLayout();
                showSoftInput();
            } else if (mListener == null || mListener.switchToEmojiMode()) {
                showMenu(mEmojiView);
                // The keyboard icon shows that the next tap on this button goes back to typing.
                mEmojiBtn.setImageResource(R.drawable.ic_topic_editor_keyboard);
            }
        } else if (v == mMoreBtn) {
            if (isMenuShowing(mMoreMenuView)) {
                dismissMenuLayout();
                showSoftInput();
            } else if (mListener == null || mListener.switchToMoreMode()) {
                showMenu(mMoreMenuView);
                // The more menu replaces the emoji panel, so the emoji icon is restored.
                mEmojiBtn.setImageResource(R.drawable.ic_topic_editor_emoji);
            }
        }
    }

    private void send() {
        Editable text = mInput.getText();
        // Null, empty or whitespace-only text is never passed to the listener.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        // The field is cleared only when the listener reports success. Without a listener the text
        // stays as typed.
        if (mListener != null && mListener.onSendTextMessage(text)) {
            mInput.setText("");
        }
    }

    private boolean isMenuShowing(View menu) {
        // Both checks are needed because a panel stays VISIBLE inside a hidden container after
        // dismissMenuLayout.
        return mMenuContainer.getVisibility() == VISIBLE && menu.getVisibility() == VISIBLE;
    }

    private void showMenu(View menu) {
        // Hides the keyboard first so that it and the panel do not fight over the space under the
        // bar.
        hideSoftInput();
        mEmojiView.setVisibility(menu == mEmojiView ? VISIBLE : GONE);
        mMoreMenuView.setVisibility(menu == mMoreMenuView ? VISIBLE : GONE);
        mMenuContainer.setVisibility(VISIBLE);
    }

    private void hideSoftInput() {
        // Uses the text field's window token. If the service is unavailable, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        // Focus is taken before asking for the keyboard. The focus listener also closes any menu
        // still open.
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, 0);
        }
    }
}
