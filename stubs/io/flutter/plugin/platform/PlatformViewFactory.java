package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public abstract class PlatformViewFactory {
    /** The codec only matters to a real engine, which decodes the creation params with it. */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
