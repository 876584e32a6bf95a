/*
 * Wraps one native sticker effect through a handle given to the constructor, forwarding each
 * public call to a private native method with that handle. Besides the HBKEffectInterface
 * operations it reads the scene animation state and sets a sticker transform given as a JSON
 * string. No state is kept in Java apart from the handle, so every value read comes fresh from
 * native code.
 */
package com.dallevex.beautykit;

public class HBKCommonStickerEffect implements HBKEffectInterface {
    /**
     * Native handle, assigned once in the constructor and left unchanged, including after destroy.
     */
    private long ptr = 0;
    public HBKCommonStickerEffect(long ptr) {
        this.ptr = ptr;
    }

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
     * Releases the native effect; the handle is not cleared, so no call should follow this one.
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
     * Maps the native status integer to HBKEffectStatus by ordinal; an integer outside the enum's
     * range throws ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }
    /**
     * Same ordinal mapping as getStatus, into HBKCommon.HBKSceneAnimationState; for example a
     * native value of 1 selects that enum's second constant.
     */
    public HBKCommon.HBKSceneAnimationState getSceneAnimationState() {
        return HBKCommon.HBKSceneAnimationState.values()[getSceneAnimationState(ptr)];
    }
    /**
     * The JSON text is passed to native code as given, without parsing or checking in Java.
     */
    public void setStickerTransform(String transform_json) {
        setStickerTransform(ptr, transform_json);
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
    private native int getSceneAnimationState(long effect_ptr);
    private native void setStickerTransform(long effect_ptr, String transform_json);
}
