/*
 * Wraps one native body-warp effect through a caller-supplied pointer: each instance method
 * forwards ptr and its arguments to a matching native method, and getStatus and the intensity
 * methods map between Java enums and native ints by ordinal. The pointer is never changed, and
 * destroy calls destroyNative without clearing it.
 */
package com.dallevex.beautykit;

public class HBKBodyWarpEffect implements HBKEffectInterface{

    /**
     * With a single member, the index sent to native for intensity is always 0.
     */
    public enum HBKBodyWarpType {
        HBKBodyWarpTypeThinBody,
    }
	
    private long ptr = 0;
    public HBKBodyWarpEffect(long ptr){
        this.ptr = ptr;
    }
    
    /**
     * Static, so the code comes from native without needing an instance or a pointer.
     */
    public static int effectCode(){
        return HBKBodyWarpEffect.getEffectCode();
    }

    public long getNativePtr(){
        return ptr;
    }
    
    
    public String name(){
        return getNameFromNative(ptr);
    }
    
    public void activate(){
        activate(ptr);
    }
    
    
    public void reset(){
        reset(ptr);
    }
    
    public void destroy(){
        destroyNative(ptr);
    }
    

    public void loadEffectConfig(String effectPath) {
        loadEffectConfig(ptr, effectPath);
    }

    public void setRenderGroup(int renderGroup) {
        setRenderGroup(ptr, renderGroup);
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

    public void setTriggerNeedKeepAction(boolean needKeepAction) {
        setTriggerNeedKeepAction(ptr, needKeepAction);
    }

    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }

    /**
     * Both values are passed on unchanged, with no min-to-max ordering check in Java.
     */
    public void setTriggerIntensityRange(float min, float max) {
        setTriggerIntensityRange(ptr, min, max);
    }

    public HBKEffectStatus getStatus() {
        // The native int indexes HBKEffectStatus.values(), so it must be between 0 and the number
        // of statuses minus one, or an ArrayIndexOutOfBoundsException is thrown.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }
    
    public void setEffectIntensity(HBKBodyWarpType type, float value) {
        // The enum ordinal serves as the native index, so HBKBodyWarpTypeThinBody is sent as 0.
        setEffectIntensity(ptr, type.ordinal(), value);
    }

    public float getEffectIntensity(HBKBodyWarpType type) {
        return getEffectIntensity(ptr, type.ordinal());
    }

    /**
     * Native side of the wrapper; every method except getEffectCode takes the effect pointer
     * first.
     */
    private native static int getEffectCode();
	
    private native void activate(long ptr);

    private native void reset(long ptr);

    private native void destroyNative(long ptr);

    private native String getNameFromNative(long ptr);

    private native void loadEffectConfig(long ptr, String effectPath);

    private native void setRenderGroup(long ptr, int renderGroup);

    private native void removeTrigger(long ptr);

    private native void setTriggerByGesture(long ptr, int gesture);

    private native void setTriggerAction(long ptr, int action);

    private native void setTriggerDelayTimeAndPlayTime(long ptr, double delayTime, double playTime);

    private native void setTriggerNeedKeepAction(long ptr, boolean needKeepAction);

    private native void setTriggerTransitionTime(long ptr, double transitionTime);

    private native void setTriggerIntensityRange(long ptr, float min, float max);

    private native int getEffectStatus(long ptr);

    private native void setEffectIntensity(long ptr, int index, float value);

    private native float getEffectIntensity(long ptr, int index);

}
