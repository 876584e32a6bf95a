/*
 * Wraps a native split-screen effect identified by a long handle, and most instance methods
 * forward to a private native method with that handle as the first argument. Besides the lifecycle
 * and trigger settings required by HBKEffectInterface, it manages a native list of viewports by
 * index. addViewport appends a viewport, updateViewport and removeViewport take an index, and
 * bindEffect attaches another effect's native handle to one viewport. Enums cross the boundary as
 * ordinals, and the status comes back as an int that is mapped onto HBKEffectStatus.
 */
package com.dallevex.beautykit;

public class HBKSplitScreenEffect implements HBKEffectInterface {

    /**
     * Native handle, set by the constructor and never reassigned here, so every native call from
     * this object targets the same instance.
     */
    private long ptr = 0;
    
    public HBKSplitScreenEffect(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Reads the type code from the static native method, so no instance or handle is needed.
     */
    public static int effectCode() {
        return HBKSplitScreenEffect.getEffectCode();
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    @Override
    public String name() {
        return getNameFromNative(ptr);
    }

    /**
     * Sent to native code as its ordinal: Stretch is 0, PreserveAspectRatio is 1 and
     * PreserveAspectRatioAndFill is 2. Reordering or inserting constants changes the numbers
     * native code receives.
     */
    public enum HBKScaleType {
        HBKScaleTypeStretch,
        HBKScaleTypePreserveAspectRatio,
        HBKScaleTypePreserveAspectRatioAndFill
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
        // ptr is not cleared after destroyNative, so any later call still passes the same handle
        // value.
        destroyNative(ptr);
    }

    @Override
    public void loadEffectConfig(String path) {
        loadEffectConfig(ptr, path);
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
    public void setTriggerNeedKeepAction(boolean needKeepAction) {
        setTriggerNeedKeepAction(ptr, needKeepAction);
    }

    @Override
    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }

    @Override
    public void setTriggerIntensityRange(float min, float max) {
        setTriggerIntensityRange(ptr, min, max);
    }

    @Override
    public HBKEffectStatus getStatus() {
        // The native code is used directly as an index into HBKEffectStatus.values(), so 0 maps to
        // the first constant. A code below 0 or at least the number of constants throws
        // ArrayIndexOutOfBoundsException.
        int statusCode = getEffectStatus(ptr);
        return HBKEffectStatus.values()[statusCode];
    }
    
    public int getViewportsCount() {
        return getViewportsCount(ptr);
    }
    /**
     * scaleType travels as its ordinal, so PreserveAspectRatio arrives as 1. A null scaleType
     * throws NullPointerException before the native call, and the same applies to updateViewport.
     */
    public void addViewport(int x, int y, int width, int height, HBKScaleType scaleType) {
        addViewport(ptr, x, y, width, height, scaleType.ordinal());
    }
    /**
     * No bounds check on index is done on the Java side.
     */
    public void removeViewport(int index) {
        removeViewport(ptr, index);
    }
    public void updateViewport(int index, int x, int y, int width, int height, HBKScaleType scaleType) {
        updateViewport(ptr, index, x, y, width, height, scaleType.ordinal());
    }
    /**
     * A null tmpEffect is sent as handle 0 instead of throwing. Otherwise the other effect's
     * getNativePtr value is bound to viewportIndex.
     */
    public void bindEffect(int viewportIndex, HBKEffectInterface tmpEffect) {
        bindEffect(ptr, viewportIndex, tmpEffect == null ? 0: tmpEffect.getNativePtr());
    }
    
    private static native int getEffectCode();
    private native String getNameFromNative(long ptr);
    private native void destroyNative(long ptr);
    private native int getViewportsCount(long ptr);
    private native void addViewport(long ptr, int x, int y, int width, int height, int scaleType);
    private native void removeViewport(long ptr, int index);
    private native void updateViewport(long ptr, int index, int x, int y, int width, int height, int scaleType);
    private native void bindEffect(long ptr, int viewportIndex, long tmpPtr);

    private native void activate(long ptr);
    private native void reset(long ptr);
    private native void loadEffectConfig(long ptr, String path);
    private native void setRenderGroup(long ptr, int group);
    private native void setTriggerByGesture(long ptr, int gesture);
    private native void removeTrigger(long ptr);
    private native void setTriggerAction(long ptr, int action);
    private native void setTriggerNeedKeepAction(long ptr, boolean needKeepAction);
    private native void setTriggerTransitionTime(long ptr, double transitionTime);
    private native void setTriggerIntensityRange(long ptr, float min, float max);
    private native void setTriggerDelayTimeAndPlayTime(long ptr, double delayTime, double playTime);
    private native int getEffectStatus(long ptr);
}
