package com.dallevex.mint.client.base.video.cover;

import com.dallevex.mint.common.gles.FullFrameRect;

/**
 * Something drawn over the video on the GL thread.
 */
public abstract class IVideoCover {

    /** Takes new data; runs on the GL thread. */
    public abstract void updateData(CoverData coverData);

    public abstract boolean isEmpty();

    /**
     * @param encodeOrPreview the pass: 1 preview, 2 encode; tested against the data's showType
     */
    public abstract void draw(FullFrameRect fullFrameTex, FullFrameRect fullFrameTexOES, int videoWidth, int videoHeight, int encodeOrPreview);

    public abstract void release();
}
