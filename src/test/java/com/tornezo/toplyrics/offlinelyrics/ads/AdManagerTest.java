/*
 * Tests the AdManager singleton's ad creation against the network state, and shows that
 * LyricsFetcher items depend on setup. Banner and native ads are created only while a network is
 * active. Full-screen items load only after loadInterstitialAds has run.
 */
package com.tornezo.toplyrics.offlinelyrics.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.ba;
import com.tornezo.toplyrics.offlinelyrics.Calls;
import com.tornezo.toplyrics.offlinelyrics.loader.LoadListener;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Calls calls = new Calls();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerAndNativeAdsOnlineNoneOffline() {
        AdManager ads = AdManager.getInstance();
        assertNotNull(ads.createBannerAd(activity, calls.of(ba.class)));
        assertNotNull(ads.createNativeAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // After idle, the ba proxy passed in is expected to have exactly one call, named b.
        assertEquals(List.of("b"), calls.names);

        // Once the active network is cleared, both create calls must return null.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertNull(ads.createBannerAd(activity, calls.of(ba.class)));
        assertNull(ads.createNativeAd(activity));
    }

    @Test
    public void fullScreenItemsLoadOnlyOnceSetUp() {
        LyricsFetcher.setListener(calls.of(LoadListener.class));
        // A null placement id makes the first load fail at once with LyricsFetcher's own message.
        LyricsFetcher.init(activity, "", "", null);
        LyricsFetcher.load("before", activity);
        // Afterwards load must find a placement id, so the next load is expected to report
        // onLoaded.
        AdManager.getInstance().loadInterstitialAds(activity);
        LyricsFetcher.load("after", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onFailed:before:Not have a placement id: init was not called",
                "onLoaded:after"), calls.names);
    }
}
