package com.dallevex.hybrid.flutter.oak;

/**
 * Receives the Flutter SDK's log lines; level is an android.util.Log priority.
 */
public interface LogHandler {

    void log(int level, String msg);
}
