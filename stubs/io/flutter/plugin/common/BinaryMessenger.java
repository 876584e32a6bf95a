// Stand-in for the Flutter engine's BinaryMessenger: sends binary messages to the handler set for a channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** The bytes sent are those before the buffer's position. */
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the channel's handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means "no handler / not implemented". */
        void reply(ByteBuffer reply);
    }
}
