package com.dallevex.mint.client.base.video.cover;

import android.graphics.RectF;

/**
 * What a cover shows over the video, and where.
 */
public class CoverData {
    /** Passes the cover is drawn in, as bits: 1 preview, 2 encode. */
    public int showType = 3;

    /** Position as fractions of the video size. */
    public RectF rect = new RectF(0, 0, 1, 1);

    public CoverData() {
    }

    public CoverData(int showType, RectF rect) {
        this.showType = showType;
        this.rect = rect;
    }
}
