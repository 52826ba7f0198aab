/*
 * Turns LyricsFetcher load, fail and dismiss events into updates of LyricsManager's key sets and
 * calls on the app's LyricsListener. It reads LyricsManager.activity, enabled and runAppKey, so
 * LyricsManager.showLyrics sets the activity before registering this callback.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.util.Log;

import com.tornezo.toplyrics.offlinelyrics.loader.LoadListener;

final class LyricsCallback implements LoadListener {
    final LyricsListener listener;

    LyricsCallback(LyricsListener lyricsListener) {
        this.listener = lyricsListener;
    }

    @Override
    public void onLoaded(String key) {
        Log.e("TAG", "onLoaded: "+key);
        // The key is marked loaded and its request cleared first. A later loadLyrics then shows it
        // at once, and preloadLyrics will not fetch it again.
        LyricsManager.markLoaded(key);
        LyricsManager.unmarkRequested(key);
        // A key is shown only when loadLyrics has queued it. A key that was just preloaded stays
        // loaded until it is asked for.
        if (LyricsManager.isQueued(key) && LyricsManager.enabled && LyricsManager.activity != null && !LyricsManager.activity.isFinishing()) {
            LyricsManager.showLyricsNow(LyricsManager.activity, key);
            if (key.equals(LyricsManager.runAppKey) && listener != null) {
                listener.onComplete();
            }
        }
        // This runs after every load while the activity is alive, whether or not anything was
        // shown.
        if (this.listener != null && LyricsManager.activity != null && !LyricsManager.activity.isFinishing()) {
            this.listener.onHide(LyricsManager.activity);
        }
    }

    @Override
    public void onFailed(String key, String message) {
        // No state is recorded for a "Not have" failure. The key stays marked requested, so
        // preloadLyrics will not ask for it again.
        if (message.contains(LyricsManager.NOT_HAVE)) {
            if (this.listener != null) {
                this.listener.onHide(LyricsManager.activity);
            }
            return;
        }
        // Keep the loading state while the run_app key is still queued for another key
        if ((!LyricsManager.isQueued(LyricsManager.runAppKey) || key.equals(LyricsManager.runAppKey)) && this.listener != null) {
            this.listener.onHide(LyricsManager.activity);
        }
        // A pending key makes the next loadLyrics skip straight to onShowLyrics.
        LyricsManager.markPending(key);
        if (this.listener != null && !key.equals(LyricsManager.runAppKey)) {
            // For example, a key first requested by preloadLyrics and then queued by loadLyrics
            // means the user is waiting, so state is cleared and the flow goes on. A key that was
            // only requested has its request dropped so it can be preloaded again.
            if (LyricsManager.isShown(key) || (LyricsManager.isRequested(key) && LyricsManager.isQueued(key))) {
                LyricsManager.clearState(key);
                this.listener.onShowLyrics(LyricsManager.activity, key);
                return;
            } else if (LyricsManager.isRequested(key)) {
                LyricsManager.unmarkRequested(key);
            }
        }
        // A failure of run_app ends that flow with onComplete.
        if (key.equals(LyricsManager.runAppKey)) {
            LyricsManager.clearState(key);
            if (this.listener != null) {
                this.listener.onComplete();
            }
        }
    }

    @Override
    public void onDismissed(String key) {
        if (this.listener != null) {
            this.listener.onHide(LyricsManager.activity);
        }
        LyricsManager.clearState(key);
        // For other keys the dismissed item is fetched again for next time, when enabled, before
        // continuing.
        if (this.listener != null && !key.equals(LyricsManager.runAppKey)) {
            if (LyricsManager.enabled) {
                LyricsManager.preloadLyrics(LyricsManager.activity, key);
            }
            this.listener.onShowLyrics(LyricsManager.activity, key);
        }
    }
}
