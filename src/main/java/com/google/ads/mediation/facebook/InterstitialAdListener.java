/*
 * Relays interstitial events from the Facebook SDK to the adapter's interstitialListener, which
 * requestInterstitialAd sets before it attaches this listener. Failures log any error text and go
 * through mapErrorCode, and every callback uses the listener without a null check.
 */
package com.google.ads.mediation.facebook;

import static com.google.ads.mediation.facebook.FacebookAdapter.TAG;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final FacebookAdapter adapter;

    InterstitialAdListener(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void c(Ad ad) {
        adapter.interstitialListener.onAdClosed(adapter);
    }

    @Override
    public void a(Ad ad, AdError error) {
        String message = error.b();
        if (!TextUtils.isEmpty(message)) {
            Log.w(TAG, message);
        }
        adapter.interstitialListener.onAdFailedToLoad(adapter, adapter.mapErrorCode(error));
    }

    @Override
    public void b(Ad ad) {
        adapter.interstitialListener.onAdLoaded(adapter);
    }

    /**
     * A click is reported as click and then leave-application. The open event is not sent here but
     * comes separately from d(Ad).
     */
    @Override
    public void a(Ad ad) {
        adapter.interstitialListener.onAdClicked(adapter);
        adapter.interstitialListener.onAdLeftApplication(adapter);
    }

    @Override
    public void d(Ad ad) {
        adapter.interstitialListener.onAdOpened(adapter);
    }

    @Override
    public void e(Ad ad) {
    }
}
