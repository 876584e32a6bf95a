/*
 * Wraps a native portrait-segmentation effect behind HBKEffectInterface by holding an opaque long
 * handle and forwarding each public call to a private native overload that takes the handle first.
 * Besides the shared trigger and status members, it toggles a border outline and a full-screen
 * blur mask. bindEffect attaches another effect by passing that effect's own native handle, so two
 * wrappers meet only through raw long values. Passing null to bindEffect sends 0 instead of a
 * handle.
 */
package com.dallevex.beautykit;

public class HBKSegmentEffect implements HBKEffectInterface {
    /**
     * Handle to this segmentation object; the field is distinct from the local of the same name
     * declared in bindEffect.
     */
    private long ptr = 0L;

    public HBKSegmentEffect(long ptr) {
        // Stores a handle created elsewhere without checking it.
        this.ptr = ptr;
    }

    /**
     * 获取本平台HBKSegmentEffect对应的code
     *
     * @return HBKSegmentEffectCode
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
        // The field is not cleared, so getNativePtr keeps returning the released handle.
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
        // Converts the native status code by ordinal; its numbering must match HBKEffectStatus's
        // declaration order, and any code outside that range throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[status];
    }

    /**
     * 设置是否显示人像描边信息
     *
     * @param show 是否显示描边
     */
    public void setShowBorder(boolean show) {
        // The boolean is forwarded unchanged; how the border is drawn is decided natively.
        setShowBorder(this.ptr, show);
    }

    /**
     * 设置是否需要全屏模糊处理
     *
     * @param need 是否需要模糊
     */
    public void setNeedBlurMask(boolean need) {
        // Forwarded as is, like setShowBorder.
        setNeedBlurMask(this.ptr, need);
    }

    /**
     * 绑定HBKEffectInterface实例到分割对象中
     *
     * @param effect HBKEffect实例，为null时传0
     */
    public void bindEffect(HBKEffectInterface effect) {
        // This local shadows the field, so this.ptr below is the segment's own handle and ptr is
        // the bound effect's handle; for example, bindEffect(null) calls bindEffect(this.ptr, 0).
        long ptr = 0;
        if (effect != null) {
            // Any HBKEffectInterface can be bound, because only its getNativePtr value crosses
            // into native code.
            ptr = effect.getNativePtr();
        }
        bindEffect(this.ptr, ptr);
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

    private native void setShowBorder(long ptr, boolean show);
    private native void setNeedBlurMask(long ptr, boolean need);
    /**
     * The second long is the bound effect's handle, or 0 when none was given.
     */
    private native void bindEffect(long ptr, long effect);
}
