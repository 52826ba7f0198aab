/*
 * Keeps one placement id, one listener and a map of full-screen items, all static and shared by
 * every caller. load needs init to have set a placement id, and otherwise reports onFailed at
 * once. It then creates an item, wires the item's callbacks to the listener under the key, and
 * starts it. show takes the key's item out of the map, so each loaded item is shown at most once.
 */
package com.tornezo.toplyrics.offlinelyrics.loader;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the full-screen items, one per key, and reports each key's load, failure and
 * close to the listener.
 */
public class LyricsFetcher {
    private static final Map<String, InterstitialAd> items = new HashMap<>();
    private static String placementId;
    private static LoadListener listener;

    /** Keeps the placement id; the other ids and counts are not used here. */
    public static void init(Context context, String appId, String bannerId, String placementId,
                            int... counts) {
        LyricsFetcher.placementId = placementId;
    }

    /**
     * Replaces the single listener for all keys; set it before load, which reports every outcome
     * through it.
     */
    public static void setListener(LoadListener listener) {
        LyricsFetcher.listener = listener;
    }

    public static void load(final String key, Activity activity) {
        if (placementId == null) {
            // This is reported synchronously, before any item exists, so the key never enters the
            // map.
            listener.onFailed(key, "Not have a placement id: init was not called");
            return;
        }
        InterstitialAd item = new InterstitialAd(activity, placementId);
        // Only the callbacks that carry an outcome forward to the listener: the one with an
        // AdError sends error.b() as the failure message, and the other four calls are left empty.
        item.a(new InterstitialAdListener() {
            @Override
            public void a(Ad ad, AdError error) {
                listener.onFailed(key, error.b());
            }

            @Override
            public void b(Ad ad) {
                listener.onLoaded(key);
            }

            @Override
            public void c(Ad ad) {
                listener.onDismissed(key);
            }

            @Override
            public void a(Ad ad) {
            }

            @Override
            public void d(Ad ad) {
            }

            @Override
            public void e(Ad ad) {
            }
        });
        // A second load for the same key replaces the earlier item in the map.
        items.put(key, item);
        item.a();
    }

    public static void show(String key, Activity activity) {
        InterstitialAd item = items.remove(key);
        // An unknown key, or one already shown, finds null and does nothing.
        if (item != null && item.c()) {
            item.d();
        }
    }
}
