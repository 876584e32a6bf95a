/*
 * Holds one input of a cloud mix task and renders it as a JSON object for BaseMixParam's input
 * list. Optional fields use sentinel values that keep their keys out of the object: NONE for
 * mixType and coverScaleMode, -1 for volume and uid, null rects and an empty defaultImage.
 */
package com.dallevex.mint.common.cloudmix.bean;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dallevex.mint.common.cloudmix.CloudMixConstants;
import com.dallevex.mint.common.cloudmix.CloudMixHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MixInputItem {
    //输入类型
    @CloudMixConstants.MixInputType
    public String type = CloudMixConstants.MixInputType.AV_STREAM;

    //输入类型的值
    @CloudMixConstants.MixType
    public int mixType = CloudMixConstants.MixType.VIDEO_AND_AUDIO;

    //输入内容 可以是流名 url net url 也可以是状态或者属性的json
    public String content;
    //图层坐标系的恶叠加顺序 越大越前
    public int zOrder;
    //输入裁剪矩形
    public Rect cropRect;
    //输入叠加到输出图上的矩形
    public Rect putRect;
    //图片类型的输入 裁切方式
    @MixScaleType
    public int coverScaleMode;
    //背景颜色，此参数须在 cover_mode 参数不为 0 时有效
    public String coverBackgroundColor;
    //默认的图片地址，仅在输入类型为 type=image_url 时可用，配合类型时可以将一张图片贴在合流画面的某个位置
    public String defaultImage;
    //声音大小
    public int volume = -1;
    //内容转码的id
    public long uid = -1;

    @Nullable
    public JSONObject toJson() {
        // Empty or null content returns null, and BaseMixParam then drops the item.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);
            if (mixType != CloudMixConstants.MixType.NONE) {
                object.put("mix_type", mixType);
            }
            object.put("content", content);
            object.put("z_order", zOrder);
            if (putRect != null) {
                object.put("put_rect", CloudMixHelper.rect(putRect));
            }
            if (cropRect != null) {
                object.put("crop_rect", CloudMixHelper.rect(cropRect));
            }
            // coverScaleMode defaults to 0, which is NONE, so cover fields appear only once a mode
            // is set. A null coverBackgroundColor then leaves that key out, because org.json
            // removes a key that is put with a null value.
            if (coverScaleMode != MixScaleType.NONE) {
                object.put("cover_mode", coverScaleMode);
                object.put("cover_background_color", coverBackgroundColor);
            }
            if (!TextUtils.isEmpty(defaultImage)) {
                object.put("default_image", defaultImage);
            }
            if (volume != -1) {
                object.put("volume", volume);
            }

            // uid is sent under the key phony_uid.
            if (uid != -1) {
                object.put("phony_uid", uid);
            }

            // E.g. content "s1", zOrder 2 and all defaults give {type:av_stream, mix_type:0,
            // content:s1, z_order:2}.
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
