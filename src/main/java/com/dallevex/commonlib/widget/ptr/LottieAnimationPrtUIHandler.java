/*
 * Pull-to-refresh header that inflates a layout holding a Lottie animation and drives it from the
 * refresh state callbacks. Prepare and reset rewind the animation and show the view, refresh begin
 * plays it, and refresh complete stops it and returns it to the first frame. Position changes are
 * ignored, so the animation does not follow the pull distance.
 */
package com.dallevex.commonlib.widget.ptr;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.commonlib.R;
import com.dallevex.commonlib.widget.ptr.indicator.PtrIndicator;

public class LottieAnimationPrtUIHandler extends FrameLayout implements PtrUIHandler {
    private LottieAnimationView animationImg;
    private Context context;

    public LottieAnimationPrtUIHandler(Context context) {
        super(context);
        // The context is stored before initView because initView inflates through it.
        this.context = context;
        initView();
    }

    public LottieAnimationPrtUIHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LottieAnimationPrtUIHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(21)
    public LottieAnimationPrtUIHandler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        resetUi();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startAnim();
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetUi();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        finishAnim();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this FrameLayout, so the
        // LottieAnimationView is looked up among this view's own children.
        View contentView = mInflater.inflate(R.layout.common_ptr_lottie_anim_layout, this);
        animationImg = (LottieAnimationView) contentView.findViewById(R.id.ptr_img_header_animation);

    }

    private void resetUi() {
        // Only a running animation is cancelled and put back to frame 0; a stopped one keeps
        // whatever frame it is on.
        if (animationImg != null && animationImg.isAnimating()) {
            animationImg.cancelAnimation();
            animationImg.setFrame(0);
        }
        setViewVisible(animationImg, true);
    }

    private void startAnim() {
        setViewVisible(animationImg, true);
        // Playing only when idle keeps a repeated refresh-begin call from restarting the
        // animation.
        if (animationImg != null && !animationImg.isAnimating()) {
            animationImg.playAnimation();
        }
    }


    private void finishAnim() {
        if (animationImg != null && animationImg.isAnimating()) {
            animationImg.cancelAnimation();
            animationImg.setFrame(0);
        }
    }

    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            // Only GONE is switched to VISIBLE; an INVISIBLE view stays invisible.
            if (view.getVisibility() == GONE) {
                view.setVisibility(VISIBLE);
            }
        } else {
            if (view.getVisibility() == VISIBLE) {
                view.setVisibility(GONE);
            }
        }
    }
}
