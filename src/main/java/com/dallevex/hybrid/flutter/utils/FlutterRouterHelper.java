package com.dallevex.hybrid.flutter.utils;

import android.app.Fragment;
import android.util.LongSparseArray;

/**
 * Hands a page fragment to the HYFlutterActivity that is started for it; the intent carries only
 * the long key ("key_flutter_fragment").
 */
public class FlutterRouterHelper {

    private static final LongSparseArray<Fragment> sFragments = new LongSparseArray<>();

    private FlutterRouterHelper() {
    }

    public static synchronized void putFragment(long key, Fragment fragment) {
        sFragments.put(key, fragment);
    }

    /**
     * One-shot: the entry is removed, so a second call with the same key returns null.
     */
    public static synchronized Fragment getFragment(long key) {
        Fragment fragment = sFragments.get(key);
        sFragments.remove(key);
        return fragment;
    }
}
