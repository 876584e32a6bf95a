package com.dallevex.mint.capture.api.video.surface;

import android.hardware.Camera;
import android.view.Surface;

import com.dallevex.mint.common.data.FrameData;

/**
 * Where a camera draws its frames. Each frame is handed to the listener as a FrameData on the GL
 * thread that called start.
 */
public abstract class ISurface {

    public interface Listener {
        void onFrameAvailable(FrameData frameData);

        /** Makes the GL context that owns the surface's textures current. */
        void makePreviewCurrent();
    }

    protected Listener mListener;

    /** A texture matrix used instead of the producer's own, or null. */
    protected float[] mTransform;

    /** Frames that arrive while not valid are dropped. */
    protected volatile boolean mValid = true;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setTransform(float[] transform) {
        mTransform = transform;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public abstract void start(SurfaceConfig config);

    public abstract void updateSize(int textureWidth, int textureHeight);

    public abstract void stop();

    public abstract Surface getSurface();

    /** The class a Camera2 output configuration is made for. */
    public abstract Class getOutputClass();

    public abstract void setCamera1Preview(Camera camera);
}
