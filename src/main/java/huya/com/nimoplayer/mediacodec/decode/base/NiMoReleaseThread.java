package huya.com.nimoplayer.mediacodec.decode.base;

import android.os.HandlerThread;

/**
 * A looper thread of its own for releasing players, so a slow release does not hold up the
 * decoder thread.
 */
public class NiMoReleaseThread extends HandlerThread {

    public NiMoReleaseThread(String name) {
        super(name);
    }
}
