/*
 * Shares to Sina Weibo. It assembles a WeiboMultiMessage from the share Bundle and hands it to a
 * SinaHelper created on first share. Each of the four helper callbacks becomes a ShareEvent with
 * no message. A large image is shrunk before it is attached, and the text object, web page object
 * and thumbnail come from the same bundle.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.thirdparty.event.ShareEvent;
import com.dallevex.commonlib.utils.BitmapUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.thirdparty.helper.SinaHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪微博
 */

public class SinaShareItem extends BaseShareItem{

    /**
     * Created on the first share() call and reused afterwards.
     */
    private SinaHelper sinaHelper = null;

    /**
     * Byte limit for the attached bitmap: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int LIMIT_SIZE = 2 * 1024 * 1024;

    public SinaShareItem(Activity context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.share_title_sina);
    }

    @Override
    public void share(Bundle bundle) {
        // A null bundle returns with no helper created and no event posted.
        if (bundle == null) {
            return;
        }

        if (sinaHelper == null) {
            sinaHelper = new SinaHelper(activity);
        }

        WeiboMultiMessage weiboMessage = getSinaMessage(bundle);
        // Unlike the QQ items, none of these events carries a message, and the not-supported case
        // gets its own status.
        sinaHelper.sinaShare(weiboMessage, new SinaHelper.SinaShareCallback() {
            @Override
            public void onSinaShareSuccess() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_SUCCESS, getSharePlatform()));
            }

            @Override
            public void onSinaShareFail() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_FAILTURE, getSharePlatform()));
            }

            @Override
            public void onSinaShareCancel() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_CANCEL, getSharePlatform()));
            }

            @Override
            public void onSinaNotSupport() {
                EventBusManager.post(new ShareEvent(ShareEvent.STATUS_NOT_SUPPORT, getSharePlatform()));
            }
        });
    }

    /**
     * The description fills the text object and also the web page object's description and default
     * text. The link becomes the action url. An image is attached only when the bundle yields a
     * non-null bitmap.
     */
    private WeiboMultiMessage getSinaMessage(Bundle bundle) {
        String desc = getDescFromBundle(bundle);
        Bitmap bitmap = getImageFromBundle(bundle);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = desc;

        if(bitmap != null) {
            try {
                // getByteCount is width x height x bytes per pixel. For example, 1080x1920 at 4
                // bytes per pixel is 8,294,400, which is over the limit, so it is resized with the
                // 0.8 factor.
                if (bitmap.getByteCount() > LIMIT_SIZE) {
                    bitmap = BitmapUtils.resizeBitmap(bitmap, LIMIT_SIZE, 0.8f);//压缩至2M以内
                }
            }catch (OutOfMemoryError e) {
                ToastUtil.showShort("内存不足");
            }catch (Exception e) {
                e.printStackTrace();
            }

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        // The web page title is left empty, so the description carries the visible text.
        mediaObject.title =  "";
        mediaObject.description = desc;

        // The thumbnail is read separately from the main image and set as returned, even if null.
        Bitmap thumbBitmap = getThumbFromBundle(bundle);
        mediaObject.setThumbImage(thumbBitmap);
        mediaObject.actionUrl = getLinkFromBundle(bundle);
        mediaObject.defaultText = desc;
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = mediaObject;
        return weiboMessage;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_sina_weibo;
    }

    @Override
    public int getSharePlatform() {
        return SharePlatform.TYPE_SINA;
    }

}
