// Stand-in for the Facebook Audience Network SDK: a banner; a click on it reports clicked.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a() {
        AdService.load(getContext(), this, listener, () -> { });
    }

    /** Destroys the banner. */
    public void b() {
        listener = null;
    }
}
