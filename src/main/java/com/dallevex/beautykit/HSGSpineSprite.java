/*
 * Wraps a native Spine sprite handle and forwards layout, transform, resource, animation and
 * playback calls with that handle. Transforms come as pairs: translate, rotate and scale against
 * setTranslation, setRotation and setScale, plus setTransform, which takes a whole HMatrix. The
 * Java side enforces no order among resource, animation and time calls. Queries such as isPlayEnd,
 * getWidth and the bounding boxes read native state on each call.
 */
package com.dallevex.beautykit;

public class HSGSpineSprite implements HBKObjectInterface {
    /**
     * Native handle; methods forward it without checking for 0.
     */
    private long ptr = 0;

    public HSGSpineSprite(long ptr) {
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    public void destroy() {
        destroy(ptr);
    }

    public void setRenderGroup(int rg) {
        setRenderGroup(ptr, rg);
    }

    // 设置位置
    public void setPosition(float x, float y) {
        setPosition(ptr, x, y);
    }

    // 设置中心点位置
    public void setCenter(float x, float y) {
        setCenter(ptr, x, y);
    }

    // 设置是否可见
    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    // Boundary box
    public HBoundingBox getBoundingBox() {
        return getBoundingBox(ptr);
    }

    /**
     * scaleX and scaleY are passed only to this native query, and no Java state changes.
     */
    public HBoundingBox getScaleBoundingBox(float scaleX, float scaleY) {
        return getScaleBoundingBox(ptr, scaleX, scaleY);
    }

    // 移动属性
    public void translate(float tx, float ty) {
        translate(ptr, tx, ty);
    }

    // 设置相对移动属性
    public void setTranslation(float x, float y) {
        setTranslation(ptr, x, y);
    }

    // 旋转属性
    public void rotate(float radian) {
        // The parameter here is named radian, while the rotate methods of HSGLabel and
        // HSGScrollSprite take one named degree.
        rotate(ptr, radian);
    }

    // 设置相对旋转属性
    public void setRotation(float radian) {
        setRotation(ptr, radian);
    }

    // 比例属性
    public void scale(float sx, float sy) {
        scale(ptr, sx, sy);
    }

    // 设置相对比例属性
    public void setScale(float sx, float sy) {
        setScale(ptr, sx, sy);
    }

    /**
     * The HMatrix object itself goes to native code, with no null check in Java.
     */
    public void setTransform(HMatrix transform) {
        setTransform(ptr, transform);
    }

    // 设置 Spine 文件
    public void setSpriteResourceName(String name) {
        setSpriteResourceName(ptr, name);
    }

    // 播放指定 Spine 动画
    public void setAnimation(int trackIndex, String name) { setAnimation(ptr, trackIndex, name); }

    public void addTime(double inc) {
        addTime(ptr, inc);
    }

    public void resetTime() {
        resetTime(ptr);
    }

    /**
     * Reads the flag from native code on every call; nothing is cached.
     */
    public boolean isPlayEnd() {
        return isPlayEnd(ptr);
    }

    /**
     * Width and height are read from native code on each call rather than stored.
     */
    public float getWidth() { return getWidth(ptr); }
    public float getHeight() { return getHeight(ptr); }


    private native void destroy(long ptr);

    private native void setRenderGroup(long ptr, int rg);

    private native void setPosition(long ptr, float x, float y);

    private native void setCenter(long ptr, float x, float y);

    private native void setVisible(long ptr, boolean visible);

    private native HBoundingBox getBoundingBox(long ptr);

    private native HBoundingBox getScaleBoundingBox(long ptr, float scaleX, float scaleY);

    private native void translate(long ptr, float tx, float ty);

    private native void setTranslation(long ptr, float tx, float ty);

    private native void rotate(long ptr, float radian);

    private native void setRotation(long ptr, float radian);

    private native void scale(long ptr, float sx, float sy);

    private native void setScale(long ptr, float sx, float sy);

    private native void setTransform(long ptr, HMatrix transform);

    private native void setSpriteResourceName(long ptr, String name);

    private native void setAnimation(long ptr, int trackIndex, String name);

    private native void addTime(long ptr, double time);

    private native void resetTime(long ptr);

    private native float getWidth(long ptr);

    private native float getHeight(long ptr);

    private native boolean isPlayEnd(long ptr);
}
