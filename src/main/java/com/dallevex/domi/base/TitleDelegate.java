/*
 * Drives an activity's top title bar through a CustomTopBar that attachView looks up by id. Every
 * other method guards on that bar, so calls made before attachView, or when the id is absent, are
 * no-ops. On attach the bar is optionally adjusted for the status bar, and the back image is shown
 * and wired to a custom OnBackClickListener, falling back to the activity's onBackPressed. The
 * rest set title text, size and color, alpha, background, the back icon and up to two right-side
 * action images, or append arbitrary views to the right area.
 */
package com.dallevex.domi.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.commonlib.base.frame.Delegate;
import com.dallevex.commonlib.utils.StatusBarUtil;
import com.dallevex.commonlib.utils.TopBarUtil;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.R;

public class TitleDelegate extends Delegate {
    private CustomTopBar mTopBar;
    private OnBackClickListener mOnBackClickListener;
    /**
     * Adds no methods; it types a click listener meant for the back image.
     */
    public interface OnBackClickListener extends View.OnClickListener {
    }
    /**
     * Bar height in pixels from a dimension resource, without the status bar.
     */
    private int mHeight;
    private boolean mNeedAdjustStatusBar;

    public TitleDelegate(Activity activity, boolean needAdjustStatusBar) {
        super(activity);
        // Resolved in the constructor, so the activity must be available at construction time.
        mHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.common_title_bar_height);
        this.mNeedAdjustStatusBar = needAdjustStatusBar;
    }

    @Override
    public void attachView(View parent) {
        super.attachView(parent);
        mTopBar = parent.findViewById(R.id.top_bar_layout);
        // Runs before the null check below because it guards on mTopBar itself.
        adjustStatusBar();
        if (mTopBar != null) {
            mTopBar.getTopLeftImage().setVisibility(View.VISIBLE);
            mTopBar.getTopLeftImage().setOnClickListener(new View.OnClickListener() {
                // mOnBackClickListener is read at click time, so setOnBackClickListener works
                // whether it is called before or after attachView.
                @Override
                public void onClick(View v) {
                    if (mOnBackClickListener != null) {
                        mOnBackClickListener.onClick(v);
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    private void adjustStatusBar() {
        if (mTopBar != null) {
            if (mNeedAdjustStatusBar && mActivity != null) {
                TopBarUtil.adjustStatusBar(mTopBar, mActivity);
            }
        }
    }

    public int getTitleBarHeight(){
        // On KitKat and later the status bar height is added whether or not the bar was adjusted;
        // with mHeight 144 and a 72 px status bar this returns 216.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return mHeight + StatusBarUtil.getStatusBarHeight2(getActivity());
        }
        return mHeight;
    }

    public void setAlpha(float alpha){
        if (mTopBar != null) {
            mTopBar.setAlpha(alpha);
            mTopBar.getTitleBar().setAlpha(alpha);
        }
    }

    public void setBackground(int drawableId){
        if (mTopBar != null) {
            mTopBar.setBackgroundResource(drawableId);
            mTopBar.getTitleBar().setBackgroundResource(drawableId);
        }
    }

    public void setTitle(String title) {
        if (mTopBar != null) {
            mTopBar.getTitleTextView().setText(title);
        }
    }

    public void setTitleTextSize(float title_text_size) {
        if (mTopBar != null) {
            mTopBar.getTitleTextView().setTextSize(title_text_size);
        }
    }

    public void setLeftTitle(CharSequence text){
        if (mTopBar != null) {
            mTopBar.getTopLeftTextView().setText(text);
        }
    }

    public TextView getTopLeftTextView(){
        if (mTopBar != null) {
            return mTopBar.getTopLeftTextView();
        }
        return null;
    }

    /**
     * Returns the same view as getTopLeftTextView.
     */
    public TextView getLeftTitleView(){
        if (mTopBar != null) {
            return mTopBar.getTopLeftTextView();
        }
        return null;
    }


    public void setActionBtn1(int drawId, View.OnClickListener listener) {
        if (mTopBar != null) {
            // A drawId of 0 clears the image, but visibility is only ever switched on here, so the
            // button stays visible with no image; use setActionBtn1Visibility to hide it.
            Drawable drawable = drawId == 0 ? null : getActivity().getResources().getDrawable(drawId);
            ImageView actionBtn1 = mTopBar.getActionBtn1();
            if (actionBtn1 != null) {
                actionBtn1.setScaleType(ImageView.ScaleType.CENTER);
                actionBtn1.setImageDrawable(drawable);
                actionBtn1.setOnClickListener(listener);
                if (drawId != 0) {
                    actionBtn1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Unlike the two-argument form, this keeps whatever click listener the button already has.
     */
    public void setActionBtn1(int drawId) {
        if (mTopBar != null) {
            ImageView actionBtn1 = mTopBar.getActionBtn1();
            if (actionBtn1 != null) {
                actionBtn1.setImageResource(drawId);
                actionBtn1.setScaleType(ImageView.ScaleType.CENTER);
                if (drawId != 0) {
                    actionBtn1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setActionBtn1Visibility(int visibility) {
        if (mTopBar != null) {
            View actionBtn1 = mTopBar.getActionBtn1();
            if (actionBtn1 != null) {
                actionBtn1.setVisibility(visibility);
            }
        }
    }

    /**
     * Same as setActionBtn1 with a listener, except the scale type is left unchanged.
     */
    public void setActionBtn2(int drawId, View.OnClickListener listener) {
        if (mTopBar != null) {
            Drawable drawable = drawId == 0 ? null : getActivity().getResources().getDrawable(drawId);
            ImageView actionBtn2 = mTopBar.getActionBtn2();
            if (actionBtn2 != null) {
                actionBtn2.setImageDrawable(drawable);
                actionBtn2.setOnClickListener(listener);
                if (drawId != 0) {
                    actionBtn2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setActionBtn2(int drawId) {
        if (mTopBar != null) {
            ImageView actionBtn2 = mTopBar.getActionBtn2();
            if (actionBtn2 != null) {
                actionBtn2.setImageResource(drawId);
                if (drawId != 0) {
                    actionBtn2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Replaces the click listener installed by attachView, so neither mOnBackClickListener nor the
     * finish fallback runs after this.
     */
    public void setBackAction(int backDrawableId, View.OnClickListener listener) {
        if (mTopBar != null) {
            Drawable drawable = backDrawableId == 0 ? null : getActivity().getResources().getDrawable(backDrawableId);
            ImageView actionBtnFinish = mTopBar.getTopLeftImage();
            actionBtnFinish.setImageDrawable(drawable);
            actionBtnFinish.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the icon; the back click behavior is kept.
     */
    public void setBackAction(int backDrawableId) {
        if (mTopBar != null) {
            Drawable drawable = backDrawableId == 0 ? null : getActivity().getResources().getDrawable(backDrawableId);
            ImageView actionBtnFinish = mTopBar.getTopLeftImage();
            actionBtnFinish.setImageDrawable(drawable);
        }
    }

    public void setBackVisible(boolean flag){
        if (mTopBar != null) {
            mTopBar.getTopLeftImage().setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
    public void setLeftTitleVisible(boolean flag){
        if (mTopBar != null) {
            mTopBar.getTopLeftTextView().setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleColor(@ColorRes int colorResId) {
        if (mTopBar != null) {
            int color =  getActivity().getResources().getColor(colorResId);
            mTopBar.getTitleTextView().setTextColor(color);
        }
    }

    /**
     * A view can have only one parent, so it is detached first; it gets a minimum width of dp_50
     * and fills the bar's height.
     */
    public void addTopRightView(View contentView) {
        if (mTopBar != null && contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            contentView.setMinimumWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_50));
            mTopBar.getTopRightLayout().addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
    /**
     * Does nothing when isHostInvalid() returns true; otherwise delegates to the activity's own
     * back handling.
     */
    protected void finish() {
        if (!isHostInvalid()) {
            getActivity().onBackPressed();
        }
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public CustomTopBar getTopBar(){
        return mTopBar;
    }
}
