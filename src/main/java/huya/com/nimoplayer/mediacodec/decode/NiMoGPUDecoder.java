/*
 * GPU decoder variant. After the base class notifies listeners, it casts the render agent's target
 * to NiMoGLSurfaceVideoView and passes that view's Surface to the shared NiMoMediaManager;
 * detaching clears the surface again.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.view.Surface;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;
import huya.com.nimoplayer.mediacodec.ui.NiMoGLSurfaceVideoView;

/**
 * 硬件解码器
 */
 public class NiMoGPUDecoder extends NiMoBaseDecode {

    public NiMoGPUDecoder() {
        super(NiMoDecodeType.DECODER_GPU);
    }

    @Override
    public void release() {

    }

    @Override
    public void onRenderAttached(NiMoBaseRenderAgent renderAgent, NiMoStream stream) {
        super.onRenderAttached(renderAgent,stream);
        try
        {
            // A target of another type, or a null target, throws inside the try. The exception is
            // only printed, and no surface is set.
            NiMoMediaManager.getInstance().setSurface(((NiMoGLSurfaceVideoView) renderAgent.getRenderTarget()).getSurface());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderDetached(NiMoBaseRenderAgent renderAgent, NiMoStream stream) {
        super.onRenderDetached(renderAgent,stream);
        try
        {
            NiMoMediaManager.getInstance().setSurface((Surface) null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
