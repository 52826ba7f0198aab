/*
 * Lets the app follow the loading state, continue with a key, and learn when the run_app flow
 * ends.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.app.Activity;

public interface LyricsListener {
    void onShow(Activity act);
    void onHide(Activity act);
    void onComplete();
    void onShowLyrics(Activity act, String title);
}
