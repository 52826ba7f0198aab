package com.google.ads.mediation.facebook;

/**
 * The result of mapping a native ad.
 */
interface NativeAdCallback {
    /** The ad has nothing to show. */
    void a();

    /** The ad is mapped. */
    void b();
}
