/*
 * Copies the share link, optionally prefixed by the bundle's copy text, to the clipboard. It then
 * posts a success ShareEvent, which the dialog delegate's onEvent turns into onShareSuccess, and
 * shows a toast. A null bundle or an empty link returns quietly, posting no event and copying
 * nothing.
 */
package com.dallevex.domi.thirdparty.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.utils.ClipboardUtils;

public class CopyLinkShareItem extends BaseShareItem {

    public CopyLinkShareItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.share_title_copy);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void share(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String link = getLinkFromBundle(bundle);
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String copyText = getCopyTextFromBundle(bundle);
        if (TextUtils.isEmpty(copyText)) {
            ClipboardUtils.setClipboardText(activity, link);
        } else {
            // The copy text ends with the space before the link.
            ClipboardUtils.setClipboardText(activity, copyText + link);
        }
        // The event is posted for the copy platform only after the clipboard write, and before the
        // toast.
        EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, getSharePlatform()));
        ToastUtil.showShort(this.activity.getString(R.string.share_copy_link_success));
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_copy_link;
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_COPY;
    }
}
