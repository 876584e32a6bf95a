// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: where the
// SDK writes its own log lines.
package com.duowan.monitor.core;

public interface ILog {
    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
