// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// Only its Image part is used by the app; the stand-in never serves an ad, so nothing implements it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
