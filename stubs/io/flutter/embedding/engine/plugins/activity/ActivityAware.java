package io.flutter.embedding.engine.plugins.activity;

import androidx.annotation.NonNull;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public interface ActivityAware {
    void onAttachedToActivity(@NonNull ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
