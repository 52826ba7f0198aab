/*
 * Launches the song screen. It builds a vertical layout with a hidden progress bar above a text
 * view, then starts the lyrics flow with itself as the listener. The flow's onShow and onHide
 * calls toggle the progress bar. onComplete and onShowLyrics both fill the text from the file
 * LyricsDownloader saved for the song's id, and fall back to the title when that file cannot be
 * read.
 */
package com.tornezo.toplyrics.offlinelyrics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornezo.toplyrics.offlinelyrics.ads.AdManager;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsDownloader;
import com.tornezo.toplyrics.offlinelyrics.lyrics.LyricsListener;
import com.tornezo.toplyrics.offlinelyrics.lyrics.LyricsManager;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * The launcher: shows the lyrics of the song that its Intent names (extras "id", "title",
 * "artist" and "album"), with a progress indicator while they load.
 */
public class LyricsActivity extends Activity implements LyricsListener {
    private int id;
    private String title;
    private ProgressBar progress;
    private TextView lyrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the Intent has no "id" extra; the id picks the file that showSong
        // reads.
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        lyrics = new TextView(this);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // The order matters: the progress bar is child 0 and the text view is child 1, the indices
        // that StartApp and the tests read.
        screen.addView(progress);
        screen.addView(lyrics);
        setContentView(screen);
        // Runs before the lyrics flow starts; AdManagerTest shows that full-screen items load
        // through LyricsFetcher only after this call.
        AdManager.getInstance().loadInterstitialAds(this);
        LyricsManager.showLyrics(this, id, title, intent.getStringExtra("artist"),
                intent.getStringExtra("album"), true, true, this);
    }

    @Override
    public void onShow(Activity act) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide(Activity act) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        showSong();
    }

    @Override
    public void onShowLyrics(Activity act, String title) {
        showSong();
    }

    /** The song's downloaded lyrics, or its title when it has none. */
    private void showSong() {
        // A missing file throws FileNotFoundException, an IOException, so the catch below shows
        // the title instead.
        try (Scanner scanner = new Scanner(LyricsDownloader.lyricsFile(this, id), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole file as one token; an empty file
            // throws NoSuchElementException and also falls back to the title.
            lyrics.setText(scanner.useDelimiter("\\A").next());
        } catch (IOException | NoSuchElementException e) {
            lyrics.setText(title);
        }
    }
}
