/*
 * Wraps one native color-adjust filter effect by handle, with the same lifecycle and trigger
 * forwarding as the other effect wrappers plus an intensity setter and getter per adjustment kind.
 * The kind is chosen with HBKColorAdjustType and sent as its ordinal, so the native side sees one
 * int per kind and the constant order must stay fixed.
 */
package com.dallevex.beautykit;

public class HBKColorFilterAdjustEffect  implements HBKEffectInterface {
    private native  void activate(long _ptr);
    private native  void destroyNative(long _ptr);
    private native  void loadEffectConfig(long _ptr, String filePath);
    private native  void reset(long _ptr);
    private native  void setRenderGroup(long _ptr, int group);
    private native  void removeTrigger(long _ptr);
    private native  void setTriggerByGesture(long _ptr, int gesture);
    private native  void setTriggerAction(long _ptr, int action);
    private native  void setTriggerDelayTimeAndPlayTime(long _ptr, double delayTime, double playTime);
    private native  void setTriggerNeedKeepAction(long _ptr, boolean need);
    private native  void setTriggerTransitionTime(long _ptr, double transitionTime);
    private native  void setTriggerIntensityRange(long _ptr, float minIntensity, float maxIntensity);
    private native  int getEffectStatus(long _ptr);
    private native String getNameFromNative(long _ptr);
    private native static int getEffectCode();
    private native  void setEffectIntensity(long _ptr, int colorAdjustTypeInt, float intensity);
    private native float getEffectIntensity(long _ptr, int colorAdjustTypeInt);

    /**
     * Native handle stored by the constructor and passed unchanged to every native call.
     */
    private long ptr = 0;

    public HBKColorFilterAdjustEffect(long _ptr) {
        this.ptr = _ptr;
    }

    /**
     * Static, so it works without an instance.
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
     * ptr is left as it was after this call.
     */
    public void destroy() { destroyNative(ptr); }

    public void loadEffectConfig(String filePath) {
        loadEffectConfig(ptr, filePath);
    }

    public void setRenderGroup(int groupNum) {
        setRenderGroup(ptr, groupNum);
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

    public void setTriggerNeedKeepAction(boolean need) {
        setTriggerNeedKeepAction(ptr, need);
    }

    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }

    public void setTriggerIntensityRange(float minIntensity, float maxIntensity) {
        setTriggerIntensityRange(ptr, minIntensity, maxIntensity);
    }

    /**
     * The native int indexes HBKEffectStatus.values(); an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * Sent by ordinal: Contrast 0, Hue 1, Saturation 2, Temperature 3, Balance 4.
     */
    public enum HBKColorAdjustType {
        HBKColorAdjustTypeContrast,
        HBKColorAdjustTypeHue,
        HBKColorAdjustTypeSaturation,
        HBKColorAdjustTypeTemperature,
        HBKColorAdjustTypeBalance,
    }

    /**
     * HBKColorAdjustTypeTemperature is sent as 3; the intensity float is not range-checked in
     * Java, and a null kind throws before the native call.
     */
    public void setEffectIntensity(HBKColorAdjustType colorAdjustType, float intensity) {
        setEffectIntensity(ptr, colorAdjustType.ordinal(), intensity);
    }

    /**
     * Returns native's float for that one kind, keyed by the same ordinal the setter uses.
     */
    public float getEffectIntensity(HBKColorAdjustType colorAdjustType) {
        return getEffectIntensity(ptr, colorAdjustType.ordinal());
    }
}
