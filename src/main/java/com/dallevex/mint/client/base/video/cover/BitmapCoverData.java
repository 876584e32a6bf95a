package com.dallevex.mint.client.base.video.cover;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A cover showing a bitmap. A null bitmap empties the cover.
 */
public class BitmapCoverData extends CoverData {
    public Bitmap bitmap;

    public BitmapCoverData(Bitmap bitmap, int showType, RectF rect) {
        super(showType, rect);
        this.bitmap = bitmap;
    }
}
