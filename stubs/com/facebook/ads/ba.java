// Stand-in for the Facebook Audience Network SDK: a banner's listener.
package com.facebook.ads;

public interface ba extends AdListener {
}
