// Stand-in for the Facebook Audience Network SDK: a standard (320x50) banner.
package com.facebook.ads;

import android.content.Context;

public class bc extends AdView {
    public bc(Context context, String placementId) {
        super(context, placementId, AdSize.a);
    }

    public void a(ba listener) {
        setAdListener(listener);
    }

    /** Loads the banner. */
    public void i() {
        a();
    }
}
