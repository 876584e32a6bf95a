// Stand-in for the Flutter engine's FlutterEngine: the host side of an engine without a Dart VM; its DartExecutor carries channel messages in process.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.SystemChannel;

public class FlutterEngine {
    private static final String TAG = "FlutterEngine";

    private final DartExecutor dartExecutor = new DartExecutor();
    private final SystemChannel systemChannel = new SystemChannel(dartExecutor);

    public FlutterEngine(Context context) {
        Log.i(TAG, "created (no native engine on this host: pages render nothing)");
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public SystemChannel getSystemChannel() {
        return systemChannel;
    }

    public void destroy() {
        Log.i(TAG, "destroyed");
    }
}
