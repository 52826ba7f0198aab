/*
 * Launches LyricsActivity for song 1 while a local lyrics service serves stubs/lyrics at the app's
 * lyrics_server address. It checks that the screen ends up showing that song's file text with the
 * progress bar hidden.
 */
package com.tornezo.toplyrics.offlinelyrics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import lyricsservice.LyricsService;

@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {
    @Test
    public void startShowsTheSongsLyricsFromTheService() throws Exception {
        LyricsService service = new LyricsService(
                RuntimeEnvironment.getApplication().getString(R.string.lyrics_server), new File("stubs/lyrics"));
        try {
            Intent song = new Intent(Intent.ACTION_MAIN).putExtra("id", 1).putExtra("title", "Harbour")
                    .putExtra("artist", "Artist").putExtra("album", "Album");
            // setup() drives the activity through create, start and resume, so the download is
            // already under way.
            LyricsActivity activity = Robolectric.buildActivity(LyricsActivity.class, song).setup().get();
            ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            String expected = Files.readString(Path.of("stubs/lyrics/1.txt"));
            // The download runs on its own thread, so the main looper is polled until the text
            // view, child 1, holds the file's text.
            Calls.waitFor(() -> expected.equals(((TextView) screen.getChildAt(1)).getText().toString()));
            assertEquals(View.GONE, screen.getChildAt(0).getVisibility());
        } finally {
            // Stopping the service in finally keeps a failed assertion from leaving it running.
            service.stop();
        }
    }
}
