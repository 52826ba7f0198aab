package com.google.ads.mediation.facebook;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.mediation.NativeAdMapper;

/**
 * Maps a loaded Facebook native ad for AdMob: its texts, its media view and an ad-choices view.
 * While AdMob shows the ad in a view, that view is registered with the Facebook ad.
 */
class NativeAdWrapper extends NativeAdMapper {
    private static final String AD_CHOICES = "AdChoices";
    final FacebookAdapter adapter;
    private final NativeAd nativeAd;

    NativeAdWrapper(FacebookAdapter adapter, NativeAd nativeAd, NativeAdOptions adOptions) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
    }

    /**
     * Reports b() once the ad is mapped, or a() when it has no title or no media view to show. An
     * expandable ad-choices icon shows its label only once clicked.
     */
    void a(NativeAdCallback callback) {
        if (TextUtils.isEmpty(nativeAd.k()) || adapter.mediaView == null) {
            callback.a();
            return;
        }
        setHeadline(nativeAd.k());
        setBody(nativeAd.l());
        setCallToAction(nativeAd.m());
        adapter.mediaView.a(new NativeVideoListener(this));
        setMediaView(adapter.mediaView);
        TextView adChoices = new TextView(adapter.mediaView.getContext());
        adChoices.setText(adapter.expandableIcon ? "i" : AD_CHOICES);
        if (adapter.expandableIcon) {
            adChoices.setOnClickListener(view -> adChoices.setText(AD_CHOICES));
        }
        setAdChoicesContent(adChoices);
        callback.b();
    }

    @Override
    public void trackView(View view) {
        nativeAd.a(view, adapter.mediaView);
    }

    @Override
    public void untrackView(View view) {
        nativeAd.B();
    }
}
