/*
 * Wraps one native canvas effect, reached through a handle given to the constructor, and exposes
 * effect lifecycle, trigger setup and a drawing API whose method names follow the HTML canvas 2D
 * context. Every public instance method forwards at once to a private native method of the same
 * name, adding the stored handle as the first argument, so the overloads differ only by that
 * parameter. Enum-typed settings cross the boundary as their ordinal, so the constant order in the
 * nested enums is part of the contract with native code. The Java side keeps no state but the
 * handle; even getLineWidth and getLineLimit read their values back from native.
 */
package com.dallevex.beautykit;

public class HBKCanvasEffect implements HBKEffectInterface {
    /**
     * Native handle, 0 until the constructor stores the caller's value and never reassigned after
     * that, so every call on one instance passes the same value.
     */
    private long ptr = 0;

    /**
     * The value is stored without any check, so a 0 or stale handle is handed to every later
     * native call as is.
     */
    public HBKCanvasEffect(long _ptr) {
        this.ptr = _ptr;
    }

    /**
     * Static, so it takes no handle; effectCode exposes it without an instance.
     */
    private native static int getEffectCode();
    /**
     * Each private native takes the handle first, which lets the public method of the same name
     * drop that parameter and supply ptr itself.
     */
    private native String getNameFromNative(long _ptr);
    private native void activate(long _ptr);
    private native void reset(long _ptr);
    private native void destroyNative(long _ptr);
    private native void loadEffectConfig(long _ptr, String filePath);
    private native void setRenderGroup(long _ptr, int group);
    private native void removeTrigger(long _ptr);
    private native void setTriggerByGesture(long _ptr, int gesture);
    private native void setTriggerAction(long _ptr, int action);
    private native void setTriggerDelayTimeAndPlayTime(long _ptr, double delayTime, double playTime);
    private native void setTriggerNeedKeepAction(long _ptr, boolean need);
    private native void setTriggerTransitionTime(long _ptr, double transitionTime);
    private native void setTriggerIntensityRange(long _ptr, float minIntensity, float maxIntensity);
    /**
     * Returns an int that getStatus uses as an index into HBKEffectStatus.values().
     */
    private native int getEffectStatus(long _ptr);

    private native void enableDirtyRectDraw(long _ptr, boolean flag);
    private native void setSize(long _ptr, int width, int height);
    private native void setRenderTarget(long _ptr, String name, int bgcolor, int renderIndex, int blendMode, int alpha);

    private native void save(long _ptr);
    private native void restore(long _ptr);
    private native void setFillStyle(long _ptr, float red, float green, float blue, float alpha);
    private native void setStrokeStyle(long _ptr, float red, float green, float blue, float alpha);
    private native void setShadowColor(long _ptr, float red, float green, float blue, float alpha);
    private native void setShadowBlur(long _ptr, int shadowBlur);
    private native void setShadowOffsetX(long _ptr, double shadowOffsetX);
    private native void setShadowOffsetY(long _ptr, double shadowOffsetY);
    private native void setLineCap(long _ptr, int lineCap);
    private native void setLineJoin(long _ptr, int lineJoin);
    private native void setLineWidth(long _ptr, double lineWidth);
    private native double getLineWidth(long _ptr);
    private native void setLineLimit(long _ptr, double miterLimit);
    private native double getLineLimit(long _ptr);

    private native void beginPath(long _ptr);
    private native void closePath(long _ptr);
    private native void moveTo(long _ptr, double x, double y);
    private native void lineTo(long _ptr, double x, double y);
    private native void quadraticCurveTo(long _ptr, double cpx, double cpy, double x, double y);
    private native void bezierCurveTo(long _ptr, double cp1x, double cp1y, double cp2x, double cp2y, double x, double y);
    private native void arc(long _ptr, double x, double y, double radius, double startAngle, double endAngle, boolean anticlockwise);
    /**
     * The parameter set is radii, rotation, large-arc and sweep flags and an end point, the
     * elliptical-arc form, not the tangent-point form of the canvas 2D arcTo.
     */
    private native void arcTo(long _ptr, double rx, double ry, double rotation, boolean largeArc, boolean sweep, double x, double y);
    private native void roundedRect(long _ptr, double x, double y, double width, double height, double radius);
    private native void fillRoundedRect(long _ptr, double x, double y, double width, double height, double radius);
    private native void strokeRoundedRect(long _ptr, double x, double y, double width, double height, double radius);
    private native void rect(long _ptr, double x, double y, double width, double height);
    private native void fillRect(long _ptr, double x, double y, double width, double height);
    private native void strokeRect(long _ptr, double x, double y, double width, double height);
    private native void clearRect(long _ptr, double x, double y, double width, double height);

    private native void scale(long _ptr, double x, double y);
    private native void rotate(long _ptr, double angle);
    private native void translate(long _ptr, double x, double y);
    private native void transform(long _ptr, double a, double b, double c, double d, double e, double f);
    private native void setTransform(long _ptr, double a, double b, double c, double d, double e, double f);

    private native void setFont(long _ptr, String font);
    private native void setTextAlign(long _ptr, int align);
    private native void setTextBaseline(long _ptr, int align);
    private native void fillText(long _ptr, String text, double x, double y);
    private native void strokeText(long _ptr, String text, double x, double y);
    private native double measureText(long _ptr, String text);

    private native void fill(long _ptr);
    private native void stroke(long _ptr);


    /**
     * The only public method that needs no instance or handle.
     */
    public static int effectCode() {
        return getEffectCode();
    }

    public long getNativePtr() {
        return ptr;
    }

    public String name() {
        return getNameFromNative(ptr);
    }

    public void activate() {
        activate(ptr);
    }

    public void reset() {
        reset(ptr);
    }

    /**
     * ptr keeps its value after this call; the wrapper has no flag of its own recording that
     * destroy ran.
     */
    public void destroy() { destroyNative(ptr); }

    /**
     * The path string is passed through unchanged; any resolution or parsing happens natively.
     */
    public void loadEffectConfig(String filePath) {
        loadEffectConfig(ptr, filePath);
    }

    public void setRenderGroup(int groupNum) {
        setRenderGroup(ptr, groupNum);
    }

    public void removeTrigger() {
        removeTrigger(ptr);
    }

    public void setTriggerByGesture(int gesture) {
        setTriggerByGesture(ptr, gesture);
    }

    public void setTriggerAction(int action) {
        setTriggerAction(ptr, action);
    }

    /**
     * Both times go to native in one call and cannot be set separately from Java.
     */
    public void setTriggerDelayTimeAndPlayTime(double delayTime, double playTime) {
        setTriggerDelayTimeAndPlayTime(ptr, delayTime, playTime);
    }

    public void setTriggerNeedKeepAction(boolean need) {
        setTriggerNeedKeepAction(ptr, need);
    }

    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }

    public void setTriggerIntensityRange(float minIntensity, float maxIntensity) {
        setTriggerIntensityRange(ptr, minIntensity, maxIntensity);
    }

    /**
     * The native int picks the constant by position: a return of 1 yields the second constant of
     * HBKEffectStatus. A negative value or one past the last constant throws
     * ArrayIndexOutOfBoundsException here.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * Sent to native by ordinal: Miter 0, MiterRevert 1, Round 2, Bevel 3, BiterRound 4; inserting
     * or reordering constants changes what native receives.
     */
    public enum HBKCanvasLineJoin {
        HBKCanvasLineJoinMiter,
        HBKCanvasLineJoinMiterRevert,
        HBKCanvasLineJoinRound,
        HBKCanvasLineJoinBevel,
        HBKCanvasLineJoinBiterRound
    }

    /**
     * Sent by ordinal: Butt 0, Square 1, Round 2.
     */
    public enum HBKCanvasLineCap {
        HBKCanvasLineCapButt,
        HBKCanvasLineCapSquare,
        HBKCanvasLineCapRound
    }

    /**
     * Sent by ordinal: Left 0, Start 1, Right 2, End 3, Center 4.
     */
    public enum HBKCanvasTextAlign {
        HBKCanvasTextAlignLeft,
        HBKCanvasTextAlignStart,
        HBKCanvasTextAlignRight,
        HBKCanvasTextAlignEnd,
        HBKCanvasTextAlignCenter
    }

    /**
     * Sent by ordinal: Alphabetic 0, Top 1, Hanging 2, Bottom 3, Middle 4.
     */
    public enum HBKCanvasTextBaseline {
        HBKCanvasTextBaselineAlphabetic,
        HBKCanvasTextBaselineTop,
        HBKCanvasTextBaselineHanging,
        HBKCanvasTextBaselineBottom,
        HBKCanvasTextBaselineMiddle
    }


    public void enableDirtyRectDraw(boolean flag)  { enableDirtyRectDraw(ptr, flag); }

    public void setSize(int width, int height) { setSize(ptr, width, height); }

    /**
     * All five arguments go through unconverted; bgcolor, blendMode and alpha are plain ints here,
     * unlike the enum-typed settings elsewhere in this class.
     */
    public void setRenderTarget(String name, int bgcolor, int renderIndex, int blendMode, int alpha) {
        setRenderTarget(ptr, name, bgcolor, renderIndex, blendMode, alpha);
    }

    /**
     * Java keeps no stack of saved states; whether save and restore nest is decided entirely on
     * the native side.
     */
    public void save() { save(ptr); }

    public void restore() { restore(ptr); }

    /**
     * The four float components are passed as given, with no clamping or range check in Java;
     * setStrokeStyle and setShadowColor behave the same.
     */
    public void setFillStyle(float red, float green, float blue, float alpha) {
        setFillStyle(ptr, red, green, blue, alpha);
    }

    public void setStrokeStyle(float red, float green, float blue, float alpha) {
        setStrokeStyle(ptr, red, green, blue, alpha);
    }

    public void setShadowColor(float red, float green, float blue, float alpha) {
        setShadowColor(ptr, red, green, blue, alpha);
    }

    public void setShadowBlur(int shadowBlur) { setShadowBlur(ptr, shadowBlur); }

    public void setShadowOffsetX(double shadowOffsetX) { setShadowOffsetX(ptr, shadowOffsetX); }

    public void setShadowOffsetY(double shadowOffsetY) { setShadowOffsetY(ptr, shadowOffsetY); }

    /**
     * A null argument throws NullPointerException on ordinal() before any native call;
     * HBKCanvasLineCapRound is sent as 2.
     */
    public void setLineCap(HBKCanvasLineCap lineCap) { setLineCap(ptr, lineCap.ordinal()); }

    /**
     * HBKCanvasLineJoinRound is sent as 2 and HBKCanvasLineJoinBevel as 3; null throws before
     * native is reached.
     */
    public void setLineJoin(HBKCanvasLineJoin lineJoin) { setLineJoin(ptr, lineJoin.ordinal()); }

    public void setLineWidth(double lineWidth) { setLineWidth(ptr, lineWidth); }

    /**
     * Read from native on every call rather than cached, so it reflects whatever native currently
     * holds.
     */
    public double getLineWidth() { return getLineWidth(ptr); }

    /**
     * The value goes to the native parameter named miterLimit; getLineLimit reads it back from
     * native.
     */
    public void setLineLimit(double limit) { setLineLimit(ptr, limit); }

    public double getLineLimit() { return getLineLimit(ptr); }

    public void beginPath() { beginPath(ptr); }

    public void closePath() { closePath(ptr); }

    public void moveTo(double x, double y) { moveTo(ptr, x, y); }

    public void lineTo(double x, double y) { lineTo(ptr, x, y); }

    public void quadraticCurveTo(double cpx, double cpy, double x, double y) {
        quadraticCurveTo(ptr, cpx, cpy, x, y);
    }

    public void bezierCurveTo(double cp1x, double cp1y, double cp2x, double cp2y, double x, double y) {
        bezierCurveTo(ptr, cp1x, cp1y, cp2x, cp2y, x, y);
    }

    /**
     * Angles and the direction flag pass through unchanged; Java does no unit conversion.
     */
    public void arc(double x, double y, double radius, double startAngle, double endAngle, boolean anticlockwise) {
        arc(ptr, x, y, radius, startAngle, endAngle, anticlockwise);
    }

    public void arcTo(double rx, double ry, double rotation, boolean largeArc, boolean sweep, double x, double y) {
        arcTo(ptr, rx, ry, rotation, largeArc, sweep, x, y);
    }

    public void roundedRect(double x, double y, double width, double height, double radius) {
        roundedRect(ptr, x, y, width, height, radius);
    }

    /**
     * Takes the same five arguments as roundedRect and strokeRoundedRect, but each goes to its own
     * native method.
     */
    public void fillRoundedRect(double x, double y, double width, double height, double radius) {
        fillRoundedRect(ptr, x, y, width, height, radius);
    }

    public void strokeRoundedRect(double x, double y, double width, double height, double radius) {
        strokeRoundedRect(ptr, x, y, width, height, radius);
    }

    public void rect(double x, double y, double width, double height) {
        rect(ptr, x, y, width, height);
    }

    public void fillRect(double x, double y, double width, double height) {
        fillRect(ptr, x, y, width, height);
    }

    public void strokeRect(double x, double y, double width, double height) {
        strokeRect(ptr, x, y, width, height);
    }

    public void clearRect(double x, double y, double width, double height) {
        clearRect(ptr, x, y, width, height);
    }

    public void scale(double x, double y) { scale(ptr, x, y); }

    public void rotate(double angle) { rotate(ptr, angle); }

    public void translate(double x, double y) { translate(ptr, x, y); }

    /**
     * The six coefficients go to native in the order a to f; Java does no matrix arithmetic.
     */
    public void transform(double a, double b, double c, double d, double e, double f) {
        transform(ptr, a, b, c, d, e, f);
    }

    /**
     * Same argument order as transform but a separate native call.
     */
    public void setTransform(double a, double b, double c, double d, double e, double f) {
        setTransform(ptr, a, b, c, d, e, f);
    }

    public void setFont(String font) { setFont(ptr, font); }

    /**
     * HBKCanvasTextAlignCenter is sent as 4; null throws NullPointerException before the native
     * call.
     */
    public void setTextAlign(HBKCanvasTextAlign textAlign) { setTextAlign(ptr, textAlign.ordinal()); }

    /**
     * HBKCanvasTextBaselineMiddle is sent as 4.
     */
    public void setTextBaseline(HBKCanvasTextBaseline textBaseline) { setTextBaseline(ptr, textBaseline.ordinal()); }

    public void fillText(String text, double x, double y) { fillText(ptr, text, x, y); }

    public void strokeText(String text, double x, double y) { strokeText(ptr, text, x, y); }

    /**
     * Native returns one double, not a metrics object.
     */
    public double measureText(String text) { return measureText(ptr, text); }

    public void fill() { fill(ptr); }

    public void stroke() {stroke(ptr); }
}
