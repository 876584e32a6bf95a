/*
 * Shows decoded video on a SurfaceView and sizes itself to fit the video inside a parent area.
 * setup registers for holder and video-size callbacks. surfaceCreated builds a CPU render agent
 * bound to the holder's surface, surfaceDestroyed releases its render, and release destroys it. A
 * video-size event picks a scale type, shares it with the media manager and queues a layout pass
 * if needed. onMeasure then fits the agent's reported video size into the parent size using that
 * scale type.
 */
package huya.com.nimoplayer.mediacodec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import huya.com.nimoplayer.mediacodec.decode.IRenderLifeCycleCallback;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;
import huya.com.nimoplayer.mediacodec.decode.NiMoBaseRenderAgent;
import huya.com.nimoplayer.mediacodec.decode.NiMoCPURenderAgent;
import huya.com.nimoplayer.mediacodec.decode.NiMoDecodePool;
import huya.com.nimoplayer.mediacodec.decode.NiMoDecodeType;
import huya.com.nimoplayer.mediacodec.decode.base.NiMoOMXAgent;
import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;

public class NiMoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IVideoSizeCallBack, INiMoVideoView {

    private static final String TAG = "NiMoSurfaceView";

    /**
     * Width-over-height ratios near which a video is shown with ClipOverspread. They are only
     * allocated in setup, so onVideoSize needs setup to have run first.
     */
    private float[] presetRatios;
    /**
     * Last video size seen, used only to detect changes. surfaceCreated resets it to 0, so the
     * next size event is always treated as new.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    private int parentWidth = 0;
    private int parentHeight = 0;
    private NiMoImage.VideoScaleType videoScaleType = NiMoImage.VideoScaleType.Fit;
    private NiMoBaseRenderAgent renderAgent;
    private IRenderLifeCycleCallback lifeCycleCallback;

    public NiMoSurfaceView(Context context) {
        this(context, null);
    }

    public NiMoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NiMoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Only stores the callback, which reaches a render agent when surfaceCreated builds one. A
     * callback set later does not reach the agent that already exists.
     */
    @Override
    public void setLifeCycleCallback(IRenderLifeCycleCallback lifeCycleCallback) {
        if (this.lifeCycleCallback != lifeCycleCallback) {
            this.lifeCycleCallback = lifeCycleCallback;
        }
    }

    /**
     * Records the new video size, then posts a layout pass only when the size computed for the
     * current measured box differs from that box. Removing the pending runnable first merges
     * repeated triggers into one pass.
     */
    private void requestLayoutIfNeed(final int width, final int height) {

        NiMoLogManager.info(TAG, "requestLayoutIfNeed, width = %d, mVideoWidth= %d, height = %d, mVideoHeight = %d",
                width, videoWidth, height, videoHeight);

        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;

            int measureWidth = getMeasuredWidth();
            int measureHeight = getMeasuredHeight();

            int[] newSize = computeRenderSize(measureWidth, measureHeight);
            if (newSize[0] != measureWidth || newSize[1] != measureHeight) {
                NiMoLogManager.debug(TAG, "requestLayoutIfNeed success");
                this.removeCallbacks(this.requestLayoutRunnable);
                post(requestLayoutRunnable);
            } else {
                NiMoLogManager.info(TAG, "requestLayoutIfNeed fail  renderSize[0] = %d, measureWidth = %d, renderSize[1]= %d, measureHeight = %d,",
                        newSize[0], measureWidth, newSize[1], measureHeight);

            }
        }
    }

    /**
     * Fits the video size reported by NiMoOMXAgent, not the fields here, into the given box.
     * scaleToW2H2 writes its result into floats, which start as the box itself, and the int casts
     * truncate any fractions.
     */
    private int[] computeRenderSize(int maxWidth, int maxHeight) {

        float[] floats = {maxWidth, maxHeight};
        NiMoImage.scaleToW2H2(videoScaleType, NiMoOMXAgent.getInstance().getWidth(), NiMoOMXAgent.getInstance().getHeight(), maxWidth, maxHeight, floats);
        return new int[]{(int) floats[0], (int) floats[1]};
    }

    private Runnable requestLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            NiMoLogManager.debug(TAG, "requestLayout");
            requestLayout();
        }
    };


    @Override
    public void setup() {
        getHolder().addCallback(this);
        this.presetRatios = new float[2];

        this.presetRatios[0] = 0.56666666f;
        this.presetRatios[1] = 0.5625f;
        NiMoOMXAgent.getInstance().addVideoSizeCallback(this);
    }

    @Override
    public View getRealView() {
        return this;
    }

    @Override
    public NiMoBaseRenderAgent getRenderAgent() {
        return renderAgent;
    }

    @Override
    public void updateVideoScaleType() {

        NiMoMediaManager.getInstance().setVideoScaleType(videoScaleType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A size from setParentSize takes precedence; the measure-spec size is used, whatever its
        // mode, only while no parent size is set.
        if (parentWidth == 0) {
            parentWidth = maxWidth;
        }
        if (parentHeight == 0) {
            parentHeight = maxHeight;
        }

        int[] size = computeRenderSize(parentWidth, parentHeight);

        NiMoLogManager.info(TAG,"onMeasure %d-%d to %d-%d",parentWidth,parentHeight,size[0],size[1]);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void setParentSize(int parentWidth, int parentHeight) {


        NiMoLogManager.debug(TAG, "setParentSize(%d,%d)", parentWidth, parentHeight);

        // Unchanged sizes are ignored. Otherwise a single layout pass is queued, which re-enters
        // onMeasure with the new parent size.
        if (this.parentHeight != parentHeight
                || this.parentWidth != parentWidth) {

            this.parentWidth = parentWidth;
            this.parentHeight = parentHeight;
            this.removeCallbacks(this.requestLayoutRunnable);
            post(this.requestLayoutRunnable);
        }
    }

    @Override
    public void onVideoSize(final int width, final int height) {
        // Ignores zero dimensions and repeats of the last size. Example: 540x960 gives 0.5625,
        // within 0.05 of the second preset, so ClipOverspread is chosen; 1280x720 gives about
        // 1.78, far from both presets, so Fit is chosen.
        if (width != 0 && height != 0 && (videoWidth != width || videoHeight != height)) {
            NiMoLogManager.info(TAG, "videoWidth:%d videoHeight:%d", width, height);
            // Multiplying by 1.0f forces float division; integer division would turn 540/960 into
            // 0.
            float ratio = width / (height * 1.0f);
            NiMoImage.VideoScaleType scaleType = NiMoImage.VideoScaleType.Fit;
            if (Math.abs(presetRatios[0] - ratio) <= 0.05 || Math.abs(presetRatios[1] - ratio) <= 0.05) {
                scaleType = NiMoImage.VideoScaleType.ClipOverspread;
            }
            setVideoScaleType(scaleType);
            updateVideoScaleType();
            // Runs last because it overwrites videoWidth and videoHeight, which the guard above
            // compares against.
            requestLayoutIfNeed(width, height);
        }
    }

    @Override
    public void release() {
        // Destroys and drops the agent; surfaceCreated makes a fresh one if a surface is created
        // again.
        if (renderAgent != null) {
            renderAgent.destroy();
            renderAgent = null;
        }
    }

    @Override
    public void onViewLifePause() {

    }

    @Override
    public void onViewLifeResume() {

    }

    @Override
    public void onViewLifeStop() {

    }

    @Override
    public void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType) {
        // Copies one of the four known modes; any other value leaves the current mode unchanged.
        switch (videoScaleType) {
            case Fit:
                this.videoScaleType = NiMoImage.VideoScaleType.Fit;
                break;
            case Overspread:
                this.videoScaleType = NiMoImage.VideoScaleType.Overspread;
                break;
            case ClipOverspread:
                this.videoScaleType = NiMoImage.VideoScaleType.ClipOverspread;
                break;
            case Original:
                this.videoScaleType = NiMoImage.VideoScaleType.Original;
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        NiMoLogManager.debug(TAG, "surfaceChanged(%d,%d)", width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        NiMoLogManager.warn(TAG, "surfaceCreated");
        // Registered again here because surfaceDestroyed unregisters it.
        NiMoOMXAgent.getInstance().addVideoSizeCallback(this);
        videoWidth = 0;
        videoHeight = 0;
        // Each surface gets a new CPU agent, wired in order: the callback, a CPU decoder from the
        // pool, then the surface as target. Only after that is render readiness notified.
        renderAgent = new NiMoCPURenderAgent();
        renderAgent.setLifeCycleCallback(lifeCycleCallback);
        renderAgent.setDecoder(NiMoDecodePool.obtainDecoder(NiMoDecodeType.DECODER_CPU));
        renderAgent.setRenderTarget(getHolder().getSurface());
        renderAgent.notifyRenderReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        NiMoLogManager.warn(TAG, "surfaceDestroyed");
        // The agent itself is kept and only its render is released; release() is what destroys it.
        NiMoOMXAgent.getInstance().removeVideoSizeCallback(this);
        if (renderAgent == null) {
            NiMoLogManager.error(TAG, "mRenderAgent == null");
            return;
        }
        renderAgent.releaseRender();
    }
}
