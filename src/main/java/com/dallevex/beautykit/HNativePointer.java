/*
 * Package-private holder for one native handle stored as a long; it is 0 when built without an
 * argument and is read back through getPointer.
 */
package com.dallevex.beautykit;

public class HNativePointer {

    private long nativePtr;

    HNativePointer() {
        this.nativePtr = 0;
    }

    HNativePointer(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    long getPointer() {
        return nativePtr;
    }
}
