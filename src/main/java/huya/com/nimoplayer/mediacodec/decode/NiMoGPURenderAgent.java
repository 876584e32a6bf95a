/*
 * Render agent whose target is an NiMoGLSurfaceVideoView, the type NiMoGPUDecoder casts to. Its
 * stream link methods are empty.
 */
package huya.com.nimoplayer.mediacodec.decode;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.ui.NiMoGLSurfaceVideoView;

public class NiMoGPURenderAgent extends NiMoBaseRenderAgent<NiMoGLSurfaceVideoView>{

    @Override
    public void linkToStream(NiMoStream videoStream) {

    }

    @Override
    public void unlinkToStream(NiMoStream videoStream) {

    }
}
