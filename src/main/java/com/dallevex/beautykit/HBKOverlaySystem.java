/*
 * Wraps a native overlay system that also acts as an effect, forwarding each call with its handle
 * to a private native overload. Besides the shared effect calls, it carries size, layout
 * invalidation, touch input keyed by finger id, an atlas resource and button creation. addButton
 * wraps each new native handle in an HBKOverlayButton.
 */
package com.dallevex.beautykit;

/***
 * 【说明】 表示一个覆盖层系统
 */

public class HBKOverlaySystem implements HBKEffectInterface {

    /**
     * Native handle, set only in the constructor. destroy does not clear it.
     */
    private long ptr = 0;

    public HBKOverlaySystem(long ptr) {
        this.ptr = ptr;
    }

    public static int effectCode() {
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
        // This resolves to the private native activate(long), not to itself, since the long
        // argument selects that overload.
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
        setTriggerTransitionTime(ptr, transitionTime);
    }

    @Override
    public void setTriggerIntensityRange(float minValue, float maxValue) {
        setTriggerIntensityRange(ptr, minValue, maxValue);
    }

    @Override
    public HBKEffectStatus getStatus() {
        // The native status is read as an ordinal of HBKEffectStatus, so a value outside the
        // constant range throws ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    public void setBounds(int width, int height) {
        // Width and height are sent to native code as is. getWidth and getHeight below ask native
        // code rather than a Java field.
        setBounds(ptr, width, height);
    }

    public int getWidth() {
        return getWidth(ptr);
    }

    public int getHeight() {
        return getHeight(ptr);
    }

    public void invalidLayout() {
        // This only forwards to native code, and nothing in Java tracks whether the layout is
        // stale.
        invalidLayout(ptr);
    }

    public void touchBegin(float x, float y, int fingerId) {
        // Coordinates and fingerId pass through unchanged. No conversion or clamping is done in
        // Java, either here or in touchMove and touchEnd.
        touchBegin(ptr, x, y, fingerId);
    }

    public void touchMove(float x, float y, int fingerId) {
        touchMove(ptr, x, y, fingerId);
    }

    public void touchEnd(float x, float y, int fingerId) {
        touchEnd(ptr, x, y, fingerId);
    }

    public void setAtlasResource(String path) {
        setAtlasResource(ptr, path);
    }

    public HBKOverlayButton addButton(String image, String focusedImage) {
        // Each call creates a new Java wrapper around the handle that native code returns. Two
        // calls therefore give two distinct HBKOverlayButton objects, even for the same images,
        // and the returned handle is not checked for 0.
        return new HBKOverlayButton(addButton(ptr, image, focusedImage));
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

    private native void setBounds(long ptr, int width, int height);

    private native int getWidth(long ptr);

    private native int getHeight(long ptr);

    private native void invalidLayout(long ptr);

    private native void touchBegin(long ptr, float x, float y, int fingerId);

    private native void touchMove(long ptr, float x, float y, int fingerId);

    private native void touchEnd(long ptr, float x, float y, int fingerId);

    private native void setAtlasResource(long ptr, String path);

    private native long addButton(long ptr, String image, String focusImage);
}
