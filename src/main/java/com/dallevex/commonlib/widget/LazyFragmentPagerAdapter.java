package com.dallevex.commonlib.widget;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment pager adapter whose pages are made only when the pager first asks for them, with the
 * pager at hand. Pages keep the user-visible hint that FragmentPagerAdapter sets, so a page
 * fragment can put off its loading until it is shown.
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ViewGroup mContainer;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Makes the page at position; called once per page, when the pager first needs it.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mContainer = container;
        return super.instantiateItem(container, position);
    }

    @Override
    public final Fragment getItem(int position) {
        return getItem(mContainer, position);
    }
}
