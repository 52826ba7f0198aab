// Stand-in for the Facebook Audience Network SDK: what a media view reports. The stand-in only
// ever reports c(), the video's end.
package com.facebook.ads;

public interface MediaViewListener {
    void a(MediaView mediaView);

    void b(MediaView mediaView);

    /** The video played to its end. */
    void c(MediaView mediaView);

    void d(MediaView mediaView);

    void a(MediaView mediaView, float volume);

    void e(MediaView mediaView);

    void f(MediaView mediaView);

    void g(MediaView mediaView);
}
