/*
 * Keeps six reusable Bundle objects. obtain hands out the first empty one and falls back to a
 * fresh Bundle when all six hold data, and recycleBundle clears a bundle so that a pooled one
 * becomes free again.
 */
package huya.com.nimoplayer.utils;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NiMoBundlePool {

    private static List<Bundle> mPool = new ArrayList<Bundle>();
    private static final int POOL_SIZE = 6;

    static {
        for (int i = 0; i < POOL_SIZE; ++i) {
            mPool.add(new Bundle());
        }
    }

    /**
     * Free means empty: nothing marks a bundle as handed out, so the same instance comes back
     * until the caller puts something in it.
     */
    public static synchronized Bundle obtain() {
        for (int i = 0; i < POOL_SIZE; ++i) {
            if (mPool.get(i).isEmpty()) {
                return mPool.get(i);
            }
        }
        NiMoLogManager.log("NiMoBundlePool", "<create new bundle object>");
        return new Bundle();
    }

    public static synchronized void recycleBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.clear();
        }
    }
}
