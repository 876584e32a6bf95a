/*
 * Process-wide, synchronized table from long keys to web fragments, letting a fragment built
 * before an activity starts be handed over by key.
 */
package com.dallevex.hybrid.webview.router;

import android.util.LongSparseArray;

import com.dallevex.hybrid.webview.fragment.HYWebFragment;

public class HYWebMapManager {
    private LongSparseArray<HYWebFragment> mFragmentSparseArray = new LongSparseArray<>();

    private HYWebMapManager() {

    }

    public static HYWebMapManager get() {
        return Holder.INSTANCE;
    }

    public synchronized void putFragment(long key, HYWebFragment fragment) {
        mFragmentSparseArray.put(key, fragment);
    }

    /**
     * One-shot lookup: the entry is removed, so a second call with the same key returns null.
     */
    public synchronized HYWebFragment getFragment(long key) {
        HYWebFragment fragment = mFragmentSparseArray.get(key);
        mFragmentSparseArray.remove(key);
        return fragment;
    }

    private static class Holder {
        private static final HYWebMapManager INSTANCE = new HYWebMapManager();
    }
}
