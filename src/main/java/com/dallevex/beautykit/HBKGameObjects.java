/*
 * Wraps a native game-object effect, keeps its native address and forwards each call with that
 * address. Beyond the shared effect and trigger calls, it sets a resource root and atlas, forces a
 * layout pass and sets a line from an origin and an HVector3. addPrefab and getTransformComponent
 * return native addresses that are wrapped in new HSEPrefab and HSETransform objects.
 */
package com.dallevex.beautykit;

public class HBKGameObjects implements HBKEffectInterface {

    /**
     * Native address sent with every instance call; 0 until the constructor stores one.
     */
    private long ptr = 0;

    public HBKGameObjects(long addr) {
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
        // Indexes HBKEffectStatus by the native int; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    private native void setResourceRootPath(long ptr, String path);

    public void setResourceRootPath(String path) {
        setResourceRootPath(ptr, path);
    }

    private native void invalidLayout(long ptr);

    public void invalidLayout() {
        // Takes no arguments and returns nothing; it only notifies the native side.
        invalidLayout(ptr);
    }

    private native void setAtlasResource(long ptr, String atlasPath);

    public void setAtlasResource(String atlasPath) {
        setAtlasResource(ptr, atlasPath);
    }

    private native long addPrefab(long ptr);

    public HSEPrefab addPrefab() {
        // Every call creates a new HSEPrefab around the returned address, so two calls give two
        // distinct Java objects.
        return new HSEPrefab(addPrefab(ptr));
    }

    private native void setLine(long ptr, int origin, HVector3 vec);

    public void setLine(int origin, HVector3 vec) {
        // origin is a plain int passed as is; Java does not restrict its range.
        setLine(ptr, origin, vec);
    }

    private native long getTransformComponent(long ptr);

    public HSETransform getTransformComponent() {
        // A fresh HSETransform wrapper is created on every call, even if native code returns the
        // same address each time.
        return new HSETransform(getTransformComponent(ptr));
    }

}
