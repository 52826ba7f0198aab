package com.tornezo.toplyrics.offlinelyrics.lyrics;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.tornezo.toplyrics.offlinelyrics.loader.LyricsDownloader;
import com.tornezo.toplyrics.offlinelyrics.loader.LyricsFetcher;
import com.tornezo.toplyrics.offlinelyrics.receiver.TorneZoReceiver;

public class LyricsManager {
    static final CharSequence NOT_HAVE = "Not have";
    private static final CharSequence NOT_TIME = "Not time";
    private static StringBuilder loadedKeys = new StringBuilder();
    private static StringBuilder pendingKeys = new StringBuilder();
    private static StringBuilder requestedKeys = new StringBuilder();
    private static StringBuilder shownKeys = new StringBuilder();
    private static StringBuilder queuedKeys = new StringBuilder();
    static boolean enabled = true;
    static String runAppKey = "run_app";
    private static Handler handler = new Handler();
    static Activity activity;
    private static Runnable timeoutTask;
    static LyricsListener listener;

    public static void showLyrics(Activity activity, int id, String title, String artist, String album, boolean isHavePlayer, boolean isCanDown, LyricsListener lyricsListener) {
        listener = lyricsListener;
        LyricsManager.activity = activity;
        enabled = isHavePlayer;

        LyricsFetcher.setListener(new LyricsCallback(lyricsListener));
        if (isNetworkAvailable(LyricsManager.activity)) {
            if (lyricsListener != null && enabled) {
                lyricsListener.onShow(LyricsManager.activity);
            }
           if (isCanDown) {
               LyricsDownloader.request(id, LyricsManager.activity, title, artist, album, new ErrorRetryCallback());
           } else {
               LyricsDownloader.requestDefault(LyricsManager.activity, id, new FallbackCallback());
           }
        }
        try {
            TorneZoReceiver.register(LyricsManager.activity);
            if (!isHavePlayer) {
                TorneZoReceiver.setEnabled(LyricsManager.activity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadLyrics(Activity activity, String key) {
        markQueued(key);
        if (isLoaded(key) && enabled) {
            showLyricsNow(activity, key);
        } else if (isPending(key)) {
            clearState(key);
            if (listener == null) {
                return;
            }
            listener.onHide(activity);
            listener.onShowLyrics(activity, key);
        } else if (isRequested(key)) {
            scheduleTimeout(activity, key);
            if (isNetworkAvailable(activity) && enabled && listener != null) {
                listener.onShow(activity);
            }
        } else {
            if (listener == null) {
                return;
            }
            clearState(key);
            listener.onHide(activity);
            listener.onShowLyrics(activity, key);
        }
    }

    static void scheduleTimeout(Activity activity, String key) {
        try {
            if (!(handler == null || timeoutTask == null)) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            int delay = 4500;
            if (key.equals(runAppKey)) {
                delay = 5500;
            }
            timeoutTask = new TimeoutTask(activity, key);
            if (handler != null) {
                handler.postDelayed(timeoutTask, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each key is kept between STX and ETX, so that a key matches only a whole stored key.
    private static String entry(String key) {
        return '\u0002' + key + '\u0003';
    }

    static void markLoaded(String key) {
        try {
            if (loadedKeys.indexOf(entry(key)) == -1) {
                loadedKeys.append(entry(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void markPending(String key) {
        try {
            if (pendingKeys.indexOf(entry(key)) == -1) {
                pendingKeys.append(entry(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void markQueued(String key) {
        try {
            if (queuedKeys.indexOf(entry(key)) == -1) {
                queuedKeys.append(entry(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShown(String key) {
        if (shownKeys.indexOf(entry(key)) != -1) {
            return true;
        }
        return false;
    }

    static void showLyricsNow(Activity activity, String key) {
        try {
            LyricsManager.activity = activity;
            if (isShown(key) || LyricsManager.activity == null || LyricsManager.activity.isFinishing()) {
                if (listener != null) {
                    if (activity != null) {
                        clearState(key);
                        listener.onHide(activity);
                        listener.onShowLyrics(activity, key);
                        return;
                    }
                }
                try {
                    LyricsFetcher.show(key, activity);
                    clearState(key);
                    markShown(key);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    clearState(key);
                    return;
                }
            }
            LyricsFetcher.show(key, activity);
            markShown(key);
        } catch (Exception e) {
            e.printStackTrace();
            clearState(key);
        }
    }

    private static void markShown(String key) {
        try {
            if (shownKeys.indexOf(entry(key)) == -1) {
                shownKeys.append(entry(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeShown(String key) {
        try {
            int indexOf = shownKeys.indexOf(entry(key));
            if (indexOf >= 0) {
                shownKeys.delete(indexOf, entry(key).length() + indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void markRequested(String key) {
        if (requestedKeys.indexOf(entry(key)) == -1) {
            requestedKeys.append(entry(key));
        }
    }

    static boolean isLoaded(String key) {
        return loadedKeys.indexOf(entry(key)) != -1;
    }

    private static boolean isPending(String key) {
        try {
            if (pendingKeys.indexOf(entry(key)) != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isRequested(String key) {
        return requestedKeys.indexOf(entry(key)) != -1;
    }

    static boolean isQueued(String key) {
        return queuedKeys.indexOf(entry(key)) != -1;
    }

    private static void unmarkLoaded(String key) {
        try {
            int indexOf = loadedKeys.indexOf(entry(key));
            if (indexOf >= 0) {
                loadedKeys.delete(indexOf, entry(key).length() + indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unmarkPending(String key) {
        try {
            int indexOf = pendingKeys.indexOf(entry(key));
            if (indexOf >= 0) {
                pendingKeys.delete(indexOf, entry(key).length() + indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void unmarkRequested(String key) {
        try {
            int indexOf = requestedKeys.indexOf(entry(key));
            if (indexOf >= 0) {
                requestedKeys.delete(indexOf, entry(key).length() + indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void unmarkQueued(String key) {
        try {
            int indexOf = queuedKeys.indexOf(entry(key));
            if (indexOf >= 0) {
                queuedKeys.delete(indexOf, entry(key).length() + indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void clearState(String key) {
        unmarkLoaded(key);
        unmarkPending(key);
        unmarkRequested(key);
        removeShown(key);
        unmarkQueued(key);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void preloadLyrics(Activity activity, String key) {
        try {
            if (!isLoaded(key) && !isRequested(key) && enabled) {
                markRequested(key);
                LyricsFetcher.load(key, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
