/*
 * Wraps one native sticker effect that can be placed, moved, rotated, scaled, animated and framed,
 * keeping only its native address in Java. Each public instance method hands that address to a
 * private native method of the same name, along with its own arguments. The setInputUsing methods
 * take sticker content in five forms: a single image, a WebP file, a raw RGBA buffer, a config
 * package or a Spine animation. The geometry methods return value objects built on the native
 * side. Enum arguments travel as ordinals, and the status comes back as an index into
 * HBKEffectStatus.values().
 */
package com.dallevex.beautykit;

public class HBKFreeMoveableStickerEffect implements HBKEffectInterface {

    public enum HBKStickerBorderType {
        HBKStickerBorderTypeNone,
        HBKStickerBorderTypeImage,
        HBKStickerBorderTypeLine,
        HBKStickerBorderTypeDashLine
    };

    /**
     * Native address used by every instance call; 0 until the constructor stores one.
     */
    private long ptr = 0;

    public HBKFreeMoveableStickerEffect(long addr) {
        ptr = addr;
    }

    /**
     * Static, so it can be read before any sticker exists.
     */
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
        // Indexes HBKEffectStatus by the native int; a value outside the array's bounds throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * These five setters are separate native calls for different content sources; the path strings
     * reach native code with no Java-side check.
     */
    private native void setInputUsingSingleImage(long ptr, String imagePath);

    public void setInputUsingSingleImage(String imagePath) {
        setInputUsingSingleImage(ptr, imagePath);
    }

    private native void setInputUsingWebpFile(long ptr, String webpPath);

    public void setInputUsingWebpFile(String webpPath) {
        setInputUsingWebpFile(ptr, webpPath);
    }

    private native void setInputUsingRgbaBuffer(long ptr, byte[] data, int width, int height);

    /**
     * The array and both dimensions are passed together, and Java does not check that the array
     * length matches width and height.
     */
    public void setInputUsingRgbaBuffer(byte[] data, int width, int height) {
        setInputUsingRgbaBuffer(ptr, data, width, height);
    }

    private native void setInputUsingEffectConfigPackage(long ptr, String configPath);

    public void setInputUsingEffectConfigPackage(String configPath) {
        setInputUsingEffectConfigPackage(ptr, configPath);
    }

    private native void setInputUsingSpineAnimation(long ptr, String spinePath);

    public void setInputUsingSpineAnimation(String spinePath) {
        setInputUsingSpineAnimation(ptr, spinePath);
    }

    private native void setAlpha(long ptr, float alpha);

    public void setAlpha(float alpha) {
        setAlpha(ptr, alpha);
    }

    private native void setPosition(long ptr, float x, float y);

    /**
     * setPosition, setRotation and setScale each have a twin below (translate, rotate, scale) that
     * goes through its own native method, with parameters named as offsets or factors.
     */
    public void setPosition(float x, float y) {
        setPosition(ptr, x, y);
    }

    private native void translate(long ptr, float offsetX, float offsetY);

    public void translate(float offsetX, float offsetY) {
        translate(ptr, offsetX, offsetY);
    }

    private native void setRotation(long ptr, float rotation);

    public void setRotation(float rotation) {
        setRotation(ptr, rotation);
    }

    private native void rotate(long ptr, float offsetRotation);

    public void rotate(float offsetRotation) {
        rotate(ptr, offsetRotation);
    }

    private native void setScale(long ptr, float x, float y);

    public void setScale(float x, float y) {
        setScale(ptr, x, y);
    }

    private native void scale(long ptr, float factorX, float factorY);

    public void scale(float factorX, float factorY) {
        scale(ptr, factorX, factorY);
    }

    private native void setTransform(long ptr, HBKMat4x4 transform);

    public void setTransform(HBKMat4x4 transform) {
        // The HBKMat4x4 object itself is passed to native code, which reads it across the
        // boundary.
        setTransform(ptr, transform);
    }

    private native void setVisible(long ptr, boolean visible);

    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    private native HBKRotatedRectangle getGeometry(long ptr);

    public HBKRotatedRectangle getGeometry() {
        // The returned HBKRotatedRectangle is constructed by native code and returned directly,
        // with no Java wrapping.
        return getGeometry(ptr);
    }

    private native HBKCorners getCorners(long ptr);

    public HBKCorners getCorners() {
        // Like getGeometry, the returned HBKCorners comes straight from the native call.
        return getCorners(ptr);
    }

    private native float getStickerWidth(long ptr);

    public float getStickerWidth() {
        return getStickerWidth(ptr);
    }

    private native float getStickerHeight(long ptr);

    public float getStickerHeight() {
        return getStickerHeight(ptr);
    }

    private native void setAutoPlay(long ptr, boolean autoPlay);

    public void setAutoPlay(boolean autoPlay) {
        setAutoPlay(ptr, autoPlay);
    }

    private native double getMaxFrameTime(long ptr);

    /**
     * Frame times are doubles here and in setFrameTime and addFrameTime, so one unit serves all
     * four frame-time calls.
     */
    public double getMaxFrameTime() {
        return getMaxFrameTime(ptr);
    }

    private native double getCurrentFrameTime(long ptr);

    public double getCurrentFrameTime() {
        return getCurrentFrameTime(ptr);
    }

    private native void setFrameTime(long ptr, double frameTime);

    public void setFrameTime(double frameTime) {
        setFrameTime(ptr, frameTime);
    }

    private native void addFrameTime(long ptr, double addFrameTime);

    public void addFrameTime(double addFrameTime) {
        addFrameTime(ptr, addFrameTime);
    }

    private native void setBorderType(long ptr, int borderType);

    public void setBorderType(HBKStickerBorderType borderType) {
        // Passing HBKStickerBorderTypeDashLine sends 3.
        setBorderType(ptr, borderType.ordinal());
    }

    private native void setBorderImage(long ptr, String borderImage);

    public void setBorderImage(String borderImage) {
        // The string is forwarded unchanged with no Java-side check.
        setBorderImage(ptr, borderImage);
    }

}
