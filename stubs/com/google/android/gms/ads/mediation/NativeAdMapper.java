// Stand-in for the Google Mobile Ads SDK: a native ad as an adapter maps it for the host, which
// lays it out and calls trackView while a view shows it.
package com.google.android.gms.ads.mediation;

import android.view.View;

public abstract class NativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private View mediaView;
    private View adChoicesContent;

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public final View getMediaView() {
        return mediaView;
    }

    public final void setAdChoicesContent(View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public final View getAdChoicesContent() {
        return adChoicesContent;
    }

    public void trackView(View view) {
    }

    public void untrackView(View view) {
    }
}
