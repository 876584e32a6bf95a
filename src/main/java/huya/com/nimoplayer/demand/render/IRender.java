package huya.com.nimoplayer.demand.render;

import android.view.View;

import huya.com.nimoplayer.demand.player.IPlayer;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;

/**
 * A view the video is drawn into. It reports its drawing surface through IRenderCallback; the
 * holder passed there binds a player to that surface.
 */
public interface IRender {

    View getRenderView();

    /**
     * Null removes the callback.
     */
    void setRenderCallback(IRenderCallback callback);

    void setVideoRotation(int degree);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void updateAspectRatio(AspectRatio aspectRatio);

    void updateVideoSize(int videoWidth, int videoHeight);

    void captureFrame(int width, int height, NiMoCaptureFrameCallback callback);

    void release();

    boolean isReleased();

    interface IRenderHolder {
        void bindPlayer(IPlayer player);
    }

    interface IRenderCallback {
        void onSurfaceCreated(IRenderHolder renderHolder, int width, int height);

        void onSurfaceChanged(IRenderHolder renderHolder, int format, int width, int height);

        void onSurfaceDestroy(IRenderHolder renderHolder);
    }
}
