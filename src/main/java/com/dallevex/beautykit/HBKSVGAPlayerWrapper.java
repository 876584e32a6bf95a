/*
 * Wraps a native SVGA player effect behind the HBKEffectInterface contract by holding an opaque
 * long handle and forwarding each public call to a private native overload of the same name, with
 * that handle added as the first argument. The handle comes from whoever constructs the object,
 * and nothing in this class allocates it. Trigger, render-group, scale and rotation setters return
 * nothing, while name and getStatus read state back from the native side. destroy passes the
 * handle to destroyNative and leaves the field unchanged.
 */
package com.dallevex.beautykit;

public class HBKSVGAPlayerWrapper implements HBKEffectInterface {
    /**
     * Opaque handle to the native effect; the constructor is the only code that assigns it, and it
     * is read by every instance call.
     */
    private long ptr = 0L;

    /**
     * Adopts an existing native handle without checking it, so a 0 passed here is stored and
     * forwarded to every later native call.
     */
    public HBKSVGAPlayerWrapper(long ptr) {
        this.ptr = ptr;
    }

    /**
     * 获取本平台HBKSVGAPlayerWrapper对应的code
     *
     * @return HBKSVGAPlayerWrapperCode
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
        // Exposes the raw handle so another wrapper can pass this effect to native code, as
        // HBKSegmentEffect.bindEffect does.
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
        // The field keeps its old value after this call, so getNativePtr still returns the same
        // number once the native object is released.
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
        // The native status code is used as an index into HBKEffectStatus.values(), so the enum's
        // declaration order must match the native numbering; a code outside that range throws
        // ArrayIndexOutOfBoundsException.
        return HBKEffectStatus.values()[status];
    }

    /**
     * 设置SVGA贴图的缩放比例
     *
     * @param scale 缩放系数
     */
    public void setScale(float scale) {
        setScale(this.ptr, scale);
    }

    /**
     * 设置SVGA贴图的旋转角度
     *
     * @param rotate 旋转角度
     */
    public void setRotate(float rotate) {
        setRotate(this.ptr, rotate);
    }


    /**
     * Static so effectCode works without an instance; the public methods above differ from these
     * natives only by the extra leading long, which lets Java pick each overload by its signature.
     */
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
    private native int getEffectStatus(long ptr);

    private native void setScale(long ptr, float scale);
    private native void setRotate(long ptr, float rotate);
}
