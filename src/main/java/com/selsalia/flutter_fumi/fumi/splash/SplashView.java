/*
 * Shows a splash ad inside a Flutter platform view: the constructor creates a white full-size
 * RelativeLayout, opens a MethodChannel named by view id, and hands the layout to the ad client,
 * which places the splash in it. The listener only logs on show, and on dismissal or error it
 * sends "onComplete" to Dart, so Dart can move on in both cases.
 */
package com.selsalia.flutter_fumi.fumi.splash;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class SplashView implements PlatformView {
    private final RelativeLayout relativeLayout;
    private Activity activity;
    private MethodChannel channel;

    SplashView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container gets a white background behind whatever the ad client places in it.
        relativeLayout.setBackgroundColor(Color.WHITE);
        channel = new MethodChannel(messenger, "flutter_fumi/splash_" + id);

        AdClient client = new AdClient(activity);
        // Unlike the express request, the container is passed to the client, so this code adds no
        // child view itself.
        client.requestSplashAd(relativeLayout, "13612", new AdLoadAdapter() {
            @Override
            public void onAdShow(SSPAd ad) {
                super.onAdShow(ad);
                Log.i("yxsspsdk", "开屏展示");
                System.out.println("开屏展示:");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i("yxsspsdk", "开屏报错");
                Log.i("yxsspsdk", "onError,code:" + code + ",msg:" + msg);
                System.out.println("开屏结束");
                // The error path ends the splash the same way as a dismissal, so Dart receives one
                // "onComplete" whether the ad finished or failed.
                channel.invokeMethod("onComplete", "开屏结束");
            }


            @Override
            public void onAdDismiss(SSPAd ad) {
                super.onAdDismiss(ad);
                Log.i("yxsspsdk", "开屏结束");
                System.out.println("开屏结束");
                channel.invokeMethod("onComplete", "开屏结束");
            }
        });
    }

    @Override
    public View getView() {
        return relativeLayout;
    }

    @Override
    public void dispose() {

    }
}
