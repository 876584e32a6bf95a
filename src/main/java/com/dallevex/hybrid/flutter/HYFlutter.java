/*
 * Holds the Flutter SDK's process-wide page settings as static state. The cover creator is a plain
 * static field: the last value set wins, and pages read it through the getter. The statistics
 * report cannot be changed. Each white-screen entry it receives is logged, then turned into a
 * four-key map and passed to whatever SDKEventHandler OAKFlutterSDK holds at that moment.
 */
package com.dallevex.hybrid.flutter;

import com.dallevex.hybrid.flutter.core.IFlutterStatisticsReport;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;
import com.dallevex.hybrid.flutter.oak.SDKEventHandler;
import com.dallevex.hybrid.flutter.ui.HYFlutterView;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-level settings of the Flutter SDK: the cover shown until a page's first frame, and where
 * page statistics go.
 */
public class HYFlutter {

    public static final String EVENT_WHITE_SCREEN = "whiteScreen";

    /**
     * The default report sends each entry to the SDKEventHandler as a "whiteScreen" event.
     */
    private static final IFlutterStatisticsReport DEFAULT_STATISTICS_REPORT = new IFlutterStatisticsReport() {
        @Override
        public void reportWhiteScreen(FlutterWhiteScreenEntry entry) {
            // The log comes before the null checks, so a report is logged even when it is then
            // dropped.
            HYFLog.info(FlutterConstants.TAG, "reportWhiteScreen %s", entry);
            // The handler is fetched on every report rather than kept, so a handler set in
            // OAKFlutterSDK later is still reached.
            SDKEventHandler handler = OAKFlutterSDK.getSDKEventHandler();
            if (handler == null || entry == null) {
                return;
            }
            // The map keys mirror the entry's fields, so whiteScreenTime travels as a boxed
            // Double.
            Map<String, Object> data = new HashMap<>();
            data.put("whiteScreenTime", entry.whiteScreenTime);
            data.put("pageName", entry.pageName);
            data.put("engineName", entry.engineName);
            data.put("url", entry.url);
            handler.event(EVENT_WHITE_SCREEN, data);
        }
    };

    /**
     * Null means HYFlutterView's own cover.
     */
    private static HYFlutterView.RenderingProgressCoverCreator sRenderingProgressCoverCreator;

    private HYFlutter() {
    }

    public static void setRenderingProgressCoverCreator(HYFlutterView.RenderingProgressCoverCreator creator) {
        sRenderingProgressCoverCreator = creator;
    }

    public static HYFlutterView.RenderingProgressCoverCreator getRenderingProgressCoverCreator() {
        return sRenderingProgressCoverCreator;
    }

    /**
     * There is no setter, so every caller gets this same default instance.
     */
    public static IFlutterStatisticsReport getFlutterStatisticsReport() {
        return DEFAULT_STATISTICS_REPORT;
    }
}
