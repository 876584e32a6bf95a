/*
 * Wraps a native makeup effect behind the handle given to the constructor and kept in ptr, which
 * is the only state on the Java side. Each public method forwards its arguments to a private
 * native overload of the same or a similar name, with ptr added as the first argument, and returns
 * what that call returns. The per-part intensity calls turn an HBKMakeupPart into its ordinal, so
 * native code and the enum's declaration order must agree. The static effectCode needs no
 * instance.
 */
package com.dallevex.beautykit;

/**
 * 【说明】 美妆的效果
 */

public class HBKMakeupEffect implements HBKEffectInterface {

    /**
     * Handle of the native effect. It is set only in the constructor and never changed here, so it
     * still holds its old value after destroy.
     */
    private long ptr = 0;

    public HBKMakeupEffect(long ptr) {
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
        // This resolves to the private native activate(long), not to itself, because the extra
        // long argument selects that overload. The other forwarding methods rely on the same rule.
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
        // Uses the native int as an index into HBKEffectStatus.values(), that is, as an ordinal.
        // For 0 it returns the first constant. Any value below 0, or at least the number of
        // constants, throws ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * 美妆各部位的枚举值
     */
    public enum HBKMakeupPart {
        /**
         * Declaration order is the contract with native code. setIntensity and getIntensity send
         * ordinal(), so HBKMakeupPartColorLip goes as 6 and HBKMakeupPartBrow as 8. Inserting or
         * reordering constants changes the part that native code receives.
         */
        HBKMakeupPartBlusher,       //腮红
        HBKMakeupPartEyeShadows,    //眼影
        HBKMakeupPartEyeLines,      //眼线
        HBKMakeupPartEyeLashes,     //睫毛
        HBKMakeupPartCons,          //粉底
        HBKMakeupPartWhitenTeeth,   //美牙
        HBKMakeupPartColorLip,      //染唇
        HBKMakeupPartShadowTexture,
        HBKMakeupPartBrow,          //眉毛
    }

    /**
     * 设置美妆的可见性
     * @param visible true表示可见，否则不可见
     */
    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    /**
     * 设置某一部位美妆的强度
     * @param part HBKMakeupPart中指定类型美妆
     * @param intensity 美妆强度
     */
    public void setIntensity(HBKMakeupPart part, float intensity) {
        // A null part throws NullPointerException from ordinal() before any native call is made.
        setIntensity(ptr, part.ordinal(), intensity);
    }

    /**
     * 获取某一部位美妆的强度
     * @param part HBKMakeupPart中指定类型美妆
     * @return 美妆强度
     */
    public float getIntensity(HBKMakeupPart part) {
        return getIntensity(ptr, part.ordinal());
    }

    /**
     * 设置美妆所作用的第几个人脸
     * @param index 第几个人脸
     */
    public void setFaceIndex(int index) {
        // The face index is forwarded unchanged, and Java does not check it for negative values.
        setFaceIndex(ptr, index);
    }

    /**
     * 获取美妆所作用的第几个人脸
     * @return 人脸Index
     */
    public int getFaceIndex() {
        return getFaceIndex(ptr);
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

    private native void setVisible(long ptr, boolean visible);

    private native void setIntensity(long ptr, int part, float intensity);

    private native float getIntensity(long ptr, int part);

    private native void setFaceIndex(long ptr, int index);

    private native int getFaceIndex(long ptr);

}
