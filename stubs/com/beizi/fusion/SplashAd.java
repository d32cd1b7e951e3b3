// Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): a splash ad slot that never fills, so the splash goes on without an ad.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Each load answers onAdFailedToLoad(NO_FILL) on the main thread. */
public class SplashAd {

    /** Error code for "no ad to show". */
    public static final int NO_FILL = 3;

    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeoutMillis) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        handler.post(() -> {
            if (!cancelled) {
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public void show(ViewGroup container) {
    }

    public void reportNotShow() {
    }

    public void cancel(Context context) {
        cancelled = true;
    }
}
