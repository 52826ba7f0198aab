// Stand-in for the Google Mobile Ads SDK: the options of a native request; none is read here.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
}
