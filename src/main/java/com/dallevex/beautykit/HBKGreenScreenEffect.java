/*
 * Wraps a native green-screen effect and offers only the calls that this document's effect classes
 * share: name, activation, reset, destruction, config loading, render group, trigger settings and
 * status. Each public instance method passes the stored native address to a private native method
 * of the same name. The effect code is fetched statically, so it can be read without an instance.
 */
package com.dallevex.beautykit;

public class HBKGreenScreenEffect implements HBKEffectInterface {

    /**
     * Native address used by every instance call; the constructor stores it with no check, and it
     * stays 0 until then.
     */
    private long ptr = 0;

    public HBKGreenScreenEffect(long addr) {
        ptr = addr;
    }

    private static native  int getEffectCode();

    public static int effectCode() {
        return getEffectCode();
    }

    public long getNativePtr() { return ptr; }

    private native String getNameFromNative(long ptr);

    public String name() {
        return getNameFromNative(ptr);
    }

    private native void activate(long ptr);

    public void activate() {
        activate(ptr);
    }

    private native void reset(long ptr);

    public void reset() {
        reset(ptr);
    }

    private native void destroyNative(long ptr);

    public void destroy() {
        // ptr keeps its value after this call, so getNativePtr still returns the same address.
        destroyNative(ptr);
    }

    private native void loadEffectConfig(long ptr, String dataPath);

    public void loadEffectConfig(String dataPath) {
        loadEffectConfig(ptr, dataPath);
    }

    private native void setRenderGroup(long ptr, int groupID);

    public void setRenderGroup(int groupID) {
        setRenderGroup(ptr, groupID);
    }

    private native void removeTrigger(long ptr);

    public void removeTrigger() {
        removeTrigger(ptr);
    }

    private native void setTriggerByGesture(long ptr, int gesture);

    public void setTriggerByGesture(int gesture) {
        setTriggerByGesture(ptr, gesture);
    }

    private native void setTriggerAction(long ptr, int action);

    public void setTriggerAction(int action) {
        setTriggerAction(ptr, action);
    }

    private native void setTriggerDelayTimeAndPlayTime(long ptr, double delayTime, double playTime);

    public void setTriggerDelayTimeAndPlayTime(double delayTime, double playTime) {
        setTriggerDelayTimeAndPlayTime(ptr, delayTime, playTime);
    }

    private native void setTriggerNeedKeepAction(long ptr, boolean need);

    public void setTriggerNeedKeepAction(boolean need) {
        setTriggerNeedKeepAction(ptr, need);
    }

    private native void setTriggerTransitionTime(long ptr, double seconds);

    public void setTriggerTransitionTime(double seconds) {
        setTriggerTransitionTime(ptr, seconds);
    }

    private native void setTriggerIntensityRange(long ptr, float offset, float length);

    public void setTriggerIntensityRange(float offset, float length) {
        setTriggerIntensityRange(ptr, offset, length);
    }

    private native int getEffectStatus(long ptr);

    public HBKEffectStatus getStatus() {
        // The native int is used as an index into HBKEffectStatus.values(); a value outside its
        // bounds throws ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

}
