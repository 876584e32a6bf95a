/*
 * Wraps a native skin-smoothing effect behind HBKEffectInterface by holding an opaque long handle
 * and forwarding each public call to a private native overload that takes the handle first.
 * Besides the shared trigger and status members, it sets and reads an opacity value and a render
 * type. The type crosses into native code as an int: setType sends the enum ordinal and getType
 * indexes values() with the int it gets back. Because of that round trip, the order of
 * HBKSkinGrindRenderType constants is the wire encoding.
 */
package com.dallevex.beautykit;

public class HBKSkinGrindRenderEffect implements HBKEffectInterface {
    /**
     * Constants are sent by ordinal, so HBKSkinGrindRenderType1 is 0 and HBKSkinGrindRenderType5
     * is 4; reordering or inserting constants changes the values native code receives.
     */
    public enum HBKSkinGrindRenderType {
        HBKSkinGrindRenderType1, // 保留
        HBKSkinGrindRenderType2, // 模板磨皮(仅开发机)
        HBKSkinGrindRenderType3, // 遮罩 (仅开发机)
        HBKSkinGrindRenderType4, // high pass
        HBKSkinGrindRenderType5, // iOS
    }

    /**
     * Native handle, set in the constructor and passed first to every instance native call.
     */
    private long ptr = 0L;

    public HBKSkinGrindRenderEffect(long ptr) {
        // Stores a handle created elsewhere without checking it.
        this.ptr = ptr;
    }

    /**
     * 获取本平台HBKSkinGrindRenderEffect对应的code
     *
     * @return HBKSkinGrindRenderEffectCode
     */
    static public int effectCode() {
        return getEffectCode();
    }

    /**
     * 获取Native对象的指针，用于JNI之间的传递
     *
     * @return Long型指针
     */
    public long getNativePtr() {
        return ptr;
    }

    /**
     * 获取该Effect对象的类型字符串
     *
     * @return Effect类型字符串
     */
    public String name() {
        return getNameFromNative(ptr);
    }

    /**
     * 激活特效(仅播放器实体类有效)
     */
    public void activate() {
        activate(this.ptr);
    }

    /**
     * 重置特效(仅播放器实体类有效)
     */
    public void reset() {
        reset(this.ptr);
    }

    /**
     * 销毁特效对象
     */
    public void destroy() {
        // Releases the native object; the field keeps its old value afterwards.
        destroyNative(this.ptr);
    }

    /**
     * 导入效果文件
     *
     * @param filePath Effect配置文件路径
     */
    public void loadEffectConfig(String filePath) {
        loadEffectConfig(this.ptr, filePath);
    }

    /**
     * 设置Effect渲染组
     *
     * @param group 渲染组
     */
    public void setRenderGroup(int group) {
        setRenderGroup(this.ptr, group);
    }

    /**
     * 移除Trigger监听
     */
    public void removeTrigger() {
        removeTrigger(this.ptr);
    }

    /**
     * 为渲染效果设置手势来源类型监听
     *
     * @param type 手势类型数值
     */
    public void setTriggerByGesture(int type) {
        setTriggerByGesture(this.ptr, type);
    }

    /**
     * 设置顶点变化监听触发
     *
     * @param type 顶点变化数值
     */
    public void setTriggerAction(int type) {
        setTriggerAction(this.ptr, type);
    }

    /**
     * 设置延迟时长与播放时长
     *
     * @param delay 延迟时长
     * @param time  播放时长
     */
    public void setTriggerDelayTimeAndPlayTime(double delay, double time) {
        setTriggerDelayTimeAndPlayTime(this.ptr, delay, time);
    }

    /**
     * 设置是否是持续触发贴纸
     *
     * @param flag true为是/false为否
     */
    public void setTriggerNeedKeepAction(boolean flag) {
        setTriggerNeedKeepAction(this.ptr, flag);
    }

    /**
     * 设置头部朝向角变化过渡时间
     *
     * @param transitionTime 过渡时间
     */
    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(this.ptr, transitionTime);
    }

    /**
     * 设置手势强度范围
     *
     * @param intensityMin 最小强度
     * @param intensityMax 最大强度
     */
    public void setTriggerIntensityRange(float intensityMin, float intensityMax) {
        setTriggerIntensityRange(this.ptr, intensityMin, intensityMax);
    }

    /**
     * 返回Effect当前状态
     *
     * @return HBKEffectStatus枚举
     */
    @Override
    public HBKEffectStatus getStatus() {
        int status = getEffectStatus(this.ptr);
        // Indexes HBKEffectStatus by the native code, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[status];
    }

    /**
     * 设置磨皮的不透明度
     *
     * @param opacity 不透明度
     */
    public void setOpacityValue(float opacity) {
        // The opacity is passed through with no clamping; any limits are applied natively.
        setOpacityValue(this.ptr, opacity);
    }

    /**
     * 设置磨皮的渲染类型
     *
     * @param type HBKSkinGrindRenderType枚举
     */
    public void setType(HBKSkinGrindRenderType type) {
        // Sends the ordinal, for example HBKSkinGrindRenderType4 becomes 3; a null type throws
        // NullPointerException before the native call.
        setType(this.ptr, type.ordinal());
    }

    /**
     * 获取磨皮不透明度
     *
     * @return 磨皮不透明度
     */
    public float getOpacityValue() {
        // Reads the value from native code rather than from a Java-side copy, since this class
        // caches nothing.
        return getOpacityValue(this.ptr);
    }

    /**
     * 获取磨皮的渲染类型
     *
     * @return HBKSkinGrindRenderType枚举
     */
    public HBKSkinGrindRenderType getType() {
        // Inverse of setType: a native 3 gives values()[3], which is HBKSkinGrindRenderType4; a
        // value of 5 or more, or a negative one, throws ArrayIndexOutOfBoundsException.
        int type = getType(this.ptr);
        return HBKSkinGrindRenderType.values()[type];
    }

    private static native int getEffectCode();
    private native String getNameFromNative(long ptr);
    private native void destroyNative(long ptr);
    private native void activate(long ptr);
    private native void reset(long ptr);
    private native void loadEffectConfig(long ptr, String resPath);
    private native void setRenderGroup(long ptr, int group);
    private native void removeTrigger(long ptr);
    private native void setTriggerByGesture(long ptr, int type);
    private native void setTriggerAction(long ptr, int action);
    private native void setTriggerDelayTimeAndPlayTime(long ptr, double  delayTime, double playTime);
    private native void setTriggerNeedKeepAction(long ptr, boolean needKeepAction);
    private native void setTriggerTransitionTime(long ptr, double time);
    private native void setTriggerIntensityRange(long ptr, float min, float max);
    private native int  getEffectStatus(long ptr);

    private native void setOpacityValue(long ptr, float opacity);
    /**
     * The type crosses JNI as a plain int ordinal, not as the enum.
     */
    private native void setType(long ptr, int type);
    private native float getOpacityValue(long ptr);
    private native int getType(long ptr);
}
