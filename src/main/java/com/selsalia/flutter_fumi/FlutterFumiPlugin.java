/*
 * Bridges the Flutter engine to the ad handler. On engine attach it opens the "flutter_fumi"
 * method channel, builds a MethodCallHandlerFM for it and adds it to needLife. Each later engine
 * callback (activity, config change, service) is passed to every entry of needLife in insertion
 * order. So the handler only sees activity events that arrive after onAttachedToEngine. Detaching
 * from the engine unhooks the channel and empties the list.
 */
package com.selsalia.flutter_fumi;

import androidx.annotation.NonNull;

import com.selsalia.flutter_fumi.fumi.MethodCallHandlerFM;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.service.ServiceAware;
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class FlutterFumiPlugin implements FlutterPlugin, ActivityAware, ServiceAware {
  private MethodChannel fmChannel;

  /**
   * Receivers of every lifecycle event this plugin gets; it gains its entry in onAttachedToEngine
   * and is empty again after onDetachedFromEngine.
   */
  private List<LifeAware> needLife = new ArrayList<>();

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    fmChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_fumi");
    MethodCallHandlerFM handlerFM = new MethodCallHandlerFM(fmChannel);
    fmChannel.setMethodCallHandler(handlerFM);
    // Adding the handler before the loop lets it receive this attach too, so it stores the binding
    // it later needs to register platform views.
    needLife.add(handlerFM);
    for (LifeAware lifeAware : needLife) {
      lifeAware.onAttachedToEngine(flutterPluginBinding);
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Clearing the handler stops Dart calls reaching a handler whose engine is gone; needLife is
    // cleared so a second attach starts with only its own handler.
    fmChannel.setMethodCallHandler(null);
    for (LifeAware lifeAware : needLife) {
      lifeAware.onDetachedFromEngine(binding);
    }
    needLife.clear();
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // Engine attach has already run, so the handler's stored binding is set when it registers its
    // view factories here.
    for (LifeAware lifeAware : needLife) {
      lifeAware.onAttachedToActivity(binding);
    }
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    for (LifeAware lifeAware : needLife) {
      lifeAware.onDetachedFromActivityForConfigChanges();
    }
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    for (LifeAware lifeAware : needLife) {
      lifeAware.onReattachedToActivityForConfigChanges(binding);
    }
  }

  @Override
  public void onDetachedFromActivity() {
    for (LifeAware lifeAware : needLife) {
      lifeAware.onDetachedFromActivity();
    }
  }

  @Override
  public void onAttachedToService(@NonNull ServicePluginBinding binding) {
    for (LifeAware lifeAware : needLife) {
      lifeAware.onAttachedToService(binding);
    }
  }

  @Override
  public void onDetachedFromService() {
    for (LifeAware lifeAware : needLife) {
      lifeAware.onDetachedFromService();
    }
  }
}
