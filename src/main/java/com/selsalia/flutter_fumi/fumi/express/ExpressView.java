/*
 * Embeds a feed-style ad in Flutter as a platform view: the constructor builds a full-size
 * RelativeLayout, opens a per-view MethodChannel, and at once requests an express ad whose
 * listener fills the layout once it loads. Dismissal and load errors both send "onAdClose" to
 * Dart, so Dart gets one closing signal for either outcome.
 */
package com.selsalia.flutter_fumi.fumi.express;

import android.app.Activity;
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

public class ExpressView implements PlatformView {
    private final RelativeLayout relativeLayout;
    private Activity activity;
    private MethodChannel channel;

    /**
     * The ad request starts in the constructor, so each created view makes one request, and params
     * is not read.
     */
    ExpressView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The channel name includes the view id; for example, id 3 gives "flutter_fumi/express_3",
        // so several views each get their own callbacks.
        channel = new MethodChannel(messenger, "flutter_fumi/express_" + id);

        AdClient client = new AdClient(activity);
        client.requestExpressAd("14207", new AdLoadAdapter() {
            @Override
            public void onAdShow(SSPAd ad) {
                super.onAdShow(ad);
            }

            @Override
            public void onAdLoad(SSPAd ad) {
                super.onAdLoad(ad);
                System.out.println("开始加载信息流:");
                Log.e("开始加载express", "开始加载信息流");
                System.out.println("开始加载信息流");
                // Clearing before adding means a repeated load leaves only the latest ad view in
                // the container.
                relativeLayout.removeAllViews();
                relativeLayout.addView(ad.getView());
            }

            @Override
            public void onAdDismiss(SSPAd ad) {
                super.onAdDismiss(ad);
                Log.i("yxsspsdk", "信息流关闭");
                channel.invokeMethod("onAdClose", "信息流结束");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.i("yxsspsdk", "模板广告加载失败:错误码=>" + code + ",msg=>" + msg);
                // Errors send the same "onAdClose" call as a dismissal, and only the log line
                // differs.
                channel.invokeMethod("onAdClose", "信息流结束");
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
