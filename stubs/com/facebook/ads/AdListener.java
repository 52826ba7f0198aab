// Stand-in for the Facebook Audience Network SDK: what every ad reports.
package com.facebook.ads;

public interface AdListener {
    /** The ad failed to load. */
    void a(Ad ad, AdError error);

    /** The ad loaded. */
    void b(Ad ad);

    /** The ad was clicked. */
    void a(Ad ad);

    /** The ad's impression was logged. */
    void e(Ad ad);
}
