/*
 * Tests FacebookAdapter's banner, interstitial, native and rewarded paths under Robolectric. Every
 * listener is a proxy from one shared Calls, so each test asserts a single ordered list of
 * callback names, with integer arguments such as error codes appended. Loads finish on the main
 * looper, so a test calls idle() before it expects onAdLoaded. Reports that appear before any idle
 * come from synchronous checks on the request. The last test pins the mapping from AdError codes
 * to the numbers that listeners receive.
 */
package com.google.ads.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.tornezo.toplyrics.offlinelyrics.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FacebookAdapter adapter = new FacebookAdapter();
    /**
     * One recorder serves every listener in a test; JUnit builds a new instance per test, so the
     * lists start empty each time.
     */
    private final Calls calls = new Calls();
    private final Bundle placement = parameters("123_456");

    private static Bundle parameters(String placementId) {
        Bundle bundle = new Bundle();
        bundle.putString("pubid", placementId);
        return bundle;
    }

    /**
     * Native options are null and child-directed treatment is tagged true; the two flags choose
     * which native kinds the request asks for.
     */
    private static NativeMediationAdRequest request(boolean appInstall, boolean content) {
        return new NativeMediationAdRequest() {
            public NativeAdOptions getNativeAdOptions() {
                return null;
            }

            public boolean isAppInstallAdRequested() {
                return appInstall;
            }

            public boolean isContentAdRequested() {
                return content;
            }

            public int taggedForChildDirectedTreatment() {
                return TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;
            }
        };
    }

    /**
     * Runs the tasks posted to the main looper, where the loads complete.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void banner(AdSize size) {
        adapter.requestBannerAd(context, calls.of(MediationBannerListener.class), placement, size, null, null);
    }

    /**
     * Asserts that the first recorded call is onAdLoaded and returns that call's second argument,
     * the mapper passed after the adapter.
     */
    private NativeAdMapper loadNative(Bundle extras) {
        adapter.requestNativeAd(context, calls.of(MediationNativeListener.class), placement,
                request(true, true), extras);
        idle();
        assertEquals("onAdLoaded", calls.names.get(0));
        return (NativeAdMapper) calls.args.get(0)[1];
    }

    @Test
    public void bannerLoadsInItsViewAndReportsAClickAsClickedOpenedAndLeft() {
        banner(new AdSize(320, 50));
        idle();
        ((ViewGroup) adapter.getBannerView()).getChildAt(0).performClick();
        // A click on the banner's ad view is expected to report clicked, opened and left, in that
        // order.
        assertEquals(List.of("onAdLoaded", "onAdClicked", "onAdOpened", "onAdLeftApplication"), calls.names);
        // The child's height follows the requested AdSize height of 50.
        assertEquals(50, ((ViewGroup) adapter.getBannerView()).getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void bannerRequestsThatCannotBeServedFail() {
        banner(new AdSize(728, 90));
        // The 728x90 request is still pending when the network goes away, so its load on idle is
        // expected to fail with 2.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        idle();
        // An empty placement, a null bundle and a null size are each expected to fail at once with
        // 1.
        adapter.requestBannerAd(context, calls.of(MediationBannerListener.class), parameters(""),
                new AdSize(320, 50), null, null);
        adapter.requestBannerAd(context, calls.of(MediationBannerListener.class), null,
                new AdSize(320, 50), null, null);
        banner(null);
        // A 300x100 size is expected to fail with 3, with no idle needed.
        banner(new AdSize(300, 100));
        assertEquals(List.of("onAdFailedToLoad:2", "onAdFailedToLoad:1", "onAdFailedToLoad:1",
                "onAdFailedToLoad:1", "onAdFailedToLoad:3"), calls.names);
    }

    @Test
    public void interstitialLoadsShowsOpensClosesAndReportsClicks() {
        // A NativeMediationAdRequest is passed as the plain mediation request, which it also is.
        adapter.requestInterstitialAd(context, calls.of(MediationInterstitialListener.class), placement,
                request(true, true), null);
        idle();
        adapter.showInterstitial();
        idle();
        new InterstitialAdListener(adapter).a(null);
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdClosed", "onAdClicked", "onAdLeftApplication"),
                calls.names);
    }

    @Test
    public void nativeAdIsMappedAndCountsOneImpressionAndReportsClicksAndVideoEnd() {
        NativeAdMapper ad = loadNative(null);
        // These are the expected texts for placement 123_456; the body embeds the placement id.
        assertEquals("Sponsored", ad.getHeadline());
        assertEquals("An ad for placement 123_456", ad.getBody());
        assertEquals("Learn More", ad.getCallToAction());
        assertTrue(ad.getMediaView() != null);
        TextView adChoices = (TextView) ad.getAdChoicesContent();
        // With no extras the icon is expandable, so NativeAdWrapper starts it as "i" and swaps in
        // the full label once it is clicked.
        assertEquals("i", adChoices.getText().toString());
        adChoices.performClick();
        assertEquals("AdChoices", adChoices.getText().toString());

        View view = new View(context);
        ad.trackView(view);
        // The second trackView of the same view is expected to add no second impression, yet each
        // trackView adds an onVideoEnd.
        ad.trackView(view);
        view.performClick();
        // After untrackView, the second click is expected to report nothing.
        ad.untrackView(view);
        view.performClick();
        assertEquals(List.of("onAdLoaded", "onAdImpression", "onVideoEnd", "onVideoEnd", "onAdClicked",
                "onAdOpened", "onAdLeftApplication"), calls.names);
    }

    @Test
    public void nativeAdChoicesAreFullWhenNotExpandable() {
        Bundle extras = new Bundle();
        // Setting expandable_icon to false gives the full AdChoices label from the start.
        extras.putBoolean("expandable_icon", false);
        assertEquals("AdChoices", ((TextView) loadNative(extras).getAdChoicesContent()).getText().toString());
    }

    @Test
    public void nativeRequestsFailWithoutBothKindsOrWithNothingToShow() {
        // A request that lacks either kind is expected to fail at once with 1.
        adapter.requestNativeAd(context, calls.of(MediationNativeListener.class), placement,
                request(true, false), null);
        adapter.requestNativeAd(context, calls.of(MediationNativeListener.class), placement,
                request(false, true), null);
        // No idle follows, so only synchronous reports are recorded for this request.
        adapter.requestNativeAd(context, calls.of(MediationNativeListener.class), placement,
                request(true, true), null);
        NativeAd empty = new NativeAd(context, "123_456");
        // The expected 3 and then 0 come from these two direct listener calls: the first uses the
        // listener's own ad, the second a different one.
        new NativeAdListener(adapter, empty, request(true, true)).b(empty);
        new NativeAdListener(adapter, empty, request(true, true)).b(new NativeAd(context, "other"));
        assertEquals(List.of("onAdFailedToLoad:1", "onAdFailedToLoad:1", "onAdFailedToLoad:3",
                "onAdFailedToLoad:0"), calls.names);
    }

    @Test
    public void rewardedVideoInitializesLoadsAndShowsCompletedBeforeRewardedThenClosed() {
        adapter.initialize(context, null, "user", calls.of(MediationRewardedVideoAdListener.class),
                placement, null);
        // initialize is expected to succeed synchronously, before any idle.
        assertTrue(adapter.isInitialized());
        adapter.loadAd(null, placement, null);
        idle();
        // A second loadAd while an ad is loaded is expected to report onAdLoaded right away,
        // without idle.
        adapter.loadAd(null, placement, null);
        adapter.showVideo();
        idle();
        assertEquals(List.of("onInitializationSucceeded", "onAdLoaded", "onAdLoaded", "onAdOpened",
                "onVideoStarted", "onVideoCompleted", "onRewarded", "onAdClosed"), calls.names);
        // Index 6 is onRewarded (0 is init, 1 and 2 are the loads, then 3 opened, 4 started and 5
        // completed); its second argument must be an AdReward.
        assertTrue(calls.args.get(6)[1] instanceof AdReward);
    }

    @Test
    public void rewardedVideoFailsOnBadParametersAndShowsNothingWhenNotLoaded() {
        adapter.initialize(context, null, "user", calls.of(MediationRewardedVideoAdListener.class),
                parameters(null), null);
        // With nothing loaded, showVideo is expected to report only opened and closed, with no
        // video or reward events.
        adapter.showVideo();
        assertEquals(List.of("onAdFailedToLoad:1", "onAdOpened", "onAdClosed"), calls.names);
        assertTrue(!adapter.isInitialized());
    }

    @Test
    public void onDestroyStopsEveryFormat() {
        banner(new AdSize(320, 50));
        adapter.requestInterstitialAd(context, calls.of(MediationInterstitialListener.class), placement,
                null, null);
        idle();
        // Clearing drops the load reports, so only calls made after onDestroy count.
        calls.names.clear();
        adapter.onDestroy();
        ((ViewGroup) adapter.getBannerView()).getChildAt(0).performClick();
        adapter.showInterstitial();
        idle();
        // Neither the banner click nor showInterstitial may report anything after onDestroy.
        assertEquals(List.of(), calls.names);
    }

    @Test
    public void facebookErrorCodesMapToAdMobOnes() {
        // A null error maps to 0.
        assertEquals(0, adapter.mapErrorCode(null));
        // Each pair holds a Facebook code and the code mapErrorCode must return for it.
        int[][] codes = {{1000, 2}, {2000, 2}, {1002, 1}, {1001, 3}, {2001, 0}};
        for (int[] code : codes) {
            assertEquals(code[1], adapter.mapErrorCode(new AdError(code[0], "")));
        }
    }
}
