// Stand-in for the Facebook Audience Network SDK: what a full-screen ad reports besides.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /** The ad was dismissed. */
    void c(Ad ad);

    /** The ad was displayed. */
    void d(Ad ad);
}
