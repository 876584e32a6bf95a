/*
 * Render agent whose target is a plain Surface. Its stream link methods are empty, so binding
 * happens only through the inherited bindStream and unbindStream.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.view.Surface;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;

public class NiMoCPURenderAgent extends NiMoBaseRenderAgent<Surface>{

    @Override
    public void linkToStream(NiMoStream videoStream) {

    }

    @Override
    public void unlinkToStream(NiMoStream videoStream) {

    }
}
