/*
 * FrameData with an isExtra flag fixed at construction. copy takes over another frame's texture,
 * size, transform, timestamp and frame buffer fields, and does nothing for null. The transform
 * array is shared, not cloned.
 */
package com.dallevex.mint.common.data;

public class DualFrameData extends FrameData {
    public final boolean isExtra;

    DualFrameData(boolean isExtra) {
        this.isExtra = isExtra;
    }

    void copy(FrameData data) {
        if (data == null) {
            return;
        }
        this.textureId = data.textureId;
        this.textureTarget = data.textureTarget;
        this.width = data.width;
        this.height = data.height;
        this.transform = data.transform;
        this.timestamp = data.timestamp;
        this.frameBufferId = data.frameBufferId;
    }
}
