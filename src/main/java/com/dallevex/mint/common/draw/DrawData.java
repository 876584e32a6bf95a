/*
 * Holds the output size and an ordered list of IDraw layers for one composition, and acts on them
 * together. draw renders enabled layers in list order, the texture setters route a texture to the
 * self layer, and release stops every layer. Null entries in the list are skipped by each loop.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Rect;

import com.duowan.auk.util.L;
import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mtp.utils.FP;

import java.util.List;

public class DrawData {
    private static final String TAG = "DrawData";


    public int outputWidth;
    public int outputHeight;


    /**
     * 6 is the proportional-centering case of DrawUtil.calculateViewport.
     */
    public int scaleType = 6;


    public Rect putRect;


    public List<IDraw> drawList;


    public DrawData(int outputWidth, int outputHeight, List<IDraw> drawList) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.drawList = drawList;
    }

    /**
     * True only for a list of exactly one entry that is an OnlySelfTextureDraw.
     */
    public boolean onlySelf() {
        return drawList != null && drawList.size() == 1 && drawList.get(0) instanceof OnlySelfTextureDraw;
    }

    public SelfTextureDraw selfDraw() {
        if (FP.empty(drawList)) {
            return null;
        }

        for (IDraw draw: drawList) {
            if (draw instanceof SelfTextureDraw) {
                return (SelfTextureDraw) draw;
            }
        }
        return null;
    }

    /**
     * Disabled layers are skipped but keep their position in the order; drawList must not be null
     * here.
     */
    public void draw(FullFrameRect drawer, FullFrameRect normal, float[] transform) {
        for (IDraw draw : drawList) {
            if (draw != null && draw.enable) {
                draw.draw(drawer, normal, transform);
            }
        }
    }

    public void setSelfTexture(int textureId, int width, int height, int target) {
        SelfTextureDraw draw = selfDraw();
        if (draw == null) {
            return;
        }
        draw.setTexture(textureId, width, height, target);
    }

    public void setOnlySelfTexture(int textureId, int target) {
        // This check is what makes the cast of the first entry below valid.
        if (!onlySelf()) {
            L.error(TAG, "setOnlySelfTexture, is not only self.");
            return;
        }
        OnlySelfTextureDraw onlySelfTextureDraw = (OnlySelfTextureDraw) drawList.get(0);
        onlySelfTextureDraw.setTexture(textureId, target);
    }

    /**
     * Stops each layer but leaves the list in place.
     */
    public void release() {
        if (drawList == null) {
            return;
        }
        for (IDraw draw : drawList) {
            if (draw != null) {
                draw.stop();
            }

        }
    }

    @Override
    public String toString() {
        return TAG;
    }
}
