/*
 * Turns ViewPager page selection and show/hide changes into onVisibleToUser and onHiddenToUser
 * calls, but only once the view exists. A page marked visible before its view is created gets its
 * visible callback from onViewCreated; show/hide changes are reported only for the current page.
 */
package com.dallevex.domi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.commonlib.base.frame.AbsFragment;

/**
 * ViewPager中的fragment的基类
 */

public abstract class BasePagerFragment extends AbsFragment {
    private static final String TAG = "BasePagerFragment ";
    protected boolean isUserVisibleHint; //ViewPager中的当前页
    protected boolean isViewCreated; //是否初始化完毕
    protected boolean isHidden;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
        // Delivers the visible callback that setUserVisibleHint held back because the view did not
        // exist yet.
        if (isUserVisibleHint) {
            onVisibleToUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisibleHint = isVisibleToUser;
        // Before the view exists only the flag is recorded; onViewCreated replays it later.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            onVisibleToUser();
        } else {
            onHiddenToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isViewCreated || !isUserVisibleHint) {
            return;
        }
        if (hidden) {
            onHiddenToUser();
        } else {
            onVisibleToUser();
        }
    }

    public boolean isVisibleToUser() {
        // True only when the page is current, its view exists and it is not hidden.
        return isUserVisibleHint && isViewCreated && !isHidden;
    }

    public abstract void onVisibleToUser();
    public abstract void onHiddenToUser();
}
