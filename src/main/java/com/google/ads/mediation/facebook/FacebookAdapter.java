/*
 * Bridges Google Mobile Ads mediation requests to the Facebook SDK for four formats: banner,
 * interstitial, native and rewarded video. Each request method first stores the caller's listener
 * in a package-visible field and then validates the context and server bundle. It then passes
 * AdSettings the platform string and the child-directed flag, builds the SDK ad object with one of
 * this package's listener classes and invokes it. Those listener classes keep a reference back to
 * this adapter and read its listener fields and mapErrorCode when SDK events arrive. Rewarded
 * video differs: initialize must succeed first, because loadAd reuses the context and placement id
 * that initialize stored.
 */
package com.google.ads.mediation.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * Facebook ad adapter for AdMob.
 */
@Keep
public final class FacebookAdapter implements MediationBannerAdapter, MediationInterstitialAdapter,
        MediationNativeAdapter, MediationRewardedVideoAdAdapter {

    /**
     * Log tag shared with the listener classes through static imports.
     */
    static final String TAG = "FacebookAdapter";
    // Server parameter holding the Facebook placement id.
    private static final String MEDIATION_PLACEMENT_PARAMETER = "pubid";
    // Prefix of the mediation service reported to the Facebook SDK.
    private static final String ADMOB_PLATFORM_ID = "ADMOB_";
    /**
     * Key in mediation extras that requestNativeAd reads into expandableIcon.
     */
    private static final String EXPANDABLE_KEY = "expandable_icon";
    /**
     * Package whose versionCode getGmsVersionCode looks up to build the string passed to
     * AdSettings.b.
     */
    private static final String GMS_PACKAGE_ID = "com.google.android.gms";

    /**
     * Starts as true and changes only when a native request arrives with non-null mediation
     * extras.
     */
    boolean expandableIcon = true;
    /**
     * Set only by a successful initialize and read by loadAd. Banner, interstitial and native
     * requests read their own placement id into a local variable and leave this field unchanged.
     */
    private String placementId;
    /**
     * Stays null until a banner request passes validation and size mapping.
     */
    private RelativeLayout bannerContainer;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * NativeAdListener sets this to true after reporting the first impression, and later
     * impression callbacks are then ignored.
     */
    boolean impressionRecorded;
    /**
     * Created on each native request and released in onDestroy.
     */
    MediaView mediaView;
    private Context context;
    /**
     * These listener fields are package-visible so the listener classes can call them. Each
     * request method assigns its field before validation, so even an invalid request can report
     * its failure to that listener.
     */
    MediationBannerListener bannerListener;
    MediationInterstitialListener interstitialListener;
    MediationNativeListener nativeListener;
    MediationRewardedVideoAdListener rewardedListener;
    /**
     * Becomes true only when initialize validates successfully, and nothing here sets it back to
     * false.
     */
    private boolean initialized;
    /**
     * Created by the first loadAd and reused by every later load on this adapter.
     */
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Returns the RelativeLayout that wraps the AdView, not the AdView itself, so it is null
     * before any successful banner request.
     */
    @Override
    public View getBannerView() {
        return bannerContainer;
    }

    /**
     * Stores the context and listener before validating, so a failure can still be reported and
     * the context is kept even then. Only success caches the placement id and sets initialized.
     * rewardedVideoAd is not created here.
     */
    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest,
            String userId, MediationRewardedVideoAdListener rewardedVideoAdListener,
            Bundle serverParameters, Bundle mediationExtras) {
        this.context = context;
        rewardedListener = rewardedVideoAdListener;
        if (!validateServerParameters(context, serverParameters)) {
            rewardedListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        placementId = serverParameters.getString(MEDIATION_PLACEMENT_PARAMETER);
        initialized = true;
        rewardedListener.onInitializationSucceeded(this);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Uses the placementId and context from initialize and never reads its own serverParameters or
     * mediationExtras.
     */
    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters,
            Bundle mediationExtras) {
        // The listener is attached only when the ad object is created, so one
        // RewardedVideoAdListener serves all later loads.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(context, placementId);
            rewardedVideoAd.a(new RewardedVideoAdListener(this));
        }
        // When c() returns true, onAdLoaded is reported at once and the method returns. No new
        // request is made, and the child-directed flag and platform string are not updated for
        // this call.
        if (rewardedVideoAd.c()) {
            rewardedListener.onAdLoaded(this);
            return;
        }
        setChildDirected(mediationAdRequest);
        AdSettings.b(ADMOB_PLATFORM_ID + getGmsVersionCode(context));
        rewardedVideoAd.a(true);
    }

    /**
     * Each ad object is checked for null because only the formats that were actually requested
     * exist. The native ad gets two calls, B() and then j().
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.b();
        }
        if (interstitialAd != null) {
            interstitialAd.b();
        }
        if (nativeAd != null) {
            nativeAd.B();
            nativeAd.j();
        }
        if (mediaView != null) {
            mediaView.a();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.b();
        }
    }

    /**
     * Pause and resume events are not passed on to any ad object.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Checks run in this order: server parameters, then a non-null adSize, then size mapping. A
     * size with no Facebook match fails with ERROR_CODE_NO_FILL rather than invalid request, and
     * in that case no AdView or container is created.
     */
    @Override
    public void requestBannerAd(Context context, MediationBannerListener listener,
            Bundle serverParameters, AdSize adSize, MediationAdRequest mediationAdRequest,
            Bundle mediationExtras) {
        bannerListener = listener;
        if (!validateServerParameters(context, serverParameters)) {
            bannerListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        if (adSize == null) {
            Log.w(TAG, "Fail to request banner ad, adSize is null");
            bannerListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        String placementId = serverParameters.getString(MEDIATION_PLACEMENT_PARAMETER);

        com.facebook.ads.AdSize facebookBannerAdSize = toFacebookAdSize(context, adSize);
        if (facebookBannerAdSize == null) {
            Log.w(TAG, "The input ad size " + adSize.toString()
                + " is not supported at this moment.");
            bannerListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_NO_FILL);
            return;
        }

        AdSettings.b(ADMOB_PLATFORM_ID + getGmsVersionCode(context));
        adView = new AdView(context, placementId, facebookBannerAdSize);
        // The listener is attached before adView.a() is called at the end of this method.
        adView.setAdListener(new BannerAdListener(this));

        setChildDirected(mediationAdRequest);

        // The container is sized from the mediation AdSize in pixels, whichever Facebook size was
        // chosen. For example, 320x50 dp at density 2.0 gives 640x100 px.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(adSize.getWidthInPixels(context),
                        adSize.getHeightInPixels(context));

        // Each banner request replaces bannerContainer with a new layout.
        bannerContainer = new RelativeLayout(context);
        adView.setLayoutParams(layoutParams);
        bannerContainer.addView(adView);
        adView.a();
    }

    /**
     * Follows the banner sequence without size handling: validate, set the platform string, create
     * the ad with its listener, apply the child-directed flag, then call a().
     */
    @Override
    public void requestInterstitialAd(Context context, MediationInterstitialListener listener,
            Bundle serverParameters, MediationAdRequest mediationAdRequest,
            Bundle mediationExtras) {
        interstitialListener = listener;
        if (!validateServerParameters(context, serverParameters)) {
            interstitialListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        String placementId = serverParameters.getString(MEDIATION_PLACEMENT_PARAMETER);

        AdSettings.b(ADMOB_PLATFORM_ID + getGmsVersionCode(context));
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.a(new InterstitialAdListener(this));

        setChildDirected(mediationAdRequest);

        interstitialAd.a();
    }

    @Override
    public void requestNativeAd(Context context, MediationNativeListener listener,
            Bundle serverParameters, NativeMediationAdRequest mediationAdRequest,
            Bundle mediationExtras) {
        nativeListener = listener;
        if (!validateServerParameters(context, serverParameters)) {
            nativeListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        // Both the app-install and the content format must be requested, so a request for only one
        // fails as invalid. mediationAdRequest is used without a null check, so it must be
        // non-null.
        if (!mediationAdRequest.isAppInstallAdRequested()
                || !mediationAdRequest.isContentAdRequested()) {
            Log.w(TAG, "Failed to request native ad. "
                    + "Both app install and content ad should be requested");
            nativeListener.onAdFailedToLoad(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        String placementId = serverParameters.getString(MEDIATION_PLACEMENT_PARAMETER);

        // If extras are present but lack the key, the default keeps true. If extras are null, the
        // value left by any earlier request stays.
        if (mediationExtras != null) {
            expandableIcon = mediationExtras.getBoolean(EXPANDABLE_KEY, true);
        }

        mediaView = new MediaView(context);
        AdSettings.b(ADMOB_PLATFORM_ID + getGmsVersionCode(context));
        nativeAd = new NativeAd(context, placementId);
        // The listener receives the NativeAd and the request so it can check which object loaded
        // and read the native ad options.
        nativeAd.a(new NativeAdListener(this, nativeAd, mediationAdRequest));

        setChildDirected(mediationAdRequest);

        nativeAd.i();
    }

    @Override
    public void showInterstitial() {
        // interstitialAd is used without a null check, so a validated interstitial request must
        // come first. When c() returns false, the method returns without any callback.
        if (interstitialAd.c()) {
            interstitialAd.d();
        }
    }

    @Override
    public void showVideo() {
        // When there is no ad object or c() returns false, the listener, if set, receives
        // onAdOpened followed right away by onAdClosed, and no video start is reported.
        if (rewardedVideoAd != null && rewardedVideoAd.c()) {
            rewardedVideoAd.a();
            rewardedListener.onAdOpened(this);
            rewardedListener.onVideoStarted(this);
        } else {
            Log.w(TAG, "No ads to show.");
            if (rewardedListener != null) {
                rewardedListener.onAdOpened(this);
                rewardedListener.onAdClosed(this);
            }
        }
    }

    /**
     * Map Facebook error code to Admob error code.
     *
     * @param error Facebook ad error
     * @return Admob error code.
     */
    int mapErrorCode(AdError error) {
        if (error == null) {
            return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        }
        int code = error.a();
        // The integer from error.a() is mapped as follows: 1000 and 2000 become network error,
        // 1002 invalid request and 1001 no fill. Any other code, for example 3001, becomes
        // ERROR_CODE_INTERNAL_ERROR, as does a null error.
        switch (code) {
            case 1000:
            case 2000:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;
            case 1002:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case 1001:
                return AdRequest.ERROR_CODE_NO_FILL;
            default:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        }
    }

    /**
     * Helper method to convert AdMob AdSize to Facebook AdSize.
     *
     * @return Supported Facebook AdSize or null if Facebook cannot support
     *         the adSize.
     */
    private com.facebook.ads.AdSize toFacebookAdSize(Context context,
            AdSize adSize) {
        // An exact width-and-height match is tried only against AdSize.a. For c, d and e only the
        // height is compared, so any width is accepted for them.
        if (adSize.getWidth() == com.facebook.ads.AdSize.a.a() && adSize.getHeight() ==
                com.facebook.ads.AdSize.a.b()) {
            return com.facebook.ads.AdSize.a;
        }

        // The height is read in pixels through the context and converted back to dp with rounding.
        // For example, 90 px at density 1.5 gives 60 dp.
        int height = pixelsToDp(adSize.getHeightInPixels(context));
        if (height == com.facebook.ads.AdSize.c.b()) {
            return com.facebook.ads.AdSize.c;
        }

        if (height == com.facebook.ads.AdSize.d.b()) {
            return com.facebook.ads.AdSize.d;
        }

        if (height == com.facebook.ads.AdSize.e.b()) {
            return com.facebook.ads.AdSize.e;
        }

        // requestBannerAd reports this null as ERROR_CODE_NO_FILL.
        return null;
    }

    /**
     * Returns Google Play services' versionCode, or 0 when the package is not found. The platform
     * string then becomes ADMOB_ followed by that number, for example ADMOB_0.
     */
    private static int getGmsVersionCode(Context context) {
        int gmsVersionCode = 0;

        try {
            gmsVersionCode = context.getPackageManager().getPackageInfo(
                    GMS_PACKAGE_ID, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Google Play services is missing; report version 0.
        }
        return gmsVersionCode;
    }
    /**
     * Helper method to set COPPA settings for the Facebook SDK.
     */
    private void setChildDirected(MediationAdRequest request) {
        // A null request leaves the SDK setting unchanged. Only
        // TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE passes true, while the false and unspecified tags
        // both pass false.
        if (request != null) {
            AdSettings.a(request.taggedForChildDirectedTreatment() ==
                    MediationAdRequest.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        }
    }

    /**
     * Helper method to validate serverParameter against context.
     *
     * @return boolean
     */
    private static boolean validateServerParameters(Context context, Bundle serverParameters) {
        // Checks the context, then the bundle, then the placement id, and logs only the first
        // problem found. An empty placement id fails the same way as a missing one.
        String errorMessage;
        if (context == null) {
            errorMessage = "Failed to request ad, Context is null.";
        } else if (serverParameters == null) {
            errorMessage = "Failed to request ad, serverParameters is null.";
        } else if (TextUtils.isEmpty(serverParameters.getString(MEDIATION_PLACEMENT_PARAMETER))) {
            errorMessage = "Failed to request ad, placementId is null or empty.";
        } else {
            return true;
        }
        Log.w(TAG, errorMessage);
        return false;
    }

    private int pixelsToDp(int pixels) {
        // Uses the system display density, not the context's, and rounds to the nearest integer.
        // For example, 75 px at density 1.5 gives 50, and 101 px at density 2.0 gives round(50.5)
        // = 51.
        float dp = pixels / Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp);
    }
}
