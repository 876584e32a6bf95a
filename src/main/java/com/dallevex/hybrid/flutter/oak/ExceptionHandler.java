package com.dallevex.hybrid.flutter.oak;

import com.dallevex.hybrid.flutter.dev.StackFrame;

/**
 * Receives Dart errors that HYFExceptionReporter is sent.
 */
public interface ExceptionHandler {

    void exception(String error, StackFrame[] stackFrames);
}
