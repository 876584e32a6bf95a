// Stand-in for the Flutter engine's SystemChannel: sends system messages on "flutter/system" in process.
package io.flutter.embedding.engine.systemchannels;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

public class SystemChannel {
    private final BinaryMessenger messenger;

    public SystemChannel(DartExecutor dartExecutor) {
        this.messenger = dartExecutor;
    }

    public void sendMemoryPressureWarning() {
        Map<String, Object> message = new HashMap<>();
        message.put("type", "memoryPressure");
        // Flutter encodes this as JSON; this stub uses the standard binary codec.
        messenger.send("flutter/system", StandardMessageCodec.INSTANCE.encodeMessage(message));
    }
}
