package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.app.Activity;

final class TimeoutTask implements Runnable {
    final Activity activity;
    final String key;

    TimeoutTask(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        if (LyricsManager.listener != null && this.activity != null) {
            // The run_app key timed out before loading: only hide the loading state
            if (LyricsManager.isQueued(this.key) && !LyricsManager.isLoaded(LyricsManager.runAppKey) && this.key != null && this.key.equals(LyricsManager.runAppKey)) {
                LyricsManager.unmarkQueued(this.key);
                LyricsManager.listener.onHide(this.activity);
            } else if (LyricsManager.isQueued(this.key) && !LyricsManager.isLoaded(this.key)) {
                // Another key timed out before loading: hide and go on with it
                LyricsManager.clearState(this.key);
                LyricsManager.listener.onHide(this.activity);
                LyricsManager.listener.onShowLyrics(this.activity, this.key);
            }
        }
    }
}
