/*
 * Shares through InstagramHelper and reports the helper's callback outcome as a ShareEvent for the
 * Instagram platform. The text comes from the bundle description and the link passes through
 * getLinkFromBundle, which leaves Instagram URLs untagged. A local image path is preferred over an
 * image URL. The item reports a null title and icon 0, so it shows no label or image if placed in
 * the share grid.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.domi.thirdparty.helper.InstagramHelper;

public class InsShareItem extends BaseShareItem {

    private InstagramHelper helper;

    public InsShareItem(Activity activity) {
        super(activity);
        helper = new InstagramHelper(activity);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void share(Bundle bundle) {
        String text = getDescFromBundle(bundle);
        String url = getLinkFromBundle(bundle);
        String imagePath = getImagePathFromBundle(bundle);
        String imageUrl = getImageUrlFromBundle(bundle);
        String imageLocOfUrl = TextUtils.isEmpty(imagePath) ? imageUrl : imagePath;
        helper.insShare(text, url, imageLocOfUrl, new InstagramHelper.InsShareCallback() {
            @Override
            public void onInsShareSuccess() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, InsShareItem.this.getSharePlatform()));
            }

            @Override
            public void onInsShareFail(String errorMsg) {
                // Failure carries the helper's error message, while cancel passes an empty string;
                // the dialog delegate maps cancel to onShareCancel and any non-success, non-cancel
                // status to onShareFail.
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_FAILTURE, InsShareItem.this.getSharePlatform(), errorMsg));
            }

            @Override
            public void onInsShareCancel() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_CANCEL, InsShareItem.this.getSharePlatform(), ""));
            }
        });
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_INSTAGRAM;
    }
}
