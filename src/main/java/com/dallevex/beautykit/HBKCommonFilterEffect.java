/*
 * Wraps one native filter effect, identified by the handle given to the constructor, and forwards
 * every public call to a private native method along with that handle. It implements
 * HBKEffectInterface so it can be handled like the other effect wrappers, and adds a strength
 * setter and getter. The Java side keeps no state beyond the handle.
 */
package com.dallevex.beautykit;

public class HBKCommonFilterEffect implements HBKEffectInterface {
    /**
     * Native handle, set only by the constructor and never changed, so it still holds the same
     * value after destroy.
     */
    private long ptr = 0;
    public HBKCommonFilterEffect(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Static, so the code comes from native code without an instance or a handle.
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
     * Frees the effect through destroyNative, but ptr keeps its value, so make this the last call
     * on the object.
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
     * Both times go straight to native code; the Java side checks no range or order.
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
     * The native status integer is used as an ordinal into HBKEffectStatus.values(), so 0 maps to
     * the first constant; a value outside the enum's range makes the array access throw
     * ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    public void setStrength(float strenth) {
        setStrength(ptr, strenth);
    }
    public float getStrength() {
        return getStrength(ptr);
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
    private native void setStrength(long effect_ptr, float strength);
    private native float getStrength(long effect_ptr);
}
