// Stand-in for the Weibo SDK's WeiboMultiMessage: the text, image and link of one share.
package com.sina.weibo.sdk.api;

/**
 * Holds one share's text, image and link, and toString summarises them, giving the image and the
 * thumbnail as byte counts.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WeiboMultiMessage{");
        sb.append("text=").append(textObject == null ? null : "'" + textObject.text + "'");
        sb.append(", image=").append(imageObject == null || imageObject.imageData == null
                ? null : imageObject.imageData.length + " bytes");
        if (mediaObject != null) {
            sb.append(", webpage={id=").append(mediaObject.identify)
                    .append(", title='").append(mediaObject.title)
                    .append("', description='").append(mediaObject.description)
                    .append("', url=").append(mediaObject.actionUrl)
                    .append(", thumb=").append(mediaObject.thumbData == null ? null : mediaObject.thumbData.length + " bytes")
                    .append('}');
        }
        return sb.append('}').toString();
    }
}
