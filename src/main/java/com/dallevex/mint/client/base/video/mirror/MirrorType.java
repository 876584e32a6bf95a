package com.dallevex.mint.client.base.video.mirror;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which pictures are mirrored, as bits: 1 the anchor's own preview, 2 what the audience gets
 * (the encoded video). 0 mirrors nothing.
 */
public class MirrorType {
    public static final int NONE = 0;
    public static final int ANCHOR = 1;
    public static final int AUDIENCE = 2;
    public static final int ALL = ANCHOR | AUDIENCE;

    @IntDef(flag = true, value = {NONE, ANCHOR, AUDIENCE, ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static boolean anchorMirror(@Type int mirrorType) {
        return (mirrorType & ANCHOR) != 0;
    }

    public static boolean audienceMirror(@Type int mirrorType) {
        return (mirrorType & AUDIENCE) != 0;
    }
}
