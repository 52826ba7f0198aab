/*
 * Fetches a song's lyrics over HTTP on a new thread and writes the body to the app's files
 * directory as <id>.txt. request adds title, artist and album as query parameters and uses the
 * title as the key. requestDefault sends only the id and uses the id's text as the key. Results
 * come back through a main-looper Handler: a non-200 status or an IOException goes to the
 * ErrorListener, and a saved file goes on to LyricsManager.loadLyrics with the key.
 */
package com.tornezo.toplyrics.offlinelyrics.loader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tornezo.toplyrics.offlinelyrics.R;
import com.tornezo.toplyrics.offlinelyrics.lyrics.LyricsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a song's lyrics from the lyrics service, off the main thread, and keeps them in the
 * app's files under the song's id for offline reading. Back on the main thread a failure goes to
 * the listener, and a success on through LyricsManager.loadLyrics.
 */
public class LyricsDownloader {
    public static void request(int id, Activity activity, String title, String artist, String album,
                               ErrorListener listener) {
        // For id 7 and title "Harbour" the query carries id=7 plus title, artist and album, and
        // the key passed on is "Harbour".
        download(activity, id, title, listener, song(activity, id).appendQueryParameter("title", title)
                .appendQueryParameter("artist", artist).appendQueryParameter("album", album));
    }

    public static void requestDefault(Activity activity, int id, ErrorListener listener) {
        // The key is the id as text, for example "7" for id 7.
        download(activity, id, String.valueOf(id), listener, song(activity, id));
    }

    private static Uri.Builder song(Context context, int id) {
        return Uri.parse(context.getString(R.string.lyrics_server)).buildUpon()
                .appendQueryParameter("id", String.valueOf(id));
    }

    /** Where the song's downloaded lyrics are kept. */
    public static File lyricsFile(Context context, int id) {
        // Id 1 maps to 1.txt; each successful download for an id overwrites that file.
        return new File(context.getFilesDir(), id + ".txt");
    }

    private static void download(Activity activity, int id, String key, ErrorListener listener,
                                 Uri.Builder song) {
        // The address is built on the calling thread, so the worker only needs the finished
        // string.
        String address = song.build().toString();
        // Every result is posted through this Handler, so listeners and loadLyrics always run on
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                int code = connection.getResponseCode();
                // Any status other than 200 ends here with the server's status message, and no
                // file is written.
                if (code != HttpURLConnection.HTTP_OK) {
                    String message = connection.getResponseMessage();
                    main.post(() -> listener.onError(code, message));
                    return;
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(lyricsFile(activity, id))) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the copy; each chunk is
                    // at most 8192 bytes.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
                // This is posted only after try-with-resources has closed both streams, so the
                // file is complete when loadLyrics reads it.
                main.post(() -> LyricsManager.loadLyrics(activity, key));
            } catch (IOException e) {
                // Connection and read failures are reported with code -1 and the exception's text.
                main.post(() -> listener.onError(-1, e.toString()));
            }
        }).start();
    }
}
