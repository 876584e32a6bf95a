package huya.com.nimoplayer.demand.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import huya.com.nimoplayer.demand.player.IPlayer;
import huya.com.nimoplayer.mediacodec.decode.NiMoCaptureFrameCallback;
import huya.com.nimoplayer.utils.NiMoLogManager;

import java.lang.ref.WeakReference;

/**
 * A render on a TextureView. The player draws into a Surface made from the view's SurfaceTexture.
 * When it takes over the SurfaceTexture, the texture outlives a detach from the window and is put
 * back on re-attach, so the picture survives moving the view to another parent.
 */
public class RenderTextureView extends TextureView implements IRender {

    private static final String TAG = "RenderTextureView";

    private final RenderMeasure mRenderMeasure = new RenderMeasure();
    private IRenderCallback mRenderCallback;
    private boolean mTakeOverSurfaceTexture;
    private boolean mReleased;
    /** The texture kept while taken over, and the surface the player draws into. */
    private SurfaceTexture mOwnSurfaceTexture;
    private Surface mSurface;

    public RenderTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(new InternalSurfaceTextureListener());
    }

    public void setTakeOverSurfaceTexture(boolean takeOverSurfaceTexture) {
        mTakeOverSurfaceTexture = takeOverSurfaceTexture;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void setRenderCallback(IRenderCallback callback) {
        mRenderCallback = callback;
    }

    @Override
    public void setVideoRotation(int degree) {
        mRenderMeasure.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mRenderMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mRenderMeasure.getMeasureWidth(), mRenderMeasure.getMeasureHeight());
    }

    /**
     * Takes the current picture; a width or height of 0 or less takes it at the view's size. The
     * callback gets null while nothing is shown.
     */
    @Override
    public void captureFrame(int width, int height, NiMoCaptureFrameCallback callback) {
        if (callback == null) {
            return;
        }
        Bitmap bitmap = null;
        if (isAvailable()) {
            bitmap = (width > 0 && height > 0) ? getBitmap(width, height) : getBitmap();
        }
        callback.onCaptureFrame(bitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A kept texture goes back on the view, so the player's surface is valid again.
        if (mTakeOverSurfaceTexture && mOwnSurfaceTexture != null && getSurfaceTexture() != mOwnSurfaceTexture) {
            setSurfaceTexture(mOwnSurfaceTexture);
        }
    }

    @Override
    public void release() {
        mReleased = true;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // A kept texture that is not on screen is freed here; one on screen is freed by the view.
        if (mOwnSurfaceTexture != null && !isAttachedToWindow()) {
            mOwnSurfaceTexture.release();
        }
        mOwnSurfaceTexture = null;
    }

    @Override
    public boolean isReleased() {
        return mReleased;
    }

    /**
     * Makes one Surface per texture and hands it to the player.
     */
    private Surface obtainSurface(SurfaceTexture surfaceTexture) {
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(surfaceTexture);
        return mSurface;
    }

    private static final class InternalRenderHolder implements IRenderHolder {
        private final WeakReference<RenderTextureView> mViewRef;
        private final WeakReference<SurfaceTexture> mSurfaceTextureRef;

        InternalRenderHolder(RenderTextureView view, SurfaceTexture surfaceTexture) {
            mViewRef = new WeakReference<>(view);
            mSurfaceTextureRef = new WeakReference<>(surfaceTexture);
        }

        @Override
        public void bindPlayer(IPlayer player) {
            RenderTextureView view = mViewRef.get();
            SurfaceTexture surfaceTexture = mSurfaceTextureRef.get();
            if (player == null || view == null || surfaceTexture == null || view.isReleased()) {
                return;
            }
            player.setSurface(view.obtainSurface(surfaceTexture));
        }
    }

    private class InternalSurfaceTextureListener implements SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            NiMoLogManager.debug(TAG, "onSurfaceTextureAvailable %d x %d", width, height);
            if (mTakeOverSurfaceTexture) {
                mOwnSurfaceTexture = surface;
            }
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceCreated(new InternalRenderHolder(RenderTextureView.this, surface), width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceChanged(new InternalRenderHolder(RenderTextureView.this, surface), 0, width, height);
            }
        }

        /**
         * A taken-over texture is kept (false) until the render is released.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            NiMoLogManager.debug(TAG, "onSurfaceTextureDestroyed");
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(RenderTextureView.this, surface));
            }
            return !(mTakeOverSurfaceTexture && !mReleased);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
