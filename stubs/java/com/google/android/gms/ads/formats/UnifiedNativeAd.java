// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// The stand-in AdLoader never serves an ad, so nothing implements it.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract NativeAd.Image getIcon();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract String getPrice();
}
