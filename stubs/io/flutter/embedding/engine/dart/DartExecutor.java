// Stand-in for the Flutter engine's DartExecutor: no Dart VM runs on this host, so its messenger delivers each message to the handler set for the same channel name in this process.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isExecutingDart;

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }

    /** Marks the executor as started; there is no Dart code to run here. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (isExecutingDart) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        isExecutingDart = true;
        Log.i(TAG, "No Dart VM on this host: " + dartEntrypoint + " not run; channels answer in process");
    }

    public boolean isExecutingDart() {
        return isExecutingDart;
    }

    /** The bytes before the buffer's position, in a new buffer read from 0. */
    private static ByteBuffer copy(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer source = buffer.duplicate();
        source.flip();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** Delivered later on the main thread; the reply comes back the same way. */
    @Override
    public void send(final String channel, ByteBuffer message, final BinaryReply callback) {
        final ByteBuffer delivered = copy(message);
        // The handler is looked up when this task runs on the main thread, not when send is
        // called, so a handler set or removed in between decides who gets the message. Flutter's
        // engine hands a host-sent message to Dart instead, and replies null when Dart has no
        // handler; here the callback gets null on a later main-thread turn when no host handler is
        // set.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BinaryMessageHandler handler;
                synchronized (handlers) {
                    handler = handlers.get(channel);
                }
                if (handler == null) {
                    Log.w(TAG, "No handler for message on channel " + channel);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.reply(null);
                            }
                        });
                    }
                    return;
                }
                handler.onMessage(delivered, new BinaryReply() {
                    private boolean done;

                    @Override
                    public void reply(ByteBuffer reply) {
                        if (done) {
                            throw new IllegalStateException("Reply already submitted");
                        }
                        done = true;
                        if (callback == null) {
                            return;
                        }
                        final ByteBuffer answer = copy(reply);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.reply(answer);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
