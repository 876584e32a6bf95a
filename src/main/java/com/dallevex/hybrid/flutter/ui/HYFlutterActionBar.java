/*
 * Builds the bar's views in code: a 48dp back button at the start, a centred single-line title,
 * and a row holding the share and more icons at the end, with clicks passed to the listener when
 * one is set. setup reads the listener, so it must run after setOnFlutterActionBarListener to pick
 * up the host's button choices; the set*Style methods then restyle single parts.
 */
package com.dallevex.hybrid.flutter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.hybrid.flutter.FlutterConstants;
import com.dallevex.hybrid.flutter.utils.FlutterColorHelper;

/**
 * Title bar above a Flutter page: back button on the left, title in the middle, share and more
 * buttons on the right. Which buttons show comes from the listener and the intent extras; Dart
 * restyles it through the NavigationBar page calls.
 */
public class HYFlutterActionBar extends FrameLayout {

    /**
     * Opaque ARGB colour given to the back button's text and used as the icons' tint until a style
     * call changes it.
     */
    private static final int DEFAULT_BUTTON_COLOR = 0xFF484852;

    public interface OnFlutterActionBarListener {
        boolean showBackButton();

        boolean showShareButton();

        boolean showMoreButton();

        void onBackButtonClick(View view);

        void onShareButtonClick(View view);

        void onMoreButtonClick(View view);
    }

    private final TextView mBackButton;
    private final TextView mTitleView;
    private final ImageView mShareButton;
    private final ImageView mMoreButton;

    private OnFlutterActionBarListener mListener;

    public HYFlutterActionBar(Context context) {
        this(context, null);
    }

    public HYFlutterActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // 48dp matches the button cells, so the bar is at least as tall as its buttons.
        setMinimumHeight(dp(48));

        mBackButton = new TextView(context);
        // The back button is a text glyph, not an image, which is why setBackButtonStyle colours
        // it with setTextColor.
        mBackButton.setText("\u2039");
        mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBackButton.setTextColor(DEFAULT_BUTTON_COLOR);
        mBackButton.setGravity(Gravity.CENTER);
        addView(mBackButton, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48), Gravity.CENTER);
        // The 96dp margin on the right reserves room for the share and more cells (2 × 48dp), and
        // the same margin on the left keeps the title centred; a longer title is cut with an
        // ellipsis.
        titleParams.leftMargin = dp(96);
        titleParams.rightMargin = dp(96);
        addView(mTitleView, titleParams);

        // Share and more share a horizontal LinearLayout so a share button set to GONE takes no
        // space and more stays against the end edge.
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        mShareButton = createIconButton(context, android.R.drawable.ic_menu_share);
        mMoreButton = createIconButton(context, android.R.drawable.ic_menu_more);
        right.addView(mShareButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        right.addView(mMoreButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackButtonClick(v);
                }
            }
        });
        mShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShareButtonClick(v);
                }
            }
        });
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreButtonClick(v);
                }
            }
        });
    }

    private ImageView createIconButton(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 12dp padding on each side of a 48dp cell leaves 24dp for the icon, which CENTER_INSIDE
        // scales down to fit if it is larger.
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        button.setColorFilter(DEFAULT_BUTTON_COLOR);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density and truncates, e.g. at density 2.75, 48dp
        // gives 132 px and 12dp gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnFlutterActionBarListener(OnFlutterActionBarListener listener) {
        mListener = listener;
    }

    /**
     * Applies the page's intent extras: "hideBar" hides the bar, "barTranslucent" makes it
     * transparent, "hideShareButton" hides share, "backgroundColor" colours the page container,
     * and "fl_title" is the first title.
     */
    public void setup(Intent intent, ViewGroup flutterContainer) {
        // Without a listener the back button shows and share and more are hidden; with one, the
        // listener decides each.
        boolean showBack = mListener == null || mListener.showBackButton();
        boolean showShare = mListener != null && mListener.showShareButton();
        boolean showMore = mListener != null && mListener.showMoreButton();

        if (intent != null) {
            // This extra can only hide share; it cannot show a button the listener turned off.
            if (intent.getBooleanExtra(FlutterConstants.EXTRA_HIDE_SHARE, false)) {
                showShare = false;
            }
            if (intent.getBooleanExtra(FlutterConstants.EXTRA_BAR_TRANSLUCENT, false)) {
                setBackgroundColor(Color.TRANSPARENT);
            }
            String backgroundColor = intent.getStringExtra(FlutterConstants.EXTRA_BACKGROUND_COLOR);
            if (flutterContainer != null && !TextUtils.isEmpty(backgroundColor)) {
                flutterContainer.setBackgroundColor(FlutterColorHelper.safelyParseColor(backgroundColor, Color.WHITE));
            }
            String title = intent.getStringExtra(FlutterConstants.KEY_FLUTTER_TITLE);
            // A missing title extra keeps the title already shown.
            if (title != null) {
                mTitleView.setText(title);
            }
            // Visibility is set on every setup call with an intent, so a later intent without
            // hideBar shows the bar again; a null intent leaves the bar's visibility, colour and
            // title as they were.
            setVisibility(intent.getBooleanExtra(FlutterConstants.EXTRA_HIDE_BAR, false) ? GONE : VISIBLE);
        }

        // Button visibility is applied even for a null intent, from the listener-derived values
        // alone.
        mBackButton.setVisibility(showBack ? VISIBLE : GONE);
        mShareButton.setVisibility(showShare ? VISIBLE : GONE);
        mMoreButton.setVisibility(showMore ? VISIBLE : GONE);
    }

    public void setTitleStyle(String text, int color) {
        mTitleView.setText(text);
        mTitleView.setTextColor(color);
    }

    public void setActionBarStyle(int color) {
        setBackgroundColor(color);
    }

    public void setShareButtonStyle(boolean show, int color) {
        mShareButton.setVisibility(show ? VISIBLE : GONE);
        // setColorFilter with an int colour tints with SRC_ATOP, replacing the default tint on the
        // share icon only; the more icon keeps its own.
        mShareButton.setColorFilter(color);
    }

    public void setBackButtonStyle(boolean show, int color) {
        mBackButton.setVisibility(show ? VISIBLE : GONE);
        mBackButton.setTextColor(color);
    }
}
