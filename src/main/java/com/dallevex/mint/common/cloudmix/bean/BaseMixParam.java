/*
 * Describes one cloud mix task and turns it into the JSON request. The request holds the node
 * type, the task status flag, the output stream with optional video and audio codec blocks, and
 * the inputs, each rendered by MixInputItem.toJson. Unset fields fall back to the defaults
 * declared here, such as 16 fps, 800 kbps h264 and 2-channel 44100 Hz aac.
 */
package com.dallevex.mint.common.cloudmix.bean;

import android.text.TextUtils;

import com.dallevex.mint.common.cloudmix.CloudMixConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMixParam {
    //服务节点类型
    public int nodeType = CloudMixConstants.NodeType.CLOUD_MIX;
    //是否需要task status
    public boolean needTaskStatus;

    //输入参数
    public ArrayList<MixInputItem> inputItems;


    //输出视频 开/关
    public boolean outputVideo;
    //输出画面宽
    public int videoOutputWidth;
    //输出画面高
    public int videoOutputHeight;
    //输出帧率
    public int videoFrameRate = 16;
    //输出码率
    public int videoBitrate = 800;
    //画面编码类型
    public String videoCodec = "h264";

    //输出音频 开/关
    public boolean outputAudio;
    //输出音频声道数
    public int audioChannel = 2;
    //输出音频采样率
    public int audioSampleRate = 44100;
    //音频编码类型
    public String audioCodec = "aac";

    //输出流名
    public String outputStreamName;
    //输出流背景色
    public String bgColor;
    //SEI数据
    public String seiData;


    public float scaleToView = 1;

    //是否在codec中添加scriptag
    public boolean needScripTag;


    public String toJson() {
        // No inputs means no request, so null is returned, as it is on a JSON error.
        if (inputItems == null || inputItems.size() == 0) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject codec = new JSONObject();
            // Each codec block is written only when its output switch is on; with both off, codec
            // is an empty object.
            if (outputVideo) {
                JSONObject codecVideo = new JSONObject();
                codecVideo.put("width", videoOutputWidth);
                codecVideo.put("height", videoOutputHeight);
                codecVideo.put("fps", videoFrameRate);
                codecVideo.put("kbps", videoBitrate);
                codecVideo.put("codec", videoCodec);
                codec.put("video", codecVideo);
            }
            if (outputAudio) {
                JSONObject codecAudio = new JSONObject();
                codecAudio.put("channel", audioChannel);
                codecAudio.put("sample_rate", audioSampleRate);
                codecAudio.put("codec", audioCodec);
                codec.put("audio", codecAudio);
            }
            JSONObject outStream = new JSONObject();
            outStream.put("codec", codec);
            outStream.put("stream_name", outputStreamName);

            // An empty or null bgColor leaves background_color out. seiData is skipped only when
            // null, so an empty string is still sent.
            if (!TextUtils.isEmpty(bgColor)) {
                outStream.put("background_color", bgColor);
            }
            if (seiData != null) {
                outStream.put("layout_sei", seiData);
            }
            jsonObject.put("node_type", nodeType);
            jsonObject.put("need_task_status", needTaskStatus);
            jsonObject.put("out_stream", outStream);

            // codec was already placed in outStream above, but the scriptag entry still reaches
            // the output because the same codec object is changed here.
            if (needScripTag) {
                JSONObject otherJson = new JSONObject();
                otherJson.put("scriptag", new JSONObject());
                codec.put("other", otherJson);
            }

            if (inputItems != null && inputItems.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < inputItems.size(); i++) {
                    // Inputs whose toJson returns null, such as ones with empty content, are
                    // dropped, so the array can end up empty.
                    JSONObject object = inputItems.get(i).toJson();
                    if (object != null) {
                        jsonArray.put(object);
                    }
                }
                jsonObject.put("input_stream_list", jsonArray);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
