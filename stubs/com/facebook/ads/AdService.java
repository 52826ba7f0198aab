// Stand-in for the Facebook Audience Network SDK's ad service, which is not rebuilt: every answer
// comes later on the main looper, as the SDK's do; a load is filled when the device has a
// connected network, else it fails with 1000 "Network Error".
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class AdService {
    private AdService() {
    }

    static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(Context context, Ad ad, AdListener listener, Runnable onFilled) {
        later(() -> {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.a(ad, new AdError(1000, "Network Error"));
                return;
            }
            onFilled.run();
            listener.b(ad);
        });
    }
}
