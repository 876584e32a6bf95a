/*
 * Subclasses implement start, stop and a detect that takes frame bytes, direction and size. A
 * later setListener call replaces the earlier listener. SegmentDetectType holds the int constants
 * that AiDetectConfig.segmentDetectType takes: -1 for none, 0 for sync and 1 for async.
 */
package com.dallevex.mint.aidetect.api.segment;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYSegmentInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Segmentation detector fed frame bytes tagged by direction. One Listener receives each
 * HYSegmentInfo.
 */
public abstract class ISegmentDetect {

    public interface Listener {
        void onSegmentDetectResult(HYSegmentInfo segmentInfo);
    }

    protected Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public abstract void start(Context context);

    public abstract void stop();

    public abstract void detect(byte[] data, int direction, int width, int height);

    @Retention(RetentionPolicy.SOURCE)
    public @interface SegmentDetectType {

        int NONE = -1;
        int HUYA_SYNC = 0;
        int HUYA_ASYNC = 1;
    }
}
