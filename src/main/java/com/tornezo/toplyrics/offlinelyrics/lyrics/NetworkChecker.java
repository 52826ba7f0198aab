/*
 * Answers whether a network is available by delegating to LyricsManager.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.content.Context;

public class NetworkChecker {
    public static boolean isConnected(Context context) {
        return LyricsManager.isNetworkAvailable(context);
    }
}
