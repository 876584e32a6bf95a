/*
 * Turns a page's share call into the app's share dialog. share first checks that the hosting
 * activity is alive, then builds a URL share message from the payload. It hands that message to a
 * WebShareDelegate, which is kept for one activity and recreated when the activity changes. The
 * delegate keeps the callback of the latest share and reports the dialog's outcome through it:
 * success with the platform, or failure with CODE_FAIL or CODE_CANCEL. onDestroy releases the
 * delegate so it does not outlive the module.
 */
package com.dallevex.domi.module.browser.jsmodule;

import android.app.Activity;

import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.mtp.logwrapper.KLog;

/**
 * Lets a page open the app's share dialog for a link.
 */
public class ShareModule extends BaseJsModule {
    private static final String TAG = "ShareModule";

    /**
     * Also used as the code when a share is asked for without a live page.
     */
    private static final int CODE_FAIL = -1;
    /**
     * Same value as a cancelled ShareEvent's status.
     */
    private static final int CODE_CANCEL = 2;

    /**
     * Created lazily by share and bound to one activity; replaced when the page's activity
     * differs, and released in onDestroy.
     */
    private WebShareDelegate mShareDelegate;

    /**
     * {"title", "desc", "imageUrl", "url"}; answers the chosen platform on success, or fails with
     * -1 (failed) or 2 (cancelled) and the platform.
     */
    @JsApi
    public void share(Object data, JsCallback callback) {
        IHYWebView webView = getWebView();
        Activity activity = webView == null ? null : CommonUtils.getActivity(webView.getContext());
        // A finishing activity cannot show a dialog, so the call fails at once with CODE_FAIL.
        if (activity == null || activity.isFinishing()) {
            callback.onFailure(CODE_FAIL, "no page");
            return;
        }
        // The url is read once and serves both as the shared link and as the text given to
        // setCopyTxt.
        String url = CommonModule.readString(data, "url");
        ShareMessageBuilder builder = ShareMessageBuilder.newBuilder()
                .setContentType(ShareMessageBuilder.TYPE_URL)
                .setTitle(CommonModule.readString(data, "title"))
                .setDesc(CommonModule.readString(data, "desc"))
                .setImageUrl(CommonModule.readString(data, "imageUrl"))
                .setUrl(url)
                .setCopyTxt(url);
        KLog.info(TAG, "share %s", url);

        // Activities are compared by identity, so a web view now hosted by another activity gets a
        // new delegate bound to it, and the old delegate is destroyed first.
        if (mShareDelegate == null || mShareDelegate.getActivity() != activity) {
            releaseDelegate();
            mShareDelegate = new WebShareDelegate(activity);
        }
        mShareDelegate.show(builder, callback);
    }

    private void releaseDelegate() {
        if (mShareDelegate != null) {
            mShareDelegate.onDestroy();
            mShareDelegate = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the delegate so its activity and callback are not held after the module ends.
        releaseDelegate();
    }

    @Override
    public String getName() {
        return "Share";
    }

    /**
     * The share dialog for one page; the page's callback hears the outcome of the last share.
     */
    private static class WebShareDelegate extends AbsSharetDialogDelegate {

        private JsCallback mCallback;

        WebShareDelegate(Activity activity) {
            super(activity);
            setShowTimeCheck(false);
        }

        /**
         * Each call replaces the stored callback, so only the page callback of the latest share
         * hears the outcome.
         */
        void show(ShareMessageBuilder builder, JsCallback callback) {
            mCallback = callback;
            setShareMessageBuilder(builder);
            showShareDialog();
        }

        @Override
        public void onFriendShareActivate(FriendShareEvent event) {
            // A share to in-app friends opens the invite dialog with the shared content, marked as
            // coming from the web; the page callback is not answered here.
            new InviteFriendDialog(getActivity(), event.mShareContent).show(InviteFriendDialog.FROM.FROM_WEB);
        }

        @Override
        protected void onShareFail(int platform) {
            // mCallback is null only before show has run, and an outcome then goes unreported.
            if (mCallback != null) {
                mCallback.onFailure(CODE_FAIL, platform);
            }
        }

        @Override
        protected void onShareSuccess(int platform) {
            if (mCallback != null) {
                mCallback.onSuccess(platform);
            }
        }

        @Override
        protected void onShareCancel(int platform) {
            if (mCallback != null) {
                mCallback.onFailure(CODE_CANCEL, platform);
            }
        }

        /**
         * Left empty because show sets the complete builder before the dialog opens.
         */
        @Override
        public void prepareShareMsg(ShareMessageBuilder builder) {
        }
    }
}
