/*
 * Owns a native render engine that NativeInit creates in the constructor. Input texture names go
 * in and output texture names come out through that handle. release hands the handle back to
 * native code without clearing nativePtr.
 */
package com.dallevex.beautykit;

/**
 * 【说明】 OpenGL ES的渲染引擎
 */

public class HBKOpenglesRenderEngine implements IHBKRenderEngine {

    private long nativePtr;

    public HBKOpenglesRenderEngine(){
        nativePtr = this.NativeInit();
    }

    /** 释放OpenGL ES渲染引擎 */
    public void release(){
        this.NativeRelease(nativePtr);
    }

    /** 设置输入纹理，用于渲染特效 */
    public void setInputTextureName(int textureName){
        this.NativeSetInputTextureName(nativePtr, textureName);
    }

    /** 获得输出纹理，表示渲染完之后的结果 */
    public int getOutputTextureName(){
        return this.NativeGetOutputTextureName(nativePtr);
    }

    @Override
    public long getNativePointer() {
        return nativePtr;
    }

    private native long NativeInit();

    private native void NativeRelease(long nativePtr);

    private native void NativeSetInputTextureName(long nativePtr, int textureName);

    private native int NativeGetOutputTextureName(long nativePtr);
}
