/*
 * Subclasses HSEGameObject and overrides each of its seven public methods so they call this
 * class's own private natives with a locally held handle. JNI binds private natives by class name,
 * so these calls need native implementations registered for this class rather than the parent's.
 */
package com.dallevex.beautykit;

public class HSE3DObject extends HSEGameObject  {

    private long ptr = 0;

    /**
     * super(ptr) hands the parent the same handle, so both classes hold one value.
     */
    public HSE3DObject(long ptr) {
        super(ptr);
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return this.ptr;
    }

    @Override
    public void destroy() {
        destroy(ptr);
    }

    @Override
    public void setRenderGroup(int group) {
        setRenderGroup(ptr, group);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    @Override
    public HSETransform getTransformComponent() {
        // Wraps the returned native transform handle in a new HSETransform on every call, so
        // wrappers are never reused.
        return new HSETransform(getTransformComponent(ptr));
    }

    @Override
    public void setAlpha(float alpha) {
        setAlpha(ptr, alpha);
    }

    @Override
    public void setColor(HVector3 vector) {
        setColor(ptr, vector);
    }

    private native void setRenderGroup(long ptr, int rg);

    private native void destroy(long ptr);

    private native void setVisible(long ptr, boolean visible);

    private native void setAlpha(long ptr, float alpha);

    private native void setColor(long ptr, HVector3 color);

    private native long getTransformComponent(long ptr);
}
