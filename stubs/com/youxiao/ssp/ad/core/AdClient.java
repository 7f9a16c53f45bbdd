package com.youxiao.ssp.ad.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK, which no registry serves here: there is no ad server, so with a network
 * every request serves a placeholder ad, a block with the word "AD" that closes when tapped, and
 * without one it answers with the error callback.
 */
public class AdClient {
    public static final int NO_NETWORK = 1001;
    public static final String NO_NETWORK_MESSAGE = "no network";

    private final Activity activity;

    public AdClient(Activity activity) {
        this.activity = activity;
    }

    public void requestSplashAd(ViewGroup container, String adId, AdLoadAdapter listener) {
        serve(container, null, listener);
    }

    public void requestBannerAd(ViewGroup container, String adId, AdLoadAdapter listener) {
        serve(container, null, listener);
    }

    /** The caller places the loaded ad's view itself. */
    public void requestExpressAd(String adId, AdLoadAdapter listener) {
        serve(null, null, listener);
    }

    public void requestInteractionAd(String adId, AdLoadAdapter listener) {
        serve(null, new Dialog(activity), listener);
    }

    public void requestFullScreenVideoAd(String adId, AdLoadAdapter listener) {
        serve(null, new Dialog(activity), listener);
    }

    public void requestRewardAd(String adId, RewardVideoAdAdapter listener) {
        if (!online()) {
            listener.loadRewardAdFail(NO_NETWORK_MESSAGE);
            return;
        }
        Dialog dialog = new Dialog(activity);
        SSPAd ad = placeholder(dialog, closed -> listener.rewardVideoClosed());
        listener.loadRewardAdSuc(ad);
        dialog.show();
        listener.playRewardVideoCompleted(0);
        listener.onReward(0);
    }

    /** Shows the ad in container, in dialog, or, with neither, leaves placing it to the listener. */
    private void serve(ViewGroup container, Dialog dialog, AdLoadAdapter listener) {
        if (!online()) {
            listener.onError(NO_NETWORK, NO_NETWORK_MESSAGE);
            return;
        }
        SSPAd ad = placeholder(dialog, listener::onAdDismiss);
        if (container != null) {
            container.addView(ad.getView());
        }
        if (dialog != null) {
            dialog.show();
        }
        listener.onAdLoad(ad);
        listener.onAdShow(ad);
    }

    /** A tap takes the ad's view off the screen, and its dialog with it, then reports onClose. */
    private SSPAd placeholder(Dialog dialog, Consumer<SSPAd> onClose) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        SSPAd ad = new SSPAd(view);
        view.setOnClickListener(v -> {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            onClose.accept(ad);
        });
        if (dialog != null) {
            dialog.setContentView(view);
        }
        return ad;
    }

    private boolean online() {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
