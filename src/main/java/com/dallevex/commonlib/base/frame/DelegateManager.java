/*
 * Ordered list of delegates that passes each activity lifecycle, view, memory and result call on
 * to each of them in insertion order. Duplicates are allowed, and removeDelegate drops only the
 * first equal entry.
 */
package com.dallevex.commonlib.base.frame;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * DelegateManager
 * support Multi presenter
 */
public class DelegateManager implements IDelegateManager {

    /**
     * getDelegates hands out this list itself, not a copy, so callers' edits change the manager.
     */
    protected List<IDelegate> delegates = new ArrayList<>();

    @Override
    public void addDelegate(IDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(IDelegate delegate) {
        delegates.remove(delegate);
    }

    @Override
    public void removeAllDelegate() {
        delegates.clear();
    }

    @Override
    public List<IDelegate> getDelegates() {
        return delegates;
    }

    @Override
    public void onPause() {
        // Loops over the live list, so a delegate must not add or remove delegates from inside
        // these callbacks.
        for (IDelegate delegate : delegates) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        for (IDelegate delegate : delegates) {
            delegate.onResume();
        }
    }

    @Override
    public void onStop() {
        for (IDelegate delegate : delegates) {
            delegate.onStop();
        }
    }

    @Override
    public void onStart() {
        for (IDelegate delegate : delegates) {
            delegate.onStart();
        }
    }

    @Override
    public void onDestroy() {
        for (IDelegate delegate : delegates) {
            // Delegates stay in the list after onDestroy. removeAllDelegate clears it.
            delegate.onDestroy();
        }
    }

    @Override
    public void detachView() {
        for (IDelegate delegate : delegates) {
            delegate.detachView();
        }
    }

    @Override
    public void attachView(View view) {
        for (IDelegate delegate : delegates) {
            delegate.attachView(view);
        }
    }

    public void onDetachView() {
        detachView();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {

    }

    @Override
    public void onHideDelegates() {
        // Sets every delegate hidden, which makes isDelegateShow false for each one afterwards.
        for (IDelegate delegate : delegates) {
            //store in isHidden
            delegate.onHiddenChanged(true);
        }
    }

    @Override
    public boolean isEmpty() {
        return delegates.isEmpty();
    }

    @Override
    public void onTrimMemory(int level) {
        for (IDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean isBackPressed = false;
        // Every delegate is asked, and the result is true if at least one handled the back press.
        for (IDelegate delegate : delegates) {
            if (delegate.onBackPressed()) {
                isBackPressed = true;
            }
        }
        return isBackPressed;
    }

    @Override
    public boolean isDelegateShow() {
        // True as soon as one delegate is shown. An empty list gives false.
        for (IDelegate delegate : delegates) {
            if (delegate.isDelegateShow()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IDelegate delegate : delegates) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getId() {
        return hashCode();
    }
}
