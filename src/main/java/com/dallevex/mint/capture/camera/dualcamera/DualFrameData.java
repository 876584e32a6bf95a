/*
 * A FrameData tagged with whether it came from the extra camera; copy overwrites its texture,
 * size, transform, timestamp and framebuffer fields from another frame and ignores null.
 */
package com.dallevex.mint.capture.camera.dualcamera;

import com.dallevex.mint.common.data.FrameData;

public class DualFrameData extends FrameData
{
    public final boolean isExtra;

    DualFrameData(boolean aIsExtra)
    {
        isExtra = aIsExtra;
    }

    void copy(FrameData data)
    {
        if (data == null)
            return;
        textureId           = data.textureId;
        textureTarget       = data.textureTarget;
        width               = data.width;
        height              = data.height;
        transform       = data.transform;
        timestamp   = data.timestamp;
        frameBufferId       = data.frameBufferId;
    }
}
