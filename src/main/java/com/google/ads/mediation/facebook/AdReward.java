package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The reward reported to AdMob once a rewarded video is watched.
 */
class AdReward implements RewardItem {
    final FacebookAdapter adapter;

    AdReward(FacebookAdapter adapter) {
        this.adapter = adapter;
    }
}
