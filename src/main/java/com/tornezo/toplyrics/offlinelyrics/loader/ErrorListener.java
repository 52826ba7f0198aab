/*
 * Receives a failed download's HTTP status and message, or -1 with the exception text.
 */
package com.tornezo.toplyrics.offlinelyrics.loader;

public interface ErrorListener {
    void onError(int code, String message);
}
