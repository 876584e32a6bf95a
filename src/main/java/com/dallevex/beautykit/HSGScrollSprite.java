/*
 * Extends HSGSprite and routes each method marked @Override to this class's own private natives,
 * using its own copy of the handle. It adds setFrame and setSpeed. Timing is passed as a double to
 * addTime, and resetTime passes only the handle. Because JNI binds private natives by class name,
 * every native here needs an implementation registered for this class.
 */
package com.dallevex.beautykit;

public class HSGScrollSprite extends HSGSprite {

    /**
     * Same handle that is given to super(ptr); kept here because the overrides pass it to this
     * class's natives.
     */
    private long ptr = 0;

    public HSGScrollSprite(long ptr) {
        super(ptr);
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    @Override
    public void destroy() {
        destroy(ptr);
    }

    @Override
    public void setRenderGroup(int rg) {
        setRenderGroup(ptr, rg);
    }

    // 设置位置
    @Override
    public void setPosition(float x, float y) {
        setPosition(ptr, x, y);
    }

    // 设置中心点位置
    @Override
    public void setCenter(float centerX, float centerY) {
        setCenter(ptr, centerX, centerY);
    }

    // Setting Showing and disappearing
    @Override
    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    // Boundary box
    @Override
    public HBoundingBox getBoundingBox() {
        return getBoundingBox(ptr);
    }

    // Translating attribute
    @Override
    public void translate(float tx, float ty) {
        translate(ptr, tx, ty);
    }

    // Rotating attribute
    @Override
    public void rotate(float degree) {
        rotate(ptr, degree);
    }

    // Proportional attribute
    @Override
    public void scale(float sx, float sy) {
        scale(ptr, sx, sy);
    }

    // Setting the rectangle area of material
    public void setFrame(float x, float y, float w, float h) {
        // The rectangle is given as x, y, width and height and forwarded unchanged.
        setFrame(ptr, x, y, w, h);
    }

    // Assign the path of materials
    @Override
    public void setSpriteResourceName(String name) {
        setSpriteResourceName(ptr, name);
    }

    @Override
    public void setAlpha(float alpha) {
        setAlpha(ptr, alpha);
    }

    @Override
    public void addTime(double inc) {
        // inc is forwarded as a double with no sign or range check on the Java side.
        addTime(ptr, inc);
    }

    @Override
    public void resetTime() {
        resetTime(ptr);
    }

    /**
     * Speed is a float, named ps in the native signature, and is not checked for sign or zero
     * here.
     */
    public void setSpeed(float speed) {
        setSpeed(ptr, speed);
    }

    private native void destroy(long ptr);

    private native void setRenderGroup(long ptr, int rg);

    private native void setPosition(long ptr, float x, float y);

    private native void setCenter(long ptr, float centerX, float centerY);

    private native void setVisible(long ptr, boolean visible);

    private native HBoundingBox getBoundingBox(long ptr);

    private native void translate(long ptr, float tx, float ty);

    private native void rotate(long ptr, float degree);

    private native void scale(long ptr, float sx, float sy);

    private native void setFrame(long ptr, float x, float y, float w, float h);

    private native void setSpriteResourceName(long ptr, String name);

    private native void setAlpha(long ptr, float a);

    private native void addTime(long ptr, double time);

    private native void resetTime(long ptr);

    private native void setSpeed(long ptr, float ps);
}
