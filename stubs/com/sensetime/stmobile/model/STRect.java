// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): a detected box.
package com.sensetime.stmobile.model;

import android.graphics.Rect;

public class STRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public STRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Rect convertToRect() {
        return new Rect(left, top, right, bottom);
    }
}
