package com.dallevex.mint.common.cloudmix;

import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON pieces of a cloud mix request.
 */
public class CloudMixHelper {

    /** A rect as {"left","top","width","height"} in output pixels. */
    public static JSONObject rect(Rect rect) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("left", rect.left);
        object.put("top", rect.top);
        object.put("width", rect.width());
        object.put("height", rect.height());
        return object;
    }
}
