/*
 * Single-method listener that receives one captured frame as a Bitmap.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.graphics.Bitmap;

public interface NiMoCaptureFrameCallback {
    void onCaptureFrame(Bitmap bitmap);
}
