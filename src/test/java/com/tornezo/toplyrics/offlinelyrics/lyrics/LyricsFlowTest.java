/*
 * Tests the lyrics flow run by LyricsManager: downloads from a local service serving stubs/lyrics,
 * full-screen items loaded through LyricsFetcher, timeouts, preloads and the track-change
 * receiver. Each test resets the per-key state it touches and points LyricsManager's static
 * listener, activity and enabled flag at a fresh activity and a recording listener. It then
 * asserts the ordered onShow, onHide, onComplete and onShowLyrics calls. A key or title passed to
 * a call is recorded after a colon, so onShowLyrics:Harbour is the call made for that title.
 */
package com.tornezo.toplyrics.offlinelyrics.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tornezo.toplyrics.offlinelyrics.Calls;
import com.tornezo.toplyrics.offlinelyrics.R;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsDownloader;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsFetcher;
import com.tornezo.toplyrics.offlinelyrics.receiver.TorneZoReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import lyricsservice.LyricsService;

@RunWith(RobolectricTestRunner.class)
public class LyricsFlowTest {
    private final Calls calls = new Calls();
    private final LyricsListener listener = calls.of(LyricsListener.class);
    private Activity activity;
    private LyricsService service;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The local service answers at the app's lyrics_server address from stubs/lyrics; tearDown
        // stops it after each test.
        service = new LyricsService(activity.getString(R.string.lyrics_server), new File("stubs/lyrics"));
        // Every key that any test here uses is reset, so no test depends on marks an earlier test
        // left for the same key.
        for (String key : new String[] {"run_app", "Harbour", "Harbour Lights", "key", "failed", "track", "other"}) {
            LyricsManager.clearState(key);
        }
        // LyricsFetcher.init keeps only the placement id; the trailing counts have no effect on
        // it.
        LyricsFetcher.init(activity, "", "", "placement", 1, 1, 0, 0, 0, 0);
        // A LyricsCallback built on the recording listener becomes LyricsFetcher's load listener.
        LyricsFetcher.setListener(new LyricsCallback(listener));
        LyricsManager.listener = listener;
        LyricsManager.activity = activity;
        LyricsManager.enabled = true;
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    private int receiverState() {
        return activity.getPackageManager().getComponentEnabledSetting(
                new ComponentName(activity, TorneZoReceiver.class));
    }

    @Test
    public void showLyricsKeepsTheDownloadedLyricsAndShowsThem() throws Exception {
        LyricsManager.showLyrics(activity, 1, "Harbour", "Artist", "Album", true, true, listener);
        // The download runs on its own thread, so the test polls until the onShowLyrics call for
        // the title arrives.
        Calls.waitFor(() -> calls.names.contains("onShowLyrics:Harbour"));
        assertEquals(List.of("onShow", "onHide", "onShowLyrics:Harbour"), calls.names);
        // The file saved for id 1 must hold the same text the service served.
        assertEquals(Files.readString(Path.of("stubs/lyrics/1.txt")),
                Files.readString(LyricsDownloader.lyricsFile(activity, 1).toPath()));
        // The flow is expected to register the track receiver and leave its component not
        // disabled.
        assertTrue(shadowOf(activity.getApplication())
                .hasReceiverForIntent(new Intent(TorneZoReceiver.TRACK_CHANGED)));
        assertTrue(receiverState() != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    @Test
    public void aSongTheServiceLacksShowsTheRunAppItemAndCompletes() throws Exception {
        LyricsManager.showLyrics(activity, 99, "Missing", "Artist", "Album", true, false, listener);
        Calls.waitFor(() -> calls.names.contains("onComplete"));
        // An extra idle runs the work still posted after onComplete before the full list is
        // checked.
        idle();
        assertEquals(List.of("onShow", "onComplete", "onHide", "onHide"), calls.names);
        // run_app must no longer be queued once the flow is done.
        assertFalse(LyricsManager.isQueued("run_app"));
    }

    @Test
    public void withoutAPlayerTheReceiverIsStopped() {
        goOffline();
        // Offline, and with false as the first flag, the flow is expected to disable the receiver
        // and make no listener call at all.
        LyricsManager.showLyrics(activity, 1, "Harbour", "Artist", "Album", false, true, listener);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
        assertEquals(List.of(), calls.names);
    }

    @Test
    public void aRunAppItemThatIsNotHadOnlyHidesTheLoading() {
        // A null placement id makes every LyricsFetcher.load fail at once with onFailed.
        LyricsFetcher.init(activity, "", "", null);
        // The 404 is expected to end in a single onHide, with no onShowLyrics.
        new ErrorRetryCallback().onError(404, "Not Found");
        idle();
        assertEquals(List.of("onHide"), calls.names);
    }

    @Test
    public void timeoutsHideTheLoadingAndGoOnWithTheirKey() {
        LyricsManager.markQueued("key");
        new TimeoutTask(activity, "key").run();
        LyricsManager.markQueued("run_app");
        new TimeoutTask(activity, "run_app").run();
        // A timeout for an ordinary key hides the loading and shows that key's lyrics, while for
        // run_app it only hides; afterwards neither key may remain queued.
        assertEquals(List.of("onHide", "onShowLyrics:key", "onHide"), calls.names);
        assertFalse(LyricsManager.isQueued("key") || LyricsManager.isQueued("run_app"));
    }

    @Test
    public void loadLyricsShowsTheLoadedItemAndClosingItGoesOnAndPreloads() {
        LyricsManager.preloadLyrics(activity, "key");
        LyricsManager.loadLyrics(activity, "key");
        idle();
        // After preload and load of the same key, idle yields this expected order, and the key
        // stays marked loaded.
        assertEquals(List.of("onShow", "onHide", "onHide", "onShowLyrics:key", "onHide"), calls.names);
        assertTrue(LyricsManager.isLoaded("key"));

        calls.names.clear();
        LyricsManager.loadLyrics(activity, "key");
        // Loading the key again marks it shown; removeShown clears that mark before idle runs the
        // rest.
        assertTrue(LyricsManager.isShown("key"));
        LyricsManager.removeShown("key");
        assertFalse(LyricsManager.isShown("key"));
        idle();
        assertEquals(List.of("onHide", "onShowLyrics:key", "onHide"), calls.names);
    }

    @Test
    public void loadLyricsGoesOnWhenNothingIsLoadedOrTheLoadFailed() {
        // With nothing preloaded, load goes straight on to onHide and onShowLyrics:key, before any
        // idle.
        LyricsManager.loadLyrics(activity, "key");
        goOffline();
        LyricsManager.preloadLyrics(activity, "failed");
        // Offline, the preload of "failed" ends in one onHide on idle, and the load after it still
        // goes on to onShowLyrics:failed.
        idle();
        LyricsManager.loadLyrics(activity, "failed");
        assertEquals(List.of("onHide", "onShowLyrics:key", "onHide", "onHide", "onShowLyrics:failed"),
                calls.names);
    }

    @Test
    public void preloadLoadsAKeyOnceAndNotWhenDisabled() {
        LyricsManager.preloadLyrics(activity, "key");
        LyricsManager.preloadLyrics(activity, "key");
        idle();
        // The second preload of the same key is expected to add nothing, so there is one onHide in
        // all.
        assertEquals(List.of("onHide"), calls.names);
        LyricsManager.enabled = false;
        LyricsManager.preloadLyrics(activity, "other");
        // With enabled off, a preload must not even mark the key requested.
        assertFalse(LyricsManager.isRequested("other"));
    }

    @Test
    public void aTrackChangePreloadsThatTrackUnlessTheReceiverIsStopped() {
        TorneZoReceiver.register(activity);
        // The "track" extra names the key to preload; the broadcast is delivered when the main
        // looper idles.
        activity.sendBroadcast(new Intent(TorneZoReceiver.TRACK_CHANGED).putExtra("track", "track"));
        idle();
        assertTrue(LyricsManager.isLoaded("track"));
        // Disabling the component makes onReceive skip the preload for the next track.
        TorneZoReceiver.setEnabled(activity, false);
        activity.sendBroadcast(new Intent(TorneZoReceiver.TRACK_CHANGED).putExtra("track", "other"));
        idle();
        assertFalse(LyricsManager.isRequested("other") || LyricsManager.isLoaded("other"));
    }

    @Test
    public void aKeyInsideAnotherKeyIsKeptAndClearedOnItsOwn() {
        // Marks for "Harbour Lights" must not leak to "Harbour", which it contains, and clearing
        // "Harbour" must leave the longer key's mark alone.
        LyricsManager.markLoaded("Harbour Lights");
        assertFalse(LyricsManager.isLoaded("Harbour"));
        LyricsManager.markLoaded("Harbour");
        LyricsManager.clearState("Harbour");
        assertTrue(LyricsManager.isLoaded("Harbour Lights"));
        assertFalse(LyricsManager.isLoaded("Harbour"));
    }
}
