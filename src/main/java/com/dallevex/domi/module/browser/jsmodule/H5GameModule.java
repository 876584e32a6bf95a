package com.dallevex.domi.module.browser.jsmodule;

import android.app.Activity;
import android.os.Bundle;

import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.browser.DimiBrowserActivity;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.activity.HYWebActivity;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * For H5 games opened from a video room: who is playing and where the game was opened from, and
 * leaving the game.
 */
public class H5GameModule extends BaseJsModule {
    private static final String TAG = "H5GameModule";

    /**
     * Answers {from, uid, nick, avatar}; from is the page's "from" (1: opened from a video room
     * or game, -1: not given).
     */
    @JsApi
    public void getGameInfo(JsCallback callback) {
        int from = -1;
        Activity activity = getActivity();
        if (activity instanceof HYWebActivity) {
            Bundle routerParams = ((HYWebActivity) activity).getRouterParams();
            if (routerParams != null) {
                from = routerParams.getInt(DimiBrowserActivity.KEY_FROM, -1);
            }
        }
        UserManager userManager = UserManager.getInstance();
        Map<String, Object> info = new HashMap<>();
        info.put("from", from);
        info.put("uid", userManager.getLoginUdbId());
        info.put("nick", userManager.getLoginNick());
        info.put("avatar", userManager.getLoginAvatar());
        callback.onSuccess(info);
    }

    /**
     * Closes the game page and goes back to the room.
     */
    @JsApi
    public void exitGame() {
        KLog.info(TAG, "exitGame");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private Activity getActivity() {
        IHYWebView webView = getWebView();
        return webView == null ? null : CommonUtils.getActivity(webView.getContext());
    }

    @Override
    public String getName() {
        return "H5Game";
    }
}
