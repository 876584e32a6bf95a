/*
 * Base activity that plays a chosen enter and exit slide, scale or fade animation and hosts an
 * optional delegate manager that passes activity events on to attached delegates. The manager is
 * created lazily on the first getDelegateManager or addDelegate call, and mDelegateManager stays
 * null until then. In onPostCreate the activity plays its enter animation and attaches the content
 * view to the delegates once. After that, every lifecycle, result and visibility call is forwarded
 * only when a manager exists. The exit animation is applied in finish.
 */
package com.dallevex.commonlib.base.frame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.commonlib.R;
import com.dallevex.mtp.logwrapper.KLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * BaseActivity
 * 根Activity类
 */

public class BaseActivity extends AbsFragmentActivity {
    /**
     * Values of TransitionMode. Each one picks an incoming and an outgoing anim resource in
     * onSetActivityAnimal and onSetActivityFinishAnimal.
     */
    protected static final int LEFT = 0;
    protected static final int RIGHT = 1;
    protected static final int TOP = 2;
    protected static final int BOTTOM = 3;
    protected static final int SCALE = 4;
    protected static final int FADE = 5;

    /**
     * Null until getDelegateManager or addDelegate creates it, which is why every forwarding
     * method below checks it first.
     */
    private IDelegateManager mDelegateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面切换默认动画
     */
    @IntDef({LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransitionMode {
    }

    /**
     * Subclasses override this to return another TransitionMode value. A value outside the six
     * falls to the default branches, so no custom animation is set.
     */
    protected int getOverridePendingTransitionMode() {
        return RIGHT;
    }

    @Override
    protected void onNetworkConnected(int type) {
        KLog.debug(BaseActivity.class.getSimpleName(), "onNetworkConnected");
    }

    @Override
    protected void onNetworkDisConnected() {
        KLog.debug(BaseActivity.class.getSimpleName(), "onNetworkDisConnected");
    }

    @Override
    protected boolean needMonitorNetWork() {
        return true;
    }

    protected boolean isEnableActivityAnimal() {
        return true;
    }

    /**
     * The first argument of overridePendingTransition animates this incoming activity and the
     * second the one it covers. For example, RIGHT plays common_right_in here and
     * common_anim_scale on the activity underneath.
     */
    protected void onSetActivityAnimal() {
        switch (getOverridePendingTransitionMode()) {
            case LEFT:
                overridePendingTransition(R.anim.common_left_in, R.anim.common_anim_scale);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.common_right_in, R.anim.common_anim_scale);
                break;
            case TOP:
                overridePendingTransition(R.anim.common_top_in, R.anim.common_anim_scale);
                break;
            case BOTTOM:
                overridePendingTransition(R.anim.common_bottom_in, R.anim.common_anim_scale);
                break;
            case SCALE:
                overridePendingTransition(R.anim.common_scale_in, R.anim.common_anim_scale);
                break;
            case FADE:
                overridePendingTransition(R.anim.common_fade_in, R.anim.common_anim_scale);
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of the enter pairs: common_anim_scale_back plays on the activity being revealed, and
     * the mode's *_out anim plays on this one.
     */
    protected void onSetActivityFinishAnimal() {
        switch (getOverridePendingTransitionMode()) {
            case LEFT:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_left_out);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_right_out);
                break;
            case TOP:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_top_out);
                break;
            case BOTTOM:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_bottom_out);
                break;
            case SCALE:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_scale_out);
                break;
            case FADE:
                overridePendingTransition(R.anim.common_anim_scale_back, R.anim.common_fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() because overridePendingTransition only takes effect when
        // called right after finish or startActivity.
        if (isEnableActivityAnimal()) {
            onSetActivityFinishAnimal();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onStart. Delegates added during onCreate therefore receive
        // onStart before their view is attached below.
        if (isEnableActivityAnimal()) {
            onSetActivityAnimal();
        }
        // Runs after onCreate has set the content view, so getContentView returns the inflated
        // layout's parent.
        attachDelegate();
    }

    protected View getContentView() {
        // android.R.id.content is the frame that holds the layout given to setContentView.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void attachDelegate() {
        // Attaches only once per activity instance. Delegates added after this point are not
        // attached here and need attachView(View).
        if (mIsDelegateAttached) {
            return;
        }
        mIsDelegateAttached = true;
        if (mDelegateManager != null && !mDelegateManager.isEmpty()) {
            mDelegateManager.attachView(getContentView());
        }
        // Called even when there is no manager or it holds no delegates, so subclasses can rely on
        // this hook always running after onPostCreate.
        onAllDelegateAttached();
    }

    protected boolean isEnableDelegateManager() {
        return true;
    }

    public IDelegateManager getDelegateManager() {
        // When isEnableDelegateManager returns false, nothing is created and the current field
        // value, normally null, is returned.
        if (isEnableDelegateManager() && mDelegateManager == null) {
            mDelegateManager = newDelegateManager();
        }
        return mDelegateManager;
    }


    /**
     * Factory hook for a different IDelegateManager. It is reached only through
     * getDelegateManager.
     */
    protected IDelegateManager newDelegateManager() {
        return new DelegateManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDelegateManager != null) {
            mDelegateManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDelegateManager != null) {
            mDelegateManager.onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDelegateManager != null) {
            mDelegateManager.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDelegateManager != null) {
            mDelegateManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegateManager != null) {
            // Delegates get onDestroy but stay in the manager's list.
            mDelegateManager.onDestroy();
        }
    }

    protected void detachView() {
        if (mDelegateManager != null) {
            mDelegateManager.detachView();
        }
    }

    protected void attachView(View view) {
        if (mDelegateManager != null) {
            mDelegateManager.attachView(view);
        }
    }

    /**
     * Not an Activity framework callback. Hosting code must call it to pass visibility changes on
     * to the delegates.
     */
    protected void onHiddenChanged(boolean hidden) {
        if (mDelegateManager != null) {
            mDelegateManager.onHiddenChanged(hidden);
        }
    }

    protected void addDelegate(IDelegate delegate) {
        if (mDelegateManager == null) {
            // Goes through getDelegateManager so that newDelegateManager overrides apply.
            mDelegateManager = getDelegateManager();
        }
        mDelegateManager.addDelegate(delegate);
    }

    protected void removeDelegate(IDelegate delegate) {
        if (mDelegateManager != null) {
            mDelegateManager.removeDelegate(delegate);
        }
    }

    protected void removeAllDelegate() {
        if (mDelegateManager != null) {
            mDelegateManager.removeAllDelegate();
        }
    }

    protected List<IDelegate> getDelegates() {
        if (mDelegateManager != null) {
            // With DelegateManager this is its live list, not a copy. Without a manager the method
            // returns null.
            return mDelegateManager.getDelegates();
        }
        return null;
    }

    /**
     * Set by attachDelegate, which reads it at its start.
     */
    private boolean mIsDelegateAttached = false;


    /**
     * Hook with no default behaviour, run at the end of attachDelegate.
     */
    protected void onAllDelegateAttached() {

    }

    /**
     * BaseActivity会redirect到其他的activity后走的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegateManager != null) {
            // Delegates see the result after the framework's own handling in super.
            mDelegateManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
