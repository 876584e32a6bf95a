/*
 * Wraps a native transform handle and forwards translation, scaling and rotation requests
 * unchanged. Each kind comes as a pair (translate and setTranslation, scale and setScale, rotate
 * and setRotation), each taking three floats in x, y, z order. resetValues passes only the handle.
 * Instances are built from handles returned by HSEGameObject, HSE3DObject and HSEPrefab.
 */
package com.dallevex.beautykit;

public class HSETransform implements HBKObjectInterface {

    private long ptr = 0;

    public HSETransform(long ptr) {
        this.ptr = ptr;
    }

    @Override
    public long getNativePtr() {
        return ptr;
    }

    /**
     * ptr is not cleared after the native destroy, so later calls still pass the same handle.
     */
    public void destroy() {
        destroy(ptr);
    }

    //Transformation
    public void translate(float x, float y, float z) {
        translate(ptr, x, y, z);
    }

    public void setTranslation(float x, float y, float z) {
        setTranslation(ptr, x, y, z);
    }

    //Scaling
    public void scale(float sx, float sy, float sz) {
        scale(ptr, sx, sy, sz);
    }

    public void setScale(float sx, float sy, float sz) {
        setScale(ptr, sx, sy, sz);
    }

    //Rotation
    public void rotate(float radianX, float radianY, float radianZ) {
        // The components are named radianX, radianY and radianZ and are sent without any unit
        // conversion.
        rotate(ptr, radianX, radianY, radianZ);
    }

    public void setRotation(float radianX, float radianY, float radianZ) {
        setRotation(ptr, radianX, radianY, radianZ);
    }

    public void resetValues() {
        resetValues(ptr);
    }

    private native void translate(long ptr, float x, float y, float z);

    private native void setTranslation(long ptr, float x, float y, float z);

    private native void scale(long ptr, float sx, float sy, float sz);

    private native void setScale(long ptr, float sx, float sy, float sz);

    private native void rotate(long ptr, float radianX, float radianY, float radianZ);

    private native void setRotation(long ptr, float radianX, float radianY, float radianZ);

    private native void resetValues(long ptr);

    private native void destroy(long ptr);

}
