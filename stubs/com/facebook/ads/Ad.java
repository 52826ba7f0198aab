// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt here): any loaded ad.
package com.facebook.ads;

public interface Ad {
}
