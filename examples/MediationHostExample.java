// Example: the mediation host's part for FacebookAdapter, under Robolectric with the ad SDK
// stand-ins: requests a banner, an interstitial, a native and a rewarded ad, shows them, and
// prints the callbacks that each format reports.

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.facebook.FacebookAdapter;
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

@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {
    @Test
    public void requestEachFormat() {
        // Robolectric's application context serves every request below.
        Context context = RuntimeEnvironment.getApplication();
        Bundle parameters = new Bundle();
        // One bundle with placement "123_456" under "pubid" goes to every format.
        parameters.putString("pubid", "123_456");
        // One recorder per format, so each format prints its own callback list at the end.
        Calls banner = new Calls(), interstitial = new Calls(), nativeAd = new Calls(), rewarded = new Calls();
        FacebookAdapter adapter = new FacebookAdapter();
        // This requests a 320x50 banner; the tests expect a 300x100 size to fail with 3.
        adapter.requestBannerAd(context, banner.of(MediationBannerListener.class), parameters,
                new AdSize(320, 50), null, null);
        adapter.requestInterstitialAd(context, interstitial.of(MediationInterstitialListener.class),
                parameters, null, null);
        // Both native kinds are requested; the tests expect a request that lacks either kind to
        // fail at once with 1.
        adapter.requestNativeAd(context, nativeAd.of(MediationNativeListener.class), parameters,
                new NativeMediationAdRequest() {
                    public NativeAdOptions getNativeAdOptions() {
                        return new NativeAdOptions();
                    }

                    public boolean isAppInstallAdRequested() {
                        return true;
                    }

                    public boolean isContentAdRequested() {
                        return true;
                    }

                    public int taggedForChildDirectedTreatment() {
                        return 0;
                    }
                }, null);
        // initialize hands over the rewarded listener, and loadAd then loads with the same bundle.
        adapter.initialize(context, null, "user", rewarded.of(MediationRewardedVideoAdListener.class),
                parameters, null);
        adapter.loadAd(null, parameters, null);
        // Loads finish on the main looper, so nothing below is loaded until this idle runs.
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) adapter.getBannerView()).getChildAt(0).performClick();
        adapter.showInterstitial();
        // The mapper is the second argument of the first native call, which is onAdLoaded when the
        // load succeeded.
        NativeAdMapper ad = (NativeAdMapper) nativeAd.args.get(0)[1];
        System.out.println("native ad: " + ad.getHeadline() + " / " + ad.getBody() + " / " + ad.getCallToAction());
        // The tests expect the first trackView of a view to report onAdImpression.
        ad.trackView(new View(context));
        adapter.showVideo();
        // A second idle lets the rewarded video's posted callbacks run through to onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();
        // Per the tests, clicks and shows after onDestroy report nothing.
        adapter.onDestroy();
        System.out.println("banner: " + banner.names + "\ninterstitial: " + interstitial.names
                + "\nnative: " + nativeAd.names + "\nrewarded: " + rewarded.names);
    }
}
