/*
 * Listens to MediaView events for a native ad wrapper and passes on only c(MediaView), as
 * onVideoEnd on the adapter's nativeListener. Every other callback, including the one that carries
 * a volume, is ignored.
 */
package com.google.ads.mediation.facebook;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

class NativeVideoListener implements MediaViewListener {
    final NativeAdWrapper wrapper;

    NativeVideoListener(NativeAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void a(MediaView mediaView) {
    }

    @Override
    public void b(MediaView mediaView) {
    }

    @Override
    public void c(MediaView mediaView) {
        // Unlike the other native callbacks, this one checks nativeListener for null, so a missing
        // listener just drops the end event.
        if (wrapper.adapter.nativeListener != null) {
            wrapper.adapter.nativeListener.onVideoEnd(wrapper.adapter);
        }
    }

    @Override
    public void d(MediaView mediaView) {
    }

    @Override
    public void a(MediaView mediaView, float volume) {
    }

    @Override
    public void e(MediaView mediaView) {

    }

    @Override
    public void f(MediaView mediaView) {

    }

    @Override
    public void g(MediaView mediaView) {

    }
}
