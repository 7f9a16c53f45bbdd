package com.selsalia.flutter_fumi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.service.ServiceAware;

/**
 * A part of the plugin that FlutterFumiPlugin hands every engine, activity and service lifecycle
 * event to.
 */
public interface LifeAware extends FlutterPlugin, ActivityAware, ServiceAware {
}
