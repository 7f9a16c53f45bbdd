/*
 * Platform view that hosts a banner ad. The constructor builds a RelativeLayout that fills its
 * parent and opens a channel named with the view id. It then asks the ad SDK to load a banner into
 * that layout. getView hands the same layout to Flutter, so the ad shows wherever the SDK places
 * it inside. Load errors are only logged; nothing is sent on the channel.
 */
package com.selsalia.flutter_fumi.fumi.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class BannerView implements PlatformView{
    private final RelativeLayout relativeLayout;
    private MethodChannel channel;
    private Activity activity;

    BannerView(@NonNull Activity activity, @NonNull BinaryMessenger messenger, int id, @Nullable Map<String, Object> creationParams){
        this.activity=activity;
        this.relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);

        // The view id keeps each channel name distinct, e.g. id 3 gives "flutter_fumi/banner_3".
        channel=new MethodChannel(messenger,"flutter_fumi/banner_"+id);
        System.out.println("开始加载bannner:");
        Log.e("开始加载bannner","222222");
        System.out.println("id");
        // The request starts during construction, so loading begins as soon as Flutter creates the
        // view, before getView is first called.
        AdClient adClient = new AdClient(activity);
        // 第一个参数为父布局、列表布局、嵌套布局 第二个参数为广告id 第三个参数为加载结果回调
        adClient.requestBannerAd(relativeLayout, "13615", new AdLoadAdapter() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i("yxsspsdk","Banner失败");
                Log.i("yxsspsdk","onError,code:"+code+",msg:"+msg);

            }
        });
    }

    @Override
    public View getView() {
        // Returns the layout the SDK fills rather than a new view, so the banner appears in place.
        return relativeLayout;
    }

    @Override
    public void dispose() {
    }
}
