/*
 * Process-wide singleton that forwards player, surface and callback requests to a decoder thread,
 * mostly as Handler messages and partly as direct calls on the thread object. Construction starts
 * a decoder thread and a release thread. If the decoder thread dies from an uncaught exception,
 * initThreads builds fresh threads and replaces the fields. Most request methods remove any queued
 * message of the same type before sending, so at most one request of that kind waits at a time.
 * Requests that need the handler do nothing while getHandler() returns null. The last surface
 * passed in is remembered so that onSurfaceDestroyed reacts only to that surface.
 */
package huya.com.nimoplayer.mediacodec.decode.base;

import android.os.Message;
import android.view.Surface;

import huya.com.nimoplayer.mediacodec.bean.NiMoDecodeWay;
import huya.com.nimoplayer.mediacodec.decode.HardRenderCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoPlayControllerCallBack;
import huya.com.nimoplayer.mediacodec.decode.IVideoSizeCallBack;
import huya.com.nimoplayer.mediacodec.manager.NiMoPlayConfigManager;
import huya.com.nimoplayer.player.BasePlayer;
import huya.com.nimoplayer.utils.NiMoLogManager;
import huya.com.nimoplayer.utils.SurfaceCallback;

public class NiMoOMXAgent {

	/**
	 * Replaced with a new instance each time initThreads runs, including after a crash.
	 */
	private NiMoOMXDecoderThread decoderThread;
	private NiMoReleaseThread releaseThread;
	/**
	 * volatile lets the unlocked first check in getInstance see a fully constructed object.
	 */
	private static volatile NiMoOMXAgent instance;
	/**
	 * Reads the decoderThread field when run, so it reaches whichever decoder thread is current.
	 */
	private Runnable wakeRunnable;
	/**
	 * Compared by reference in onSurfaceDestroyed, and set even when the request cannot be queued.
	 */
	private Surface surface = null;
	private OMXSurfaceChanged surfaceChangedListener;



	protected NiMoOMXAgent() {
		initThreads();
	}

	/**
	 * Double-checked locking: the class lock is taken only while no instance exists yet.
	 */
	public static NiMoOMXAgent getInstance() {
		if (instance == null) {
			synchronized (NiMoOMXAgent.class) {
				if (instance == null) {
					instance = new NiMoOMXAgent();
				}
			}
		}
		return instance;
	}


	/**
	 * Also called from the exception handler, which replaces both thread fields and wakeRunnable
	 * with new objects.
	 */
	private void initThreads() {
		decoderThread = new NiMoOMXDecoderThread();
		decoderThread.setName("NiMoOMXDecoderThread");

		//TO HANDLE WHEN DECODER FAILED
		decoderThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				e.printStackTrace();
				NiMoLogManager.error("NiMoOMXAgent", "OMX worker failed:%s!!!", e.getMessage());
				// Runs on the failing thread. Until the new thread's getHandler() returns
				// non-null, the methods that check it send nothing.
				initThreads();
			}
		});
		decoderThread.start();

		releaseThread = new NiMoReleaseThread("NiMoReleaseThread");
		releaseThread.start();

		wakeRunnable = new Runnable() {
			@Override
			public void run() {
				if (decoderThread != null) {
					decoderThread.notifyReleasePlayer();
				}
			}
		};
	}

	public synchronized void setSurface(Surface surface) {

		this.surface = surface;
		if (decoderThread.getHandler() == null) return;

		//硬解直接操作surface
		if (!NiMoPlayConfigManager.getInstance().isHardDecode()){
			//软解的话，操作离屏surface
			NiMoOMXOffScreenSurface.VideoSurfaceConfig config = new NiMoOMXOffScreenSurface.VideoSurfaceConfig();
			config.surface = surface;
			Message message = decoderThread.getHandler().obtainMessage();
			message.what = NiMoOMXDecoderThread.MSG_SET_SURFACE;
			message.obj = config;
			// Any queued MSG_SET_SURFACE is dropped first so only the newest surface is applied; the
			// other request methods use the same remove-then-send step to keep one pending request
			// per message type.
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SET_SURFACE);
			decoderThread.getHandler().sendMessage(message);
		}else {
			if(surface == null){
				// Not de-duplicated: each null surface queues another MSG_SURFACE_UNLINK.
				decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_SURFACE_UNLINK);
			}else{
				// A non-null hard-decode surface queues no message; the listener runs on the
				// caller's thread while the agent lock is held.
				if (surfaceChangedListener != null) {
					surfaceChangedListener.onSurfaceChanged();
				}
			}
		}

	}

	/**
	 * Always takes the off-screen path and carries the video and screen sizes. Any unsent message
	 * MSG_SURFACE_CHANGED is replaced.
	 */
	public void setOffScreenSurface(Surface surface, int videoWidth, int videoHeight, int screenWidth, int screenHeight, SurfaceCallback aspectMode) {
		this.surface = surface;
		NiMoOMXOffScreenSurface.VideoSurfaceConfig config = new NiMoOMXOffScreenSurface.VideoSurfaceConfig();
		config.surface = surface;
		config.videoHeight = videoHeight;
		config.videoWidth = videoWidth;
		config.screenWidth = screenWidth;
		config.screenHeight = screenHeight;
		config.aspectMode = aspectMode;
		if (decoderThread.getHandler() != null) {
			// arg1 and arg2 are unused zeros; the config travels in obj.
			Message msg = decoderThread.getHandler().obtainMessage(NiMoOMXDecoderThread.MSG_SURFACE_CHANGED, 0, 0, config);
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SURFACE_CHANGED);
			decoderThread.getHandler().sendMessage(msg);
		}
	}

	/**
	 * Registration calls go straight to the thread object on the caller's thread, not through the
	 * handler, so they work before the handler exists.
	 */
	public void registerPlayControllerCallBack(IVideoPlayControllerCallBack videoPlayControllerCallBack) {
		NiMoLogManager.debug("NiMoOMXAgent","registerPlayControllerCallBack");
		if (decoderThread != null) {
			decoderThread.setVideoPlayControllerCallBack(videoPlayControllerCallBack);
		}
	}

	public void addVideoSizeCallback(IVideoSizeCallBack videoSizeCallBack) {
		NiMoLogManager.info("NiMoOMXAgent","addVideoSizeCallback %s",videoSizeCallBack);
		if (decoderThread != null) {
			decoderThread.addVideoSizeCallback(videoSizeCallBack);
		}
	}

	public void registerHardRenderCallBack(HardRenderCallBack hardRenderCallBack) {
		NiMoLogManager.debug("NiMoOMXAgent","registerHardRenderCallBack");
		if (decoderThread != null) {
			decoderThread.registerHardRenderCallBack(hardRenderCallBack);
		}
	}

	public synchronized void setSurfaceChangedListener(OMXSurfaceChanged listener) {
		this.surfaceChangedListener = listener;
	}

	public synchronized void setUseOmx(boolean useOmx) {
		NiMoLogManager.debug("NiMoOMXAgent","setUserOurOMX %b",useOmx);
		if (decoderThread.getHandler() != null) {
			decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_INIT_EGL);
		}
	}

	public synchronized void createIjkPlayer(boolean isHardDecode, boolean supportOMX, boolean isDemand, boolean isLiveStream) {
		NiMoLogManager.warn("NiMoOMXAgent","createIjkPlayer");
		if (decoderThread.getHandler() != null) {
			// supportOMX is stored through setOpenGL and isLiveStream through setUseL.
			NiMoDecodeWay ijkDecodeWay = new NiMoDecodeWay();
			ijkDecodeWay.setHardDecode(isHardDecode);
			ijkDecodeWay.setOpenGL(supportOMX);
			ijkDecodeWay.setDemand(isDemand);
			ijkDecodeWay.setUseL(isLiveStream);
			Message msg = decoderThread.getHandler().obtainMessage();
			msg.what = NiMoOMXDecoderThread.MSG_CREATE_MEDIA_PLAYER;
			msg.obj = ijkDecodeWay;
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_CREATE_MEDIA_PLAYER);
			decoderThread.getHandler().sendMessage(msg);
		}

	}

	public synchronized void resetDecoder() {
		if (decoderThread.getHandler() != null) {
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_STOP_MEDIA);
			decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_STOP_MEDIA);
		}
	}

	/**
	 * Reference comparison, so a destroy event for an older surface is ignored. For example, after
	 * setSurface(b), onSurfaceDestroyed(a) does nothing.
	 */
	public void onSurfaceDestroyed(Surface surface) {
		if (surface == this.surface) {
			releaseSurface();
			// Cleared after releaseSurface, so a repeated destroy of the same surface is ignored.
			this.surface = null;
		}
	}

	public void removeVideoSizeCallback(IVideoSizeCallBack videoSizeCallBack) {
		NiMoLogManager.info("NiMoOMXAgent","removeVideoSizeCallback %s",videoSizeCallBack);
		if (decoderThread != null) {
			decoderThread.removeOMXCallback(videoSizeCallBack);
		}
	}

	/**
	 * isVoice is boxed into a Boolean to travel in message.obj, and a pending switch is replaced.
	 */
	public synchronized void switchVoice(boolean isVoice) {
		NiMoLogManager.warn("NiMoOMXAgent","switchVoice");
		if (decoderThread.getHandler() != null) {
			Message message = decoderThread.getHandler().obtainMessage();
			message.what = NiMoOMXDecoderThread.MSG_SWITCH_VOICE;
			message.obj = isVoice;
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SWITCH_VOICE);
			decoderThread.getHandler().sendMessage(message);
		}
	}

	public synchronized void switchDecodeWay() {
		if (decoderThread.getHandler() != null) {
			NiMoLogManager.warn("NiMoOMXAgent","switchDecodeWay");
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SWITCH_DECODE);
			decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_SWITCH_DECODE);
		}
	}

	/**
	 * Returns null only when no decoder thread object exists; otherwise the thread's own answer is
	 * passed through.
	 */
	public synchronized BasePlayer getPlayer() {
		if (decoderThread != null) {
			return decoderThread.getPlayer();
		}
		return null;
	}

	public synchronized boolean isPlaying() {
		BasePlayer ijkPlayer = getPlayer();
		if (ijkPlayer != null) {
			return ijkPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * Keeps a single pending MSG_SURFACE_REDRAW.
	 */
	public void pauseDecoding() {
		if (decoderThread.getHandler() != null) {
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SURFACE_REDRAW);
			decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_SURFACE_REDRAW);
		}
	}

	/**
	 * Pauses the off-screen surface at once on the calling thread, then queues MSG_SURFACE_DESTROYED for the
	 * decoder thread.
	 */
	public void releaseSurface() {
		NiMoOMXOffScreenSurface.getInstance().onSurfacePaused();
		if (decoderThread.getHandler() != null) {
			decoderThread.getHandler().removeMessages(NiMoOMXDecoderThread.MSG_SURFACE_DESTROYED);
			decoderThread.getHandler().sendEmptyMessage(NiMoOMXDecoderThread.MSG_SURFACE_DESTROYED);
		}
	}

	public void pauseOffScreenSurface() {
		NiMoOMXOffScreenSurface.getInstance().onSurfacePaused();
	}

	public void resumeOffScreenSurface() {
		NiMoOMXOffScreenSurface.getInstance().onSurfaceResume();
	}

	public void unregisterHardRenderCallBack() {
		NiMoLogManager.debug("NiMoOMXAgent","unRegisterHardRenderCallBack");
		if (decoderThread != null) {
			decoderThread.unRegisterHardRenderCallBack();
		}
	}

	public void unregisterPlayControllerCallBack() {
		NiMoLogManager.debug("NiMoOMXAgent","unRegisterPlayControllerCallBack");
		if (decoderThread != null) {
			decoderThread.setVideoPlayControllerCallBack(null);
		}
	}

	/**
	 * 0.0f is the result only when there is no decoder thread.
	 */
	public float getVideoRatio() {
		if (decoderThread != null) {
			return decoderThread.getVideoRatio();
		}
		return 0.0f;
	}

	/**
	 * A non-positive reported size falls back to the default. For example, a width of 0 gives
	 * 1280, and getHeight likewise gives 720.
	 */
	public int getWidth() {
		if (decoderThread != null && decoderThread.getWidth() > 0) {
			return decoderThread.getWidth();
		}
		return 1280;
	}

	public int getHeight() {
		if (decoderThread != null && decoderThread.getHeight() > 0) {
			return decoderThread.getHeight();
		}
		return 720;
	}

	/**
	 * Fired by setSurface in hard-decode mode when a non-null surface is given.
	 */
	public interface OMXSurfaceChanged {
		void onSurfaceChanged();
	}
}
