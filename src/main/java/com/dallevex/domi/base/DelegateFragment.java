/*
 * Fragment base for pager pages that forwards lifecycle, back presses and activity results to a
 * lazily created DelegateManager and, by default, installs a title delegate on the root view using
 * the title passed in arguments. The manager exists only after attachTitleDelegate,
 * enableDelegateManager or addDelegate runs, and each forwarding method does nothing or returns a
 * default while it is null. lazyLoad runs at most once per instance, from onResume or
 * setUserVisibleHint, once the view exists and the visible hint is true.
 */
package com.dallevex.domi.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.commonlib.base.frame.DelegateManager;
import com.dallevex.commonlib.base.frame.IDelegate;
import com.dallevex.commonlib.base.frame.IDelegateManager;

import java.util.List;

public class DelegateFragment extends BasePagerFragment implements IDelegateManager {

    public static final String KEY_FRAG_TITLE = "KEY_FRAG_TITLE";
    /**
     * Null until a delegate is needed; the forwarding methods below treat null as having no
     * delegates.
     */
    private DelegateManager mDelegateManager;
    private TitleDelegate mTitleDelegate;
    protected boolean mViewCreated = false;
    private boolean mHasInitOnce = false;
    protected String mTitleStr;

    /**
     * Builds the arguments read back in onCreate; e.g. getBundle("News") passed to setArguments
     * makes mTitleStr "News".
     */
    public static Bundle getBundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAG_TITLE, title);
        return bundle;
    }

    /**
     * Creates the title delegate only once; later calls, e.g. after the view is recreated, keep
     * the first delegate attached to the first root view.
     */
    protected void attachTitleDelegate(View rootView) {
        enableDelegateManager();
        if (mTitleDelegate == null) {
            // needAdjustStatusBar is passed on so subclasses can change it by overriding.
            mTitleDelegate = new TitleDelegate(getActivity(), needAdjustStatusBar());
            mTitleDelegate.attachView(rootView);
            mTitleDelegate.setTitle(mTitleStr);
            mDelegateManager.addDelegate(mTitleDelegate);
        }
    }

    protected void enableDelegateManager() {
        if (mDelegateManager == null) {
            mDelegateManager = new DelegateManager();
        }
    }

    @Override
    public void attachView(View rootView) {

    }
    
    @Override
    public void detachView() {

    }

    protected boolean isEnableTitleDelegate() {
        return true;
    }

    protected boolean isEnableEmptyDelegate() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mTitleStr stays null, and that null is what the title delegate
            // receives.
            mTitleStr = bundle.getString(KEY_FRAG_TITLE);
        }
    }

    public String getTitleStr() {
        return mTitleStr;
    }

    protected boolean needAdjustStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached to the manager only if one already exists, i.e. a subclass created
        // it before this point; the title delegate attaches its own view below.
        if (mDelegateManager != null) {
            mDelegateManager.attachView(view);
        }
        if (isEnableTitleDelegate()) {
            attachTitleDelegate(view);
        }
        // Unlike isViewCreated in the base class this flag is never reset, so lazyInit also checks
        // getView() to skip a destroyed view.
        mViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The base class updates its visibility state first, then the one-time lazy load is
        // attempted.
        lazyInit();
    }

    protected void lazyLoad() {
    }

    private void lazyInit() {
        // Runs at most once; e.g. for a page that is not current, onResume fails the visible-hint
        // check and the load waits for setUserVisibleHint(true).
        if (mViewCreated && getView() != null && getUserVisibleHint() && !mHasInitOnce) {
            mHasInitOnce = true;
            lazyLoad();
        }
    }

    public boolean isHasInitOnce() {
        return mHasInitOnce;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
        if (mDelegateManager != null) {
            mDelegateManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDelegateManager != null) {
            mDelegateManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDelegateManager != null) {
            mDelegateManager.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDelegateManager != null) {
            mDelegateManager.onStart();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDelegateManager != null) {
            mDelegateManager.onDetachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegateManager != null) {
            mDelegateManager.onDestroy();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Forwards the memory-trim level to the delegates only when a manager exists.
        if (mDelegateManager != null) {
            mDelegateManager.onTrimMemory(level);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the manager's answer so a delegate can consume the back press; without a manager
        // the press is reported as not handled.
        if (mDelegateManager != null) {
            return mDelegateManager.onBackPressed();
        }
        return false;
    }

    @Override
    public void addDelegate(IDelegate delegate) {
        // Of the IDelegateManager methods only this one creates the manager, so the null check
        // after it always passes.
        enableDelegateManager();
        if (mDelegateManager != null) {
            mDelegateManager.addDelegate(delegate);
        }
    }

    @Override
    public void removeDelegate(IDelegate delegate) {
        if (mDelegateManager != null) {
            mDelegateManager.removeDelegate(delegate);
        }
    }

    @Override
    public void removeAllDelegate() {
        if (mDelegateManager != null) {
            mDelegateManager.removeAllDelegate();
        }
    }

    @Override
    public List<IDelegate> getDelegates() {
        if (mDelegateManager != null) {
            return mDelegateManager.getDelegates();
        }
        // Returns null, not an empty list, when no manager exists.
        return null;
    }

    @Override
    public boolean isDelegateShow() {
        if (mDelegateManager != null) {
            return mDelegateManager.isDelegateShow();
        }
        return false;
    }

    @Override
    public void onHideDelegates() {
        if (mDelegateManager != null) {
            mDelegateManager.onHideDelegates();
        }
    }

    @Nullable
    public TitleDelegate getTitleDelegate() {
        return mTitleDelegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegateManager != null) {
            mDelegateManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isEmpty() {
        if (mDelegateManager != null) {
            return mDelegateManager.isEmpty();
        }
        // With no manager the fragment counts as empty.
        return true;
    }

    /**
     * Empty hooks that subclasses override to react when the page becomes visible or hidden.
     */
    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onHiddenToUser() {

    }
}
