/*
 * Shares content to QQ Zone. It builds a parameter Bundle with a list of image urls and passes it
 * to a QQHelper that is created on first share. Each helper outcome is posted as a ShareEvent with
 * the Qzone platform. handleActicityResult and detach touch the helper only once it exists.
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

import java.util.ArrayList;

/**
 * qq空间
 */

public class QzoneShareItem  extends BaseShareItem{

    /**
     * Created lazily in share(). Null before that, which the detach and result paths guard
     * against.
     */
    private QQHelper qqHelper = null;

    public QzoneShareItem(Activity context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.share_title_qzone);
    }

    @Override
    public void share(Bundle bundle) {
        // A null bundle ends the call with no helper created and no event posted.
        if (bundle == null) {
            return;
        }

        if (qqHelper == null) {
            qqHelper = new QQHelper(activity);
        }

        Bundle params = getQzoneMessage(bundle);

        qqHelper.qzoneShare(params, new QQHelper.QzoneShareCallback() {
            @Override
            public void onQzoneShareSuccess() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, getSharePlatform(), null));
            }

            @Override
            public void onQzoneShareFail(String msg) {
                // A null or empty helper message falls back to the share_fail string before the
                // failure event is posted.
                if (TextUtils.isEmpty(msg)) {
                    msg = activity.getString(R.string.share_fail);;
                }

                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_FAILTURE, getSharePlatform(), msg));
            }

            @Override
            public void onQzoneShareCancel() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_CANCEL, getSharePlatform()));
            }
        });
    }

    /**
     * Always uses req_type 1 with title, summary and target link. The images go in a one-element
     * list: the bundle's image url if non-empty, otherwise the fixed default below. Example: an
     * empty image url gives a list holding only the default.
     */
    private Bundle getQzoneMessage(Bundle bundle) {
        ArrayList<String> imageList = new ArrayList<>();
        String imgUrl = getImageUrlFromBundle(bundle);
        if(!TextUtils.isEmpty(imgUrl)) {
            imageList.add(imgUrl);
        }

        if (imageList.isEmpty()) {
            // fall back to a default image
            imageList.add("http://p18.qhimg.com/dm/180_300_/t01a41d19e1e85517fe.png");
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);

        params.putString("title", getTitleFromBundle(bundle));
        params.putString("summary", getDescFromBundle(bundle));
        params.putString("targetUrl", getLinkFromBundle(bundle));

        // Images are stored as a string list under imageUrl, unlike the single imageUrl string the
        // QQ item sends.
        params.putStringArrayList("imageUrl", imageList);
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

        // Only request code 10104 reaches the helper, and only if share() has already run.
        if (requestCode == 10104 && qqHelper != null) {
            qqHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_qq_zone;
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_QZONE;
    }
}
