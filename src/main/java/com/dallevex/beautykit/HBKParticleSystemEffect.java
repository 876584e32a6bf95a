/*
 * Wraps a native particle effect through the handle given to the constructor, the only Java-side
 * state. The effect interface calls and the one particle-specific setter each forward to a private
 * native overload with ptr first. Parameters, status and lifetime are therefore all kept in native
 * code.
 */
package com.dallevex.beautykit;

/**
 * 【说明】 粒子效果
 */

public class HBKParticleSystemEffect implements HBKEffectInterface {

    /**
     * Assigned only in the constructor. destroy leaves it unchanged, and later calls still pass it
     * to native code.
     */
    private long ptr = 0;

    public HBKParticleSystemEffect(long ptr) {
        this.ptr = ptr;
    }

    public static int effectCode() {
        // Static wrapper around the static native getEffectCode, so no instance or handle is
        // needed.
        return getEffectCode();
    }

    private static native int getEffectCode();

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
    public void loadEffectConfig(String config) {
        loadEffectConfig(ptr, config);
    }

    @Override
    public void setRenderGroup(int group) {
        setRenderGroup(ptr, group);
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
    public void setTriggerNeedKeepAction(boolean keep) {
        setTriggerNeedKeepAction(ptr, keep);
    }

    @Override
    public void setTriggerTransitionTime(double transitionTime) {
        // Times are doubles forwarded unchanged, as with setTriggerDelayTimeAndPlayTime.
        setTriggerTransitionTime(ptr, transitionTime);
    }

    @Override
    public void setTriggerIntensityRange(float minValue, float maxValue) {
        setTriggerIntensityRange(ptr, minValue, maxValue);
    }

    @Override
    public HBKEffectStatus getStatus() {
        // Treats the native int as an HBKEffectStatus ordinal. For example, 0 selects the first
        // constant, while a negative value or one not below values().length throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * 设置粒子效果的参数
     * @param params 粒子效果的具体参数
     */
    public void setParticleParams(String params) {
        // The params string is passed through without parsing or checking in Java, so only the
        // native side defines its format.
        setParticleParams(ptr, params);
    }

    private native void activate(long ptr);

    private native void reset(long ptr);

    private native String getNameFromNative(long ptr);

    private native void destroyNative(long ptr);

    private native void loadEffectConfig(long ptr, String dirPath);

    private native void setRenderGroup(long ptr, int group);

    private native void removeTrigger(long ptr);

    private native void setTriggerByGesture(long ptr, int gesture);

    private native void setTriggerAction(long ptr, int action);

    private native void setTriggerDelayTimeAndPlayTime(long ptr, double delayTime, double playTime);

    private native void setTriggerNeedKeepAction(long ptr, boolean keep);

    private native void setTriggerTransitionTime(long ptr, double time);

    private native void setTriggerIntensityRange(long ptr, float minValue, float maxValue);

    private native int getEffectStatus(long ptr);

    private native void setParticleParams(long ptr, String params);

}
