/*
 * Listener that receives a NiMoPlayState value plus a Bundle of extra arguments.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.os.Bundle;

import huya.com.nimoplayer.utils.NiMoPlayState;

public interface IPlayStatusCallBack {
    void onPlayStatusChanged(NiMoPlayState status, Bundle args);
}
