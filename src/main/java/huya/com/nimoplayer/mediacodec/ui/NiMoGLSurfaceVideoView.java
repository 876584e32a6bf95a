/*
 * SurfaceView that gives its surface to the NiMoOMXAgent singleton as an off-screen render target.
 * Each constructor calls setup, which registers the holder callback, a video-size callback and an
 * agent surface-changed listener. surfaceCreated builds a GPU render agent with a pooled GPU
 * decoder. surfaceChanged, surfaceRedrawNeeded, setVideoScaleType and the agent listener all push
 * the current surface, surface size, parent size and view scale mode to the agent. Those
 * dimensions only reach the agent if setParentSize was called earlier. onVideoSize picks a scale
 * type from the video aspect ratio and passes it on to the media manager.
 */
package huya.com.nimoplayer.mediacodec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import huya.com.nimoplayer.mediacodec.decode.IRenderLifeCycleCallback;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;
import huya.com.nimoplayer.mediacodec.decode.NiMoBaseRenderAgent;
import huya.com.nimoplayer.mediacodec.decode.NiMoDecodePool;
import huya.com.nimoplayer.mediacodec.decode.NiMoDecodeType;
import huya.com.nimoplayer.mediacodec.decode.NiMoGPURenderAgent;
import huya.com.nimoplayer.mediacodec.decode.base.NiMoOMXAgent;
import huya.com.nimoplayer.mediacodec.manager.NiMoMediaManager;
import huya.com.nimoplayer.utils.NiMoImage;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.SurfaceCallback;

public class NiMoGLSurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback, SurfaceHolder.Callback2, IVideoSizeCallBack, INiMoVideoView {

	private final static String TAG = "NiMoGLSurfaceVideoView";

	private SurfaceHolder surfaceHolder;

	private NiMoBaseRenderAgent<NiMoGLSurfaceVideoView> renderAgent;
	private IRenderLifeCycleCallback lifeCycleCallback;

	private int videoWidth = 0;
	private int videoHeight = 0;
	private int parentWidth = 0;
	private int parentHeight = 0;
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	/**
	 * Width-to-height ratios checked in onVideoSize. A video within 0.05 of either one is shown
	 * cropped to fill.
	 */
	private float presetRatios[];

	private NiMoImage.VideoScaleType scaleType = NiMoImage.VideoScaleType.Fit;

	/**
	 * Kept in step with scaleType by setVideoScaleType, and passed to the agent on every surface
	 * push.
	 */
	private SurfaceCallback viewScaleType = SurfaceCallback.AspectFit;
	/**
	 * onMeasure computes a scaled size only when this is false.
	 */
	private boolean fixedSize = true;

	public NiMoGLSurfaceVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public NiMoGLSurfaceVideoView(Context context) {
		super(context);
		setup();
	}

	public NiMoGLSurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}

	/**
	 * The array is seeded with the parent size, and scaleToW2H2 writes the scaled width and height
	 * back into it. The float results are truncated to ints.
	 */
	private int[] computeScaledSize(int parentWidth, int parentHeight) {
		float[] floats = new float[]{ parentWidth, parentHeight };
		NiMoImage.scaleToW2H2(scaleType,
				videoWidth, videoHeight,
				parentWidth, parentHeight,
				floats);

		return new int[] { (int)floats[0], (int)floats[1] };
	}

	@Override
	public void setup() {
		getHolder().addCallback(this);
		presetRatios = new float[]{0.56666666f, 0.5625f};
		NiMoOMXAgent.getInstance().addVideoSizeCallback(this);
		// The listener re-pushes the surface only while it is valid, so agent-side surface changes
		// before creation or after destruction are ignored.
		NiMoOMXAgent.getInstance().setSurfaceChangedListener(new NiMoOMXAgent.OMXSurfaceChanged() {
			@Override
			public void onSurfaceChanged() {
				NiMoLogManager.debug(TAG, "onOMXSurfaceChanged width:%d height:%d parentWidth:%d parentHeight:%d",
						surfaceWidth, surfaceHeight, parentWidth, parentHeight);
				if(surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()){
					NiMoOMXAgent.getInstance().setOffScreenSurface(surfaceHolder.getSurface(), surfaceWidth, surfaceHeight,
							parentWidth, parentHeight, viewScaleType);
				}
			}
		});
	}

	@Override
	public void setParentSize(int parentWidth, int parentHeight) {
		NiMoLogManager.verbose(TAG, "setParentSize(%d,%d)", parentWidth, parentHeight);
		this.parentWidth = parentWidth;
		this.parentHeight = parentHeight;
	}

	@Override
	public void release() {
		NiMoLogManager.info(TAG , "GLSurfaceVideoView release");
		// The listener is cleared before the surface is released so the agent cannot call back
		// into this view during release.
		NiMoOMXAgent.getInstance().setSurfaceChangedListener((NiMoOMXAgent.OMXSurfaceChanged)null);
		NiMoOMXAgent.getInstance().releaseSurface();
	}

	@Override
	public View getRealView() {
		return this;
	}

	@Override
	public NiMoBaseRenderAgent getRenderAgent() {
		return renderAgent;
	}

	/**
	 * 获取播放surface
	 */
	public Surface getSurface() {
		if(surfaceHolder != null) {
			return surfaceHolder.getSurface();
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		NiMoLogManager.debug(TAG, "onMeasure parentWidth:%d  parentHeight:%d", parentWidth, parentHeight);

		// A scaled size is used only once a video size is known and the type is not Fit. Otherwise
		// the default measurement fills the given spec.
		if (videoWidth > 0
				&& videoHeight > 0
				&& scaleType != NiMoImage.VideoScaleType.Fit
				&& !fixedSize) {
			int [] floats = computeScaledSize(View.MeasureSpec.getSize(widthMeasureSpec),
					View.MeasureSpec.getSize(heightMeasureSpec));
			NiMoLogManager.debug(TAG, "onMeasure %d-%d to %d-%d", videoWidth, videoHeight,
					floats[0], floats[1]);
			setMeasuredDimension(floats[0], floats[1]);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}


	@Override
	public void onVideoSize(int width, int height) {
		NiMoLogManager.debug(TAG, "current Width:%d current Height:%d", width, height);
		// For example, 1080x1920 gives 0.5625, which matches a preset and selects ClipOverspread.
		// 1920x1080 gives about 1.78 and selects Fit. A zero height yields Infinity or NaN, which
		// fails both checks and selects Fit.
		float switchableRatio = (width / (height * 1.f));
		this.videoWidth = width;
		this.videoHeight = height;
		NiMoImage.VideoScaleType videoScaleType = (Math.abs(presetRatios[0] - switchableRatio) <= 0.05
				|| Math.abs(presetRatios[1] - switchableRatio) <= 0.05)
				? NiMoImage.VideoScaleType.ClipOverspread : NiMoImage.VideoScaleType.Fit;
		// setVideoScaleType applies the type locally, and updateVideoScaleType then forwards it to
		// the media manager.
		setVideoScaleType(videoScaleType);
		updateVideoScaleType();
	}

	@Override
	public void onViewLifePause() {
		NiMoOMXAgent.getInstance().pauseOffScreenSurface();
	}

	@Override
	public void onViewLifeResume() {
		NiMoOMXAgent.getInstance().resumeOffScreenSurface();
	}

	@Override
	public void onViewLifeStop() {
		NiMoOMXAgent.getInstance().pauseOffScreenSurface();
	}

	@Override
	public void setLifeCycleCallback(IRenderLifeCycleCallback iRenderLifeCycleCallback) {
		// The callback is only stored here. It reaches a render agent only when surfaceCreated
		// builds one, so a change made after creation does not reach the current agent.
		if(this.lifeCycleCallback != iRenderLifeCycleCallback) {
			this.lifeCycleCallback = iRenderLifeCycleCallback;
		}
	}

	@Override
	public void setVideoScaleType(NiMoImage.VideoScaleType videoScaleType) {
		// Original uses the same AspectFit view mode as Fit. A null argument throws when the enum
		// switch runs.
		switch (videoScaleType) {
			case ClipOverspread:
				scaleType = NiMoImage.VideoScaleType.ClipOverspread;
				viewScaleType = SurfaceCallback.ClipToBounds;
				break;
			case Fit:
				scaleType = NiMoImage.VideoScaleType.Fit;
				viewScaleType = SurfaceCallback.AspectFit;
				break;
			case Overspread:
				scaleType = NiMoImage.VideoScaleType.Overspread;
				viewScaleType = SurfaceCallback.FillParent;
				break;
			case Original:
				scaleType = NiMoImage.VideoScaleType.Original;
				viewScaleType = SurfaceCallback.AspectFit;
				break;
		}

		if(surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()){
			NiMoOMXAgent.getInstance().setOffScreenSurface(surfaceHolder.getSurface(), surfaceWidth, surfaceHeight,
					parentWidth, parentHeight, viewScaleType);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		NiMoLogManager.verbose(TAG, "surfaceChanged(%d,%d)", width, height);
		surfaceHolder = holder;
		surfaceWidth = width;
		surfaceHeight = height;
		// A valid surface goes through surfaceRedrawNeeded, which both pushes the new size to the
		// agent and pauses decoding.
		if(surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()){
			surfaceRedrawNeeded(holder);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		NiMoLogManager.info(TAG , "surfaceCreated");
		// The video size is cleared so onMeasure falls back to the default until onVideoSize
		// reports the new stream size.
		videoWidth = 0;
		videoHeight = 0;
		// 初始化渲染器
		NiMoOMXAgent.getInstance().addVideoSizeCallback(this);
		renderAgent = new NiMoGPURenderAgent();
		renderAgent.setLifeCycleCallback(lifeCycleCallback);
		// The agent is fully configured, with lifecycle callback, decoder and target, before
		// notifyRenderReady signals it.
		renderAgent.setDecoder(NiMoDecodePool.obtainDecoder(NiMoDecodeType.DECODER_GPU));
		renderAgent.setRenderTarget(this);
		renderAgent.notifyRenderReady();

		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		NiMoLogManager.info(TAG, "GLSurfaceVideoView surfaceDestroyed");
		// Exceptions during teardown are logged at debug level and not rethrown, so a failure in
		// releasing the renderer does not escape the surface callback.
		try {
			NiMoOMXAgent.getInstance().removeVideoSizeCallback(this);
			if (renderAgent != null) {
				renderAgent.releaseRender();
			}
			NiMoOMXAgent.getInstance().onSurfaceDestroyed(surfaceHolder.getSurface());
		} catch (Exception e) {
			NiMoLogManager.debug(TAG, "surfaceDestroyed:%s", e.getMessage());
		}
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		NiMoLogManager.info(TAG, "surfaceRedrawNeeded");
		surfaceHolder = holder;
		if(surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()){
			NiMoOMXAgent.getInstance().setOffScreenSurface(surfaceHolder.getSurface(), surfaceWidth, surfaceHeight,
					parentWidth, parentHeight, viewScaleType);
		}
		// Runs after every redraw, including those triggered from surfaceChanged, whether or not
		// the surface was valid enough to push.
		NiMoOMXAgent.getInstance().pauseDecoding();
	}

	@Override
	public void updateVideoScaleType() {
		// Forwards the view's type to NiMoMediaManager, which hands it to its player manager.
		NiMoMediaManager.getInstance().setVideoScaleType(scaleType);
	}
}
