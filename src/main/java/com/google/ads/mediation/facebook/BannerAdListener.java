/*
 * Relays banner events from the Facebook SDK to the adapter's bannerListener. requestBannerAd sets
 * that listener before it attaches this object, and every callback here uses the listener without
 * a null check. Load failures log any error text and go through mapErrorCode.
 */
package com.google.ads.mediation.facebook;

import static com.google.ads.mediation.facebook.FacebookAdapter.TAG;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class BannerAdListener implements com.facebook.ads.AdListener {
    final FacebookAdapter adapter;

    /**
     * Banner Ad Listener Constructor
     *
     * @param adapter Facebook adapter for Admob.
     */
    BannerAdListener(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Ad ad, AdError error) {
        String message = error.b();
        if (!TextUtils.isEmpty(message)) {
            Log.w(TAG, message);
        }
        adapter.bannerListener.onAdFailedToLoad(adapter, adapter.mapErrorCode(error));
    }

    @Override
    public void b(Ad ad) {
        adapter.bannerListener.onAdLoaded(adapter);
    }

    /**
     * A single SDK event becomes three mediation events: click, then open, then leave-application.
     */
    @Override
    public void a(Ad ad) {
        adapter.bannerListener.onAdClicked(adapter);
        adapter.bannerListener.onAdOpened(adapter);
        adapter.bannerListener.onAdLeftApplication(adapter);
    }

    @Override
    public void e(Ad ad) {
    }
}
