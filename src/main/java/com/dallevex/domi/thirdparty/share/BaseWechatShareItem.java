/*
 * Builds a WeChat media message from a share bundle. getMediaMessage picks the content object from
 * the KEY_TYPE code, then adds the title, the description and a JPEG thumbnail made by the
 * base-class helpers. Type 1 is text, 2 image, 3 music and 4 video; any other value, including a
 * missing key that reads as 0, becomes a webpage holding the platform-tagged link.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public abstract class BaseWechatShareItem extends BaseShareItem {

    public BaseWechatShareItem(Activity activity) {
        super(activity);
    }

    protected WXMediaMessage getMediaMessage(Bundle bundle) {
        int type = this.getTypeFromBundle(bundle);
        WXMediaMessage.IMediaObject object;
        // Example: a bundle with KEY_TYPE 2 yields a WXImageObject, while one with no KEY_TYPE
        // yields a WXWebpageObject.
        if (type == 1) {
            object = getTextObject(bundle);
        } else if (type == 2) {
            object = getImageObject(bundle);
        } else if (type == 3) {
            object = getMusicObject(bundle);
        } else if (type == 4) {
            object = getVideoObject(bundle);
        } else {
            object = getWebpageObject(bundle);
        }
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.description = getDescFromBundle(bundle);
        msg.title = getTitleFromBundle(bundle);
        Bitmap bitmap = getThumbFromBundle(bundle);
        // The thumb is recycled after encoding unless it is the bundle bitmap itself (an
        // immutable one already 100 px square), which belongs to the caller.
        byte[] thumbData = bmpToByteArray(bitmap, bitmap != getImageFromBundle(bundle));
        msg.thumbData = thumbData;
        return msg;
    }

    protected WXWebpageObject getWebpageObject(@NonNull Bundle bundle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getLinkFromBundle(bundle);
        return webpage;
    }

    protected WXTextObject getTextObject(@NonNull Bundle bundle) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = getDescFromBundle(bundle);
        return textObj;
    }

    protected WXImageObject getImageObject(@NonNull Bundle bundle) {
        WXImageObject imgObj = new WXImageObject();
        // The local path wins whenever the key is present, even if its value is null. Otherwise
        // the bundle bitmap is encoded at quality 85 and not recycled, because it belongs to the
        // caller.
        if (bundle.containsKey("KEY_IMAGE_LOCAL_PATH")) {
            imgObj.imagePath = bundle.getString("KEY_IMAGE_LOCAL_PATH");
        } else {
            Bitmap image = getImageFromBundle(bundle);
            imgObj.imageData = bmpToByteArray(image, 85, false);
        }
        return imgObj;
    }

    protected WXMusicObject getMusicObject(@NonNull Bundle bundle) {
        WXMusicObject musicObj = new WXMusicObject();
        // The music URL goes through getLinkFromBundle, so WeChat and Timeline shares get the rso
        // tag appended.
        musicObj.musicUrl = getLinkFromBundle(bundle);
        if (bundle.containsKey("musicLowBandUrl")) {
            musicObj.musicLowBandUrl = bundle.getString("musicLowBandUrl");
        }
        return musicObj;
    }

    protected WXVideoObject getVideoObject(@NonNull Bundle bundle) {
        WXVideoObject videoObj = new WXVideoObject();
        // The main video URL is the platform-tagged link, while the low-band URL is the raw
        // KEY_VIDEO_URL value when present.
        videoObj.videoUrl = getLinkFromBundle(bundle);
        if (bundle.containsKey("KEY_VIDEO_URL")) {
            videoObj.videoLowBandUrl = bundle.getString("KEY_VIDEO_URL");
        }
        return videoObj;
    }

}
