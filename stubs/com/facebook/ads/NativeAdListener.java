// Stand-in for the Facebook Audience Network SDK: what a native ad reports besides.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    /** The ad's media was downloaded. */
    void c(Ad ad);
}
