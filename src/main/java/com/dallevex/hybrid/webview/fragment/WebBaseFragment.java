/*
 * Merges several Fragment signals (resume, pause, the user-visible hint, hidden changes and
 * root-view attach or detach) into one pair of callbacks, onVisibleToUser and onInvisibleToUser.
 * Each signal passes its expected visibility to checkVisibleToUser, which compares it with the
 * combined isVisibleToUser state and with the last reported state. A callback fires only on a real
 * change. Overrides must call super, which sets a flag that is checked afterwards; if it is
 * missing, an error is logged.
 */
package com.dallevex.hybrid.webview.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.hybrid.webview.utils.WebLog;

public class WebBaseFragment extends Fragment {

    /**
     * Starts false, so the first time the fragment becomes visible fires onVisibleToUser.
     */
    private boolean mLastVisibleToUser;
    /**
     * Reset before each callback and set by the base implementations, so it shows whether an
     * override called super.
     */
    private boolean mCalled;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach and detach catch cases where the root view enters or leaves the window without
        // any lifecycle change.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                checkVisibleToUser(true);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                checkVisibleToUser(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibleToUser(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkVisibleToUser(false);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibleToUser(!hidden);
    }

    private void checkVisibleToUser(boolean hintVisible) {
        boolean visibleToUser = isVisibleToUser();
        // A signal counts only when it agrees with the combined state; for example,
        // setUserVisibleHint(true) before resume sees isVisibleToUser false and is ignored, and
        // the later onResume passes once all three conditions hold.
        if (visibleToUser == hintVisible) {
            // Repeated signals with an unchanged state fire nothing.
            if (visibleToUser != mLastVisibleToUser) {
                mLastVisibleToUser = visibleToUser;
                mCalled = false;
                if (visibleToUser) {
                    onVisibleToUser();
                    if (!mCalled) {
                        WebLog.error("Fragment" + getClass() + "-" + getTag(), "did not call through to super.onVisibleToUser()");
                    }
                } else {
                    onInvisibleToUser();
                    if (!mCalled) {
                        WebLog.error("Fragment" + getClass() + "-" + getTag(), "did not call through to super.onInVisibleToUser()");
                    }

                }
            }
        }
    }

    protected void onVisibleToUser() {
        mCalled = true;
    }

    protected void onInvisibleToUser() {
        mCalled = true;
    }

    public boolean isVisibleToUser() {
        // The hint, the resumed state and visibility must all be true.
        return getUserVisibleHint() && isResumed() && isVisible();
    }
}
