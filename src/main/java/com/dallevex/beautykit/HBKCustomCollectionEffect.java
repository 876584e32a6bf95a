/*
 * Wraps a native collection effect that can hold other effects, forwarding each public call to a
 * private native method with the handle given to the constructor. Besides the HBKEffectInterface
 * operations it sets a viewport and a render target, adds or clears child effects by their native
 * handles, and drives a script: running it, setting initial parameters and reading or writing
 * custom attributes. Every value lives on the native side; Java holds only the handle.
 */
package com.dallevex.beautykit;

public class HBKCustomCollectionEffect implements HBKEffectInterface {
    /**
     * Native handle of the collection, set once in the constructor and left as is after destroy.
     */
    private long ptr = 0;
    public HBKCustomCollectionEffect(long ptr) {
        this.ptr = ptr;
    }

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
    public void destroy() {
        // Releases the native collection; ptr is not reset, so nothing should be called after
        // this.
        destroyNative(ptr);
    }
    public void loadEffectConfig(String config) {
        loadEffectConfig(ptr, config);
    }
    public void setRenderGroup (int group) {
        setRenderGroup(ptr, group);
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
    public void setTriggerDelayTimeAndPlayTime(double delayTime, double playTime) {
        setTriggerDelayTimeAndPlayTime(ptr, delayTime, playTime);
    }
    public void setTriggerNeedKeepAction(boolean flag) {
        setTriggerNeedKeepAction(ptr, flag);
    }
    public void setTriggerTransitionTime(double transitionTime) {
        setTriggerTransitionTime(ptr, transitionTime);
    }
    public void setTriggerIntensityRange(float minIntensity, float maxIntensity) {
        setTriggerIntensityRange(ptr, minIntensity, maxIntensity);
    }
    /**
     * Turns the native status integer into HBKEffectStatus by ordinal; an out-of-range integer
     * throws ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }
    /**
     * The four integers go to native code unchanged; resetViewport is the matching call to drop
     * them.
     */
    public void setViewport(int x, int y, int width, int height){
        setViewport(ptr, x, y, width, height);
    }
    public void resetViewport(){
        resetViewport(ptr);
    }
    /**
     * Only the child's native handle crosses over, and a null child is sent as handle 0L; this
     * object keeps no Java reference to the child, so the caller still owns the child wrapper.
     */
    public void addEffect(HBKEffectInterface effect){
        addEffect(ptr, effect == null ? 0L : effect.getNativePtr());
    }
    /**
     * Removes child effects on the native side; the child wrappers themselves are left as they
     * are.
     */
    public void clearEffects(){
        clearEffects(ptr);
    }
    public void clearGeneratorsGroup(String name){
        clearGeneratorsGroup(ptr, name);
    }
    /**
     * Pairs with resetRenderTarget below, which takes no name.
     */
    public void setRenderTargetName(String attachment_name){
        setRenderTargetName(ptr, attachment_name);
    }
    public void resetRenderTarget(){
        resetRenderTarget(ptr);
    }

    /**
     * The HNativePointer comes back directly from native code with no Java-side wrapping.
     */
    public HNativePointer getLuaState(){
        return getLuaState(ptr);
    }
    /**
     * The string is handed to native code as is; Java neither reads nor checks it.
     */
    public void runScript(String script){
        runScript(ptr, script);
    }
    /**
     * Each initial-parameter setter takes a key and a typed value and passes both unchanged;
     * clearScriptParams removes them all in one call.
     */
    public void setScriptInitialStringParam(String k, String v){
        setScriptInitialStringParam(ptr, k, v);
    }

    public void setScriptInitialFloatParam(String k, float v){
        setScriptInitialFloatParam(ptr, k, v);
    }

    public void setScriptInitialIntParam(String k, int v){
        setScriptInitialIntParam(ptr, k, v);
    }

    public void setScriptInitialBoolParam(String k, boolean v){
        setScriptInitialBoolParam(ptr, k, v);
    }

    public void clearScriptParams(){
        clearScriptParams(ptr);
    }

    /**
     * Removes one custom attribute by key; the typed setters below add or overwrite them.
     */
    public void removeScriptCustomAttribute(String k){
        removeScriptCustomAttribute(ptr, k);
    }

    public void setScriptCustomFloatAttribute(String k, float v){
        setScriptCustomFloatAttribute(ptr, k, v);
    }


    public void setScriptCustomIntAttribute(String k, int v){
        setScriptCustomIntAttribute(ptr, k, v);
    }

    public void setScriptCustomStringAttribute(String k, String v){
        setScriptCustomStringAttribute(ptr, k, v);
    }

    public void setScriptCustomBoolAttribute(String k, boolean v){
        setScriptCustomBoolAttribute(ptr, k, v);
    }

    /**
     * Appends one string to the named custom array on the native side.
     */
    public void addString2ScriptCustomArray(String array_name, String string_value){
        addString2ScriptCustomArray(ptr, array_name, string_value);
    }

    /**
     * The default is passed to native code together with the key; the three typed getters all
     * follow this pattern.
     */
    public float getScriptCustomFloatAttribute(String k, float default_value){
        return getScriptCustomFloatAttribute(ptr, k, default_value);
    }

    public int getScriptCustomIntAttribute(String k, int default_value){
        return getScriptCustomIntAttribute(ptr, k, default_value);
    }

    public boolean getScriptCustomBoolAttribute(String k, boolean default_value){
        return getScriptCustomBoolAttribute(ptr, k, default_value);
    }

    private static native int getEffectCode();
    private native String getNameFromNative(long effect_ptr);
    private native void activate(long effect_ptr);
    private native void reset(long effect_ptr);
    private native void destroyNative(long effect_ptr);
    private native void loadEffectConfig(long effect_ptr, String effect_config_json);
    private native void setRenderGroup(long effect_ptr, int render_group);
    private native void removeTrigger(long effect_ptr);
    private native void setTriggerByGesture(long effect_ptr, int trigger_gesture);
    private native void setTriggerAction(long effect_ptr, int trigger_action);
    private native void setTriggerDelayTimeAndPlayTime(long effect_ptr, double delay_time, double playtime);
    private native void setTriggerNeedKeepAction(long effect_ptr, boolean keep_action);
    private native void setTriggerTransitionTime(long effect_ptr, double transisition_time);
    private native void setTriggerIntensityRange(long effect_ptr, float min_intensity, float max_intensity);
    private native int getEffectStatus(long effect_ptr);
    private native void setViewport(long effect_ptr, int x, int y, int nWidth, int nHeight);
    private native void resetViewport(long effect_ptr);
    /**
     * Second handle is the child's, or 0L when addEffect received null.
     */
    private native void addEffect(long effect_ptr, long effect_ptr_add);
    private native void clearEffects(long effect_ptr);
    private native void clearGeneratorsGroup(long effect_ptr, String generator_name);
    private native void setRenderTargetName(long effect_ptr, String attachment_name);
    private native void resetRenderTarget(long effect_ptr);

    /**
     * Returns an object rather than a long, unlike the other native handles in this class.
     */
    private native HNativePointer getLuaState(long effect_ptr);
    private native void runScript(long effect_ptr, String script_path);
    private native void setScriptInitialStringParam(long effect_ptr, String k, String v);
    private native void setScriptInitialFloatParam(long effect_ptr, String k, float v);
    private native void setScriptInitialIntParam(long effect_ptr, String k, int v);
    private native void setScriptInitialBoolParam(long effect_ptr, String k, boolean v);
    private native void clearScriptParams(long effect_ptr);

    private native void removeScriptCustomAttribute(long effect_ptr, String k);
    private native void setScriptCustomFloatAttribute(long effect_ptr, String k, float v);
    private native void setScriptCustomIntAttribute(long effect_ptr, String k, int v);
    private native void setScriptCustomStringAttribute(long effect_ptr, String k, String v);
    private native void setScriptCustomBoolAttribute(long effect_ptr, String k, boolean v);

    private native void addString2ScriptCustomArray(long effect_ptr, String array_name, String string_value);

    private native float getScriptCustomFloatAttribute(long effect_ptr, String k, float default_value);
    private native int getScriptCustomIntAttribute(long effect_ptr, String k, int default_value);
    private native boolean getScriptCustomBoolAttribute(long effect_ptr, String k, boolean default_value);
}
