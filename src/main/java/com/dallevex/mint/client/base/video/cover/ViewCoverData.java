package com.dallevex.mint.client.base.video.cover;

import android.graphics.RectF;
import android.view.View;

/**
 * A cover showing a view, drawn at width x height. A null view empties the cover.
 */
public class ViewCoverData extends CoverData {
    public View view;
    public int width;
    public int height;

    public ViewCoverData(View view, int width, int height, int showType, RectF rect) {
        super(showType, rect);
        this.view = view;
        this.width = width;
        this.height = height;
    }
}
