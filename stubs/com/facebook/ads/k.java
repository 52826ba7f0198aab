// Stand-in for the Facebook Audience Network SDK: its start-up, which the stand-in doesn't need.
package com.facebook.ads;

public final class k {
    private k() {
    }

    public static void a(String value) {
    }
}
