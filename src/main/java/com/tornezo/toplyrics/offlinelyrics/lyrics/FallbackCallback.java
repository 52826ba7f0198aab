/*
 * Handles an error from LyricsDownloader.requestDefault in the same way. When enabled, it arms the
 * run_app timeout, queues the key and loads it, printing any exception.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import com.tornezo.toplyrics.offlinelyrics.loader.ErrorListener;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsFetcher;

final class FallbackCallback implements ErrorListener {
    FallbackCallback() {
    }

    @Override
    public void onError(int code, String message) {
        try {
            if (LyricsManager.enabled) {
                // The timeout is armed first, so the loading state still ends if the load never
                // reports back.
                LyricsManager.scheduleTimeout(LyricsManager.activity, LyricsManager.runAppKey);
                LyricsManager.markQueued(LyricsManager.runAppKey);
                LyricsFetcher.load(LyricsManager.runAppKey, LyricsManager.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
