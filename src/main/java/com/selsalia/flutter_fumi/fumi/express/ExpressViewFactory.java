package com.selsalia.flutter_fumi.fumi.express;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Creates a ExpressView for each "flutter_fumi/express" platform view that Dart shows, on the activity
 * that was current when the factory was registered.
 */
public class ExpressViewFactory extends PlatformViewFactory {
    private final Activity activity;
    private final BinaryMessenger messenger;

    /**
     * create ignores its context: every view is built on this activity, even after the host's
     * activity changes.
     */
    public ExpressViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Creation params may be null; the tests create every view with none.
        return new ExpressView(activity, messenger, viewId, (Map<String, Object>) args);
    }
}
