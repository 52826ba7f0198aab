// Stand-in for the Google Mobile Ads SDK: what the host calls on every mediation adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
    void onDestroy();

    void onPause();

    void onResume();
}
