/*
 * Wraps a native simple-game effect behind HBKEffectInterface by holding an opaque long handle and
 * forwarding each public call to a private native overload that takes the handle first. Besides
 * the shared trigger and status members, it sets resource and font paths and the size of the
 * render canvas. It also builds a scene of nodes: each add method asks native code for a new node
 * handle and wraps that handle in a fresh Java object of the matching type. The returned objects
 * hold only the child handle, so they depend on this effect's native object staying alive.
 */
package com.dallevex.beautykit;

public class HBKSimpleGameEffect implements HBKEffectInterface {
    /**
     * Handle to the game effect; every add method passes it to native code as the parent of the
     * new node.
     */
    private long ptr = 0L;

    public HBKSimpleGameEffect(long ptr) {
        // Adopts a handle made elsewhere; the constructor allocates nothing.
        this.ptr = ptr;
    }

    /**
     * 获取本平台HBKSimpleGameEffect对应的code
     *
     * @return HBKSimpleGameEffectCode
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
        // Releases the native game object while the field keeps its value; node wrappers created
        // earlier still hold their own child handles.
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
        // The native status int is used as an index into HBKEffectStatus.values(), so its range
        // must match that enum's constant count; otherwise ArrayIndexOutOfBoundsException is
        // thrown.
        return HBKEffectStatus.values()[status];
    }

    /**
     * 设置资源根目录
     *
     * @param path 路径
     */
    public void setResourceRootPath(String path) {
        // The path is passed through as is, with no existence or null check on the Java side.
        setResourceRootPath(this.ptr, path);
    }

    /**
     * 设置字体路径
     *
     * @param path 路径
     */
    public void setFontPath(String path) {
        // Forwarded unchanged, like setResourceRootPath.
        setFontPath(this.ptr, path);
    }

    /**
     * 添加文字类文字节点
     *
     * @return HSGLabel实例对象
     */
    public HSGLabel addLabel() {
        // Each call creates a new native label and a new HSGLabel, so calling twice yields two
        // separate nodes, not one shared node.
        long ptr = addLabel(this.ptr);
        // The returned handle is wrapped without a check, so a 0 from native code still produces
        // an HSGLabel object.
        return new HSGLabel(ptr);
    }

    /**
     * 添加Sprite类资源
     *
     * @param addToTail 是否添加到尾部
     * @return HSGSprite实例对象
     */
    public HSGSprite addSprite(boolean addToTail) {
        // addToTail is forwarded unchanged; the placement it selects is applied natively.
        long ptr = addSprite(this.ptr, addToTail);
        return new HSGSprite(ptr);
    }

    /**
     * 添加可滚动类Sprite节点
     *
     * @param addToTail 是否添加到尾部
     * @return HSGScrollSprite实例对象
     */
    public HSGScrollSprite addScrollSprite(boolean addToTail) {
        // Works like addSprite: one native node and one new wrapper per call.
        long ptr = addScrollSprite(this.ptr, addToTail);
        return new HSGScrollSprite(ptr);
    }

    /**
     * 添加Spine类资源
     *
     * @param addToTail 是否添加到尾部
     * @return HSGSpineSprite实例对象
     */
    public HSGSpineSprite addSpineSprite(boolean addToTail) {
        // Same pattern as addSprite, but wraps the handle in HSGSpineSprite.
        long ptr = addSpineSprite(this.ptr, addToTail);
        return new HSGSpineSprite(ptr);
    }

    /**
     * 设置渲染画布的宽、高
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setBindingImageSize(float width, float height) {
        // Width and height are floats passed straight through, with no range or sign check here.
        setBindingImageSize(this.ptr, width, height);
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

    private native void setResourceRootPath(long ptr, String path);
    private native void setFontPath(long ptr, String path);
    /**
     * These add natives return child handles rather than objects, and the public methods wrap
     * them.
     */
    private native long addLabel(long ptr);
    private native long addSprite(long ptr, boolean addToTail);
    private native long addScrollSprite(long ptr, boolean addToTail);
    private native long addSpineSprite(long ptr, boolean addToTail);
    private native void setBindingImageSize(long ptr, float width, float height);
}
