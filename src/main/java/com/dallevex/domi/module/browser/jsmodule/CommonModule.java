/*
 * Serves web page script calls for general app functions. Each @JsApi method reads its arguments
 * from a Map payload through readString and answers through the JsCallback it is given; methods
 * without a callback answer nothing. The methods that need a context or an activity resolve it
 * from the base module's getWebView, and each of them copes with a null web view by returning
 * empty values, failing or doing nothing.
 */
package com.dallevex.domi.module.browser.jsmodule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.VersionUtil;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's general page functions: app and user info, toast, opening another page, and closing
 * this one.
 */
public class CommonModule extends BaseJsModule {
    private static final String TAG = "CommonModule";

    /**
     * Answers {platform, version, versionCode, guid}.
     */
    @JsApi
    public void getAppInfo(JsCallback callback) {
        // With no web view the context is null, so version falls back to "" and versionCode to 0
        // instead of throwing.
        Context context = getContext();
        Map<String, Object> info = new HashMap<>();
        info.put("platform", "android");
        info.put("version", context == null ? "" : VersionUtil.getLocalName(context));
        info.put("versionCode", context == null ? 0 : VersionUtil.getVersionCode(context));
        info.put("guid", NS.get(NSLaunchApi.class).getGuid());
        callback.onSuccess(info);
    }

    /**
     * Answers {isLogin, uid, domiId, nick, avatar}; ids are 0 and texts empty when logged out.
     */
    @JsApi
    public void getUserInfo(JsCallback callback) {
        UserManager userManager = UserManager.getInstance();
        Map<String, Object> info = new HashMap<>();
        info.put("isLogin", userManager.isLogined());
        info.put("uid", userManager.getLoginUdbId());
        info.put("domiId", userManager.getLoginDomiId());
        info.put("nick", userManager.getLoginNick());
        info.put("avatar", userManager.getLoginAvatar());
        callback.onSuccess(info);
    }

    /**
     * {"text": "..."}
     */
    @JsApi
    public void toast(Object data) {
        // readString yields "" for a missing key or a non-map payload, so nothing is shown then.
        String text = readString(data, "text");
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.showShort(text);
        }
    }

    /**
     * {"url": "...", "title": "..."} opens the url on a new page.
     */
    @JsApi
    public void openUrl(Object data, JsCallback callback) {
        String url = readString(data, "url");
        Context context = getContext();
        // An empty url and a page without a web view both end here, with code -1 and the same
        // message.
        if (TextUtils.isEmpty(url) || context == null) {
            callback.onFailure(-1, "url is empty");
            return;
        }
        KLog.info(TAG, "openUrl %s", url);
        // An absent title goes through as "", not null.
        JumpManager.gotoWebViewActivity(context, url, readString(data, "title"));
        // Success is answered as soon as the jump has been requested, with an empty string as the
        // result.
        callback.onSuccess("");
    }

    @JsApi
    public void closeWebView() {
        IHYWebView webView = getWebView();
        // The activity is resolved from the web view's context; when no web view or activity is
        // found, the call does nothing.
        Activity activity = webView == null ? null : CommonUtils.getActivity(webView.getContext());
        if (activity != null) {
            activity.finish();
        }
    }

    private Context getContext() {
        IHYWebView webView = getWebView();
        return webView == null ? null : webView.getContext();
    }

    /**
     * Package-visible so ShareModule reads its arguments the same way. Values are turned into text
     * with String.valueOf, so a number 12 becomes "12". A null or absent value, and any payload
     * that is not a Map, give "" rather than null.
     */
    static String readString(Object data, String key) {
        if (data instanceof Map) {
            Object value = ((Map<?, ?>) data).get(key);
            return value == null ? "" : String.valueOf(value);
        }
        return "";
    }

    @Override
    public String getName() {
        return "Common";
    }
}
