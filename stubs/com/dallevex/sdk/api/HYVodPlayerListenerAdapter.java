// Stand-in for the vendor media SDK (com.dallevex.sdk): the VOD player listener with empty callbacks to override.
package com.dallevex.sdk.api;

import java.util.HashMap;

public class HYVodPlayerListenerAdapter {

    public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
    }

    /**
     * 0 when buffering starts and 100 when it ends.
     */
    public void onBufferingChanged(HYVODPlayer player, int percentage) {
    }

    public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {
    }

    public void onCacheTimeChanged(HYVODPlayer player, long cacheTime) {
    }

    public void onPlaybackTotalTime(HYVODPlayer player, long playbackTotalTime) {
    }

    public void onError(HYVODPlayer player, HYConstant.VodErrorCode code, int innerCode) {
    }

    public void onStatistic(HYConstant.VodStatisticsKey key, HashMap<String, Long> value) {
    }
}
