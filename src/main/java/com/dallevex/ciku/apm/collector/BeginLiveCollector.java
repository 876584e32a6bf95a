/*
 * Reports the outcome of starting a live broadcast as a count metric, but only after a
 * configuration has set the enabled flag. onConfig sets that flag, onStart and onStop track
 * mStarted, and report looks up the result code, builds the dimensions and sends them through
 * MonitorCenter.
 */
package com.dallevex.ciku.apm.collector;

import android.text.TextUtils;

import com.duowan.monitor.core.OnStatusChangeListener;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.dallevex.ciku.apm.MonitorCenter;
import com.dallevex.ciku.apm.constant.BeginLiveConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * des：开播收集器
 */
public class BeginLiveCollector implements OnStatusChangeListener {
    private static final String METRIC_NAME = "anchor.beginlive";//开播指标
    protected boolean mEnabled;///配置
    protected boolean mStarted;
    /*进入后台时是否停止上报指标*/
    private boolean mStopInBackground = false;

    @Override
    public void onStart() {
        mStarted = true;
    }

    @Override
    public void onStop() {
        // Because mStopInBackground is false, a stop that arrives while the app is in the
        // background is ignored and mStarted stays true.
        if (!mStopInBackground && MonitorCenter.getInstance().isBackground()) {
            return;
        }
        mStarted = false;
    }

    @Override
    public void onConfig(JSONObject jsonObject) {
        // A null config or a missing "enabled" key leaves the collector disabled.
        mEnabled = jsonObject != null && jsonObject.optBoolean("enabled");
    }


    public void report(int rectCode, int secondCode, String msg, long mUserId, boolean isLive) {
        if (!mEnabled) {
            return;
        }

        // An unknown rectCode gives no constant, so nothing is reported.
        BeginLiveConstant constant = BeginLiveConstant.get(rectCode);
        String errorMsg = "";
        if (constant != null) {
            Map<Integer, String> data = constant.data();
            if (data != null) {
                // The message for the secondCode wins, then the constant's general message, then
                // an empty string, so errorMsg is never null.
                errorMsg = data.get(secondCode);
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = constant.msg();
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "";
            }
            List<Dimension> dimensions = new ArrayList<>();
            dimensions.add(new Dimension("uid", "" + mUserId));
            dimensions.add(new Dimension("rect_code", "" + rectCode));
            dimensions.add(new Dimension("second_code", "" + secondCode));
            dimensions.add(new Dimension("success", String.valueOf(constant.success() ? 1 : 0)));
            // A non-empty caller message overrides the looked-up one.
            dimensions.add(new Dimension("msg", TextUtils.isEmpty(msg) ? errorMsg : msg));
            // Encoded as 2 when live, otherwise 1.
            dimensions.add(new Dimension("live_type", String.valueOf(isLive ? 2 : 1)));
            MonitorCenter.getInstance().requestWithoutUserId(METRIC_NAME, 0.0, EUnit.EUnit_Count, dimensions);
        }
    }
}
