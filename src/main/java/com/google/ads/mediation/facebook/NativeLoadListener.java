/*
 * Completes a native load started by NativeAdListener. a() reports ERROR_CODE_NO_FILL, and b()
 * hands the wrapper to the adapter's nativeListener as the loaded ad, reaching the adapter through
 * the NativeAdListener.
 */
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.AdRequest;

class NativeLoadListener implements NativeAdCallback {
    final NativeAdListener listener;
    final NativeAdWrapper nativeAdWrapper;

    NativeLoadListener(NativeAdListener listener, NativeAdWrapper nativeAdWrapper) {
        this.listener = listener;
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public void a() {
        listener.adapter.nativeListener.onAdFailedToLoad(
                listener.adapter, AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override
    public void b() {
        listener.adapter.nativeListener.onAdLoaded(listener.adapter, nativeAdWrapper);
    }
}
