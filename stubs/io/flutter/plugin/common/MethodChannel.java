package io.flutter.plugin.common;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /**
     * Recorded at once, unlike Flutter, which encodes the call and delivers it later.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, method, arguments);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
