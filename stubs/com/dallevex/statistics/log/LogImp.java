// Stand-in for the vendor's analytics SDK LogImp: where the SDK writes its own log lines.
package com.dallevex.statistics.log;

public interface LogImp {
    void verbose(Object tag, String format, Object... args);

    void debug(Object tag, String format, Object... args);

    void info(Object tag, String format, Object... args);

    void warn(Object tag, String format, Object... args);

    void error(Object tag, String format, Object... args);
}
