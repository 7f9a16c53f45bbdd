/*
 * Answers Dart calls on the plugin channel and drives the ad SDK for full-screen video, reward
 * video and interstitial requests. The plugin hands it the engine binding first and the activity
 * later. onAttachedToActivity uses both to register the splash, banner and express platform-view
 * factories. Every AdClient is built on the stored activity, so the show calls need an attached
 * activity. SDK listeners report outcomes back to Dart through callBack, which invokes
 * dartCallBack on the same channel with an event type string.
 */
package com.selsalia.flutter_fumi.fumi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selsalia.flutter_fumi.LifeAware;
import com.selsalia.flutter_fumi.fumi.banner.BannerViewFactory;
import com.selsalia.flutter_fumi.fumi.express.ExpressViewFactory;
import com.selsalia.flutter_fumi.fumi.splash.SplashViewFactory;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class MethodCallHandlerFM implements MethodChannel.MethodCallHandler, LifeAware {
    private MethodChannel channel;
    /**
     * Set on each activity attach or reattach; the show methods and handlePermissions read it.
     */
    private Activity activity;
    private FlutterPlugin.FlutterPluginBinding pluginBinding;

    public MethodCallHandlerFM(MethodChannel channel){
        this.channel=channel;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Kept because the platform-view registry and messenger are needed later, in
        // onAttachedToActivity.
        this.pluginBinding=binding;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        // Each factory gets the current activity and the engine messenger; Dart must create
        // platform views with exactly these view type strings.
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/splash", new SplashViewFactory(activity, pluginBinding.getBinaryMessenger()));
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/banner", new BannerViewFactory(activity, pluginBinding.getBinaryMessenger()));
        pluginBinding.getPlatformViewRegistry().registerViewFactory("flutter_fumi/express", new ExpressViewFactory(activity, pluginBinding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Only the field is refreshed; the factories registered earlier keep the activity they
        // were built with.
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
    }

    @Override
    public void onAttachedToService(@NonNull ServicePluginBinding binding) {
    }

    @Override
    public void onDetachedFromService() {
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Unknown method names answer not implemented; the show calls answer null at once and
        // report ad events through callBack.
        switch (call.method){
            case "init":
                // A missing appID argument arrives as null; init ignores the value and simply
                // answers success.
                init(call.argument("appID"),result);
                break;
            case "showSplashAD":
                showSplashAD(call.argument("codeID"),result);
                break;
            // These names carry the channel prefix while init and showSplashAD do not, so Dart
            // must send exactly these strings.
            case "flutter_fumi/showFullScreenVideo":
                showFullScreenVideo();
                result.success(null);
                break;
            case "flutter_fumi/showRewardVideo":
                showRewardVideo();
                result.success(null);
                break;
            case "flutter_fumi/showChaping":
                showChaping();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Sends one event to Dart as a map with keys type and callback_id. No Result is passed, so any
     * reply from Dart is dropped. Every caller in this class passes the same callback_id string.
     */
    public void callBack(String type,String callback_id){
        // The double-brace initializer builds an anonymous HashMap subclass holding the two
        // entries.
        channel.invokeMethod("dartCallBack",new HashMap<String, Object>(){{
            put("type",type);
            put("callback_id",callback_id);
        }});
    }

    /**
     * Asks for phone-state and then external-storage access, each only when its check reports not
     * granted. Both requests use request code 1, so a results callback cannot tell them apart by
     * code.
     */
    public void handlePermissions() {
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        if ((ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public void init(String appId,MethodChannel.Result result) {
        // Replies success without touching the SDK, so the Dart future completes with null.
        result.success(null);
    }

    public void showSplashAD(String codeId,MethodChannel.Result result) {
        result.success(null);
    }

    public void showFullScreenVideo() {
        //加载全屏视频广告
        AdClient adClient = new AdClient(activity);
        // Only the error callback is overridden, and a load failure is sent to Dart as
        // fullscreenVideoOnAdClose rather than as an error type.
        adClient.requestFullScreenVideoAd("8811", new AdLoadAdapter() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callBack("fullscreenVideoOnAdClose","222");
            }
        });
    }

    public void showRewardVideo() {
        //加载激励视频广告
        AdClient adClient = new AdClient(activity);
        // Each callback below maps to one Dart event: load success, playback complete, reward and
        // close, plus two failure paths that both send rewardVideoOnError.
        adClient.requestRewardAd("13614", new RewardVideoAdAdapter() {

            @Override
            public void loadRewardAdSuc(SSPAd sspAd) {
                super.loadRewardAdSuc(sspAd);//广告加载成功
                Log.i("yxsspsdk","loadRewardAdSuc");
                callBack("rewardVideoOnAdLoad","222");
            }

            @Override
            public void playRewardVideoCompleted(int type) {
                super.playRewardVideoCompleted(type);//视屏播放完成
                Log.i("yxsspsdk","playRewardVideoCompleted");
                callBack("rewardVideoOnVideoComplete","222");
            }



            @Override
            public void onReward(int type) {
                super.onReward(type);
                Log.i("yxsspsdk","onReward");
                callBack("rewardVideoOnReward","222");
            }

            @Override
            public void loadRewardAdFail(String msg) {//广告加载失败
                super.loadRewardAdFail(msg);
                Log.i("yxsspsdk","loadRewardAdFail:"+msg);
                callBack("rewardVideoOnError","222");

            }

            @Override
            public void loadRewardVideoFail(int i, int i1) {
                super.loadRewardVideoFail(i, i1);
                Log.i("yxsspsdk","loadRewardVideoFail");
                callBack("rewardVideoOnError","222");

            }

            @Override
            public void rewardVideoClosed() {//广告关闭
                Log.i("yxsspsdk","rewardVideoClosed");
                callBack("rewardVideoOnAdClose","222");
            }
        });
    }

    public void showChaping() {
        //加载插屏广告
        AdClient adClient = new AdClient(activity);
        //第一个参数广告id 第二个参数为加载结果回调
        adClient.requestInteractionAd("13613", new AdLoadAdapter() {
            // Show, error and dismiss are each forwarded as a chaping-prefixed event, so Dart
            // learns whether the interstitial appeared, failed or closed.
            @Override
            public void onAdShow(SSPAd sspAd) {
                super.onAdShow(sspAd);//插屏广告显示
                Log.i("yxsspsdk","插屏广告显示");
                callBack("chapingOnAdShow","222");
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i("yxsspsdk","插屏广告onError");
                Log.i("yxsspsdk","onError,code:"+code+",msg:"+msg);
                callBack("chapingOnError","222");

            }
            @Override
            public void onAdDismiss(SSPAd sspAd) {
                super.onAdDismiss(sspAd);//插屏广告关闭
                Log.i("yxsspsdk","插屏广告onAdDismiss");
                callBack("chapingOnAdClose","222");
            }
        });
    }
}
