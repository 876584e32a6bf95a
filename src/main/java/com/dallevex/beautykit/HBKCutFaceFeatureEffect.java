/*
 * Wraps one native face-feature effect through a handle given to the constructor and forwards
 * every HBKEffectInterface operation to a matching private native method with that handle. It adds
 * nothing beyond the interface, and keeps no state in Java but the handle.
 */
package com.dallevex.beautykit;

public class HBKCutFaceFeatureEffect implements HBKEffectInterface {
    /**
     * Native handle; assigned in the constructor and never changed, so it keeps its value after
     * destroy.
     */
    private long ptr = 0;
    public HBKCutFaceFeatureEffect(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Static, so the code is read from native code without any instance.
     */
    public static int effectCode() {
        return getEffectCode();
    }
    public long getNativePtr() {
        return ptr;
    }

    public String name() {
        return getNameFromNative(ptr);
    }
    public void activate() {
        activate(ptr);
    }
    public void reset() {
        reset(ptr);
    }
    /**
     * Frees the native effect while ptr keeps its value; make this the final call on the object.
     */
    public void destroy() {
        destroyNative(ptr);
    }
    public void loadEffectConfig(String config) {
        loadEffectConfig(ptr, config);
    }
    public void setRenderGroup (int group) {
        setRenderGroup(ptr, group);
    }
    public void removeTrigger() {
        removeTrigger(ptr);
    }
    public void setTriggerByGesture(int gesture) {
        setTriggerByGesture(ptr, gesture);
    }
    public void setTriggerAction(int action) {
        setTriggerAction(ptr, action);
    }
    /**
     * Both times go to native code as given, with no checks on the Java side.
     */
    public void setTriggerDelayTimeAndPlayTime(double delayTime, double playTime) {
        setTriggerDelayTimeAndPlayTime(ptr, delayTime, playTime);
    }
    public void setTriggerNeedKeepAction(boolean flag) {
        setTriggerNeedKeepAction(ptr, flag);
    }
    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }
    public void setTriggerIntensityRange(float minIntensity, float maxIntensity) {
        setTriggerIntensityRange(ptr, minIntensity, maxIntensity);
    }
    /**
     * Uses the native status integer as an ordinal of HBKEffectStatus; for example 0 gives the
     * first constant, while a value past the last constant throws ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }
    private static native int getEffectCode();
    private native String getNameFromNative(long effect_ptr);
    private native void activate(long effect_ptr);
    private native void reset(long effect_ptr);
    private native void destroyNative(long effect_ptr);
    private native void loadEffectConfig(long effect_ptr, String effect_config_json);
    private native void setRenderGroup(long effect_ptr, int render_group);
    private native void removeTrigger(long effect_ptr);
    private native void setTriggerByGesture(long effect_ptr, int trigger_gesture);
    private native void setTriggerAction(long effect_ptr, int trigger_action);
    private native void setTriggerDelayTimeAndPlayTime(long effect_ptr, double delay_time, double playtime);
    private native void setTriggerNeedKeepAction(long effect_ptr, boolean keep_action);
    private native void setTriggerTransitionTime(long effect_ptr, double transisition_time);
    private native void setTriggerIntensityRange(long effect_ptr, float min_intensity, float max_intensity);
    private native int getEffectStatus(long effect_ptr);
}
