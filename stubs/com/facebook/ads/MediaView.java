// Stand-in for the Facebook Audience Network SDK: the view that plays a native ad's video.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public void a(MediaViewListener listener) {
        this.listener = listener;
    }

    /** Destroys the view. */
    public void a() {
        listener = null;
    }

    /** Plays the video; the stand-in's video ends at once. */
    void play() {
        if (listener != null) {
            listener.c(this);
        }
    }
}
