package com.selsalia.flutter_fumi.fumi.splash;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Creates a SplashView for each "flutter_fumi/splash" platform view that Dart shows, on the activity
 * that was current when the factory was registered.
 */
public class SplashViewFactory extends PlatformViewFactory {
    private final Activity activity;
    private final BinaryMessenger messenger;

    /**
     * create ignores its context: every view is built on this activity, even after the host's
     * activity changes.
     */
    public SplashViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Creation params may be null; the tests create every view with none.
        return new SplashView(activity, messenger, viewId, (Map<String, Object>) args);
    }
}
