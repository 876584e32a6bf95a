package com.dallevex.ai.model;

import android.graphics.Rect;

/** a rect of the detect result, filled by the native library. */
public class HYRect {
    int left;
    int top;
    int right;
    int bottom;

    public Rect convertToRect() {
        return new Rect(left, top, right, bottom);
    }
}
