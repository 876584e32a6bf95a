/*
 * Posts a FriendShareEvent carrying the copy text followed by the link, which the dialog delegate
 * forwards to onFriendShareActivate. Without copy text the payload is just the link, because the
 * copy text defaults to an empty string. A null bundle or an empty link posts nothing. No
 * ShareEvent is sent, so the delegate's running flag stays set.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;

public class FriendShareItem extends BaseShareItem {

    public FriendShareItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.share_title_friend);
    }

    @Override
    public void share(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String link = getLinkFromBundle(bundle);
        String copyText = getCopyTextFromBundle(bundle);
        if (!TextUtils.isEmpty(link)) {
            EventBusManager.post(new FriendShareEvent(copyText + link));
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_friend;
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public void handleActicityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_FRIEND;
    }
}
