/*
 * Wraps a native effect object, referenced by a long handle, behind the shared effect interface.
 * Each call is forwarded with that handle to a matching private native method. On top of the
 * common lifecycle and trigger calls, it adds setStickerTransform, which passes a string
 * unchanged. It also adds getSceneAnimationState, which turns a native integer into an
 * HBKCommon.HBKSceneAnimationState constant.
 */
package com.dallevex.beautykit;

public class HBKFace3DEffect implements HBKEffectInterface {
	/**
	 * Native handle, assigned only by the constructor.
	 */
	private long ptr = 0;

	public HBKFace3DEffect(long ptr) {
		this.ptr = ptr;
	}

	/**
	 * Static native lookup of the effect type code, callable without a handle.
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
	 * Converts by ordinal: a native 1 selects the second HBKEffectStatus constant. Out-of-range
	 * values throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HBKEffectStatus getStatus() {
		return HBKEffectStatus.values()[getEffectStatus(ptr)];
	}

    public void setStickerTransform(String jsJONString) {

        setStickerTransform(ptr, jsJONString);
    }

    /**
     * 获得动画状态
     * @return 当前的场景动画状态
     */
    public HBKCommon.HBKSceneAnimationState getSceneAnimationState() {
        int state = getSceneAnimationState(ptr);
        // The native state integer is used as an ordinal, so it must lie in 0..values().length-1
        // or this throws. Reordering the enum constants changes which state each integer means.
        return HBKCommon.HBKSceneAnimationState.values()[state];
    }

    /**
     * Native signatures are bound by name and parameter types, so these declarations must stay in
     * step with the native library.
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

	private native void setStickerTransform(long ptr, String jsJONString);

    private native int getSceneAnimationState(long ptr);



}
