/*
 * Shares content to QQ. The caller's share Bundle becomes a QQ parameter Bundle, which goes to a
 * QQHelper, and the outcome is posted as a ShareEvent on the event bus. share() creates the helper
 * on first use and keeps it. handleActicityResult and detach act on the helper only once it
 * exists. Every field read from the bundle goes through getters inherited from BaseShareItem.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.helper.QQHelper;

public class QQShareItem  extends BaseShareItem{

    /**
     * Stays null until the first share() call. The result and detach paths check for null before
     * using it.
     */
    private QQHelper qqHelper = null;

    public QQShareItem(Activity context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.share_title_qq);
    }

    @Override
    public void share(Bundle bundle) {
        // A null bundle returns before any helper is made, and no ShareEvent is posted for it.
        if (bundle == null) {
            return;
        }

        if (qqHelper == null) {
            qqHelper = new QQHelper(activity);
        }

        Bundle qqMessage = getQQMessage(bundle);
        // Each helper callback becomes one ShareEvent tagged with this item's platform. Success
        // carries a null message.
        qqHelper.qqShare(qqMessage, new QQHelper.QQShareCallback() {
            @Override
            public void onQQShareSuccess() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, getSharePlatform(), null));
            }

            @Override
            public void onQQShareFail(String msg) {
                // A null or empty message from the helper is replaced with the share_fail string,
                // so failure events carry text.
                if (TextUtils.isEmpty(msg)) {
                    msg = activity.getString(R.string.share_fail);
                }

                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_FAILTURE, getSharePlatform(), msg));
            }

            @Override
            public void onQQShareCancel() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_CANCEL, getSharePlatform()));
            }
        });
    }

    /**
     * Type 2 yields req_type 5 with only the local image path. Any other type yields req_type 1
     * with title, summary and target link, plus imageUrl when it is non-empty. Example: type 0
     * with an empty image url gives four keys and no imageUrl.
     */
    private Bundle getQQMessage(Bundle bundle) {
        Bundle params = new Bundle();

        // type 2: share a local image
        if (getTypeFromBundle(bundle) == 2) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", getImagePathFromBundle(bundle));
        } else {
            params.putInt("req_type", 1);
            params.putString("title", getTitleFromBundle(bundle));
            params.putString("summary", getDescFromBundle(bundle));
            params.putString("targetUrl", getLinkFromBundle(bundle));

            String imgUrl = getImageUrlFromBundle(bundle);
            if(!TextUtils.isEmpty(imgUrl)) {
                params.putString("imageUrl", imgUrl);
            }
        }

        return params;
    }

    @Override
    public void detach() {
        super.detach();

        if (qqHelper != null) {
            qqHelper.detach();
        }
    }

    @Override
    public void handleActicityResult(int requestCode, int resultCode, Intent data) {
        super.handleActicityResult(requestCode, resultCode, data);

        // Only request code 10103 is passed to the helper, and only after share() has created it.
        // The base class above sees every code.
        if (requestCode == 10103 && qqHelper != null) {
            qqHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_qq;
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_QQ;
    }

}
