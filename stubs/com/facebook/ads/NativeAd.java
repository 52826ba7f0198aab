// Stand-in for the Facebook Audience Network SDK: a native ad, whose texts the app lays out
// itself. Registering the view that shows it logs its impression and plays its media view;
// a click on that view reports clicked.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private String title;
    private String body;
    private String callToAction;
    private View view;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void i() {
        AdService.load(context, this, listener, () -> {
            title = "Sponsored";
            body = "An ad for placement " + placementId;
            callToAction = "Learn More";
        });
    }

    /** The title, null until loaded. */
    public String k() {
        return title;
    }

    /** The body text. */
    public String l() {
        return body;
    }

    /** The call to action. */
    public String m() {
        return callToAction;
    }

    /** Registers the view that shows the ad, with its media view. */
    public void a(View view, MediaView mediaView) {
        this.view = view;
        view.setOnClickListener(clicked -> listener.a(this));
        listener.e(this);
        mediaView.play();
    }

    /** Unregisters the view. */
    public void B() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }

    /** Destroys the ad. */
    public void j() {
        title = null;
    }
}
