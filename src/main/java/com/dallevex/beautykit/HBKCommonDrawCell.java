/*
 * Wraps one native draw cell by handle: besides the shared effect lifecycle and trigger calls, it
 * lets the caller pick a shader program from two files, choose where output goes, supply vertex
 * attributes, uniforms, index data and input textures as raw byte arrays, and set clear, load,
 * blend and drawing-mode options. Every call forwards at once with the handle first; nothing is
 * buffered or validated in Java, so any required order among program, inputs and drawing mode is
 * set by the native side. Enum arguments cross as ordinals, so the constant order in each nested
 * enum is fixed by the native contract.
 */
package com.dallevex.beautykit;

public class HBKCommonDrawCell implements HBKEffectInterface {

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
    private native int getEffectStatus(long _ptr);
    private native  String getNameFromNative(long _ptr);
    private native static int getEffectCode();
    private native void setProgramUsingShaderFile(long _ptr, String vertexShaderFile, String fragmentShaderFile);
    private native void setMainTextureAsRenderTarget(long _ptr);
    private native void setRenderTarget(long _ptr, String name);
    private native void addVertexAttribute(long _ptr, String name, byte[] data, int count, int dataType, boolean isFloat);
    private native void updateUniformData(long _ptr, String name, byte[] data);
    private native void addVertexUniform(long _ptr, String name, byte[] data, int count, int dataType);
    private native void addFragmentUniform(long _ptr, String name, byte[] data, int count, int dataType);
    private native void addMainTextureAsInputTexture(long _ptr, String name);
    private native void addInputTextureWithName(long _ptr, String name, String textureName);
    private native void addInputTextureWithRgbaBuffer(long _ptr, String name, byte[] data, int width, int height);
    private native void setDrawingIndicesData(long _ptr, byte[] data, int count);
    private native void setClearColor(long _ptr, float red, float green, float blue, float alpha);
    private native void setLoadAction(long _ptr, int load);
    private native void enableBlend(long _ptr, int sourceFactor, int destinationFactor, int equation);
    private native void enableDefaultBlend(long _ptr);
    private native void disableBlend(long _ptr);
    private native void setDrawingMode(long _ptr, int drawingMode);

    /**
     * Native handle, set only by the constructor and passed first to each native call.
     */
    private long ptr = 0;

    public HBKCommonDrawCell(long _ptr) {
        this.ptr = _ptr;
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

    /**
     * ptr is left as it was after this call.
     */
    public void destroy() { destroyNative(ptr); }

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
     * The native int indexes HBKEffectStatus.values(); a value outside its range throws
     * ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    /**
     * Both file names go through unchanged; Java does not check that either exists.
     */
    public void setProgramUsingShaderFile(String vertexShaderFile, String fragmentShaderFile) {
        setProgramUsingShaderFile(ptr, vertexShaderFile, fragmentShaderFile);
    }

    /**
     * One of two ways to pick the output: this takes no name, setRenderTarget takes one.
     */
    public void setMainTextureAsRenderTarget(){
        setMainTextureAsRenderTarget(ptr);
    }

    public void setRenderTarget(String name) {
        setRenderTarget(ptr, name);
    }

    /**
     * Sent by ordinal: HBKFloat4 is 0 and HBKMat4 is 8.
     */
    public enum HBKDataType {
        HBKFloat4,
        HBKFloat3,
        HBKFloat2,
        HBKFloat,
        HBKUnsignedChar4,
        HBKUnsignedChar3,
        HBKUnsignedChar2,
        HBKUnsignedChar,
        HBKMat4,
    }
    /**
     * The byte array, count and dataType ordinal go to native together; Java does not compare
     * count with data.length, and isFloat is sent as its own flag apart from dataType.
     */
    public void addVertexAttribute(String name, byte[] data, int count, HBKDataType dataType, boolean isFloat) {
        addVertexAttribute(ptr, name, data, count, dataType.ordinal(), isFloat);
    }

    /**
     * Takes only a name and bytes, with no count or type, so it relies on whatever native recorded
     * for that name when the uniform was added.
     */
    public void updateUniformData(String name, byte[] data) {
        updateUniformData(ptr, name, data);
    }

    /**
     * Same shape as addFragmentUniform but a separate native call; for HBKFloat2 the ordinal 2 is
     * sent.
     */
    public void addVertexUniform(String name, byte[] data, int count, HBKDataType dataType) {
        addVertexUniform(ptr, name, data, count, dataType.ordinal());
    }

    public void addFragmentUniform(String name, byte[] data, int count, HBKDataType dataType) {
        addFragmentUniform(ptr, name, data, count, dataType.ordinal());
    }

    public void addMainTextureAsInputTexture(String name){
        addMainTextureAsInputTexture(ptr, name);
    }

    public void addInputTextureWithName(String name, String textureName) {
        addInputTextureWithName(ptr, name, textureName);
    }

    /**
     * Java does not check data.length against width and height before passing the buffer.
     */
    public void addInputTextureWithRgbaBuffer(String name, byte[] data, int width, int height) {
        addInputTextureWithRgbaBuffer(ptr, name, data, width, height);
    }

    /**
     * The count goes with the bytes unchecked against the array length.
     */
    public void setDrawingIndicesData(byte[] data, int count) {
        setDrawingIndicesData(ptr, data, count);
    }

    /**
     * The four floats are passed as given, with no range check.
     */
    public void setClearColor(float red, float green, float blue, float alpha) {
        setClearColor(ptr, red, green, blue, alpha);
    }

    /**
     * Sent by ordinal: Nothing 0, Clear 1, CopyInput 2.
     */
    public enum HBKLoadAction {
        HBKLoadActionNothing,
        HBKLoadActionClear,
        HBKLoadActionCopyInput,
    }
    public void setLoadAction(HBKLoadAction loadAction) {
        setLoadAction(ptr, loadAction.ordinal());
    }

    /**
     * Sent by ordinal, with One at 0 and Zero at 1, so One precedes Zero; OneMinusSrcAlpha is 7.
     */
    public enum HBKBlendFactor {
        HBKBlendFactorOne,
        HBKBlendFactorZero,
        HBKBlendFactorSrcColor,
        HBKBlendFactorOneMinusSrcColor,
        HBKBlendFactorDstColor,
        HBKBlendFactorOneMinusDstColor,
        HBKBlendFactorSrcAlpha,
        HBKBlendFactorOneMinusSrcAlpha,
        HBKBlendFactorDstAlpha,
        HBKBlendFactorOneMinusDstAlpha,
    }

    /**
     * Sent by ordinal: FuncAdd 0, FuncSubtract 1, FuncReverseSubtract 2.
     */
    public enum HBKBlendEquation {
        HBKBlendEquationFuncAdd,
        HBKBlendEquationFuncSubtract,
        HBKBlendEquationFuncReverseSubtract,
    }
    /**
     * Example: SrcAlpha, OneMinusSrcAlpha and FuncAdd reach native as 6, 7 and 0; a null argument
     * throws NullPointerException before the call.
     */
    public void enableBlend(HBKBlendFactor sourceFactor, HBKBlendFactor destinationFactor, HBKBlendEquation equation) {
        enableBlend(ptr, sourceFactor.ordinal(), destinationFactor.ordinal(), equation.ordinal());
    }

    /**
     * Takes no factors; native picks the blend settings.
     */
    public void enableDefaultBlend() {
        enableDefaultBlend(ptr);
    }

    public void disableBlend() {
        disableBlend(ptr);
    }

    public enum HBKDrawingMode {
        HBKDrawingModeTriangleStrip,
        HBKDrawingModeTRIANGLES,
        HBKDrawingModeElements,
        HBKDrawingModeLINES,
        HBKDrawingModeElementsLINES,
        HBKDrawingModePoints,
    }

    /**
     * HBKDrawingModeElements is sent as 2.
     */
    public void setDrawingMode(HBKDrawingMode drawingMode) {
        setDrawingMode(ptr, drawingMode.ordinal());
    }
}
