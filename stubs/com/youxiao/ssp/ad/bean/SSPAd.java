package com.youxiao.ssp.ad.bean;

import android.view.View;

/** Stand-in for the ad SDK, which no registry serves here: only the members the plug-in calls. */
public class SSPAd {
    private final View view;

    public SSPAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
