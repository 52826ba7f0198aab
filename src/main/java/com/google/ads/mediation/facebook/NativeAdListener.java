/*
 * Receives events from the Facebook SDK for one NativeAd and passes them to the adapter's
 * nativeListener. A successful load does not report onAdLoaded directly. Instead it wraps the ad
 * in a NativeAdWrapper with the request's NativeAdOptions and passes a NativeLoadListener to the
 * wrapper's a method, and the loaded or no-fill report comes from that callback. Clicks become
 * click, open and leave-application, and an impression is reported at most once per adapter
 * through its impressionRecorded flag.
 */
package com.google.ads.mediation.facebook;

import static com.google.ads.mediation.facebook.FacebookAdapter.TAG;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

class NativeAdListener implements com.facebook.ads.NativeAdListener, com.facebook.ads.AdListener {
    final FacebookAdapter adapter;
    /**
     * The ad given to the constructor, compared by reference when b(Ad) runs.
     */
    private NativeAd nativeAd;
    /**
     * Supplies the NativeAdOptions for the wrapper, so it must be non-null when a load succeeds.
     */
    private NativeMediationAdRequest request;

    /**
     * Native Ad Listener Constructor
     *
     * @param adapter Facebook adapter for Admob.
     */
    NativeAdListener(FacebookAdapter adapter, NativeAd nativeAd,
            NativeMediationAdRequest request) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.request = request;
    }

    @Override
    public void a(Ad ad, AdError error) {
        String message = error.b();
        if (!TextUtils.isEmpty(message)) {
            Log.w(TAG, message);
        }
        adapter.nativeListener.onAdFailedToLoad(adapter, adapter.mapErrorCode(error));
    }

    @Override
    public void b(Ad ad) {
        // Only the native ad given to the constructor counts as loaded; any other ad object fails
        // with ERROR_CODE_INTERNAL_ERROR.
        if (ad != nativeAd) {
            Log.w(TAG, "Ad loaded is not a native ad.");
            adapter.nativeListener.onAdFailedToLoad(adapter, AdRequest.ERROR_CODE_INTERNAL_ERROR);
            return;
        }
        NativeAdOptions adOptions = request.getNativeAdOptions();
        NativeAdWrapper wrapper = new NativeAdWrapper(adapter, nativeAd, adOptions);
        // The wrapper is not kept here. NativeLoadListener holds it and hands it to onAdLoaded.
        wrapper.a(new NativeLoadListener(this, wrapper));
    }

    @Override
    public void a(Ad ad) {
        adapter.nativeListener.onAdClicked(adapter);
        adapter.nativeListener.onAdOpened(adapter);
        adapter.nativeListener.onAdLeftApplication(adapter);
    }

    @Override
    public void e(Ad ad) {
        // The flag lives on the adapter rather than on this listener, so the once-only rule holds
        // for the whole adapter instance.
        if (!adapter.impressionRecorded) {
            adapter.nativeListener.onAdImpression(adapter);
            adapter.impressionRecorded = true;
        } else {
            Log.d(TAG, "Received onLoggingImpression callback for a native whose impression is"
                    + " already recorded. Ignoring the duplicate callback.");
        }
    }

    @Override
    public void c(Ad ad) {
        // c(Ad) only writes a debug log and forwards nothing.
        Log.d(TAG, "onMediaDownloaded");
    }
}
