/*
 * One share target as shown in a share picker: it supplies its SharePlatform code, title and icon,
 * performs a share from a Bundle built by ShareMessageBuilder, and accepts forwarded activity
 * results. Its host must call detach on destruction so the item drops its callback.
 */
package com.dallevex.commonlib.thirdparty.share;

import android.content.Intent;
import android.os.Bundle;

public interface IShareItem {

    public int getSharePlatform();

    public String getTitle();

    public int getIcon();

    public void share(Bundle bundle);

    public void handleActicityResult(int requestCode, int resultCode, Intent data);

    /**
     * 销毁时候需要置空回调
     */
    public void detach();

    /**
     * Codes returned by getSharePlatform and passed to IShareTemplates lookups.
     */
    interface SharePlatform {
        int TYPE_FACEBOOK = 1;
        int TYPE_TWITTER = 2;
        int TYPE_INSTAGRAM = 3;
        int TYPE_QQ = 4;
        int TYPE_QZONE = 5;
        int TYPE_WECHAT = 6;
        int TYPE_TIMELINE = 7;
        int TYPE_SINA = 8;
        int TYPE_COPY = 10;
        int TYPE_FRIEND = 11;
    }

    interface ShareCallback {
        public void onShareSuccess();

        public void onShareFail(String msg);

        public void onShareCancel();
    }
}
