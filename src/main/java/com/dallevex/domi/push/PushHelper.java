/*
 * Helpers for the push service: a check on whether the current process is the push channel
 * process, and a parser for key=value parameters in a push action string. Parsing takes three
 * steps: strip everything up to "://", split on "&", then split each piece on "=". getValue is the
 * lookup over that chain; it logs every result and returns an empty string instead of null when a
 * key is absent.
 */
package com.dallevex.domi.push;

import android.content.Context;
import android.support.annotation.NonNull;

import com.duowan.ark.util.FP;
import com.dallevex.commonlib.utils.ProcessUtil;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.push.PushEntity;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.msg.PushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PushService 消息通道模式下，获取进程
 */
public class PushHelper {
    public static final String TAG = "PushHelper";
    public PushHelper() {}

    /**
     * Requires a present process name ending in "channel" and confirmation from PushMgr; both
     * checks must agree.
     */
    public static boolean isChannelProcess(Context context) {
        String processName = ProcessUtil.getCurrentProcessName(context);

        return !FP.empty(processName) && processName.endsWith("channel") && PushMgr.isChannelServiceProcess(context);
    }

    /**
     * Looks up the image URL, catalog and trace id in the action, logging each result, and returns
     * a newly built PushMessage.
     */
    @NotNull
    public static PushMessage pushEntityToPushMessage(PushEntity pushEntity) {
        String action = pushEntity.getAction();
        PushParamParser.getValue(PushParamParser.KEY_IMAGE_URL, action);
        PushParamParser.getValue(PushParamParser.KEY_CATALOG, action);
        PushParamParser.getValue(PushParamParser.KEY_TRACE_ID, action);
        return new PushMessage();
    }

    public static class PushParamParser {

        /**
         * String.split takes these as regular expressions. None of them contains a metacharacter,
         * so each one matches literally.
         */
        private static final String SPLIT_SCHEME = "://";
        private static final String SPLIT_PARAMS = "&";
        private static final String SPLIT_VALUES = "=";

        public static final String KEY_SUB_ID = "subsid";
        public static final String KEY_IMAGE_URL = "imageurl";
        public static final String KEY_CATALOG = "catalog";
        public static final String KEY_TRACE_ID = "traceid";

        //获取到 key 对应的 value
        public static String getValue(@NonNull final String key, @NonNull final String action) {
            // When this check fails, an error is logged and an empty string is returned, so
            // callers get a string rather than an exception.
            if (FP.empty(key) || FP.empty(action)) {
                KLog.error(TAG, "Don't fool me,key or action is empty?");
                return "";
            }

            // The whole action is parsed again on every call, so three lookups parse it three
            // times.
            final HashMap<String, String> ret = fillPramsMap(action);
            final String value = ret.get(key);
            // A key absent from the map logs at info level and returns an empty string.
            if (FP.empty(value)) {
                KLog.info(TAG, "PushParamParser#getValue got empty value,key:" + key);
                return "";
            }
            KLog.info(TAG, "PushParamParser#getValue got key:%s, value:%s", key, value);
            return value;
        }

        //填充到  map 包括剥离 scheme,url etc.
        @NonNull
        static HashMap<String, String> fillPramsMap(@NonNull final String action) {
            final String partParams = getParamsString(action);
            final List<String> pramsList = parseOutParamsList(partParams);
            return parseOutParamsMap(pramsList);
        }

        //剥离出scheme,url etc.
        static String getParamsString(@NonNull final String action) {
            final String[] output = action.split(SPLIT_SCHEME);
            if (output.length != 2) {
                //root action!!!
                return action;
            }
            return output[1];
        }

        // 通过 & 来解析
        static List<String> parseOutParamsList(final String partParams) {
            if (FP.empty(partParams)) {
                // root scheme?
                return Collections.emptyList();
            }
            // Example: "imageurl=x&catalog=2" gives ["imageurl=x", "catalog=2"]. A doubled "&&"
            // yields an empty piece that the map step skips, and the ArrayList copy makes the
            // result mutable.
            String[] output = partParams.split(SPLIT_PARAMS);
            return new ArrayList<String>(Arrays.asList(output));
        }

        // 再通过等号来解析
        static HashMap<String, String> parseOutParamsMap(List<String> paramsList) {
            if (FP.empty(paramsList)) {
                return new HashMap<>();
            }

            HashMap<String, String> ret = new HashMap<>();
            for (String param : paramsList) {
                if (!param.contains(SPLIT_VALUES)) {
                    // 没有值的参数，跳过
                    continue;
                }
                // Example: "catalog=2" gives ["catalog", "2"]. "a=" gives only ["a"], because
                // split drops trailing empty strings, and "a=b=c" gives three parts; both fail the
                // length check and are skipped.
                String[] output = param.split(SPLIT_VALUES);
                if (output.length != 2) {
                    continue;
                }

                // A repeated key keeps its last value, so "k=1&k=2" maps k to "2".
                ret.put(output[0], output[1]);
            }
            return ret;
        }
    }
}
