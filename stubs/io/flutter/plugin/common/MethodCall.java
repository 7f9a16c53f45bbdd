package io.flutter.plugin.common;

import java.util.Map;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : ((Map<String, T>) arguments).get(key);
    }
}
