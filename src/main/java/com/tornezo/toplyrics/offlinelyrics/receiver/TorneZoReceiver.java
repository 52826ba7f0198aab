/*
 * Listens for the music player's metachanged broadcast and preloads the track it names, through
 * the last activity given to register. setEnabled flips the receiver's component state in the
 * PackageManager, and onReceive skips the preload while that state is disabled.
 */
package com.tornezo.toplyrics.offlinelyrics.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.tornezo.toplyrics.offlinelyrics.lyrics.LyricsManager;

/**
 * Follows the music player: a track change preloads that track's item, unless the receiver is
 * stopped (there is no player).
 */
public class TorneZoReceiver extends BroadcastReceiver {
    public static final String TRACK_CHANGED = "com.android.music.metachanged";
    private static Activity activity;

    public static void register(Activity activity) {
        // Registering the same activity again is skipped; a different activity gets its own
        // receiver and becomes the activity that every preload uses.
        if (TorneZoReceiver.activity != activity) {
            TorneZoReceiver.activity = activity;
            activity.registerReceiver(new TorneZoReceiver(), new IntentFilter(TRACK_CHANGED));
        }
    }

    public static void setEnabled(Context context, boolean enabled) {
        // DONT_KILL_APP keeps the app process running while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(component(context), enabled
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    private static ComponentName component(Context context) {
        return new ComponentName(context, TorneZoReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String track = intent.getStringExtra("track");
        // Broadcasts without a "track" extra are ignored. Both the default and the enabled state
        // pass this check; only the disabled state blocks the preload.
        if (track != null && context.getPackageManager().getComponentEnabledSetting(component(context))
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            LyricsManager.preloadLyrics(activity, track);
        }
    }
}
