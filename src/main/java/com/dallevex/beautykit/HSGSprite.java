/*
 * Wraps a sprite object that lives in native code and is known to Java only by a long handle. The
 * constructor stores the handle, and each public method passes it as the first argument to a
 * same-named private native method, so every operation acts on that one native object. The methods
 * cover placement and transforms, resource and mask names, scale type, and frame-based animation
 * driven by time or by index. The handle is only assigned in the constructor, so it stays the same
 * for the life of the Java object.
 */
package com.dallevex.beautykit;

public class HSGSprite implements HBKObjectInterface {
    /**
     * Native handle for this sprite; getNativePtr exposes it so other code using
     * HBKObjectInterface can pass this sprite to native calls.
     */
    private long ptr = 0;

    /**
     * The handle comes from the caller and is stored without any check, so a value of 0 is kept as
     * given.
     */
    public HSGSprite(long nativePtr) {
        ptr = nativePtr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    /**
     * Hands the handle to native destroy; the field is not cleared, so this object keeps returning
     * the same value from getNativePtr afterwards.
     */
    public void destroy() {
        destroy(this.ptr);
    }

    public void setRenderGroup(int group) {
        setRenderGroup(this.ptr, group);
    }

    public void setSize(float w, float h) {
        setSize(this.ptr, w, h);
    }

    public void setPosition(float x, float y) {
        setPosition(this.ptr, x, y);
    }

    public void setCenter(float centerX, float centerY) {
        setCenter(this.ptr, centerX, centerY);
    }

    public void setVisible(boolean bVisible) {
        setVisible(this.ptr, bVisible);
    }

    public HBoundingBox getBoundingBox() {
        return getBoundingBox(this.ptr);
    }

    public void translate(float x, float y) {
        translate(this.ptr, x, y);
    }

    public void setTranslation(float x, float y) {
        setTranslation(this.ptr, x, y);
    }

    public void rotate(float r) {
        rotate(this.ptr, r);
    }

    public void setRotation(float r) {
        setRotation(this.ptr, r);
    }

    public void scale(float sx, float sy) {
        scale(this.ptr, sx, sy);
    }

    public void setScale(float sx, float sy) {
        setScale(this.ptr, sx, sy);
    }

    public void setTransform(HMatrix m) {
        setTransform(this.ptr, m);
    }

    /**
     * The given center point is forwarded with the handle, and the native side builds and returns
     * the box.
     */
    public HBoundingBox getScaleBoundingBox(float centerX, float centerY) {
        return getScaleBoundingBox(this.ptr, centerX, centerY);
    }

    public float getWidth() {
        return getWidth(this.ptr);
    }

    public float getHeight() {
        return getHeight(this.ptr);
    }

    public void setSpriteResourceName(String resName) {
        setSpriteResourceName(this.ptr, resName);
    }

    public void setSpriteMaskResourceName(String maskName) {
        setSpriteMaskResourceName(this.ptr, maskName);
    }

    /**
     * The native side receives only the ordinal, so order is part of the contract: Stretch is 0,
     * NoScale 1, PreserveAspectRatio 2 and PreserveAspectRatioAndFill 3. Inserting or reordering
     * constants changes which mode native code applies.
     */
    public static enum HBKSpriteScaleType {
        HBKSpriteScaleTypeStretch,              ///< 拉伸
        HBKSpriteScaleTypeNoScale,              ///< 不拉伸
        HBKSpriteScaleTypePreserveAspectRatio,  ///< 保持纵横比缩放/使适合内容
        HBKSpriteScaleTypePreserveAspectRatioAndFill,  ///< 保持纵横比缩放/使内容填充视图
    }

    public void setScaleType(HBKSpriteScaleType type) {
        // Calling ordinal() on a null type throws NullPointerException before anything reaches
        // native code.
        setScaleType(this.ptr, type.ordinal());
    }

    public float getSpriteWidth() {
        return getSpriteWidth(this.ptr);
    }

    public float getSpriteHeight() {
        return getSpriteHeight(this.ptr);
    }


    ///< 获取蒙版区域
    public HBoundingMask getBoundingMask() {
        return getBoundingMask(this.ptr);
    }

    ///< 获取帧间隔
    public double getFrametime() {
        return getFrametime(this.ptr);
    }

    ///< 获取最大帧间隔
    public double getMaxFrametime() {
        return getMaxFrametime(this.ptr);
    }

    ///< 根据时间前进帧
    public void addTime(double time) {
        // The time amount is forwarded unchanged as a double; working out how many frames it
        // advances happens in native code.
        addTime(this.ptr, time);
    }

    ///< 设置帧间隔
    public void setFrameTime(double time) {
        setFrameTime(this.ptr, time);
    }

    public void resetTime() {
        resetTime(this.ptr);
    }

    public int getFrameIndex() {
        return getFrameIndex(this.ptr);
    }

    public int getMaxFrameCount() {
        return getMaxFrameCount(this.ptr);
    }

    public void increaseFrameIndex() {
        increaseFrameIndex(this.ptr);
    }

    /**
     * The index goes to native code exactly as given, with no range check against getMaxFrameCount
     * here.
     */
    public void setFrameIndex(int index) {
        setFrameIndex(this.ptr, index);
    }

    public boolean isPlayEnd() {
        return isPlayEnd(this.ptr);
    }

    public void setAlpha(float alpha) {
        setAlpha(this.ptr, alpha);
    }


    /**
     * Each native method takes the handle first, followed by the public method's arguments.
     * Renaming any of them or changing their parameter types breaks the JNI binding to the native
     * implementation.
     */
    private native void setAlpha(long ptr, float alpha);
    private native boolean isPlayEnd(long ptr);
    private native void setFrameIndex(long ptr, int index);
    private native void increaseFrameIndex(long ptr);
    private native int getMaxFrameCount(long ptr);
    private native int getFrameIndex(long ptr);
    private native void resetTime(long ptr);
    private native void setFrameTime(long ptr, double time);
    private native void addTime(long ptr, double time);
    private native double getMaxFrametime(long ptr);
    private native double getFrametime(long ptr);
    private native HBoundingMask getBoundingMask(long ptr);
    private native float getSpriteHeight(long ptr);
    private native float getSpriteWidth(long ptr);
    private native void setScaleType(long ptr, int type);
    private native void setSpriteMaskResourceName(long ptr, String mask);
    private native void setSpriteResourceName(long ptr, String res);
    private native float getHeight(long ptr);
    private native float getWidth(long ptr);
    private native HBoundingBox getScaleBoundingBox(long ptr, float centerX, float centerY);
    private native void setTransform(long ptr, HMatrix m);
    private native void setScale(long ptr, float sx, float sy);
    private native void scale(long ptr, float sx, float sy);
    private native void setRotation(long ptr, float r);
    private native void rotate(long ptr, float r);
    private native void setTranslation(long ptr, float x, float y);
    private native void translate(long ptr, float x, float y);
    private native HBoundingBox getBoundingBox(long ptr);
    private native void setVisible(long ptr, boolean bVisible);
    private native void setCenter(long ptr, float x, float y);
    private native void setPosition(long ptr, float x, float y);
    private native void setSize(long ptr, float w, float h);
    private native void setRenderGroup(long ptr, int group);
    private native void destroy(long ptr);

}
