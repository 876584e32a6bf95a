package com.dallevex.domi.module.videocall.manager;

import com.dallevex.beautykit.BKRenderWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the beauty kit's native library (libhybeautykit), which this JVM host lacks, for
 * every run (robolectric.properties, which also instruments the package com.dallevex.beautykit so
 * that the native methods of its effects and of its GL render engine HBKOpenglesRenderEngine do
 * nothing): the class loads without the library, the effects that a camera stream creates get a
 * handle, and an effect package needs no detection. Frames are not drawn.
 */
@Implements(BKRenderWrapper.class)
public class ShadowBKRenderWrapper {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** An effect package with no effects that needs no face, gesture or segment detection. */
    @Implementation
    protected static int[] ResolveEffectPackageInfo(String packageName) {
        return new int[5];
    }

    @Implementation
    protected long CreateSkinWhiteWrapEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateSkinGrindRenderEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateFaceWarpEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateFaceBeautifyWrapEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateCommonFilterEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateMakeupEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateBodyWarpEffect(long nativePtr, String groupName) {
        return 1;
    }

    @Implementation
    protected long CreateCustomCollectionEffect(long nativePtr, String groupName) {
        return 1;
    }
}
