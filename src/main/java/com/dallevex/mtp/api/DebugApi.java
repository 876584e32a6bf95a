/*
 * Each overload takes a format with args; one adds a Throwable, another a leading boolean.
 */
package com.dallevex.mtp.api;

/**
 * 测试环境的debug接口：debug包里遇到不应发生的情况时直接崩溃，正式包里忽略
 */
public interface DebugApi {
    void crashIfDebug(String message, Object... args);

    void crashIfDebug(Throwable throwable, String message, Object... args);

    void crashIfDebug(boolean debug, String message, Object... args);
}
