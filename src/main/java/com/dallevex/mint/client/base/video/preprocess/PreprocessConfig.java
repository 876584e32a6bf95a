/*
 * Holds the settings for one preprocessing session, which PreprocessManager reads directly through
 * package access: the Android context, the EGL context to share with detection, the encode size,
 * two full-frame drawers (drawExt for external camera textures, draw2d for 2D textures), a mirror
 * flag, beauty filter settings and an optional image collector.
 */
package com.dallevex.mint.client.base.video.preprocess;

import android.content.Context;
import android.opengl.EGLContext;

import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.imagecollect.IImageCollect;
import com.dallevex.mint.filter.api.beatuty.config.BeautyFilterConfig;

import java.lang.ref.WeakReference;

public class PreprocessConfig {
    WeakReference<Context> weakContext;
    EGLContext eglContext;
    int encodeWidth;
    int encodeHeight;
    FullFrameRect drawExt;
    FullFrameRect draw2d;
    boolean isMirror;
    public BeautyFilterConfig beautyFilterConfig;
    IImageCollect iImageCollect;

    public PreprocessConfig(Context context, EGLContext eglContext, int encodeWidth, int encodeHeight,
                            FullFrameRect drawExt, FullFrameRect draw2d,
                            boolean isMirror, BeautyFilterConfig beautyFilterConfig, IImageCollect iImageCollect) {
        // The context is held weakly, so any reader must allow get() to return null once the
        // context has been collected.
        this.weakContext = new WeakReference<>(context);
        this.eglContext = eglContext;
        this.encodeWidth = encodeWidth;
        this.encodeHeight = encodeHeight;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
        this.isMirror = isMirror;
        this.beautyFilterConfig = beautyFilterConfig;
        this.iImageCollect = iImageCollect;
    }
}
