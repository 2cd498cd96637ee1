// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// Every callback is a no-op the app may override; the stand-in ads only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
