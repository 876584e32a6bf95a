/*
 * Shares to the WeChat timeline. It takes the media message built by the base class, replaces its
 * title with the description, and sends it through a WechatHelper created on first share. No
 * ShareEvent is posted here.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.os.Bundle;

import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.helper.WechatHelper;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class TimelineShareItem extends BaseWechatShareItem {

    /**
     * Created lazily in share(). detach checks it for null first.
     */
    private WechatHelper wechatHelper = null;

    public TimelineShareItem(Activity context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.share_title_timeline);
    }

    @Override
    public void share(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (wechatHelper == null) {
            wechatHelper = new WechatHelper(activity);
        }

        WXMediaMessage wxMediaMessage = getMediaMessage(bundle);
        // Overwrites whatever title the base built with the description text.
        wxMediaMessage.title = getDescFromBundle(bundle);

        // No callback is passed, so any outcome reporting happens outside this class.
        wechatHelper.timelineShare(wxMediaMessage);
    }

    @Override
    public void detach() {
        super.detach();

        if (wechatHelper != null) {
            wechatHelper.detach();
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_timeline;
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_TIMELINE;
    }
}
