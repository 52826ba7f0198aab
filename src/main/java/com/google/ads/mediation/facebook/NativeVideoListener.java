package com.google.ads.mediation.facebook;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

/**
 * Only the callback below is forwarded. It reports video end, and it checks the native listener
 * for null because that listener may not be set.
 */
class NativeVideoListener implements MediaViewListener {
    final NativeAdWrapper wrapper;

    NativeVideoListener(NativeAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void a(MediaView ad) {
    }

    @Override
    public void b(MediaView ad) {
    }

    @Override
    public void c(MediaView ad) {
        if (wrapper.adapter.nativeListener != null) {
            wrapper.adapter.nativeListener.onVideoEnd(wrapper.adapter);
        }
    }

    @Override
    public void d(MediaView ad) {
    }

    @Override
    public void a(MediaView ad, float volume) {
    }

    @Override
    public void e(MediaView ad) {

    }

    @Override
    public void f(MediaView ad) {

    }

    @Override
    public void g(MediaView ad) {

    }
}
