/*
 * Wraps a native overlay button handle and forwards visibility, images, size, position, relative
 * layout rules and a click callback to native methods, with that handle first. It keeps its own
 * copy of the handle because the parent's field is private, and both copies hold the same value.
 * Layout methods that take another view pass that view's handle, so buttons can be laid out
 * against each other or against plain overlay views.
 */
package com.dallevex.beautykit;

/***
 * 【说明】 表示一个按钮
 */

public class HBKOverlayButton extends HBKOverlayView {

    private long ptr = 0;

    public HBKOverlayButton(long ptr) {
        super(ptr);
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Calls this class's own native setVisible. Under JNI it binds to a different native
        // symbol than HBKOverlayView.setVisible, even though both take the same handle.
        this.setVisible(ptr, isVisible);
    }

    public boolean isVisible() {
        return this.isVisible(ptr);
    }

    public void destroy() {
        // ptr is not cleared afterwards, so later calls on this object still pass the same handle.
        this.destroy(ptr);
    }

    public boolean isPressed() {
        return this.isPressed(ptr);
    }

    public HBoundingBox getBoundingBox() {
        // The bounding box object is built and returned by native code, and nothing is computed in
        // Java.
        return this.getBoundingBox(ptr);
    }

    public void setOnClickListener(HBKCallback0 callback) {
        // The callback object is passed as is to native code, and no Java field keeps it.
        this.setOnClickListener(ptr, callback);
    }

    public void setImage(String path) {
        // The path string goes to native code unchanged. setFocusedImage below works the same way
        // for the second image.
        this.setImage(ptr, path);
    }

    public void setFocusedImage(String path) {
        this.setFocusedImage(ptr, path);
    }

    public void setPosition(int x, int y) {
        this.setPosition(ptr, x, y);
    }

    public void setSize(int width, int height) {
        this.setSize(ptr, width, height);
    }

    public void centerInParent(boolean isCenter) {
        // Centering and parent-alignment calls forward the flag as given, so passing false also
        // reaches native code rather than being skipped.
        this.centerInParent(ptr, isCenter);
    }

    public void centerHorizontal(boolean isCenter) {
        this.centerHorizontal(ptr, isCenter);
    }

    public void centerVertical(boolean isCenter) {
        this.centerVertical(ptr, isCenter);
    }

    public void alignParentTop(boolean enable) {
        this.alignParentTop(ptr, enable);
    }

    public void alignParentBottom(boolean enable) {
        this.alignParentBottom(ptr, enable);
    }

    public void alignParentLeft(boolean enable) {
        this.alignParentLeft(ptr, enable);
    }

    public void alignParentRight(boolean enable) {
        this.alignParentRight(ptr, enable);
    }

    public void setMargin(int margin) {
        // Sends one margin value through its own native method, separate from the four per-side
        // setters below.
        this.setMargin(ptr, margin);
    }

    public void setMarginLeft(int margin) {
        this.setMarginLeft(ptr, margin);
    }

    public void setMarginRight(int margin) {
        this.setMarginRight(ptr, margin);
    }

    public void setMarginTop(int margin) {
        this.setMarginTop(ptr, margin);
    }

    public void setMarginBottom(int margin) {
        this.setMarginBottom(ptr, margin);
    }

    public void toLeftOf(HBKOverlayView view) {
        // A null view is sent as handle 0 instead of throwing. Otherwise getNativePtr is
        // dispatched on the view, so passing a button uses the button's copy of the handle. The
        // relative-position methods below use the same mapping.
        this.toLeftOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void toRightOf(HBKOverlayView view) {
        this.toRightOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void aboveOf(HBKOverlayView view) {
        this.aboveOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void belowOf(HBKOverlayView view) {
        this.belowOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void alignTopOf(HBKOverlayView view) {
        this.alignTopOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void alignBottomOf(HBKOverlayView view) {
        this.alignBottomOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void alignLeftOf(HBKOverlayView view) {
        this.alignLeftOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    public void alignRightOf(HBKOverlayView view) {
        this.alignRightOf(ptr, view == null ? 0 : view.getNativePtr());
    }

    private native void setVisible(long ptr, boolean isVisible);

    private native boolean isVisible(long ptr);

    private native void destroy(long ptr);

    private native boolean isPressed(long ptr);

    private native HBoundingBox getBoundingBox(long ptr);

    private native void setOnClickListener(long ptr, HBKCallback0 callback);

    private native void setImage(long ptr, String path);

    private native void setFocusedImage(long ptr, String path);

    private native void setPosition(long ptr, int x, int y);

    private native void setSize(long ptr, int width, int height);

    private native void centerInParent(long ptr, boolean isCenter);

    private native void centerHorizontal(long ptr, boolean isCenter);

    private native void centerVertical(long ptr, boolean isCenter);

    private native void alignParentTop(long ptr, boolean enable);

    private native void alignParentBottom(long ptr, boolean enable);

    private native void alignParentLeft(long ptr, boolean enable);

    private native void alignParentRight(long ptr, boolean enable);

    private native void setMargin(long ptr, int margin);

    private native void setMarginLeft(long ptr, int margin);

    private native void setMarginRight(long ptr, int margin);

    private native void setMarginTop(long ptr, int margin);

    private native void setMarginBottom(long ptr, int margin);

    private native void toLeftOf(long ptr, long view);

    private native void toRightOf(long ptr, long view);

    private native void aboveOf(long ptr, long view);

    private native void belowOf(long ptr, long view);

    private native void alignTopOf(long ptr, long view);

    private native void alignBottomOf(long ptr, long view);

    private native void alignLeftOf(long ptr, long view);

    private native void alignRightOf(long ptr, long view);

}
