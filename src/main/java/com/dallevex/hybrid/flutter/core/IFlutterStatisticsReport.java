package com.dallevex.hybrid.flutter.core;

/**
 * Reports page statistics of the Flutter SDK.
 */
public interface IFlutterStatisticsReport {

    /**
     * Sent once per page, when its first frame is drawn.
     */
    void reportWhiteScreen(FlutterWhiteScreenEntry entry);

    class FlutterWhiteScreenEntry {
        /**
         * Milliseconds from the page's creation to its first frame.
         */
        public double whiteScreenTime;
        public String pageName;
        public String engineName;
        public String url;

        @Override
        public String toString() {
            return "FlutterWhiteScreenEntry{" +
                    "whiteScreenTime=" + whiteScreenTime +
                    ", pageName=" + pageName +
                    ", engineName=" + engineName +
                    ", url=" + url +
                    '}';
        }
    }
}
