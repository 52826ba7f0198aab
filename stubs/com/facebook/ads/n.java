// Stand-in for the Facebook Audience Network SDK: a native ad of a given kind.
package com.facebook.ads;

import android.content.Context;

public class n extends NativeAd {
    public n(Context context, String placementId, m kind) {
        super(context, placementId);
    }
}
