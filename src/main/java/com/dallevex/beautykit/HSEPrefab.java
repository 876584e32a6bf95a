/*
 * Wraps a native prefab handle that can be shown, hidden or destroyed and can have 3D objects
 * added by integer id. It can also be queried for a node's world position or for transforms. Each
 * transform getter wraps the returned native handle in a new HSETransform, so Java wrappers are
 * never cached.
 */
package com.dallevex.beautykit;

public class HSEPrefab implements HBKObjectInterface {

    private long ptr = 0;

    public HSEPrefab(long ptr) {
        this.ptr = ptr;

    }
    @Override
    public long getNativePtr() {
        return ptr;
    }

    public void destroy() {
        destroy(ptr);
    }

    public void setVisible(boolean visible) {
        setVisible(ptr, visible);
    }

    /**
     * Only the integer id crosses to native code; no Java object is kept.
     */
    public void add3DObject(int objectId) {
        add3DObject(ptr, objectId);
    }

    /**
     * The returned HVector3 is created by native code, not stored in this class.
     */
    public HVector3 getWorldPosition(int nodeId) {
        return getWorldPosition(ptr, nodeId);
    }

    public HSETransform getTransformComponent()  {
        return new HSETransform(getTransformComponent(ptr));
    }

    /**
     * objectId is forwarded as the native nodeId argument. Two calls give two distinct
     * HSETransform objects, so == between them is false even for the same index.
     */
    public HSETransform getChildTransformComponentByIndex(int objectId) {
        return new HSETransform(getChildTransformComponentByIndex(ptr,objectId));
    }

    private native void destroy(long ptr);

    private native void setVisible(long ptr, boolean visible);

    private native void add3DObject(long ptr, int objectId);

    private native HVector3 getWorldPosition(long ptr, int nodeId);

    private native long getTransformComponent(long ptr);

    private native long getChildTransformComponentByIndex(long ptr, int nodeId);

}
