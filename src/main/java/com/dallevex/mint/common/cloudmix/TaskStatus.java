package com.dallevex.mint.common.cloudmix;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the result of a cloud stream task from the JSON the server sends back under the task's
 * key. The server adds "task_status" (0 for success) when the request asked for it; a reply
 * without it means the task was taken as sent.
 */
public class TaskStatus {
    public static final String KEY_TASK_STATUS = "task_status";
    public static final int SUCCESS = 0;

    public static boolean isSuccess(String taskJson) {
        if (TextUtils.isEmpty(taskJson)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(taskJson);
            return !object.has(KEY_TASK_STATUS) || object.optInt(KEY_TASK_STATUS, -1) == SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }
}
