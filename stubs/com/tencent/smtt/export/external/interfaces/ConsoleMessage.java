// Stand-in for X5's ConsoleMessage: one line a page wrote to its console (handed on from android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
