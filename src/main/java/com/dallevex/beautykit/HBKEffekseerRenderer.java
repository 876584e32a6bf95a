/*
 * Wraps one native effect object, identified by the long handle given to the constructor, behind
 * the shared effect interface. Every instance method passes that handle and its own arguments to a
 * private native method of the same name. The handle is the only state kept in Java, and no
 * argument is checked before it reaches native code. Besides the common lifecycle and trigger
 * calls, it adds setters for delta frame, location, scale, a single-angle rotation and a running
 * flag.
 */
package com.dallevex.beautykit;

public class HBKEffekseerRenderer implements HBKEffectInterface {
	/**
	 * Handle of the native object. The constructor always replaces the initializer's 0, and
	 * nothing else in this class assigns it afterward.
	 */
	private long ptr = 0;

	public HBKEffekseerRenderer(long ptr) {
		this.ptr = ptr;
	}

	/**
	 * Static, so the effect type code can be read before any instance or handle exists. It
	 * delegates to the static native getEffectCode.
	 */
	public static int effectCode() {
		return getEffectCode();
	}


	@Override
	public long getNativePtr() {
		return ptr;
	}

	@Override
	public String name() {
		return getNameFromNative(ptr);
	}

	@Override
	public void activate() {
		activate(ptr);
	}

	@Override
	public void reset() {
		reset(ptr);
	}

	/**
	 * Calls destroyNative with the handle. ptr is not cleared, so any later call on this instance
	 * still passes this same value.
	 */
	@Override
	public void destroy() {
		destroyNative(ptr);
	}

	@Override
	public void loadEffectConfig(String zipPath) {
		loadEffectConfig(ptr, zipPath);
	}

	@Override
	public void setRenderGroup(int renderGroup) {
		setRenderGroup(ptr, renderGroup);
	}

	@Override
	public void removeTrigger() {
		removeTrigger(ptr);
	}

	@Override
	public void setTriggerByGesture(int gesture) {
		setTriggerByGesture(ptr, gesture);
	}

	@Override
	public void setTriggerAction(int action) {
		setTriggerAction(ptr, action);
	}

	@Override
	public void setTriggerDelayTimeAndPlayTime(double delayTime, double playTime) {
		setTriggerDelayTimeAndPlayTime(ptr, delayTime, playTime);
	}

	@Override
	public void setTriggerNeedKeepAction(boolean keepAction) {
		setTriggerNeedKeepAction(ptr, keepAction);
	}

	@Override
	public void setTriggerTransitionTime(double transitionTime) {
		setTriggerTransitionTime(ptr, transitionTime);
	}

	@Override
	public void setTriggerIntensityRange(float startIntensity, float endIntensity) {
		setTriggerIntensityRange(ptr, startIntensity, endIntensity);
	}

	/**
	 * Maps the native status integer to an enum by ordinal. For example, a return of 2 yields
	 * HBKEffectStatus.values()[2], the third constant. A value outside 0..length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HBKEffectStatus getStatus() {
		return HBKEffectStatus.values()[getEffectStatus(ptr)];
	}

    /*
    处理：get，set方法
    */

    public void setDeltaFrame(float deltaFrame) {
        setDeltaFrame(ptr, deltaFrame);
    }

    public void setLocation(float x, float y, float z) {
        setLocation(ptr, x, y, z);
    }

    public void setScale(float x, float y, float z) {
        setScale(ptr, x, y, z);
    }

    /**
     * Takes one angle, unlike location and scale, which take one value per axis.
     */
    public void setRotation(float degree) {
        setRotation(ptr, degree);
    }

    public void setRunning(boolean isRunning) {
        setRunning(ptr, isRunning);
    }


    /**
     * The native side binds to these declarations by name and signature, so renaming one or
     * changing its parameter types breaks linking. The instance declarations take ptr as their
     * first argument.
     */
    private native static int getEffectCode();

	private native void activate(long ptr);

	private native void reset(long ptr);

	private native void destroyNative(long ptr);

	private native void loadEffectConfig(long ptr, String zipPath);

	private native void setRenderGroup(long ptr, int renderGroup);

	private native String getNameFromNative(long ptr);

	private native void removeTrigger(long ptr);

	private native void setTriggerByGesture(long ptr, int gesture);

	private native void setTriggerAction(long ptr, int action);

	private native void setTriggerDelayTimeAndPlayTime(long ptr, double delayTime, double playTime);

	private native void setTriggerNeedKeepAction(long ptr, boolean needKeep);

	private native void setTriggerTransitionTime(long ptr, double transitionTime);

	private native void setTriggerIntensityRange(long ptr, float startIntensity, float endIntensity);

	private native int getEffectStatus(long ptr);

    //特有方法
    private native void setDeltaFrame(long ptr, float deltaFrame);

    private native void setLocation(long ptr, float x, float y, float z);

    private native void setScale(long ptr, float x, float y, float z);

    private native void setRotation(long ptr, float degree);

    private native void setRunning(long ptr, boolean isRunning);


}
