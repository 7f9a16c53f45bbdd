package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for Flutter's Android embedding, which no registry serves here: only the members the plug-in calls. */
public interface PlatformView {
    View getView();

    void dispose();
}
