// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// Plain: no ad is ever served, so every load reports onAdFailedToLoad(NO_FILL) on the main thread, isLoaded() stays false
// and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Like the real SDK, the outcome arrives later on the main thread, to the listener set by then. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, AdRequest.REQUEST_TIME_MS);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
