package com.dallevex.domi.module.browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.router.HYWebMapManager;
import com.dallevex.hybrid.webview.router.HYWebRouter;
import com.dallevex.hybrid.webview.router.HYWebRouterConst;
import com.dallevex.hybrid.webview.router.HYWebRouterParamBuilder;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * The app's web page screen, started by JumpManager.gotoWebViewActivity with the "url", "title"
 * and "from" extras. It builds the HYWebFragment for the url and leaves the rest (action bar,
 * back through the page history, JS modules) to HYWebActivity. "from" reaches the page's modules
 * as the router parameter of the same name (1: opened from a video room or game).
 */
public class DimiBrowserActivity extends HYWebActivity {
    private static final String TAG = "DimiBrowserActivity";

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            prepareFragment(getIntent());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Puts the fragment where HYWebActivity looks for it: in HYWebMapManager, under the key the
     * intent carries as "hyWebFragment".
     */
    private void prepareFragment(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(KEY_URL);
        String title = intent.getStringExtra(KEY_TITLE);
        int from = intent.getIntExtra(KEY_FROM, -1);
        KLog.info(TAG, "open url = %s, title = %s, from = %d", url, title, from);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle intentParams = new HYWebRouterParamBuilder()
                .title(title == null ? "" : title)
                .showShareButton(false)
                .build();
        Bundle routerParams = new Bundle();
        routerParams.putInt(KEY_FROM, from);

        HYWebFragment fragment = HYWebRouter.createFragmentWithUrl(url, intentParams, routerParams);
        if (fragment == null) {
            return;
        }
        long key = System.nanoTime();
        HYWebMapManager.get().putFragment(key, fragment);
        intent.putExtra(HYWebRouterConst.Params.KEY_WEB_FRAGMENT, key);
    }
}
