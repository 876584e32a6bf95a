/*
 * Wraps a native effect object, referenced by the long handle given to the constructor, behind the
 * shared effect interface. It adds no methods of its own. Each interface method passes the handle
 * and its arguments to a private native method of the same name, and the handle is the only Java
 * state.
 */
package com.dallevex.beautykit;

public class HBKFaceMeshEffect implements HBKEffectInterface {
	/**
	 * Native handle, assigned only in the constructor and returned as-is by getNativePtr.
	 */
	private long ptr = 0;

	public HBKFaceMeshEffect(long ptr) {
		this.ptr = ptr;
	}

	/**
	 * Static, so callers can read the type code before creating an instance.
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
	 * Calls destroyNative without clearing ptr, so getNativePtr still returns the same value
	 * afterward.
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
	 * The native integer indexes HBKEffectStatus.values(), so 3 means the fourth constant. Values
	 * outside the array throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HBKEffectStatus getStatus() {
		return HBKEffectStatus.values()[getEffectStatus(ptr)];
	}

    /**
     * Each declaration is bound to native code by name and signature, so renaming or retyping one
     * breaks that link.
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


}
