// Stand-in for the Facebook Audience Network SDK: a rewarded video. Showing it plays it to the end
// at once: completed, then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
    }

    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads the video. */
    public void a(boolean useCache) {
        AdService.load(context, this, listener, () -> loaded = true);
    }

    /** Whether the video is loaded and not shown yet. */
    public boolean c() {
        return loaded;
    }

    /** Shows the video. */
    public void a() {
        loaded = false;
        AdService.later(() -> {
            listener.b();
            listener.c();
        });
    }

    /** Destroys the video. */
    public void b() {
        loaded = false;
    }
}
