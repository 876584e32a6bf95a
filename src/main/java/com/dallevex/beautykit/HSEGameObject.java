/*
 * Wraps a native game object handle and forwards destroy, render group, visibility, alpha, color
 * and transform requests to private natives. getTransformComponent returns a new HSETransform
 * around whatever handle the native side returns.
 */
package com.dallevex.beautykit;

public class HSEGameObject implements HBKObjectInterface {

    /**
     * Native handle from the constructor; it is 0 only if the caller passed 0.
     */
    private long ptr = 0;

    public HSEGameObject(long ptr) {
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return this.ptr;
    }

    public void destroy() {
        destroy(ptr);
    }

    public void setRenderGroup(int rg) {
        setRenderGroup(ptr, rg);
    }

    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    public void setAlpha(float alpha) { setAlpha(ptr, alpha); }

    /**
     * The HVector3 object itself is passed across JNI, with no null check on the Java side.
     */
    public void setColor(HVector3 color) { setColor(ptr, color); }

    public HSETransform getTransformComponent() {
        return new HSETransform(getTransformComponent(ptr));
    }

    private native void setRenderGroup(long ptr, int rg);

    private native void destroy(long ptr);

    private native void setVisible(long ptr, boolean visible);

    private native void setAlpha(long ptr, float alpha);

    private native void setColor(long ptr, HVector3 color);

    private native long getTransformComponent(long ptr);
}
