package io.flutter.embedding.engine.plugins.service;

import androidx.annotation.NonNull;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public interface ServiceAware {
    void onAttachedToService(@NonNull ServicePluginBinding binding);

    void onDetachedFromService();
}
