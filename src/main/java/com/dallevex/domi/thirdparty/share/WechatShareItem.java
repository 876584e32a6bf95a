/*
 * Shares to a WeChat chat. The media message built by the base class is sent unchanged through a
 * WechatHelper created on first share. No ShareEvent is posted here.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.os.Bundle;

import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.helper.WechatHelper;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WechatShareItem extends BaseWechatShareItem {

    /**
     * Created on the first share() call and released in detach if present.
     */
    private WechatHelper wechatHelper = null;

    public WechatShareItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.share_title_wechat);
    }

    @Override
    public void share(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (wechatHelper == null) {
            wechatHelper = new WechatHelper(activity);
        }

        // Unlike the timeline item, this keeps the title the base message carries.
        WXMediaMessage wxMediaMessage = getMediaMessage(bundle);
        wechatHelper.wechatShare(wxMediaMessage);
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
        return R.drawable.ic_wechat;
    }


    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_WECHAT;
    }
}
