// Stand-in for the Facebook Audience Network SDK: what a rewarded video reports besides.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    /** The video was watched to its end. */
    void b();

    /** The video was closed. */
    void c();
}
