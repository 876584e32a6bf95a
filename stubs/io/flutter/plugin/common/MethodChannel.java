// Stand-in for the Flutter engine's MethodChannel: named method calls over a BinaryMessenger, encoded with a MethodCodec.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public class MethodChannel {
    private static final String TAG = "MethodChannel";

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** The answer reaches callback later, on the main thread. */
    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : new BinaryMessenger.BinaryReply() {
                    @Override
                    public void reply(ByteBuffer reply) {
                        try {
                            if (reply == null) {
                                callback.notImplemented();
                            } else {
                                try {
                                    callback.success(codec.decodeEnvelope(reply));
                                } catch (FlutterException e) {
                                    callback.error(e.code, e.getMessage(), e.details);
                                }
                            }
                        } catch (RuntimeException e) {
                            Log.e(TAG, "Failed to handle method call result on " + name, e);
                        }
                    }
                });
    }

    /** A null handler stops this channel from answering calls. */
    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
                MethodCall call;
                try {
                    // Flutter decodes the call outside its try, so a malformed message throws;
                    // this stub replies with an "error" envelope instead.
                    call = codec.decodeMethodCall(message);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Failed to decode method call on " + name, e);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                    return;
                }
                try {
                    handler.onMethodCall(call, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(codec.encodeSuccessEnvelope(result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.e(TAG, "Failed to handle method call " + call.method + " on " + name, e);
                    // Flutter's error reply here also carries the exception's stack trace; this
                    // stub sends null details.
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            }
        });
    }
}
