// Stand-in for the Weibo SDK's WebpageObject: a shared link with its title, description and thumbnail.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        thumbData = ImageObject.BitmapBytes.jpeg(bitmap, 85);
    }
}
