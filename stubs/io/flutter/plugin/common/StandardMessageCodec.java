package io.flutter.plugin.common;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
