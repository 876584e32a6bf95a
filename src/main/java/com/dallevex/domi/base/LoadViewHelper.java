/*
 * Switches one screen region between three mutually exclusive states: a loading view, an error
 * view and the normal content view, each found by id inside a parent view. Texts come from string
 * resources in the constructor, and ids, drawables and listeners can be overridden through
 * setters. attachView looks the views up once, caches them and ends in the normal state. Each
 * public show method first fills the shared error layout through updateErrorUi when needed, then
 * sets visibility on all three views. Empty, fail and net-error screens therefore reuse one layout
 * and differ only in text, image and whether the retry button appears.
 */
package com.dallevex.domi.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.domi.R;

public class LoadViewHelper {
    private static final int DEFAULT_EMPTY_STRING_ID = R.string.common_loading_empty;
    private static final int DEFAULT_RETRY_STRING_ID = R.string.common_loading_retry;
    private static final int DEFAULT_FAIL_STRING_ID = R.string.common_loading_fail;
    private static final int DEFAULT_NETERROR_STRING_ID = R.string.common_loading_net_error;

    private static final int DEFAULT_EMPTY_DRAWABLE_ID = R.drawable.common_empty_bg;
    private static final int DEFAULT_FAIL_DRAWABLE_ID = R.drawable.common_error_bg;
    private static final int DEFAULT_NETERROR_DRAWABLE_ID = R.drawable.common_error_bg;

    private static final int DEFAULT_LOADING_LAYOUT_ID = R.id.common_loading_layout;
    private static final int DEFAULT_ERROR_LAYOUT_ID = R.id.common_error_layout;
    private static final int DEFAULT_NARMAL_LAYOUT_ID = R.id.common_pulltorefresh_layout;

    private static final int DEFAULT_ERROR_IMAGEVIEW_ID = R.id.common_error_iv;
    private static final int DEFAULT_ERROR_TEXTVIEW_ID = R.id.common_error_tv;
    private static final int DEFAULT_ERROR_REFRESH_BTN_ID = R.id.common_refresh_btn;

    private View mLoadingView;
    private View mErrorView;
    private View mNormalView;
    private LottieAnimationView mLoadingAnimView;
    private ImageView mErrorIv;
    private TextView mErrorTv;
    private TextView mRefreshBtn;
    private View.OnClickListener mRefreshBtnListener;

    /**
     * Listener for a click anywhere on the error view, separate from mRefreshBtnListener, which
     * covers only the retry button; either can be set before or after attachView.
     */
    private View.OnClickListener refreshClickListener;

    /***资源id***/
    private int mLoadingLayoutId = DEFAULT_LOADING_LAYOUT_ID;
    private int mErrorLayoutId = DEFAULT_ERROR_LAYOUT_ID;
    private int mNromalLayoutId = DEFAULT_NARMAL_LAYOUT_ID;

    private int mErrorImageViewId = DEFAULT_ERROR_IMAGEVIEW_ID;
    private int mErrorTextViewId = DEFAULT_ERROR_TEXTVIEW_ID;
    private int mRefreshBtnId = DEFAULT_ERROR_REFRESH_BTN_ID;
    private int emptyDrawableResId = DEFAULT_EMPTY_DRAWABLE_ID;
    private int failDrawableResId = DEFAULT_FAIL_DRAWABLE_ID;
    private int netErrorDrawableResId = DEFAULT_NETERROR_DRAWABLE_ID;

    private CharSequence emptyText;
    private CharSequence refreshBtnText;
    private CharSequence failText;
    private CharSequence netErrorText;

    /**
     * Default texts are resolved once here; the text setters replace them for later show calls.
     */
    public LoadViewHelper(Context context){
        emptyText = context.getString(DEFAULT_EMPTY_STRING_ID);
        refreshBtnText = context.getString(DEFAULT_RETRY_STRING_ID);
        failText = context.getString(DEFAULT_FAIL_STRING_ID);
        netErrorText = context.getString(DEFAULT_NETERROR_STRING_ID);
    }

    /**
     * The layout id setters only matter before attachView, since attachView is the only place
     * these ids are used for lookup.
     */
    public void setLoadingLayoutId(int loadingLayoutId){
        this.mLoadingLayoutId = loadingLayoutId;
    }

    public void setErrorLayoutId(int errorLayoutId){
        this.mErrorLayoutId = errorLayoutId;
    }

    public void setNormalLayoutId(int normalLayoutId){
        this.mNromalLayoutId = normalLayoutId;
    }

    /**
     * attachView overwrites mNormalView with its own lookup (null if the id is absent), so a view
     * set here before attaching is lost; call this afterwards to keep it.
     */
    public void setNormalView(View normalView){
        this.mNormalView = normalView;
    }

    public void setEmptyDrawableResId(int emptyDrawableResId) {
        this.emptyDrawableResId = emptyDrawableResId;
    }

    public void setFailDrawableResId(int failDrawableResId) {
        this.failDrawableResId = failDrawableResId;
    }

    public int getFailDrawableResId() {
        return failDrawableResId;
    }

    public CharSequence getFailText() {
        return failText;
    }

    public void setNetErrorDrawableResId(int netErrorDrawableResId) {
        this.netErrorDrawableResId = netErrorDrawableResId;
    }

    public void setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
    }

    public void setRefreshBtnText(CharSequence refreshBtnText) {
        this.refreshBtnText = refreshBtnText;
    }

    public void setFailText(CharSequence failText) {
        this.failText = failText;
    }

    public void setNetErrorText(CharSequence netErrorText) {
        this.netErrorText = netErrorText;
    }

    /**
     * Any id not found leaves its field null, and every show helper then skips that state without
     * error.
     */
    public void attachView(View parent) {
        if (parent == null){
            throw new IllegalStateException("parent can not be null!");
        }

        mNormalView = parent.findViewById(mNromalLayoutId);
        mErrorView = parent.findViewById(mErrorLayoutId);

        mLoadingView = parent.findViewById(mLoadingLayoutId);
        if (mLoadingView != null) {
            // The animation view is looked up by a fixed id inside the loading view, not through a
            // configurable field.
            mLoadingAnimView = mLoadingView.findViewById(R.id.common_loading_anim_view);
        }

        if (mErrorView != null) {
            mErrorIv = mErrorView.findViewById(mErrorImageViewId);
            mErrorTv = mErrorView.findViewById(mErrorTextViewId);
            mRefreshBtn = mErrorView.findViewById(mRefreshBtnId);
            if (mRefreshBtn != null) {
                // Applies listeners stored by earlier setter calls; setters called later push
                // themselves onto these cached views directly.
                mRefreshBtn.setOnClickListener(mRefreshBtnListener);
            }
            mErrorView.setOnClickListener(refreshClickListener);
        }
        showNormalView();
    }

    /**
     * Starts or stops the error image only when its drawable is a frame animation; other drawables
     * are just shown or hidden.
     */
    private void showErrorView(boolean show) {
        if (mErrorView == null)
            return;
        if (show) {
            mErrorView.setVisibility(View.VISIBLE);
            if (mErrorIv != null && mErrorIv.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable)mErrorIv.getDrawable()).start();
            }
        }else {
            mErrorView.setVisibility(View.GONE);
            if (mErrorIv != null && mErrorIv.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable)mErrorIv.getDrawable()).stop();
            }
        }
    }
    public View getErrorView(){
        return mErrorView;
    }

    /**
     * A drawableId of 0 clears the image; an empty or null buttonText hides the retry button.
     * Example: showEmptyView passes "" so the button is hidden, while fail and net-error pass
     * refreshBtnText, so it shows unless that text was set empty.
     */
    private void updateErrorUi(CharSequence description, int drawableId, CharSequence buttonText) {
        if (mErrorTv != null){
            mErrorTv.setText(description);
        }

        if (mErrorIv != null){
            if (drawableId == 0){
                mErrorIv.setImageDrawable(null);
            }else{
                mErrorIv.setImageResource(drawableId);
            }
        }

        if (mRefreshBtn != null){
            if (!TextUtils.isEmpty(buttonText)){
                mRefreshBtn.setVisibility(View.VISIBLE);
                mRefreshBtn.setText(buttonText);
            }else{
                mRefreshBtn.setVisibility(View.GONE);
            }
        }
    }

    public void showNetErrorView() {
        showNetErrorView(this.netErrorText, this.netErrorDrawableResId);
    }

    public void showNetErrorView(CharSequence desc, int resId){
        updateErrorUi(desc, resId, this.refreshBtnText);

        // Loading and error views are hidden with GONE, but the normal view becomes INVISIBLE and
        // keeps its layout space.
        showLoadingView(false);
        showErrorView(true);
        showNormalView(false);
    }

    public void showFailView(){
        showFailView(this.failText, this.failDrawableResId);
    }

    public void showFailView(CharSequence desc, int resId){
        updateErrorUi(desc, resId, this.refreshBtnText);

        showLoadingView(false);
        showErrorView(true);
        showNormalView(false);
    }

    public void showEmptyView() {
        // Empty state reuses the error layout with no retry button.
        showEmptyView(this.emptyText, this.emptyDrawableResId, "");
    }

    private void showEmptyView(CharSequence desc, int resId, CharSequence btnDesc) {

        updateErrorUi(desc, resId, btnDesc);

        showLoadingView(false);
        showErrorView(true);
        showNormalView(false);
    }

    public void showNormalView() {
        showLoadingView(false);
        showErrorView(false);
        showNormalView(true);
    }

    private void showNormalView(boolean show) {
        if (mNormalView == null){
            return;
        }
        if (show) {
            mNormalView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE so the content keeps its measured size while an overlay
            // state is shown.
            mNormalView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoadingView() {
        showLoadingView(true);
        showErrorView(false);
        showNormalView(false);
    }

    private void showLoadingView(boolean show) {

        if (mLoadingView == null){
            return;
        }

        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
            if (mLoadingAnimView != null) {
                mLoadingAnimView.playAnimation();
            }
        }else{
            mLoadingView.setVisibility(View.GONE);
            if (mLoadingAnimView != null) {
                // Rewinds to the first frame and cancels, so the hidden view holds no running
                // animation.
                mLoadingAnimView.setFrame(0);
                mLoadingAnimView.cancelAnimation();
            }
        }
    }

    public void setRefreshOnClickListener(View.OnClickListener listener) {
        this.refreshClickListener = listener;
        if (mErrorView != null) {
            mErrorView.setOnClickListener(refreshClickListener);
        }
    }

    public void setRefreshBtnListener(View.OnClickListener listener) {
        this.mRefreshBtnListener = listener;
        if (mRefreshBtn != null) {
            mRefreshBtn.setOnClickListener(mRefreshBtnListener);
        }
    }

    /**
     * Only the loading state is torn down; hiding it cancels the Lottie animation.
     */
    public void onDestroy() {
        showLoadingView(false);
    }
}
