package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

/** Stand-in for the ad SDK, which no registry serves here: only the members the plug-in calls. */
public class RewardVideoAdAdapter {
    public void loadRewardAdSuc(SSPAd ad) {
    }

    public void playRewardVideoCompleted(int type) {
    }

    public void onReward(int type) {
    }

    public void loadRewardAdFail(String message) {
    }

    public void loadRewardVideoFail(int code, int extra) {
    }

    public void rewardVideoClosed() {
    }
}
