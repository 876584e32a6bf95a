/*
 * Builds the whole title bar view tree in code while the bar is being constructed, then hands out
 * the same child views through getters so callers can fill them in and show them. The outer
 * vertical LinearLayout holds the status bar spacer above a RelativeLayout. That RelativeLayout
 * pins a left row and a custom area to the left edge, the title to the centre, and a horizontal
 * row to the right edge. The only state is the set of references taken during construction.
 */
package com.dallevex.commonlib.widget;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.commonlib.R;

/**
 * The app's title bar. From top to bottom: a status bar spacer (R.id.common_status_bar, 0 high
 * until TopBarUtil.adjustStatusBar sizes it) and the bar itself (R.dimen.common_title_bar_height)
 * holding a back image with a text beside it, a custom left area, a centred title, and on the
 * right a row of two image buttons (R.id.common_action_btn1 / common_action_btn2) after a free
 * container. Callers show what they need; the action buttons and containers start hidden.
 */
public class CustomTopBar extends LinearLayout {

    /**
     * These references are assigned only in initViews, so every getter returns the view that was
     * built during construction.
     */
    private RelativeLayout mTitleBar;
    private ImageView mTopLeftImage;
    private TextView mTopLeftTextView;
    private RelativeLayout mTopLeftCustomView;
    private TextView mTitleTextView;
    private LinearLayout mTopRightLayout;
    private FrameLayout mActionMore;
    private ImageView mActionBtn1;
    private ImageView mActionBtn2;

    public CustomTopBar(Context context) {
        this(context, null);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the child views exist right after construction,
     * whether the bar is inflated or created in code.
     */
    public CustomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Converts dp to whole pixels for this display, truncating the fraction. For example, 12 dp at
     * density 2.0 gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);

        View statusBar = new View(context);
        statusBar.setId(R.id.common_status_bar);
        // A height of 0 makes the bar start at the very top until something gives this spacer a
        // height through its id.
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mTitleBar = new RelativeLayout(context);
        // A fixed pixel height taken from resources, so the bar does not grow or shrink with its
        // contents.
        int barHeight = getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        // Left: back image and the text beside it.
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleBar.addView(leftLayout, leftLp);

        mTopLeftImage = new ImageView(context);
        mTopLeftImage.setId(R.id.top_left_image);
        // CENTER draws the back icon unscaled in the middle of its padded area.
        mTopLeftImage.setScaleType(ImageView.ScaleType.CENTER);
        mTopLeftImage.setImageResource(R.drawable.common_top_back);
        mTopLeftImage.setPadding(dp(12), 0, dp(8), 0);
        // leftLayout is a LinearLayout, so its children take the inherited
        // LinearLayout.LayoutParams that LayoutParams names in this class.
        leftLayout.addView(mTopLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTopLeftTextView = new TextView(context);
        mTopLeftTextView.setId(R.id.top_left_title);
        mTopLeftTextView.setTextColor(Color.WHITE);
        mTopLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A single line with an end ellipsis keeps long text from adding height to the
        // fixed-height bar.
        mTopLeftTextView.setSingleLine(true);
        mTopLeftTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTopLeftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.addView(mTopLeftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Left: a free area over the whole bar height, for pages that draw their own title.
        mTopLeftCustomView = new RelativeLayout(context);
        mTopLeftCustomView.setVisibility(GONE);
        RelativeLayout.LayoutParams customLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Placed 48 dp in from the bar's left edge, whereas the back image row starts at the edge
        // itself.
        customLp.leftMargin = dp(48);
        mTitleBar.addView(mTopLeftCustomView, customLp);

        // Centre: the title.
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // A title longer than 220 dp ends in an ellipsis. It is centred on the whole bar rather
        // than between the side areas, so wide side views can still overlap it.
        mTitleTextView.setMaxWidth(dp(220));
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBar.addView(mTitleTextView, titleLp);

        // Right: a free container, then the two action buttons.
        mTopRightLayout = new LinearLayout(context);
        mTopRightLayout.setOrientation(HORIZONTAL);
        mTopRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleBar.addView(mTopRightLayout, rightLp);

        mActionMore = new FrameLayout(context);
        mActionMore.setId(R.id.commom_action_more);
        mActionMore.setVisibility(GONE);
        // This container takes index 0 of the right row, so the two buttons added next follow it:
        // container, button 1, button 2.
        mTopRightLayout.addView(mActionMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // The order of these two calls sets the on-screen order, with button 1 to the left of
        // button 2.
        mActionBtn1 = createActionButton(context, R.id.common_action_btn1);
        mActionBtn2 = createActionButton(context, R.id.common_action_btn2);
    }

    /**
     * Adds the button to mTopRightLayout itself, so it must run only after that row exists. Each
     * button starts GONE and takes no room until it is shown.
     */
    private ImageView createActionButton(Context context, int id) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setPadding(dp(8), 0, dp(8), 0);
        button.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        mTopRightLayout.addView(button, lp);
        return button;
    }

    /**
     * The bar below the status bar spacer, without it.
     */
    public View getTitleBar() {
        return mTitleBar;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getTopLeftImage() {
        return mTopLeftImage;
    }

    public TextView getTopLeftTextView() {
        return mTopLeftTextView;
    }

    public RelativeLayout getTopLeftCustomView() {
        return mTopLeftCustomView;
    }

    /**
     * The right-hand row; views added here take LinearLayout.LayoutParams and go after the
     * action buttons.
     */
    public LinearLayout getTopRightLayout() {
        return mTopRightLayout;
    }

    public FrameLayout getActionMore() {
        return mActionMore;
    }

    public ImageView getActionBtn1() {
        return mActionBtn1;
    }

    public ImageView getActionBtn2() {
        return mActionBtn2;
    }
}
