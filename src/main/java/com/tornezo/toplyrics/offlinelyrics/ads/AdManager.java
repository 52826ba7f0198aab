/*
 * Keeps one lazily created AdManager. It builds objects of the library types bc and n only while
 * NetworkChecker reports a connection, and returns null when there is none. The constructors and
 * the three LyricsFetcher.init calls all get a string from AesDecryptor.decrypt. The loaded flag
 * starts false and no shown method sets it.
 */
package com.tornezo.toplyrics.offlinelyrics.ads;

import android.content.Context;

import com.tornezo.toplyrics.offlinelyrics.lyrics.AesDecryptor;
import com.tornezo.toplyrics.offlinelyrics.lyrics.NetworkChecker;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsFetcher;
import com.facebook.ads.ba;
import com.facebook.ads.bc;
import com.facebook.ads.k;
import com.facebook.ads.m;
import com.facebook.ads.n;

public class AdManager {
    private static final String TAG = "com.tornezo.toplyrics.offlinelyrics.a.a";
    private static AdManager instance;
    private boolean loaded = false;

    /**
     * The instance is created on the first call and the same object is returned after that.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public bc createBannerAd(Context context, ba listener) {
        // Callers must handle null here, because offline no object is built.
        if (!NetworkChecker.isConnected(context)) {
            return null;
        }
        bc ad = new bc(context, AesDecryptor.decrypt("", ""));
        // The listener is attached before i() is called, so it is in place for whatever i()
        // reports.
        ad.a(listener);
        ad.i();
        return ad;
    }

    public void loadInterstitialAds(Context context) {
        k.a("");
        String decrypt = AesDecryptor.decrypt("", "");
        // The three calls share every argument except the fifth, which is 1, 1 and then 2.
        LyricsFetcher.init(context, "", "", decrypt, 1, 1, 0, 0, 0, 0);
        LyricsFetcher.init(context, "", "", decrypt, 1, 1, 0, 0, 0, 0);
        LyricsFetcher.init(context, "", "", decrypt, 2, 1, 0, 0, 0, 0);
    }

    public n createNativeAd(Context context) {
        if (NetworkChecker.isConnected(context)) {
            return new n(context, AesDecryptor.decrypt("", ""), m.c);
        }
        return null;
    }
}
