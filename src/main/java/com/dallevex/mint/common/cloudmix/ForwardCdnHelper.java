/*
 * Builds the JSON request that forwards one input stream to one output stream with node_type 107,
 * and can wrap it in a map under the forwarding task key. The two shorter overloads pass false for
 * needTaskStatus and needScripTag, so every path ends in the five-argument method. On a JSON error
 * the stack trace is printed and null is returned, and the map variant then stores that null as
 * its value.
 */
package com.dallevex.mint.common.cloudmix;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转推接口工具类
 */
public class ForwardCdnHelper {
    /**
     * @param forward_stream_name        原始流
     * @param forward_output_stream_name 转推流
     */
    public static String forwardCdnJson(boolean userFirewall, String forward_stream_name, String forward_output_stream_name) {
        return forwardCdnJson(userFirewall, forward_stream_name, forward_output_stream_name, false);
    }

    public static String forwardCdnJson(boolean userFirewall, String forward_stream_name, String forward_output_stream_name, boolean needTaskStatus) {
        return forwardCdnJson(userFirewall, forward_stream_name, forward_output_stream_name, needTaskStatus, false);
    }

    public static String forwardCdnJson(boolean userFirewall, String forward_stream_name, String forward_output_stream_name, boolean needTaskStatus, boolean needScripTag) {
        //start forward
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject forwardObject1 = new JSONObject();
            // With userFirewall the input name is replaced by StreamNameMgr's smooth name, e.g.
            // "abc" becomes "abc-smooth-mix-<ms>". The ms value is taken on first use and stays
            // fixed until StreamNameMgr.resetLastTimes is called.
            forwardObject1.put("stream_name", userFirewall ? StreamNameMgr.getInstance().getStreamName(true, forward_stream_name) : forward_stream_name);
            // Adds codec.other.scriptag, an empty object, to the input entry only.
            if(needScripTag) {
                JSONObject codecJson = new JSONObject();
                JSONObject otherJson = new JSONObject();
                otherJson.put("scriptag", new JSONObject());
                codecJson.put("other", otherJson);
                forwardObject1.put("codec", codecJson);
            }

            JSONArray forwardArray = new JSONArray();
            forwardArray.put(forwardObject1);

            JSONObject forwardOutJson = new JSONObject();
            forwardOutJson.put("stream_name", forward_output_stream_name);

            jsonObject.put("node_type", CloudMixConstants.NodeType.FORWARD_CDN);
            // need_task_status is written only when true; otherwise the key is absent.
            if (needTaskStatus) {
                jsonObject.put("need_task_status", true);
            }
            // The output goes under output_stream and holds only stream_name.
            jsonObject.put("output_stream", forwardOutJson);
            jsonObject.put("input_stream_list", forwardArray);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取转推的map
     *
     * @param userNewStream              by 云端 @see {@link StreamNameMgr}
     * @param forward_stream_name        原始流
     * @param forward_output_stream_name 转推流
     */
    public static Map<String, String> forwardCdnMap(boolean userNewStream, String forward_stream_name, String forward_output_stream_name, boolean needTaskStatus) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(CloudMixConstants.CloudMixTaskKey.FOWWARD_CDN_KEY, forwardCdnJson(userNewStream, forward_stream_name, forward_output_stream_name, needTaskStatus));
        return map;
    }
}
