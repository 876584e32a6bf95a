/*
 * Wraps a native effect object through a long handle and the shared effect interface, sending each
 * call with the handle to a matching private native method. Besides the common lifecycle and
 * trigger calls, it reads and writes a float intensity for each HBKFaceBeautifyEffect constant.
 * Native code identifies each constant only by its ordinal.
 */
package com.dallevex.beautykit;

public class HBKFaceBeautifyWrapEffect implements HBKEffectInterface {
	/**
	 * Set once by the constructor. Every native instance call receives it as its first argument.
	 */
	private long ptr = 0;

	public HBKFaceBeautifyWrapEffect(long ptr) {
		this.ptr = ptr;
	}

	/**
	 * Returns the type code through a static native method, with no instance required.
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
	 * A native 0 maps to the first HBKEffectStatus constant. Any index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public HBKEffectStatus getStatus() {
		return HBKEffectStatus.values()[getEffectStatus(ptr)];
	}


    //HBKFaceBeautifyEffectSharpness -锐刻度相关
    //HBKFaceBeautifyEffectDarkCircle -黑眼圈祛除效果
    //HBKFaceBeautifyEffectNasolabialFolds -法令纹祛除效果
    public enum HBKFaceBeautifyEffect {
        /**
         * These ordinals are the integers sent to native code: Sharpness is 0, DarkCircle is 1 and
         * NasolabialFolds is 2. Inserting or reordering constants changes which native effect is
         * addressed.
         */
        HBKFaceBeautifyEffectSharpness,
        HBKFaceBeautifyEffectDarkCircle,
        HBKFaceBeautifyEffectNasolabialFolds,
    }

    public void setEffectIntensity(HBKFaceBeautifyEffect effect, float intensity) {

        // Passes effect.ordinal(), so a null effect throws NullPointerException before the native
        // call.
        setEffectIntensity( ptr,  effect.ordinal(), intensity);
    }

    public float getEffectIntensity(HBKFaceBeautifyEffect effect) {

       // Uses the same ordinal as the setter; for example, NasolabialFolds sends 2. A null effect
       // throws NullPointerException.
       return getEffectIntensity( ptr,  effect.ordinal());
    }


    /**
     * Names and parameter types must match the native side, which links by them.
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

    //按效果序号读写强度
    private native void setEffectIntensity(long ptr, int effect, float intensity);

    private native float getEffectIntensity(long ptr, int effect);


}
