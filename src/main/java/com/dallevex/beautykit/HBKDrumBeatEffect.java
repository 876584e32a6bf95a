/*
 * Wraps one native drum-beat effect by the handle given to the constructor and forwards each
 * HBKEffectInterface call to a private native method together with that handle. Nothing is added
 * beyond the interface, and no state besides the handle is kept in Java.
 */
package com.dallevex.beautykit;

public class HBKDrumBeatEffect implements HBKEffectInterface {
    /**
     * Native handle, set only by the constructor and kept unchanged, also after destroy.
     */
    private long ptr = 0;
    public HBKDrumBeatEffect(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Static, so no instance or handle is needed to read the code from native code.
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
     * Releases the native effect; ptr still holds the old handle, so no call should follow.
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
     * Delay and play time pass straight to native code; Java enforces no range or order between
     * them.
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
     * Maps the native status integer to HBKEffectStatus by ordinal; a value outside the enum's
     * range throws ArrayIndexOutOfBoundsException.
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
