/*
 * Receives each full-screen item's outcome by key: loaded, failed or dismissed.
 */
package com.tornezo.toplyrics.offlinelyrics.loader;

public interface LoadListener {
    void onLoaded(String key);
    void onFailed(String key, String message);
    void onDismissed(String key);
}
