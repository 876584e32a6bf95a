/*
 * Checks that the Instagram package is installed, then builds one ACTION_SEND intent aimed at that
 * package and starts it from the held activity. The callback hears a failure when the package
 * lookup fails or no activity accepts the intent. It hears success as soon as startActivity
 * returns. The intent carries either an image stream plus text, or text alone, depending on
 * whether the given local path exists.
 */
package com.dallevex.domi.thirdparty.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dallevex.domi.utils.UriUtils;

import java.io.File;

/**
 * Hands a share to the Instagram app: a local picture as the shared image, otherwise the text and
 * link. Instagram does not say whether the post was made, so a started share counts as success.
 */
public class InstagramHelper {

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public interface InsShareCallback {
        void onInsShareSuccess();

        void onInsShareFail(String errorMsg);

        void onInsShareCancel();
    }

    private final Activity mActivity;

    public InstagramHelper(Activity activity) {
        mActivity = activity;
    }

    public void insShare(String text, String url, String imageLocOfUrl, InsShareCallback callback) {
        if (!isInstalled()) {
            if (callback != null) {
                callback.onInsShareFail("Instagram is not installed");
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(INSTAGRAM_PACKAGE);
        // Joins text and link with one space, and either one alone is used as is: text "Hi" and
        // url "u" give "Hi u", an empty url gives just the text.
        String content = TextUtils.isEmpty(url) ? text : (TextUtils.isEmpty(text) ? url : text + " " + url);
        // A picture is attached only when the path names an existing file; otherwise the share
        // falls back to text/plain, and the same content is sent either way.
        if (!TextUtils.isEmpty(imageLocOfUrl) && new File(imageLocOfUrl).exists()) {
            intent.setType("image/*");
            // The file goes out as a content URI built by UriUtils, and the read grant on the next
            // line lets Instagram open it.
            intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mActivity, new File(imageLocOfUrl)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);

        try {
            // The installed app can still have no activity for this send, which lands in the catch
            // below.
            mActivity.startActivity(intent);
            if (callback != null) {
                callback.onInsShareSuccess();
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onInsShareFail(e.getMessage());
            }
        }
    }

    private boolean isInstalled() {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            mActivity.getPackageManager().getPackageInfo(INSTAGRAM_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
