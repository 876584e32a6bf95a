/*
 * Wraps a native text label handle and forwards layout, transform, text and style settings to
 * private natives along with that handle. Size, position, center, translate and scale take float
 * pairs, while rotate takes a single value named degree. Text, font size and color strings are
 * sent as given, and HBKTextAlignment is reduced to its ordinal. getBoundingBox and getPaintedSize
 * return objects that native code creates.
 */
package com.dallevex.beautykit;

public class HSGLabel implements HBKObjectInterface {
    /**
     * Native handle from the constructor; every method except getNativePtr passes it as the first
     * native argument.
     */
    private long ptr = 0;

    public HSGLabel(long ptr) {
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
    // 设置大小
    public void setSize(float width, float height) {
        setSize(ptr, width, height);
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

    // Translating attribute
    public void translate(float tx, float ty) {
        translate(ptr, tx, ty);
    }

    // Rotating attribute
    public void rotate(float degree) {
        rotate(ptr, degree);
    }

    // Proportional attribute
    public void scale(float sx, float sy) {
        scale(ptr, sx, sy);
    }

    // 设置显示文本
    public void setText(String text) {
        setText(ptr, text);
    }

    // 设置字体大小
    public void setFontSize(int size) {
        // Font size is an int, unlike the float geometry setters, and it is not range-checked
        // here.
        setFontSize(ptr, size);
    }

    // 设置透明度
    public void setAlpha(float alpha) {
        setAlpha(ptr, alpha);
    }

    // 设置文字颜色
    public void setColor(String color) {
        // The color goes to native code as a raw String with no parsing or validation in Java; the
        // accepted format is up to the native side.
        setColor(ptr, color);
    }

    // 设置描边颜色
    public void setBorderColor(String color) {
        setBorderColor(ptr, color);
    }

    /**
     * Only the ordinal crosses JNI, so HBKTextAlignHCenter is sent as 2. A null alignment throws
     * NullPointerException before the native call.
     */
    public void setHorizontalTextAlignment(HBKTextAlignment alignment) {
        setHorizontalTextAlignment(ptr, alignment.ordinal());
    }

    /**
     * Vertical values map to ordinals too: HBKTextAlignTop is sent as 3 and HBKTextAlignVCenter as
     * 5.
     */
    public void setVerticalTextAlignment(HBKTextAlignment alignment) {
        setVerticalTextAlignment(ptr, alignment.ordinal());
    }

    /**
     * The flag is forwarded unchanged, and this class keeps no copy of it or of the size.
     */
    public void setAutoResizeForFitContent(boolean autoResize) {
        setAutoResizeForFitContent(ptr, autoResize);
    }

    /**
     * Each call asks native code again and returns a new HVector2; nothing is cached in Java.
     */
    public HVector2 getPaintedSize() {
        return getPaintedSize(ptr);
    }

    /**
     * Ordinals 0 to 5 follow declaration order and are exactly what native code receives, so these
     * six constants keep their order unless the native mapping changes with them.
     */
    public enum HBKTextAlignment {
        HBKTextAlignLeft,       // 水平左对齐
        HBKTextAlignRight,      // 水平右对齐
        HBKTextAlignHCenter,    // 水平居中对齐
        HBKTextAlignTop,        // 垂直顶部对齐
        HBKTextAlignBottom,     // 垂直底部对齐
        HBKTextAlignVCenter,    // 垂直居中对齐
    }

    private native void destroy(long ptr);

    private native void setRenderGroup(long ptr, int rg);

    private native void setSize(long ptr, float width, float height);

    private native void setPosition(long ptr, float x, float y);

    private native void setCenter(long ptr, float centerX, float centerY);

    private native void setVisible(long ptr, boolean visible);

    private native HBoundingBox getBoundingBox(long ptr);

    private native void translate(long ptr, float tx, float ty);

    private native void rotate(long ptr, float degree);

    private native void scale(long ptr, float sx, float sy);

    private native void setText(long ptr, String text);

    private native void setFontSize(long ptr, int size);

    private native void setAlpha(long ptr, float alpha);

    private native void setColor(long ptr, String color);

    private native void setBorderColor(long ptr, String color);

    private native void setHorizontalTextAlignment(long ptr, int textAlignment);

    private native void setVerticalTextAlignment(long ptr, int textAlignment);

    private native void setAutoResizeForFitContent(long ptr, boolean autoResize);

    private native HVector2 getPaintedSize(long ptr);
}
