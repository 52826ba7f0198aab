// Stand-in for the Facebook Audience Network SDK: a full-screen ad. Nothing stays on screen, so
// showing it reports displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        AdService.load(context, this, listener, () -> loaded = true);
    }

    /** Destroys the ad. */
    public void b() {
        loaded = false;
    }

    /** Whether the ad is loaded and not shown yet. */
    public boolean c() {
        return loaded;
    }

    /** Shows the ad. */
    public void d() {
        loaded = false;
        AdService.later(() -> {
            listener.d(this);
            listener.c(this);
        });
    }
}
