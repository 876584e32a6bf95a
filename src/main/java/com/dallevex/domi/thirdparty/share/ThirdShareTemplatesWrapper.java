/*
 * Maps platform codes to share items and routes activity results to the items it has handed out.
 * getShareItem builds a new item for each known code and records it in a map keyed by that code.
 * getShareItemList calls it once per requested code. handleActivityResult then forwards results to
 * every recorded item.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.thirdparty.share.IShareItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdShareTemplatesWrapper extends AbsShareMessageTemplates {
    /**
     * Holds the latest item per platform code. A later request for the same code replaces the
     * earlier item.
     */
    protected Map<Integer, IShareItem> mShareItems;

    private Activity mActivity;

    public ThirdShareTemplatesWrapper(Activity activity) {
        super(activity);
        mActivity = activity;
        this.mShareItems = new HashMap<>();
    }

    @Override
    public List<IShareItem> getShareItemList(int... targetPlatforms) {
        List<IShareItem> shareItems = new ArrayList<>();

        // A null varargs array yields an empty list rather than null.
        if (targetPlatforms == null) {
            return shareItems;
        }

        // Codes with no matching case produce null and are left out of the list. Duplicate codes
        // add two separate instances.
        for (int platform : targetPlatforms) {
            IShareItem item = getShareItem(platform);
            if (item != null) {
                shareItems.add(item);
            }
        }

        return shareItems;
    }

    @Override
    public IShareItem getShareItem(int channelMode) {
        IShareItem item = null;
        // Every call makes a new instance, even for a code requested before.
        switch (channelMode) {
            case IShareItem.SharePlatform.TYPE_QQ:
                item = new QQShareItem(mActivity);
                break;
            case IShareItem.SharePlatform.TYPE_QZONE:
                item = new QzoneShareItem(mActivity);
                break;
            case IShareItem.SharePlatform.TYPE_WECHAT:
                item = new WechatShareItem(mActivity);
                break;
            case IShareItem.SharePlatform.TYPE_TIMELINE:
                item = new TimelineShareItem(mActivity);
                break;
            case IShareItem.SharePlatform.TYPE_SINA:
                item = new SinaShareItem(mActivity);
                break;

            case IShareItem.SharePlatform.TYPE_COPY:
                item = new CopyLinkShareItem(mActivity);
                break;

            case IShareItem.SharePlatform.TYPE_FRIEND:
                item = new FriendShareItem(mActivity);
                break;
        }

        // The map entry is written even when no case matched, so the key is stored with a null
        // value. The result loop below skips that null.
        if (mShareItems != null) {
            mShareItems.put(channelMode, item);
        }

        return item;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareItems != null) {
            // Every result goes to every recorded item. The QQ and Qzone items each act only on
            // their own request code.
            for (IShareItem item : mShareItems.values()) {
                if (item != null) {
                    item.handleActicityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean isEnableShare() {
        // Sharing is reported as enabled unconditionally.
        return true;
    }
}
