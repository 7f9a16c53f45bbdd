package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's Android embedding, which no registry serves here: messages pass as
 * method and arguments instead of encoded bytes.
 */
public interface BinaryMessenger {
    /** Sends a call from the platform side to Dart on the channel. */
    void send(String channel, String method, Object arguments);

    /** Sets the handler of Dart's calls on the channel; null clears it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
