package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public interface ActivityPluginBinding {
    Activity getActivity();
}
