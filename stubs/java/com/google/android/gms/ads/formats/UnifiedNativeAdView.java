// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// A plain FrameLayout that remembers which child shows which part of the ad, (the stand-in never serves an ad to show).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {

    private View iconView;
    private View starRatingView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View priceView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    /** Nothing to track: the stand-in shows no ad. */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
