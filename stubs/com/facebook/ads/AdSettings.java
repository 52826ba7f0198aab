// Stand-in for the Facebook Audience Network SDK: settings sent with each request.
package com.facebook.ads;

public class AdSettings {
    static boolean childDirected;
    static String mediationService;

    /** Whether the requests are child-directed. */
    public static void a(boolean childDirected) {
        AdSettings.childDirected = childDirected;
    }

    /** The mediation service that makes the requests. */
    public static void b(String mediationService) {
        AdSettings.mediationService = mediationService;
    }
}
