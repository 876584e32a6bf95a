/*
 * ABI choices; only ARM64_V8A lets HotFixSdk load 64-bit Tinker libraries.
 */
package com.dallevex.mtp.hyhotfix.basic;

public enum EabiArch {

    ARM64_V8A,
    ARMEABI_V7A

}
