/*
 * Holds one Dart stack frame in final fields set once by the constructor, and prints it in the
 * form "method (file:line:column)".
 */
package com.dallevex.hybrid.flutter.dev;

/**
 * One frame of a Dart error's stack, as HYFExceptionReporter receives it.
 */
public class StackFrame {

    public final String method;
    public final String file;
    public final int lineNumber;
    public final int column;

    public StackFrame(String method, String file, int lineNumber, int column) {
        this.method = method;
        this.file = file;
        this.lineNumber = lineNumber;
        this.column = column;
    }

    @Override
    public String toString() {
        return method + " (" + file + ":" + lineNumber + ":" + column + ")";
    }
}
