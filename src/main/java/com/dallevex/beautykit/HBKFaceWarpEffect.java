/*
 * Wraps one native face-warp effect as a Java object that holds only its address. Each public
 * instance method hands the stored address to a private native method of the same name, along with
 * its own arguments, so all effect state lives on the native side. Enum arguments cross the
 * boundary as their ordinal position, and enum results come back as an index into values(). The
 * trigger setters, the mesh and landmark switches and the per-type intensities all act on that one
 * native effect.
 */
package com.dallevex.beautykit;

public class HBKFaceWarpEffect implements HBKEffectInterface {

    /**
     * Only each constant's position reaches native code, and getBigEyeRenderType maps a returned
     * int back by position, so reordering these two constants swaps their meaning.
     */
    public enum HBKBigEyeRenderType {
        HBKBigEyeRenderTypeMesh,
        HBKBigEyeRenderTypeAlgorithm
    };

    /**
     * setEffectIntensity and getEffectIntensity send ordinal() as the type code:
     * HBKFaceWarpTypeMouthShape is 0, HBKFaceWarpTypeEyeDistance is 1, and so on. Inserting or
     * moving a constant shifts the code of every constant after it.
     */
    public enum HBKFaceWarpType {
        HBKFaceWarpTypeMouthShape,
        HBKFaceWarpTypeEyeDistance,
        HBKFaceWarpTypeEyeRotation,
        HBKFaceWarpTypeThinNose,
        HBKFaceWarpTypeElongateNose,
        HBKFaceWarpTypeEnlargeEyes,
        HBKFaceWarpTypeEyebrowPosition,
        HBKFaceWarpTypeEyebrowThickness,
        HBKFaceWarpTypeEyebrowShape,
        HBKFaceWarpTypeEyebrowRotation,
        HBKFaceWarpTypeEyebrowExchange,
        HBKFaceWarpTypeThinFace,
        HBKFaceWarpTypeSmallFace,
        HBKFaceWarpTypeCutFace,
        HBKFaceWarpTypeScaleChin,
        HBKFaceWarpTypeBrightEye,
        HBKFaceWarpTypeBoneRadius,
        HBKFaceWarpTypeBoneRang,
        HBKFaceWarpTypeBoneStrength,
        HBKFaceWarpTypeChinRadius,
        HBKFaceWarpTypeChinRang,
        HBKFaceWarpTypeChinStrength,
        HBKFaceWarpTypeEyeLength,
        HBKFaceWarpTypeEyeRadius,
        HBKFaceWarpTypeFaceRadius,
        HBKFaceWarpTypeFaceRang,
        HBKFaceWarpTypeFaceStrength,
        HBKFaceWarpTypeLeftBone,
        HBKFaceWarpTypeLeftChin,
        HBKFaceWarpTypeLeftFace,
        HBKFaceWarpTypeNose,
        HBKFaceWarpTypeRightBone,
        HBKFaceWarpTypeRightChin,
        HBKFaceWarpTypeRightFace,
        HBKFaceWarpTypeMiddleChinRang,
        HBKFaceWarpTypeMiddleChinStrength,
        HBKFaceWarpTypeMiddleChinRadius,
        HBKFaceWarpTypeForeHead,
        HBKFaceWarpTypeCheekbone,
        HBKFaceWarpTypeLowerjawbone,
        HBKFaceWarpTypeMoveNose,
        HBKFaceWarpTypeMoveMouth
    };

    /**
     * Native address of the effect, 0 until the constructor stores one, passed unchanged as the
     * first argument of every native call.
     */
    private long ptr = 0;

    /**
     * No native object is created here, and nothing checks the address it is given.
     */
    public HBKFaceWarpEffect(long addr) {
        ptr = addr;
    }

    /**
     * Static, so it needs no instance or address; effectCode is its public entry point.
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

    /**
     * ptr is not cleared here, so getNativePtr still returns the same address afterwards.
     */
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

    /**
     * Picks the HBKEffectStatus constant whose position equals the native int; a return of 1
     * yields the second constant, and any value outside the array's bounds throws
     * ArrayIndexOutOfBoundsException.
     */
    public HBKEffectStatus getStatus() {
        return HBKEffectStatus.values()[getEffectStatus(ptr)];
    }

    private native void setUsePureMeshEffect(long ptr, boolean bNeed);

    public void setUsePureMeshEffect(boolean bNeed) {
        setUsePureMeshEffect(ptr, bNeed);
    }

    private native void setShowLandmarks(long ptr, boolean bNeed);

    public void setShowLandmarks(boolean bNeed) {
        setShowLandmarks(ptr, bNeed);
    }

    private native void setEffectIntensity(long ptr, int type, float value);

    /**
     * Passing HBKFaceWarpTypeThinNose sends type code 3; value goes through with no range check in
     * Java.
     */
    public void setEffectIntensity(HBKFaceWarpType type, float value) {
        setEffectIntensity(ptr, type.ordinal(), value);
    }

    private native boolean isUsingPureMeshEffect(long ptr);

    public boolean isUsingPureMeshEffect() {
        return isUsingPureMeshEffect(ptr);
    }

    private native boolean isShowingLandmarks(long ptr);

    public boolean isShowingLandmarks() {
        return isShowingLandmarks(ptr);
    }

    private native float getEffectIntensity(long ptr, int type);

    /**
     * Uses the same ordinal code that setEffectIntensity sends, so both calls address the same
     * type.
     */
    public float getEffectIntensity(HBKFaceWarpType type) {
        return getEffectIntensity(ptr, type.ordinal());
    }

    private native void setBigEyeRenderType(long ptr, int renderType);

    public void setBigEyeRenderType(HBKBigEyeRenderType renderType) {
        setBigEyeRenderType(ptr, renderType.ordinal());
    }

    private native int getBigEyeRenderType(long ptr);

    /**
     * 0 maps to Mesh and 1 to Algorithm; any other native value throws
     * ArrayIndexOutOfBoundsException.
     */
    public HBKBigEyeRenderType getBigEyeRenderType() {
        return HBKBigEyeRenderType.values()[getBigEyeRenderType(ptr)];
    }

    private native void setWarpActionsData(long ptr, String warpActions);

    /**
     * The string goes to native code as is; Java does not check its content.
     */
    public void setWarpActionsData(String warpActions) {
        setWarpActionsData(ptr, warpActions);
    }

}
