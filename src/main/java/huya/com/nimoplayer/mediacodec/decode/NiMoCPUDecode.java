/*
 * CPU decoder variant. After the base class notifies listeners, it casts the render agent's target
 * to Surface and hands it to the shared NiMoMediaManager; on detach it clears that surface.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.view.Surface;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;

/**
 * 采用CPU进行解码
 */
public class NiMoCPUDecode extends NiMoBaseDecode {


    public NiMoCPUDecode() {
        super(NiMoDecodeType.DECODER_CPU);
    }

    @Override
    public void release() {

    }

    @Override
    public void onRenderAttached(NiMoBaseRenderAgent renderAgent, NiMoStream stream) {
        super.onRenderAttached(renderAgent,stream);
        try
        {
            // A target of any other type throws ClassCastException here. The exception is only
            // printed, so listeners have already received onLinked but no surface is set.
            NiMoMediaManager.getInstance().setSurface((Surface) renderAgent.getRenderTarget());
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
