/*
 * Holds the output size, the current mirror type and the two drawers that MirrorManager reads on
 * every frame; updateMirrorType changes mirrorType in place on this shared instance.
 */
package com.dallevex.mint.client.base.video.mirror;

import com.dallevex.mint.common.gles.FullFrameRect;

@SuppressWarnings("ALL")
public class MirrorConfig {
    public int width;
    public int height;
    public
    @MirrorType.Type
    int mirrorType;
    public FullFrameRect drawExt;
    public FullFrameRect draw2d;

    public MirrorConfig(int width, int height, @MirrorType.Type int mirrorType,
                 FullFrameRect drawExt, FullFrameRect draw2d) {

        this.width = width;
        this.height = height;
        this.mirrorType = mirrorType;
        this.drawExt = drawExt;
        this.draw2d = draw2d;
    }
}
