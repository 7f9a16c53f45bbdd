package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine and the Dart app on top of it: it attaches a plug-in to itself
 * and to an activity, makes Dart's channel calls, keeps what reaches Dart and creates platform
 * views as Dart's AndroidView would.
 */
public class FlutterEngine implements BinaryMessenger, PlatformViewRegistry {
    /** What call answers when the handler never called Result, or no handler is set. */
    public static final String NO_ANSWER = "(no answer)";
    /** What call answers when the handler called Result.notImplemented. */
    public static final String NOT_IMPLEMENTED = "(not implemented)";

    /** A call from the platform side that reached Dart. */
    public record Message(String channel, String method, Object arguments) {
    }

    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    public final List<Message> toDart = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(this, this);
    private Activity activity;

    public void attach(FlutterPlugin plugin, Activity activity) {
        this.activity = activity;
        plugin.onAttachedToEngine(binding);
        ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
    }

    public void detach(FlutterPlugin plugin) {
        ((ActivityAware) plugin).onDetachedFromActivity();
        plugin.onDetachedFromEngine(binding);
    }

    /** Calls method on channel from Dart and gives back what the handler answered. */
    public Object call(String channel, String method, Map<String, Object> arguments) {
        // Unlike Flutter, where a handler may reply later and Dart awaits it, the handler runs
        // synchronously here, and a reply made after it returns is lost.
        Object[] answer = {NO_ANSWER};
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answer[0] = result;
                }

                @Override
                public void notImplemented() {
                    answer[0] = NOT_IMPLEMENTED;
                }
            });
        }
        return answer[0];
    }

    public PlatformView createView(String viewType, int viewId, Map<String, Object> creationParams) {
        return viewFactories.get(viewType).create(activity, viewId, creationParams);
    }

    @Override
    public void send(String channel, String method, Object arguments) {
        toDart.add(new Message(channel, method, arguments));
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return viewFactories.putIfAbsent(viewTypeId, factory) == null;
    }
}
