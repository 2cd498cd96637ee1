// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// The app only names its class, as the key of an AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
