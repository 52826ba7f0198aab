// Stand-in for the Facebook Audience Network SDK: a native ad's kind.
package com.facebook.ads;

public enum m {
    c
}
