/*
 * Relays rewarded video events from the Facebook SDK to the adapter's rewardedListener, which
 * initialize sets. Failures log any error text and go through mapErrorCode, and every callback
 * uses the listener without a null check.
 */
package com.google.ads.mediation.facebook;

import static com.google.ads.mediation.facebook.FacebookAdapter.TAG;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class RewardedVideoAdListener implements com.facebook.ads.RewardedVideoAdListener {
    final FacebookAdapter adapter;

    RewardedVideoAdListener(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Ad ad, AdError error) {
        String message = error.b();
        if (!TextUtils.isEmpty(message)) {
            Log.w(TAG, message);
        }
        adapter.rewardedListener.onAdFailedToLoad(adapter, adapter.mapErrorCode(error));
    }

    @Override
    public void b(Ad ad) {
        adapter.rewardedListener.onAdLoaded(adapter);
    }

    @Override
    public void a(Ad ad) {
        adapter.rewardedListener.onAdClicked(adapter);
        adapter.rewardedListener.onAdLeftApplication(adapter);
    }

    /**
     * Completion and reward are reported together, with completion first. The reward passed on is
     * a new AdReward built from the adapter.
     */
    @Override
    public void b() {
        adapter.rewardedListener.onVideoCompleted(adapter);
        adapter.rewardedListener.onRewarded(adapter, new AdReward(adapter));
    }

    @Override
    public void c() {
        // Closing is reported from c(), which receives no ad argument.
        adapter.rewardedListener.onAdClosed(adapter);
    }

    @Override
    public void e(Ad ad) {

    }
}
